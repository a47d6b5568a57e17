/*
 * First-run guide made of three swipeable pages. The three views are inflated once up front, and
 * the pager adapter only adds and removes those same views. Only the last page has buttons: one
 * marks the guide as seen and goes to the main grid, the other opens registration.
 */
package com.fenvetix.cnbabynames.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.fenvetix.cnbabynames.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 首次打开的欢迎页：三页引导，最后一页进入或注册
 */
public class WelcomeActivity extends BaseActivity {

	/**
	 * Filled in onCreate in page order; the adapter's count and positions come straight from this
	 * list.
	 */
	private List<View> pages = new ArrayList<View>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.welcome);
		pages.add(getLayoutInflater().inflate(R.layout.welcome_one, null));
		pages.add(getLayoutInflater().inflate(R.layout.welcome_two, null));
		View last = getLayoutInflater().inflate(R.layout.welcome_three, null);
		pages.add(last);
		// this must act as a click listener; onClick below handles both ids.
		last.findViewById(R.id.tvHaveLook).setOnClickListener(this);
		last.findViewById(R.id.btnRegister).setOnClickListener(this);
		ViewPager guidePages = (ViewPager) findViewById(R.id.guidePages);
		guidePages.setAdapter(new PagerAdapter() {
			@Override
			public int getCount() {
				return pages.size();
			}

			@Override
			public boolean isViewFromObject(View view, Object object) {
				// instantiateItem returns the page view itself as the key, so comparing by
				// identity is enough.
				return view == object;
			}

			@Override
			public Object instantiateItem(ViewGroup container, int position) {
				container.addView(pages.get(position));
				return pages.get(position);
			}

			@Override
			public void destroyItem(ViewGroup container, int position, Object object) {
				container.removeView((View) object);
			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tvHaveLook:
			// Saves firstopen as "false" in userinfo so the guide counts as seen; commit writes
			// synchronously before the screen changes.
			getSharedPreferences("userinfo", MODE_PRIVATE).edit().putString("firstopen", "false").commit();
			nextPage(new Intent(this, MainGridActivity.class));
			// Finishing takes the guide off the back stack.
			finish();
			break;
		case R.id.btnRegister:
			// This path neither records firstopen nor finishes, so pressing back returns to the
			// guide.
			nextPage(new Intent(this, RegisterLoginActivity.class));
			break;
		}
	}
}
