/*
 * Lazily created, process-wide session holding a login flag, an account number and a list of
 * items. acctNo starts empty, and FetchTask sends it with both view requests, so it should hold
 * the account before those fetches run.
 */
package com.talsatec.fund.session;

import java.util.ArrayList;

/**
 * 全局会话类(单例模式实现)
 */
public final class AppSession
{
	/**
	 * 单例对象
	 */
	public static AppSession instance = null;
	
	/**
	 * 取得单例对象
	 * @return 会话对象
	 */
	public static AppSession getInstance()
	{
		if (instance == null) instance = new AppSession();
		return instance;
	}
	
	/////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
	//分割线-以下代码负责会话管理
	/////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
	
	
	public boolean loggedIn = false;
	
	/**
	 * 公积金帐号
	 */
	public String acctNo = "";
	
	public ArrayList items = new ArrayList();
}
