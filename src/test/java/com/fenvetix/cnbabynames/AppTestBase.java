package com.fenvetix.cnbabynames;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.fenvetix.cnbabynames.util.DBUtils;
import com.fenvetix.cnbabynames.util.FileUtil;
import com.fenvetix.stubserver.StubServer;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

/**
 * Base of the app's tests: Robolectric hosts the app, the stand-in server of stubs/ answers
 * its requests.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

	/**
	 * Runs once per test class, before any test.
	 */
	@BeforeClass
	public static void startServer() throws Exception {
		StubServer.start();
	}

	/** Each test has its own app data: the database kept by DBUtils is reopened there, empty. */
	@Before
	public void freshDatabase() {
		// The old handle is closed before init opens the database again in this test's app data.
		DBUtils.getInstance().getDB().close();
		DBUtils.getInstance().init(RuntimeEnvironment.getApplication());
	}

	/** The start's first-run steps: the name database copied from res/raw/name, the sync tables made. */
	protected static void copyNameDatabase() {
		// The name database is copied before the sync tables are made.
		new FileUtil(RuntimeEnvironment.getApplication()).copyNamesDB();
		DBUtils.getInstance().initSyncBXDB();
	}

	/** Runs what is posted to the main looper now. */
	protected static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Runs the main looper until the condition holds (background work posts to it), at most 10 s. */
	protected static void waitFor(Callable<Boolean> condition) throws Exception {
		// 200 rounds of 50 ms give at most 10 s of real time. The looper runs before each check so
		// results posted by background work are seen.
		for (int i = 0; i < 200; i++) {
			idle();
			if (condition.call()) {
				return;
			}
			Thread.sleep(50);
		}
		throw new AssertionError("condition not met in 10 s");
	}

	/** The next activity the given one started. */
	protected static Intent started(Activity activity) {
		// Each call takes one started intent; a second call gives the next one or null.
		return shadowOf(activity).getNextStartedActivity();
	}
}
