package com.qihoo.gamecenter.sdk.matrix;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.qihoo.gamecenter.sdk.common.IDispatcherCallback;

import org.json.JSONObject;

/** Stand-in for the 360 game SDK: no screens; each call answers at once, as the fields say. */
public class Matrix {
	/** The access token the login screen hands back; null: the player backs out of it. */
	public static String loginToken = null;
	/** The quit screen's choice: 2 exits the game, 0 goes back to it. */
	public static int quitWhich = 2;
	private static boolean sInited = false;

	public static void init(Activity activity) {
		sInited = true;
	}

	/**
	 * The intent is ignored here, so every call answers as login would. The SDK acts on its
	 * function code.
	 */
	public static void execute(Context context, Intent intent, IDispatcherCallback callback) {
		if (!sInited) {
			callback.onFinished("{\"errno\":-101}");
		} else if (loginToken == null) {
			callback.onFinished("{\"errno\":-1}");
		} else {
			callback.onFinished("{\"errno\":0,\"data\":{\"access_token\":" + JSONObject.quote(loginToken) + "}}");
		}
	}

	public static void invokeActivity(Context context, Intent intent, IDispatcherCallback callback) {
		callback.onFinished("{\"which\":" + quitWhich + "}");
	}

	public static void destroy(Context context) {
		sInited = false;
	}
}
