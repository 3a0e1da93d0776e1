package com.qihoo.gamecenter.sdk.protocols;

/** Stand-in for the 360 game SDK's function codes. */
public class ProtocolConfigs {
	public static final int FUNC_CODE_LOGIN = 1;
	public static final int FUNC_CODE_QUIT = 2;
}
