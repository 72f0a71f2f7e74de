/*
 * Sends form-encoded HTTP requests through one lazily created DefaultHttpClient that every call
 * shares, so its cookie store persists between requests. post delegates to request, which
 * URL-encodes the pairs as UTF-8 and executes a POST or a GET. Every failure is printed or
 * swallowed and surfaces only as a null response.
 */
package com.talsatec.fund.net;

import java.io.UnsupportedEncodingException;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;

/**
 * 用于http请求的类
 */
public final class HttpUtil
{
	/**
	 * HTTP客户端对象
	 */
	private static DefaultHttpClient client = null;
	
	/**
	 * 获取请求的对象
	 */
	private static HttpGet getRequest = null;
	
	/**
	 * 提交请求的对象
	 */
	private static HttpPost postRequest = null;
	
	
	/**
	 * 以POST方式提交参数
	 * @param url URL
	 * @param pairs 参数
	 * @return HTTP响应
	 */
	public static HttpResponse post(String url, NameValueParams pairs)
	{
		HttpResponse response = null;
		try
		{
			response = request("post", url, pairs);
		}
		catch (Exception e)
		{
			//do nothing here
		}
		
		// Null whenever request failed or threw.
		return response;
	}
	
	private static HttpResponse request(String method, String url, NameValueParams pairs)
	{
		HttpResponse response = null;
		
		//若已经初始化好了则不必再初始化
		if (client == null)
		{
			//初始化
			client = new DefaultHttpClient();
		}
		
		//在POST提交请求时将此对象设置入即可
		UrlEncodedFormEntity entity = null;
		
		// With null pairs the entity stays null, so a POST goes out with no body.
		if (pairs != null)
		{
			try
			{
				entity = new UrlEncodedFormEntity(pairs.pairs, "UTF-8");
			}
			catch (UnsupportedEncodingException e)
			{
				e.printStackTrace();
			}
		}
		
		
		// Method names must match exactly in lower case; any other value sends nothing and returns
		// null.
		if (method.equals("post"))
		{
			postRequest = new HttpPost(url);
            postRequest.setEntity(entity);
            try
            {
            	//执行POST方法提交请求
    			response = client.execute(postRequest);
    		}
            catch (ClientProtocolException e)
    		{
    			e.printStackTrace();
    		}
    		catch (Exception e)
    		{
    			e.printStackTrace();
    		}
		}
		else if (method.equals("get"))
		{
			// GET ignores the pairs; the entity built above goes unused on this path.
			getRequest = new HttpGet(url);
			try
            {
    			response = client.execute(getRequest);
    		}
    		catch (ClientProtocolException e)
    		{
    			e.printStackTrace();
    		}
    		catch (Exception e)
    		{
    			e.printStackTrace();
    		}
		}
		
		
		return response;
	}
}
