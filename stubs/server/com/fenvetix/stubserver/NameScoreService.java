/*
 * Stand-in for the name-score service of www.qimingtong.com that NameContentActivity asks:
 * GET /www.qimingtong.com/test4bbzxapp.do/<$-hex code points of the full name><1 boy, 0 otherwise>/<yyyyMMddHH00 or empty>.
 * It decodes the name, gives each character a stroke count by a simple rule of its own, forms the
 * five grids (tian, ren, di, wai, zong) by the usual sums (the first character is the surname, the
 * first two when the name has four), and answers the JSON the screen reads: the scores (scoreWuxing
 * only when a birth time is given), the grids, their *Des and *Yun texts, trd, rd, tr and rw.
 */
package com.fenvetix.stubserver;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class NameScoreService implements HttpHandler {

	private static final String[] ELEMENTS = { "木", "火", "土", "金", "水" };
	// 81 数理中的吉数
	private static final List<Integer> LUCKY = Arrays.asList(1, 3, 5, 6, 7, 8, 11, 13, 15, 16, 17, 18, 21, 23,
			24, 25, 29, 31, 32, 33, 35, 37, 39, 41, 45, 47, 48, 52, 57, 61, 63, 65, 67, 68, 81);

	@Override
	public void handle(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		String[] parts = path.substring(exchange.getHttpContext().getPath().length()).split("/", -1);
		String code = parts[0];
		String time = parts.length > 1 ? parts[1] : "";
		if (code.length() < 2 || code.charAt(0) != '$' || !time.matches("|\\d{12}")) {
			StubServer.send(exchange, 400, "text/plain", new byte[0]);
			return;
		}
		StringBuilder name = new StringBuilder();
		try {
			for (String hex : code.substring(1, code.length() - 1).split("\\$")) {
				name.appendCodePoint(Integer.parseInt(hex, 16));
			}
		} catch (NumberFormatException e) {
			StubServer.send(exchange, 400, "text/plain", new byte[0]);
			return;
		}
		StubServer.send(exchange, "application/json", new Gson().toJson(score(name.toString(), time)));
	}

	/** The service's answer for a full name and a birth time (yyyyMMddHH00 or empty). */
	static Map<String, String> score(String name, String time) {
		int split = name.length() >= 4 ? 2 : 1;
		int[] s = new int[name.length()];
		int zong = 0;
		for (int i = 0; i < s.length; i++) {
			s[i] = strokes(name.charAt(i));
			zong += s[i];
		}
		int surname = 0;
		for (int i = 0; i < split; i++) {
			surname += s[i];
		}
		int given = zong - surname;
		int givenLength = s.length - split;
		int tian = surname + (split == 1 ? 1 : 0);
		int ren = s[split - 1] + (givenLength > 0 ? s[split] : 0);
		int di = given + (givenLength <= 1 ? 1 : 0);
		int wai = zong - ren + (split == 1 ? 1 : 0) + (givenLength <= 1 ? 1 : 0);

		int[] lucky = { lucky(ren), lucky(di), lucky(wai), lucky(zong) };
		int scoreWuge = 60 + 8 * (lucky[0] + lucky[1] + lucky[2] + lucky[3])
				+ (good(element(tian), element(ren)) ? 4 : 0) + (good(element(ren), element(di)) ? 4 : 0);

		Map<String, String> r = new LinkedHashMap<>();
		r.put("value", name);
		r.put("scoreWuge", String.valueOf(scoreWuge));
		if (time.length() > 0) {
			int scoreWuxing = scoreWuxing(time, s, split);
			r.put("scoreWuxing", String.valueOf(scoreWuxing));
			r.put("scoreTotal", String.valueOf((scoreWuge + scoreWuxing + 1) / 2));
		} else {
			r.put("scoreTotal", String.valueOf(scoreWuge));
		}
		r.put("tian", String.valueOf(tian));
		r.put("ren", String.valueOf(ren));
		r.put("di", String.valueOf(di));
		r.put("wai", String.valueOf(wai));
		r.put("zong", String.valueOf(zong));
		r.put("tianDes", "天格是祖先留下来的，对人生影响不大。" + grid("天格", tian));
		r.put("diDes", "地格又称前运，影响中年以前的运势。" + grid("地格", di));
		r.put("renDes", "人格又称主运，是姓名的中心，影响一生的命运。" + grid("人格", ren));
		r.put("waiDes", "外格又称副运，影响人际关系和社交能力。" + grid("外格", wai));
		r.put("zongDes", "总格又称后运，影响中年以后的运势。" + grid("总格", zong));
		r.put("renYun", yun("人格", ren));
		r.put("diYun", yun("地格", di));
		r.put("waiYun", yun("外格", wai));
		r.put("zongYun", yun("总格", zong));
		r.put("trd", "天格" + ELEMENTS[element(tian)] + "、人格" + ELEMENTS[element(ren)] + "、地格" + ELEMENTS[element(di)]
				+ "：" + (good(element(tian), element(ren)) && good(element(ren), element(di))
						? "三才配置相宜，身心健康，容易成功。" : "三才配置欠佳，宜修身养性，稳步发展。"));
		r.put("rd", relation("人格", ren, "地格", di) + (good(element(ren), element(di))
				? "基础稳固，家庭和睦，身心安泰。" : "基础不稳，境遇易有变动。"));
		r.put("tr", relation("天格", tian, "人格", ren) + (good(element(tian), element(ren))
				? "容易成功，发展顺利。" : "成功多有阻碍，须加倍努力。"));
		r.put("rw", relation("人格", ren, "外格", wai) + (good(element(ren), element(wai))
				? "人缘好，易得朋友相助。" : "人际关系欠佳，宜多包容他人。"));
		return r;
	}

	/** 笔画：本服务自己的简单规则，由字的编码得出 1 到 24 画 */
	static int strokes(char c) {
		return (c % 24) + 1;
	}

	/** 数的五行：尾数 1、2 木，3、4 火，5、6 土，7、8 金，9、0 水 */
	static int element(int n) {
		return ((n + 9) % 10) / 2;
	}

	private static int lucky(int n) {
		return LUCKY.contains((n - 1) % 80 + 1) ? 1 : 0;
	}

	/** a 与 b 相同或相生为好 */
	private static boolean good(int a, int b) {
		return a == b || (a + 1) % 5 == b || (b + 1) % 5 == a;
	}

	private static String grid(String grid, int n) {
		return grid + n + "，五行属" + ELEMENTS[element(n)] + "，为" + (lucky(n) == 1 ? "吉" : "凶") + "数。";
	}

	private static String yun(String grid, int n) {
		return grid + n + (lucky(n) == 1 ? "为吉数：主顺利发展，事业有成，家庭和睦。" : "为凶数：主多波折，宜谨慎行事，以勤补拙。");
	}

	private static String relation(String na, int a, String nb, int b) {
		int ea = element(a);
		int eb = element(b);
		String r;
		if (ea == eb) {
			r = "同属" + ELEMENTS[ea];
		} else if ((ea + 1) % 5 == eb) {
			r = ELEMENTS[ea] + "生" + ELEMENTS[eb];
		} else if ((eb + 1) % 5 == ea) {
			r = ELEMENTS[eb] + "生" + ELEMENTS[ea];
		} else if ((ea + 2) % 5 == eb) {
			r = ELEMENTS[ea] + "克" + ELEMENTS[eb];
		} else {
			r = ELEMENTS[eb] + "克" + ELEMENTS[ea];
		}
		return na + "与" + nb + r + "，";
	}

	/**
	 * 五行评分：出生年的天干地支、月支和时支中缺少的五行，名中每个字（按笔画的五行）补上一个加 15 分
	 */
	private static int scoreWuxing(String time, int[] strokes, int split) {
		int year = Integer.parseInt(time.substring(0, 4));
		int month = Integer.parseInt(time.substring(4, 6));
		int hour = Integer.parseInt(time.substring(8, 10));
		// 地支的五行：子水 丑土 寅木 卯木 辰土 巳火 午火 未土 申金 酉金 戌土 亥水
		int[] branch = { 4, 2, 0, 0, 2, 1, 1, 2, 3, 3, 2, 4 };
		boolean[] present = new boolean[5];
		present[((year - 4) % 10 + 10) % 10 / 2] = true;
		present[branch[((year - 4) % 12 + 12) % 12]] = true;
		present[branch[(month + 1) % 12]] = true;
		present[branch[(hour + 1) / 2 % 12]] = true;
		int score = 70;
		for (int i = split; i < strokes.length; i++) {
			int e = element(strokes[i]);
			if (!present[e]) {
				present[e] = true;
				score += 15;
			}
		}
		return Math.min(score, 100);
	}
}
