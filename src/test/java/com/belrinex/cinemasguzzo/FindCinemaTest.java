/*
 * Runs the find tab (tab 3) end to end against the local service. It covers the cinema list and
 * its ordering by GPS distance, and the cinema page with its call, directions, schedule and map
 * buttons. It also covers the map of all cinemas, which opens a tapped cinema after a delay, and
 * the balloon overlay. GPS fixes go through Robolectric's LocationManager shadow, and map state is
 * read from the map screens' static mapView fields.
 */
package com.belrinex.cinemasguzzo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.belrinex.cinemasguzzo.findguzzo.CinemaDetail;
import com.belrinex.cinemasguzzo.findguzzo.FindGuzzoActivity;
import com.belrinex.cinemasguzzo.findguzzo.FindGuzzoGroup;
import com.belrinex.cinemasguzzo.findguzzo.MapCinemasDetail;
import com.belrinex.cinemasguzzo.findguzzo.MapDetail;
import com.belrinex.cinemasguzzo.findguzzo.MovieHoraireActivity;
import com.belrinex.cinemasguzzo.utils.CarteItemizedOverlay;
import com.belrinex.cinemasguzzo.vo.Cinema;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.maps.MapView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

public class FindCinemaTest extends AppTest {

	/** Near Cinema Old Port. */
	private static Location fix() {
		// These coordinates are also where the map-following tests expect the camera to move.
		Location location = new Location(LocationManager.GPS_PROVIDER);
		location.setLatitude(45.51);
		location.setLongitude(-73.56);
		return location;
	}

	/** Robolectric keeps the fixes apart by context: each screen gets them from its own. */
	private static LocationManager locations(Context context) {
		return (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
	}

	private static ListView findList(MyAppActivity app) {
		app.tabHost.setCurrentTab(3);
		// Row 0 is the map-of-all entry, so more than two children means at least two cinema rows
		// are laid out.
		final ListView list = ((FindGuzzoActivity) screen(FindGuzzoGroup.group)).getListView();
		waitUntil(() -> list.getChildCount() > 2);
		return list;
	}

	private static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	/** The name on the cinema page that the Find tab shows. */
	private static String shownCinema() {
		return text(screen(FindGuzzoGroup.group).getWindow().getDecorView(), R.id.tvNomDetail);
	}

	/** Taps a row of the Find list (its view is null below the screen); returns the screen it opens. */
	private static Activity tap(ListView list, int row) {
		// Both position and id are the row index. The screen is read right after the click, with
		// no waiting.
		list.performItemClick(list.getChildAt(row), row, row);
		return screen(FindGuzzoGroup.group);
	}

	private static void assertCamera(GoogleMap map, double latitude, double longitude) {
		CameraPosition camera = map.getCameraPosition();
		// The target must match within 1e-9 degrees, and the zoom must be exactly 12.
		assertEquals(latitude, camera.target.latitude, 1e-9);
		assertEquals(longitude, camera.target.longitude, 1e-9);
		assertEquals(12, camera.zoom, 0);
	}

	@Test
	public void withAGpsFixTheFindListIsSortedByDistance() {
		// The last known fix is set on the application's manager before launch, so the list is
		// sorted from the start.
		shadowOf(locations(RuntimeEnvironment.getApplication())).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix());
		ListView list = findList(startApp());

		assertEquals("Map of all cinemas", text(list.getChildAt(0), R.id.tvNomCinema));
		// The map row carries no distance. Cinema rows show one digit, two decimals and " km", for
		// example 1.23 km.
		assertEquals("", text(list.getChildAt(0), R.id.tvDistance));
		assertEquals("Cinema Old Port", text(list.getChildAt(1), R.id.tvNomCinema));
		assertEquals("Montréal", text(list.getChildAt(1), R.id.tvVilleCinema));
		assertTrue(text(list.getChildAt(1), R.id.tvDistance).matches("\\d\\.\\d\\d km"));
		assertEquals("Cinema Eastgate", text(list.getChildAt(2), R.id.tvNomCinema));
		// Position 4 is read from the adapter, because its row may lie below the screen with no
		// child view.
		assertEquals("Cinema Maple Hill", ((Cinema) list.getItemAtPosition(4)).nom);
	}

	@Test
	public void aTappedRowOpensTheCinemaItShowsAfterAGpsFix() {
		MyAppActivity app = startApp();
		ListView list = findList(app);
		// The fix arrives through the app's own manager after the list is shown. The tapped row
		// must still open the cinema its label names.
		shadowOf(locations(app)).simulateLocation(fix());
		shadowOf(Looper.getMainLooper()).idle();

		tap(list, 1);
		assertEquals(text(list.getChildAt(1), R.id.tvNomCinema), shownCinema());
	}

	@Test
	public void cinemaDetailShowsTheCinemaAndItsButtonsCallAndGuide() {
		// Without a fix, row 2 is Cinema Old Port.
		final Activity detail = tap(findList(startApp()), 2);
		assertTrue(detail instanceof CinemaDetail);
		assertEquals("Cinema Old Port", shownCinema());
		assertEquals("85 Harbour Street", ((TextView) detail.findViewById(R.id.tvAdressDetail)).getText().toString());
		assertEquals("Montréal H2Y 1B2", ((TextView) detail.findViewById(R.id.tvVilleZip)).getText().toString());
		// The cinema picture loads on another thread, so the test polls for it.
		waitUntil(() -> ((ImageView) detail.findViewById(R.id.ivCinemaDetail)).getDrawable() != null);

		detail.findViewById(R.id.btCallCinema).performClick();
		Intent call = started();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:514-555-0102", call.getDataString());

		detail.findViewById(R.id.btCinemaDirection).performClick();
		Intent directions = started();
		assertEquals(Intent.ACTION_VIEW, directions.getAction());
		// Directions point at the cinema's coordinates, the same ones the single-cinema map test
		// centres on.
		assertEquals("http://maps.google.com/maps?f=d&daddr=45.5075,-73.5540", directions.getDataString());
	}

	@Test
	public void theScheduleButtonListsTheFilmsShowtimesAtTheCinema() {
		MyAppActivity app = startApp();
		ListView list = findList(app);
		tap(list, 2).findViewById(R.id.btHoraireMovie).performClick();
		// Robolectric only records the intent, so the schedule screen is built from it here.
		Activity horaire = Robolectric.buildActivity(MovieHoraireActivity.class, started()).setup().get();
		final View content = horaire.findViewById(android.R.id.content);
		// The French title shows up once the schedule has loaded. The English title, the joined
		// times and the French-version label come from the same answer.
		waitUntil(() -> find(content, "Les héros de la rue Maple") != null);
		assertNotNull(find(content, "Maple Street Heroes"));
		assertNotNull(find(content, "Red Canyon"));
		assertNotNull(find(content, "12:15, 16:40"));
		assertNotNull(find(content, app.getString(R.string.french_version)));

		pressBack(app);
		tap(list, 4).findViewById(R.id.btHoraireMovie).performClick();
		final Intent none = started();
		// Row 4's cinema has no showtimes, so setting up its schedule screen raises the
		// information alert.
		awaitAlert("Information: " + app.getString(R.string.no_data_available_cinema),
				() -> Robolectric.buildActivity(MovieHoraireActivity.class, none).setup());
	}

	@Test
	public void theMapButtonShowsTheCinemaAlone() {
		tap(findList(startApp()), 2).findViewById(R.id.btCinemaDetailMap).performClick();
		assertTrue(screen(FindGuzzoGroup.group) instanceof MapDetail);
		// The one-cinema map holds a single marker titled with the cinema's name and is centred on
		// it at zoom 12.
		assertEquals(1, MapDetail.mapView.markers.size());
		assertEquals("Cinema Old Port", MapDetail.mapView.markers.get(0).getTitle());
		assertCamera(MapDetail.mapView, 45.5075, -73.5540);
	}

	@Test
	public void theMapOfAllCinemasOpensATappedCinemaOneSecondLater() {
		Activity map = tap(findList(startApp()), 0);
		assertTrue(map instanceof MapCinemasDetail);
		GoogleMap google = MapCinemasDetail.mapView;
		assertEquals(4, google.markers.size());
		// There is one marker per cinema, and the camera opens at a fixed centre before any fix
		// arrives.
		assertCamera(google, 45.53478233, -73.61715072);

		shadowOf(locations(map)).simulateLocation(fix());
		shadowOf(Looper.getMainLooper()).idle();
		assertCamera(google, 45.51, -73.56);

		((MapCinemasDetail) map).onInfoWindowClick(google.markers.get(2));
		// The tapped cinema opens only after a full second. At 999 ms the map is still shown; one
		// more millisecond brings up marker 2's cinema.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(999));
		assertTrue(screen(FindGuzzoGroup.group) instanceof MapCinemasDetail);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
		assertEquals("Cinema Maple Hill", shownCinema());
	}

	@Test
	public void aCinemaOpenedAfterAnotherShowsItselfAndItsOwnMap() {
		MyAppActivity app = startApp();
		ListView list = findList(app);
		tap(list, 4).findViewById(R.id.btCinemaDetailMap).performClick();
		assertEquals("Cinema Eastgate", MapDetail.mapView.markers.get(0).getTitle());
		// Two Backs leave the cinema's map and then its page, which returns to the list.
		pressBack(app);
		pressBack(app);

		MapCinemasDetail map = (MapCinemasDetail) tap(list, 0);
		map.onInfoWindowClick(MapCinemasDetail.mapView.markers.get(0));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		Activity detail = screen(FindGuzzoGroup.group);
		assertEquals("Cinema Lakeview", shownCinema());
		detail.findViewById(R.id.btCinemaDetailMap).performClick();
		// The second cinema's map must show Lakeview, not Eastgate from the earlier visit.
		assertEquals("Cinema Lakeview", MapDetail.mapView.markers.get(0).getTitle());

		MapView mapView = new MapView(app, "");
		new CarteItemizedOverlay(app.getResources().getDrawable(R.drawable.pin_guzzo), app, mapView, MyAppActivity.cinemas)
				.onTap(MyAppActivity.cinemas.get(2).getPoint(), mapView);
		assertEquals("Cinema Old Port", shownCinema());
	}

	@Test
	public void theMapOfAllCinemasStopsFollowingTheGpsOnceDestroyed() {
		Activity map = tap(findList(startApp()), 0);
		GoogleMap google = MapCinemasDetail.mapView;
		// Once it is destroyed under the id MapCinemasDetail, the camera must stay at its opening
		// centre even when a fix arrives.
		FindGuzzoGroup.group.getLocalActivityManager().destroyActivity("MapCinemasDetail", true);

		shadowOf(locations(map)).simulateLocation(fix());
		shadowOf(Looper.getMainLooper()).idle();
		assertCamera(google, 45.53478233, -73.61715072);
	}

	@Test
	public void aBalloonTapOpensItsCinemaInTheFindTab() {
		MyAppActivity app = startApp();
		// findList runs first so the find tab and its group exist before the overlay opens a
		// cinema there.
		findList(app);
		MapView mapView = new MapView(app, "");
		CarteItemizedOverlay overlay = new CarteItemizedOverlay(app.getResources().getDrawable(R.drawable.pin_guzzo), app, mapView, MyAppActivity.cinemas);
		assertEquals(4, overlay.size());

		overlay.onTap(MyAppActivity.cinemas.get(3).getPoint(), mapView);
		assertEquals("Cinema Maple Hill", shownCinema());
	}
}
