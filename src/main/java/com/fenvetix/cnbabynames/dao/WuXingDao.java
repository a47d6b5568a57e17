/*
 * Finds names by five-element attribute. The element character is turned into its stored number,
 * which is then matched against the double-name and single-character tables.
 */
package com.fenvetix.cnbabynames.dao;

import android.content.Context;

import java.util.List;

public class WuXingDao {

	private NameDao dao;

	/*
	 * 查询五行（金木水火土）属性的双名和单字
	 */
	public WuXingDao(Context context) {
		dao = new NameDao(context);
	}

	/* 五行在库中的编号：1 金 2 木 3 水 4 火 5 土 */
	private String limerick(String wuxing) {
		// Example: "水" is at index 2, giving "3". A string that is not found gives indexOf -1, so
		// "0".
		return String.valueOf("金木水火土".indexOf(wuxing) + 1);
	}

	/* 含某五行属性字的双名 */
	public List<String> queryWuXingWord(String wuxing) {
		String l = limerick(wuxing);
		// A double name matches when either character has the element, so the same number is bound
		// to both placeholders.
		return dao.query("select doubleNM as name from doubleName where limerickOne=? or limerickTwo=?", new String[] { l, l });
	}

	/* 某五行属性的单字 */
	public List<String> queryWuXingSingleWord(String wuxing) {
		return dao.query("select signalNM as name from signalName where limerick=?", new String[] { limerick(wuxing) });
	}
}
