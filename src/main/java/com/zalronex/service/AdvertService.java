/*
 * Reports named game events to a fixed ad-server URL, tagged with device details gathered once.
 * init must run first: it creates the shared Current instance and fills the static parameters map.
 * s_reportEvent delegates to that instance, and reportEvent builds a key=value& string of the
 * event, uid, time and those parameters. It then encrypts the string with signature.sign and POSTs
 * it as a URL-encoded signature field, logging the reply.
 */
package com.zalronex.service;

import android.app.Activity;
import android.util.Log;

import com.zalronex.DeviceInfo;
import com.zalronex.Utils.HttpUtils;
import com.zalronex.Utils.signature;

import java.util.HashMap;
import java.util.Map;

public class AdvertService {
	public static AdvertService Current;

	Activity context;

	public static Map<String, String> parameters = new HashMap<String, String>();
	String key = "REPLACE_WITH_24BYTE_KEY!";

	/**
	 * Later calls keep the first activity and parameters, and only the log line runs again.
	 */
	public static void init(Activity context,String gameid) {
		if (Current == null) {
			Current = new AdvertService();
			parameters.put("androidid", DeviceInfo.androidid(context));
			parameters.put("brand", DeviceInfo.brand());
			parameters.put("gameid", gameid);
			parameters.put("idfa", "");
			parameters.put("mac", DeviceInfo.getMacAdress(context));
			parameters.put("model", DeviceInfo.model());
			parameters.put("os", "android");
			parameters.put("osversion", DeviceInfo.osversion());
			parameters.put("udid","");
			Current.context = context;
		}
		Log.v("AdvertService","inti game id:"+gameid);
	}
	
	public void destroy(){
		Current=null;
	}
	
	/**
	 * Throws NullPointerException if init has not run or destroy has cleared Current.
	 */
	public static void s_reportEvent(String eventName, String uid) {
		Current.reportEvent(eventName, uid);
	}
	
	String tag = "com.example.AdvertService";

	public void reportEvent(String eventName, String uid) {
		Log.v("AdvertService","reportEvent eventName"+eventName+"; uid+"+uid);
		try {
			StringBuilder sb = new StringBuilder();
			sb.append("eventName");
			sb.append("=");
			sb.append(eventName);
			sb.append("&");
			
			sb.append("uid");
			sb.append("=");
			sb.append(uid);
			sb.append("&");

			sb.append("time");
			sb.append("=");
			// Milliseconds since the epoch, so each report's plaintext, and therefore its
			// encrypted form, differs from the last.
			sb.append(System.currentTimeMillis());
			sb.append("&");

			for (Map.Entry<String, String> kv : parameters.entrySet()) {
				sb.append(kv.getKey());
				sb.append("=");
				sb.append(kv.getValue());
				sb.append("&");
			}

			String data = sb.toString();
			String signature1 = signature.sign(data, key);

			// POST
			HttpUtils http = new HttpUtils();
			// Encoded because Base64 output can contain +, / and = characters, and the DEFAULT
			// flag adds line breaks, none of which may appear raw in a form body.
			String postdata = "signature" + "=" + java.net.URLEncoder.encode(signature1, "UTF-8");
			Log.v(tag,SERVER_URL + "!!"+postdata);
			http.HttpPostAsync(context, SERVER_URL, postdata,
					new CallBack_String() {
						@Override
						public void callback(String s) {
							Log.v(tag,
									"" + s);
						}
					});

		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public static String SERVER_URL = "http://bj.adserver.example:9090/advertise/ad/event.json";
}
