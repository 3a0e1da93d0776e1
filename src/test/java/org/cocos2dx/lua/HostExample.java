/*
 * Runs one whole session against a local UserInfoServer and the Matrix stub, printing what each
 * step yields. Setup points the user-info URL at that server and primes the login token. Each
 * SdkPlatformHelper call is then followed by nextMessage(), which idles the main looper until the
 * native side has received that call's message. The order matters: the getters, loginout and
 * destroy print the state that earlier calls left behind.
 */
package org.cocos2dx.lua;

import static java.lang.System.out;
import static org.cocos2dx.lua.ShadowSdkPlatformHelper.nextMessage;

import org.cocos2dx.lua.utils.QihooUserInfoTask;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import com.qihoo.gamecenter.sdk.matrix.Matrix;

import userinfo.UserInfoServer;

/**
 * The start: does the host's part as the game's scripts would, and prints each call's result and
 * each message that the native side receives. Run: mvn -B -q test -Dtest=HostExample
 */
@RunWith(RobolectricTestRunner.class)
public class HostExample {
	@Test
	public void run() throws Exception {
		UserInfoServer server = new UserInfoServer();
		server.addAccount("example-token", "360001", "Example Player");
		// Set before login so the user-info fetch goes to the local server rather than the public
		// one.
		QihooUserInfoTask.USER_INFO_URL = server.getUrl();
		// The token that the stub's login screen hands back; it matches the account added above,
		// so login succeeds.
		Matrix.loginToken = "example-token";
		// setupActivity runs onCreate, which passes the activity to SdkPlatformHelper.
		AppActivity activity = Robolectric.setupActivity(AppActivity.class);

		SdkPlatformHelper.initSDK();
		out.println("initSDK() -> native: " + nextMessage());
		SdkPlatformHelper.update();
		out.println("update() -> native: " + nextMessage());
		SdkPlatformHelper.login();
		out.println("login() -> native: " + nextMessage());
		out.println("isLogined() = " + SdkPlatformHelper.isLogined());
		out.println("getToken() = " + SdkPlatformHelper.getToken());
		out.println("getUserId() = " + SdkPlatformHelper.getUserId());
		out.println("getNiceName() = " + SdkPlatformHelper.getNiceName());
		out.println("getSessionId() = \"" + SdkPlatformHelper.getSessionId() + "\"");
		SdkPlatformHelper.loginout();
		out.println("loginout() -> native: " + nextMessage());
		out.println("isLogined() = " + SdkPlatformHelper.isLogined());
		SdkPlatformHelper.exitGame();
		// The stub's quit choice defaults to 2, so the activity is expected to be finishing here.
		out.println("exitGame() -> activity finishing: " + activity.isFinishing());
		SdkPlatformHelper.destroy();
		out.println("destroy() -> isLogined() = " + SdkPlatformHelper.isLogined());
		server.stop();
	}
}
