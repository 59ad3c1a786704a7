/*
 * Shows a scrollable list of 114 Russian surah titles and opens ViewActivity for the tapped row,
 * passing that row's position as a string extra. onCreate loads the layout, switches the window to
 * full screen, and posts a zero-delay message that hides the splash image once the main thread
 * returns to its message queue. It then binds the title array to the list. The static
 * readRawTextFile helper turns a raw resource into one string. The options menu has one handled
 * item that opens a store page.
 */
package com.evririx.koran;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class MainActivity extends Activity {
	
	private ListView lv1;
	private ImageView splash;
	
	/**
	 * Message code for hiding the splash view; it is the only code handleMessage reacts to, and
	 * any other code passes straight to the base class.
	 */
	private static final int STOPSPLASH = 0;
	/**
	 * A delay of zero still defers the hide until the message is taken from the queue, so the
	 * splash can be drawn at most for the first frames after onCreate.
	 */
	private static final long SPLASHTIME = 0;
	
	/**
	 * Row order is the surah order, so position 0 holds surah 1 and position 113 holds surah 114.
	 */
	private String[] lv_arr={
			"Сура 1 «АЛЬ-ФАТИХА» («ОТКРЫВАЮЩАЯ КОРАН»)",
			"Сура 2 «АЛЬ-БАКАРА» («КОРОВА»)",
			"Сура 3 «АЛЬ ИМРАН» («СЕМЕЙСТВО ИМРАНА»)",
			"Сура 4 «АН-НИСА» («ЖЕНЩИНЫ»)",
			"Сура 5 «АЛЬ-МАИДА» («ТРАПЕЗА»)",
			"Сура 6 «АЛЬ-АНАМ» («СКОТ»)",
			"Сура 7 «АЛЬ-АРАФ» («ОГРАДЫ»)",
			"Сура 8 «АЛЬ-АНФАЛЬ» («ТРОФЕИ»)",
			"Сура 9 «АТ-ТАУБА» («ПОКАЯНИЕ»)",
			"Сура 10 «ЙУНУС» («ИОНА»)",
			"Сура 11 «ХУД» («ХУД»)",
			"Сура 12 «ЙУСУФ» («ИОСИФ»)",
			"Сура 13 «АР-РААД» («ГРОМ»)",
			"Сура 14 «ИБРАХИМ» («АВРААМ»)",
			"Сура 15 «АЛЬ-ХИДЖР» («ХИДЖР»)",
			"Сура 16 «АН-НАХЛЬ» («ПЧЕЛЫ»)",
			"Сура 17 «АЛЬ-ИСРА» («НОЧНОЙ ПЕРЕНОС»)",
			"Сура 18 «АЛЬ-КАХФ» («ПЕЩЕРА»)",
			"Сура 19 «МАРЬЯМ» («МАРИЯ»)",
			"Сура 20 «ТА ХА» («ТА ХА»)",
			"Сура 21 «АЛЬ-АНБИЙА» («ПРОРОКИ»)",
			"Сура 22 «АЛЬ-ХАДЖЖ» («ПАЛОМНИЧЕСТВО»)",
			"Сура 23 «АЛЬ-МУМИНУН» («ВЕРУЮЩИЕ»)",
			"Сура 24 «АН-НУР» («СВЕТ»)",
			"Сура 25 «АЛЬ-ФУРКАН» («РАЗЛИЧЕНИЕ»)",
			"Сура 26 «АШ-ШУАРА» («ПОЭТЫ»)",
			"Сура 27 «АН-НАМЛЬ» («МУРАВЬИ»)",
			"Сура 28 «АЛЬ-КАСАС» («РАССКАЗ»)",
			"Сура 29 «АЛЬ-АНКАБУТ» («ПАУК»)",
			"Сура 30 «АР-РУМ» («РИМЛЯНЕ»)",
			"Сура 31 «ЛУКМАН» («ЛУКМАН»)",
			"Сура 32 «АС-САДЖДА» («ЗЕМНОЙ ПОКЛОН»)",
			"Сура 33 «АЛЬ-АХЗАБ» («СОЮЗНИКИ»)",
			"Сура 34 «САБА» («САВА»)",
			"Сура 35 «ФАТЫР» («ТВОРЕЦ»)",
			"Сура 36 «ЙА СИН» («ЙА СИН»)",
			"Сура 37 «АС-САФФАТ» («ВЫСТРОИВШИЕСЯ В РЯДЫ»)",
			"Сура 38 «САД» («САД»)",
			"Сура 39 «АЗ-ЗУМАР» («ТОЛПЫ»)",
			"Сура 40 «ГАФИР» («ПРОЩАЮЩИЙ»)",
			"Сура 41 «ФУССЫЛАТ» («РАЗЪЯСНЕНЫ»)",
			"Сура 42 «АШ-ШУРА» («СОВЕТ»)",
			"Сура 43 «АЗ-ЗУХРУФ» («УКРАШЕНИЯ»)",
			"Сура 44 «АД-ДУХАН» («ДЫМ»)",
			"Сура 45 «АЛЬ-ДЖАСИЙА» («КОЛЕНОПРЕКЛОНЕННЫЕ»)",
			"Сура 46 «АЛЬ-АХКАФ» («БАРХАНЫ»)",
			"Сура 47 «МУХАММАД» («МУХАММАД»)",
			"Сура 48 «АЛЬ-ФАТХ» («ПОБЕДА»)",
			"Сура 49 «АЛЬ-ХУДЖУРАТ» («КОМНАТЫ»)",
			"Сура 50 «КАФ» («КАФ»)",
			"Сура 51 «АЗ-ЗАРИЙАТ» («РАССЕИВАЮЩИЕ ПРАХ»)",
			"Сура 52 «АТ-ТУР» («ГОРА»)",
			"Сура 53 «АН-НАДЖМ» («ЗВЕЗДА»)",
			"Сура 54 «АЛЬ-КАМАР» («МЕСЯЦ»)",
			"Сура 55 «АР-РАХМАН» («МИЛОСТИВЫЙ»)",
			"Сура 56 «АЛЬ-ВАКИА» («СОБЫТИЕ»)",
			"Сура 57 «АЛЬ-ХАДИД» («ЖЕЛЕЗО»)",
			"Сура 58 «АЛЬ-МУДЖАДИЛА» («ПРЕПИРАЮЩАЯСЯ»)",
			"Сура 59 «АЛЬ-ХАШР» («СБОР»)",
			"Сура 60 «АЛЬ-МУМТАХАНА» («ИСПЫТУЕМАЯ»)",
			"Сура 61 «АС-САФФ» («РЯДЫ»)",
			"Сура 62 «АЛЬ-ДЖУМУА» («СОБРАНИЕ»)",
			"Сура 63 «АЛЬ-МУНАФИКУН» («ЛИЦЕМЕРЫ»)",
			"Сура 64 «АТ-ТАГАБУН» («ВЗАИМНОЕ ОБДЕЛЕНИЕ»)",
			"Сура 65 «АТ-ТАЛАК» («РАЗВОД»)",
			"Сура 66 «АТ-ТАХРИМ» («ЗАПРЕЩЕНИЕ»)",
			"Сура 67 «АЛЬ-МУЛЬК» («ВЛАСТЬ»)",
			"Сура 68 «АЛЬ-КАЛАМ» («ПИСЬМЕННАЯ ТРОСТЬ»)",
			"Сура 69 «АЛЬ-ХАККА» («НЕМИНУЕМОЕ»)",
			"Сура 70 «АЛЬ-МААРИДЖ» («СТУПЕНИ»)",
			"Сура 71 «НУХ» («НОЙ»)",
			"Сура 72 «АЛЬ-ДЖИНН» («ДЖИННЫ»)",
			"Сура 73 «АЛЬ-МУЗЗАММИЛЬ» («ЗАКУТАВШИЙСЯ»)",
			"Сура 74 «АЛЬ-МУДДАССИР» («ЗАВЕРНУВШИЙСЯ»)",
			"Сура 75 «АЛЬ-КИЙАМА» («ВОСКРЕСЕНИЕ»)",
			"Сура 76 «АЛЬ-ИНСАН» («ЧЕЛОВЕК»)",
			"Сура 77 «АЛЬ-МУРСАЛАТ» («ПОСЫЛАЕМЫЕ»)",
			"Сура 78 «АН-НАБА» («ВЕСТЬ»)",
			"Сура 79 «АН-НАЗИАТ» («ИСТОРГАЮЩИЕ»)",
			"Сура 80 «АБАСА» («НАХМУРИЛСЯ»)",
			"Сура 81 «АТ-ТАКВИР» («СКРУЧИВАНИЕ»)",
			"Сура 82 «АЛЬ-ИНФИТАР» («РАСКАЛЫВАНИЕ»)",
			"Сура 83 «АЛЬ-МУТАФФИФИН» («ОБВЕШИВАЮЩИЕ»)",
			"Сура 84 «АЛЬ-ИНШИКАК» («РАЗВЕРЗНЕТСЯ»)",
			"Сура 85 «АЛЬ-БУРУДЖ» («СОЗВЕЗДИЯ ЗОДИАКА»)",
			"Сура 86 «АТ-ТАРИК» («НОЧНОЙ ПУТНИК»)",
			"Сура 87 «АЛЬ-АЛЯ» («ВСЕВЫШНИЙ»)",
			"Сура 88 «АЛЬ-ГАШИЙА» («ПОКРЫВАЮЩЕЕ»)",
			"Сура 89 «АЛЬ-ФАДЖР» («ЗАРЯ»)",
			"Сура 90 «АЛЬ-БАЛАД» («ГОРОД»)",
			"Сура 91 «АШ-ШАМС» («СОЛНЦЕ»)",
			"Сура 92 «АЛЬ-ЛЕЙЛ» («НОЧЬ»)",
			"Сура 93 «АД-ДУХА» («УТРО»)",
			"Сура 94 «АЛЬ-ИНШИРАХ» («РАСКРЫТИЕ»)",
			"Сура 95 «АТ-ТИН» («СМОКОВНИЦА»)",
			"Сура 96 «АЛЬ-АЛАК» («СГУСТОК КРОВИ»)",
			"Сура 97 «АЛЬ-КАДР» («ПРЕДОПРЕДЕЛЕНИЕ»)",
			"Сура 98 «АЛЬ-БЕЙЙИНА» («ЯСНОЕ ЗНАМЕНИЕ»)",
			"Сура 99 «АЗ-ЗАЛЗАЛА» («СОТРЯСЕНИЕ»)",
			"Сура 100 «АЛЬ-АДИЙАТ» («СКАЧУЩИЕ»)",
			"Сура 101 «АЛЬ-КАРИА» («ВЕЛИКОЕ БЕДСТВИЕ»)",
			"Сура 102 «АТ-ТАКАСУР» («СТРАСТЬ К ПРИУМНОЖЕНИЮ»)",
			"Сура 103 «АЛЬ-АСР» («ПРЕДВЕЧЕРНЕЕ ВРЕМЯ»)",
			"Сура 104 «АЛЬ-ХУМАЗА» («ХУЛИТЕЛЬ»)",
			"Сура 105 «АЛЬ-ФИЛЬ» («СЛОН»)",
			"Сура 106 «КУРЕЙШ» («КУРЕЙШИТЫ»)",
			"Сура 107 «АЛЬ-МАУН» («МЕЛОЧЬ»)",
			"Сура 108 «АЛЬ-КАУСАР» («ИЗОБИЛИЕ»)",
			"Сура 109 «АЛЬ-КАФИРУН» («НЕВЕРУЮЩИЕ»)",
			"Сура 110 «АН-НАСР» («ПОМОЩЬ»)",
			"Сура 111 «АЛЬ-МАСАД» («ПАЛЬМОВЫЕ ВОЛОКНА»)",
			"Сура 112 «АЛЬ-ИХЛАС» («ОЧИЩЕНИЕ ВЕРЫ»)",
			"Сура 113 «АЛЬ-ФАЛЯК» («РАССВЕТ»)",
			"Сура 114 «АН-НАС» («ЛЮДИ»)"};
	
	/**
	 * Created when the activity is constructed on the main thread, so it is bound to the main
	 * looper and may touch views directly.
	 */
	private Handler splashHandler = new Handler() { 
        @Override 
        public void handleMessage(Message msg) { 
                switch (msg.what) { 
                case STOPSPLASH: 
                	splash.setVisibility(View.GONE);
                    break; 
                } 
                super.handleMessage(msg); 
        } 
};
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		 super.onCreate(savedInstanceState);
	       setContentView(R.layout.activity_main);
	       // Full-screen flags are applied after setContentView, so the layout is shown with the
	       // status bar hidden from its first draw.
	       getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
					WindowManager.LayoutParams.FLAG_FULLSCREEN);
	       // Must be assigned before the delayed message is handled, because handleMessage
	       // dereferences splash.
	       splash = (ImageView) findViewById(R.id.splashscreen);
	       Message msg = new Message();
           msg.what = STOPSPLASH;
           // Posted before the list is set up; the message cannot run until onCreate has returned
           // and control is back in the looper.
           splashHandler.sendMessageDelayed(msg, SPLASHTIME);
	       lv1 = (ListView) this.findViewById(R.id.lister);
	       // Each title becomes one text row; the adapter reads the array by reference rather than
	       // through a copy made here.
	       lv1.setAdapter(new ArrayAdapter<String>(this,android.R.layout.simple_list_item_1, lv_arr));
	       // Lets typed characters narrow the rows through the adapter's filter.
	       lv1.setTextFilterEnabled(true);
				lv1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						// Example: tapping the first row gives position 0, sent as "0" for surah
						// 1.
						String defStrID = Integer.toString(position);
						Intent it = new Intent();
						it.setClass(MainActivity.this, ViewActivity.class);
						Bundle b = new Bundle();
						// The index travels as a String under key defStrID, so the receiving side
						// must read it with getString and that exact key.
						b.putString("defStrID", defStrID);
						it.putExtras(b);
						startActivity(it);

					}
				});
	   }
	
	/**
	 * Reads the resource line by line with the platform default charset and appends '\n' after
	 * every line, so "\r\n" endings become "\n" and a final line without a newline gains one. An
	 * empty resource yields "". A read error yields null, and an invalid resId throws before the
	 * try block.
	 */
	public static String readRawTextFile(Context ctx, int resId) {
        InputStream inputStream = ctx.getResources().openRawResource(resId);
        InputStreamReader inputreader = new InputStreamReader(inputStream);
        BufferedReader buffreader = new BufferedReader(inputreader);
        String line;
        StringBuilder text = new StringBuilder();

        try {
            while ((line = buffreader.readLine()) != null) {
                text.append(line);
                text.append('\n');
            }
        } catch (IOException e) {
            // Returning here still runs the finally block, so the reader is closed on the error
            // path too.
            return null;
        } finally {
            try {
                // Closing the BufferedReader also closes the wrapped reader and the raw
                // InputStream; a failure while closing is ignored and does not change the result.
                buffreader.close();
            } catch (IOException e) {
            }
        }
        return text.toString();
    }

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.menu_main, menu);
		// Returning true makes the inflated menu visible.
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		    case R.id.koran_pro:
		    	final String appPackageName = "com.app.koran_russian";
		    	Intent viewIntent = new Intent(Intent.ACTION_VIEW,
	          			Uri.parse("market://details?id=" + appPackageName));
		    	try {
		    		startActivity(viewIntent);
		    	} catch (ActivityNotFoundException e) {
		    		// No store app is installed to open the page, so the item does nothing.
		    	}
	     	    // The click is reported as handled even when no store app could open the page.
	     	    return true;
		    default:
		        // Any other item falls back to the default Activity handling.
		        return super.onOptionsItemSelected(item);
		    }
	}
}
