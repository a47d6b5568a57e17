/*
 * Holds a pair of names with one integer gender code per name and a shared explanation, with no
 * logic or validation.
 */
package com.fenvetix.cnbabynames.bean;

public class Twins {
	private String nameone;
	private String nametwo;
	/**
	 * Gender is an int here, unlike the String gender of the other name holders.
	 */
	private int genderOne;
	private int genderTwo;
	private String explain;//解释
	public String getNameone() {
		return nameone;
	}
	public void setNameone(String nameone) {
		this.nameone = nameone;
	}
	public String getNametwo() {
		return nametwo;
	}
	public void setNametwo(String nametwo) {
		this.nametwo = nametwo;
	}
	public String getExplain() {
		return explain;
	}
	public void setExplain(String explain) {
		this.explain = explain;
	}
	public int getGenderOne() {
		return genderOne;
	}
	public void setGenderOne(int genderOne) {
		this.genderOne = genderOne;
	}
	public int getGenderTwo() {
		return genderTwo;
	}
	public void setGenderTwo(int genderTwo) {
		this.genderTwo = genderTwo;
	}
	
	

}
