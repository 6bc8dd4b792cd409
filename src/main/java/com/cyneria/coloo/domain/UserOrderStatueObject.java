/*
 * Mutable set of per-user figures, one float value and six int values, set together through the
 * constructor or singly through setters and read back through getters.
 */
package com.cyneria.coloo.domain;

public class UserOrderStatueObject
{
	/**
	 * The only float field, so it can hold fractional amounts such as 12.5, unlike the six int
	 * fields.
	 */
	private float integral;

	private int collection;

	private int menu_comment;

	private int comment;

	private int order;

	private int feedback;

	private int feedback_process;

	/**
	 * Every value starts at zero.
	 */
	public UserOrderStatueObject()
	{
		super();
	}

	/**
	 * Six int parameters follow the float in a row, and swapping any two of them, such as comment
	 * and order, still compiles, so their positions must match exactly.
	 */
	public UserOrderStatueObject(float integral, int collection, int menu_comment, int comment, int order,
			int feedback, int feedback_process)
	{
		super();
		this.integral = integral;
		this.collection = collection;
		this.menu_comment = menu_comment;
		this.comment = comment;
		this.order = order;
		this.feedback = feedback;
		this.feedback_process = feedback_process;
	}

	public float getIntegral()
	{
		return integral;
	}

	public void setIntegral(float integral)
	{
		this.integral = integral;
	}

	public int getCollection()
	{
		return collection;
	}

	public void setCollection(int collection)
	{
		this.collection = collection;
	}

	public int getMenu_comment()
	{
		return menu_comment;
	}

	public void setMenu_comment(int menu_comment)
	{
		this.menu_comment = menu_comment;
	}

	public int getComment()
	{
		return comment;
	}

	public void setComment(int comment)
	{
		this.comment = comment;
	}

	public int getOrder()
	{
		return order;
	}

	public void setOrder(int order)
	{
		this.order = order;
	}

	public int getFeedback()
	{
		return feedback;
	}

	public void setFeedback(int feedback)
	{
		this.feedback = feedback;
	}

	public int getFeedback_process()
	{
		return feedback_process;
	}

	public void setFeedback_process(int feedback_process)
	{
		this.feedback_process = feedback_process;
	}

	
	
}
