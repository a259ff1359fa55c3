// Stand-in for the tracking backend (for tests and the Run command): vehicle list, vehicle sheet and immobilize methods.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BiFunction;
import java.util.function.Function;

/**
 * Rows are computed from the vehicles and their positions at the time of the call. Vehicles may carry "immobilize" /
 * "security" (ports attached), "driverMobile2" and earlier "commands" ({type, status, minutesAgo}); sendCommand adds
 * to a vehicle's commands in memory.
 */
final class VehicleMethods {
    private static final String[] USER_ID = {"UserId", "userid", "user_id"};
    private final Data data;
    /** Commands per vehicle id, oldest first: {type, status, time, by}. */
    private final Map<Integer, List<JsonObject>> commands = new HashMap<>();

    private VehicleMethods(Data data) {
        this.data = data;
        for (JsonObject v : Data.list(data.vehicles)) {
            List<JsonObject> list = commands.computeIfAbsent(v.get("id").getAsInt(), k -> new ArrayList<>());
            if (!v.has("commands")) continue;
            for (JsonObject c : Data.list(v.getAsJsonArray("commands"))) {
                JsonObject command = c.deepCopy();
                command.addProperty("time", data.loadedAt - c.get("minutesAgo").getAsLong() * 60_000);
                command.addProperty("by", "Control room");
                list.add(command);
            }
            list.sort(Comparator.comparingLong(c -> c.get("time").getAsLong()));
        }
    }

    /** getDashboardData with a "status" answers the vehicle list; without one, the counts as before. */
    static void register(Map<String, Function<Request, JsonObject>> methods, Data data) {
        VehicleMethods m = new VehicleMethods(data);
        Function<Request, JsonObject> counts = methods.get("getDashboardData");
        methods.put("getDashboardData", r -> r.param("status") == null ? counts.apply(r) : m.vehicleList(r));
        methods.put("getDriverInfoFleetGraud", m::driverInfo);
        methods.put("getToolTipData", m::toolTipData);
        methods.put("getCommandStatus", m::commandStatus);
        methods.put("sendCommand", m::sendCommand);
        methods.put("getImmobilizeAndSecurityHistory", m::history);
    }

    private JsonObject vehicleList(Request r) {
        JsonObject user = data.user(r.param(USER_ID));
        if (user == null) return Handler.fail("Unknown user");
        String status = r.param("status");
        JsonArray out = new JsonArray();
        for (JsonObject v : data.vehiclesOf(user)) {
            JsonObject row = row(user, v);
            if (status.equals("TOTAL") || status.equalsIgnoreCase(row.get("VEHICLESTATUS").getAsString())) out.add(row);
        }
        return Handler.ok(out);
    }

    /** The vehicle's state now, with the keys of VehicleListItem (TooltipItem shares them). */
    private JsonObject row(JsonObject user, JsonObject v) {
        long now = System.currentTimeMillis();
        int id = v.get("id").getAsInt();
        String status = data.status(v, now);
        JsonObject p = data.lastPosition(id);
        JsonObject row = new JsonObject();
        row.addProperty("VEHICLE_ID", id);
        row.add("VEHICLE_NUMBER", v.get("number"));
        row.add("IMEINO", v.get("imei"));
        row.add("VEHICLETYPE", v.get("type"));
        row.addProperty("VEHICLESTATUS", status);
        row.add("DRIVER_NO", v.get("driverMobile"));
        row.addProperty("VEHICLE_IMAGE", "");
        row.addProperty("licence_expire_on", LocalDate.parse(v.get("expiryDate").getAsString())
                .format(DateTimeFormatter.ofPattern(user.get("dateFormat").getAsString())));
        row.addProperty("SPEEDUNIT", "km/h");
        List<JsonObject> track = track(id, now);
        double km = 0, runMs = 0;
        for (int i = 1; i < track.size(); i++) {
            JsonObject a = track.get(i - 1), b = track.get(i);
            km += distanceKm(a, b);
            if (a.get("speed").getAsDouble() > 0) runMs += b.get("time").getAsLong() - a.get("time").getAsLong();
        }
        row.addProperty("TODAYS_KM", String.format("%.1f", km));
        row.addProperty("DURATION", String.format("%.1f", runMs / 3600_000));
        row.addProperty("FUEL_CONSUMED", "0");
        if (p == null) {
            for (String key : new String[]{"LOCATION", "DATA_RECEIVED_TIME", "SPEED", "DURATION_SINCE"}) row.addProperty(key, "--");
            return row;
        }
        // since: the oldest of the latest positions in the same state (for INACTIVE the last position)
        long since = p.get("time").getAsLong();
        for (int i = track.size() - 1; i >= 0 && !status.equals("INACTIVE") && state(track.get(i)).equals(state(p)); i--) {
            since = track.get(i).get("time").getAsLong();
        }
        long minutes = (now - since) / 60_000;
        row.add("LOCATION", p.get("address"));
        row.addProperty("DATA_RECEIVED_TIME", time(user, p.get("time").getAsLong()));
        row.addProperty("data_received_millis", p.get("time").getAsLong());
        row.addProperty("SPEED", status.equals("RUNNING") ? p.get("speed").getAsString() : "0");
        row.addProperty("DURATION_SINCE", String.format("%02d:%02d", minutes / 60, minutes % 60));
        return row;
    }

    /** The vehicle's positions of the last 24 hours, oldest first. */
    private List<JsonObject> track(int vehicleId, long now) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject p : Data.list(data.positions)) {
            if (p.get("vehicleId").getAsInt() == vehicleId && now - p.get("time").getAsLong() <= 24 * 3600_000L) out.add(p);
        }
        out.sort(Comparator.comparingLong(p -> p.get("time").getAsLong()));
        return out;
    }

    private static String state(JsonObject p) {
        return !p.get("ignition").getAsBoolean() ? "STOP" : p.get("speed").getAsDouble() > 0 ? "RUNNING" : "IDLE";
    }

    private static double distanceKm(JsonObject a, JsonObject b) {
        double lat1 = Math.toRadians(a.get("lat").getAsDouble()), lat2 = Math.toRadians(b.get("lat").getAsDouble());
        double dLat = lat2 - lat1, dLon = Math.toRadians(b.get("lon").getAsDouble() - a.get("lon").getAsDouble());
        double h = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(lat1) * Math.cos(lat2) * Math.pow(Math.sin(dLon / 2), 2);
        return 2 * 6371 * Math.asin(Math.sqrt(h));
    }

    /** Epoch ms in the user's date and time format. */
    static String time(JsonObject user, long ms) {
        String pattern = user.get("dateFormat").getAsString() + (user.get("timeFormat").getAsString().startsWith("12") ? " hh:mm a" : " HH:mm");
        return DateTimeFormatter.ofPattern(pattern).format(Instant.ofEpochMilli(ms).atZone(ZoneId.systemDefault()));
    }

    /** The user's vehicle named by the request, else null. */
    private JsonObject vehicle(JsonObject user, Request r) {
        int id = r.intParam("vehicleId", "VehicleId", "vehicle_id");
        for (JsonObject v : data.vehiclesOf(user)) {
            if (v.get("id").getAsInt() == id) return v;
        }
        return null;
    }

    private JsonObject withVehicle(Request r, BiFunction<JsonObject, JsonObject, JsonObject> answer) {
        JsonObject user = data.user(r.param(USER_ID));
        JsonObject v = user == null ? null : vehicle(user, r);
        return v == null ? Handler.fail("Unknown vehicle") : answer.apply(user, v);
    }

    /** The driver's numbers; "--" where there is none. */
    private JsonObject driverInfo(Request r) {
        return withVehicle(r, (user, v) -> {
            JsonObject item = new JsonObject();
            item.addProperty("CONTACT_NO1", number(v, "driverMobile"));
            item.addProperty("CONTACT_NO2", number(v, "driverMobile2"));
            JsonArray out = new JsonArray();
            out.add(item);
            return Handler.ok(out);
        });
    }

    private static String number(JsonObject v, String key) {
        return v.has(key) && !v.get(key).getAsString().isEmpty() ? v.get(key).getAsString() : "--";
    }

    /** The vehicle's live data: the list row plus position, heading and its immobilize / security ports. */
    JsonObject toolTipData(Request r) {
        return withVehicle(r, (user, v) -> {
            JsonObject item = row(user, v);
            JsonObject p = data.lastPosition(v.get("id").getAsInt());
            if (p != null) for (String[] k : new String[][]{{"LAT", "lat"}, {"LON", "lon"}, {"ANGLE", "angle"}}) item.add(k[0], p.get(k[1]));
            item.addProperty("ISIMMOBILIZE", port(v, "I"));
            item.addProperty("ISSECURITY", port(v, "S"));
            JsonObject last = last(v, "I");
            item.addProperty("IMMOBILIZESTATUS", last == null ? "off" : last.get("status").getAsString());
            MapMethods.tooltip(data, user, v, item);
            JsonArray out = new JsonArray();
            out.add(item);
            return Handler.ok(out);
        });
    }

    private static boolean port(JsonObject v, String type) {
        String key = type.equals("I") ? "immobilize" : "security";
        return v.has(key) && v.get(key).getAsBoolean();
    }

    private JsonObject last(JsonObject v, String type) {
        JsonObject last = null;
        for (JsonObject c : commands.get(v.get("id").getAsInt())) {
            if (c.get("type").getAsString().equals(type)) last = c;
        }
        return last;
    }

    /** Per port: the last command and the state it left; an inactive vehicle can't take commands. */
    private JsonObject commandStatus(Request r) {
        return withVehicle(r, (user, v) -> {
            String vehicleStatus = data.status(v, System.currentTimeMillis());
            boolean reachable = !vehicleStatus.equals("INACTIVE") && !vehicleStatus.equals("NODATA");
            JsonObject out = new JsonObject();
            for (String type : new String[]{"I", "S"}) {
                if (!port(v, type)) continue;
                JsonObject last = last(v, type);
                JsonObject s = new JsonObject();
                s.addProperty("current_status", last == null ? "off" : last.get("status").getAsString());
                s.addProperty("last_action", last == null ? "--" : last.get("status").getAsString());
                s.addProperty("is_switch_enable", reachable);
                s.addProperty("status", !reachable ? "inactive" : last == null ? "--" : "success");
                s.addProperty("message", !reachable ? "Vehicle is " + vehicleStatus.toLowerCase() + ": commands can't be sent"
                        : last == null ? "No command sent yet" : "Command applied at " + time(user, last.get("time").getAsLong()));
                out.add(type.equals("I") ? "status_immobilize" : "status_security", s);
            }
            return Handler.ok(out);
        });
    }

    /** Records the command (type "I" or "S", status "on" or "off") for the vehicle's port. */
    private JsonObject sendCommand(Request r) {
        return withVehicle(r, (user, v) -> {
            String type = String.valueOf(r.param("type"));
            if (!port(v, type)) return Handler.fail("No " + (type.equals("I") ? "immobilize" : "security") + " port on this vehicle");
            JsonObject command = new JsonObject();
            command.addProperty("type", type);
            command.addProperty("status", r.param("status"));
            command.addProperty("time", System.currentTimeMillis());
            command.add("by", user.get("name"));
            commands.get(v.get("id").getAsInt()).add(command);
            return Handler.ok(new JsonObject());
        });
    }

    /** The vehicle's commands of the asked type ("For"), newest first. */
    private JsonObject history(Request r) {
        return withVehicle(r, (user, v) -> {
            JsonArray out = new JsonArray();
            List<JsonObject> list = commands.get(v.get("id").getAsInt());
            for (int i = list.size() - 1; i >= 0; i--) {
                JsonObject c = list.get(i);
                if (!c.get("type").getAsString().equals(r.param("For"))) continue;
                JsonObject item = new JsonObject();
                item.addProperty("command", (c.get("type").getAsString().equals("I") ? "Immobilize " : "Security ")
                        + c.get("status").getAsString().toUpperCase());
                item.addProperty("status", "Success");
                item.addProperty("date_time", time(user, c.get("time").getAsLong()));
                item.add("action_by", c.get("by"));
                item.addProperty("fail_reason", "");
                out.add(item);
            }
            return Handler.ok(out);
        });
    }
}
