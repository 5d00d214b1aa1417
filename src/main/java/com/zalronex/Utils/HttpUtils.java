/*
 * Sends HTTP POST and GET requests with the Apache HttpClient and returns the response body as a
 * string, or null when any step throws. The Async variants run the blocking call on a new thread,
 * then pass the result to the callback on the activity's UI thread through runOnUiThread. Each
 * request creates its own client and shuts it down after reading the body.
 */
package com.zalronex.Utils;

import android.app.Activity;
import android.util.Log;

import com.zalronex.service.CallBack_String;

import java.util.Map;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

public class HttpUtils {
	/**
	 * Returns at once, so the callback is the only way to see the result. It runs on the UI thread
	 * and may receive null when the request failed.
	 */
	public void HttpPostAsync(final Activity context,
			final String url, final String param,
			final CallBack_String back) {
		Thread t = new Thread() {
			public void run() {
				final String rtnStr = HttpPost(url, param);
				context.runOnUiThread(new Runnable() {
					public void run() {
						back.callback(rtnStr);
					}
				});
			}
		};
		t.start();
	}

	/**
	 * Joins entries as key=value& in the map's iteration order, leaving a trailing ampersand, and
	 * values are not URL-encoded; for example, {a=1} becomes "a=1&".
	 */
	public String HttpPost(String url, Map<String, String> map, String encode) {
		StringBuilder sb = new StringBuilder();

		for (Map.Entry<String, String> entry : map.entrySet()) {
			sb.append(entry.getKey()).append("=").append(entry.getValue())
					.append("&");
		}
		String content = sb.toString();

		return HttpPost(url, content, encode);
	}

	public String HttpPost(String url, String param) {
		return HttpPost(url, param, "UTF-8");
	}

	public String HttpPost(String url, String param, String encode) {
		try {
			Log.v("com.example.http", param + "   " + encode);
			StringEntity entity = new StringEntity(param, encode);

			HttpClient httpClient = new DefaultHttpClient();
			HttpPost httpPost = new HttpPost(url);
			httpPost.setHeader("Content-Type",
					"application/x-www-form-urlencoded; charset=" + encode);

			httpPost.setEntity(entity);
			// Execute HTTP Post Request
			HttpResponse response = httpClient.execute(httpPost);
			String strResult = EntityUtils.toString(response.getEntity());
			httpClient.getConnectionManager().shutdown();
			return strResult;

		} catch (Exception e) {
			e.printStackTrace();
		}
		// Reached only after an exception, so callers must treat null as failure.
		return null;
	}

	public void HttpGetAsync(final Activity context,
			final String url,
			final CallBack_String back) {
		Thread t = new Thread() {
			public void run() {
				final String rtnStr = HttpGet(url);
				context.runOnUiThread(new Runnable() {
					public void run() {
						back.callback(rtnStr);
					}
				});
			}
		};
		t.start();
	}

	public String HttpGet(String url) {
		try {
			HttpClient httpClient = new DefaultHttpClient();
			HttpGet httpGet = new HttpGet(url);
			httpGet.setHeader("Content-Type",
					"application/x-www-form-urlencoded; charset=UTF-8");
			// Execute HTTP Get Request
			HttpResponse response = httpClient.execute(httpGet);
			String strResult = EntityUtils.toString(response.getEntity());
			httpClient.getConnectionManager().shutdown();
			return strResult;

		} catch (Exception e) {
			return null;
		}
	}
}
