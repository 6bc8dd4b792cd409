/*
 * Carries one enterprise's listing data: id, name, image address, rating figures, comment count,
 * score, menu types, discount figures, distance and an order flag. It has no logic besides
 * accessors and toString. An instance is built either empty and filled through setters, or through
 * the eleven-argument constructor, which covers every field except is_order.
 */
package com.cyneria.coloo.domain;

public class EnterpriseObject
{
	private String id;
	private String enterprise_name;
	private String image_add;
	/**
	 * integral_rate, score, discount, discount_rate and distance are floats, while
	 * integrity_rating and comment_count are ints.
	 */
	private float integral_rate;
	private int integrity_rating;
	private int comment_count;
	private float score;
	private String menu_types;
	private float discount;
	private float discount_rate;
	private float distance;
	/**
	 * Not a constructor parameter, so objects built with the full constructor keep the default 0
	 * until setIs_order is called.
	 */
	private int is_order;
	
	
	/**
	 * Leaves every field at its default: null for strings and zero for numbers.
	 */
	public EnterpriseObject()
	{
		super();
	}

	/**
	 * Argument order matters: score, discount, discount_rate and distance are all floats in one
	 * run, so swapping them still compiles and stores values in the wrong fields.
	 */
	public EnterpriseObject(String id, String enterprise_name,
			String image_add, float integral_rate, int integrity_rating,
			int comment_count, float score, String menu_types, float discount, float discount_rate, float distance)
	{
		super();
		this.id = id;
		this.enterprise_name = enterprise_name;
		this.image_add = image_add;
		this.integral_rate = integral_rate;
		this.integrity_rating = integrity_rating;
		this.comment_count = comment_count;
		this.score = score;
		this.menu_types = menu_types;
		this.discount = discount;
		this.discount_rate = discount_rate;
		this.distance = distance;
	}
	
	public float getDistance() {
		return distance;
	}

	public void setDistance(float distance) {
		this.distance = distance;
	}

	public float getDiscount_rate() {
		return discount_rate;
	}

	public void setDiscount_rate(float discount_rate) {
		this.discount_rate = discount_rate;
	}

	public float getDiscount()
	{
		return discount;
	}

	public void setDiscount(float discount) {
		this.discount = discount;
	}

	public String getId()
	{
		return id;
	}

	public void setId(String id)
	{
		this.id = id;
	}

	public String getEnterprise_name()
	{
		return enterprise_name;
	}

	public void setEnterprise_name(String enterprise_name)
	{
		this.enterprise_name = enterprise_name;
	}

	public String getImage_add()
	{
		return image_add;
	}

	public void setImage_add(String image_add)
	{
		this.image_add = image_add;
	}

	public float getIntegral_rate()
	{
		return integral_rate;
	}

	public void setIntegral_rate(float integral_rate)
	{
		this.integral_rate = integral_rate;
	}

	public int getIntegrity_rating()
	{
		return integrity_rating;
	}

	public void setIntegrity_rating(int integrity_rating)
	{
		this.integrity_rating = integrity_rating;
	}

	public int getComment_count()
	{
		return comment_count;
	}

	public void setComment_count(int comment_count)
	{
		this.comment_count = comment_count;
	}

	public float getScore()
	{
		return score;
	}

	public void setScore(float score)
	{
		this.score = score;
	}

	public String getMenu_types()
	{
		return menu_types;
	}
	public void setMenu_types(String menu_types)
	{
		this.menu_types = menu_types;
	}

	public int getIs_order() {
		return is_order;
	}

	public void setIs_order(int is_order) {
		this.is_order = is_order;
	}

	/**
	 * Prints eleven fields in constructor order; is_order is left out, so two objects that differ
	 * only there print the same text.
	 */
	@Override
	public String toString() {
		return "EnterpriseObject [id=" + id + ", enterprise_name="
				+ enterprise_name + ", image_add=" + image_add
				+ ", integral_rate=" + integral_rate + ", integrity_rating="
				+ integrity_rating + ", comment_count=" + comment_count
				+ ", score=" + score + ", menu_types=" + menu_types
				+ ", discount=" + discount + ", discount_rate=" + discount_rate
				+ ", distance=" + distance + "]";
	}
}
