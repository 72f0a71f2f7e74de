/*
 * Empty class that FetchTask constructs before fetching detail records.
 */
package com.talsatec.fund.task;

public final class ViewDetailLoader {
}
