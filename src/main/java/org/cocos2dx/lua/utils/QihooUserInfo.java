package org.cocos2dx.lua.utils;

import org.json.JSONException;
import org.json.JSONObject;

import android.text.TextUtils;

/**
 * The player's 360 account: id and name.
 */
public class QihooUserInfo {
	private String id;
	private String name;

	/**
	 * Reads the user-info answer; null where it isn't JSON or has no id.
	 */
	public static QihooUserInfo parseJson(String jsonString) {
		// A null body, as SdkHttpTask gives on an I/O error, reads as no user.
		if (jsonString == null) {
			return null;
		}
		try {
			JSONObject json = new JSONObject(jsonString);
			QihooUserInfo userInfo = new QihooUserInfo();
			userInfo.setId(json.optString("id"));
			userInfo.setName(json.optString("name"));
			// optString gives "" for a missing id, so an error object with no id reads as null.
			return TextUtils.isEmpty(userInfo.getId()) ? null : userInfo;
		} catch (JSONException e) {
			return null;
		}
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
