package org.cocos2dx.lua;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

/** Stands for the game's native side (C++ in the engine): records what it receives, in order. */
@Implements(SdkPlatformHelper.class)
public class ShadowSdkPlatformHelper {
	/**
	 * Static because the shadowed native methods are static. The resetter clears it between tests.
	 */
	private static final List<String> received = new ArrayList<>();
	private static int seen = 0;

	@Implementation
	protected static void nativeSDKInitFinished(String resultCode, String message) {
		// Recorded as code and message joined by a space, e.g. "initsuccess ok".
		received.add(resultCode + " " + message);
	}

	@Implementation
	protected static boolean nativeSDKUpdateFinished(String resultCode) {
		received.add(resultCode);
		return true;
	}

	@Implementation
	protected static void nativePostSDKMessage(String msg) {
		received.add(msg);
	}

	/** The next message that the native side receives, waiting up to five seconds; null if none. */
	static String nextMessage() throws InterruptedException {
		// 500 rounds of 10 ms make the five seconds. Idling the main looper runs the posted GL
		// tasks and the AsyncTask results.
		for (int i = 0; i < 500 && received.size() <= seen; i++) {
			shadowOf(getMainLooper()).idle();
			if (received.size() <= seen) {
				Thread.sleep(10);
			}
		}
		// Each message is returned once, since seen only moves forward.
		return received.size() > seen ? received.get(seen++) : null;
	}

	@Resetter
	public static void reset() {
		received.clear();
		seen = 0;
	}
}
