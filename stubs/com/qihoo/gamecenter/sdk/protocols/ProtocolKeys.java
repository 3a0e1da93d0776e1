package com.qihoo.gamecenter.sdk.protocols;

/** Stand-in for the 360 game SDK's intent extra keys. */
public class ProtocolKeys {
	public static final String FUNCTION_CODE = "function_code";
	public static final String IS_SCREEN_ORIENTATION_LANDSCAPE = "screen_orientation";
}
