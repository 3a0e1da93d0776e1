/*
 * Checks SdkPlatformHelper from the outside under Robolectric, reading what the native side
 * receives, in order, through nextMessage. A single UserInfoServer serves every test and knows
 * only "token-1", which maps to id 1001 and "Player One". Before each test, startGame restores the
 * static settings, builds a fresh activity and runs initSDK, so each test starts logged out with
 * the init message already consumed.
 */
package org.cocos2dx.lua;

import static org.cocos2dx.lua.ShadowSdkPlatformHelper.nextMessage;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import org.cocos2dx.lua.utils.ProgressUtil;
import org.cocos2dx.lua.utils.QihooUserInfo;
import org.cocos2dx.lua.utils.QihooUserInfoTask;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import android.app.ProgressDialog;

import com.jaldevan.styx.qh.R;
import com.qihoo.gamecenter.sdk.matrix.Matrix;

import userinfo.UserInfoServer;

@RunWith(RobolectricTestRunner.class)
public class SdkPlatformHelperTest {
	/**
	 * Static so it is started once, before the first test, and stopped after the last.
	 */
	private static UserInfoServer server;
	private AppActivity activity;

	@BeforeClass
	public static void startServer() throws Exception {
		server = new UserInfoServer();
		server.addAccount("token-1", "1001", "Player One");
	}

	@AfterClass
	public static void stopServer() {
		server.stop();
	}

	@Before
	public void startGame() throws Exception {
		// These fields are static and some tests change them, so they are set again before every
		// test.
		QihooUserInfoTask.USER_INFO_URL = server.getUrl();
		Matrix.loginToken = "token-1";
		Matrix.quitWhich = 2;
		activity = Robolectric.setupActivity(AppActivity.class);
		SdkPlatformHelper.initSDK();
		assertEquals("initsuccess ok", nextMessage());
	}

	@Test
	public void startHandsTheActivityOverAndReportsNoUpdate() throws Exception {
		assertEquals(activity, SdkPlatformHelper.s_activity);
		SdkPlatformHelper.update();
		assertEquals("noupdate", nextMessage());
	}

	@Test
	public void loginWithKnownTokenOpensTheSession() throws Exception {
		SdkPlatformHelper.login();
		// This is the dialog that getUserInfo shows. It is still showing because the fetch result
		// has not been delivered yet; nextMessage idles the looper, which delivers it and
		// dismisses the dialog.
		ProgressDialog dialog = (ProgressDialog) ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		assertEquals("loginsuccess", nextMessage());
		assertFalse(dialog.isShowing());
		assertTrue(SdkPlatformHelper.isLogined());
		assertEquals("token-1", SdkPlatformHelper.getToken());
		assertEquals("1001", SdkPlatformHelper.getUserId());
		assertEquals("Player One", SdkPlatformHelper.getNiceName());
	}

	@Test
	public void loginFailsWithoutUsableUserInfo() throws Exception {
		// The server has no account for "unknown" and answers an error object without an id.
		// parseJson then gives null, so the login fails and the token is cleared.
		Matrix.loginToken = "unknown";
		SdkPlatformHelper.login();
		assertEquals("loginfailed", nextMessage());
		assertFalse(SdkPlatformHelper.isLogined());
		assertNull(SdkPlatformHelper.getToken());

		// A stopped server refuses the connection, so the fetch returns a null body, parseJson
		// gives null, and the login fails.
		UserInfoServer stopped = new UserInfoServer();
		stopped.stop();
		QihooUserInfoTask.USER_INFO_URL = stopped.getUrl();
		Matrix.loginToken = "token-1";
		SdkPlatformHelper.login();
		assertEquals("loginfailed", nextMessage());
		assertFalse(SdkPlatformHelper.isLogined());
		assertNull(QihooUserInfo.parseJson("<html>"));
	}

	@Test
	public void loginBackedOutOfLeavesTheLoginScreen() throws Exception {
		// A null token makes the stub answer errno -1, the player backing out of the login screen.
		Matrix.loginToken = null;
		SdkPlatformHelper.login();
		assertEquals("leavedfromlogin", nextMessage());
		assertFalse(SdkPlatformHelper.isLogined());
	}

	@Test
	public void cancellingTheProgressDialogFailsTheLogin() throws Exception {
		// The paused executor holds the background fetch, so the cancel below happens before any
		// response arrives. cancel(true) then leads to onGotUserInfo(null).
		ShadowPausedAsyncTask.overrideExecutor(new PausedExecutorService());
		SdkPlatformHelper.login();
		ShadowDialog.getLatestDialog().cancel();
		assertEquals("loginfailed", nextMessage());
		assertFalse(SdkPlatformHelper.isLogined());
		assertNull(SdkPlatformHelper.getToken());
	}

	@Test
	public void logoutEndsTheSessionOnce() throws Exception {
		SdkPlatformHelper.login();
		assertEquals("loginsuccess", nextMessage());
		SdkPlatformHelper.loginout();
		assertEquals("loginoutsuccess", nextMessage());
		assertFalse(SdkPlatformHelper.isLogined());
		assertEquals("", SdkPlatformHelper.getUserId());
		// The token is already null, so checkLoginInfo is false and the second logout fails.
		SdkPlatformHelper.loginout();
		assertEquals("loginoutfailed", nextMessage());
	}

	@Test
	public void quitFinishesTheActivityOnlyOnExit() {
		// 0 goes back to the game; only 2 finishes the activity.
		Matrix.quitWhich = 0;
		SdkPlatformHelper.exitGame();
		assertFalse(activity.isFinishing());
		Matrix.quitWhich = 2;
		SdkPlatformHelper.exitGame();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void destroyEndsTheSessionAndTheSdk() throws Exception {
		SdkPlatformHelper.login();
		assertEquals("loginsuccess", nextMessage());
		// destroy calls Matrix.destroy, after which the stub's execute answers errno -101, so the
		// next login fails.
		SdkPlatformHelper.destroy();
		assertFalse(SdkPlatformHelper.isLogined());
		SdkPlatformHelper.login();
		assertEquals("loginfailed", nextMessage());
	}

	@Test
	public void progressDialogShowsRetitlesAndDismisses() {
		// Calls ProgressUtil directly, with the same string resources that getUserInfo uses.
		ProgressDialog dialog = ProgressUtil.show(activity, R.string.get_user_title, R.string.get_user_message, null);
		assertTrue(dialog.isShowing());
		assertEquals(activity.getText(R.string.get_user_title), shadowOf(dialog).getTitle());
		ProgressUtil.setText(dialog, "Retitled", null);
		assertEquals("Retitled", shadowOf(dialog).getTitle());
		ProgressUtil.dismiss(dialog);
		assertFalse(dialog.isShowing());
	}
}
