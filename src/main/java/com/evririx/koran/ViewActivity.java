package com.evririx.koran;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

public class ViewActivity extends Activity {
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_view);
		// "defStrID" is the zero-based row of MainActivity's list, so the sura is one more.
		int sura = Integer.parseInt(getIntent().getExtras().getString("defStrID")) + 1;
		int resId = getResources().getIdentifier("sura" + sura, "raw", getPackageName());
		TextView text = (TextView) findViewById(R.id.sura_text);
		text.setText(MainActivity.readRawTextFile(this, resId));
	}
}
