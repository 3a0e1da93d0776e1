/*
 * The game's launch activity; once created, it hands itself to SdkPlatformHelper.
 */
package org.cocos2dx.lua;

import org.cocos2dx.lib.Cocos2dxActivity;

import android.os.Bundle;

public class AppActivity extends Cocos2dxActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		SdkPlatformHelper.setActivity(this);
	}
}
