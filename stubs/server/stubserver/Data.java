// Stand-in for the tracking backend (for tests and the Run command): the data set, held in memory.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * The JSON files of the data folder. Times in the files are relative ("minutesAgo", "expiresInDays") and are
 * fixed at load into "time" (epoch ms) and "expiryDate" (yyyy-MM-dd). Calls that change data change these objects.
 */
final class Data {
    static final long INACTIVE_AFTER_MS = 6 * 3600_000L;

    final long loadedAt = System.currentTimeMillis();
    final JsonArray activation, users, resellers, companies, branches, vehicles, positions, geofences, pois, alerts;
    final JsonObject versions, office;
    /** The data folder, for files a method set reads itself. */
    final Path dir;
    /** Logged-in devices: MobileIMEI -> user id, written by doLogin and removed by doLogout. */
    final Map<String, Integer> sessions = new HashMap<>();

    Data(Path dir) throws IOException {
        this.dir = dir;
        activation = read(dir, "activation.json").getAsJsonArray();
        versions = read(dir, "app-versions.json").getAsJsonObject();
        JsonObject organisation = read(dir, "organisation.json").getAsJsonObject();
        resellers = organisation.getAsJsonArray("resellers");
        companies = organisation.getAsJsonArray("companies");
        branches = organisation.getAsJsonArray("branches");
        users = read(dir, "users.json").getAsJsonArray();
        vehicles = read(dir, "vehicles.json").getAsJsonArray();
        positions = read(dir, "positions.json").getAsJsonArray();
        geofences = read(dir, "geofences.json").getAsJsonArray();
        pois = read(dir, "pois.json").getAsJsonArray();
        alerts = read(dir, "alerts.json").getAsJsonArray();
        office = read(dir, "office.json").getAsJsonObject();
        for (JsonObject o : list(positions)) o.addProperty("time", loadedAt - o.get("minutesAgo").getAsLong() * 60_000);
        for (JsonObject o : list(alerts)) o.addProperty("time", loadedAt - o.get("minutesAgo").getAsLong() * 60_000);
        for (JsonObject v : list(vehicles)) {
            v.addProperty("expiryDate", LocalDate.now().plusDays(v.get("expiresInDays").getAsLong()).toString());
        }
    }

    static JsonElement read(Path dir, String name) throws IOException {
        return JsonParser.parseString(Files.readString(dir.resolve(name), StandardCharsets.UTF_8));
    }

    static List<JsonObject> list(JsonArray array) {
        List<JsonObject> out = new ArrayList<>();
        array.forEach(e -> out.add(e.getAsJsonObject()));
        return out;
    }

    static JsonObject find(JsonArray array, String key, String value) {
        for (JsonObject o : list(array)) {
            if (o.has(key) && Objects.equals(o.get(key).getAsString(), value)) return o;
        }
        return null;
    }

    static JsonObject byId(JsonArray array, int id) {
        return find(array, "id", String.valueOf(id));
    }

    JsonObject user(String id) {
        return id == null ? null : find(users, "id", id.trim());
    }

    /** The vehicles assigned to the user. */
    List<JsonObject> vehiclesOf(JsonObject user) {
        List<JsonObject> out = new ArrayList<>();
        user.getAsJsonArray("vehicles").forEach(id -> out.add(byId(vehicles, id.getAsInt())));
        return out;
    }

    /** The newest position of the vehicle, or null when it has sent none. */
    JsonObject lastPosition(int vehicleId) {
        JsonObject last = null;
        for (JsonObject p : list(positions)) {
            if (p.get("vehicleId").getAsInt() == vehicleId
                    && (last == null || p.get("time").getAsLong() > last.get("time").getAsLong())) last = p;
        }
        return last;
    }

    /** RUNNING, IDLE, STOP, INACTIVE (no position for 6 hours) or NODATA, from the last position against now. */
    String status(JsonObject vehicle, long now) {
        JsonObject p = lastPosition(vehicle.get("id").getAsInt());
        if (p == null) return "NODATA";
        if (now - p.get("time").getAsLong() > INACTIVE_AFTER_MS) return "INACTIVE";
        if (!p.get("ignition").getAsBoolean()) return "STOP";
        return p.get("speed").getAsDouble() > 0 ? "RUNNING" : "IDLE";
    }

    static LocalDate expiry(JsonObject vehicle) {
        return LocalDate.parse(vehicle.get("expiryDate").getAsString());
    }
}
