/*
 * Fetches one of three fixed URLs off the UI thread and hands the result to a TaskCallback on the
 * UI thread. doInBackground first checks CacheStore under the URL and posts form parameters
 * through HttpText only on a miss or an empty string. The info and detail responses are cached
 * again, but login responses are not. Login takes its credentials from the cached "user" entry,
 * and both view requests take the account number from AppSession.
 */
package com.talsatec.fund.task;

import android.os.AsyncTask;

import com.talsatec.fund.session.AppSession;
import com.talsatec.fund.model.UserInfo;
import com.talsatec.fund.net.CacheStore;
import com.talsatec.fund.net.HttpText;
import com.talsatec.fund.net.NameValueParams;

public final class FetchTask extends AsyncTask
{
	private String url;
	private TaskCallback callback;
	
	public FetchTask(String url, TaskCallback callback)
	{
		this.url = url;
		this.callback = callback;
	}
	
	/**
	 * 比较耗时的操作，此处不能操作UI线程
	 */
	@Override
	protected final Object doInBackground(Object... params)
	{
		boolean loaded = false;
		
		//先检查此URL是否在我们的缓存中
		Object result = CacheStore.get(this.url);
		if (result != null) 
		{
			// An empty cached string counts as a miss, so a blank response is fetched again.
			if ("".equals(result)) loaded = false;
			else loaded = true;
		}
		
		//如果没有加载的话，表明缓存中没有，只能远程获取了
		if (!loaded)
		{
			if (this.url.equals("http://www.whgjj.org.cn/viewByid.jspx"))
			{
				new ViewInfoLoader();
				NameValueParams pairs = new NameValueParams();
				
				pairs.add("acctNo", AppSession.getInstance().acctNo);
				result = HttpText.post(this.url, pairs);
				
				//在缓存中保存这条记录
				CacheStore.put(this.url, result);
			}
			else if(this.url.equals("https://www.whgjj.org.cn/gjjlogin.jspx"))
			{
				new LoginLoader();

				//获取用户名与密码信息
				 UserInfo user = (UserInfo) CacheStore.get("user");
				
				//构造HTTP提交参数
				NameValueParams pairs = new NameValueParams();
				// Requires a UserInfo already cached under "user"; without one, user is null at
				// this point.
				pairs.add("username", user.getUsername());
                pairs.add("userpwd", user.getPassword());

				result = HttpText.post(this.url, pairs);
			}
			else if(this.url.equals("http://www.whgjj.org.cn/viewByidmore.jspx"))
			{
				//如果待加载的URL是公用金明细的URL
				new ViewDetailLoader();
				NameValueParams pairs = new NameValueParams();
				pairs.add("id", AppSession.getInstance().acctNo);
				result = HttpText.post(this.url, pairs);
				
				System.out.println("detail >>> "+result);
				
				CacheStore.put(this.url, result);
			}
		}
		
		// A URL matching none of the branches that also misses the cache returns null.
		return result;
	}
	
	/**
	 * 网络操作完成后，最后由此函数处理结果并在UI线程上更新
	 * 
	 * @param result
	 *            doInBackground() return 值
	 */
	@Override
	protected final void onPostExecute(Object result)
	{
		// Runs on the UI thread with whatever doInBackground returned, including null.
		this.callback.onResult(result);
	}
	
	/**
	 * 线程开始前调用，可用于UI提示工作，在UI线程上运行
	 */
	@Override
	protected final void onPreExecute()
	{
		super.onPreExecute();
	}
}
