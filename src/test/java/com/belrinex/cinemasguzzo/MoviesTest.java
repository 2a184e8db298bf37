/*
 * Tests the movie lists of the top 5, now-playing and coming-soon tabs, the movie pager and its
 * schedule button, and the error and no-data alerts. It also covers search, the trailer player,
 * and some Movie and Horaire behaviour without any UI. The list helpers wait for the adapter to
 * reach the expected count and for rows to be laid out, because loading runs off the main thread.
 */
package com.belrinex.cinemasguzzo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcel;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.VideoView;

import com.belrinex.cinemasguzzo.comingsoon.ComingSoonGroup;
import com.belrinex.cinemasguzzo.more.MoreActivity;
import com.belrinex.cinemasguzzo.more.MoreGroup;
import com.belrinex.cinemasguzzo.nowplaying.NowPlayingGroup;
import com.belrinex.cinemasguzzo.top5.Top5Activity;
import com.belrinex.cinemasguzzo.top5.Top5Group;
import com.belrinex.cinemasguzzo.utils.CinemasHoraireActivity;
import com.belrinex.cinemasguzzo.utils.MovieDetail;
import com.belrinex.cinemasguzzo.utils.MyVideoView;
import com.belrinex.cinemasguzzo.utils.TabGroup;
import com.belrinex.cinemasguzzo.vo.Horaire;
import com.belrinex.cinemasguzzo.vo.ItemDetail;
import com.belrinex.cinemasguzzo.vo.Movie;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowVideoView;

import java.util.List;

public class MoviesTest extends AppTest {

	private static ListView loadedList(TabGroup group, int count) {
		final ListView list = (ListView) screen(group).findViewById(R.id.lvMovies);
		// The count alone isn't enough: rows must be laid out before getChildAt can return them.
		waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == count && list.getChildCount() > 0);
		return list;
	}

	private static void assertRow(ListView list, int row, String title, int stars) {
		final View view = list.getChildAt(row);
		assertNotNull(find(view, title));
		// Ratings are cut to whole stars for the comparison. The poster is polled for, since
		// ImageLoader works on its own thread.
		assertEquals(stars, (int) ((RatingBar) view.findViewById(R.id.ratingBar1)).getRating());
		waitUntil(() -> ((ImageView) view.findViewById(R.id.ivMovie)).getDrawable() != null);
	}

	/** Taps a movie row and returns the pager it opens in the tab. */
	private static ViewPager openPages(TabGroup group, ListView list, int row) {
		// The click goes to the row's layout_bottom view instead of the list's item click.
		list.getChildAt(row).findViewById(R.id.layout_bottom).performClick();
		return (ViewPager) screen(group).findViewById(R.id.pager);
	}

	/** Clicks the schedule button on the page of title, and starts the screen it asks for. */
	private static Activity showtimes(MyAppActivity app, ViewPager pager, String title) {
		View page = null;
		// Only pages the pager has built are its children, and the last one holding the title is
		// kept.
		for (int i = 0; i < pager.getChildCount(); i++) {
			if (find(pager.getChildAt(i), title) != null)
				page = pager.getChildAt(i);
		}
		find(page, app.getString(R.string.title_horaire)).performClick();
		Intent started = started();
		// The button must ask for CinemasHoraireActivity. Robolectric only records that request,
		// so the screen is built here.
		assertEquals(CinemasHoraireActivity.class.getName(), started.getComponent().getClassName());
		return Robolectric.buildActivity(CinemasHoraireActivity.class, started).setup().get();
	}

	@Test
	public void top5ListsTheBestRatedFilms() {
		startApp();
		// Top 5 holds five films, and its first two rows both show four stars.
		ListView list = loadedList(Top5Group.group, 5);
		assertRow(list, 0, "Night Train to Quebec", 4);
		assertRow(list, 1, "Beyond the Ice", 4);
	}

	@Test
	public void nowPlayingAndComingSoonListTheirFilms() {
		MyAppActivity app = startApp();
		app.tabHost.setCurrentTab(1);
		assertRow(loadedList(NowPlayingGroup.group, 6), 0, "The Silent Harbour", 3);
		app.tabHost.setCurrentTab(2);
		// Coming soon holds two films, and the second one shows zero stars.
		assertRow(loadedList(ComingSoonGroup.group, 2), 1, "Winter Garden", 0);
	}

	@Test
	public void aMovieRowOpensItsPageAndBackReturnsToTheList() {
		MyAppActivity app = startApp();
		Activity top5 = screen(Top5Group.group);
		final ViewPager pager = openPages(Top5Group.group, loadedList(Top5Group.group, 5), 1);
		assertEquals(1, pager.getCurrentItem());
		// Page titles count from one, so position 1 is titled "2 of 5".
		assertEquals("2 of 5", pager.getAdapter().getPageTitle(1));
		// The synopsis appears some time after the page opens, so the test polls for it.
		waitUntil(() -> find(pager, "A year on the northern ice fields.") != null);
		assertNotNull(find(pager, "Beyond the Ice"));

		pressBack(app);
		// Back pops the pager and shows the top 5 screen's own window again.
		assertEquals(top5.getWindow().getDecorView(), shown(Top5Group.group));
	}

	@Test
	public void theScheduleButtonListsTheFilmsShowtimesByCinema() {
		MyAppActivity app = startApp();
		final ViewPager pager = openPages(Top5Group.group, loadedList(Top5Group.group, 5), 0);
		waitUntil(() -> find(pager, "Night Train to Quebec") != null);
		final Activity horaire = showtimes(app, pager, "Night Train to Quebec");
		final View content = horaire.findViewById(android.R.id.content);
		// Showtimes load after the screen is set up, so the first cinema is awaited before the
		// rest is checked.
		waitUntil(() -> find(content, "Cinema Maple Hill") != null);
		assertNotNull(find(content, "Cinema Lakeview"));
		assertNotNull(find(content, "21:30"));
		assertNotNull(find(content, "15:00, 20:15"));
		assertNotNull(find(content, app.getString(R.string.originial_horaire)));
	}

	@Test
	public void aFilmWithNoShowtimesGivesTheNoDataAlert() {
		final MyAppActivity app = startApp();
		app.tabHost.setCurrentTab(2);
		final ViewPager pager = openPages(ComingSoonGroup.group, loadedList(ComingSoonGroup.group, 2), 1);
		waitUntil(() -> find(pager, "Winter Garden") != null);
		// This film has no showtimes, so its schedule button ends in the information alert.
		awaitAlert("Information: " + app.getString(R.string.no_data_available_cinema), () -> showtimes(app, pager, "Winter Garden"));
	}

	@Test
	public void offlineTheTasksShowTheirErrorAlert() {
		final MyAppActivity app = startApp();
		final ViewPager pager = openPages(Top5Group.group, loadedList(Top5Group.group, 5), 0);
		waitUntil(() -> find(pager, "Night Train to Quebec") != null);
		// From here on the device reports no network, so each load below fails.
		goOffline();

		awaitAlert("Erreur: ", () -> showtimes(app, pager, "Night Train to Quebec"));
		// Each awaitAlert needs a fresh alert. The schedule, the page at position 2 and the
		// now-playing tab each raise their own.
		awaitAlert("Erreur: ", () -> pager.setCurrentItem(2));
		awaitAlert("Erreur: ", () -> app.tabHost.setCurrentTab(1));
	}

	@Test
	public void detailFieldsOfFourCharactersOrFewerShowNoRow() throws Exception {
		Movie movie = new Movie(new JSONObject());
		movie.updateDetails(new JSONObject().put("duree", "1h30").put("realisateur", "Ana R").put("categorie", "G"));
		List<ItemDetail> rows = movie.generateListDetail();
		// duree 1h30 has four characters and categorie G has one, so only the five-character
		// director value yields a row.
		assertEquals(1, rows.size());
		assertEquals("Director", rows.get(0).fieldName);
	}

	@Test
	public void aMovieKeepsItsCastThroughAParcel() throws Exception {
		Movie movie = new Movie(new JSONObject());
		movie.updateDetails(new JSONObject().put("distribution", "Ana Roy, Leo Blais").put("genre", "Drama"));
		Parcel parcel = Parcel.obtain();
		movie.writeToParcel(parcel, 0);
		// The read position must be rewound to 0, or CREATOR would start reading at the end of the
		// written data.
		parcel.setDataPosition(0);
		Movie rebuilt = Movie.CREATOR.createFromParcel(parcel);
		assertEquals("Ana Roy, Leo Blais", rebuilt.distribution);
		assertEquals("Drama", rebuilt.genre);
	}

	@Test
	public void aShowtimeMissingAKeyIsNotAvailable() throws Exception {
		// Only film_id is set, so siDisponible is false.
		assertFalse(new Horaire(new JSONObject().put("film_id", "101"), 1).siDisponible());
	}

	@Test
	public void searchListsMatchingFilmsAndOpensTheTappedOne() {
		MyAppActivity app = startApp();
		app.tabHost.setCurrentTab(4);
		((MoreActivity) screen(MoreGroup.group)).getListView().performItemClick(null, 0, 0);
		Activity search = screen(MoreGroup.group);
		final ListView results = (ListView) search.findViewById(R.id.lvSearch);

		search.findViewById(R.id.btSearch).performClick();
		// An empty search returns all eight films.
		waitUntil(() -> results.getAdapter() != null && results.getAdapter().getCount() == 8);

		((EditText) search.findViewById(R.id.etSearch)).setText("harbour");
		search.findViewById(R.id.btSearch).performClick();
		// harbour matches one film, and tapping that film opens MovieDetail inside the More tab.
		waitUntil(() -> results.getAdapter().getCount() == 1);
		results.performItemClick(null, 0, 0);
		final Activity detail = screen(MoreGroup.group);
		assertTrue(detail instanceof MovieDetail);
		waitUntil(() -> find(detail.getWindow().getDecorView(), "A fisherman keeps a secret for twenty years.") != null);
	}

	@Test
	public void showVideoPlaysTheFilmsTrailer() {
		MyAppActivity app = startApp();
		ListView list = loadedList(Top5Group.group, 5);
		((Top5Activity) screen(Top5Group.group)).showVideo((Movie) list.getAdapter().getItem(0));

		Intent started = started();
		Activity player = Robolectric.buildActivity(MyVideoView.class, started).setup().get();
		VideoView video = (VideoView) ((ViewGroup) player.findViewById(android.R.id.content)).getChildAt(0);
		ShadowVideoView shadow = shadowOf(video);
		// The first top 5 film's trailer path ends in 102.mp4. The player is in the started state
		// because onCreate calls start.
		assertEquals("http://www.film-site.example/DATA/FILM/102.mp4", shadow.getVideoURIString());
		assertEquals(ShadowVideoView.START, shadow.getCurrentVideoState());
	}
}
