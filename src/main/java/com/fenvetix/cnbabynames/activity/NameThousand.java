/*
 * Shows well-sounding boy or girl names grouped by initial letter. A horizontal strip lists the
 * initials taken from a string-array resource, and a grid shows the names for the chosen initial.
 * onCreate loads both the boy and girl initial arrays and binds the views. getIntentData then uses
 * the launching action to pick the array and the isBoy flag, installs the strip with setGallery
 * and loads initial "A". Tapping an initial reloads the grid through getDataName2View and moves
 * the strip highlight. Tapping a name opens NameContentActivity with that name.
 */
package com.fenvetix.cnbabynames.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.TextView;

import com.fenvetix.cnbabynames.R;
import com.fenvetix.cnbabynames.adapter.GridAdapterJX;
import com.fenvetix.cnbabynames.adapter.InitialBannerAdapter;
import com.fenvetix.cnbabynames.dao.NameDao;
import com.fenvetix.cnbabynames.util.widget.HorizontalListView;

import java.util.ArrayList;
import java.util.List;

/*
 * 显示好听男孩名/女孩名列表，按首字母分组
 */
public class NameThousand extends BaseActivity {

    private TextView sub_title;
    private GridView grid;
    /**
     * Kept as a field so the strip's click listener can move the highlight on the adapter it
     * installed.
     */
    private InitialBannerAdapter adapter;

    private HorizontalListView initialListView;
    private Button pre, next;

    /**
     * Set in getIntentData and read by the strip listener at click time, so later taps query the
     * same gender that was first shown.
     */
    private boolean isBoy = true;// true 男宝宝，false 女宝宝起名
    private String[] name_arr;
    private String[] name_arr_girl;

    private List<String> namelist = new ArrayList<String>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.boy_name);
        // Both arrays are loaded before getIntentData runs, because the action that decides which
        // one is used is read only there.
        name_arr = this.getResources().getStringArray(R.array.boy_name_array);
        name_arr_girl = this.getResources().getStringArray(
                R.array.girl_name_array);
        initeView();
        initHeader(getString(R.string.s_babyname_title));
        // The grid starts on initial "A" without a call to setSelectIndex, so the strip highlight
        // is left at whatever the adapter starts with.
        getIntentData(this, "A");

    }

    private void initHeader(String titleMsg) {
        TextView headerTitle = (TextView) findViewById(R.id.tvTitle);
        headerTitle.setText(titleMsg);

        ImageButton headerBtnReturn = (ImageButton) this
                .findViewById(R.id.headerimageButton_return);
        ImageButton headerBtnHome = (ImageButton) this
                .findViewById(R.id.headerimageButton_home);
        headerBtnReturn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
        headerBtnHome.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(NameThousand.this,
                        MainGridActivity.class);
                startActivity(intent);
            }
        });
    }

    /**
     * namearr is captured so a tapped strip position becomes its initial. For example, tapping
     * position 2 passes namearr[2] as the query index.
     */
    private void setGallery(final String[] namearr) {
        adapter = new InitialBannerAdapter(this, namearr);
        initialListView.setAdapter(adapter);
        initialListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // The grid is reloaded first, then the selection is moved to the tapped position.
                // notifyDataSetChanged redraws the strip with the new highlight.
                getDataName2View(namearr[position], NameThousand.this,
                        isBoy);
                adapter.setSelectIndex(position);
                adapter.notifyDataSetChanged();
            }
        });
    }

    private void initeView() {
        initialListView = (HorizontalListView) findViewById(R.id.gallery);
        // Fixed background colour for the initials strip.
        initialListView.setBackgroundColor(Color.parseColor("#d0dfab"));

        grid = (GridView) findViewById(R.id.name_list);
        sub_title = (TextView) findViewById(R.id.sub_title);
        sub_title.setVisibility(View.VISIBLE);

    }

    private void getIntentData(final Context context, final String index) {
        // nicenameboy and babyname2thousand set up the boy view identically, and nicenamegirl and
        // bestname2thousandgirl set up the girl view. Any other action leaves both the strip and
        // the grid empty. The intent must have a non-null action.
        if (this.getIntent().getAction().equals("com.fenvetix.nicenameboy")) {
            sub_title.setText("1200个好听男孩名");
            setGallery(name_arr);
            // The flag is assigned after setGallery, which is enough because the strip listener
            // reads isBoy only when an initial is tapped.
            isBoy = true;
            getDataName2View(index, this, isBoy);
        } else if (this.getIntent().getAction()
                .equals("com.fenvetix.nicenamegirl")) {
            sub_title.setText("1600个好听女孩名");
            setGallery(name_arr_girl);
            isBoy = false;
            getDataName2View(index, this, isBoy);
        } else if (this.getIntent().getAction()
                .equals("com.fenvetix.babyname2thousand")) {
            sub_title.setText("1200个好听男孩名");
            setGallery(name_arr);
            isBoy = true;
            getDataName2View(index, this, isBoy);


        } else if (this.getIntent().getAction()
                .equals("com.fenvetix.bestname2thousandgirl")) {
            sub_title.setText("1600个好听女孩名");
            setGallery(name_arr_girl);
            isBoy = false;
            getDataName2View(index, this, isBoy);
        }

    }

    /**
     * Each call builds a new DAO, adapter and click listener, so switching initials fully replaces
     * what the grid shows. Here the isBoy parameter shadows the field.
     */
    private void getDataName2View(String index, Context context, boolean isBoy) {
        NameDao dao = new NameDao(context);
        if (isBoy) {
            // Replaces the field, so the listener's namelist.get(position) indexes the same list
            // the new adapter displays.
            namelist = dao.queryBoyName(index);
        } else {
            namelist = dao.queryGirlName(index);
        }
        GridAdapterJX adapter = new GridAdapterJX(context, namelist, false);
        grid.setSelector(R.drawable.list_selector_color);
        grid.setAdapter(adapter);

        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {

                Intent in = new Intent(context, NameContentActivity.class);
                Bundle b = new Bundle();
                b.putString("value", namelist.get(position));
                in.putExtras(b);
                // Names opened from this screen carry the nicename action, together with the name
                // under the key "value".
                in.setAction("com.fenvetix.nicename");
                startActivity(in);
            }
        });
    }

}
