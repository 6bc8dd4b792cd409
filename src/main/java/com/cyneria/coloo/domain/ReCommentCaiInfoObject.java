/*
 * Pairs an id with a display name for the item a comment refers to, set through the constructor or
 * through setters.
 */
package com.cyneria.coloo.domain;

/**
 *评论对应的服务名称
 */
public class ReCommentCaiInfoObject
{

	/**
	 * Field names start with a capital letter, so assignments in this class use the bare field
	 * name without this, while the accessors keep the usual get and set form.
	 */
	private String CommentMenuId;// String 评论菜品编号

	private String CommentMenu;// String 评论菜品名称

	public ReCommentCaiInfoObject()
	{
		super();
	}

	public ReCommentCaiInfoObject(String commentMenuId, String commentMenu)
	{
		super();
		CommentMenuId = commentMenuId;
		CommentMenu = commentMenu;
	}

	public String getCommentMenuId()
	{
		return CommentMenuId;
	}

	public void setCommentMenuId(String commentMenuId)
	{
		CommentMenuId = commentMenuId;
	}

	public String getCommentMenu()
	{
		return CommentMenu;
	}

	public void setCommentMenu(String commentMenu)
	{
		CommentMenu = commentMenu;
	}

}
