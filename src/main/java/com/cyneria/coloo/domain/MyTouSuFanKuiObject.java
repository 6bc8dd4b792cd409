/*
 * Mutable record of one user submission about an enterprise: who sent it and how to reach them,
 * the described content and an image address, its submission state and result, and the
 * enterprise's reply time and text. It is filled either through the seventeen-argument constructor
 * or field by field through setters after the no-argument constructor, and read back through
 * getters. toString prints every field for logging. All fields are plain strings with no parsing
 * or checking, so flags such as is_active and all times keep whatever text the caller supplied.
 */
package com.cyneria.coloo.domain;

public class MyTouSuFanKuiObject
{
	private String id;//	String	投诉编号
	
	private String user_id;//	String	用户id
	
	private String type;//	String	投诉类型
	
	private String contact_name;//	String	联系人名字
	
	private String contact_sex;//	String	性别
	
	private String contact_tel;//	String	联系电话
	
	private String enterprise_id;//	String	企业标识号
	
	private String enterprise_name;//	String	企业名称
	
	private String content;//	String	描述内容
	
	private String submission_time;//	String	提交时间
	
	private String submission_state;//	String	提交状态
	
	private String feedback_result;//	String	反馈结果
	
	/**
	 * Held as a String rather than a boolean, so any test on it must compare against the exact
	 * text the data source uses.
	 */
	private String is_active;//	String	是否发布
	
	private String update_time;//	String	更新时间
	
	private String image_add;//	String	图片地址
	
	/**
	 * etime and eresult are the last two constructor arguments, after image_add, so every call to
	 * the full constructor must supply all seventeen values.
	 */
	private String etime;//	String	企业回复时间
	
	private String eresult;//	String	企业回复内容
	

	
	/**
	 * The accessor pair for eresult sits here, apart from the others; the pair for etime is near
	 * the end of the class.
	 */
	public String getEresult() {
		return eresult;
	}

	public void setEresult(String eresult) {
		this.eresult = eresult;
	}
	

	/**
	 * Every field remains null until set.
	 */
	public MyTouSuFanKuiObject()
	{
		super();
	}

	/**
	 * Arguments map one to one, in declared field order, onto the fields. With seventeen String
	 * parameters in a row, the compiler cannot catch two swapped values, such as contact_name and
	 * contact_tel.
	 */
	public MyTouSuFanKuiObject(String id, String user_id, String type, String contact_name, String contact_sex,
			String contact_tel, String enterprise_id, String enterprise_name, String content, String submission_time,
			String submission_state, String feedback_result, String is_active, String update_time, String image_add,String etime,String eresult)
	{
		super();
		this.id = id;
		this.user_id = user_id;
		this.type = type;
		this.contact_name = contact_name;
		this.contact_sex = contact_sex;
		this.contact_tel = contact_tel;
		this.enterprise_id = enterprise_id;
		this.enterprise_name = enterprise_name;
		this.content = content;
		this.submission_time = submission_time;
		this.submission_state = submission_state;
		this.feedback_result = feedback_result;
		this.is_active = is_active;
		this.update_time = update_time;
		this.image_add = image_add;
		this.etime = etime;
		this.eresult = eresult;
	}

	public String getId()
	{
		return id;
	}

	public void setId(String id)
	{
		this.id = id;
	}

	public String getUser_id()
	{
		return user_id;
	}

	public void setUser_id(String user_id)
	{
		this.user_id = user_id;
	}

	public String getType()
	{
		return type;
	}

	public void setType(String type)
	{
		this.type = type;
	}

	public String getContact_name()
	{
		return contact_name;
	}

	public void setContact_name(String contact_name)
	{
		this.contact_name = contact_name;
	}

	public String getContact_sex()
	{
		return contact_sex;
	}

	public void setContact_sex(String contact_sex)
	{
		this.contact_sex = contact_sex;
	}

	public String getContact_tel()
	{
		return contact_tel;
	}

	public void setContact_tel(String contact_tel)
	{
		this.contact_tel = contact_tel;
	}

	public String getEnterprise_id()
	{
		return enterprise_id;
	}

	public void setEnterprise_id(String enterprise_id)
	{
		this.enterprise_id = enterprise_id;
	}

	public String getEnterprise_name()
	{
		return enterprise_name;
	}

	public void setEnterprise_name(String enterprise_name)
	{
		this.enterprise_name = enterprise_name;
	}

	public String getContent()
	{
		return content;
	}

	public void setContent(String content)
	{
		this.content = content;
	}

	public String getSubmission_time()
	{
		return submission_time;
	}

	public void setSubmission_time(String submission_time)
	{
		this.submission_time = submission_time;
	}

	public String getSubmission_state()
	{
		return submission_state;
	}

	public void setSubmission_state(String submission_state)
	{
		this.submission_state = submission_state;
	}

	public String getFeedback_result()
	{
		return feedback_result;
	}

	public void setFeedback_result(String feedback_result)
	{
		this.feedback_result = feedback_result;
	}

	public String getIs_active()
	{
		return is_active;
	}

	public void setIs_active(String is_active)
	{
		this.is_active = is_active;
	}

	public String getUpdate_time()
	{
		return update_time;
	}

	public void setUpdate_time(String update_time)
	{
		this.update_time = update_time;
	}

	public String getImage_add() {
		return image_add;
	}

	public void setImage_add(String image_add) {
		this.image_add = image_add;
	}
	

	public String getEtime() {
		return etime;
	}

	public void setEtime(String etime) {
		this.etime = etime;
	}

	/**
	 * Concatenation prints null fields as the text null instead of throwing, so it works on partly
	 * filled objects. Fields appear in declared order, with etime and eresult last.
	 */
	@Override
	public String toString()
	{
		return "MyTouSuFanKuiObject [id=" + id + ", user_id=" + user_id + ", type=" + type + ", contact_name="
				+ contact_name + ", contact_sex=" + contact_sex + ", contact_tel=" + contact_tel + ", enterprise_id="
				+ enterprise_id + ", enterprise_name=" + enterprise_name + ", content=" + content + ", submission_time="
				+ submission_time + ", submission_state=" + submission_state + ", feedback_result=" + feedback_result
				+ ", is_active=" + is_active + ", update_time=" + update_time + ", image_add=" + image_add + ", etime="+etime+", eresult="+eresult+"]";
	}
	
	
}
