/*
 * Looks up double names suited to a zodiac sign by matching the shuxiang column exactly; the four
 * named methods each pass a fixed sign.
 */
package com.fenvetix.cnbabynames.dao;

import android.content.Context;

import java.util.List;

public class ShuXiangDao {

	private NameDao dao;

	/*
	 * 查询适合各生肖宝宝的双名
	 */
	public ShuXiangDao(Context context) {
		dao = new NameDao(context);
	}

	public List<String> queryShuXiangWord(String shuxiang) {
		// A sign with no rows yields an empty list, not null.
		return dao.query("select name from shuxiangName where shuxiang=?", new String[] { shuxiang });
	}

	public List<String> querySheepWord() {
		return queryShuXiangWord("羊");
	}

	public List<String> queryHorseWord() {
		return queryShuXiangWord("马");
	}

	public List<String> queryDragonWord() {
		return queryShuXiangWord("龙");
	}

	public List<String> querySnakeWord() {
		return queryShuXiangWord("蛇");
	}
}
