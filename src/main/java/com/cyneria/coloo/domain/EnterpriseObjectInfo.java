/*
 * Holds one venue record as a flat bean. Most attributes are Strings; only the blacklist flag and
 * the completeness level are int, the rating and the discount are float, and the coordinates are
 * double. Values come in through the 38-argument constructor, which fills every field except
 * no_item, or through the no-argument constructor followed by setters. Getters return what was
 * stored, and no method checks, trims or converts a value, so the no-spaces rules in the field
 * comments rest entirely on callers. The class is Serializable, and toString prints only part of
 * the fields.
 */
package com.cyneria.coloo.domain;

import java.io.Serializable;

/**
 * 定义场所的数据结构
 * 
 */
public class EnterpriseObjectInfo implements Serializable{
	/**
	 * A fixed serialVersionUID lets streams written before a field was added or removed still
	 * load, as long as the value is left unchanged. Java's default serialization then matches
	 * fields by name, and fields missing from the stream keep their default values.
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * no_item is not a constructor parameter and toString leaves it out, so it only gets a value
	 * through setNo_item. On an instance built either way it is null until that setter runs.
	 */
	private String no_item;
	public String getNo_item() {
		return no_item;
	}
	public void setNo_item(String no_item) {
		this.no_item = no_item;
	}

	/**
	 *  场所id
	 */
	private String id;

	/**
	 * 场所名称，不允许有空格出现
	 */
	private String enterprise_name;

	/**
	 * 详细地址，不允许有空格出现
	 */
	private String address;

	/**
	 * 固定电话,不允许有空格出现
	 */
	private String tel;

	/**
	 * 企业cloo编号
	 */
	private String enterprise_id;

	/**
	 * 是否支持订单提交：0不支持，1支持,不允许有空格出现
	 */
	private String is_order;

	/**
	 *  基本折扣,不允许有空格出现
	 */
	private String base_discount;

	/**
	 *  酒店电话,不允许有空格出现
	 */
	private String hot_tel;

	/**
	 *  营业时间,不允许有空格出现
	 */
	private String business_hour;

	/**
	 *  营业地址，不允许有空格出现
	 */
	private String business_address;

	
	/**
	 * scene is the 35th constructor argument, after order_count. It is not part of toString
	 * output.
	 */
	private String scene;
	/**
	 *  路牌,不允许有空格出现
	 */
	private String road_book;

	/**
	 *  例外情况,不允许有空格出现
	 */
	private String exception;

	/**
	 *  须知,不允许有空格出现
	 */
	private String notice;

	/**
	 *  停车场,不允许有空格出现
	 */
	private String park;

	/**
	 *  收费信息,不允许有空格出现
	 */
	private String charge;

	/**
	 *  包厢类型集合,不允许有空格出现
	 */
	private String compartment;

	/**
	 * 商圈名 
	 */
	private String business_area;

	/**
	 * 可容纳几人
	 */
	private String capability;

	/**
	 * 是否是黑名单（1：黑名单，0:正常）
	 */
	private int is_block;

	/**
	 * 氛围类型
	 */
	private String environment_style;
	/**
	 * 特色服务
	 */
	private String special_service;

	/**
	 * 人均消费
	 */
	private String avg_consumption;
	/**
	 * 描述
	 */
	private String description;
	/**
	 * 图片的URL地址，多张图片的URL逗号隔开
	 */
	private String image_add;
	/**
	 * 关键字集合/如标签
	 */
	private String keywords;

	/**
	 * 更新时间
	 */
	private String update_time;
	
	/**
	 * score, integrity and is_block are primitives, so an instance from the no-argument
	 * constructor reports 0 for them rather than null, and an unset value cannot be told apart
	 * from a real zero.
	 */
	private float score;//用户评分
	
	/**
	 * 用户对口味的评价
	 */
	private String taste;
	
	/**
	 * 用户对服务的评价
	 */
	private String service;
	
	/**
	 * 用户对环境的评价
	 */
	private String environment;
	
	/**
	 * 场所信息完整度
	 */
	private int integrity;
	
	/**
	 * 算分标签类型
	 */
	private String str_type;
	
	/**
	 *  场所评论人数
	 */
	private String comment_count;
	
	/**
	 * 预定此场所的人数
	 */
	private String order_count;
	
	/**
	 * Arguments are positional and most are adjacent Strings, so the compiler cannot catch two
	 * swapped values. The tail order is scene, then longitude, then latitude, then discount. For
	 * example, passing (…, "ktv", 31.2, 121.5, 0.8f) stores 31.2 as longitude and 121.5 as
	 * latitude.
	 */
	public EnterpriseObjectInfo(String id, String enterprise_name,
			String address, String tel, String enterprise_id, String is_order,
			String base_discount, String hot_tel, String business_hour,
			String business_address, String road_book, String exception,
			String notice, String park, String charge, String compartment,
			String business_area, String capability, int is_block,
			String environment_style, String special_service,
			String avg_consumption, String description, String image_add,
			String keywords, String update_time, float score, String taste, String service,
			String environment, int integrity, String str_type, String comment_count, String order_count, String scene,double longitude,double latitude,float discount) {
		super();
	    this.id = id;
		this.enterprise_name = enterprise_name;
		this.address = address;
		this.tel = tel;
		this.enterprise_id = enterprise_id;
		this.is_order = is_order;
		this.base_discount = base_discount;
		this.hot_tel = hot_tel;
		this.business_hour = business_hour;
		this.business_address = business_address;
		this.road_book = road_book;
		this.exception = exception;
		this.notice = notice;
		this.park = park;
		this.charge = charge;
		this.compartment = compartment;
		this.business_area = business_area;
		this.capability = capability;
		this.is_block = is_block;
		this.environment_style = environment_style;
		this.special_service = special_service;
		this.avg_consumption = avg_consumption;
		this.description = description;
		this.image_add = image_add;
		this.keywords = keywords;
		this.update_time = update_time;
		this.score = score;
		this.taste = taste;
		this.service = service;
		this.environment = environment;
		this.integrity = integrity;
		this.str_type = str_type;
		this.comment_count = comment_count;
		this.order_count = order_count;
		this.scene = scene;
		// The coordinates and discount are assigned here even though their fields are declared
		// below the constructor; Java allows field declarations anywhere in the class body.
		this.longitude=longitude;
		this.latitude=latitude;
		this.discount = discount;
	}
	
	public float getDiscount() {
		return discount;
	}

	public void setDiscount(float discount) {
		this.discount = discount;
	}

	/**
	 * discount is a float. It is separate from base_discount, which is a String filled by its own
	 * constructor argument, and neither one is derived from the other.
	 */
	private float discount;
	
	public double getLongitude() {
		return longitude;
	}

	public void setLongitude(double longitude) {
		this.longitude = longitude;
	}

	public double getLatitude() {
		return latitude;
	}

	public void setLatitude(double latitude) {
		this.latitude = latitude;
	}

	/**
	 * Both coordinates default to 0.0 when the no-argument constructor is used. A venue with no
	 * coordinates set therefore reads as the point 0.0, 0.0, not as missing.
	 */
	private double latitude;
	private double longitude;
	
	/**
	 * Builds an empty instance for code that fills fields through setters. Every String stays null
	 * and every number stays zero until it is set.
	 */
	public EnterpriseObjectInfo() {
		super();
	}
	

	public String getScene() {
		return scene;
	}

	public void setScene(String scene) {
		this.scene = scene;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getEnterprise_name() {
		return enterprise_name;
	}

	public void setEnterprise_name(String enterprise_name) {
		this.enterprise_name = enterprise_name;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getTel() {
		return tel;
	}

	public void setTel(String tel) {
		this.tel = tel;
	}

	public String getEnterprise_id() {
		return enterprise_id;
	}

	public void setEnterprise_id(String enterprise_id) {
		this.enterprise_id = enterprise_id;
	}

	/**
	 * is_order is a String, so the 0 and 1 flags must be compared as the text "0" or "1", not as
	 * numbers.
	 */
	public String getIs_order() {
		return is_order;
	}

	public void setIs_order(String is_order) {
		this.is_order = is_order;
	}

	public String getBase_discount() {
		return base_discount;
	}

	public void setBase_discount(String base_discount) {
		this.base_discount = base_discount;
	}

	public String getHot_tel() {
		return hot_tel;
	}

	public void setHot_tel(String hot_tel) {
		this.hot_tel = hot_tel;
	}

	public String getBusiness_hour() {
		return business_hour;
	}

	public void setBusiness_hour(String business_hour) {
		this.business_hour = business_hour;
	}

	public String getBusiness_address() {
		return business_address;
	}

	public void setBusiness_address(String business_address) {
		this.business_address = business_address;
	}

	public String getRoad_book() {
		return road_book;
	}

	public void setRoad_book(String road_book) {
		this.road_book = road_book;
	}

	public String getException() {
		return exception;
	}

	public void setException(String exception) {
		this.exception = exception;
	}

	public String getNotice() {
		return notice;
	}

	public void setNotice(String notice) {
		this.notice = notice;
	}

	public String getPark() {
		return park;
	}

	public void setPark(String park) {
		this.park = park;
	}

	public String getCharge() {
		return charge;
	}

	public void setCharge(String charge) {
		this.charge = charge;
	}
	
	public String getCompartment() {
		return compartment;
	}

	public void setCompartment(String compartment) {
		this.compartment = compartment;
	}

	public String getBusiness_area() {
		return business_area;
	}

	public void setBusiness_area(String business_area) {
		this.business_area = business_area;
	}

	public String getCapability() {
		return capability;
	}

	public void setCapability(String capability) {
		this.capability = capability;
	}

	/**
	 * The blacklist flag is returned as the raw int. No range check is made, so any int set
	 * through the constructor or the setter comes back unchanged.
	 */
	public int getIs_block() {
		return is_block;
	}

	public void setIs_block(int is_block) {
		this.is_block = is_block;
	}

	public String getEnvironment_style() {
		return environment_style;
	}

	public void setEnvironment_style(String environment_style) {
		this.environment_style = environment_style;
	}

	public String getSpecial_service() {
		return special_service;
	}

	public void setSpecial_service(String special_service) {
		this.special_service = special_service;
	}

	public String getAvg_consumption() {
		return avg_consumption;
	}

	public void setAvg_consumption(String avg_consumption) {
		this.avg_consumption = avg_consumption;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	/**
	 * Returns the stored comma-joined URL text as a single String. Splitting it into separate URLs
	 * is left to the caller.
	 */
	public String getImage_add() {
		return image_add;
	}

	public void setImage_add(String image_add) {
		this.image_add = image_add;
	}

	public String getKeywords() {
		return keywords;
	}

	public void setKeywords(String keywords) {
		this.keywords = keywords;
	}

	public String getUpdate_time() {
		return update_time;
	}

	public void setUpdate_time(String update_time) {
		this.update_time = update_time;
	}

	public float getScore() {
		return score;
	}

	public void setScore(float score) {
		this.score = score;
	}

	public String getTaste() {
		return taste;
	}

	public void setTaste(String taste) {
		this.taste = taste;
	}

	public String getService() {
		return service;
	}

	public void setService(String service) {
		this.service = service;
	}

	public String getEnvironment() {
		return environment;
	}

	public void setEnvironment(String environment) {
		this.environment = environment;
	}

	public int getIntegrity() {
		return integrity;
	}

	public void setIntegrity(int integrity) {
		this.integrity = integrity;
	}

	public String getStr_type() {
		return str_type;
	}

	public void setStr_type(String str_type) {
		this.str_type = str_type;
	}

	public String getComment_count() {
		return comment_count;
	}

	public void setComment_count(String comment_count) {
		this.comment_count = comment_count;
	}

	public String getOrder_count() {
		return order_count;
	}

	public void setOrder_count(String order_count) {
		this.order_count = order_count;
	}

	@Override
	public String toString() {
		// The output covers the first 34 constructor arguments, from id through order_count.
		// no_item, scene, longitude, latitude and discount never appear in it, so a field added
		// later shows up only if it is appended here too.
		return "EnterpriseObjectInfo [id=" + id + ", enterprise_name="
				+ enterprise_name + ", address=" + address + ", tel=" + tel
				+ ", enterprise_id=" + enterprise_id + ", is_order=" + is_order
				+ ", base_discount=" + base_discount + ", hot_tel=" + hot_tel
				+ ", business_hour=" + business_hour + ", business_address="
				+ business_address + ", road_book=" + road_book + ", exception="
				+ exception + ", notice=" + notice + ", park=" + park
				+ ", charge=" + charge + ", compartment=" + compartment
				+ ", business_area=" + business_area + ", capability="
				+ capability + ", is_block=" + is_block + ", environment_style="
				+ environment_style + ", special_service=" + special_service
				+ ", avg_consumption=" + avg_consumption + ", description="
				+ description + ", image_add=" + image_add + ", keywords="
				+ keywords + ", update_time=" + update_time + ", score=" + score
				+ ", taste=" + taste + ", service=" + service + ", environment="
				+ environment + ", integrity=" + integrity + ", str_type="
				+ str_type + ", comment_count=" + comment_count
				+ ", order_count=" + order_count + "]";
	}

}
