/*
 * Holds a logged-in member as plain fields with getters and setters: the auth token, the surname,
 * the saved candidate names as User entries, the birth date and a member id.
 */
package com.fenvetix.cnbabynames.bean;

import java.util.List;

/**
 * 登录的会员
 */
public class Member {
	private String authToken;
	private String surname;
	private List<User> names;
	/**
	 * The registration tests expect this to be the picked day written as yyyy-MM-dd text.
	 */
	private String birthDate;
	private String bcMemberId;

	public String getAuthToken() {
		return authToken;
	}

	public void setAuthToken(String authToken) {
		this.authToken = authToken;
	}

	public String getSurname() {
		return surname;
	}

	public void setSurname(String surname) {
		this.surname = surname;
	}

	public List<User> getNames() {
		return names;
	}

	public void setNames(List<User> names) {
		this.names = names;
	}

	public String getBirthDate() {
		return birthDate;
	}

	public void setBirthDate(String birthDate) {
		this.birthDate = birthDate;
	}

	public String getBcMemberId() {
		return bcMemberId;
	}

	public void setBcMemberId(String bcMemberId) {
		this.bcMemberId = bcMemberId;
	}
}
