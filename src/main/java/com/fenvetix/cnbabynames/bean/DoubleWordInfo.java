/*
 * Holds one two-character name row from the doubleName table, as filled by DoubleWorldDao: the
 * name, its gender, its two characters and an explanation.
 */
package com.fenvetix.cnbabynames.bean;

public class DoubleWordInfo {
	private String gender;
	private String doubleNM;
	private String explain;
	private String firstWord;
	private String secondWord;
	
	public String getGender() {
		return gender;
	}
	public void setGender(String gender) {
		this.gender = gender;
	}
	public String getDoubleNM() {
		return doubleNM;
	}
	public void setDoubleNM(String doubleNM) {
		this.doubleNM = doubleNM;
	}
	public String getExplain() {
		return explain;
	}
	public void setExplain(String explain) {
		// A null explanation is stored as an empty string, so getExplain returns "" rather than
		// null once this setter has run. The other setters keep null as given.
		this.explain = explain==null?"":explain;
	}
	public String getFirstWord() {
		return firstWord;
	}
	public void setFirstWord(String firstWord) {
		this.firstWord = firstWord;
	}
	public String getSecondWord() {
		return secondWord;
	}
	public void setSecondWord(String secondWord) {
		this.secondWord = secondWord;
	}

	
	
	
}
