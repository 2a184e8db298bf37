// Stand-in for the cinema chain's web service (GetJSON.cfm and the DATA/FILM and DATA/CINEMA
// images), which can't be had. It serves its own invented films, cinemas and showtimes, and
// computes each answer from the request. The app reaches it through the JVM's HTTP proxy
// settings (http.proxyHost, http.proxyPort), so the app's URLs stay as they are.
package webservice;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

public class MovieService implements HttpHandler {

	/** Where text differs by language it reads "English|French". */
	private static final String[][] FILMS = {
		// id, title, rating, days from today to release, image, length, director, cast, category, genre, description
		{ "101", "The Silent Harbour|Le port silencieux", "7", "-30", "f101.jpg", "1h 52min", "Ana Ruiz", "Leo Park, Mia Stone", "PG-13", "Drama|Drame", "A fisherman keeps a secret for twenty years.|Un pêcheur garde un secret pendant vingt ans." },
		{ "102", "Night Train to Quebec|Train de nuit pour Québec", "9", "-12", "f102.jpg", "2h 05min", "Paul Girard", "Eva Lind, Tom Reyes", "PG-13", "Thriller|Suspense", "Strangers share a night on a snowbound train.|Des inconnus partagent une nuit dans un train enneigé." },
		{ "103", "Maple Street Heroes|Les héros de la rue Maple", "5", "-5", "f103.jpg", "1h 38min", "Kim Nadeau", "Sam Hale, Lou Brant", "G", "Comedy|Comédie", "Neighbours save their street party.|Des voisins sauvent leur fête de quartier." },
		{ "104", "Beyond the Ice|Au-delà de la glace", "8", "-40", "f104.jpg", "1h 47min", "Nora Vance", "Ivan Roy, Dana Bell", "G", "Documentary|Documentaire", "A year on the northern ice fields.|Une année sur les glaces du Nord." },
		{ "105", "The Last Lantern|La dernière lanterne", "4", "-60", "f105.jpg", "1h 30min", "Ray Cole", "Ada Moss, Ben Fox", "G", "Animation", "A lantern lights the way home.|Une lanterne éclaire le chemin du retour." },
		{ "106", "Red Canyon|Canyon rouge", "6", "0", "f106.jpg", "1h 59min", "Joe Marsh", "Kit Lane, Ned Ward", "PG-13", "Western", "Two riders cross the red canyon.|Deux cavaliers traversent le canyon rouge." },
		{ "107", "Starlight Academy|L'académie des étoiles", "0", "14", "f107.jpg", "1h 44min", "Lia Chen", "Max Orr, Zoe Hart", "G", "Fantasy|Fantastique", "A school for young astronomers.|Une école pour jeunes astronomes." },
		{ "108", "Winter Garden|Le jardin d'hiver", "0", "45", "f108.jpg", "1h 41min", "Eli Brook", "Amy Fay, Rob Dunn", "PG-13", "Romance", "Love blooms in a glass house.|L'amour fleurit dans une serre." },
	};

	/** Ids as in the app's cinemas_id. */
	private static final String[][] CINEMAS = {
		{ "11", "Cinema Lakeview", "lakeview.jpg" },
		{ "12", "Cinema Old Port", "oldport.jpg" },
		{ "13", "Cinema Maple Hill", "maplehill.jpg" },
		{ "14", "Cinema Eastgate", "eastgate.jpg" },
	};

	private static final String[][] SHOWTIMES = {
		// cinema, film, version (fr or en), days, hours
		{ "11", "101", "fr", "Mon-Thu|lun-jeu", "13:00, 19:15" },
		{ "11", "101", "en", "Fri-Sun|ven-dim", "14:30, 21:00" },
		{ "11", "102", "fr", "Mon-Sun|lun-dim", "18:45" },
		{ "11", "102", "en", "Mon-Sun|lun-dim", "21:30" },
		{ "11", "104", "en", "Sat-Sun|sam-dim", "11:00" },
		{ "12", "101", "fr", "Mon-Sun|lun-dim", "20:00" },
		{ "12", "103", "fr", "Mon-Sun|lun-dim", "12:15, 16:40" },
		{ "12", "103", "en", "Fri-Sun|ven-dim", "19:00" },
		{ "12", "106", "en", "Mon-Sun|lun-dim", "19:30, 22:00" },
		{ "13", "102", "fr", "Fri-Sun|ven-dim", "15:00, 20:15" },
		{ "13", "105", "fr", "Sat-Sun|sam-dim", "10:30" },
		{ "13", "105", "en", "Sat-Sun|sam-dim", "13:30" },
	};

	private final HttpServer server;

	private MovieService(HttpServer server) {
		this.server = server;
	}

	/**
	 * Serves on the loopback address; port 0 takes a free port.
	 */
	public static MovieService start(int port) throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		MovieService service = new MovieService(server);
		server.createContext("/", service);
		server.start();
		return service;
	}

	public int port() {
		return server.getAddress().getPort();
	}

	@Override
	public void handle(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		byte[] body = null;
		String type = "application/json; charset=utf-8";
		try {
			if (path.equals("/GetJSON.cfm")) {
				JSONArray answer = answer(query(exchange.getRequestURI().getRawQuery()));
				if (answer != null)
					body = answer.toString().getBytes("UTF-8");
			} else if (isImage(path)) {
				body = placeholder();
				type = "image/png";
			}
		} catch (JSONException e) {
			throw new IOException(e);
		}
		if (body == null) {
			exchange.sendResponseHeaders(404, -1);
		} else {
			exchange.getResponseHeaders().set("Content-Type", type);
			exchange.sendResponseHeaders(200, body.length);
			OutputStream out = exchange.getResponseBody();
			out.write(body);
			out.close();
		}
		exchange.close();
	}

	private static Map<String, String> query(String raw) throws IOException {
		Map<String, String> params = new HashMap<String, String>();
		if (raw != null) {
			for (String pair : raw.split("&")) {
				int eq = pair.indexOf('=');
				if (eq > 0)
					params.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
			}
		}
		return params;
	}

	/**
	 * The answer to one GetJSON.cfm request, or null for an unknown type.
	 */
	private static JSONArray answer(Map<String, String> params) throws JSONException {
		boolean fr = "fr".equals(params.get("langue"));
		String type = String.valueOf(params.get("type"));
		JSONArray answer = new JSONArray();
		if (type.equals("top")) {
			List<String[]> showing = new ArrayList<String[]>();
			for (String[] film : FILMS) {
				if (released(film))
					showing.add(film);
			}
			String[][] best = showing.toArray(new String[0][]);
			Arrays.sort(best, (a, b) -> Integer.parseInt(b[2]) - Integer.parseInt(a[2]));
			for (int i = 0; i < best.length && i < 5; i++)
				answer.put(summary(best[i], fr));
		} else if (type.equals("affiche") || type.equals("avenir")) {
			for (String[] film : FILMS) {
				if (released(film) == type.equals("affiche"))
					answer.put(summary(film, fr));
			}
		} else if (type.equals("recherche")) {
			String wanted = String.valueOf(params.get("film")).toLowerCase();
			for (String[] film : FILMS) {
				if (text(film[1], fr).toLowerCase().contains(wanted))
					answer.put(summary(film, fr));
			}
		} else if (type.equals("filmDetail")) {
			String[] film = find(FILMS, params.get("filmID"));
			if (film != null) {
				answer.put(summary(film, fr).put("duree", film[5]).put("realisateur", film[6])
						.put("distribution", film[7]).put("categorie", film[8]).put("genre", text(film[9], fr))
						.put("description", text(film[10], fr)).put("dateSortie", LocalDate.now().plusDays(Long.parseLong(film[3])).toString()));
			}
		} else if (type.equals("horaireFilm")) {
			JSONArray cinemas = new JSONArray();
			for (String[] cinema : CINEMAS) {
				JSONObject entry = new JSONObject().put("cinema_id", cinema[0]).put("nomCinema", cinema[1]);
				if (showtimes(entry, cinema[0], params.get("filmID"), fr))
					cinemas.put(entry);
			}
			answer.put(new JSONObject().put("tableau_cinema", cinemas));
		} else if (type.equals("horaireCinema")) {
			JSONArray films = new JSONArray();
			for (String[] film : FILMS) {
				JSONObject entry = new JSONObject().put("film_id", film[0])
						.put("titre_film_VA", text(film[1], false)).put("titre_film_VF", text(film[1], true));
				if (showtimes(entry, params.get("cinemaID"), film[0], fr))
					films.put(entry);
			}
			answer.put(new JSONObject().put("tableau_film", films));
		} else {
			return null;
		}
		return answer;
	}

	/**
	 * Puts the French and original-version showtimes of one film at one cinema in entry; false
	 * when there are none.
	 */
	private static boolean showtimes(JSONObject entry, String cinemaId, String filmId, boolean fr) throws JSONException {
		JSONArray french = new JSONArray();
		JSONArray original = new JSONArray();
		for (String[] show : SHOWTIMES) {
			if (show[0].equals(cinemaId) && show[1].equals(filmId)) {
				(show[2].equals("fr") ? french : original).put(new JSONObject().put("liste_jour", text(show[3], fr)).put("heures", show[4]));
			}
		}
		entry.put("tableau_horaire_fr", french).put("tableau_horaire_en", original);
		return french.length() + original.length() > 0;
	}

	private static JSONObject summary(String[] film, boolean fr) throws JSONException {
		return new JSONObject().put("film_id", film[0]).put("titre", text(film[1], fr))
				.put("cote_moy", film[2]).put("film_image", film[4]);
	}

	private static boolean released(String[] film) {
		return Integer.parseInt(film[3]) <= 0;
	}

	private static String text(String both, boolean fr) {
		String[] parts = both.split("\\|");
		return fr && parts.length > 1 ? parts[1] : parts[0];
	}

	private static String[] find(String[][] rows, String id) {
		for (String[] row : rows) {
			if (row[0].equals(id))
				return row;
		}
		return null;
	}

	/**
	 * Only the images that the data names exist.
	 */
	private static boolean isImage(String path) {
		for (String[] film : FILMS) {
			if (path.equals("/DATA/FILM/" + film[4]))
				return true;
		}
		for (String[] cinema : CINEMAS) {
			if (path.equals("/DATA/CINEMA/" + cinema[2]))
				return true;
		}
		return false;
	}

	/** A plain grey square, for every image. */
	private static byte[] placeholder() throws IOException {
		BufferedImage image = new BufferedImage(40, 60, BufferedImage.TYPE_INT_RGB);
		for (int x = 0; x < 40; x++) {
			for (int y = 0; y < 60; y++)
				image.setRGB(x, y, 0x808080);
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ImageIO.write(image, "png", out);
		return out.toByteArray();
	}
}
