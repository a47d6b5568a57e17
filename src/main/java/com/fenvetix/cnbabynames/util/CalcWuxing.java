/*
 * Converts a Gregorian birth year, month, day and hour into a set of display strings. These are
 * the Gregorian date with its weekday, the date of the lunar new year, the stem-branch names of
 * the years on either side of it, the lunar date, the four pillars with their five elements and
 * directions, the missing elements and the zodiac animal. setymdh does all the work in one pass:
 * it walks per-decade lunar month tables counted from a base day in 1901 and stores the results in
 * ten string fields. The getters only read those fields, and clearResult sets them back to null.
 * As a Parcelable, the object carries just these ten strings in one fixed order, while every new
 * object rebuilds the lookup tables through its instance initializers.
 */
package com.fenvetix.cnbabynames.util;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

/**
 * 五行计算器<br>
 * 根据出生年月日时，推算公历、农历、春节、八字、五行缺失、方位与生肖。
 */
public class CalcWuxing implements Parcelable {

	/**
	 * Rebuilds an object from the ten result strings; a field added to writeToParcel must be read
	 * back here at the same position, or later fields get the wrong values.
	 */
	public static final Parcelable.Creator<CalcWuxing> CREATOR = new Parcelable.Creator<CalcWuxing>() {
		public CalcWuxing createFromParcel(Parcel source) {
			// Going through the constructor runs every instance initializer, so the lookup tables
			// are filled again even though the parcel holds none of them.
			CalcWuxing wuxing = new CalcWuxing();
			// 与 writeToParcel 的写入顺序一致
			wuxing.gongli = source.readString();
			wuxing.nongli = source.readString();
			wuxing.wuxingque = source.readString();
			wuxing.chunjie = source.readString();
			wuxing.chunjieqian = source.readString();
			wuxing.chunjiehou = source.readString();
			wuxing.bazi = source.readString();
			wuxing.wuxingis = source.readString();
			wuxing.fangwei = source.readString();
			wuxing.shengxiao = source.readString();
			return wuxing;
		}

		// Required by the Parcelable.Creator contract; returns an array of nulls of the requested
		// size.
		public CalcWuxing[] newArray(int size) {
			return new CalcWuxing[size];
		}
	};

	// ----干支与农历信息表----start----------------------------------
	// 天干
	private String[] stems = { "甲", "乙", "丙", "丁", "戊", "己", "庚", "辛", "壬",
			"癸" };
	// 地支
	private String[] branches = { "子", "丑", "寅", "卯", "辰", "巳", "午", "未", "申",
			"酉", "戌", "亥" };
	// 属相
	private String[] zodiacAnimals = { "鼠", "牛", "虎", "兔", "龙", "蛇", "马", "羊",
			"猴", "鸡", "狗", "猪" };
	// 五行
	private String[] elements = { "木", "火", "土", "金", "水" };
	// 方位
	private String[] directions = { "东", "南", "中", "西", "北" };
	// 数字
	private String[] chineseNumerals = new String[] { "一", "二", "三", "四", "五",
			"六", "七", "八", "九", "十", "十一", "十二", "十三", "十四", "十五", "十六",
			"十七", "十八", "十九", "二十", "廿一", "廿二", "廿三", "廿四", "廿五", "廿六",
			"廿七", "廿八", "廿九", "三十" };

	// 从1901年起每十年一张的农历月表，用来计算阴历；
	// 前120项为 monthDays 的下标，第120项为累计天数
	private int lunarInfo0[] = new int[121];
	{
		// Each entry indexes monthDays and describes either one lunar month or a month merged with
		// its leap month, so a leap month never takes a slot of its own; slots 0 to 119 are ten
		// lunar years of twelve slots. Entries not assigned here keep Java's default 0, which
		// selects a 29-day month.
		lunarInfo0[1] = 1;
		lunarInfo0[4] = 1;
		lunarInfo0[6] = 1;
		lunarInfo0[8] = 1;
		lunarInfo0[9] = 1;
		lunarInfo0[10] = 1;
		lunarInfo0[12] = 1;
		lunarInfo0[14] = 1;
		lunarInfo0[17] = 1;
		lunarInfo0[19] = 1;
		lunarInfo0[21] = 1;
		lunarInfo0[22] = 1;
		lunarInfo0[23] = 1;
		lunarInfo0[25] = 1;
		lunarInfo0[27] = 1;
		lunarInfo0[28] = 2;
		lunarInfo0[29] = 1;
		lunarInfo0[32] = 1;
		lunarInfo0[33] = 1;
		lunarInfo0[35] = 1;
		lunarInfo0[36] = 1;
		lunarInfo0[37] = 1;
		lunarInfo0[39] = 1;
		lunarInfo0[42] = 1;
		lunarInfo0[45] = 1;
		lunarInfo0[46] = 1;
		lunarInfo0[48] = 1;
		lunarInfo0[49] = 1;
		lunarInfo0[51] = 1;
		lunarInfo0[52] = 1;
		lunarInfo0[55] = 1;
		lunarInfo0[57] = 1;
		lunarInfo0[59] = 1;
		lunarInfo0[61] = 1;
		lunarInfo0[62] = 1;
		lunarInfo0[63] = 3;
		lunarInfo0[65] = 1;
		lunarInfo0[67] = 1;
		lunarInfo0[69] = 1;
		lunarInfo0[71] = 1;
		lunarInfo0[73] = 1;
		lunarInfo0[75] = 1;
		lunarInfo0[77] = 1;
		lunarInfo0[78] = 1;
		lunarInfo0[80] = 1;
		lunarInfo0[82] = 1;
		lunarInfo0[84] = 1;
		lunarInfo0[87] = 1;
		lunarInfo0[88] = 1;
		lunarInfo0[90] = 1;
		lunarInfo0[92] = 1;
		lunarInfo0[93] = 1;
		lunarInfo0[95] = 1;
		lunarInfo0[97] = 4;
		lunarInfo0[99] = 1;
		lunarInfo0[101] = 1;
		lunarInfo0[103] = 1;
		lunarInfo0[104] = 1;
		lunarInfo0[105] = 1;
		lunarInfo0[107] = 1;
		lunarInfo0[109] = 1;
		lunarInfo0[112] = 1;
		lunarInfo0[114] = 1;
		lunarInfo0[116] = 1;
		lunarInfo0[117] = 1;
		lunarInfo0[118] = 1;
		// Slot 120 is read as a running day total from the base day to the end of this table's
		// decade. setymdh starts decade tiao at lunarTables[tiao - 1][120] and searches for the
		// first table whose total exceeds the day offset, so these totals must grow from one table
		// to the next.
		lunarInfo0[120] = 3632;
	}
	/**
	 * Same layout as lunarInfo0 for the next decade; its slot 120 is read as a total that also
	 * counts the days of every earlier table.
	 */
	private int lunarInfo1[] = new int[121];
	{
		lunarInfo1[0] = 1;
		lunarInfo1[2] = 1;
		lunarInfo1[5] = 4;
		lunarInfo1[7] = 1;
		lunarInfo1[8] = 1;
		lunarInfo1[10] = 1;
		lunarInfo1[11] = 1;
		lunarInfo1[12] = 1;
		lunarInfo1[14] = 1;
		lunarInfo1[17] = 1;
		lunarInfo1[20] = 1;
		lunarInfo1[21] = 1;
		lunarInfo1[23] = 1;
		lunarInfo1[24] = 1;
		lunarInfo1[25] = 1;
		lunarInfo1[27] = 1;
		lunarInfo1[30] = 1;
		lunarInfo1[33] = 1;
		lunarInfo1[35] = 1;
		lunarInfo1[36] = 1;
		lunarInfo1[37] = 1;
		lunarInfo1[39] = 1;
		lunarInfo1[40] = 3;
		lunarInfo1[42] = 1;
		lunarInfo1[45] = 1;
		lunarInfo1[47] = 1;
		lunarInfo1[48] = 1;
		lunarInfo1[50] = 1;
		lunarInfo1[51] = 1;
		lunarInfo1[53] = 1;
		lunarInfo1[55] = 1;
		lunarInfo1[57] = 1;
		lunarInfo1[60] = 1;
		lunarInfo1[61] = 1;
		lunarInfo1[63] = 1;
		lunarInfo1[65] = 1;
		lunarInfo1[66] = 1;
		lunarInfo1[68] = 1;
		lunarInfo1[70] = 1;
		lunarInfo1[72] = 1;
		lunarInfo1[73] = 2;
		lunarInfo1[74] = 1;
		lunarInfo1[76] = 1;
		lunarInfo1[77] = 1;
		lunarInfo1[79] = 1;
		lunarInfo1[80] = 1;
		lunarInfo1[82] = 1;
		lunarInfo1[84] = 1;
		lunarInfo1[87] = 1;
		lunarInfo1[89] = 1;
		lunarInfo1[91] = 1;
		lunarInfo1[92] = 1;
		lunarInfo1[94] = 1;
		lunarInfo1[95] = 1;
		lunarInfo1[97] = 1;
		lunarInfo1[100] = 1;
		lunarInfo1[102] = 3;
		lunarInfo1[103] = 1;
		lunarInfo1[105] = 1;
		lunarInfo1[106] = 1;
		lunarInfo1[107] = 1;
		lunarInfo1[109] = 1;
		lunarInfo1[112] = 1;
		lunarInfo1[115] = 1;
		lunarInfo1[117] = 1;
		lunarInfo1[118] = 1;
		lunarInfo1[119] = 1;
		lunarInfo1[120] = 7294;
	}
	private int lunarInfo2[] = new int[121];
	{
		lunarInfo2[0] = 1;
		lunarInfo2[2] = 1;
		lunarInfo2[5] = 1;
		lunarInfo2[8] = 1;
		lunarInfo2[10] = 1;
		lunarInfo2[11] = 1;
		lunarInfo2[12] = 1;
		lunarInfo2[14] = 1;
		lunarInfo2[15] = 1;
		lunarInfo2[16] = 2;
		lunarInfo2[17] = 1;
		lunarInfo2[20] = 1;
		lunarInfo2[22] = 1;
		lunarInfo2[23] = 1;
		lunarInfo2[25] = 1;
		lunarInfo2[26] = 1;
		lunarInfo2[28] = 1;
		lunarInfo2[30] = 1;
		lunarInfo2[33] = 1;
		lunarInfo2[35] = 1;
		lunarInfo2[37] = 1;
		lunarInfo2[38] = 1;
		lunarInfo2[40] = 1;
		lunarInfo2[41] = 1;
		lunarInfo2[43] = 1;
		lunarInfo2[45] = 1;
		lunarInfo2[48] = 1;
		lunarInfo2[50] = 1;
		lunarInfo2[51] = 3;
		lunarInfo2[52] = 1;
		lunarInfo2[54] = 1;
		lunarInfo2[55] = 1;
		lunarInfo2[57] = 1;
		lunarInfo2[59] = 1;
		lunarInfo2[62] = 1;
		lunarInfo2[64] = 1;
		lunarInfo2[66] = 1;
		lunarInfo2[67] = 1;
		lunarInfo2[69] = 1;
		lunarInfo2[70] = 1;
		lunarInfo2[72] = 1;
		lunarInfo2[75] = 1;
		lunarInfo2[77] = 1;
		lunarInfo2[79] = 1;
		lunarInfo2[81] = 1;
		lunarInfo2[82] = 1;
		lunarInfo2[83] = 1;
		lunarInfo2[85] = 4;
		lunarInfo2[87] = 1;
		lunarInfo2[90] = 1;
		lunarInfo2[92] = 1;
		lunarInfo2[93] = 1;
		lunarInfo2[94] = 1;
		lunarInfo2[95] = 1;
		lunarInfo2[97] = 1;
		lunarInfo2[100] = 1;
		lunarInfo2[103] = 1;
		lunarInfo2[105] = 1;
		lunarInfo2[106] = 1;
		lunarInfo2[107] = 1;
		lunarInfo2[109] = 1;
		lunarInfo2[110] = 1;
		lunarInfo2[113] = 4;
		lunarInfo2[115] = 1;
		lunarInfo2[117] = 1;
		lunarInfo2[118] = 1;
		lunarInfo2[120] = 10955;
	}
	private int lunarInfo3[] = new int[121];
	{
		lunarInfo3[0] = 1;
		lunarInfo3[1] = 1;
		lunarInfo3[3] = 1;
		lunarInfo3[5] = 1;
		lunarInfo3[8] = 1;
		lunarInfo3[10] = 1;
		lunarInfo3[12] = 1;
		lunarInfo3[13] = 1;
		lunarInfo3[14] = 1;
		lunarInfo3[16] = 1;
		lunarInfo3[18] = 1;
		lunarInfo3[21] = 1;
		lunarInfo3[23] = 1;
		lunarInfo3[25] = 1;
		lunarInfo3[26] = 1;
		lunarInfo3[28] = 5;
		lunarInfo3[30] = 1;
		lunarInfo3[32] = 1;
		lunarInfo3[35] = 1;
		lunarInfo3[37] = 1;
		lunarInfo3[39] = 1;
		lunarInfo3[40] = 1;
		lunarInfo3[42] = 1;
		lunarInfo3[44] = 1;
		lunarInfo3[45] = 1;
		lunarInfo3[47] = 1;
		lunarInfo3[50] = 1;
		lunarInfo3[52] = 1;
		lunarInfo3[54] = 1;
		lunarInfo3[55] = 1;
		lunarInfo3[57] = 1;
		lunarInfo3[58] = 1;
		lunarInfo3[60] = 1;
		lunarInfo3[62] = 3;
		lunarInfo3[65] = 1;
		lunarInfo3[66] = 1;
		lunarInfo3[68] = 1;
		lunarInfo3[69] = 1;
		lunarInfo3[70] = 1;
		lunarInfo3[72] = 1;
		lunarInfo3[75] = 1;
		lunarInfo3[78] = 1;
		lunarInfo3[80] = 1;
		lunarInfo3[81] = 1;
		lunarInfo3[82] = 1;
		lunarInfo3[84] = 1;
		lunarInfo3[85] = 1;
		lunarInfo3[88] = 1;
		lunarInfo3[90] = 3;
		lunarInfo3[92] = 1;
		lunarInfo3[93] = 1;
		lunarInfo3[95] = 1;
		lunarInfo3[96] = 1;
		lunarInfo3[97] = 1;
		lunarInfo3[100] = 1;
		lunarInfo3[103] = 1;
		lunarInfo3[105] = 1;
		lunarInfo3[107] = 1;
		lunarInfo3[108] = 1;
		lunarInfo3[109] = 1;
		lunarInfo3[111] = 1;
		lunarInfo3[113] = 1;
		lunarInfo3[116] = 1;
		lunarInfo3[118] = 1;
		lunarInfo3[120] = 14587;
	}
	private int lunarInfo4[] = new int[121];
	{
		lunarInfo4[0] = 1;
		lunarInfo4[1] = 1;
		lunarInfo4[3] = 1;
		lunarInfo4[4] = 1;
		lunarInfo4[5] = 3;
		lunarInfo4[8] = 1;
		lunarInfo4[10] = 1;
		lunarInfo4[12] = 1;
		lunarInfo4[14] = 1;
		lunarInfo4[15] = 1;
		lunarInfo4[17] = 1;
		lunarInfo4[19] = 1;
		lunarInfo4[21] = 1;
		lunarInfo4[23] = 1;
		lunarInfo4[25] = 1;
		lunarInfo4[27] = 1;
		lunarInfo4[29] = 1;
		lunarInfo4[30] = 1;
		lunarInfo4[32] = 1;
		lunarInfo4[34] = 1;
		lunarInfo4[36] = 1;
		lunarInfo4[38] = 1;
		lunarInfo4[39] = 3;
		lunarInfo4[41] = 1;
		lunarInfo4[43] = 1;
		lunarInfo4[44] = 1;
		lunarInfo4[46] = 1;
		lunarInfo4[47] = 1;
		lunarInfo4[50] = 1;
		lunarInfo4[53] = 1;
		lunarInfo4[55] = 1;
		lunarInfo4[56] = 1;
		lunarInfo4[57] = 1;
		lunarInfo4[59] = 1;
		lunarInfo4[60] = 1;
		lunarInfo4[63] = 1;
		lunarInfo4[66] = 1;
		lunarInfo4[68] = 1;
		lunarInfo4[69] = 1;
		lunarInfo4[71] = 1;
		lunarInfo4[72] = 1;
		lunarInfo4[73] = 4;
		lunarInfo4[75] = 1;
		lunarInfo4[78] = 1;
		lunarInfo4[80] = 1;
		lunarInfo4[82] = 1;
		lunarInfo4[83] = 1;
		lunarInfo4[84] = 1;
		lunarInfo4[86] = 1;
		lunarInfo4[88] = 1;
		lunarInfo4[91] = 1;
		lunarInfo4[93] = 1;
		lunarInfo4[95] = 1;
		lunarInfo4[96] = 1;
		lunarInfo4[98] = 1;
		lunarInfo4[99] = 1;
		lunarInfo4[101] = 1;
		lunarInfo4[102] = 2;
		lunarInfo4[103] = 1;
		lunarInfo4[105] = 1;
		lunarInfo4[107] = 1;
		lunarInfo4[109] = 1;
		lunarInfo4[110] = 1;
		lunarInfo4[112] = 1;
		lunarInfo4[113] = 1;
		lunarInfo4[116] = 1;
		lunarInfo4[118] = 1;
		lunarInfo4[120] = 18249;
	}
	private int lunarInfo5[] = new int[121];
	{
		lunarInfo5[0] = 1;
		lunarInfo5[2] = 1;
		lunarInfo5[3] = 1;
		lunarInfo5[5] = 1;
		lunarInfo5[7] = 1;
		lunarInfo5[9] = 1;
		lunarInfo5[11] = 1;
		lunarInfo5[13] = 1;
		lunarInfo5[15] = 1;
		lunarInfo5[16] = 3;
		lunarInfo5[18] = 1;
		lunarInfo5[19] = 1;
		lunarInfo5[21] = 1;
		lunarInfo5[23] = 1;
		lunarInfo5[25] = 1;
		lunarInfo5[28] = 1;
		lunarInfo5[29] = 1;
		lunarInfo5[31] = 1;
		lunarInfo5[32] = 1;
		lunarInfo5[34] = 1;
		lunarInfo5[36] = 1;
		lunarInfo5[38] = 1;
		lunarInfo5[41] = 1;
		lunarInfo5[43] = 1;
		lunarInfo5[44] = 1;
		lunarInfo5[46] = 1;
		lunarInfo5[47] = 1;
		lunarInfo5[49] = 1;
		lunarInfo5[50] = 3;
		lunarInfo5[53] = 1;
		lunarInfo5[55] = 1;
		lunarInfo5[57] = 1;
		lunarInfo5[58] = 1;
		lunarInfo5[59] = 1;
		lunarInfo5[61] = 1;
		lunarInfo5[63] = 1;
		lunarInfo5[66] = 1;
		lunarInfo5[68] = 1;
		lunarInfo5[70] = 1;
		lunarInfo5[71] = 1;
		lunarInfo5[72] = 1;
		lunarInfo5[74] = 1;
		lunarInfo5[76] = 1;
		lunarInfo5[79] = 4;
		lunarInfo5[80] = 1;
		lunarInfo5[82] = 1;
		lunarInfo5[84] = 1;
		lunarInfo5[85] = 1;
		lunarInfo5[86] = 1;
		lunarInfo5[88] = 1;
		lunarInfo5[91] = 1;
		lunarInfo5[93] = 1;
		lunarInfo5[95] = 1;
		lunarInfo5[97] = 1;
		lunarInfo5[98] = 1;
		lunarInfo5[100] = 1;
		lunarInfo5[102] = 1;
		lunarInfo5[104] = 1;
		lunarInfo5[106] = 1;
		lunarInfo5[108] = 1;
		lunarInfo5[110] = 1;
		lunarInfo5[112] = 1;
		lunarInfo5[113] = 4;
		lunarInfo5[114] = 1;
		lunarInfo5[116] = 1;
		lunarInfo5[118] = 1;
		lunarInfo5[120] = 21911;
	}
	private int lunarInfo6[] = new int[121];
	{
		lunarInfo6[0] = 1;
		lunarInfo6[2] = 1;
		lunarInfo6[4] = 1;
		lunarInfo6[6] = 1;
		lunarInfo6[7] = 1;
		lunarInfo6[9] = 1;
		lunarInfo6[11] = 1;
		lunarInfo6[13] = 1;
		lunarInfo6[16] = 1;
		lunarInfo6[18] = 1;
		lunarInfo6[19] = 1;
		lunarInfo6[21] = 1;
		lunarInfo6[22] = 1;
		lunarInfo6[24] = 1;
		lunarInfo6[26] = 1;
		lunarInfo6[27] = 2;
		lunarInfo6[28] = 1;
		lunarInfo6[30] = 1;
		lunarInfo6[32] = 1;
		lunarInfo6[33] = 1;
		lunarInfo6[34] = 1;
		lunarInfo6[36] = 1;
		lunarInfo6[38] = 1;
		lunarInfo6[41] = 1;
		lunarInfo6[43] = 1;
		lunarInfo6[45] = 1;
		lunarInfo6[46] = 1;
		lunarInfo6[47] = 1;
		lunarInfo6[49] = 1;
		lunarInfo6[51] = 1;
		lunarInfo6[54] = 1;
		lunarInfo6[57] = 1;
		lunarInfo6[58] = 1;
		lunarInfo6[60] = 1;
		lunarInfo6[61] = 1;
		lunarInfo6[62] = 4;
		lunarInfo6[63] = 1;
		lunarInfo6[66] = 1;
		lunarInfo6[69] = 1;
		lunarInfo6[70] = 1;
		lunarInfo6[72] = 1;
		lunarInfo6[73] = 1;
		lunarInfo6[75] = 1;
		lunarInfo6[76] = 1;
		lunarInfo6[79] = 1;
		lunarInfo6[81] = 1;
		lunarInfo6[83] = 1;
		lunarInfo6[85] = 1;
		lunarInfo6[87] = 1;
		lunarInfo6[88] = 1;
		lunarInfo6[90] = 4;
		lunarInfo6[91] = 1;
		lunarInfo6[93] = 1;
		lunarInfo6[95] = 1;
		lunarInfo6[97] = 1;
		lunarInfo6[99] = 1;
		lunarInfo6[101] = 1;
		lunarInfo6[102] = 1;
		lunarInfo6[104] = 1;
		lunarInfo6[106] = 1;
		lunarInfo6[108] = 1;
		lunarInfo6[111] = 1;
		lunarInfo6[113] = 1;
		lunarInfo6[114] = 1;
		lunarInfo6[116] = 1;
		lunarInfo6[117] = 1;
		lunarInfo6[119] = 1;
		lunarInfo6[120] = 25544;
	}
	private int lunarInfo7[] = new int[121];
	{
		lunarInfo7[1] = 1;
		lunarInfo7[4] = 4;
		lunarInfo7[5] = 1;
		lunarInfo7[7] = 1;
		lunarInfo7[8] = 1;
		lunarInfo7[9] = 1;
		lunarInfo7[11] = 1;
		lunarInfo7[13] = 1;
		lunarInfo7[16] = 1;
		lunarInfo7[18] = 1;
		lunarInfo7[20] = 1;
		lunarInfo7[21] = 1;
		lunarInfo7[23] = 1;
		lunarInfo7[24] = 1;
		lunarInfo7[26] = 1;
		lunarInfo7[29] = 1;
		lunarInfo7[32] = 1;
		lunarInfo7[33] = 1;
		lunarInfo7[35] = 1;
		lunarInfo7[36] = 1;
		lunarInfo7[37] = 1;
		lunarInfo7[39] = 4;
		lunarInfo7[41] = 1;
		lunarInfo7[44] = 1;
		lunarInfo7[45] = 1;
		lunarInfo7[47] = 1;
		lunarInfo7[48] = 1;
		lunarInfo7[49] = 1;
		lunarInfo7[51] = 1;
		lunarInfo7[54] = 1;
		lunarInfo7[57] = 1;
		lunarInfo7[59] = 1;
		lunarInfo7[60] = 1;
		lunarInfo7[61] = 1;
		lunarInfo7[63] = 1;
		lunarInfo7[65] = 1;
		lunarInfo7[67] = 4;
		lunarInfo7[69] = 1;
		lunarInfo7[71] = 1;
		lunarInfo7[72] = 1;
		lunarInfo7[74] = 1;
		lunarInfo7[75] = 1;
		lunarInfo7[77] = 1;
		lunarInfo7[79] = 1;
		lunarInfo7[81] = 1;
		lunarInfo7[84] = 1;
		lunarInfo7[86] = 1;
		lunarInfo7[87] = 1;
		lunarInfo7[89] = 1;
		lunarInfo7[90] = 1;
		lunarInfo7[92] = 1;
		lunarInfo7[94] = 1;
		lunarInfo7[96] = 1;
		lunarInfo7[99] = 1;
		lunarInfo7[101] = 5;
		lunarInfo7[103] = 1;
		lunarInfo7[104] = 1;
		lunarInfo7[106] = 1;
		lunarInfo7[108] = 1;
		lunarInfo7[111] = 1;
		lunarInfo7[113] = 1;
		lunarInfo7[115] = 1;
		lunarInfo7[116] = 1;
		lunarInfo7[118] = 1;
		lunarInfo7[119] = 1;
		lunarInfo7[120] = 29206;
	}
	private int lunarInfo8[] = new int[121];
	{
		lunarInfo8[1] = 1;
		lunarInfo8[4] = 1;
		lunarInfo8[7] = 1;
		lunarInfo8[8] = 1;
		lunarInfo8[10] = 1;
		lunarInfo8[11] = 1;
		lunarInfo8[12] = 1;
		lunarInfo8[14] = 1;
		lunarInfo8[15] = 2;
		lunarInfo8[16] = 1;
		lunarInfo8[19] = 1;
		lunarInfo8[21] = 1;
		lunarInfo8[22] = 1;
		lunarInfo8[23] = 1;
		lunarInfo8[24] = 1;
		lunarInfo8[26] = 1;
		lunarInfo8[29] = 1;
		lunarInfo8[32] = 1;
		lunarInfo8[34] = 1;
		lunarInfo8[35] = 1;
		lunarInfo8[36] = 1;
		lunarInfo8[38] = 1;
		lunarInfo8[39] = 1;
		lunarInfo8[42] = 1;
		lunarInfo8[45] = 4;
		lunarInfo8[46] = 1;
		lunarInfo8[47] = 1;
		lunarInfo8[49] = 1;
		lunarInfo8[50] = 1;
		lunarInfo8[52] = 1;
		lunarInfo8[54] = 1;
		lunarInfo8[57] = 1;
		lunarInfo8[59] = 1;
		lunarInfo8[61] = 1;
		lunarInfo8[62] = 1;
		lunarInfo8[64] = 1;
		lunarInfo8[65] = 1;
		lunarInfo8[67] = 1;
		lunarInfo8[69] = 1;
		lunarInfo8[72] = 1;
		lunarInfo8[74] = 1;
		lunarInfo8[76] = 1;
		lunarInfo8[77] = 4;
		lunarInfo8[78] = 1;
		lunarInfo8[79] = 1;
		lunarInfo8[81] = 1;
		lunarInfo8[84] = 1;
		lunarInfo8[86] = 1;
		lunarInfo8[88] = 1;
		lunarInfo8[90] = 1;
		lunarInfo8[91] = 1;
		lunarInfo8[93] = 1;
		lunarInfo8[94] = 1;
		lunarInfo8[96] = 1;
		lunarInfo8[99] = 1;
		lunarInfo8[101] = 1;
		lunarInfo8[103] = 1;
		lunarInfo8[105] = 1;
		lunarInfo8[106] = 1;
		lunarInfo8[107] = 1;
		lunarInfo8[109] = 1;
		lunarInfo8[112] = 4;
		lunarInfo8[114] = 1;
		lunarInfo8[116] = 1;
		lunarInfo8[117] = 1;
		lunarInfo8[118] = 1;
		lunarInfo8[119] = 1;
		lunarInfo8[120] = 32868;
	}
	private int lunarInfo9[] = new int[121];
	{
		lunarInfo9[1] = 1;
		lunarInfo9[4] = 1;
		lunarInfo9[7] = 1;
		lunarInfo9[9] = 1;
		lunarInfo9[10] = 1;
		lunarInfo9[11] = 1;
		lunarInfo9[13] = 1;
		lunarInfo9[14] = 1;
		lunarInfo9[17] = 1;
		lunarInfo9[20] = 1;
		lunarInfo9[22] = 1;
		lunarInfo9[23] = 1;
		lunarInfo9[25] = 1;
		lunarInfo9[26] = 4;
		lunarInfo9[27] = 1;
		lunarInfo9[29] = 1;
		lunarInfo9[32] = 1;
		lunarInfo9[34] = 1;
		lunarInfo9[36] = 1;
		lunarInfo9[37] = 1;
		lunarInfo9[38] = 1;
		lunarInfo9[40] = 1;
		lunarInfo9[42] = 1;
		lunarInfo9[45] = 1;
		lunarInfo9[47] = 1;
		lunarInfo9[49] = 1;
		lunarInfo9[50] = 1;
		lunarInfo9[52] = 1;
		lunarInfo9[54] = 1;
		lunarInfo9[55] = 4;
		lunarInfo9[57] = 1;
		lunarInfo9[59] = 1;
		lunarInfo9[61] = 1;
		lunarInfo9[63] = 1;
		lunarInfo9[64] = 1;
		lunarInfo9[66] = 1;
		lunarInfo9[68] = 1;
		lunarInfo9[69] = 1;
		lunarInfo9[72] = 1;
		lunarInfo9[74] = 1;
		lunarInfo9[76] = 1;
		lunarInfo9[78] = 1;
		lunarInfo9[79] = 1;
		lunarInfo9[81] = 1;
		lunarInfo9[82] = 1;
		lunarInfo9[84] = 1;
		lunarInfo9[87] = 1;
		lunarInfo9[88] = 2;
		lunarInfo9[89] = 1;
		lunarInfo9[90] = 1;
		lunarInfo9[92] = 1;
		lunarInfo9[93] = 1;
		lunarInfo9[95] = 1;
		lunarInfo9[96] = 1;
		lunarInfo9[99] = 1;
		lunarInfo9[102] = 1;
		lunarInfo9[104] = 1;
		lunarInfo9[105] = 1;
		lunarInfo9[106] = 1;
		lunarInfo9[108] = 1;
		lunarInfo9[109] = 1;
		lunarInfo9[112] = 1;
		lunarInfo9[115] = 1;
		lunarInfo9[117] = 1;
		lunarInfo9[118] = 1;
		lunarInfo9[120] = 36499;
	}
	private int lunarInfo10[] = new int[121];
	{
		lunarInfo10[0] = 1;
		lunarInfo10[1] = 1;
		lunarInfo10[3] = 4;
		lunarInfo10[4] = 1;
		lunarInfo10[7] = 1;
		lunarInfo10[9] = 1;
		lunarInfo10[11] = 1;
		lunarInfo10[12] = 1;
		lunarInfo10[13] = 1;
		lunarInfo10[15] = 1;
		lunarInfo10[17] = 1;
		lunarInfo10[20] = 1;
		lunarInfo10[22] = 1;
		lunarInfo10[24] = 1;
		lunarInfo10[25] = 1;
		lunarInfo10[27] = 1;
		lunarInfo10[28] = 1;
		lunarInfo10[30] = 1;
		lunarInfo10[33] = 1;
		lunarInfo10[35] = 1;
		lunarInfo10[37] = 4;
		lunarInfo10[38] = 1;
		lunarInfo10[39] = 1;
		lunarInfo10[41] = 1;
		lunarInfo10[43] = 1;
		lunarInfo10[45] = 1;
		lunarInfo10[47] = 1;
		lunarInfo10[49] = 1;
		lunarInfo10[51] = 1;
		lunarInfo10[53] = 1;
		lunarInfo10[54] = 1;
		lunarInfo10[56] = 1;
		lunarInfo10[58] = 1;
		lunarInfo10[60] = 1;
		lunarInfo10[62] = 1;
		lunarInfo10[64] = 1;
		lunarInfo10[66] = 4;
		lunarInfo10[67] = 1;
		lunarInfo10[68] = 1;
		lunarInfo10[70] = 1;
		lunarInfo10[71] = 1;
		lunarInfo10[74] = 1;
		lunarInfo10[77] = 1;
		lunarInfo10[79] = 1;
		lunarInfo10[80] = 1;
		lunarInfo10[81] = 1;
		lunarInfo10[83] = 1;
		lunarInfo10[84] = 1;
		lunarInfo10[87] = 1;
		lunarInfo10[90] = 1;
		lunarInfo10[92] = 1;
		lunarInfo10[93] = 1;
		lunarInfo10[95] = 1;
		lunarInfo10[96] = 1;
		lunarInfo10[97] = 1;
		lunarInfo10[100] = 4;
		lunarInfo10[102] = 1;
		lunarInfo10[104] = 1;
		lunarInfo10[106] = 1;
		lunarInfo10[107] = 1;
		lunarInfo10[108] = 1;
		lunarInfo10[110] = 1;
		lunarInfo10[112] = 1;
		lunarInfo10[115] = 1;
		lunarInfo10[117] = 1;
		lunarInfo10[119] = 1;
		lunarInfo10[120] = 40161;
	}
	private int lunarInfo11[] = new int[121];
	{
		lunarInfo11[0] = 1;
		lunarInfo11[2] = 1;
		lunarInfo11[3] = 1;
		lunarInfo11[5] = 1;
		lunarInfo11[8] = 1;
		lunarInfo11[10] = 1;
		lunarInfo11[12] = 1;
		lunarInfo11[14] = 1;
		lunarInfo11[15] = 4;
		lunarInfo11[16] = 1;
		lunarInfo11[18] = 1;
		lunarInfo11[20] = 1;
		lunarInfo11[22] = 1;
		lunarInfo11[24] = 1;
		lunarInfo11[26] = 1;
		lunarInfo11[28] = 1;
		lunarInfo11[29] = 1;
		lunarInfo11[31] = 1;
		lunarInfo11[33] = 1;
		lunarInfo11[35] = 1;
		lunarInfo11[37] = 1;
		lunarInfo11[39] = 1;
		lunarInfo11[41] = 1;
		lunarInfo11[43] = 1;
		lunarInfo11[44] = 4;
		lunarInfo11[45] = 1;
		lunarInfo11[47] = 1;
		lunarInfo11[49] = 1;
		lunarInfo11[52] = 1;
		lunarInfo11[54] = 1;
		lunarInfo11[55] = 1;
		lunarInfo11[56] = 1;
		lunarInfo11[58] = 1;
		lunarInfo11[60] = 1;
		lunarInfo11[62] = 1;
		lunarInfo11[65] = 1;
		lunarInfo11[67] = 1;
		lunarInfo11[68] = 1;
		lunarInfo11[70] = 1;
		lunarInfo11[71] = 1;
		lunarInfo11[73] = 1;
		lunarInfo11[75] = 1;
		lunarInfo11[77] = 3;
		lunarInfo11[79] = 1;
		lunarInfo11[81] = 1;
		lunarInfo11[82] = 1;
		lunarInfo11[83] = 1;
		lunarInfo11[85] = 1;
		lunarInfo11[87] = 1;
		lunarInfo11[90] = 1;
		lunarInfo11[92] = 1;
		lunarInfo11[94] = 1;
		lunarInfo11[95] = 1;
		lunarInfo11[96] = 1;
		lunarInfo11[98] = 1;
		lunarInfo11[100] = 1;
		lunarInfo11[103] = 1;
		lunarInfo11[106] = 1;
		lunarInfo11[107] = 1;
		lunarInfo11[109] = 1;
		lunarInfo11[110] = 1;
		lunarInfo11[111] = 4;
		lunarInfo11[112] = 1;
		lunarInfo11[115] = 1;
		lunarInfo11[117] = 1;
		lunarInfo11[119] = 1;
		lunarInfo11[120] = 43823;
	}
	private int lunarInfo12[] = new int[121];
	{
		lunarInfo12[1] = 1;
		lunarInfo12[2] = 1;
		lunarInfo12[4] = 1;
		lunarInfo12[6] = 1;
		lunarInfo12[8] = 1;
		lunarInfo12[10] = 1;
		lunarInfo12[12] = 1;
		lunarInfo12[14] = 1;
		lunarInfo12[16] = 1;
		lunarInfo12[17] = 1;
		lunarInfo12[19] = 1;
		lunarInfo12[21] = 1;
		lunarInfo12[23] = 1;
		lunarInfo12[25] = 4;
		lunarInfo12[27] = 1;
		lunarInfo12[28] = 1;
		lunarInfo12[30] = 1;
		lunarInfo12[31] = 1;
		lunarInfo12[33] = 1;
		lunarInfo12[35] = 1;
		lunarInfo12[37] = 1;
		lunarInfo12[40] = 1;
		lunarInfo12[42] = 1;
		lunarInfo12[43] = 1;
		lunarInfo12[45] = 1;
		lunarInfo12[46] = 1;
		lunarInfo12[48] = 1;
		lunarInfo12[50] = 1;
		lunarInfo12[53] = 4;
		lunarInfo12[54] = 1;
		lunarInfo12[56] = 1;
		lunarInfo12[57] = 1;
		lunarInfo12[58] = 1;
		lunarInfo12[60] = 1;
		lunarInfo12[62] = 1;
		lunarInfo12[65] = 1;
		lunarInfo12[68] = 1;
		lunarInfo12[69] = 1;
		lunarInfo12[70] = 1;
		lunarInfo12[72] = 1;
		lunarInfo12[73] = 1;
		lunarInfo12[75] = 1;
		lunarInfo12[78] = 1;
		lunarInfo12[81] = 1;
		lunarInfo12[82] = 1;
		lunarInfo12[84] = 1;
		lunarInfo12[85] = 1;
		lunarInfo12[86] = 1;
		lunarInfo12[88] = 4;
		lunarInfo12[90] = 1;
		lunarInfo12[93] = 1;
		lunarInfo12[94] = 1;
		lunarInfo12[96] = 1;
		lunarInfo12[97] = 1;
		lunarInfo12[99] = 1;
		lunarInfo12[101] = 1;
		lunarInfo12[103] = 1;
		lunarInfo12[106] = 1;
		lunarInfo12[107] = 1;
		lunarInfo12[109] = 1;
		lunarInfo12[111] = 1;
		lunarInfo12[112] = 1;
		lunarInfo12[114] = 1;
		lunarInfo12[116] = 1;
		lunarInfo12[118] = 1;
		lunarInfo12[120] = 47455;
	}
	private int lunarInfo13[] = new int[121];
	{
		lunarInfo13[1] = 1;
		lunarInfo13[2] = 4;
		lunarInfo13[3] = 1;
		lunarInfo13[5] = 1;
		lunarInfo13[6] = 1;
		lunarInfo13[8] = 1;
		lunarInfo13[10] = 1;
		lunarInfo13[12] = 1;
		lunarInfo13[15] = 1;
		lunarInfo13[17] = 1;
		lunarInfo13[18] = 1;
		lunarInfo13[20] = 1;
		lunarInfo13[21] = 1;
		lunarInfo13[23] = 1;
		lunarInfo13[25] = 1;
		lunarInfo13[28] = 1;
		lunarInfo13[30] = 1;
		lunarInfo13[32] = 1;
		lunarInfo13[33] = 1;
		lunarInfo13[34] = 4;
		lunarInfo13[35] = 1;
		lunarInfo13[37] = 1;
		lunarInfo13[40] = 1;
		lunarInfo13[42] = 1;
		lunarInfo13[44] = 1;
		lunarInfo13[45] = 1;
		lunarInfo13[47] = 1;
		lunarInfo13[48] = 1;
		lunarInfo13[50] = 1;
		lunarInfo13[53] = 1;
		lunarInfo13[56] = 1;
		lunarInfo13[57] = 1;
		lunarInfo13[59] = 1;
		lunarInfo13[60] = 1;
		lunarInfo13[61] = 1;
		lunarInfo13[63] = 1;
		lunarInfo13[65] = 3;
		lunarInfo13[68] = 1;
		lunarInfo13[70] = 1;
		lunarInfo13[71] = 1;
		lunarInfo13[72] = 1;
		lunarInfo13[73] = 1;
		lunarInfo13[75] = 1;
		lunarInfo13[78] = 1;
		lunarInfo13[81] = 1;
		lunarInfo13[83] = 1;
		lunarInfo13[84] = 1;
		lunarInfo13[85] = 1;
		lunarInfo13[87] = 1;
		lunarInfo13[89] = 1;
		lunarInfo13[91] = 1;
		lunarInfo13[93] = 1;
		lunarInfo13[96] = 1;
		lunarInfo13[97] = 1;
		lunarInfo13[99] = 1;
		lunarInfo13[100] = 4;
		lunarInfo13[101] = 1;
		lunarInfo13[103] = 1;
		lunarInfo13[105] = 1;
		lunarInfo13[108] = 1;
		lunarInfo13[110] = 1;
		lunarInfo13[111] = 1;
		lunarInfo13[113] = 1;
		lunarInfo13[115] = 1;
		lunarInfo13[116] = 1;
		lunarInfo13[118] = 1;
		lunarInfo13[120] = 51117;
	}
	private int lunarInfo14[] = new int[121];
	{
		lunarInfo14[1] = 1;
		lunarInfo14[3] = 1;
		lunarInfo14[5] = 1;
		lunarInfo14[6] = 1;
		lunarInfo14[8] = 1;
		lunarInfo14[9] = 1;
		lunarInfo14[11] = 1;
		lunarInfo14[13] = 4;
		lunarInfo14[15] = 1;
		lunarInfo14[17] = 1;
		lunarInfo14[19] = 1;
		lunarInfo14[20] = 1;
		lunarInfo14[22] = 1;
		lunarInfo14[23] = 1;
		lunarInfo14[25] = 1;
		lunarInfo14[28] = 1;
		lunarInfo14[31] = 1;
		lunarInfo14[32] = 1;
		lunarInfo14[34] = 1;
		lunarInfo14[35] = 1;
		lunarInfo14[36] = 1;
		lunarInfo14[38] = 1;
		lunarInfo14[41] = 1;
		lunarInfo14[42] = 2;
		lunarInfo14[43] = 1;
		lunarInfo14[45] = 1;
		lunarInfo14[46] = 1;
		lunarInfo14[47] = 1;
		lunarInfo14[48] = 1;
		lunarInfo14[50] = 1;
		lunarInfo14[53] = 1;
		lunarInfo14[56] = 1;
		lunarInfo14[58] = 1;
		lunarInfo14[59] = 1;
		lunarInfo14[60] = 1;
		lunarInfo14[62] = 1;
		lunarInfo14[64] = 1;
		lunarInfo14[66] = 1;
		lunarInfo14[69] = 1;
		lunarInfo14[71] = 1;
		lunarInfo14[72] = 1;
		lunarInfo14[74] = 1;
		lunarInfo14[75] = 1;
		lunarInfo14[76] = 3;
		lunarInfo14[78] = 1;
		lunarInfo14[81] = 1;
		lunarInfo14[83] = 1;
		lunarInfo14[85] = 1;
		lunarInfo14[86] = 1;
		lunarInfo14[88] = 1;
		lunarInfo14[89] = 1;
		lunarInfo14[91] = 1;
		lunarInfo14[94] = 1;
		lunarInfo14[96] = 1;
		lunarInfo14[98] = 1;
		lunarInfo14[100] = 1;
		lunarInfo14[101] = 1;
		lunarInfo14[103] = 1;
		lunarInfo14[104] = 1;
		lunarInfo14[106] = 1;
		lunarInfo14[109] = 1;
		lunarInfo14[110] = 3;
		lunarInfo14[112] = 1;
		lunarInfo14[114] = 1;
		lunarInfo14[115] = 1;
		lunarInfo14[117] = 1;
		lunarInfo14[118] = 1;
		lunarInfo14[120] = 54779;
	}
	/**
	 * The decade index tiao selects a table here. This initializer must stay below the lunarInfo
	 * blocks: field initializers and instance blocks run in textual order, and at an earlier
	 * position it would store null references.
	 */
	private int lunarTables[][] = { lunarInfo0, lunarInfo1, lunarInfo2,
			lunarInfo3, lunarInfo4, lunarInfo5, lunarInfo6, lunarInfo7,
			lunarInfo8, lunarInfo9, lunarInfo10, lunarInfo11, lunarInfo12,
			lunarInfo13, lunarInfo14 };
	/**
	 * Day counts per table value. Values 0 and 1 are single months of 29 and 30 days. Values 2 to
	 * 5 are a month plus its leap month; the lunar-day code gives values 2 and 3 a 29-day first
	 * half and values 4 and 5 a 30-day one, so the splits are 29+29, 29+30, 30+29 and 30+30.
	 */
	private int monthDays[] = { 29, 30, 58, 59, 59, 60 };

	// ---------干支与农历信息表----结束----end---------------------

	// ---------五行对应的天干地支信息----开始-----start-------------------------------------
	// 天干对应的五行序号
	private int stemElementIndex[] = new int[10];
	{
		// Maps a stem index to an index into elements and directions. Stems 0 and 1 keep the
		// default 0, so consecutive stem pairs share one element; for example stems 4 and 5 give
		// 2, which is 土 and 中.
		stemElementIndex[2] = 1;
		stemElementIndex[3] = 1;
		stemElementIndex[4] = 2;
		stemElementIndex[5] = 2;
		stemElementIndex[6] = 3;
		stemElementIndex[7] = 3;
		stemElementIndex[8] = 4;
		stemElementIndex[9] = 4;
	}
	// 地支对应的五行序号
	private int branchElementIndex[] = new int[12];
	{
		// Maps a branch index to an element index. Branches 2 and 3 keep the default 0 (木), and
		// branches 1, 4, 7 and 10 give 2 (土).
		branchElementIndex[0] = 4;
		branchElementIndex[1] = 2;
		branchElementIndex[4] = 2;
		branchElementIndex[5] = 1;
		branchElementIndex[6] = 1;
		branchElementIndex[7] = 2;
		branchElementIndex[8] = 3;
		branchElementIndex[9] = 3;
		branchElementIndex[10] = 2;
		branchElementIndex[11] = 4;
	}

	// ---------五行对应的天干地支信息----结束----end-------------------------------------

	private String gongli = null; // 公历
	private String nongli = null; // 农历
	private String wuxingque = null;// 五行缺少的
	/**
	 * Month and day in the Gregorian calendar, such as 2月19日; both branches of setymdh set it.
	 */
	private String chunjie = null; // 当年春节那天
	/**
	 * Stem-branch year in force before the new year, for example 庚子年 when y is 1901.
	 */
	private String chunjieqian = null; // 春节的年干支
	private String chunjiehou = null; // 春节以后的年干支
	private String bazi = null; // 干支

	/**
	 * Four two-character pillars joined by full-width spaces; fangwei uses the same layout with
	 * directions in place of elements.
	 */
	private String wuxingis = null; // 五行分别属什么，从年月日时柱依次列出
	private String fangwei = null; // 年月日时分别对应什么方位
	private String shengxiao = null; // 生肖

	/**
	 * All results start as null, and setymdh must run before the getters return anything.
	 */
	public CalcWuxing() {
	}

	// 从外部获取结果的方法
	public String getgongli() {
		// Each getter returns the value setymdh last stored, or null before any call or after
		// clearResult.
		return gongli;
	}

	public String getnongli() {
		return nongli;
	}

	public String getwuxingque() {
		return wuxingque;
	}

	public String getchunjie() {
		return chunjie;
	}

	public String getchunjieqian() {
		return chunjieqian;
	}

	public String getchunjiehou() {
		return chunjiehou;
	}

	public String getbazi() {
		return bazi;
	}

	/**
	 * Returns the field wuxingis, which holds the element pairs of the four pillars.
	 */
	public String getwuxing() {
		return wuxingis;
	}

	public String getfangwei() {
		return fangwei;
	}

	public String getshengxiao() {
		return shengxiao;
	}

	// 初始化结果
	public void clearResult() {

		// Needed between calls when a later call passes a zero month or day, because that path
		// overwrites only the four year-level fields.
		gongli = null; // 公历
		nongli = null; // 农历
		wuxingque = null;
		chunjie = null; // 当年春节那天
		chunjieqian = null; // 春节的年干支
		chunjiehou = null; // 春节以后的年干支
		bazi = null; // 干支

		wuxingis = null; // 五行分别属什么，从年月日时柱依次列出
		fangwei = null; // 年月日时分别对应什么方位
		shengxiao = null; // 生肖

	}

	// 从外部传入参数
	public void setymdh(int y, int m, int d, int h) {
		// With a zero year nothing is computed and every field keeps its previous value.
		if (y != 0) { // 判断年是否传值入
			// 输入年份1月1日与1901年2月19日相差的天数（Date.UTC 的年份从1900起算）
			long date1 = Date.UTC(y - 1900, 0, 1, 0, 0, 0);
			// Base day of all the day counts: 19 February 1901, since Date.UTC numbers months from
			// zero, so month 1 is February.
			long date2 = Date.UTC(1901 - 1900, 1, 19, 0, 0, 0);
			// Whole days from the base day to 1 January of y. Both instants are UTC midnights, so
			// the division is exact; for y = 1901 the result is -49.
			long ydiff = (date1 - date2) / 86400000;

			// Years since 1901. Lunar data exists only for ExtendY 0 to 149, and any year before
			// 1901 drives an array index below zero further on.
			int ExtendY = y - 1901;

			// Decade of the year, which picks the table. ExtendY / 10 is already integer division,
			// so Math.floor changes nothing; for y = 1925, ExtendY is 24 and tiao is 2.
			int tiao = (int) Math.floor(ExtendY / 10);
			int baseDa = 0;
			if (tiao == 0) {
				baseDa = 0;
			} else {
				// Days from the base day to the start of this decade, taken from the previous
				// table's running total; decade 0 starts at the base day itself.
				baseDa = lunarTables[tiao - 1][120];
			}
			// Number of month slots before this decade, at 120 per table.
			int offY = tiao * 120;

			int baseY = baseDa;
			int lunarM = 0;

			// Adds month lengths slot by slot until offY reaches ExtendY * 12, leaving baseY as
			// the day count from the base to the first month of lunar year ExtendY. For y = 1925
			// the slots run from offY 240 to 287, so 48 months of table 1 are added to 7294.
			for (lunarM = 0; lunarM < 120; lunarM++) {
				if ((offY + 1) > ExtendY * 12) {
					break;
				}
				baseY += monthDays[lunarTables[tiao][lunarM]];
				offY++;
			}
			// Turns the start of lunar year ExtendY into a Gregorian month and day. baseY - ydiff
			// is its zero-based day within year y, and modulo 31 plus one gives the day of the
			// month. For y = 1901: baseY = 0 and ydiff = -49, so offD = 49 % 31 + 1 = 19, and
			// since 49 is over 30 the month is 2, giving 2月19日.
			long offD = ((baseY - ydiff) % 31) + 1;
			long ydiff2 = baseY - ydiff;

			// Offsets of 31 or more fall past January. lunarM is reused here as the Gregorian
			// month, and the lunar-date loop further down sets it again.
			if (ydiff2 > 30) {
				lunarM = 2;
			} else {
				lunarM = 1;
			}

			// Stem-branch names of the years before and after the new year; each steps one stem
			// and one branch per year from 庚子 and 辛丑 at ExtendY = 0.
			String chunjieqianGZ = stems[(ExtendY + 6) % 10]
					+ branches[ExtendY % 12];
			String chunjiehouGZ = stems[(ExtendY + 7) % 10]
					+ branches[(ExtendY + 1) % 12];
			// The input moment, with m turned into Date.UTC's zero-based month; values computed
			// from it only reach the results when m and d are non-zero.
			long date3 = Date.UTC(y - 1900, m - 1, d, h, 0, 0); // 输入的年月日时
			// The base moment is 23:00 on the evening before the base day, so every day counted
			// from it begins at 23:00.
			long date4 = Date.UTC(1901 - 1900, 1, 18, 23, 0, 0); // 基准时刻
			long ydiff3 = (date3 - date4) / 1000; // 相差的秒数

			// Days since the base moment, with each day starting at 23:00: 18 Feb 1901 23:00 and
			// 19 Feb 12:00 both give 0, while 19 Feb 23:00 gives 1. The long division already
			// truncates toward zero before Math.floor sees it.
			long oDateDiff2 = (long) Math.floor(ydiff3 / 86400);
			// Shifting the count 30 minutes later puts whole-hour inputs back on their calendar
			// day, so every hour of 19 Feb 1901 gives 0 here. Adding 51 aligns the count with the
			// weekday cycle: 51 % 7 = 2 prints 星期二.
			long oDateDiff3 = ((long) Math.floor((ydiff3 - 1800) / 86400) + 51);

			// abs keeps the index from going negative when the count is negative; 0 stands for
			// Sunday.
			int weekday = Math.abs((int) (oDateDiff3 % 7)); // 计算周

			if (y != 0 && m != 0 && d != 0) { // 年月日全传入时才计算完整结果
				String zhou = "";
				if (weekday == 0) { // 当weekday为0时，把他替换为日字
					zhou = "日";
				} else {
					// Values 1 to 6 index the numerals from 一.
					zhou = chineseNumerals[weekday - 1];
				}
				// For example 1901年2月19日（星期二）12点.
				gongli = y + "年" + m + "月" + d + "日" + "（星期" + zhou + "）" + h
						+ "点"; // 公历年月日时间的字符串
				chunjie = lunarM + "月" + offD + "日"; // 春节的阳历日期（几月几日）

				chunjieqian = chunjieqianGZ + "年"; // 春节前的干支年
				chunjiehou = chunjiehouGZ + "年"; // 春节后的干支年

				// The day stem and branch step one per day from the base; at oDateDiff2 = 0 both
				// indices are 4, giving 戊 and 辰.
				long oDateDiff = (54 + oDateDiff2) % 10; // 天干信息
				long oDateDiffZhi = (52 + oDateDiff2) % 12; // 地支信息

				// abs matters only for counts below -54 or -52, where the remainder turns
				// negative.
				int ogan = (int) Math.abs(oDateDiff);
				int ozhi = (int) Math.abs(oDateDiffZhi);

				String gan = stems[ogan];
				String zhi = branches[ozhi];
				String ritian = gan + zhi; // 日柱干支

				// ===时计算----start----------------
				int limit2 = (int) Math.floor((h * 1 + 1) / 2);
				// Each branch spans two hours and starts at an odd hour: h = 23 and h = 0 give 子,
				// h = 1 and 2 give 丑, and h = 11 and 12 give 午 (index 6).
				int hourZhi = limit2 % 12;
				// The hour stem depends on the day stem: (day stem mod 5) times 2 is the stem of
				// the 子 hour, and each later hour branch adds one step. With day stem 戊 (4) at h =
				// 12: (8 + 6) % 10 = 4, so the hour pillar is 戊午.
				int hourGan = (ogan % 5 * 2 + hourZhi) % 10; // 时的干
				String shizhu = stems[hourGan] + branches[hourZhi];
				// ===时计算----end-----------------

				// ---农历日期计算----------------
				for (tiao = 0; lunarTables[tiao][120] <= oDateDiff2; tiao++) {
				}

				// The empty loop above leaves tiao at the first table whose running total exceeds
				// oDateDiff2, which is the decade containing the day. The loop has no upper bound,
				// so the day offset must stay below the last table's total.
				if (tiao == 0) {
					baseDa = 0;
				} else {
					baseDa = lunarTables[tiao - 1][120];
				}
				offY = tiao * 120;
				baseY = baseDa;
				// Walks the slots of that decade until the running total passes the day. This
				// leaves lunarM as the slot holding the day and offY as the number of slots
				// through it (tiao * 120 + lunarM + 1). For oDateDiff2 = 0, slot 0 of table 0 has
				// 29 days, so lunarM = 0 and offY = 1.
				for (lunarM = 0; lunarM < 120; lunarM++) {
					baseY += monthDays[lunarTables[tiao][lunarM]];
					offY++;
					if (baseY > oDateDiff2) {
						break;
					}
				}
				// offD 为农历日的下标（从0起）
				if (oDateDiff2 + 30 < 0) {
					// Days before the base are not in the tables. From 31 to 59 days before, a
					// 29-day month with slot count -1 is assumed, and offD becomes the zero-based
					// day within it.
					offD = 59 + oDateDiff2;
					offY = -1;
				} else if (oDateDiff2 < 0) {
					// The 30 days just before the base form a 30-day month with slot count 0; for
					// oDateDiff2 = -1, offD is 29, the last day of that month.
					offD = 30 + oDateDiff2;
					offY = 0;
				} else {
					// Zero-based day within the slot. baseY is the total at the end of the slot,
					// so subtracting it and adding the slot's length gives the offset from the
					// slot's start; for oDateDiff2 = 0 this is 0 - 29 + 29 = 0.
					offD = oDateDiff2 - baseY + monthDays[lunarTables[tiao][lunarM]];
				}

				// 计算农历月份
				String lunarMonth = "";
				// Slot count 1 is 正月, and each further slot moves one month on, wrapping every 12.
				// (offY + 11) % 12 gives 1 to 11 for months 二 to 十二, which matches the
				// chineseNumerals positions; slot counts 0 and -1 give 十二 and 十一.
				if (((offY + 11) % 12) == 0) {
					lunarMonth = "正";
				} else {
					lunarMonth = chineseNumerals[(offY + 11) % 12];
				}

				// A slot value from 2 to 5 means the slot holds a month and its leap month under
				// one month name; the day offset decides which half the date falls in.
				int thisMon = lunarTables[tiao][lunarM];
				String lunarDay = "";
				// 闰月：日数超出本月部分属于闰月
				if ((thisMon == 2 || thisMon == 3)) {
					// Values 2 and 3 have a 29-day first half, so offsets of 29 and up move into
					// the leap month; an offset of 35 becomes 6, printed as 闰 plus the month and
					// 初七.
					if (offD > 28) {
						offD = offD - 29;
						lunarMonth = "闰" + lunarMonth;
					}
				}
				if (thisMon == 4 || thisMon == 5) {
					// Values 4 and 5 have a 30-day first half, so the leap month starts at offset
					// 30.
					if (offD > 29) {
						offD = offD - 30;
						lunarMonth = "闰" + lunarMonth;
					}
				}

				// Offsets 0 to 9 get the 初 prefix, giving 初一 to 初十.
				if (offD < 10) {
					lunarDay = "初";
				}

				// The zero-based offset indexes the numerals directly: 0 is 一, 19 is 二十 and 29 is
				// 三十.
				lunarDay += chineseNumerals[(int) offD];

				// (offY - 1) / 12 counts whole lunar years since the base, and as integer division
				// it leaves Math.floor nothing to do. The year then steps from 辛丑 (stem 7, branch
				// 1) at year 0, so it changes at 正月初一 rather than on 1 January.
				long ixOffY = (long) Math
						.floor(((offY - 1) / 12 + 7) % 10);
				long iyOffY = (long) Math
						.floor(((offY - 1) / 12 + 1) % 12);

				String nlgan = stems[(int) ixOffY];
				String nlzhi = branches[(int) iyOffY];

				String nongliBazhi = nlgan + nlzhi; // 农历八字的年

				// 月
				int monthGan = (offY + 5) % 10; // 获取天干和地支的对应五行
				// The month pillar steps one stem and one branch per slot, so a leap month shares
				// the pillar of the month it belongs to; at offY = 1 the pillar is 庚寅 (stems[6],
				// branches[2]).
				int monthZhi = (offY + 1 + 0) % 12;
				String yuezhu = stems[monthGan] + branches[monthZhi];

				// 阴历五行
				int yearGanW = stemElementIndex[(int) ixOffY]; // 阴历年--干五行
				// Each pillar's stem and branch become indices into elements. directions is
				// indexed with the same values, so 木 pairs with 东, 火 with 南, 土 with 中, 金 with 西
				// and 水 with 北.
				int yearZhiW = branchElementIndex[(int) iyOffY];

				// 月柱五行
				int monthGanW = stemElementIndex[monthGan];
				int monthZhiW = branchElementIndex[monthZhi];

				// 日柱五行
				int jganW = stemElementIndex[ogan];
				int jzhiW = branchElementIndex[ozhi];

				// 时辰的五行
				int szGanW = stemElementIndex[hourGan];
				int szZhiW = branchElementIndex[hourZhi];
				
				// 八字五行信息
				String bzwx = elements[yearGanW] + elements[yearZhiW] + "　"
						+ elements[monthGanW] + elements[monthZhiW] + "　"
						+ elements[jganW] + elements[jzhiW] + "　"
						+ elements[szGanW] + elements[szZhiW] + "";
				
				// The five elements are checked in this fixed order, which is also the order the
				// missing ones are listed in; bzwx holds only element characters and spaces, so
				// each lookup is a plain presence test.
				String wxqs = "金,木,水,火,土"; // 要查5个字的字符串
				
				// 截取字符串
				String[] wwwqueshiArr = wxqs.split(",");
				
				// 五行缺少内容
				String queShiXinXi = "";
				
				// 循环拼合五行缺少信息
				for (tiao = 0; tiao < wwwqueshiArr.length; tiao++) {
					int di =bzwx.indexOf(wwwqueshiArr[tiao]);
					if (di == -1) {
						// An element absent from all eight positions is appended; a chart with no
						// 金 and no 水 yields 金水.
						queShiXinXi = queShiXinXi + wwwqueshiArr[tiao];
					}
				}
				// 当缺少的等于0，说明全不缺少，给个不缺信息
				if (queShiXinXi == "") {
					// == compares references. It holds only when nothing was appended, because the
					// variable then still refers to the initial empty literal.
					queShiXinXi = "不缺";
				}
				
				// For oDateDiff2 = 0 at h = 12 this reads 辛丑年正月初一日午时; the hour branch is the one
				// used in the hour pillar.
				nongli = nongliBazhi + "年" + lunarMonth + "月" + lunarDay + "日"
						+ branches[hourZhi] + "时"; // 农历
				// bazi joins the lunar-year pillar with the month, day and hour pillars. shengxiao
				// takes the animal at the lunar year's branch index, so the zodiac also changes at
				// the lunar new year.
				wuxingque = queShiXinXi; // 五行缺少信息
				
				// 八字组合
				bazi = nongliBazhi + "　" + yuezhu + "　" + ritian + "　" + shizhu;
				
				// 五行组合
				wuxingis = elements[yearGanW] + elements[yearZhiW] + "　"
						+ elements[monthGanW] + elements[monthZhiW] + "　"
						+ elements[jganW] + elements[jzhiW] + "　"
						+ elements[szGanW] + elements[szZhiW] + "";
				// 方位组合
				fangwei = directions[yearGanW] + directions[yearZhiW] + "　"
						+ directions[monthGanW] + directions[monthZhiW] + "　"
						+ directions[jganW] + directions[jzhiW] + "　"
						+ directions[szGanW] + directions[szZhiW] + "";
				// 生肖
				shengxiao = zodiacAnimals[(int) iyOffY];

			} else {
				// Without a month or day, gongli holds only the year. The lunar date, pillars,
				// elements, directions, missing elements and zodiac keep whatever they held
				// before.
				gongli = y + "年"; // 公历年月日时间的字符串
				chunjie = lunarM + "月" + offD + "日"; // 春节的阳历日期（几月几日）

				chunjieqian = chunjieqianGZ + "年"; // 春节前的干支年
				chunjiehou = chunjiehouGZ + "年"; // 春节后的干支年
			}

		}
	}

	/**
	 * The parcel carries no file descriptors, so no content flags are reported.
	 */
	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Writes only the ten result strings, nulls included, since every new object rebuilds the
	 * tables. The order here is the one createFromParcel reads back.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(gongli);
		dest.writeString(nongli);
		dest.writeString(wuxingque);
		dest.writeString(chunjie);
		dest.writeString(chunjieqian);
		dest.writeString(chunjiehou);
		dest.writeString(bazi);
		dest.writeString(wuxingis);
		dest.writeString(fangwei);
		dest.writeString(shengxiao);
	}

}
