/*
 * Collects a surname, an optional single character, a word-count choice, a gender choice and an
 * element from a spinner, then opens one of two result screens. The surname is stored in the
 * "userinfo" preferences under "firstname". It is written on every edit and on search, and read in
 * onCreate and again in onResume to fill the field. search checks the input, then either turns the
 * selections into string codes with getTable, getGenderNo and getWuXingNo and sends them to
 * NameResult, or sends the single character to NameContentActivity. Clicks on the radio buttons
 * and spinner changes only hide the keyboard.
 */
package com.fenvetix.cnbabynames.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;

import com.fenvetix.cnbabynames.R;
import com.fenvetix.cnbabynames.util.StringUtil;

public class CustomizeNameActivity extends BaseActivity implements View.OnClickListener {

    private RadioButton mSelectSingleTable;
    private RadioButton rb_double_word;
    private RadioButton noGender;
    private RadioButton rb_boy;
    private RadioButton rb_girl;
    private Spinner mSpinner;
    private Button mSearchBtn;
    private EditText mSingleWord;
    private EditText mLastName;
    private Resources mResources;
    private RadioGroup mSelectWord;
    private RadioGroup mSelectGender;
    private Button mCalculationBtn;
    private String firstName;
    private SharedPreferences sharedpreferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.customizename);
        // firstName is loaded here, but onResume reads the preference again and puts it in the
        // field.
        getFileData();
        initView();
    }

	private void getFileData() {
		sharedpreferences = getSharedPreferences("userinfo", Context.MODE_PRIVATE);  
		firstName = sharedpreferences.getString("firstname", "");
	}

	private void setFileData(String firstname) {
		sharedpreferences = getSharedPreferences("userinfo", Context.MODE_PRIVATE);
		// commit writes synchronously, and the text watcher calls this after every keystroke.
		sharedpreferences.edit().putString("firstname", firstname).commit();
	}

    public void initView() {
        initTilte(R.string.tab0, this);
        mCalculationBtn = (Button) findViewById(R.id.btn_calculation);
        mCalculationBtn.setOnClickListener(this);
        mSearchBtn = (Button) findViewById(R.id.btn_search);
        mSearchBtn.setOnClickListener(this);
        mLastName = (EditText) findViewById(R.id.et_customizename_lastname);
        mSingleWord = (EditText) findViewById(R.id.et_single_word);
        // Saves the field's text after each edit, so the surname survives leaving the screen. The
        // setText in onResume also triggers it and stores the same value again.
        TextWatcher t = new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				if(s!=null){
					setFileData(s.toString());
				}
			}
		};
		mLastName.addTextChangedListener(t);
        mSelectWord = (RadioGroup) findViewById(R.id.rg_select_word);
        mSelectGender = (RadioGroup) findViewById(R.id.rg_select_gender);
        mSelectSingleTable = (RadioButton) findViewById(R.id.rb_single_word);
        rb_double_word = (RadioButton) findViewById(R.id.rb_double_word);
        
        
        noGender = (RadioButton) findViewById(R.id.rb_uncertain);
        rb_boy = (RadioButton) findViewById(R.id.rb_boy);
        rb_girl = (RadioButton) findViewById(R.id.rb_girl);
        
        // Runs before the setChecked calls below, so it depends only on the checked state set in
        // the layout.
        if (mSelectSingleTable.isChecked() || noGender.isChecked()) {
            disAppare();
        }
        // Defaults to the single-word table and the uncertain gender, so search normally finds a
        // checked button in both groups.
        mSelectSingleTable.setChecked(true);
        noGender.setChecked(true);
        mSpinner = (Spinner) findViewById(R.id.spinner);
        mResources = this.getResources();
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item);
        // The empty first entry means no element; getWuXingNo maps it to "-1", the same as any
        // text it does not match.
        adapter.add("");
        adapter.add(mResources.getString(R.string.gold));
        adapter.add(mResources.getString(R.string.wood));
        adapter.add(mResources.getString(R.string.water));
        adapter.add(mResources.getString(R.string.fire));
        adapter.add(mResources.getString(R.string.earth));
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        mSpinner.setAdapter(adapter);
        
        mSelectSingleTable.setOnClickListener(this);
        rb_double_word.setOnClickListener(this);
        noGender.setOnClickListener(this);
        rb_boy.setOnClickListener(this);
        rb_girl.setOnClickListener(this);
        // A new spinner selection only hides the keyboard; the chosen element is read later in
        // search.
        mSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
            	disAppare();
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });
    }
    
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rb_single_word:
                disAppare();
                break;
            case R.id.rb_double_word:
                disAppare();
                break;
            case R.id.rb_boy: 
                disAppare();
                break;
            case R.id.rb_girl:
                disAppare();
                break;
            case R.id.rb_uncertain:
                disAppare();
                break;
            case R.id.btn_calculation:
                Intent intent = new Intent(this,CalculationWuxingActivity.class);
                // Opens the calculation page with request code 0.
                startActivityForResult(intent, 0);
                break;
            case R.id.btn_search:
                 search();
                break;
            default:
                break;
        }
    }
    
    /**
     * Hides the soft keyboard for the window of the view that has focus; HIDE_NOT_ALWAYS leaves it
     * open if it was shown with SHOW_FORCED.
     */
    private void disAppare() {
        ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE))
                .hideSoftInputFromWindow(
                getCurrentFocus().getWindowToken(),
                InputMethodManager.HIDE_NOT_ALWAYS);
    }
    
    /**
     * Turns the selections into string codes for the intent. For example, double word, girl and
     * wood give "doubleName", "2" and "2".
     */
    private void singleWordIsNull(String lastname,int selectWord, int gender, String wuxing) {
        String table = getTable(selectWord);
        String wx = getWuXingNo(wuxing);
        String sex = getGenderNo(gender);
        skipIntent(lastname,table,sex,wx);
    }
    
    /**
     * Packs the four codes under the keys lastname, selectTable, gender and wuxing, and sets a
     * custom action along with the explicit target class.
     */
    private void skipIntent(String lastname,String selectTable,String gender,String wuxing) {
    	Intent intent = new Intent(this , NameResult.class);
    	intent.setAction("com.fenvetix.custom2nameresult");
    	
    	Bundle b = new Bundle();
    	b.putString("lastname", lastname);
    	b.putString("selectTable", selectTable);
    	b.putString("gender", gender);
    	b.putString("wuxing", wuxing);
    	intent.putExtras(b);
    	
    	startActivity(intent);
    }
    
    /**
     * The trimmed surname is saved before any check, so it is kept even when the search is
     * rejected. The checks run in this order: empty surname, surname failing checkString, empty
     * single character (goes to NameResult), single character failing checkString, and otherwise
     * NameContentActivity.
     */
    private void search() {
        firstName = mLastName.getText().toString().trim();
        setFileData(firstName);
        String singleWord = mSingleWord.getText().toString().trim();
        String wuxing = (String) mSpinner.getSelectedItem();
        int selectGender = mSelectGender.getCheckedRadioButtonId();
        int selectWord = mSelectWord.getCheckedRadioButtonId();
        
        // A surname made only of spaces is empty after trim, so it gets the same error as a blank
        // field.
        if("".equals(firstName)||firstName==null){
            showDialogMsg(R.string.last_name_empty_error);
        } else if(!StringUtil.checkString(firstName)) {
            showDialogMsg(R.string.input_chinese_character);
        } else if("".equals(singleWord)||singleWord==null) {
            singleWordIsNull(firstName,selectWord,selectGender,wuxing);
        } else if(!StringUtil.checkString(singleWord)) {
            showDialogMsg(R.string.input_chinese_character);
        }else { 
            Intent mIntent = new Intent(this,NameContentActivity.class);
            Bundle mBundle = new Bundle();
            mBundle.putString("singleWord", singleWord);
            mIntent.putExtras(mBundle);
            mIntent.setAction("com.fenvetix.singledata");
            startActivity(mIntent);
        } 
    }
    
    /**
     * Compares the spinner text with the same string resources used to fill the adapter: gold
     * gives "1", wood "2", water "3", fire "4" and earth "5". Anything else, including the empty
     * entry, gives "-1".
     */
    public String getWuXingNo(String spinnerText) {
        String wuxing = "-1";
        if(spinnerText.equals(mResources.getString(R.string.gold))) {
            wuxing = "1";
        } else if(spinnerText.equals(mResources.getString(R.string.wood))) {
            wuxing = "2";
        } else if(spinnerText.equals(mResources.getString(R.string.water))) {
            wuxing = "3";
        } else if(spinnerText.equals(mResources.getString(R.string.fire))) {
            wuxing = "4";
        } else if(spinnerText.equals(mResources.getString(R.string.earth))) {
            wuxing = "5";
        }
        return wuxing;
    }
    
    /**
     * Boy gives "1" and girl gives "2". Uncertain, or -1 from getCheckedRadioButtonId when nothing
     * is checked, keeps "0".
     */
    public String getGenderNo(int selectGender) {
        String gender = "0";
        switch (selectGender) {
            case R.id.rb_boy:
                gender = "1";
                break;
            case R.id.rb_girl:
                gender = "2";
                break;
            default:
                break;
        }
        return gender;
    }
    
    /**
     * Single gives "signalName" and double gives "doubleName". Any other id, including -1 when
     * nothing is checked, gives "-1".
     */
    public String getTable(int selectWord) {
        String table = "-1";
        switch (selectWord) {
            case R.id.rb_single_word:
                table = "signalName";
                break;
            case R.id.rb_double_word:
                table = "doubleName";
                break;
            default:
                break;
        }
        return table;
    }
    
    @Override
    public void onResume() {
    	super.onResume();
    	 sharedpreferences = getSharedPreferences("userinfo", Context.MODE_PRIVATE);  
         firstName = sharedpreferences.getString("firstname", "");
         mLastName.setText(firstName);
    }
}
