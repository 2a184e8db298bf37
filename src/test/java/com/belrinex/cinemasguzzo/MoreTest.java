/*
 * Tests the More tab (tab 4). Its menu must open Search and About inside the tab, and Back must
 * return to the menu. About's buttons must ask for the right web, mail and phone intents.
 */
package com.belrinex.cinemasguzzo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.belrinex.cinemasguzzo.more.AboutDetail;
import com.belrinex.cinemasguzzo.more.MoreActivity;
import com.belrinex.cinemasguzzo.more.MoreGroup;
import com.belrinex.cinemasguzzo.more.SearchDetail;

import org.junit.Test;

public class MoreTest extends AppTest {

	@Test
	public void theMenuOpensSearchAndAboutInTheTabAndBackReturnsToIt() {
		MyAppActivity app = startApp();
		app.tabHost.setCurrentTab(4);
		MoreActivity menu = (MoreActivity) screen(MoreGroup.group);

		menu.getListView().performItemClick(null, 0, 0);
		assertTrue(screen(MoreGroup.group) instanceof SearchDetail);
		// The tab shows the new screen's own window, so that screen runs inside the group.
		assertEquals(screen(MoreGroup.group).getWindow().getDecorView(), shown(MoreGroup.group));
		pressBack(app);
		// Back shows the menu's original window again instead of a new menu.
		assertEquals(menu.getWindow().getDecorView(), shown(MoreGroup.group));

		menu.getListView().performItemClick(null, 1, 1);
		assertTrue(screen(MoreGroup.group) instanceof AboutDetail);
		assertEquals(screen(MoreGroup.group).getWindow().getDecorView(), shown(MoreGroup.group));
	}

	@Test
	public void aboutShowsItsBackgroundAndItsButtonsOpenTheSiteTheMailAndTheCall() {
		MyAppActivity app = startApp();
		app.tabHost.setCurrentTab(4);
		((MoreActivity) screen(MoreGroup.group)).getListView().performItemClick(null, 1, 1);
		Activity about = screen(MoreGroup.group);
		// Default English resources give the English background.
		assertEquals(R.drawable.bg_credits_en, shadowOf(about.findViewById(R.id.layoutAbout).getBackground()).getCreatedFromResId());

		about.findViewById(R.id.btn_credit_1).performClick();
		Intent site = started();
		assertEquals(Intent.ACTION_VIEW, site.getAction());
		assertEquals("http://www.studio-web.example", site.getDataString());

		about.findViewById(R.id.btn_credit_2).performClick();
		Intent chooser = started();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		// The mail comes wrapped in a chooser. The send intent is its EXTRA_INTENT, with the
		// address as the first EXTRA_EMAIL entry and the signature string as text.
		Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, mail.getAction());
		assertEquals("info@studio-web.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
		assertEquals(app.getString(R.string.signature_email), mail.getStringExtra(Intent.EXTRA_TEXT));

		about.findViewById(R.id.btn_credit_0).performClick();
		// Each click's intent is taken with started() before the next click, so the intents can't
		// mix.
		Intent call = started();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:5550100199", call.getDataString());
	}
}
