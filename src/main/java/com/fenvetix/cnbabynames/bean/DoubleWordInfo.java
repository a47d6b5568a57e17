package com.fenvetix.cnbabynames.bean;

public class DoubleWordInfo {
	private String gender;
	private String singleNM;
	private String explain;
	private String firstWord;
	private String secondWord;
	
	public String getGender() {
		return gender;
	}
	public void setGender(String gender) {
		this.gender = gender;
	}
	public String getSingleNM() {
		return singleNM;
	}
	public void setSingleNM(String singleNM) {
		this.singleNM = singleNM;
	}
	public String getExplain() {
		return explain;
	}
	public void setExplain(String explain) {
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
