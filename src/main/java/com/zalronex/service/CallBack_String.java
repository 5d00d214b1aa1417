/*
 * Callback with a single method that receives one string, so a lambda can implement it.
 */
package com.zalronex.service;

public interface CallBack_String {
	void callback(String s);
}
