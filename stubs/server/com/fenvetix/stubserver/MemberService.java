/*
 * Stand-in for the member service (sign-in, sign-up, the members' spare names) and its newsletter
 * form, which can't be had here. Members are kept in memory while the server runs.
 * - Email login (m_email, m_password) and registration (email, password, babies[0].year/month/day,
 *   month from 0) answer the member XML the app reads (authToken, bcMemberId, birthDate,
 *   babyNamingCandidateName as name-MALE;name-FEMALE;name-BOTH), or <errors> with the error word.
 * - WeChat and QQ login (authorizationCode; the code stands for the WeChat/QQ user) answer the
 *   member JSON with status 200 when that user has signed up, else status 2020 with an
 *   authenticationCode; sign-up (email, referenceDate as year-month-day with month from 1, both
 *   codes) makes the member, or answers the status 1000, 2000, 2003, 1003 or 2006.
 * - Spare-name sync (authToken, deleteNames, addNames) changes the member's names and answers
 *   the member XML.
 * - Newsletter form (email, year, month, day) answers Success, Duplicate, INVALID_EMAIL,
 *   MISSING_DATE or INVALID_DATE.
 * Tokens and ids are letters only, so that no answer holds an error word by chance; the member
 * JSON holds the member's email address too. A baby's date must lie from one year back to nine
 * months ahead.
 */
package com.fenvetix.stubserver;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;

public class MemberService implements HttpHandler {

	private static final Pattern EMAIL = Pattern.compile("^[A-Za-z0-9._%+-]+@([A-Za-z0-9-]+\\.)+[A-Za-z]{2,}$");
	private static final SecureRandom RANDOM = new SecureRandom();

	private static class Member {
		String password;
		String email;
		String token;
		String id;
		String birthDate;
		final Map<String, String> names = new LinkedHashMap<>();
	}

	private static final Map<String, Member> byEmail = new HashMap<>();
	private static final Map<String, Member> byToken = new HashMap<>();
	/** "wechat:code" or "qq:code" → member */
	private static final Map<String, Member> bySns = new HashMap<>();
	/** authenticationCode → the "wechat:code" or "qq:code" waiting for sign-up */
	private static final Map<String, String> pending = new HashMap<>();
	private static final Set<String> subscribers = new HashSet<>();

	@Override
	public void handle(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		Map<String, String> p = StubServer.params(exchange);
		String network = path.substring(path.lastIndexOf('/') + 1);
		String xml = "application/xml";
		String json = "application/json";
		synchronized (MemberService.class) {
			if (path.endsWith("/ws/external/login/v1")) {
				StubServer.send(exchange, xml, login(p));
			} else if (path.endsWith("/ws/external/mobileApp/registration/v1")) {
				StubServer.send(exchange, xml, register(p));
			} else if (path.endsWith("/ws/external/babyNaming/candidateNames/v1")) {
				StubServer.send(exchange, xml, sync(p));
			} else if (path.contains("/ws/app/login/")) {
				StubServer.send(exchange, json, snsLogin(network, p));
			} else if (path.contains("/ws/app/signup/")) {
				StubServer.send(exchange, json, snsSignup(network, p));
			} else if (path.endsWith("/formlet/externalPost.jhtml")) {
				StubServer.send(exchange, "text/plain", newsletter(p));
			} else {
				StubServer.send(exchange, 404, "text/plain", new byte[0]);
			}
		}
	}

	private String login(Map<String, String> p) {
		Member m = byEmail.get(key(p.get("m_email")));
		if (m == null || m.password == null || !m.password.equals(p.get("m_password"))) {
			return errors("notAuthenticated");
		}
		return memberXml(m);
	}

	private String register(Map<String, String> p) {
		String email = key(p.get("email"));
		String password = p.get("password");
		if (!EMAIL.matcher(email).matches()) {
			return errors("member.emailAddress.invalid");
		}
		if (byEmail.containsKey(email)) {
			return errors("member.emailAddress.duplicate");
		}
		if (password == null || password.length() < 6 || password.length() > 20) {
			return errors("member.password.invalidLength");
		}
		String date = babyDate(p.get("babies[0].year"), p.get("babies[0].month"), p.get("babies[0].day"), 0);
		if (date == null) {
			return errors("member.birthDate.missingRequired");
		}
		Member m = newMember(email, date);
		m.password = password;
		return memberXml(m);
	}

	private String sync(Map<String, String> p) {
		Member m = byToken.get(p.get("authToken"));
		if (m == null) {
			return errors("notAuthenticated");
		}
		for (String item : split(p.get("deleteNames"))) {
			m.names.remove(item.split("-")[0]);
		}
		for (String item : split(p.get("addNames"))) {
			String[] nameGender = item.split("-");
			m.names.put(nameGender[0], nameGender.length > 1 ? nameGender[1] : "BOTH");
		}
		return memberXml(m);
	}

	private String snsLogin(String network, Map<String, String> p) {
		String code = p.get("authorizationCode");
		if (code == null || code.isEmpty()) {
			return status("1000", null);
		}
		Member m = bySns.get(network + ":" + code);
		if (m != null) {
			return status("200", Collections.<String, Object>singletonMap("member", memberJson(m)));
		}
		String authenticationCode = letters(24);
		pending.put(authenticationCode, network + ":" + code);
		return status("2020", Collections.<String, Object>singletonMap("authenticationCode", authenticationCode));
	}

	private String snsSignup(String network, Map<String, String> p) {
		String authenticationCode = p.get("authenticationCode");
		String code = p.get("authorizationCode");
		if (authenticationCode == null || authenticationCode.isEmpty() || code == null || code.isEmpty()) {
			return status("1000", null);
		}
		String sns = network + ":" + code;
		if (!sns.equals(pending.get(authenticationCode))) {
			return status("2000", null);
		}
		String email = key(p.get("email"));
		if (!EMAIL.matcher(email).matches()) {
			return status("2003", null);
		}
		if (byEmail.containsKey(email)) {
			return status("1003", null);
		}
		String[] ymd = (p.get("referenceDate") == null ? "" : p.get("referenceDate")).split("-", -1);
		String date = ymd.length == 3 ? babyDate(ymd[0], ymd[1], ymd[2], 1) : null;
		if (date == null) {
			return status("2006", null);
		}
		pending.remove(authenticationCode);
		Member m = newMember(email, date);
		bySns.put(sns, m);
		return status("200", Collections.<String, Object>singletonMap("member", memberJson(m)));
	}

	private String newsletter(Map<String, String> p) {
		String email = key(p.get("email"));
		if (!EMAIL.matcher(email).matches()) {
			return "INVALID_EMAIL";
		}
		if (isEmpty(p.get("year")) || isEmpty(p.get("month")) || isEmpty(p.get("day"))) {
			return "MISSING_DATE";
		}
		if (babyDate(p.get("year"), p.get("month"), p.get("day"), 1) == null) {
			return "INVALID_DATE";
		}
		return subscribers.add(email) ? "Success" : "Duplicate";
	}

	private static Member newMember(String email, String birthDate) {
		Member m = new Member();
		m.email = email;
		m.birthDate = birthDate;
		m.token = letters(32);
		m.id = letters(12);
		byEmail.put(email, m);
		byToken.put(m.token, m);
		return m;
	}

	/** The date as yyyy-MM-dd when it is a real date from one year back to nine months ahead, else null. */
	private static String babyDate(String year, String month, String day, int monthBase) {
		try {
			Calendar date = Calendar.getInstance();
			date.setLenient(false);
			date.clear();
			date.set(Integer.parseInt(year.trim()), Integer.parseInt(month.trim()) - monthBase, Integer.parseInt(day.trim()));
			date.getTime();
			Calendar from = Calendar.getInstance();
			from.add(Calendar.YEAR, -1);
			Calendar to = Calendar.getInstance();
			to.add(Calendar.MONTH, 9);
			if (date.before(from) || date.after(to)) {
				return null;
			}
			return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(date.getTime());
		} catch (RuntimeException e) {
			return null;
		}
	}

	private static String memberXml(Member m) {
		StringBuilder names = new StringBuilder();
		for (Map.Entry<String, String> e : m.names.entrySet()) {
			names.append(names.length() > 0 ? ";" : "").append(e.getKey()).append('-').append(e.getValue());
		}
		return "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<member><authToken>" + m.token
				+ "</authToken><bcMemberId>" + m.id + "</bcMemberId><birthDate>" + m.birthDate
				+ "</birthDate><babyNamingCandidateName>" + names + "</babyNamingCandidateName></member>";
	}

	private static Map<String, Object> memberJson(Member m) {
		Map<String, Object> member = new LinkedHashMap<>();
		member.put("authToken", m.token);
		member.put("memberId", m.id);
		member.put("emailAddress", m.email);
		member.put("babies", Collections.singletonList(Collections.singletonMap("birthDate", m.birthDate)));
		return member;
	}

	private static String errors(String code) {
		return "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<errors><error><code>" + code + "</code></error></errors>";
	}

	private static String status(String status, Map<String, Object> payload) {
		Map<String, Object> answer = new LinkedHashMap<>();
		answer.put("status", status);
		if (payload != null) {
			answer.put("payload", payload);
		}
		return new Gson().toJson(answer);
	}

	private static String[] split(String names) {
		return isEmpty(names) ? new String[0] : names.split(";");
	}

	private static String key(String email) {
		return email == null ? "" : email.trim().toLowerCase(Locale.US);
	}

	private static boolean isEmpty(String s) {
		return s == null || s.trim().isEmpty();
	}

	private static String letters(int n) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < n; i++) {
			sb.append((char) ('a' + RANDOM.nextInt(26)));
		}
		return sb.toString();
	}
}
