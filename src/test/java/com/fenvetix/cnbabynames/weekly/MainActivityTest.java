/*
 * Builds MainActivity through setup() and checks that it starts BabyService. It then selects each
 * of the five tabs in turn, comparing the tab's label text and the activity class named by its
 * content intent against two parallel arrays. Finally a back key press must finish the activity.
 */
package com.fenvetix.cnbabynames.weekly;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.KeyEvent;
import android.widget.TabHost;
import android.widget.TextView;

import com.fenvetix.cnbabynames.AppTestBase;
import com.fenvetix.cnbabynames.R;
import com.fenvetix.cnbabynames.activity.CalculationWuxingActivity;
import com.fenvetix.cnbabynames.activity.CustomizeNameActivity;
import com.fenvetix.cnbabynames.activity.MainActivity;
import com.fenvetix.cnbabynames.activity.PracticalToolsActivity;
import com.fenvetix.cnbabynames.activity.SelectionNameActivity;
import com.fenvetix.cnbabynames.activity.SpareNameActivity;
import com.fenvetix.cnbabynames.service.BabyService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowTabHost.ShadowTabSpec;

public class MainActivityTest extends AppTestBase {

	@Test
	public void fiveTabsShowTheirScreensAndBackCloses() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// getNextStartedService returns the earliest recorded service start, so this fails if the
		// main screen started none.
		assertEquals(BabyService.class.getName(),
				shadowOf(main).getNextStartedService().getComponent().getClassName());
		TabHost host = main.getTabHost();
		// labels[i] and screens[i] describe the same tab index, so both arrays must follow the tab
		// order.
		int[] labels = { R.string.tab0, R.string.tab1, R.string.tab2, R.string.tab3, R.string.tab4 };
		Class<?>[] screens = { CustomizeNameActivity.class, SelectionNameActivity.class,
				CalculationWuxingActivity.class, PracticalToolsActivity.class, SpareNameActivity.class };
		for (int i = 0; i < 5; i++) {
			host.setCurrentTab(i);
			// The inner shadowOf gives the host's current TabSpec; the outer one exposes that
			// spec's indicator view and content intent.
			ShadowTabSpec tab = shadowOf(shadowOf(host).getCurrentTabSpec());
			assertEquals(main.getString(labels[i]), ((TextView) tab.getIndicatorAsView()
					.findViewById(R.id.tv_tab_label)).getText().toString());
			assertEquals(screens[i].getName(), tab.getContentAsIntent().getComponent().getClassName());
		}
		// The key goes through dispatchKeyEvent, so the activity's own key handling decides
		// whether it finishes.
		main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(main.isFinishing());
	}
}
