/*
 * Stores settings in the userinfo preferences and keeps the signed-in member there as JSON under
 * the member key. init must run before any other method, since every read and write uses the
 * preferences it opens. setMember(MemberInfo) flattens a server reply into a Member and saves it
 * through setMember(Member).
 */
package com.fenvetix.cnbabynames.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.fenvetix.cnbabynames.bean.Member;
import com.fenvetix.cnbabynames.bean.MemberInfo;
import com.fenvetix.cnbabynames.bean.User;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * 用户信息保存在userinfo里，登录的会员保存在member键下
 */
public class SharedPreferencesUtil {

	private static final String MEMBER = "member";

	private static final SharedPreferencesUtil instance = new SharedPreferencesUtil();

	private SharedPreferences sp;

	public static SharedPreferencesUtil getInstance() {
		return instance;
	}

	public void init(Context context) {
		sp = context.getSharedPreferences("userinfo", Context.MODE_PRIVATE);
	}

	public void putString(String key, String value) {
		sp.edit().putString(key, value).commit();
	}

	public void setMember(Member member) {
		// The whole member is serialised with Gson and replaces any earlier value.
		sp.edit().putString(MEMBER, new Gson().toJson(member)).commit();
	}

	public void setMember(MemberInfo info) {
		Member member = new Member();
		member.setAuthToken(info.getAuthToken());
		member.setBcMemberId(info.getBcMemberId());
		// The top-level birth date is set first; a non-null birth date inside payload.member
		// overrides it.
		member.setBirthDate(info.getBirthDate());
		if (info.payload != null && info.payload.member != null) {
			if (info.payload.member.birthDate != null) {
				member.setBirthDate(info.payload.member.birthDate);
			}
			member.setSurname(info.payload.member.surname);
			// Each baby becomes a User with the same first name, second name and gender. When
			// babies is null the member's names are left unset.
			if (info.payload.member.babies != null) {
				List<User> names = new ArrayList<User>();
				for (MemberInfo.Baby baby : info.payload.member.babies) {
					User user = new User();
					user.setFirstName(baby.getFirstName());
					user.setSecondName(baby.getSecondName());
					user.setGender(baby.getGender());
					names.add(user);
				}
				member.setNames(names);
			}
		}
		setMember(member);
	}

	/**
	 * 当前会员，没有登录时为null
	 */
	public Member getMember() {
		String json = sp.getString(MEMBER, null);
		// Null when nothing has been saved; otherwise a new Member is parsed from the stored JSON
		// on each call.
		return json == null ? null : new Gson().fromJson(json, Member.class);
	}
}
