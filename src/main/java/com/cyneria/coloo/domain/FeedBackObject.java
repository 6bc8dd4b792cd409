/*
 * Holds one feedback entry as a plain bean. Its 16 fields are filled either through the
 * 16-argument constructor or through the no-argument constructor followed by setters. Only type is
 * an int; every other flag, state and timestamp is kept as a String, and nothing is validated. The
 * phone number sits in a field named phone but is exposed through getMobile and setMobile. Unlike
 * the two order and venue beans, this class does not implement Serializable.
 */
package com.cyneria.coloo.domain;

/**
 * 定义意见反馈的数据结构
 * 
 * 
 */
public class FeedBackObject {

	/**
	 * 意见反馈表id
	 */
	private String id;

	/**
	 * 用户id
	 */
	private String user_id;

	/**
	 * 联系人
	 */
	private String contact_name;

	/**
	 * 1场所相关2app相关
	 */
	private int type;

	/**
	 * M男f女
	 */
	private String contact_sex;

	/**
	 * 企业id
	 */
	private String enterprise_id;

	/**
	 * 分店名称
	 */
	private String enterprise_name;

	/**
	 * 反馈内容
	 */
	private String content;

	/**
	 * 提交时间
	 */
	private String submission_time;

	/**
	 * 提交状态 0-无回复，1-有回复
	 */
	private String submission_state;

	/**
	 * 反馈结果
	 */
	private String feedback_result;

	/**
	 * 是否有效 1-有效，0-无效
	 */
	private String is_active;

	/**
	 * 更新时间
	 */
	private String update_time;

	/**
	 * 手机号或者电话
	 */
	private String phone;
	
	/**
	 * 反馈问题的备注
	 * 增加场所传该参数
	 */
	private String eresult;
	
	/**
	 * 反馈问题的备注(机构信息)
	 * 增加机构信息传该参数
	 */
	private String f_time;

	/**
	 * The arguments are positional. The 14th one, mobile, is stored in the phone field, and
	 * eresult and f_time come last.
	 */
	public FeedBackObject(String id, String user_id, String contact_name,
			int type, String contact_sex, String enterprise_id,
			String enterprise_name, String content, String submission_time,
			String submission_state, String feedback_result, String is_active,
			String update_time, String mobile,String eresult,String f_time) {
		super();
		this.id = id;
		this.user_id = user_id;
		this.contact_name = contact_name;
		this.type = type;
		this.contact_sex = contact_sex;
		this.enterprise_id = enterprise_id;
		this.enterprise_name = enterprise_name;
		this.content = content;
		this.submission_time = submission_time;
		this.submission_state = submission_state;
		this.feedback_result = feedback_result;
		this.is_active = is_active;
		this.update_time = update_time;
		// This is the only place where a parameter name differs from its field name: the value
		// passed as mobile goes into phone.
		this.phone = mobile;
		this.eresult = eresult;
		this.f_time = f_time;
	}

	/**
	 * Leaves every String null and type at 0 for callers that fill the object with setters.
	 */
	public FeedBackObject() {
		super();
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getUser_id() {
		return user_id;
	}

	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}

	public String getContact_name() {
		return contact_name;
	}

	public void setContact_name(String contact_name) {
		this.contact_name = contact_name;
	}

	/**
	 * type is the one int field. The existing 1/2 codes are not checked, so 0 is what an unset
	 * instance returns.
	 */
	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public String getContact_sex() {
		return contact_sex;
	}

	public void setContact_sex(String contact_sex) {
		this.contact_sex = contact_sex;
	}

	public String getEnterprise_id() {
		return enterprise_id;
	}

	public void setEnterprise_id(String enterprise_id) {
		this.enterprise_id = enterprise_id;
	}

	public String getEnterprise_name() {
		return enterprise_name;
	}

	public void setEnterprise_name(String enterprise_name) {
		this.enterprise_name = enterprise_name;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getSubmission_time() {
		return submission_time;
	}

	public void setSubmission_time(String submission_time) {
		this.submission_time = submission_time;
	}

	/**
	 * submission_state and is_active hold their 0/1 codes as Strings and must be compared as text.
	 */
	public String getSubmission_state() {
		return submission_state;
	}

	public void setSubmission_state(String submission_state) {
		this.submission_state = submission_state;
	}

	public String getFeedback_result() {
		return feedback_result;
	}

	public void setFeedback_result(String feedback_result) {
		this.feedback_result = feedback_result;
	}

	public String getIs_active() {
		return is_active;
	}

	public void setIs_active(String is_active) {
		this.is_active = is_active;
	}

	public String getUpdate_time() {
		return update_time;
	}

	public void setUpdate_time(String update_time) {
		this.update_time = update_time;
	}

	/**
	 * Because the accessors are named getMobile and setMobile, JavaBeans introspection exposes
	 * this value as the property mobile, and no property named phone exists.
	 */
	public String getMobile() {
		return phone;
	}

	public void setMobile(String mobile) {
		this.phone = mobile;
	}

	public String getEresult() {
		return eresult;
	}

	public void setEresult(String eresult) {
		this.eresult = eresult;
	}

	public String getF_time() {
		return f_time;
	}

	public void setF_time(String f_time) {
		this.f_time = f_time;
	}

	@Override
	public String toString() {
		// The phone value is printed under the label mobile, which matches the accessor name
		// rather than the field name.
		return "FeedBackObject [id=" + id + ", user_id=" + user_id
				+ ", contact_name=" + contact_name + ", type=" + type
				+ ", contact_sex=" + contact_sex + ", enterprise_id="
				+ enterprise_id + ", enterprise_name=" + enterprise_name
				+ ", content=" + content + ", submission_time="
				+ submission_time + ", submission_state=" + submission_state
				+ ", feedback_result=" + feedback_result + ", is_active="
				+ is_active + ", update_time=" + update_time + ", mobile="
				+ phone + ", eresult=" + eresult + ", f_time=" + f_time + "]";
	}

}
