/*
 * Plain holder pairing a name with its explanation text, both read and written through getters and
 * setters.
 */
package com.fenvetix.cnbabynames.bean;

public class NiceName {
	private String name;
	private String explain;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getExplain() {
		return explain;
	}

	public void setExplain(String explain) {
		this.explain = explain;
	}
}
