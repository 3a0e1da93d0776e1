/*
 * Callback that receives a QihooUserInfo once it has been obtained.
 */
package org.cocos2dx.lua.utils;

public interface QihooUserInfoListener {

	
	public void onGotUserInfo(final QihooUserInfo qihooUserInfo);
}
