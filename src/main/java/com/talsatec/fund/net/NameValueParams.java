/*
 * Ordered list of name/value pairs that HttpUtil encodes as a UTF-8 form body, read directly
 * through the package-visible field. Duplicate names stay as separate entries.
 */
package com.talsatec.fund.net;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

/**
 * 参数集合，用于HTTP请求的参数
 */
public final class NameValueParams
{
    List pairs = null;

    public NameValueParams()
    {
        this.pairs = new ArrayList();
    }

    public final void add( String name, String value )
    {
        final BasicNameValuePair pair = new BasicNameValuePair( name, value );
        this.pairs.add( pair );
    }
}
