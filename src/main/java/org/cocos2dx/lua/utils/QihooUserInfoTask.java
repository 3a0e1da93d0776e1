package org.cocos2dx.lua.utils;

import android.net.Uri;

/** Fetches the user info for an access token: null where it failed or was cancelled. */
public class QihooUserInfoTask {
	/** Where the user info is fetched from; not final, as in SDKEvent. */
	public static String USER_INFO_URL = "https://openapi.360.cn/user/me.json";

	/**
	 * Kept so that doCancel can reach the request in flight. It is null before doRequest.
	 */
	private SdkHttpTask mHttpTask;

	public void doRequest(String accessToken, final QihooUserInfoListener listener) {
		mHttpTask = new SdkHttpTask();
		// The token is URL-encoded into the query. Each outcome answers the listener once, with
		// null on cancel.
		mHttpTask.doGet(new SdkHttpListener() {
			@Override
			public void onResponse(String response) {
				listener.onGotUserInfo(QihooUserInfo.parseJson(response));
			}

			@Override
			public void onCancelled() {
				listener.onGotUserInfo(null);
			}
		}, USER_INFO_URL + "?access_token=" + Uri.encode(accessToken));
	}

	public void doCancel() {
		if (mHttpTask != null) {
			mHttpTask.cancel(true);
		}
	}
}
