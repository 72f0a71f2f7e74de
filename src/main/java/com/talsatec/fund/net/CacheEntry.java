/*
 * Serializable pair of a cached value and the time it was stored, which CacheStore uses to judge
 * expiry.
 */
package com.talsatec.fund.net;

import java.io.Serializable;
import java.util.Date;

final class CacheEntry implements Serializable
{
	public Date time;
	public Object value;
}
