/*
 * Carries one single-character row from the signalName table, as filled by
 * SingleWordDao.querySingleWord: the character, spell, wuxing, strokes, pronounce, explain and
 * gender, all kept as strings.
 */
package com.fenvetix.cnbabynames.bean;

import java.io.Serializable;

public class SingleWordInfo implements Serializable {
	/**
	 * Fixed serialization version, so serialized instances stay readable while this value is
	 * unchanged.
	 */
	private static final long serialVersionUID = 1370574403715982754L;
	private String gender;
	private String singleNM;
	private String spell;
	/**
	 * Filled from the limerick column, not from a column named wuxing.
	 */
	private String wuxing;
	private String strokes;
	private String pronounce;
	private String explain;
	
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
	public String getSpell() {
		return spell;
	}
	public void setSpell(String spell) {
		this.spell = spell;
	}
	public String getWuxing() {
		return wuxing;
	}
	public void setWuxing(String wuxing) {
		this.wuxing = wuxing;
	}
	public String getStrokes() {
		return strokes;
	}
	public void setStrokes(String strokes) {
		this.strokes = strokes;
	}
	public String getPronounce() {
		return pronounce;
	}
	public void setPronounce(String pronounce) {
		this.pronounce = pronounce;
	}
	public String getExplain() {
		return explain;
	}
	public void setExplain(String explain) {
		this.explain = explain;
	}
	
	
	
	

}
