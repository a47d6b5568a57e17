/*
 * Menu screen listing the name collections. It builds the rows from the baby_namelist resource
 * array with a star icon through getListView, scrolls to a row chosen by the incoming intent
 * action, and logs a page view. On a tap, it logs a page view for that row and opens the matching
 * screen. Screens that share an activity class are told apart only by the action string set on the
 * intent.
 */
package com.fenvetix.cnbabynames.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.fenvetix.cnbabynames.R;

public class BabyNamelist extends MyListViewActivity {

	/* 自定义菜单的图片 */
	int[] mImageId = new int[] { R.drawable.star };
	private ListView listview;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle("好名精选");

		// Logged on every creation of this screen, not on every resume.
		trackOmniturePageView("GoodNames | GoodNames Menu"); // OMNITURE

		String[] arr = this.getResources().getStringArray(R.array.baby_namelist);
		// The intent action picks the first visible row: "mid" gives 6, "last" gives 12,
		// "all_last" gives 15, and "normal" or any other action gives 0.
		listview = getListView(arr, mImageId);
		

		// 如果从切换到可设计界面要指定某一item
		if (getIntent().getAction().equals("normal")) {
			listview.setSelection(0);
		} else if (getIntent().getAction().equals("mid")) {
			listview.setSelection(6);
		} else if (getIntent().getAction().equals("last")) {
			listview.setSelection(12);
		} else if (getIntent().getAction().equals("all_last")) {
			listview.setSelection(15);
		} else {
			listview.setSelection(0);
		}

		// The position is the row index in baby_namelist, so the array order and these cases must
		// stay in step. Each handled case logs its page before starting the target activity.
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			public void onItemClick(AdapterView<?> arg0, View arg1, int position,
					long arg3) {
				// Row groups: 0 opens BabyNameContent; 1 and 2 open NameThousand; 3 opens
				// BestNameBoy; 4 opens NiceNameGirl; 5 and 6 open NameSuitable; 7 to 10 open
				// DoubleName_Shuxiang; 11 to 15 open NameWuxing; 16 to 20 open
				// NameWuxing_SingleWord; 21 to 23 open NameTwins. A position above 23 does
				// nothing.
				switch (position) {
				case 0:

					trackOmniturePageView("GoodNames | GoodNames Menu | 160 good names"); // OMNITURE

					Intent text = new Intent(BabyNamelist.this,
							BabyNameContent.class);
					startActivity(text);
					break;
				case 1:

					trackOmniturePageView("GoodNames | GoodNames Menu | 1200 boy names"); // OMNITURE

					Intent i = new Intent(BabyNamelist.this,
							NameThousand.class);
					// The boy and girl lists share NameThousand, and only this action differs
					// between them.
					i.setAction("com.fenvetix.nicenameboy");
					startActivity(i);
					break;
				case 2:

					trackOmniturePageView("GoodNames | GoodNames Menu | 1600 girl names"); // OMNITURE

					Intent g = new Intent(BabyNamelist.this,
							NameThousand.class);
					g.setAction("com.fenvetix.nicenamegirl");
					startActivity(g);
					break;
				case 3:

					trackOmniturePageView("GoodNames | GoodNames Menu | 100 boy names"); // OMNITURE

					Intent boy = new Intent(BabyNamelist.this,
							BestNameBoy.class);
					startActivity(boy);
					break;
				case 4:

					trackOmniturePageView("GoodNames | GoodNames Menu | 500 girl names"); // OMNITURE

					Intent girl = new Intent(BabyNamelist.this,
							NiceNameGirl.class);
					startActivity(girl);
					break;

				case 5:

					trackOmniturePageView("GoodNames | GoodNames Menu | words for boys"); // OMNITURE

					Intent suitable_boy = new Intent(BabyNamelist.this,
							NameSuitable.class);
					suitable_boy.setAction("com.fenvetix.namesuitable_boy");
					startActivity(suitable_boy);
					break;
				case 6:

					trackOmniturePageView("GoodNames | GoodNames Menu | words for girls"); // OMNITURE

					Intent suitable_girl = new Intent(BabyNamelist.this,
							NameSuitable.class);
					suitable_girl.setAction("com.fenvetix.namesuitable_girl");
					startActivity(suitable_girl);
					break;
					
				case 7:

					trackOmniturePageView("GoodNames | GoodNames Menu | 600 Sheep"); // OMNITURE

					// Rows 7 to 10 share DoubleName_Shuxiang, and the action names the zodiac
					// animal.
					Intent sheep = new Intent(BabyNamelist.this,
							DoubleName_Shuxiang.class);
					sheep.setAction("com.fenvetix.name_sheep");
					startActivity(sheep);
					break;
				case 8:

					trackOmniturePageView("GoodNames | GoodNames Menu | 600 Horse"); // OMNITURE

					Intent horse = new Intent(BabyNamelist.this,
							DoubleName_Shuxiang.class);
					horse.setAction("com.fenvetix.name_horse");
					startActivity(horse);
					break;
				case 9:

					trackOmniturePageView("GoodNames | GoodNames Menu | 600 Dragon"); // OMNITURE

					Intent dragon = new Intent(BabyNamelist.this,
							DoubleName_Shuxiang.class);
					dragon.setAction("com.fenvetix.name_dragon");
					startActivity(dragon);
					break;
				case 10:

					trackOmniturePageView("GoodNames | GoodNames Menu | 600 Snake"); // OMNITURE

					Intent snake = new Intent(BabyNamelist.this,
							DoubleName_Shuxiang.class);
					snake.setAction("com.fenvetix.name_snake");
					startActivity(snake);
					break;
					
				case 11:

					trackOmniturePageView("GoodNames | GoodNames Menu | 300 Jin"); // OMNITURE

					// Rows 11 to 15 share NameWuxing, with one action per element.
					Intent gold = new Intent(BabyNamelist.this, NameWuxing.class);
					gold.setAction("com.fenvetix.name_gold");
					startActivity(gold);
					break;
				case 12:

					trackOmniturePageView("GoodNames | GoodNames Menu | 300 Mu"); // OMNITURE

					Intent wood = new Intent(BabyNamelist.this, NameWuxing.class);
					wood.setAction("com.fenvetix.name_wood");
					startActivity(wood);
					break;
				case 13:

					trackOmniturePageView("GoodNames | GoodNames Menu | 300 Shui"); // OMNITURE

					Intent water = new Intent(BabyNamelist.this, NameWuxing.class);
					water.setAction("com.fenvetix.name_water");
					startActivity(water);
					break;
				case 14:

					trackOmniturePageView("GoodNames | GoodNames Menu | 300 Huo"); // OMNITURE

					Intent fire = new Intent(BabyNamelist.this, NameWuxing.class);
					fire.setAction("com.fenvetix.name_fire");
					startActivity(fire);
					break;
				case 15:

					trackOmniturePageView("GoodNames | GoodNames Menu | 300 Tu"); // OMNITURE

					Intent earth = new Intent(BabyNamelist.this, NameWuxing.class);
					earth.setAction("com.fenvetix.name_earth");
					startActivity(earth);
					break;
					
				case 16:

					trackOmniturePageView("GoodNames | GoodNames Menu | 500 Jin"); // OMNITURE

					// Rows 16 to 20 use NameWuxing_SingleWord, with singlename_ actions that
					// parallel the name_ actions above.
					Intent s_gold = new Intent(BabyNamelist.this, NameWuxing_SingleWord.class);
					s_gold.setAction("com.fenvetix.singlename_gold");
					startActivity(s_gold);
					break;
				case 17:

					trackOmniturePageView("GoodNames | GoodNames Menu | 500 Mu"); // OMNITURE

					Intent s_wood = new Intent(BabyNamelist.this, NameWuxing_SingleWord.class);
					s_wood.setAction("com.fenvetix.singlename_wood");
					startActivity(s_wood);
					break;
				case 18:

					trackOmniturePageView("GoodNames | GoodNames Menu | 500 Shui"); // OMNITURE

					Intent s_water = new Intent(BabyNamelist.this, NameWuxing_SingleWord.class);
					s_water.setAction("com.fenvetix.singlename_water");
					startActivity(s_water);
					break;
				case 19:

					trackOmniturePageView("GoodNames | GoodNames Menu | 500 Huo"); // OMNITURE

					Intent s_fire = new Intent(BabyNamelist.this, NameWuxing_SingleWord.class);
					s_fire.setAction("com.fenvetix.singlename_fire");
					startActivity(s_fire);
					break;
				case 20:

					trackOmniturePageView("GoodNames | GoodNames Menu | 400 Tu"); // OMNITURE

					Intent s_earth = new Intent(BabyNamelist.this, NameWuxing_SingleWord.class);
					s_earth.setAction("com.fenvetix.singlename_earth");
					startActivity(s_earth);
					break;
					
				case 21:

					trackOmniturePageView("GoodNames | GoodNames Menu | Twins girl"); // OMNITURE

					// Rows 21 to 23 share NameTwins, and the action selects girls, boys or both.
					Intent twin_girl = new Intent(BabyNamelist.this, NameTwins.class);
					twin_girl.setAction("com.fenvetix.twins_girl");
					startActivity(twin_girl);
					break;
				case 22:

					trackOmniturePageView("GoodNames | GoodNames Menu | Twins boy"); // OMNITURE

					Intent twin_boy = new Intent(BabyNamelist.this, NameTwins.class);
					twin_boy.setAction("com.fenvetix.twins_boy");
					startActivity(twin_boy);
					break;
				case 23:

					trackOmniturePageView("GoodNames | GoodNames Menu | Twins boy and girl"); // OMNITURE

					Intent twin = new Intent(BabyNamelist.this, NameTwins.class);
					twin.setAction("com.fenvetix.twins_all");
					startActivity(twin);
					break;
					
				}
			}
		});
	}

}
