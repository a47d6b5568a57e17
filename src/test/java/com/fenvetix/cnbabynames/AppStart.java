/*
 * Launches the app's launcher activity under Robolectric, waits for the first screen it opens and
 * prints that screen's visible text. The launcher class is resolved from the package manager's
 * launch intent, and the next screen from the intent that the first one starts. print walks the
 * view tree depth first.
 */
package com.fenvetix.cnbabynames;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/**
 * The start command (README): Robolectric launches the launcher activity, as the host does, with the
 * stand-in server running, and prints the screen it reached. Not one of the tests.
 */
public class AppStart extends AppTestBase {

	@Test
	public void start() throws Exception {
		Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
		Activity screen = Robolectric.buildActivity(
				Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class), launcher).setup().get();
		System.out.println("started: " + screen.getClass().getSimpleName());
		Intent next = null;
		// Each round sleeps 50 ms of real time so background threads can progress, and advances
		// the main looper by 1 s so delayed posts run. After 100 rounds next may still be null.
		for (int i = 0; i < 100 && next == null; i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
			next = shadowOf(screen).getNextStartedActivity();
		}
		screen = Robolectric.buildActivity(
				Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
		System.out.println("reached: " + screen.getClass().getSimpleName());
		print(screen.getWindow().getDecorView());
	}

	private static void print(View view) {
		// isShown is true only if the view and all its ancestors are visible, so hidden branches
		// print nothing.
		if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
			System.out.println("  " + ((TextView) view).getText());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
