/*
 * Holds one user's past appointment and order record as a flat, Serializable bean. It carries 30
 * fields: identifiers, the contact, timestamps and states as Strings, and amounts, points and the
 * discount as floats. Data arrives through the 30-argument constructor or through setters after
 * the no-argument constructor. Getters return stored values unchanged, and no method computes or
 * validates anything. toString prints all 30 fields.
 */
package com.cyneria.coloo.domain;

import java.io.Serializable;

/**
 * 用户历史预约信息
 * 
 */
public class HistoryOrderInfo implements Serializable{

	/**
	 * Keeping this value fixed lets streams written before fields were added or removed still
	 * deserialize. Fields missing from the stream stay null or 0.
	 */
	private static final long serialVersionUID = 1L;
	
	/**
	 * These identifiers, and the timestamps below, are Strings, so the class imposes no format or
	 * ordering on them.
	 */
	private String id;

	private String order_no;

	private String user_id;

	private String enterprise_id;

	private String appointment_time;

	private String appointment_number;

	private String contact;

	private String sex;

	private String mobile;

	private String area_demands;

	private String other_demands;

	private String order_state;

	private String order_time;

	private String specify_room;

	private String confirm_time;

	private String cancel_time;

	private String reason;

	private String rebate;

	/**
	 * The amounts and points are binary floats. Values like 0.1 are approximate, so totals built
	 * from them may be off by a tiny fraction, and equality checks should allow a tolerance.
	 */
	private float total_case;

	private float use_point;

	private float payment_case;

	private float get_point;

	private String cash_time;

	private String operator_id;

	private String update_time;
	
	/**
	 * 订单业务号
	 */
	private String o_id;
	
	/**
	 * 场所名称
	 */
	private String enterprise_name;
	
	/**
	 * 用于标识是hot还是cw
	 */
	private String image_add;
	
	/**
	 * 折扣
	 */
	private float discount;
	
	/**
	 * evaluate_id is the last constructor argument and the last field in toString. It stays null
	 * unless it is passed in or set.
	 */
	private String evaluate_id;
	
	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getOrder_no() {
		return order_no;
	}

	public void setOrder_no(String order_no) {
		this.order_no = order_no;
	}

	public String getUser_id() {
		return user_id;
	}

	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}

	public String getEnterprise_id() {
		return enterprise_id;
	}

	public void setEnterprise_id(String enterprise_id) {
		this.enterprise_id = enterprise_id;
	}

	public String getAppointment_time() {
		return appointment_time;
	}

	public void setAppointment_time(String appointment_time) {
		this.appointment_time = appointment_time;
	}

	public String getAppointment_number() {
		return appointment_number;
	}

	public void setAppointment_number(String appointment_number) {
		this.appointment_number = appointment_number;
	}

	public String getContact() {
		return contact;
	}

	public void setContact(String contact) {
		this.contact = contact;
	}

	public String getSex() {
		return sex;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getArea_demands() {
		return area_demands;
	}

	public void setArea_demands(String area_demands) {
		this.area_demands = area_demands;
	}

	public String getOther_demands() {
		return other_demands;
	}

	public void setOther_demands(String other_demands) {
		this.other_demands = other_demands;
	}

	public String getOrder_state() {
		return order_state;
	}

	public void setOrder_state(String order_state) {
		this.order_state = order_state;
	}

	public String getOrder_time() {
		return order_time;
	}

	public void setOrder_time(String order_time) {
		this.order_time = order_time;
	}

	public String getSpecify_room() {
		return specify_room;
	}

	public void setSpecify_room(String specify_room) {
		this.specify_room = specify_room;
	}

	public String getConfirm_time() {
		return confirm_time;
	}

	public void setConfirm_time(String confirm_time) {
		this.confirm_time = confirm_time;
	}

	public String getCancel_time() {
		return cancel_time;
	}

	public void setCancel_time(String cancel_time) {
		this.cancel_time = cancel_time;
	}

	public String getReason() {
		return reason;
	}

	public void setReason(String reason) {
		this.reason = reason;
	}

	public String getRebate() {
		return rebate;
	}

	public void setRebate(String rebate) {
		this.rebate = rebate;
	}

	public float getTotal_case() {
		return total_case;
	}

	public void setTotal_case(float total_case) {
		this.total_case = total_case;
	}

	public float getUse_point() {
		return use_point;
	}

	public void setUse_point(float use_point) {
		this.use_point = use_point;
	}

	public float getPayment_case() {
		return payment_case;
	}

	public void setPayment_case(float payment_case) {
		this.payment_case = payment_case;
	}

	public float getGet_point() {
		return get_point;
	}

	public void setGet_point(float get_point) {
		this.get_point = get_point;
	}

	public String getCash_time() {
		return cash_time;
	}

	public void setCash_time(String cash_time) {
		this.cash_time = cash_time;
	}

	public String getOperator_id() {
		return operator_id;
	}

	public void setOperator_id(String operator_id) {
		this.operator_id = operator_id;
	}

	public String getUpdate_time() {
		return update_time;
	}

	public void setUpdate_time(String update_time) {
		this.update_time = update_time;
	}

	public String getO_id() {
		return o_id;
	}

	public void setO_id(String o_id) {
		this.o_id = o_id;
	}

	public String getEnterprise_name() {
		return enterprise_name;
	}

	public void setEnterprise_name(String enterprise_name) {
		this.enterprise_name = enterprise_name;
	}

	public String getImage_add() {
		return image_add;
	}

	public void setImage_add(String image_add) {
		this.image_add = image_add;
	}

	public float getDiscount() {
		return discount;
	}

	public void setDiscount(float discount) {
		this.discount = discount;
	}

	public String getEvaluate_id() {
		return evaluate_id;
	}

	public void setEvaluate_id(String evaluate_id) {
		this.evaluate_id = evaluate_id;
	}

	/**
	 * Creates an empty record with null Strings and 0.0 floats. Default Java deserialization does
	 * not run this constructor, because Object is the first superclass that is not Serializable.
	 */
	public HistoryOrderInfo() {
		super();
	}


	/**
	 * All 30 arguments are positional, and long runs share a type, for example the four floats
	 * from total_case to get_point. The compiler cannot catch two swapped values, such as
	 * use_point passed in place of get_point.
	 */
	public HistoryOrderInfo(String id, String order_no, String user_id,
			String enterprise_id, String appointment_time,
			String appointment_number, String contact, String sex,
			String mobile, String area_demands, String other_demands,
			String order_state, String order_time, String specify_room,
			String confirm_time, String cancel_time, String reason,
			String rebate, float total_case, float use_point,
			float payment_case, float get_point, String cash_time,
			String operator_id, String update_time,  String o_id,
			String enterprise_name, String image_add,float discount,String evaluate_id) {
		super();
		this.id = id;
		this.order_no = order_no;
		this.user_id = user_id;
		this.enterprise_id = enterprise_id;
		this.appointment_time = appointment_time;
		this.appointment_number = appointment_number;
		this.contact = contact;
		this.sex = sex;
		this.mobile = mobile;
		this.area_demands = area_demands;
		this.other_demands = other_demands;
		this.order_state = order_state;
		this.order_time = order_time;
		this.specify_room = specify_room;
		this.confirm_time = confirm_time;
		this.cancel_time = cancel_time;
		this.reason = reason;
		this.rebate = rebate;
		this.total_case = total_case;
		this.use_point = use_point;
		this.payment_case = payment_case;
		this.get_point = get_point;
		this.cash_time = cash_time;
		this.operator_id = operator_id;
		this.update_time = update_time;
		this.o_id = o_id;
		this.enterprise_name = enterprise_name;
		// image_add and discount are copied as given, with no check on what image_add contains.
		this.image_add =image_add;
		this.discount =discount;
		this.evaluate_id = evaluate_id;
	}

	@Override
	public String toString() {
		// The label starts with MyHistoryOrderInfo, not the class name, so a log search for the
		// class name will not match these lines. Every one of the 30 fields is printed in
		// declaration order.
		return "MyHistoryOrderInfo [id=" + id + ", order_no=" + order_no
				+ ", user_id=" + user_id + ", enterprise_id=" + enterprise_id
				+ ", appointment_time=" + appointment_time
				+ ", appointment_number=" + appointment_number + ", contact="
				+ contact + ", sex=" + sex + ", mobile=" + mobile
				+ ", area_demands=" + area_demands + ", other_demands="
				+ other_demands + ", order_state=" + order_state
				+ ", order_time=" + order_time + ", specify_room="
				+ specify_room + ", confirm_time=" + confirm_time
				+ ", cancel_time=" + cancel_time + ", reason=" + reason
				+ ", rebate=" + rebate + ", total_case=" + total_case
				+ ", use_point=" + use_point + ", payment_case="
				+ payment_case + ", get_point=" + get_point + ", cash_time="
				+ cash_time + ", operator_id=" + operator_id
				+ ", update_time=" + update_time + ", o_id=" + o_id
				+ ", enterprise_name=" + enterprise_name + ", image_add="
				+ image_add + ", discount=" + discount + ", evaluate_id=" 
				+ evaluate_id + "]";
	}

}
