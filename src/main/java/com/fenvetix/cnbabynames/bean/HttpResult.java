/*
 * Pairs a public int code with a result string, with no logic of its own.
 */
package com.fenvetix.cnbabynames.bean;

public class HttpResult {
	public int what;
	private String result;

	public String getResult() {
		return result;
	}

	public void setResult(String result) {
		this.result = result;
	}


}
