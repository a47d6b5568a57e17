/*
 * Stand-in for the WeChat SDK's text content (com.tencent.mm.sdk.openapi.WXTextObject), which no
 * registry serves.
 */
package com.tencent.mm.sdk.openapi;

public class WXTextObject implements WXMediaMessage.IMediaObject {

	public String text;
}
