// Stand-in for the tracking backend (for tests and the Run command): route playback, find-nearby POIs and routing.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;

/**
 * getPlayBackData is computed from the vehicle's stored positions in the range: a stop is a run of positions standing
 * still (speed 0) that the vehicle left again; PARKING is its part with the ignition off. POI category ids number the
 * categories of pois.json in order of first appearance. The routing answers (Google directions, OSRM) take a path from
 * the start along its latitude, then along the end's longitude, driven at 30 km/h.
 */
final class PlaybackMethods {
    private static final String[] USER_ID = {"UserId", "user_id"};
    private static final String UNIT = "km/h";
    private static final double ROUTE_KMH = 30;
    private final Data data;
    private final List<String> categories = new ArrayList<>();

    private PlaybackMethods(Data data) {
        this.data = data;
        for (JsonObject p : Data.list(data.pois)) {
            if (!categories.contains(p.get("category").getAsString())) categories.add(p.get("category").getAsString());
        }
    }

    static void register(Map<String, Function<Request, JsonObject>> methods, Data data) {
        PlaybackMethods m = new PlaybackMethods(data);
        methods.put("getPlayBackData", m::playBack);
        methods.put("getPOICategory", m::poiCategories);
        methods.put("getPOIByCategory", m::poisByCategory);
        methods.put("directions", PlaybackMethods::directions);
        methods.put("osrmRoute", PlaybackMethods::osrmRoute);
    }

    /** A routing request (Google's directions path or OSRM's) gets its method name; the path is kept as "path". */
    static boolean route(Request r, String path) {
        String method = path.endsWith("/directions/json") ? "directions" : path.contains("/route/v1/driving/") ? "osrmRoute" : null;
        if (method == null) return false;
        r.params.put("method", method);
        r.params.put("path", path);
        return true;
    }

    private JsonObject playBack(Request r) {
        JsonObject user = data.user(r.param(USER_ID));
        if (user == null) return Handler.fail("Unknown user");
        JsonObject vehicle = null;
        for (JsonObject v : data.vehiclesOf(user)) if (v.get("id").getAsInt() == r.intParam("vehicleId")) vehicle = v;
        if (vehicle == null) return Handler.fail("Unknown vehicle");
        long from, to;
        try {
            SimpleDateFormat format = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss", Locale.ENGLISH);
            from = format.parse(r.param("fromDate")).getTime();
            to = format.parse(r.param("toDate")).getTime();
        } catch (ParseException | NullPointerException e) {
            return Handler.fail("Invalid date");
        }
        List<JsonObject> track = new ArrayList<>();
        JsonObject before = null;
        for (JsonObject p : Data.list(data.positions)) {
            if (p.get("vehicleId").getAsInt() == vehicle.get("id").getAsInt()) track.add(p);
        }
        track.sort(Comparator.comparingLong(PlaybackMethods::time));
        while (!track.isEmpty() && time(track.get(0)) < from) before = track.remove(0);
        track.removeIf(p -> time(p) > to);
        JsonArray path = new JsonArray(), stops = new JsonArray();
        double[] km = new double[track.size()];
        for (int i = 0; i < track.size(); i++) {
            JsonObject p = track.get(i), item = new JsonObject();
            km[i] = i == 0 ? 0 : km[i - 1] + distanceKm(track.get(i - 1), p);
            item.add("lat", p.get("lat"));
            item.add("lng", p.get("lon"));
            item.addProperty("spd", String.valueOf(p.get("speed").getAsInt()));
            item.addProperty("agl", p.get("angle").getAsString());
            item.addProperty("sts", !p.get("ignition").getAsBoolean() ? "STOP" : speed(p) > 0 ? "RUNNING" : "IDLE");
            item.addProperty("millis", String.valueOf(time(p)));
            item.addProperty("spdUnit", UNIT);
            item.addProperty("km", String.format(Locale.US, "%.2f", km[i]));
            item.addProperty("tm", format(time(p), "dd-MM-yyyy hh:mm:ss a"));
            path.add(item);
        }
        if (!track.isEmpty()) {
            int id = vehicle.get("id").getAsInt(), legFrom = 0, n = 0, last = track.size() - 1;
            // "Continue" when the vehicle was already on its way at the start of the range
            stops.add(stop(track, km, id, 0, 0, 0, before != null && speed(before) > 0 ? "Continue" : "Start"));
            for (int i = 1; i < track.size(); i++) {
                if (speed(track.get(i)) > 0 || speed(track.get(i - 1)) == 0) continue;
                int j = i;
                while (j < track.size() && speed(track.get(j)) == 0) j++;
                if (j == track.size()) break;
                stops.add(stop(track, km, id, legFrom, i, j, String.valueOf(++n)));
                legFrom = j;
                i = j;
            }
            stops.add(stop(track, km, id, legFrom, last, last, "End"));
        }
        JsonObject info = new JsonObject(), answer = new JsonObject();
        info.add("VehicleNumber", vehicle.get("number"));
        JsonArray infos = new JsonArray();
        infos.add(info);
        answer.add("PATH", path);
        answer.add("STOPPAGE", stops);
        answer.add("VECHICLEINFO", infos);
        if (vehicle.has("speedLimit")) answer.add("speed_limit", vehicle.get("speedLimit"));
        answer.add("vehicle_type", vehicle.get("type"));
        answer.addProperty("speed_unit", UNIT);
        JsonArray out = new JsonArray();
        out.add(answer);
        return Handler.ok(out);
    }

    /** The stop from track[arrive] to track[depart], reached by the leg from track[legFrom]; distance from the range start. */
    private JsonObject stop(List<JsonObject> track, double[] km, int vehicleId, int legFrom, int arrive, int depart, String no) {
        JsonObject a = track.get(arrive), stop = new JsonObject();
        long legStart = time(track.get(legFrom)), arrival = time(a), departure = time(track.get(depart)), parking = 0;
        for (int k = arrive; k < depart; k++) {
            if (!track.get(k).get("ignition").getAsBoolean()) parking += time(track.get(k + 1)) - time(track.get(k));
        }
        int alerts = 0;
        for (JsonObject alert : Data.list(data.alerts)) {
            if (alert.get("vehicleId").getAsInt() == vehicleId && time(alert) >= legStart && time(alert) <= departure) alerts++;
        }
        double hours = (arrival - legStart) / 3600_000.0;
        stop.add("LOCATION", a.get("address"));
        stop.add("LAT", a.get("lat"));
        stop.add("LON", a.get("lon"));
        stop.addProperty("STOPNO", no);
        stop.addProperty("ARRIVAL", format(arrival, "dd-MM-yyyy hh:mm a"));
        stop.addProperty("DEPARTURE", format(departure, "dd-MM-yyyy hh:mm a"));
        stop.addProperty("DURATION", hoursMinutes(departure - arrival));
        stop.addProperty("PARKING", hoursMinutes(parking));
        stop.addProperty("NOOFALERT", String.valueOf(alerts));
        stop.addProperty("AVGSPEED", String.valueOf(hours > 0 ? Math.round((km[arrive] - km[legFrom]) / hours) : 0));
        stop.addProperty("TOTALDISTANCE", String.format(Locale.US, "%.2f", km[arrive]));
        stop.addProperty("spdUnit", UNIT);
        stop.addProperty("millis", String.valueOf(arrival));
        return stop;
    }

    /** The categories of the POIs of the user's companies. */
    private JsonObject poiCategories(Request r) {
        JsonObject user = data.user(r.param(USER_ID));
        if (user == null) return Handler.fail("Unknown user");
        Set<String> names = new LinkedHashSet<>();
        for (JsonObject p : pois(user)) names.add(p.get("category").getAsString());
        JsonArray out = new JsonArray();
        for (String name : names) {
            JsonObject item = new JsonObject();
            item.addProperty("poi_category_id", categories.indexOf(name) + 1);
            item.addProperty("poi_name", name);
            out.add(item);
        }
        return Handler.ok(out);
    }

    /** The user's POIs of the category within "range" km of latitude/longitude, nearest first. */
    private JsonObject poisByCategory(Request r) {
        JsonObject user = data.user(r.param(USER_ID));
        if (user == null) return Handler.fail("Unknown user");
        double lat = Double.parseDouble(r.param("latitude")), lon = Double.parseDouble(r.param("longitude"));
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject p : pois(user)) {
            double km = distanceKm(lat, lon, p.get("lat").getAsDouble(), p.get("lon").getAsDouble());
            if (categories.indexOf(p.get("category").getAsString()) + 1 != r.intParam("category_id")
                    || km > Double.parseDouble(r.param("range"))) continue;
            JsonObject item = new JsonObject();
            item.add("address_book_id", p.get("id"));
            item.add("name", p.get("name"));
            item.add("lat", p.get("lat"));
            item.add("lon", p.get("lon"));
            item.addProperty("image_id", r.intParam("category_id"));
            item.addProperty("distance", String.format(Locale.US, "%.2f", km));
            found.add(item);
        }
        found.sort(Comparator.comparingDouble(o -> Double.parseDouble(o.get("distance").getAsString())));
        JsonArray out = new JsonArray();
        found.forEach(out::add);
        return Handler.ok(out);
    }

    private List<JsonObject> pois(JsonObject user) {
        Set<String> companyIds = new LinkedHashSet<>();
        for (JsonObject v : data.vehiclesOf(user)) companyIds.add(v.get("companyId").getAsString());
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject p : Data.list(data.pois)) if (companyIds.contains(p.get("companyId").getAsString())) out.add(p);
        return out;
    }

    /** Google directions: origin and destination "lat,lon"; one route, one leg, the path as an encoded polyline. */
    private static JsonObject directions(Request r) {
        // Only origin and destination are read, and each must be "lat,lon". Google also accepts
        // addresses or place ids there and honours mode, waypoints and alternatives, all of which
        // this stub ignores. An address here fails in parseDouble instead of being geocoded.
        String[] a = r.param("origin").split(","), b = r.param("destination").split(",");
        double[][] path = path(Double.parseDouble(a[0]), Double.parseDouble(a[1]), Double.parseDouble(b[0]), Double.parseDouble(b[1]));
        double metres = metres(path);
        JsonObject leg = new JsonObject(), distance = new JsonObject(), duration = new JsonObject();
        distance.addProperty("text", String.format(Locale.US, "%.1f km", metres / 1000));
        distance.addProperty("value", Math.round(metres));
        // The time is the path length driven at a fixed 30 km/h, unlike Google's estimate for the
        // roads taken. For example, 3000 m gives 3000 / (30 / 3.6) = 360 s, shown as "6 mins".
        duration.addProperty("text", Math.round(seconds(metres) / 60) + " mins");
        duration.addProperty("value", Math.round(seconds(metres)));
        leg.add("distance", distance);
        leg.add("duration", duration);
        JsonObject route = new JsonObject(), polyline = new JsonObject(), answer = new JsonObject();
        JsonArray legs = new JsonArray(), routes = new JsonArray();
        legs.add(leg);
        route.add("legs", legs);
        StringBuilder points = new StringBuilder();
        long lastLat = 0, lastLon = 0;
        for (double[] p : path) {
            long lat = Math.round(p[0] * 1e5), lon = Math.round(p[1] * 1e5);
            encode(lat - lastLat, points);
            encode(lon - lastLon, points);
            lastLat = lat;
            lastLon = lon;
        }
        polyline.addProperty("points", points.toString());
        route.add("overview_polyline", polyline);
        routes.add(route);
        answer.add("routes", routes);
        // Status is always OK and the route carries only the leg's distance and duration and the
        // overview polyline. Google's answer also has steps, bounds and start and end locations,
        // and gives ZERO_RESULTS or NOT_FOUND when no route exists.
        answer.addProperty("status", "OK");
        return answer;
    }

    /** One value of Google's encoded polyline format. */
    private static void encode(long value, StringBuilder out) {
        value = value < 0 ? ~(value << 1) : value << 1;
        for (; value >= 0x20; value >>= 5) out.append((char) ((0x20 | (value & 0x1f)) + 63));
        out.append((char) (value + 63));
    }

    /** OSRM: ".../driving/lon,lat;lon,lat"; one route, one leg, a step (maneuver location [lon, lat]) per path point. */
    private static JsonObject osrmRoute(Request r) {
        // Only the first two lon,lat pairs are used. OSRM routes through every coordinate given,
        // with one leg between each pair; here extra pairs are dropped, and fewer than two fail on
        // ends[1].
        String[] ends = r.param("path").substring(r.param("path").lastIndexOf('/') + 1).split(";");
        String[] a = ends[0].split(","), b = ends[1].split(",");
        double[][] path = path(Double.parseDouble(a[1]), Double.parseDouble(a[0]), Double.parseDouble(b[1]), Double.parseDouble(b[0]));
        JsonArray steps = new JsonArray();
        for (int i = 0; i < path.length; i++) {
            JsonObject step = new JsonObject(), maneuver = new JsonObject();
            JsonArray location = new JsonArray();
            location.add(path[i][1]);
            location.add(path[i][0]);
            maneuver.add("location", location);
            maneuver.addProperty("type", i == 0 ? "depart" : i == path.length - 1 ? "arrive" : "turn");
            step.add("maneuver", maneuver);
            // Each step's distance here runs from the previous point to this one, so depart gets
            // 0. OSRM gives the distance from a step's maneuver to the next step, so there the
            // arrive step has 0.
            step.addProperty("distance", i == 0 ? 0 : distanceKm(path[i - 1][0], path[i - 1][1], path[i][0], path[i][1]) * 1000);
            steps.add(step);
        }
        double metres = metres(path);
        JsonObject leg = new JsonObject(), route = new JsonObject(), answer = new JsonObject();
        JsonArray legs = new JsonArray(), routes = new JsonArray();
        leg.add("steps", steps);
        leg.addProperty("distance", metres);
        leg.addProperty("duration", seconds(metres));
        legs.add(leg);
        route.add("legs", legs);
        route.addProperty("distance", metres);
        route.addProperty("duration", seconds(metres));
        routes.add(route);
        // The code is always Ok. The answer has no waypoints array and no route geometry, both of
        // which OSRM returns by default. Its steps lack OSRM's name, duration and geometry.
        answer.addProperty("code", "Ok");
        answer.add("routes", routes);
        return answer;
    }

    private static double[][] path(double lat1, double lon1, double lat2, double lon2) {
        return new double[][]{{lat1, lon1}, {lat1, lon2}, {lat2, lon2}};
    }

    private static double metres(double[][] path) {
        return (distanceKm(path[0][0], path[0][1], path[1][0], path[1][1]) + distanceKm(path[1][0], path[1][1], path[2][0], path[2][1])) * 1000;
    }

    private static double seconds(double metres) {
        return metres / (ROUTE_KMH / 3.6);
    }

    private static long time(JsonObject o) {
        return o.get("time").getAsLong();
    }

    private static double speed(JsonObject p) {
        return p.get("speed").getAsDouble();
    }

    private static String format(long millis, String pattern) {
        return new SimpleDateFormat(pattern, Locale.ENGLISH).format(new Date(millis));
    }

    private static String hoursMinutes(long millis) {
        return String.format(Locale.US, "%02d:%02d", millis / 3600_000, millis / 60_000 % 60);
    }

    private static double distanceKm(JsonObject a, JsonObject b) {
        return distanceKm(a.get("lat").getAsDouble(), a.get("lon").getAsDouble(), b.get("lat").getAsDouble(), b.get("lon").getAsDouble());
    }

    /** Haversine distance in km. */
    static double distanceKm(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1), dLon = Math.toRadians(lon2 - lon1);
        double h = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLon / 2), 2);
        return 2 * 6371 * Math.asin(Math.sqrt(h));
    }
}
