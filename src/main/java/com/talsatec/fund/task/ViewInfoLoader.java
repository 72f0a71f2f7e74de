/*
 * Empty class that FetchTask constructs before fetching account info.
 */
package com.talsatec.fund.task;

public final class ViewInfoLoader
{
}
