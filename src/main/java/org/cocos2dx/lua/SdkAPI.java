/*
 * Drives the 360 game SDK (Matrix) for one activity and keeps the login session as two pieces of
 * state: the access token and the user info fetched with it. doSdkLogin opens the login screen. On
 * success, getUserInfo stores the token, shows a cancellable progress dialog and fetches the user
 * info through QihooUserInfoTask. Each outcome is posted as an SDKEvent through
 * SdkPlatformHelper.postSDKMessage. checkLoginInfo treats the session as open only while both
 * pieces are set, and logout and destroy end it by clearing the token.
 */
package org.cocos2dx.lua;

import org.cocos2dx.lua.utils.ProgressUtil;
import org.cocos2dx.lua.utils.QihooUserInfo;
import org.cocos2dx.lua.utils.QihooUserInfoListener;
import org.cocos2dx.lua.utils.QihooUserInfoTask;
import org.json.JSONException;
import org.json.JSONObject;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;

import com.jaldevan.styx.qh.R;
import com.qihoo.gamecenter.sdk.common.IDispatcherCallback;
import com.qihoo.gamecenter.sdk.matrix.Matrix;
import com.qihoo.gamecenter.sdk.protocols.ProtocolConfigs;
import com.qihoo.gamecenter.sdk.protocols.ProtocolKeys;

/** The 360 SDK as the game uses it: a session is an access token and the user info it gave. */
public class SdkAPI {
	private final Activity mActivity;
	private final boolean mIsLandscape;
	private String mAccessToken = null;
	/**
	 * Never null: it starts empty with a null id and is only replaced by a non-null result.
	 */
	private QihooUserInfo mQihooUserInfo = new QihooUserInfo();

	public SdkAPI(Activity activity, boolean isLandscape) {
		mActivity = activity;
		mIsLandscape = isLandscape;
		Matrix.init(activity);
	}

	public String getmAccessToken() {
		return mAccessToken;
	}

	public QihooUserInfo getmQihooUserInfo() {
		return mQihooUserInfo;
	}

	/**
	 * After a logout or destroy this is false, because the token is null, even though the old user
	 * info is still held.
	 */
	public boolean checkLoginInfo() {
		return !TextUtils.isEmpty(mAccessToken) && !TextUtils.isEmpty(mQihooUserInfo.getId());
	}

	public void doSdkLogin() {
		Matrix.execute(mActivity, getIntent(ProtocolConfigs.FUNC_CODE_LOGIN), new IDispatcherCallback() {
			@Override
			public void onFinished(String data) {
				// An errno of 0 hands the token on and -1 means the player left the login screen.
				// Any other errno, or data that is not JSON or has no "data" object, falls through
				// to login failed; for example {"errno":-101} gives KD_SDK_LOGIN_FAILED_EVENT.
				try {
					JSONObject json = new JSONObject(data);
					int errno = json.getInt("errno");
					if (errno == 0) {
						getUserInfo(json.getJSONObject("data").getString("access_token"));
						return;
					}
					if (errno == -1) {
						SdkPlatformHelper.postSDKMessage(SDKEvent.KD_SDK_LEAVEDFROMLOGIN_EVENT);
						return;
					}
				} catch (JSONException e) {
				}
				SdkPlatformHelper.postSDKMessage(SDKEvent.KD_SDK_LOGIN_FAILED_EVENT);
			}
		});
	}

	private void getUserInfo(String accessToken) {
		mAccessToken = accessToken;
		final QihooUserInfoTask task = new QihooUserInfoTask();
		final ProgressDialog progress = ProgressUtil.show(mActivity, R.string.get_user_title, R.string.get_user_message,
				new DialogInterface.OnCancelListener() {
					@Override
					public void onCancel(DialogInterface dialog) {
						// Cancelling the task makes its onCancelled call onGotUserInfo(null), so a
						// cancelled dialog ends in the failure branch below.
						task.doCancel();
					}
				});
		task.doRequest(accessToken, new QihooUserInfoListener() {
			@Override
			public void onGotUserInfo(QihooUserInfo qihooUserInfo) {
				ProgressUtil.dismiss(progress);
				// Null covers an I/O error, a body that is not JSON, an answer without an id, and
				// a cancelled fetch.
				if (qihooUserInfo != null) {
					mQihooUserInfo = qihooUserInfo;
					SdkPlatformHelper.postSDKMessage(SDKEvent.KD_SDK_LOGIN_SUCCESS_EVENT);
				} else {
					mAccessToken = null;
					SdkPlatformHelper.postSDKMessage(SDKEvent.KD_SDK_LOGIN_FAILED_EVENT);
				}
			}
		});
	}

	public void doSdkLogout() {
		// With no open session, for example on a second logout in a row, only the failure is
		// posted.
		if (!checkLoginInfo()) {
			SdkPlatformHelper.postSDKMessage(SDKEvent.KD_SDK_LOGINOUT_FAILED_EVENT);
			return;
		}
		// Only the token is cleared; the user info stays, but checkLoginInfo is now false.
		mAccessToken = null;
		SdkPlatformHelper.postSDKMessage(SDKEvent.KD_SDK_LOGINOUT_SUCCESS_EVENT);
	}

	/** Called from the GL thread; the activity ends only when the player picks exit. */
	public void exitGame() {
		mActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Matrix.invokeActivity(mActivity, getIntent(ProtocolConfigs.FUNC_CODE_QUIT), new IDispatcherCallback() {
					@Override
					public void onFinished(String data) {
						try {
							// Only a "which" of 2 finishes the activity. A missing key gives 0
							// through optInt, and unparsable data is ignored, so the game keeps
							// running in both cases.
							if (new JSONObject(data).optInt("which") == 2) {
								mActivity.finish();
							}
						} catch (JSONException e) {
						}
					}
				});
			}
		});
	}

	public void destroy() {
		Matrix.destroy(mActivity);
		// Clearing the token here also makes checkLoginInfo false after destroy.
		mAccessToken = null;
	}

	private Intent getIntent(int functionCode) {
		Intent intent = new Intent();
		// Every Matrix call carries the orientation given to the constructor together with the
		// function code.
		intent.putExtra(ProtocolKeys.IS_SCREEN_ORIENTATION_LANDSCAPE, mIsLandscape);
		intent.putExtra(ProtocolKeys.FUNCTION_CODE, functionCode);
		return intent;
	}
}
