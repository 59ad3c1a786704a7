/*
 * Robolectric tests that start MainActivity through the package's launcher intent and check its
 * startup screen, its list of 114 sura titles and their text filter, the ViewActivity a tapped row
 * starts, how readRawTextFile ends lines, and the options menu. Before each test, launch builds a
 * fresh activity and its list, which every test then shares. typeFilter and openRow wrap the steps
 * a user would take, and readRaw feeds chosen text to readRawTextFile.
 */
package com.evririx.koran;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Looper;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.TextView;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	
	private MainActivity activity;
	private ListView list;
	
	@Before
	public void launch() {
		// Started as Android starts the app: through the manifest's launcher intent.
		Intent start = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.evririx.koran");
		// setup() takes the activity through create, start and resume, so its views exist when the
		// list is looked up.
		activity = Robolectric.buildActivity(MainActivity.class, start).setup().get();
		list = (ListView) activity.findViewById(R.id.lister);
	}
	
	@Test
	public void startsFullScreenAndListsTheSurasAfterTheSplash() {
		assertEquals(MainActivity.class.getName(), activity.getIntent().getComponent().getClassName());
		// Runs the main looper's pending tasks before the splash visibility is checked.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(View.GONE, activity.findViewById(R.id.splashscreen).getVisibility());
		assertTrue((activity.getWindow().getAttributes().flags
				& WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
		assertEquals(114, list.getCount());
		for (int i = 0; i < 114; i++) {
			// Row i holds sura i + 1, so row 0 must begin "Сура 1 «" and row 113 "Сура 114 «".
			assertTrue(((String) list.getItemAtPosition(i)).startsWith("Сура " + (i + 1) + " «"));
		}
		assertEquals("Сура 2 «АЛЬ-БАКАРА» («КОРОВА»)", list.getItemAtPosition(1));
	}
	
	@Test
	public void typedTextNarrowsTheRows() throws InterruptedException {
		assertTrue(list.isTextFilterEnabled());
		typeFilter("Сура 11");
		// "Сура 11" matches sura 11 and suras 110 to 114, which makes six rows, from 11 at row 0
		// to 114 at row 5.
		assertEquals(6, list.getCount());
		assertEquals("Сура 11 «ХУД» («ХУД»)", list.getItemAtPosition(0));
		assertEquals("Сура 114 «АН-НАС» («ЛЮДИ»)", list.getItemAtPosition(5));
		typeFilter("Глава");
		assertEquals(0, list.getCount());
	}
	
	/** The filter works on a thread of its own and hands its rows back through the main loop. */
	private void typeFilter(String text) throws InterruptedException {
		int before = list.getCount();
		list.setFilterText(text);
		// Polls at most 500 times with 10 ms sleeps, about five seconds, and stops as soon as the
		// count changes. A filter that leaves the count unchanged waits the full time and returns
		// without failing.
		for (int i = 0; i < 500 && list.getCount() == before; i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}
	
	@Test
	public void tappingARowOpensThatSura() {
		assertEquals("Сура 2\n", openRow(1));
		assertEquals("Сура 114\n", openRow(113));
	}
	
	private String openRow(int position) {
		list.performItemClick(null, position, position);
		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals(ViewActivity.class.getName(), started.getComponent().getClassName());
		// The extra is the zero-based position as text, so row 1 sends "1" and ViewActivity loads
		// sura 2.
		assertEquals(String.valueOf(position), started.getStringExtra("defStrID"));
		ViewActivity view = Robolectric.buildActivity(ViewActivity.class, started).setup().get();
		return ((TextView) view.findViewById(R.id.sura_text)).getText().toString();
	}
	
	@Test
	public void readRawTextFileEndsEveryLineInNewline() {
		// "\r\n" is read as a line break, and a last line without a terminator still gets "\n".
		// Empty input yields an empty string.
		assertEquals("first\nsecond\n", readRaw("first\r\nsecond"));
		assertEquals("", readRaw(""));
	}
	
	private static String readRaw(final String content) {
		final Resources real = RuntimeEnvironment.getApplication().getResources();
		Context ctx = new ContextWrapper(RuntimeEnvironment.getApplication()) {
			@Override
			public Resources getResources() {
				return new Resources(real.getAssets(), real.getDisplayMetrics(), real.getConfiguration()) {
					@Override
					public InputStream openRawResource(int id) {
						return new ByteArrayInputStream(content.getBytes());
					}
				};
			}
		};
		return MainActivity.readRawTextFile(ctx, R.raw.sura1);
	}
	
	@Test
	public void proItemOpensTheStorePageAndOtherItemsFallThrough() {
		// Sends the item through the window, as a menu tap does, which reaches
		// onOptionsItemSelected.
		assertTrue(activity.getWindow().performPanelIdentifierAction(
				Window.FEATURE_OPTIONS_PANEL, R.id.koran_pro, 0));
		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, started.getAction());
		assertEquals("market://details?id=com.app.koran_russian", started.getDataString());
		
		// Id 1 is not handled, so the call returns false and starts nothing.
		assertFalse(activity.onOptionsItemSelected(new RoboMenuItem(1)));
		assertNull(shadowOf(activity).getNextStartedActivity());
		
		// Without a store app to take "market:" links the item is still handled, with no crash.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		assertTrue(activity.getWindow().performPanelIdentifierAction(
				Window.FEATURE_OPTIONS_PANEL, R.id.koran_pro, 0));
	}
}
