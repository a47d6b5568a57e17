/*
 * Maps the signup service's JSON response onto public fields for Gson and gives null-tolerant
 * reads of the nested member data. statusOf pulls the status code straight from the raw text, so
 * callers can branch before full parsing, and the getters return "" whenever payload or member is
 * absent.
 */
package com.fenvetix.cnbabynames.bean;

import java.io.Serializable;
import java.util.List;

import org.json.JSONObject;

public class MemberInfo implements Serializable {
	private static final long serialVersionUID = -2443838792536331601L;
	
	public String status;
	public Payload payload;
	
	/**
	 * 服务端返回的状态码，返回内容不是JSON时为null
	 */
	public static String statusOf(String result) {
		// A missing status key gives null through optString's fallback; null or non-JSON input
		// makes the JSONObject constructor throw, which also ends in null.
		try {
			return new JSONObject(result).optString("status", null);
		} catch (Exception e) {
			return null;
		}
	}
	
	public String getAuthToken() {
		if (payload == null || payload.member == null) {
			return "";
		}
		return payload.member.authToken;
	}
	
	public String getBcMemberId() {
		if (payload == null || payload.member == null) {
			return "";
		}
		return payload.member.memberId;
	}
	
	/**
	 * Reads only the first baby; a null or empty list gives "".
	 */
	public String getBirthDate() {
		if (payload == null || payload.member == null
				|| payload.member.babies == null
				|| payload.member.babies.size() <= 0) {
			return "";
		}
		return payload.member.babies.get(0).birthDate;
	}
	
	public static class Payload {
	
		public Member member;
	}
	
	public static class Member {
		public String authToken;
		public String birthDate;
		public String memberId;
		public String avatarUrl;
		public String emailAddress;
		public String surname;
		public List<? extends Baby> babies;
	}
	
	public static class Baby {
		public String babyId;
		public String firstName;
		public String secondName;
		public String gender;
		public String birthDate;

		public String getFirstName() {
            return firstName;
        }

        public void setFirstName(String firstName) {
            this.firstName = firstName;
        }

        public String getSecondName() {
            return secondName;
        }

        public void setSecondName(String secondName) {
            this.secondName = secondName;
        }

        public String getGender() {
            return gender;
        }

        public void setGender(String gender) {
            this.gender = gender;
        }
	}

}
