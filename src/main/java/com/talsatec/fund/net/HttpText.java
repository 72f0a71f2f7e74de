/*
 * Posts form parameters through HttpUtil.post and decodes the response body as UTF-8 text, giving
 * an empty string when there is no response or reading fails.
 */
package com.talsatec.fund.net;

import org.apache.http.HttpResponse;
import org.apache.http.util.EntityUtils;

/**
 * 以文本方式取得HTTP响应
 */
public final class HttpText
{
	/**
	 * 以POST方式提交参数
	 * @param url URL
	 * @param pairs 参数
	 * @return 响应正文，无响应时返回空字符串
	 */
	public static String post(String url, NameValueParams pairs)
	{
		HttpResponse response = HttpUtil.post(url, pairs);
		if (response == null) return "";
		try
		{
			return EntityUtils.toString(response.getEntity(), "UTF-8");
		}
		catch (Exception e)
		{
			return "";
		}
	}
}
