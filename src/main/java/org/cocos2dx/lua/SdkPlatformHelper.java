/*
 * Static bridge between the game's native code and the SDK wrapper. Requests from native code
 * reach sdkApi on the Android UI thread, and results go back to native code through the native
 * methods on the GL thread. setActivity must run first. initSDK must finish creating sdkApi before
 * the getters, setters, login, logout, exitGame or destroy are used, because they dereference it
 * directly. getSessionId returns an empty string and update always reports "noupdate".
 */
package org.cocos2dx.lua;

import org.cocos2dx.lib.Cocos2dxActivity;

public class SdkPlatformHelper {
	static SdkAPI sdkApi = null;
	static Cocos2dxActivity s_activity = null;
	public static void setActivity(Cocos2dxActivity activity)
	{
		s_activity = activity;
	}
	
	public static String getSessionId()
	{
		return "";
	}
	public static String getToken()
	{
		return sdkApi.getmAccessToken();
	}
	
	public static String getNiceName()
	{
		return sdkApi.getmQihooUserInfo().getName();
	}
	public static String getUserId()
	{
		// Returns an empty string, without touching user info, when checkLoginInfo reports that no
		// one is logged in.
		return isLogined() ? sdkApi.getmQihooUserInfo().getId() : "";
	}
	
	public static void setUserId(String userId)
	{
		sdkApi.getmQihooUserInfo().setId(userId);
	}
	
	
	public static void setCName(String name)
	{
		sdkApi.getmQihooUserInfo().setName(name);
	}
	
	public static void postSDKMessage(final String msg)
	{
		// Posts to the GL thread so the native message handler runs on the renderer's thread
		// rather than the caller's.
		s_activity.runOnGLThread(new Runnable() {
			@Override
			public void run() {
				nativePostSDKMessage(msg);
			}
		});
		
	}

	public static boolean isLogined()
	{
		return sdkApi.checkLoginInfo();
	}

	public static void initSDK()
	{
		
		s_activity.runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				// sdkApi is created later on the UI thread, so native code cannot assume it exists
				// when initSDK returns.
				sdkApi=new SdkAPI(s_activity,true);
				// The init callback is posted only after construction, so native code gets
				// "initsuccess" once sdkApi is set.
				s_activity.runOnGLThread(new Runnable() {
					@Override
					public void run() {
						nativeSDKInitFinished("initsuccess","ok");
					}
				});
			}
		});
		
	}
	
	public static native void nativeSDKInitFinished(String resultCode,String message);


	public static void update()
	{
		s_activity.runOnGLThread(new Runnable() {
			@Override
			public void run() {
				nativeSDKUpdateFinished("noupdate");
			}
		});
		
	}
	public static native boolean nativeSDKUpdateFinished(String resultCode);
		
	public static void login()
	{
		s_activity.runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				sdkApi.doSdkLogin();
			}
		});
	}
	
	public static void loginout()
	{
		s_activity.runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				sdkApi.doSdkLogout();
			}
		});

	}
	
	public static void enterUserCenter()
	{
	}
	
	public static void exitGame()
	{
		sdkApi.exitGame();
	}
	
	public static void destroy()
	{
		sdkApi.destroy();
	}
	public static native void nativePostSDKMessage(String msg);
	
	
}
