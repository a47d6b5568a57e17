/*
 * Event object that carries a map of login request parameters from its sender to its subscriber.
 */
package com.fenvetix.cnbabynames.event;

import java.util.Map;

/**
 * 微信授权成功的事件，带着去登录的参数（authorizationCode）
 */
public class EventWXLogin {

	private Map<String, String> params;

	public EventWXLogin(Map<String, String> params) {
		this.params = params;
	}

	public Map<String, String> getParams() {
		return params;
	}
}
