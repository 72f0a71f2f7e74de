/*
 * Serializable holder for a username, password and remember flag with plain accessors. Because it
 * is Serializable, CacheStore can store it, and FetchTask reads it back under the "user" key,
 * which never expires in CacheStore.
 */
package com.talsatec.fund.model;

import java.io.Serializable;

public final class UserInfo implements Serializable
{
	public String username;
	public String password;
	public boolean remember = false;

	public final String getUsername()
	{
		return this.username;
	}

	public final void setUsername(String username)
	{
		this.username = username;
	}

	public final void setPassword(String password)
	{
		this.password = password;
	}

	public final void setRemember(boolean remember)
	{
		this.remember = remember;
	}

	public final String getPassword()
	{
		return password;
	}

	public final boolean isRemember()
	{
		return remember;
	}
}
