/*
 * Turns a due date or birth date into a stage label relative to today.
 */
package com.fenvetix.cnbabynames.util;

import org.joda.time.DateTime;
import org.joda.time.Months;
import org.joda.time.Weeks;

/**
 * 宝宝阶段标签：孕期按周，出生后按月，没有日期时为未知
 */
public class StageLabel {

	private static final StageLabel instance = new StageLabel();

	public static StageLabel getInstance() {
		return instance;
	}

	public String get(DateTime today, DateTime babyDate) {
		if (babyDate == null) {
			return "unknown";
		}
		if (babyDate.isAfter(today)) {
			// Counts back from a 40-week term: a due date 10 whole weeks away gives week 30.
			// Anything 40 or more weeks away is clamped to week 1.
			int week = 40 - Weeks.weeksBetween(today, babyDate).getWeeks();
			return "pregnancy | week " + Math.max(week, 1);
		}
		int months = Months.monthsBetween(babyDate, today).getMonths();
		// The birth day itself gives month 0. Fifteen whole months gives "toddler | year 1", and
		// 25 gives year 2.
		if (months < 12) {
			return "baby | month " + months;
		}
		return "toddler | year " + months / 12;
	}
}
