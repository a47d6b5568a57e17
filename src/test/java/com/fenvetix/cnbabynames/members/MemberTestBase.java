package com.fenvetix.cnbabynames.members;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;

import com.fenvetix.cnbabynames.AppTestBase;
import com.fenvetix.cnbabynames.R;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/** What the members' tests share: screens opened and closed, input, the date dialog, messages. */
abstract class MemberTestBase extends AppTestBase {

	/**
	 * Holds every controller open() builds, so closeScreens can take each one through the rest of
	 * its life after the test.
	 */
	private final List<ActivityController<?>> opened = new ArrayList<>();

	static Context app() {
		return RuntimeEnvironment.getApplication();
	}

	/** A new member's email each time (the stand-in keeps members while the tests run). */
	static String email() {
		// System.nanoTime makes each address different within a run, so a sign-up is reported as
		// already registered only when a test reuses an address on purpose.
		return "mama" + System.nanoTime() + "@qq.com";
	}

	/** Opens a screen with the intent its caller builds. */
	<T extends Activity> T open(Class<T> screen, Intent intent) {
		// setup() runs create, start and resume, so the screen is fully shown before the test
		// touches it.
		ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
		opened.add(controller);
		return controller.get();
	}

	/** Destroys the screens opened so far (the login screen leaves EventBus then). */
	@After
	public void closeScreens() {
		for (ActivityController<?> controller : opened) {
			// Same order as on a device: pause, then stop, then destroy.
			controller.pause().stop().destroy();
		}
		// Cleared so a test can call closeScreens itself part-way through without the @After call
		// destroying the same screens twice.
		opened.clear();
	}

	static void type(Activity screen, int id, String text) {
		((EditText) screen.findViewById(id)).setText(text);
	}

	/**
	 * Picks the day so many months from today in the screen's date dialog, then opens the dialog
	 * again, sees that day there and cancels: the picked day stays.
	 */
	static Calendar pickDate(Activity screen, int months) {
		screen.findViewById(R.id.ivRegDate).performClick();
		DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
		Calendar day = Calendar.getInstance();
		day.add(Calendar.MONTH, months);
		// Calendar and DatePicker both count months from 0, so MONTH passes unchanged.
		// Calendar.add clamps the day: 31 January plus one month gives the last day of February.
		dialog.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		// The assertion below reads the dialog from the first click, so it holds only while the
		// screen shows that same dialog again.
		screen.findViewById(R.id.ivRegDate).performClick();
		assertEquals(day.get(Calendar.MONTH), dialog.getDatePicker().getMonth());
		// Cancelling must leave the picked day in place, because the submit that follows relies on
		// it.
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		idle();
		return day;
	}

	static AlertDialog expectDialog(int message) throws Exception {
		return expectDialog(app().getString(message));
	}

	/** Waits for the message dialog showing this text. */
	static AlertDialog expectDialog(final String message) throws Exception {
		waitFor(() -> {
			AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
			// String.valueOf turns a missing message into "null", which never equals the expected
			// text, so the wait goes on instead of failing.
			return dialog != null && dialog.isShowing() && message.equals(String.valueOf(shadowOf(dialog).getMessage()));
		});
		// This is the matching dialog unless another one opened after the wait ended.
		return ShadowAlertDialog.getLatestAlertDialog();
	}
}
