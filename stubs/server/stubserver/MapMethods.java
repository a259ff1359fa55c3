// Stand-in for the tracking backend (for tests and the Run command): the single vehicle map's tooltip fields and location shares.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

/**
 * A running vehicle keeps sending a fix every 5 s along its last heading at its last speed, so its tooltip moves
 * between polls. Positions may carry "ports" (ac, power, gps, door), "sensors" (the app's sensor_data keys),
 * "temperature" (TEMPERATURE_DATA rows) and "rpm".
 */
final class MapMethods {
    private static final long FIX_MS = 5000, DAY_MS = 24 * 3600_000L;

    static void register(Map<String, Function<Request, JsonObject>> methods, Data data) {
        // the shares made so far: {id, userId, vehicleId, validity, mobile, email, type, time}
        List<JsonObject> shares = new ArrayList<>();
        methods.put("getShareLocation", r -> share(data, shares, r));
    }

    /** Adds position, heading, last location, driver, odometer, alerts, ports, sensors and the day's summary. */
    static void tooltip(Data data, JsonObject user, JsonObject v, JsonObject item) {
        long now = System.currentTimeMillis();
        int id = v.get("id").getAsInt();
        List<JsonObject> track = new ArrayList<>();
        for (JsonObject p : Data.list(data.positions)) {
            if (p.get("vehicleId").getAsInt() == id && now - p.get("time").getAsLong() <= DAY_MS) track.add(p);
        }
        track.sort(Comparator.comparingLong(p -> p.get("time").getAsLong()));
        JsonObject driver = new JsonObject();
        driver.add("DRIVER_NAME", v.get("driverName"));
        driver.addProperty("DRIVER_NO", v.has("driverMobile") ? v.get("driverMobile").getAsString() : "NONUMBER");
        driver.addProperty("DRIVER_NO2", v.has("driverMobile2") ? v.get("driverMobile2").getAsString() : "NONUMBER");
        JsonArray drivers = new JsonArray();
        drivers.add(driver);
        item.add("DRIVER_INFO", drivers);
        item.addProperty("ODOMETER", v.has("odometer") ? v.get("odometer").getAsString() : "0");
        int alerts = 0;
        for (JsonObject a : Data.list(data.alerts)) {
            if (a.get("vehicleId").getAsInt() == id && now - a.get("time").getAsLong() <= DAY_MS) alerts++;
        }
        item.addProperty("ALERT", String.valueOf(alerts));
        JsonObject reseller = Data.byId(data.resellers, user.get("resellerId").getAsInt());
        item.addProperty("is_email_configured", reseller.has("shareByEmail") && reseller.get("shareByEmail").getAsBoolean());
        item.addProperty("is_sms_configured", reseller.has("shareBySms") && reseller.get("shareBySms").getAsBoolean());
        if (track.isEmpty()) return;
        JsonObject last = track.get(track.size() - 1), prev = track.size() > 1 ? track.get(track.size() - 2) : last;
        long k = (now - last.get("time").getAsLong()) / FIX_MS;
        if (item.get("VEHICLESTATUS").getAsString().equals("RUNNING") && k > 0) {
            prev = moved(last, (k - 1) * FIX_MS);
            last = moved(last, k * FIX_MS);
            track.add(last);
        }
        for (String[] key : new String[][]{{"LAT", "lat"}, {"LON", "lon"}, {"ANGLE", "angle"}, {"data_received_millis", "time"}}) {
            item.add(key[0], last.get(key[1]));
        }
        item.addProperty("DATA_RECEIVED_TIME", VehicleMethods.time(user, last.get("time").getAsLong()));
        JsonObject lastLocation = new JsonObject();
        lastLocation.add("lat", prev.get("lat"));
        lastLocation.add("lon", prev.get("lon"));
        lastLocation.add("time_millis", prev.get("time"));
        item.add("last_location", lastLocation);
        item.addProperty("IGNITIONPORT", last.get("ignition").getAsBoolean() ? "ON" : "OFF");
        JsonObject ports = last.has("ports") ? last.getAsJsonObject("ports") : new JsonObject();
        for (String port : new String[]{"AC", "POWER", "GPS", "DOOR"}) {
            String key = port.toLowerCase();
            item.addProperty(port + "PORT", !ports.has(key) ? "na" : ports.get(key).getAsBoolean() ? "ON" : "OFF");
        }
        for (String[] key : new String[][]{{"sensor_data", "sensors"}, {"TEMPERATURE_DATA", "temperature"}, {"rpm", "rpm"}}) {
            if (last.has(key[1])) item.add(key[0], last.get(key[1]));
        }
        // the day's running and parked stretches; the last fix's state lasts until now
        double runKm = 0, runMs = 0, parkMs = 0, totalKm = 0, totalRunMs = 0, totalParkMs = 0;
        boolean wasRunning = false;
        for (int i = 0; i < track.size(); i++) {
            JsonObject a = track.get(i);
            long end = i + 1 < track.size() ? track.get(i + 1).get("time").getAsLong() : now;
            double ms = end - a.get("time").getAsLong(), km = i + 1 < track.size() ? km(a, track.get(i + 1)) : 0;
            boolean running = a.get("speed").getAsDouble() > 0;
            if (running && !wasRunning) runKm = runMs = 0;
            if (!running && wasRunning) parkMs = 0;
            if (running) {
                runKm += km;
                runMs += ms;
                totalKm += km;
                totalRunMs += ms;
            } else {
                parkMs += ms;
                totalParkMs += ms;
            }
            wasRunning = running;
        }
        item.addProperty("LASTRUNNINGDISTANCE", String.format("%.1f km", runKm));
        item.addProperty("LASTRUNNINGDURATION", hhmm(runMs));
        item.addProperty("LASTPARKDURATION", hhmm(parkMs));
        item.addProperty("TRAVELDISTANCE", String.format("%.1f km", totalKm));
        item.addProperty("TRAVELDURATION", hhmm(totalRunMs));
        item.addProperty("STOPDURATION", hhmm(totalParkMs));
    }

    /** The fix the vehicle sends afterMs after p, driven on along p's angle at p's speed. */
    private static JsonObject moved(JsonObject p, long afterMs) {
        JsonObject fix = p.deepCopy();
        double km = p.get("speed").getAsDouble() * afterMs / 3600_000, angle = Math.toRadians(p.get("angle").getAsDouble());
        double lat = p.get("lat").getAsDouble();
        fix.addProperty("lat", lat + km * Math.cos(angle) / 111.32);
        fix.addProperty("lon", p.get("lon").getAsDouble() + km * Math.sin(angle) / (111.32 * Math.cos(Math.toRadians(lat))));
        fix.addProperty("time", p.get("time").getAsLong() + afterMs);
        return fix;
    }

    private static double km(JsonObject a, JsonObject b) {
        double lat1 = Math.toRadians(a.get("lat").getAsDouble()), lat2 = Math.toRadians(b.get("lat").getAsDouble());
        double dLat = lat2 - lat1, dLon = Math.toRadians(b.get("lon").getAsDouble() - a.get("lon").getAsDouble());
        double h = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(lat1) * Math.cos(lat2) * Math.pow(Math.sin(dLon / 2), 2);
        return 2 * 6371 * Math.asin(Math.sqrt(h));
    }

    private static String hhmm(double ms) {
        long minutes = (long) ms / 60_000;
        return String.format("%02d:%02d", minutes / 60, minutes % 60);
    }

    /** Records a share of the user's vehicle for "validity" hours to a mobile and / or e-mail; answers its link. */
    private static JsonObject share(Data data, List<JsonObject> shares, Request r) {
        JsonObject user = data.user(r.param("userId"));
        JsonObject vehicle = null;
        if (user != null) {
            for (JsonObject v : data.vehiclesOf(user)) {
                if (v.get("id").getAsInt() == r.intParam("vehicleId")) vehicle = v;
            }
        }
        if (vehicle == null) return Handler.fail("Unknown vehicle");
        if (r.intParam("validity") <= 0) return Handler.fail("Choose how long the link stays valid");
        String mobile = r.param("mobile") == null ? "" : r.param("mobile").trim();
        String email = r.param("email") == null ? "" : r.param("email").trim();
        if (mobile.isEmpty() && email.isEmpty()) return Handler.fail("Enter a mobile number or an e-mail address");
        JsonObject share = new JsonObject();
        synchronized (shares) {
            share.addProperty("id", shares.size() + 1);
            shares.add(share);
        }
        share.add("userId", user.get("id"));
        share.add("vehicleId", vehicle.get("id"));
        share.addProperty("validity", r.intParam("validity"));
        share.addProperty("mobile", mobile);
        share.addProperty("email", email);
        share.addProperty("type", r.param("type"));
        share.addProperty("time", System.currentTimeMillis());
        JsonObject answer = new JsonObject();
        answer.addProperty("link", "http://" + r.host + "/share/" + vehicle.get("imei").getAsString() + "-" + share.get("id").getAsInt());
        answer.addProperty("expires_on", VehicleMethods.time(user, System.currentTimeMillis() + r.intParam("validity") * 3600_000L));
        JsonObject ok = Handler.ok(answer);
        ok.addProperty("message", "Location of " + vehicle.get("number").getAsString() + " shared with "
                + (mobile.isEmpty() ? email : email.isEmpty() ? mobile : mobile + " and " + email));
        return ok;
    }
}
