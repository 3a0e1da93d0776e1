/*
 * Callback for an HTTP request: receives the response text or a cancellation.
 */
package org.cocos2dx.lua.utils;

public interface SdkHttpListener {

	public void onResponse(String response);
	
	public void onCancelled();
}
