// Stand-in for the tracking backend (for tests and the Run command): the report and vehicle-expiry methods.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.BiFunction;
import java.util.function.Function;

/**
 * Reports computed from the vehicles' positions in the asked range ("dd-MM-yyyy HH:mm:ss"). Each position's state
 * (running: ignition on and moving, idle: on and still, stop: ignition off) lasts until the next position, for at most
 * 6 hours (then inactive, as before the first position). A pair's distance counts when its later position arrives; the
 * odometer ("odometer" km) is the reading at the newest position. A trip runs from ignition on to the next ignition off
 * (or the last position); a stoppage is a run of still positions until the vehicle moves again. A licence is expired
 * after its expiry date, "Inactive license" within 30 days of it, else active; an expiry date can be updated once.
 */
final class ReportMethods {
    private static final String[] USER_ID = {"UserId", "userId", "user_id"};
    private static final DateTimeFormatter RANGE = DateTimeFormatter.ofPattern("dd-MM-yyyy HH:mm:ss", Locale.ENGLISH);
    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("dd-MM-yyyy", Locale.ENGLISH);
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("dd-MM-yyyy HH:mm", Locale.ENGLISH);
    private static final ZoneId ZONE = ZoneId.systemDefault();
    private final Data data;

    private ReportMethods(Data data) {
        this.data = data;
    }

    static void register(Map<String, Function<Request, JsonObject>> methods, Data data) {
        ReportMethods m = new ReportMethods(data);
        methods.put("getTravelSummary", r -> m.ranged(r, (u, range) -> m.travelSummary(r, u, range)));
        methods.put("getTravelDetailSummary", r -> m.ranged(r, (u, range) -> m.perDay(m.vehicles(u, r), range, m::travel)));
        methods.put("getDailyTravelDetail", r -> m.ranged(r, (u, range) -> m.perDay(m.vehicles(u, r), range, m::distance)));
        methods.put("getTripSummary", r -> m.ranged(r, (u, range) -> m.forEach(m.vehicles(u, r), v -> m.tripSummary(v, range))));
        methods.put("getTripDetail", r -> m.ranged(r, (u, range) -> m.perDay(m.vehicles(u, r), range, m::trips)));
        methods.put("getStopPageSummary", r -> m.ranged(r, (u, range) -> m.forEach(m.vehicles(u, r), v -> m.stopSummary(v, range))));
        methods.put("getStopPageDetailSummary", r -> m.ranged(r, (u, range) -> m.stops(m.vehicles(u, r), range)));
        methods.put("vehicleExpiry", r -> m.withUser(r, u -> Handler.ok(m.forEach(m.vehicles(u, r), m::expiryItem))));
        methods.put("getVehicleExpiryDateInfo", r -> m.withUser(r, u -> Handler.ok(m.forEach(m.vehicles(u, r), m::expiryDateInfo))));
        methods.put("updateVehicleExpiryDate", r -> m.withUser(r, u -> m.updateExpiry(r, m.vehicles(u, r))));
    }

    private JsonObject withUser(Request r, Function<JsonObject, JsonObject> answer) {
        JsonObject user = data.user(r.param(USER_ID));
        return user == null ? Handler.fail("Unknown user") : answer.apply(user);
    }

    /** Answers with the rows of the user's vehicles for the range [from, min(to, now)], after checking the range. */
    private JsonObject ranged(Request r, BiFunction<JsonObject, long[], Object> rows) {
        return withUser(r, u -> {
            long from = ms(LocalDateTime.parse(r.param("fromDate"), RANGE)), to = ms(LocalDateTime.parse(r.param("toDate"), RANGE));
            if (to < from) return Handler.fail("To date must be after from date");
            Object answer = rows.apply(u, new long[]{from, Math.min(to, System.currentTimeMillis())});
            return answer instanceof JsonObject ? (JsonObject) answer : Handler.ok((JsonArray) answer);
        });
    }

    /** The user's vehicles, narrowed by the vehicle, company and branch (location) ids sent ("0" or "" = all). */
    private List<JsonObject> vehicles(JsonObject user, Request r) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject v : data.vehiclesOf(user)) {
            if (in(r.param("vehicleId", "vehicle_id", "vehicle_ids"), v.get("id").getAsString())
                    && in(r.param("companyId", "company_id", "company_ids"), v.get("companyId").getAsString())
                    && in(r.param("branchId", "branch_ids", "location_id"), v.get("branchId").getAsString())) out.add(v);
        }
        return out;
    }

    private static boolean in(String ids, String id) {
        return ids == null || ids.isEmpty() || ids.equals("0") || Arrays.asList(ids.split(",")).contains(id);
    }

    private JsonArray forEach(List<JsonObject> vehicles, Function<JsonObject, JsonObject> row) {
        JsonArray out = new JsonArray();
        for (JsonObject v : vehicles) out.add(row.apply(v));
        return out;
    }

    private JsonObject travelSummary(Request r, JsonObject user, long[] range) {
        JsonArray rows = forEach(vehicles(user, r), v -> travel(v, range));
        if (!"true".equals(r.param("report_download"))) return Handler.ok(rows);
        String format = r.param("download_format");
        if (!"xls".equals(format) && !"pdf".equals(format)) return Handler.fail("Unknown download format " + format);
        JsonObject answer = Handler.ok(rows);
        answer.addProperty("filePath", "http://" + r.host + "/reports/travel_summary_"
                + r.param("fromDate").replaceAll("\\D", "") + "_" + r.param("toDate").replaceAll("\\D", "") + "." + format);
        return answer;
    }

    /** One row per vehicle and day of the range, each computed for that day's part of the range. */
    private JsonArray perDay(List<JsonObject> vehicles, long[] range, BiFunction<JsonObject, long[], JsonObject> row) {
        JsonArray out = new JsonArray();
        for (JsonObject v : vehicles) {
            for (LocalDate d = day(range[0]); !d.isAfter(day(range[1])); d = d.plusDays(1)) {
                JsonObject item = row.apply(v, new long[]{Math.max(range[0], ms(d.atStartOfDay())), Math.min(range[1], ms(d.plusDays(1).atStartOfDay()))});
                item.addProperty("date", DAY.format(d));
                out.add(item);
            }
        }
        return out;
    }

    private JsonObject travel(JsonObject v, long[] range) {
        List<JsonObject> track = track(v), in = inRange(track, range);
        long[] times = durations(track, range);
        double km = km(track, range[0], range[1]), base = v.has("odometer") ? v.get("odometer").getAsDouble() : 0;
        JsonObject item = vehicle(v);
        item.add("vehicle_number", v.get("number"));
        item.add("company", Data.byId(data.companies, v.get("companyId").getAsInt()).get("name"));
        item.addProperty("runningdistance", String.format(Locale.ENGLISH, "%.2f", km));
        String[] keys = {"runningtime", "ideltime", "stoptime", "inactivetime"};
        for (int i = 0; i < keys.length; i++) item.addProperty(keys[i], hours(times[i]));
        item.addProperty("alert", String.valueOf(alerts(v, range, null)));
        item.addProperty("avgspeed", speed(km, times[0]) + " km/h");
        item.addProperty("maxspeed", maxSpeed(in) + " km/h");
        item.addProperty("start_location", in.isEmpty() ? "" : in.get(0).get("address").getAsString());
        item.addProperty("end_location", in.isEmpty() ? "" : in.get(in.size() - 1).get("address").getAsString());
        item.addProperty("start_odometer", Math.max(0, Math.round(base - km(track, range[0], Long.MAX_VALUE))));
        item.addProperty("end_odometer", Math.max(0, Math.round(base - km(track, range[1], Long.MAX_VALUE))));
        return item;
    }

    private JsonObject distance(JsonObject v, long[] range) {
        JsonObject item = vehicle(v);
        item.add("vehicle_no", v.get("number"));
        item.addProperty("distance", String.format(Locale.ENGLISH, "%.2f", km(track(v), range[0], range[1])));
        return item;
    }

    private JsonObject tripSummary(JsonObject v, long[] range) {
        List<List<JsonObject>> trips = tripsOf(inRange(track(v), range));
        double km = 0;
        long ms = 0;
        List<JsonObject> all = new ArrayList<>();
        for (List<JsonObject> trip : trips) {
            km += km(trip, Long.MIN_VALUE, Long.MAX_VALUE);
            ms += time(trip.get(trip.size() - 1)) - time(trip.get(0));
            all.addAll(trip);
        }
        JsonObject item = vehicle(v);
        item.add("vehicle_no", v.get("number"));
        item.add("driver_name", v.get("driverName"));
        item.addProperty("distance", String.format(Locale.ENGLISH, "%.2f", km));
        item.addProperty("alerts", String.valueOf(alerts(v, range, null)));
        item.addProperty("avg", String.valueOf(speed(km, ms)));
        item.addProperty("max", String.valueOf(maxSpeed(all)));
        item.addProperty("over_speed", String.valueOf(alerts(v, range, "Over Speed")));
        item.addProperty("running_time", hours(ms));
        item.addProperty("total_trips", String.valueOf(trips.size()));
        return item;
    }

    /** The vehicle's trips of that day, as {date, trips}. */
    private JsonObject trips(JsonObject v, long[] range) {
        JsonArray out = new JsonArray();
        for (List<JsonObject> trip : tripsOf(inRange(track(v), range))) {
            JsonObject first = trip.get(0), last = trip.get(trip.size() - 1), item = new JsonObject();
            double km = km(trip, Long.MIN_VALUE, Long.MAX_VALUE);
            item.addProperty("start_time", TIME.format(time(first, ZONE)));
            item.addProperty("end_time", TIME.format(time(last, ZONE)));
            item.addProperty("start_millis", time(first));
            item.addProperty("end_millis", time(last));
            item.add("start_location", first.get("address"));
            item.add("end_location", last.get("address"));
            item.addProperty("travel_distance", String.format(Locale.ENGLISH, "%.2f", km));
            item.addProperty("avrage_speed", String.valueOf(speed(km, time(last) - time(first))));
            item.addProperty("max_speed", String.valueOf(maxSpeed(trip)));
            item.addProperty("alerts", String.valueOf(alerts(v, new long[]{time(first), time(last)}, null)));
            item.add("driver_name", v.get("driverName"));
            out.add(item);
        }
        JsonObject day = new JsonObject();
        day.add("trips", out);
        return day;
    }

    private JsonObject stopSummary(JsonObject v, long[] range) {
        JsonArray stops = stops(List.of(v), range);
        long ms = 0;
        for (JsonObject stop : Data.list(stops)) ms += stop.get("duration_millis").getAsLong();
        JsonObject item = vehicle(v);
        item.add("vehicle_no", v.get("number"));
        item.addProperty("total_stops", String.valueOf(stops.size()));
        item.addProperty("stop_time", hours(ms));
        return item;
    }

    /** Runs of still positions of the vehicles, each until the next moving position or the end of the range. */
    private JsonArray stops(List<JsonObject> vehicles, long[] range) {
        JsonArray out = new JsonArray();
        for (JsonObject v : vehicles) {
            List<JsonObject> in = inRange(track(v), range);
            JsonObject still = null;
            for (int i = 0; i <= in.size(); i++) {
                JsonObject p = i < in.size() ? in.get(i) : null;
                boolean moving = p == null || p.get("speed").getAsDouble() > 0;
                if (still != null && moving) {
                    long until = p == null ? range[1] : time(p);
                    JsonObject stop = new JsonObject();
                    stop.addProperty("start_time", TIME.format(time(still, ZONE)));
                    stop.addProperty("end_time", TIME.format(LocalDateTime.ofInstant(Instant.ofEpochMilli(until), ZONE)));
                    stop.addProperty("duration", hours(until - time(still)));
                    stop.addProperty("duration_millis", until - time(still));
                    stop.add("location", still.get("address"));
                    out.add(stop);
                    still = null;
                }
                if (p != null && !moving && still == null) still = p;
            }
        }
        return out;
    }

    private JsonObject expiryItem(JsonObject v) {
        LocalDate expiry = Data.expiry(v), today = LocalDate.now();
        JsonObject item = new JsonObject();
        item.add("gps_device", v.get("imei"));
        item.add("vehicle_no", v.get("number"));
        item.addProperty("expiry_date", DAY.format(expiry));
        item.add("imei", v.get("imei"));
        item.add("company", Data.byId(data.companies, v.get("companyId").getAsInt()).get("name"));
        item.add("location", Data.byId(data.branches, v.get("branchId").getAsInt()).get("name"));
        item.add("sim_no", v.get("simNumber"));
        item.addProperty("status", expiry.isBefore(today) ? "Expired" : expiry.isBefore(today.plusDays(30)) ? "Inactive license" : "Active");
        return item;
    }

    private JsonObject expiryDateInfo(JsonObject v) {
        JsonObject item = new JsonObject();
        item.add("vehicle_id", v.get("id"));
        item.add("token_id", v.get("id"));
        item.add("vehicle_no", v.get("number"));
        item.addProperty("allow_update", !v.has("expiryUpdated"));
        item.addProperty("vehicle_expiry_date", ms(Data.expiry(v).atStartOfDay()));
        item.addProperty("vehicle_activation_date", ms(activation(v).atStartOfDay()));
        return item;
    }

    /** Stores the new expiry date (not before the activation) of one of the user's vehicles, once. */
    private JsonObject updateExpiry(Request r, List<JsonObject> vehicles) {
        if (vehicles.size() != 1) return Handler.fail("Unknown vehicle");
        JsonObject v = vehicles.get(0);
        LocalDate date = LocalDate.ofInstant(Instant.ofEpochMilli(Long.parseLong(r.param("vehicle_expiry_date"))), ZONE);
        if (v.has("expiryUpdated")) return Handler.fail("The expiry date of " + v.get("number").getAsString() + " was updated already");
        if (date.isBefore(activation(v))) return Handler.fail("The expiry date must not be before the activation date");
        v.addProperty("expiryDate", date.toString());
        v.addProperty("expiryUpdated", true);
        return Handler.ok(expiryDateInfo(v));
    }

    private LocalDate activation(JsonObject v) {
        return v.has("activatedDaysAgo") ? LocalDate.ofInstant(Instant.ofEpochMilli(data.loadedAt), ZONE).minusDays(v.get("activatedDaysAgo").getAsLong())
                : Data.expiry(v).minusYears(1);
    }

    private static JsonObject vehicle(JsonObject v) {
        JsonObject item = new JsonObject();
        item.add("vehicle_id", v.get("id"));
        item.add("vehicle_type", v.get("type"));
        return item;
    }

    /** The vehicle's positions, oldest first. */
    private List<JsonObject> track(JsonObject v) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject p : Data.list(data.positions)) if (p.get("vehicleId").getAsInt() == v.get("id").getAsInt()) out.add(p);
        out.sort(Comparator.comparingLong(ReportMethods::time));
        return out;
    }

    private List<JsonObject> inRange(List<JsonObject> track, long[] range) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject p : track) if (time(p) >= range[0] && time(p) <= range[1]) out.add(p);
        return out;
    }

    /** Milliseconds running, idle, stop and inactive in the range. */
    private static long[] durations(List<JsonObject> track, long[] range) {
        long[] out = new long[4];
        long inactiveFrom = Long.MIN_VALUE;
        for (int i = 0; i <= track.size(); i++) {
            long t = i < track.size() ? time(track.get(i)) : Long.MAX_VALUE;
            out[3] += overlap(inactiveFrom, t, range);
            if (i == track.size()) break;
            JsonObject p = track.get(i);
            inactiveFrom = Math.min(i + 1 < track.size() ? time(track.get(i + 1)) : Long.MAX_VALUE, t + Data.INACTIVE_AFTER_MS);
            out[!p.get("ignition").getAsBoolean() ? 2 : p.get("speed").getAsDouble() > 0 ? 0 : 1] += overlap(t, inactiveFrom, range);
        }
        return out;
    }

    private static long overlap(long a, long b, long[] range) {
        return Math.max(0, Math.min(b, range[1]) - Math.max(a, range[0]));
    }

    /** Runs of ignition-on positions, each ended by the first ignition-off position after it. */
    private static List<List<JsonObject>> tripsOf(List<JsonObject> in) {
        List<List<JsonObject>> trips = new ArrayList<>();
        List<JsonObject> trip = null;
        for (JsonObject p : in) {
            boolean on = p.get("ignition").getAsBoolean();
            if (on && trip == null) trips.add(trip = new ArrayList<>());
            if (trip != null) trip.add(p);
            if (!on) trip = null;
        }
        return trips;
    }

    /** Kilometres of the pairs of positions whose later one is in (from, to]. */
    private static double km(List<JsonObject> track, long from, long to) {
        double km = 0;
        for (int i = 1; i < track.size(); i++) {
            JsonObject a = track.get(i - 1), b = track.get(i);
            if (time(b) <= from || time(b) > to) continue;
            double la1 = Math.toRadians(a.get("lat").getAsDouble()), la2 = Math.toRadians(b.get("lat").getAsDouble());
            double dLon = Math.toRadians(b.get("lon").getAsDouble() - a.get("lon").getAsDouble());
            double h = Math.pow(Math.sin((la2 - la1) / 2), 2) + Math.cos(la1) * Math.cos(la2) * Math.pow(Math.sin(dLon / 2), 2);
            km += 2 * 6371 * Math.asin(Math.sqrt(h));
        }
        return km;
    }

    private int alerts(JsonObject v, long[] range, String type) {
        int n = 0;
        for (JsonObject a : Data.list(data.alerts)) {
            if (a.get("vehicleId").getAsInt() == v.get("id").getAsInt() && a.get("time").getAsLong() >= range[0]
                    && a.get("time").getAsLong() <= range[1] && (type == null || type.equals(a.get("type").getAsString()))) n++;
        }
        return n;
    }

    private static long maxSpeed(List<JsonObject> positions) {
        return Math.round(positions.stream().mapToDouble(p -> p.get("speed").getAsDouble()).max().orElse(0));
    }

    private static long speed(double km, long ms) {
        return ms <= 0 ? 0 : Math.round(km / (ms / 3600_000.0));
    }

    private static String hours(long ms) {
        return String.format(Locale.ENGLISH, "%02d:%02d", ms / 3600_000, ms / 60_000 % 60);
    }

    private static long time(JsonObject p) {
        return p.get("time").getAsLong();
    }

    private static LocalDateTime time(JsonObject p, ZoneId zone) {
        return LocalDateTime.ofInstant(Instant.ofEpochMilli(time(p)), zone);
    }

    private static LocalDate day(long ms) {
        return LocalDate.ofInstant(Instant.ofEpochMilli(ms), ZONE);
    }

    private static long ms(LocalDateTime t) {
        return t.atZone(ZONE).toInstant().toEpochMilli();
    }
}
