package com.fenvetix.cnbabynames.naming;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenvetix.cnbabynames.AppTestBase;
import com.fenvetix.cnbabynames.R;
import com.fenvetix.cnbabynames.activity.NameContentActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

/** J6 the name detail. */
public class NameContentTest extends AppTestBase {

	private NameContentActivity screen;

	@Before
	public void database() {
		copyNameDatabase();
	}

	private static void print(View view) {
		if (view instanceof TextView && view.isShown()) System.out.println("  " + ((TextView) view).getText().toString().replace("\n", "/"));
		if (view instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i));
	}

	@Test
	public void single() throws Exception {
		Intent intent = CustomizeNameTest.search(CustomizeNameTest.open(), "王", R.id.rb_single_word, R.id.rb_uncertain, 0, "涵");
		screen = Robolectric.buildActivity(NameContentActivity.class, intent).setup().get();
		waitFor(() -> screen.findViewById(R.id.jimingpingce_view).getVisibility() == View.VISIBLE);
		print(screen.getWindow().getDecorView());
	}
}
