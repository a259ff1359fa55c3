// Stand-in for the tracking backend (for tests and the Run command): the fleet live map's methods.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.Instant;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;

/** getLiveTrackingData and showHideGeofence, computed from the data set and what earlier calls stored. */
final class LiveTrackingMethods {
    private final Data data;
    /** User id -> the ShowGeofence choice last sent by showHideGeofence. */
    final Map<Integer, Boolean> showGeofence = new HashMap<>();

    private LiveTrackingMethods(Data data) {
        this.data = data;
    }

    static void register(Map<String, Function<Request, JsonObject>> methods, Data data) {
        LiveTrackingMethods m = new LiveTrackingMethods(data);
        methods.put("getLiveTrackingData", m::getLiveTrackingData);
        methods.put("showHideGeofence", m::showHideGeofence);
    }

    /**
     * The user's vehicles (narrowed by company, group = branch and vehicle, comma lists where absent or "0" means
     * all) that have sent a position, each at its newest position with its status now.
     */
    private JsonObject getLiveTrackingData(Request r) {
        JsonObject user = data.user(r.param("UserId"));
        if (user == null) return Handler.fail("Unknown user");
        DateTimeFormatter format = DateTimeFormatter.ofPattern(user.get("dateFormat").getAsString()
                + (user.get("timeFormat").getAsString().startsWith("12") ? " hh:mm a" : " HH:mm"));
        long now = System.currentTimeMillis();
        JsonArray vehicles = new JsonArray();
        for (JsonObject v : data.vehiclesOf(user)) {
            JsonObject p = data.lastPosition(v.get("id").getAsInt());
            if (p == null || !in(r.param("company"), v.get("companyId").getAsString())
                    || !in(r.param("group"), v.get("branchId").getAsString()) || !in(r.param("vehicle"), v.get("id").getAsString())) continue;
            JsonObject item = new JsonObject();
            item.add("VEHICLE_ID", v.get("id"));
            item.add("VEHICLE_NUMBER", v.get("number"));
            item.add("VEHICLETYPE", v.get("type"));
            item.addProperty("VEHICLESTATUS", data.status(v, now));
            item.add("LAT", p.get("lat"));
            item.add("LON", p.get("lon"));
            item.add("ANGLE", p.get("angle"));
            item.addProperty("DATA_RECEIVED_TIME", format.format(Instant.ofEpochMilli(p.get("time").getAsLong()).atZone(ZoneId.systemDefault())));
            vehicles.add(item);
        }
        JsonObject answer = new JsonObject();
        answer.add("vehicles", vehicles);
        return Handler.ok(answer);
    }

    private static boolean in(String ids, String id) {
        return ids == null || ids.isEmpty() || ids.equals("0") || Arrays.asList(ids.split(",")).contains(id);
    }

    /** Stores the user's choice to show geofences ("true" / "false") and answers it back. */
    private JsonObject showHideGeofence(Request r) {
        JsonObject user = data.user(r.param("UserId"));
        if (user == null) return Handler.fail("Unknown user");
        boolean show = Boolean.parseBoolean(r.param("ShowGeofence"));
        showGeofence.put(user.get("id").getAsInt(), show);
        JsonObject item = new JsonObject();
        item.addProperty("ShowGeofence", show);
        JsonArray answer = new JsonArray();
        answer.add(item);
        return Handler.ok(answer);
    }
}
