// Stand-in for the tracking backend (for tests and the Run command): alerts, announcements, maintenance and parking.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;

/**
 * Alert definitions, announcements and maintenance records start from office.json and change with the calls
 * that save them; parking modes are kept per vehicle. Everything is seen through the user's vehicles.
 */
final class OfficeMethods {
    private static final String[] USER_ID = {"UserId", "userId", "user_id", "UserLoginId", "header.UserId"};
    private static final long DAY_MS = 24 * 3600_000L;
    /** The form fields of getAddAlertData that an alert definition keeps. */
    private static final String[] ALERT_FIELDS = {"SpecificationName", "CompanyId", "BranchId", "VehicleId", "AlarmCategoryId",
            "GeofenceDataId", "AddressBookId", "DigitalType", "LimitValue", "AlertAction", "MobileNo", "Email", "notification_sound_id"};

    private final Data data;
    private final JsonObject office;
    private final JsonArray definitions, announcements, maintenance;
    /** Parked vehicles: vehicle id -> {lat, lng} where parking mode was set. */
    private final Map<Integer, JsonObject> parked = new HashMap<>();
    private int nextId = 1000;

    private OfficeMethods(Data data) {
        this.data = data;
        office = data.office;
        definitions = office.getAsJsonArray("alertDefinitions");
        announcements = office.getAsJsonArray("announcements");
        maintenance = office.getAsJsonArray("maintenance");
        long today = LocalDate.now().atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
        for (JsonObject m : Data.list(maintenance)) {
            m.addProperty("maintenance_date", today - m.get("daysAgo").getAsLong() * DAY_MS);
            m.addProperty("estimated_recovery_date", today + m.get("recoveryInDays").getAsLong() * DAY_MS);
        }
        for (JsonObject a : Data.list(announcements)) a.addProperty("time", data.loadedAt - a.get("minutesAgo").getAsLong() * 60_000);
    }

    static void register(Data data, Map<String, Function<Request, JsonObject>> methods) {
        OfficeMethods o = new OfficeMethods(data);
        methods.put("getAlertDashBoardData", r -> o.withUser(r, u -> o.alerts(r, u)));
        methods.put("getAlertFilterData", r -> Handler.ok(o.office.get("alertTypes")));
        methods.put("getAlertTypeData", r -> Handler.ok(o.office.get("alertTypes")));
        methods.put("getAlertSound", r -> Handler.ok(o.office.get("alertSounds")));
        methods.put("getAlertGeofenceData", r -> Handler.ok(o.ofCompany(data.geofences, r, "geofence_id", "geofence_name")));
        methods.put("getAlertPOIData", r -> Handler.ok(o.ofCompany(data.pois, r, "poi_id", "poi_name")));
        methods.put("getCompanyRights", methods.get("getUserCompany"));
        methods.put("getVehicleData", methods.get("getUserVehicle"));
        methods.put("getAddAlertDataOverview", r -> o.withUser(r, u -> o.alertOverview(r, u)));
        methods.put("getEditAlertData", r -> {
            JsonObject d = Data.find(o.definitions, "AlarmSpecificationId", r.param("AlarmSpecificationId"));
            return d == null ? Handler.fail("Alert not found") : Handler.ok(d);
        });
        methods.put("getDuplicateVehicleAlertType", o::duplicate);
        methods.put("getAddAlertData", o::saveAlert);
        methods.put("setAnnouncementData", r -> o.withUser(r, u -> o.announcement(r, u)));
        methods.put("getAnnouncementDropdownData", r -> o.withUser(r, o::levels));
        methods.put("getAnnouncementFor", r -> o.withUser(r, u -> o.announcementFor(r, u)));
        methods.put("getAnnouncementSubLevelData", r -> o.withUser(r, u -> o.receivers(r, u)));
        methods.put("getMaintenanceData", r -> o.withUser(r, u -> o.maintenanceList(r, u)));
        methods.put("getMaintenanceMode", r -> Handler.ok(o.office.get("maintenanceModes")));
        methods.put("getVehicleByMaintenance", r -> o.withUser(r, u -> o.vehiclesByMaintenance(r, u)));
        methods.put("isVehicleInMaintenance", r -> Handler.ok(o.flag("is_vehicle_in_maintenance", o.open(r.intParam("vehicle_id")) != null)));
        methods.put("getVehicleMaintenanceDate", o::maintenanceDate);
        methods.put("addEditMaintenance", r -> o.withUser(r, u -> o.saveMaintenance(r, u)));
        methods.put("getParkingMapObjectData", r -> o.withUser(r, o::parkingObjects));
        methods.put("setParking", r -> o.withUser(r, u -> o.setParking(r, u)));
    }

    private JsonObject withUser(Request r, Function<JsonObject, JsonObject> answer) {
        JsonObject user = data.user(r.param(USER_ID));
        return user == null ? Handler.fail("Unknown user") : answer.apply(user);
    }

    private static boolean in(String ids, int id) {
        return ids == null || ids.isEmpty() || ids.equals("0") || Arrays.asList(ids.split(",")).contains(String.valueOf(id));
    }

    private Set<Integer> ids(List<JsonObject> records, String key) {
        Set<Integer> out = new LinkedHashSet<>();
        for (JsonObject o : records) out.add(o.get(key).getAsInt());
        return out;
    }

    private JsonObject flag(String key, boolean value) {
        JsonObject o = new JsonObject();
        o.addProperty(key, value);
        return o;
    }

    private String vehicleNo(int id) {
        JsonObject v = Data.byId(data.vehicles, id);
        return v == null ? "" : v.get("number").getAsString();
    }

    // ---- alerts

    /** The alerts of the user's vehicles (or the one vehicle asked for) raised between fromDate and toDate, newest first. */
    private JsonObject alerts(Request r, JsonObject user) {
        SimpleDateFormat format = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss", Locale.ENGLISH);
        long from, to;
        try {
            from = format.parse(r.param("fromDate")).getTime();
            to = format.parse(r.param("toDate")).getTime() + 999;
        } catch (ParseException | NullPointerException e) {
            return Handler.fail("Invalid date range");
        }
        Set<Integer> vehicles = ids(data.vehiclesOf(user), "id");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject a : Data.list(data.alerts)) {
            int vehicle = a.get("vehicleId").getAsInt();
            long time = a.get("time").getAsLong();
            if (vehicles.contains(vehicle) && in(r.param("vehicleId"), vehicle) && time >= from && time <= to) found.add(a);
        }
        found.sort((x, y) -> Long.compare(y.get("time").getAsLong(), x.get("time").getAsLong()));
        JsonArray out = new JsonArray();
        for (JsonObject a : found) {
            JsonObject item = new JsonObject();
            item.addProperty("vehicle_no", vehicleNo(a.get("vehicleId").getAsInt()));
            item.add("alert_type", a.get("type"));
            item.add("message", a.get("message"));
            item.addProperty("alert_time", format.format(new Date(a.get("time").getAsLong())));
            out.add(item);
        }
        return Handler.ok(out);
    }

    /** {idKey, nameKey} of the records (geofences, POIs) of the company asked for. */
    private JsonArray ofCompany(JsonArray records, Request r, String idKey, String nameKey) {
        JsonArray out = new JsonArray();
        for (JsonObject o : Data.list(records)) {
            if (!in(r.param("CompanyId"), o.get("companyId").getAsInt())) continue;
            JsonObject item = new JsonObject();
            item.add(idKey, o.get("id"));
            item.add(nameKey, o.get("name"));
            out.add(item);
        }
        return out;
    }

    private String typeName(String typeId) {
        JsonObject type = Data.find(office.getAsJsonArray("alertTypes"), "alert_type_id", typeId);
        return type == null ? "" : type.get("alert_type_name").getAsString();
    }

    /** The definitions of the user's companies, narrowed by company, branch (of their vehicles) and alert type. */
    private JsonObject alertOverview(Request r, JsonObject user) {
        List<JsonObject> vehicles = data.vehiclesOf(user);
        Set<Integer> companies = ids(vehicles, "companyId");
        JsonArray out = new JsonArray();
        for (JsonObject d : Data.list(definitions)) {
            int company = d.get("CompanyId").getAsInt();
            boolean branchMatch = false;
            for (String v : d.get("VehicleId").getAsString().split(",")) {
                JsonObject vehicle = Data.byId(data.vehicles, Integer.parseInt(v.trim()));
                branchMatch |= vehicle != null && in(r.param("branch_id"), vehicle.get("branchId").getAsInt());
            }
            if (!companies.contains(company) || !in(r.param("company_id"), company) || !branchMatch
                    || !in(r.param("AlertId"), d.get("AlarmCategoryId").getAsInt())) continue;
            List<String> actions = Arrays.asList(d.get("AlertAction").getAsString().split(","));
            JsonObject item = new JsonObject();
            item.add("alert_id", d.get("AlarmSpecificationId"));
            item.add("alert_name", d.get("SpecificationName"));
            item.addProperty("alert_type", typeName(d.get("AlarmCategoryId").getAsString()));
            item.addProperty("sms", actions.contains("SMS") ? d.get("MobileNo").getAsString() : "No");
            item.addProperty("email", actions.contains("EMAIL") ? d.get("Email").getAsString() : "No");
            item.addProperty("notification", actions.contains("NOTIFICATION") ? "Yes" : "No");
            out.add(item);
        }
        return Handler.ok(out);
    }

    /** FAIL when another definition of the same alert type already covers one of the vehicles. */
    private JsonObject duplicate(Request r) {
        List<String> vehicles = Arrays.asList(String.valueOf(r.param("VehicleId")).split(","));
        for (JsonObject d : Data.list(definitions)) {
            if (d.get("AlarmSpecificationId").getAsString().equals(r.param("AlarmSpecificationId"))
                    || !d.get("AlarmCategoryId").getAsString().equals(r.param("AlarmCategoryId"))) continue;
            for (String v : d.get("VehicleId").getAsString().split(",")) {
                if (vehicles.contains(v)) {
                    return Handler.fail(vehicleNo(Integer.parseInt(v)) + " already has a " + typeName(r.param("AlarmCategoryId"))
                            + " alert (" + d.get("SpecificationName").getAsString() + ")");
                }
            }
        }
        return Handler.ok(new JsonArray());
    }

    /** Mode Add stores a new definition, Edit replaces it, Delete removes it. */
    private JsonObject saveAlert(Request r) {
        String mode = String.valueOf(r.param("Mode"));
        JsonObject old = Data.find(definitions, "AlarmSpecificationId", r.param("AlarmSpecificationId"));
        if (!mode.equals("Add") && old == null) return Handler.fail("Alert not found");
        if (mode.equals("Delete")) {
            definitions.remove(old);
            return message("Alert deleted");
        }
        if (String.valueOf(r.param("SpecificationName")).isBlank() || String.valueOf(r.param("VehicleId")).isBlank()) {
            return Handler.fail("Alert name and vehicles are required");
        }
        JsonObject d = new JsonObject();
        d.addProperty("AlarmSpecificationId", mode.equals("Add") ? String.valueOf(nextId++) : old.get("AlarmSpecificationId").getAsString());
        for (String key : ALERT_FIELDS) d.addProperty(key, r.param(key) == null ? "" : r.param(key));
        if (old != null) definitions.set(Data.list(definitions).indexOf(old), d); else definitions.add(d);
        return message(mode.equals("Add") ? "Alert added" : "Alert updated");
    }

    private static JsonObject message(String text) {
        JsonObject answer = Handler.ok(new JsonObject());
        answer.addProperty("message", text);
        return answer;
    }

    // ---- announcements

    private String levelName(int level) {
        JsonElement name = office.getAsJsonObject("userLevels").get(String.valueOf(level));
        return name == null ? String.valueOf(level) : name.getAsString();
    }

    /** The users below the sender: of the sender's reseller, and of the sender's company when the sender has one. */
    private List<JsonObject> below(JsonObject sender) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject u : Data.list(data.users)) {
            if (u.get("userLevel").getAsInt() > sender.get("userLevel").getAsInt()
                    && u.get("resellerId").equals(sender.get("resellerId"))
                    && (sender.get("companyId").getAsInt() == 0 || u.get("companyId").equals(sender.get("companyId")))) out.add(u);
        }
        return out;
    }

    private JsonObject levels(JsonObject sender) {
        JsonArray out = new JsonArray();
        for (int level : new java.util.TreeSet<>(ids(below(sender), "userLevel"))) {
            JsonObject item = new JsonObject();
            item.addProperty("level_id", level);
            item.addProperty("level_name", levelName(level));
            out.add(item);
        }
        return Handler.ok(out);
    }

    /** The companies that have users of the chosen level below the sender. */
    private JsonObject announcementFor(Request r, JsonObject sender) {
        JsonArray out = new JsonArray();
        Set<Integer> done = new LinkedHashSet<>();
        for (JsonObject u : below(sender)) {
            int company = u.get("companyId").getAsInt();
            if (u.get("userLevel").getAsInt() != r.intParam("announcement_for") || !done.add(company)) continue;
            JsonObject item = new JsonObject();
            item.addProperty("id", company);
            item.add("name", Data.byId(data.companies, company).get("name"));
            out.add(item);
        }
        return Handler.ok(out);
    }

    /** The users of the chosen level in the chosen companies. */
    private JsonObject receivers(Request r, JsonObject sender) {
        JsonArray out = new JsonArray();
        for (JsonObject u : below(sender)) {
            if (u.get("userLevel").getAsInt() != r.intParam("user_structure_level")
                    || !in(r.param("company_ids"), u.get("companyId").getAsInt())) continue;
            JsonObject item = new JsonObject();
            item.add("user_id", u.get("id"));
            item.add("user_name", u.get("name"));
            out.add(item);
        }
        return Handler.ok(out);
    }

    /** Mode GET_LIST lists what the user sent, newest first; ADD stores a new announcement and EDIT changes one. */
    private JsonObject announcement(Request r, JsonObject user) {
        String mode = String.valueOf(r.param("mode"));
        if (mode.equals("GET_LIST")) {
            SimpleDateFormat format = new SimpleDateFormat("dd-MM-yyyy HH:mm", Locale.ENGLISH);
            List<JsonObject> sent = new ArrayList<>();
            for (JsonObject a : Data.list(announcements)) if (a.get("senderId").equals(user.get("id"))) sent.add(a);
            sent.sort((x, y) -> Long.compare(y.get("time").getAsLong(), x.get("time").getAsLong()));
            JsonArray out = new JsonArray();
            for (JsonObject a : sent) {
                JsonObject item = new JsonObject();
                item.add("announcement_id", a.get("announcement_id"));
                item.addProperty("announcement_time", format.format(new Date(a.get("time").getAsLong())));
                for (String key : new String[]{"message", "priority"}) item.add(key, a.get(key));
                item.add("announcement_via", a.get("via"));
                item.addProperty("receiver_user_level", levelName(a.get("level").getAsInt()));
                JsonArray names = new JsonArray();
                for (JsonElement id : a.getAsJsonArray("receivers")) names.add(Data.byId(data.users, id.getAsInt()).get("name"));
                item.add("receiver_names", names);
                out.add(item);
            }
            return Handler.ok(out);
        }
        JsonObject old = Data.find(announcements, "announcement_id", r.param("announcement_id"));
        if (mode.equals("EDIT") && (old == null || !old.get("senderId").equals(user.get("id")))) return Handler.fail("Announcement not found");
        if (String.valueOf(r.param("message")).isBlank()) return Handler.fail("Message is required");
        JsonObject a = old != null ? old : new JsonObject();
        if (old == null) {
            JsonArray receivers = new JsonArray();
            for (String id : String.valueOf(r.param("receiver")).split(",")) if (!id.isBlank()) receivers.add(Integer.parseInt(id.trim()));
            if (receivers.isEmpty()) return Handler.fail("Select at least one receiver");
            a.addProperty("announcement_id", nextId++);
            a.add("senderId", user.get("id"));
            a.addProperty("level", r.intParam("announcement_for"));
            a.add("receivers", receivers);
            announcements.add(a);
        }
        long schedule = r.param("schedule") == null ? 0 : Long.parseLong(r.param("schedule"));
        a.addProperty("time", schedule > 0 ? schedule : System.currentTimeMillis());
        a.addProperty("message", r.param("message"));
        a.addProperty("priority", r.param("priority"));
        a.addProperty("via", r.param("announcement_via"));
        return message(old == null ? "Announcement sent" : "Announcement updated");
    }

    // ---- maintenance

    private JsonObject open(int vehicleId) {
        for (JsonObject m : Data.list(maintenance)) {
            if (m.get("vehicle_id").getAsInt() == vehicleId && m.get("open").getAsBoolean()) return m;
        }
        return null;
    }

    /** The maintenance records of the user's vehicles (or the chosen ones), newest first. */
    private JsonObject maintenanceList(Request r, JsonObject user) {
        Set<Integer> vehicles = ids(data.vehiclesOf(user), "id");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject m : Data.list(maintenance)) {
            int vehicle = m.get("vehicle_id").getAsInt();
            if (vehicles.contains(vehicle) && in(r.param("vehicle_id"), vehicle)) found.add(m);
        }
        found.sort((x, y) -> Long.compare(y.get("maintenance_date").getAsLong(), x.get("maintenance_date").getAsLong()));
        JsonArray out = new JsonArray();
        for (JsonObject m : found) {
            JsonObject item = new JsonObject();
            for (String key : new String[]{"maintenance_id", "vehicle_id", "maintenance_date", "estimated_recovery_date", "remark"}) {
                item.add(key, m.get(key));
            }
            item.addProperty("vehicle_no", vehicleNo(m.get("vehicle_id").getAsInt()));
            item.add("maintenance_for", Data.find(office.getAsJsonArray("maintenanceModes"), "mode_id", m.get("mode_id").getAsString()).get("mode_name"));
            item.add("is_vehicle_in_maintenance", m.get("open"));
            out.add(item);
        }
        return Handler.ok(out);
    }

    /** The user's vehicles that are (or are not) in maintenance now, as {vehicleId, vehicleNumber}. */
    private JsonObject vehiclesByMaintenance(Request r, JsonObject user) {
        boolean inMaintenance = Boolean.parseBoolean(r.param("is_vehicle_in_maintenance"));
        JsonArray out = new JsonArray();
        for (JsonObject v : data.vehiclesOf(user)) {
            if ((open(v.get("id").getAsInt()) != null) != inMaintenance) continue;
            JsonObject item = new JsonObject();
            item.add("vehicleId", v.get("id"));
            item.add("vehicleNumber", v.get("number"));
            out.add(item);
        }
        return Handler.ok(out);
    }

    private JsonObject maintenanceDate(Request r) {
        JsonObject m = open(r.intParam("vehicle_id"));
        if (m == null) return Handler.fail(vehicleNo(r.intParam("vehicle_id")) + " is not in maintenance");
        JsonObject date = new JsonObject();
        date.add("maintenance_date", m.get("maintenance_date"));
        return Handler.ok(date);
    }

    /** Mode add opens a record for a vehicle not in maintenance, edit changes a record, recovery closes the open one. */
    private JsonObject saveMaintenance(Request r, JsonObject user) {
        String mode = String.valueOf(r.param("mode"));
        int vehicle = r.intParam("vehicle_id");
        if (!ids(data.vehiclesOf(user), "id").contains(vehicle)) return Handler.fail("Unknown vehicle");
        JsonObject m = mode.equals("add") ? null : mode.equals("recovery") ? open(vehicle)
                : Data.find(maintenance, "maintenance_id", r.param("maintenance_id"));
        if (mode.equals("add") && open(vehicle) != null) return Handler.fail(vehicleNo(vehicle) + " is already in maintenance");
        if (!mode.equals("add") && m == null) return Handler.fail(vehicleNo(vehicle) + " is not in maintenance");
        if (mode.equals("recovery")) {
            if (Long.parseLong(r.param("recovery_date")) < m.get("maintenance_date").getAsLong()) {
                return Handler.fail("Recovery date is before the maintenance date");
            }
            m.addProperty("open", false);
            m.addProperty("remark", r.param("remark"));
            return message(vehicleNo(vehicle) + " is back from maintenance");
        }
        if (m == null) {
            m = new JsonObject();
            m.addProperty("maintenance_id", nextId++);
            m.addProperty("vehicle_id", vehicle);
            m.addProperty("open", true);
            maintenance.add(m);
        }
        m.addProperty("mode_id", r.intParam("maintenance_for"));
        m.addProperty("maintenance_date", Long.parseLong(r.param("maintenance_date")));
        m.addProperty("estimated_recovery_date", Long.parseLong(r.param("estimated_recovery_date")));
        m.addProperty("remark", r.param("remark"));
        return message(mode.equals("add") ? vehicleNo(vehicle) + " is in maintenance" : "Maintenance updated");
    }

    // ---- parking

    /** The user's vehicles with a position, where they are and whether parking mode is on. */
    private JsonObject parkingObjects(JsonObject user) {
        JsonArray out = new JsonArray();
        for (JsonObject v : data.vehiclesOf(user)) {
            int id = v.get("id").getAsInt();
            JsonObject p = data.lastPosition(id);
            if (p == null) continue;
            JsonObject item = new JsonObject();
            item.addProperty("vehicle_id", id);
            item.add("vehicle_no", v.get("number"));
            item.add("lat", p.get("lat"));
            item.add("lng", p.get("lon"));
            item.addProperty("parking_mode", parked.containsKey(id));
            out.add(item);
        }
        return Handler.ok(out);
    }

    /** Each entry of vehicle_data turns parking mode on (parking_mode 1, kept with its position) or off. */
    private JsonObject setParking(Request r, JsonObject user) {
        Set<Integer> vehicles = ids(data.vehiclesOf(user), "id");
        JsonArray entries = com.google.gson.JsonParser.parseString(String.valueOf(r.param("vehicle_data"))).getAsJsonArray();
        if (entries.isEmpty()) return Handler.fail("No vehicle given");
        for (JsonElement e : entries) {
            JsonObject entry = e.getAsJsonObject();
            int id = entry.get("vehicle_id").getAsInt();
            if (!vehicles.contains(id)) return Handler.fail("Unknown vehicle");
            if (entry.get("parking_mode").getAsInt() == 1) parked.put(id, entry); else parked.remove(id);
        }
        int first = entries.get(0).getAsJsonObject().get("vehicle_id").getAsInt();
        return message(entries.size() > 1 ? "Parking mode off"
                : "Parking mode " + (parked.containsKey(first) ? "on" : "off") + " for " + vehicleNo(first));
    }
}
