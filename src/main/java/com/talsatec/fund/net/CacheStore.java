/*
 * Persists any Serializable value in the private "data_cache" SharedPreferences file. put wraps
 * the value in a timestamped CacheEntry, Java-serializes it and stores it Base64-encoded under the
 * key, and get reverses those steps. Entries older than four hours read as missing, except under
 * the "user" key. The static context must be set before any call, because every method opens the
 * preferences through it.
 */
package com.talsatec.fund.net;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import com.google.gson.Gson;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.StreamCorruptedException;
import java.util.Date;

public final class CacheStore
{	
	public static Context context = null;
	public static Gson gson = new Gson();
	
	public static Object get(String k)
	{
		Date now = new Date();
		SharedPreferences preferences = context.getSharedPreferences("data_cache", Context.MODE_PRIVATE);
		String encoded = preferences.getString(k, "");
		// A missing key returns null, as does every failure below, so callers cannot tell a miss
		// from a stale or unreadable entry.
		if (encoded.equals("")) return null;
		
		byte[] objBytes = Base64.decode(encoded.getBytes(), Base64.DEFAULT);
		ByteArrayInputStream r = new ByteArrayInputStream(objBytes);
		
		try
		{
			ObjectInputStream inputStream = new ObjectInputStream(r);
			CacheEntry cacheItem = (CacheEntry) inputStream.readObject();
			inputStream.close();
			
			Date last = cacheItem.time;
			// Elapsed time is split into whole hours, minutes and seconds, then recombined below.
			// For example, 5 h 2 min 3 s gives 18123 s, which is above 14400 (4 h), so the entry
			// is expired; abs also expires entries stamped over four hours in the future.
			int h = (int)((now.getTime() - last.getTime() ) /(1000 * 3600));
			int m = (int)(((now.getTime() - last.getTime() )/(1000) - h * 3600) /60);
			int s = (int)((now.getTime() - last.getTime() )/(1000) - h * 3600 - m * 60);
			
			//缓存四小时后过期，记住的用户信息除外
			if (!"user".equals(k) && Math.abs(h * 3600 + m * 60 + s) > 14400) return null;
			else return cacheItem.value;
		}
		catch (StreamCorruptedException e)
		{
			e.printStackTrace();
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
		catch (ClassNotFoundException e)
		{
			e.printStackTrace();
		}
		finally
		{
			try
			{
				r.close();
			}
			catch (IOException e)
			{
				e.printStackTrace();
			}
		}
		return null;
	}
	
	public static void clear()
	{
		SharedPreferences preferences = context.getSharedPreferences("data_cache", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = preferences.edit();
		editor.clear();
		// commit writes synchronously, so the cache is empty before this returns.
		editor.commit();
	}
	
	public static void put(String k, Object v)
	{
		CacheEntry cacheItem = new CacheEntry();
		cacheItem.time = new Date();
		cacheItem.value = v;
		
		SharedPreferences preferences = context.getSharedPreferences("data_cache", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = preferences.edit();
		
		ByteArrayOutputStream objBytes = new ByteArrayOutputStream();
		try
		{
			ObjectOutputStream os = new ObjectOutputStream(objBytes);
			os.writeObject(cacheItem);
			
			// Runs only after writeObject succeeds; an unserializable value throws first, so
			// nothing is committed and any older entry under the key stays.
			editor.putString(k, new String(Base64.encode(objBytes.toByteArray(), Base64.DEFAULT)));
			editor.commit();
			os.close();
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
		finally
		{
			try
			{
				objBytes.close();
			}
			catch (IOException e)
			{
				e.printStackTrace();
			}
		}
	}
}
