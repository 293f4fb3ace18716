/*
 * Stand-in for the CFG REST server, which can't be had here. It answers on port 7070 what the app
 * calls under /cfg/cfgrest/ and serves logos under /cfg/images/, every answer computed from
 * stubs/cfg-data.json and the request. stubs/hosts points the app's host names at this machine.
 * Run from the project folder: start() from the tests and the start, or main() on its own.
 */
package cfgstub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class CfgServer {

	public static final int PORT = 7070;
	static final int PAGE_SIZE = 5;
	static final double NEAR_BY_KM = 10;
	static final String IMAGES_URL = "http://www.images.example:7070/cfg/images/";
	static final Path DIR = Paths.get("stubs");
	private static HttpServer server;

	public static void main(String[] args) throws Exception {
		start();
	}

	public static synchronized void start() throws IOException {
		if (server != null) {
			return;
		}
		final List<JSONObject> restaurants = new ArrayList<JSONObject>();
		try {
			JSONArray all = new JSONObject(new String(Files.readAllBytes(DIR.resolve("cfg-data.json")),
					StandardCharsets.UTF_8)).getJSONArray("restaurants");
			for (int i = 0; i < all.length(); i++) {
				restaurants.add(all.getJSONObject(i));
			}
		} catch (JSONException e) {
			throw new IOException(e);
		}
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", PORT), 0);
		server.createContext("/cfg/cfgrest/", exchange -> {
			try {
				String path = exchange.getRequestURI().getPath().substring("/cfg/cfgrest/".length());
				JSONObject answer = answer(restaurants, path, form(exchange));
				send(exchange, 200, "application/json", new JSONObject().put("response", answer).toString()
						.getBytes(StandardCharsets.UTF_8));
			} catch (Exception e) {
				send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
			}
		});
		server.createContext("/cfg/images/", exchange -> {
			Path image = DIR.resolve("images").resolve(Paths.get(exchange.getRequestURI().getPath()).getFileName());
			if (Files.isRegularFile(image)) {
				send(exchange, 200, "image/png", Files.readAllBytes(image));
			} else {
				send(exchange, 404, "text/plain", new byte[0]);
			}
		});
		server.start();
	}

	public static synchronized void stop() {
		if (server != null) {
			server.stop(0);
			server = null;
		}
	}

	static JSONObject answer(List<JSONObject> restaurants, String path, Map<String, String> form)
			throws JSONException {
		JSONObject answer = new JSONObject().put("result", "success");
		if (path.equals("general/area")) {
			JSONArray areas = new JSONArray();
			for (String area : distinct(restaurants, "restaurantAreaName", null)) {
				areas.put(new JSONObject().put("areaName", area));
			}
			return answer.put("areaNames", areas);
		}
		if (path.equals("addons/allfoodtype")) {
			JSONArray addOns = new JSONArray();
			for (String pair : distinct(restaurants, "foodType", "addOns")) {
				String[] foodTypeAndName = pair.split("\t");
				addOns.put(new JSONObject().put("foodType", foodTypeAndName[0]).put("addOnsName", foodTypeAndName[1]));
			}
			return answer.put("addOns", addOns);
		}
		if (path.equals("search/advance/pagination")) {
			return page(answer, search(restaurants, form), form);
		}
		if (path.equals("restaurant/nearby")) {
			return page(answer, nearBy(restaurants, form), form);
		}
		if (path.startsWith("restaurant/")) {
			for (JSONObject restaurant : restaurants) {
				if (path.equals("restaurant/" + restaurant.getInt("restaurantContactId"))) {
					JSONObject details = withLogoPath(restaurant);
					return details.put("result", "success");
				}
			}
		}
		return new JSONObject().put("result", "notFound");
	}

	/** The restaurants of the food type ("" for every type) having every add-on asked for, in the area. */
	static List<JSONObject> search(List<JSONObject> restaurants, Map<String, String> form) throws JSONException {
		List<String> addOns = new ArrayList<String>(Arrays.asList(form.get("addons").split(",")));
		addOns.remove("NA");
		addOns.remove("Search By Area");
		String foodType = form.get("foodType");
		String area = form.get("areaName");
		List<JSONObject> found = new ArrayList<JSONObject>();
		for (JSONObject restaurant : restaurants) {
			if ((foodType.isEmpty() || foodType.equalsIgnoreCase(restaurant.getString("foodType")))
					&& (area.equals("NA") || area.equals(restaurant.getString("restaurantAreaName")))
					&& (!form.get("restType").equals("1") || restaurant.getInt("isPremium") == 1)
					&& strings(restaurant.getJSONArray("addOns")).containsAll(addOns)) {
				found.add(restaurant);
			}
		}
		return found;
	}

	/** The restaurants within NEAR_BY_KM of the user, nearest first. */
	static List<JSONObject> nearBy(List<JSONObject> restaurants, Map<String, String> form) throws JSONException {
		final double latitude = Double.parseDouble(form.get("userLatitude"));
		final double longitude = Double.parseDouble(form.get("userLongitude"));
		final Map<JSONObject, Double> distances = new HashMap<JSONObject, Double>();
		for (JSONObject restaurant : restaurants) {
			try {
				double km = distanceKm(latitude, longitude, Double.parseDouble(restaurant.getString("restaurantLatitude")),
						Double.parseDouble(restaurant.getString("restaurantLongitude")));
				if (km <= NEAR_BY_KM) {
					distances.put(restaurant, km);
				}
			} catch (NumberFormatException noLocation) {
				// "NA": a restaurant without coordinates is near nobody
			}
		}
		List<JSONObject> found = new ArrayList<JSONObject>(distances.keySet());
		found.sort(Comparator.comparing(distances::get));
		return found;
	}

	static double distanceKm(double lat1, double lon1, double lat2, double lon2) {
		double dLat = Math.toRadians(lat2 - lat1), dLon = Math.toRadians(lon2 - lon1);
		double a = Math.pow(Math.sin(dLat / 2), 2)
				+ Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLon / 2), 2);
		return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
	}

	/** One page of PAGE_SIZE rows; totalRows is the number of pages. */
	static JSONObject page(JSONObject answer, List<JSONObject> found, Map<String, String> form) throws JSONException {
		int page = Integer.parseInt(form.get("page"));
		int pages = (found.size() + PAGE_SIZE - 1) / PAGE_SIZE;
		if (page < 0 || page >= pages) {
			return new JSONObject().put("result", "notFound");
		}
		JSONArray rows = new JSONArray();
		for (JSONObject restaurant : found.subList(page * PAGE_SIZE, Math.min(found.size(), (page + 1) * PAGE_SIZE))) {
			rows.put(withLogoPath(restaurant));
		}
		return answer.put("totalRows", pages).put("restaurants", rows);
	}

	static JSONObject withLogoPath(JSONObject restaurant) throws JSONException {
		JSONObject copy = new JSONObject(restaurant.toString());
		String logo = (String) copy.remove("logo");
		return copy.put("restaurantLogoPath", IMAGES_URL + (logo == null ? "noimage/noimage.jpeg" : logo));
	}

	/** The distinct values of key, or of key and each entry of listKey joined by a tab, sorted. */
	static TreeSet<String> distinct(List<JSONObject> restaurants, String key, String listKey) throws JSONException {
		TreeSet<String> values = new TreeSet<String>();
		for (JSONObject restaurant : restaurants) {
			if (listKey == null) {
				values.add(restaurant.getString(key));
			} else {
				for (String entry : strings(restaurant.getJSONArray(listKey))) {
					values.add(restaurant.getString(key) + "\t" + entry);
				}
			}
		}
		return values;
	}

	static List<String> strings(JSONArray array) throws JSONException {
		List<String> list = new ArrayList<String>();
		for (int i = 0; i < array.length(); i++) {
			list.add(array.getString(i));
		}
		return list;
	}

	static Map<String, String> form(HttpExchange exchange) throws IOException {
		Map<String, String> form = new HashMap<String, String>();
		String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
		for (String pair : body.split("&")) {
			int equals = pair.indexOf('=');
			if (equals > 0) {
				form.put(URLDecoder.decode(pair.substring(0, equals), "UTF-8"),
						URLDecoder.decode(pair.substring(equals + 1), "UTF-8"));
			}
		}
		return form;
	}

	static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
		OutputStream out = exchange.getResponseBody();
		out.write(body);
		out.close();
	}
}
