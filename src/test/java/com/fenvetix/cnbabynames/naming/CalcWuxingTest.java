/*
 * Opens the element calculator from the fourth item of the main grid and drives it through calc,
 * which types year, month, day and hour and presses OK. Old alert dialogs are cleared first, so a
 * null result means no message appeared and the input passed. The test checks each range and
 * month-length message, keeping the result panel hidden. It then checks two valid times shown in
 * calendar, lunar, pillar, element, direction and zodiac form, and finally the clear button.
 */
package com.fenvetix.cnbabynames.naming;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.fenvetix.cnbabynames.AppTestBase;
import com.fenvetix.cnbabynames.R;
import com.fenvetix.cnbabynames.activity.CalcWuxingActivity;
import com.fenvetix.cnbabynames.activity.MainGridActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

/** The element calculator (main menu, 五行八字). */
public class CalcWuxingTest extends AppTestBase {

	private CalcWuxingActivity screen;

	private String calc(String y, String m, String d, String h) {
		((EditText) screen.findViewById(R.id.editText_year)).setText(y);
		((EditText) screen.findViewById(R.id.editText_mouth)).setText(m);
		((EditText) screen.findViewById(R.id.editText_day)).setText(d);
		((EditText) screen.findViewById(R.id.editText_hour)).setText(h);
		// Without the reset, an earlier dialog could be read as this press's message.
		ShadowAlertDialog.reset();
		screen.findViewById(R.id.button_ok).performClick();
		idle();
		return ShadowAlertDialog.getLatestAlertDialog() == null ? null
				: shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
	}

	private String text(int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	@Test
	public void checksDateAndShowsBaziElementsAndZodiac() {
		MainGridActivity main = Robolectric.buildActivity(MainGridActivity.class).setup().get();
		((GridView) main.findViewById(R.id.mainGrid)).performItemClick(null, 3, 3);
		Intent intent = started(main);
		assertEquals(CalcWuxingActivity.class.getName(), intent.getComponent().getClassName());
		screen = Robolectric.buildActivity(CalcWuxingActivity.class, intent).setup().get();
		assertEquals("五行测算", text(R.id.tvTitle));

		assertEquals("请输入宝宝的出生年月日时！", calc("2024", "2", "", "8"));
		// 1900 is one below the lowest year accepted.
		assertEquals("年应在1901—2050之间。请重新输入", calc("1900", "2", "10", "8"));
		assertEquals("月应在1与12之间。", calc("2024", "13", "10", "8"));
		assertEquals("日应在1与31之间。", calc("2024", "1", "32", "8"));
		// April has 30 days. 2023 is not divisible by 4, so February has 28 days; 2024 is, so it
		// has 29.
		assertEquals("4月只有30天。", calc("2024", "4", "31", "8"));
		assertEquals("2023年是平年，2月只有28天。", calc("2023", "2", "29", "8"));
		assertEquals("2024年是闰年，2月只有29天。", calc("2024", "2", "30", "8"));
		assertEquals("时应在0与23之间。", calc("2024", "2", "10", "24"));
		assertEquals(View.GONE, screen.findViewById(R.id.ll_result2).getVisibility());

		// 2024年春节
		assertEquals(null, calc("2024", "2", "10", "0"));
		assertEquals(View.VISIBLE, screen.findViewById(R.id.ll_result2).getVisibility());
		assertEquals("公历:2024年2月10日（星期六）0点", text(R.id.tv_gongli2));
		assertEquals("农历:甲辰年正月初一日子时", text(R.id.tv_nongli2));
		assertEquals("八字:甲辰　丙寅　甲辰　甲子", text(R.id.tv_bazi2));
		assertEquals("五行:木土　火木　木土　木水", text(R.id.tv_wuxing2));
		assertEquals("五行缺:金", text(R.id.tv_wuxingque2));
		assertEquals("方位:东中　南东　东中　东北", text(R.id.tv_fangwei2));
		assertEquals("生肖:龙", text(R.id.tv_shengxiao2));
		assertEquals("春节:2月10日", text(R.id.tv_chunjie2));
		assertEquals("春节前:癸卯年", text(R.id.tv_jieqian2));
		assertEquals("春节后:甲辰年", text(R.id.tv_jiehou2));
		// 2000年以前的日子：星期、农历日、日柱与春节不差一天
		assertEquals(null, calc("1999", "10", "1", "8"));
		assertEquals("公历:1999年10月1日（星期五）8点", text(R.id.tv_gongli2));
		assertEquals("农历:己卯年八月廿二日辰时", text(R.id.tv_nongli2));
		assertEquals("八字:己卯　癸酉　丙戌　壬辰", text(R.id.tv_bazi2));
		assertEquals("春节:2月16日", text(R.id.tv_chunjie2));

		// Clearing hides the result panel again and empties the boxes.
		screen.findViewById(R.id.button_clear).performClick();
		assertEquals(View.GONE, screen.findViewById(R.id.ll_result2).getVisibility());
		assertEquals("", text(R.id.editText_year));
	}
}
