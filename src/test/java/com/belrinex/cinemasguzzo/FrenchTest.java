/*
 * Runs with the fr qualifier, so the app picks French resources. The about screen must use the
 * French background, and a search for port must return the French title. The opened film must
 * label its duration Durée.
 */
package com.belrinex.cinemasguzzo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;
import android.widget.ListView;

import com.belrinex.cinemasguzzo.more.MoreActivity;
import com.belrinex.cinemasguzzo.more.MoreGroup;

import org.junit.Test;
import org.robolectric.annotation.Config;

@Config(qualifiers = "fr")
public class FrenchTest extends AppTest {

	@Test
	public void aFrenchDeviceSearchesInFrenchAndShowsFrenchLabelsAndBackground() {
		MyAppActivity app = startApp();
		app.tabHost.setCurrentTab(4);
		MoreActivity menu = (MoreActivity) screen(MoreGroup.group);

		// Item 1 is About and item 0 is Search. Back in between returns to the menu, so the same
		// list can be clicked again.
		menu.getListView().performItemClick(null, 1, 1);
		assertEquals(R.drawable.bg_credits_fr, shadowOf(screen(MoreGroup.group).findViewById(R.id.layoutAbout).getBackground()).getCreatedFromResId());
		pressBack(app);

		menu.getListView().performItemClick(null, 0, 0);
		Activity search = screen(MoreGroup.group);
		((EditText) search.findViewById(R.id.etSearch)).setText("port");
		search.findViewById(R.id.btSearch).performClick();
		final ListView results = (ListView) search.findViewById(R.id.lvSearch);
		// Only one film matches, so a single child row means the search has finished.
		waitUntil(() -> results.getChildCount() == 1);
		assertNotNull(find(results, "Le port silencieux"));

		results.performItemClick(null, 0, 0);
		final Activity detail = screen(MoreGroup.group);
		waitUntil(() -> find(detail.getWindow().getDecorView(), "Durée") != null);
	}
}
