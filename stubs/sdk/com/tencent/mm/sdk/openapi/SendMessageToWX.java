/*
 * Stand-in for the WeChat SDK's share request (com.tencent.mm.sdk.openapi.SendMessageToWX), which
 * no registry serves. Only the members the app uses.
 */
package com.tencent.mm.sdk.openapi;

import com.tencent.mm.sdk.modelbase.BaseReq;

public final class SendMessageToWX {

	public static class Req extends BaseReq {
		public static final int WXSceneTimeline = 1;

		public WXMediaMessage message;
		public int scene;
	}
}
