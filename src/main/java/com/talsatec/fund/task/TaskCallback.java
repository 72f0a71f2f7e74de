/*
 * Receives FetchTask's result, cached or fetched, on the UI thread; null on a miss or failure.
 */
package com.talsatec.fund.task;

public interface TaskCallback
{
	void onResult(Object result);
}
