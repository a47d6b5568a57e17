/*
 * Hosts the app's five main sections as tabs, each running its own activity, and starts
 * BabyService when it is created. onCreate sets the layout, then initData takes the inflater and
 * the tab host before initTab builds the tabs. This order is needed because prepareView uses the
 * inflater. Each tab's indicator is a custom view inflated from tab_item with a label and an icon.
 */
package com.fenvetix.cnbabynames.activity;

import android.app.TabActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;

import com.fenvetix.cnbabynames.R;
import com.fenvetix.cnbabynames.service.BabyService;

public class MainActivity extends TabActivity {

    private LayoutInflater mInflater;
    private TabHost mTabHost;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main);
        initData();
        // This runs each time the activity is created. Starting a service that is already running
        // only delivers a new start command to it.
        startService(new Intent(this, BabyService.class));
    }

    public void initData() {
        mInflater = LayoutInflater.from(this);
        mTabHost = getTabHost();
        initTab();
    }

    /**
     * Tabs appear in the order they are added, and the first one added is shown at start.
     */
    public void initTab() {
        // Tab 1
        TabHost.TabSpec mTab0 = mTabHost.newTabSpec("naming");
        mTab0.setIndicator(prepareView(R.string.tab0, R.drawable.iv_tab_customize_name));
        Intent intent = new Intent(this, CustomizeNameActivity.class);
        mTab0.setContent(intent);
        mTabHost.addTab(mTab0);

        // Tab 2
        TabHost.TabSpec mTab1 = mTabHost.newTabSpec("selectName");
        mTab1.setIndicator(prepareView(R.string.tab1, R.drawable.iv_tab_selection_name));
        Intent deliverNameIntent = new Intent(this, SelectionNameActivity.class);
        mTab1.setContent(deliverNameIntent);
        mTabHost.addTab(mTab1);

        // Tab 3
        TabHost.TabSpec mTab2 = mTabHost.newTabSpec("evaluateName");
        mTab2.setIndicator(prepareView(R.string.tab2, R.drawable.iv_tab_wuxing));
        Intent evaluateNameIntent = new Intent(this, CalculationWuxingActivity.class);
        mTab2.setContent(evaluateNameIntent);
        mTabHost.addTab(mTab2);

        // Tab 4
        TabHost.TabSpec mTab3 = mTabHost.newTabSpec("tools");
        mTab3.setIndicator(prepareView(R.string.tab3, R.drawable.iv_tab_practise_tools));
        Intent toolsIntent = new Intent(this, PracticalToolsActivity.class);
        mTab3.setContent(toolsIntent);
        mTabHost.addTab(mTab3);

        // Tab 5
        TabHost.TabSpec mTab4 = mTabHost.newTabSpec("altName");
        mTab4.setIndicator(prepareView(R.string.tab4, R.drawable.iv_tab_spare_name));
        Intent altNameIntent = new Intent(this, SpareNameActivity.class);
        mTab4.setContent(altNameIntent);
        mTabHost.addTab(mTab4);
    }

    public View prepareView(int textId, int imageId) {
        // The view is inflated without a parent, and the TabHost attaches the returned view as the
        // tab indicator.
        View view = mInflater.inflate(R.layout.tab_item, null);
        TextView mTextView = (TextView) view.findViewById(R.id.tv_tab_label);
        mTextView.setText(textId);
        ImageView imageView = (ImageView) view.findViewById(R.id.iv_tab);
        // The icon is set as a background, not as the image source, so it is scaled to the
        // ImageView's bounds.
        imageView.setBackgroundResource(imageId);
        return view;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes the tab host itself, which closes all tab activities. Returning true
        // consumes the event, so the default back handling never runs.
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            this.finish();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }
}
