/*
 * Sends Umeng analytics events that each carry one key-value attribute, with constants for the
 * share event and its channel names.
 */
package com.fenvetix.cnbabynames.util;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

/**
 * 统计工具类
 *
 */
public class UMengUtil {

	// 事件ID: 分享
	public static final String EVENT_SHARE = "BN_share";
	
	// 事件Key: 分享的channel
	public static final String CHANNEL = "CHANNEL";
	
	// 分享到QQ
	public static final String SHARE_CHANNEL_QQ = "QQ";
	// 分享到邮件
	public static final String SHARE_CHANNEL_EMAIL = "EMAIL";
	// 分享到短信
	public static final String SHARE_CHANNEL_SMS = "SMS";
	// 分享到微信好友圈
	public static final String SHARE_CHANNEL_WX_QUAN = "WX_QUAN";
	// 分享到微信好友
	public static final String SHARE_CHANNEL_WX_FRIEND = "WX_FRIEND";
	/**
	 * 分享到新浪微博
	 */
	public static final String SHARE_CHANNEL_SINA = "SINA";
	
	/**
	 * Wraps one pair in a map, so onEvent(ctx, EVENT_SHARE, CHANNEL, SHARE_CHANNEL_QQ) records
	 * event BN_share with CHANNEL set to QQ.
	 */
	public static void onEvent(Context context, String eventId, String key, String value){
		HashMap<String,String> map = new HashMap<String,String>();
		map.put(key, value);
		MobclickAgent.onEvent(context, eventId, map);
	}
}
