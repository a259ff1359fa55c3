// Stand-in for the tracking backend (for tests and the Run command): the "mobileservice" methods.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;

/** Answers each method from the data set. Results are "SUCCESS" or "FAIL" (login also "BLOCK" / "UPDATE"). */
final class Handler {
    private static final String[] USER_ID = {"UserId", "userId", "user_id", "userid", "UserLoginId"};
    private static final String[] COMPANY_ID = {"company_id", "CompanyId", "companyId", "company"};
    private static final String[] BRANCH_ID = {"branch_id", "BranchId", "branchId"};
    private static final long DAY_MS = 24 * 3600_000L;
    /** LoginBean key <- user key, and LoginBean key <- reseller key. */
    private static final String[][] USER_KEYS = {{"USERID", "id"}, {"USERNAME", "loginId"}, {"USERTYPE", "userType"},
            {"USERGROUPID", "userGroupId"}, {"user_level", "userLevel"}, {"STARTUPSCREEN", "startupScreen"},
            {"sUserDateFormate", "dateFormat"}, {"TIMEFORMAT", "timeFormat"},
            {"restrict_change_password", "restrictChangePassword"}, {"SCREENINFO", "screens"}};
    private static final String[][] RESELLER_KEYS = {{"PORTINFO", "portInfo"}, {"PRIVACYPOLICYURL", "privacyPolicyUrl"},
            {"support_logo", "supportLogo"}, {"support_name", "supportName"}, {"support_email", "supportEmail"},
            {"support_call", "supportCall"}, {"support_whatsapp_number", "supportWhatsapp"}, {"maps", "maps"}};

    private final Data data;
    private final Map<String, Function<Request, JsonObject>> methods = new HashMap<>();

    Handler(Data data) {
        this.data = data;
        methods.put("getToConnectStatus", this::getToConnectStatus);
        methods.put("doLogin", this::doLogin);
        methods.put("doLogout", this::doLogout);
        AccountMethods.register(methods, data);
        methods.put("getDashboardData", this::getDashboardData);
        methods.put("getGeofenceData", this::getGeofenceData);
        methods.put("getTrakZeeFilterData", this::getTrakZeeFilterData);
        methods.put("getUserCompany", r -> withUser(r, u -> ok(companies(scope(u, null, null)))));
        methods.put("getUserBranch", r -> withUser(r, u -> ok(branches(scope(u, r.param(COMPANY_ID), null)))));
        methods.put("getUserVehicle", r -> withUser(r, u -> ok(vehicleItems(scope(u, r.param(COMPANY_ID), r.param(BRANCH_ID))))));
        new ConfigurationMethods(data).register(methods);
        OfficeMethods.register(data, methods);
        LiveTrackingMethods.register(methods, data);
        VehicleMethods.register(methods, data);
        MapMethods.register(methods, data);
        PlaybackMethods.register(methods, data);
        ReportMethods.register(methods, data);
    }

    JsonObject handle(Request r) {
        Function<Request, JsonObject> method = methods.get(r.method());
        return method == null ? fail("unknown method " + r.method()) : method.apply(r);
    }

    static JsonObject ok(JsonElement data) {
        JsonObject answer = new JsonObject();
        answer.addProperty("result", "SUCCESS");
        answer.addProperty("message", "");
        answer.add("data", data);
        return answer;
    }

    static JsonObject fail(String message) {
        JsonObject answer = new JsonObject();
        answer.addProperty("result", "FAIL");
        answer.addProperty("message", message);
        return answer;
    }

    private JsonObject withUser(Request r, Function<JsonObject, JsonObject> answer) {
        JsonObject user = data.user(r.param(USER_ID));
        return user == null ? fail("Unknown user") : answer.apply(user);
    }

    private JsonObject getToConnectStatus(Request r) {
        JsonObject key = Data.find(data.activation, "key", String.valueOf(r.param("activationkey")).trim());
        if (key == null) return fail("Invalid activation key");
        JsonObject server = key.deepCopy();
        server.remove("key");
        server.addProperty("SERVERURL", "http://" + r.host + "/");
        return ok(array(server));
    }

    private JsonObject doLogin(Request r) {
        JsonObject user = Data.find(data.users, "loginId", r.param("UserName"));
        if (user == null || !user.get("password").getAsString().equals(r.param("Password"))) {
            JsonObject answer = fail("Invalid user name or password");
            if (user != null) answer.add("lngCode", user.get("language"));
            return answer;
        }
        JsonObject reseller = Data.byId(data.resellers, user.get("resellerId").getAsInt());
        if (user.get("blocked").getAsBoolean()) {
            JsonObject answer = loginAnswer("BLOCK", "Your account has been blocked. Please contact "
                    + reseller.get("supportName").getAsString() + " on " + reseller.get("supportCall").getAsString() + ".");
            answer.addProperty("title", "Account blocked");
            answer.addProperty("exitBtnText", "Exit");
            return answer;
        }
        JsonObject perReseller = data.versions.getAsJsonObject("resellerMinVersion");
        String min = (perReseller.has(reseller.get("id").getAsString()) ? perReseller.get(reseller.get("id").getAsString())
                : data.versions.get("minVersion")).getAsString();
        String version = r.param("version") == null ? "0" : r.param("version");
        if (compareVersions(version, min) < 0) {
            JsonObject answer = loginAnswer("UPDATE", "Version " + version + " is no longer supported. Please install version "
                    + data.versions.get("latestVersion").getAsString() + ".");
            answer.addProperty("title", "Update required");
            answer.addProperty("updateBtnText", "Update");
            return answer;
        }
        data.sessions.put(r.param("MobileIMEI"), user.get("id").getAsInt());
        LocalDate today = LocalDate.now();
        List<String> expiring = new ArrayList<>();
        boolean expired = false;
        for (JsonObject v : data.vehiclesOf(user)) {
            expired |= Data.expiry(v).isBefore(today);
            if (!Data.expiry(v).isBefore(today) && Data.expiry(v).isBefore(today.plusDays(30))) expiring.add(v.get("number").getAsString());
        }
        JsonObject bean = new JsonObject();
        for (String[] k : USER_KEYS) bean.add(k[0], user.get(k[1]).deepCopy());
        for (String[] k : RESELLER_KEYS) bean.add(k[0], reseller.get(k[1]));
        bean.addProperty("RESELLERID", reseller.get("id").getAsString());
        bean.addProperty("SERVER_TIME", System.currentTimeMillis());
        bean.addProperty("is_smooth", true);
        bean.addProperty("show_support_detail", true);
        bean.addProperty("geofence_tooltip", geofences(user).size() > 0);
        bean.addProperty("is_any_vehicle_expire", expired);
        JsonArray rights = new JsonArray();
        for (JsonElement screen : user.getAsJsonArray("screens")) {
            JsonObject right = new JsonObject();
            right.addProperty("screenId", Integer.parseInt(screen.getAsString()));
            right.addProperty("isView", true);
            right.add("isAddDelete", user.get("canEdit"));
            right.add("isModify", user.get("canEdit"));
            rights.add(right);
        }
        bean.add("screen_rights", rights);
        JsonObject answer = loginAnswer("SUCCESS", expiring.isEmpty() ? null
                : "The licence of " + String.join(", ", expiring) + " expires within 30 days. Please renew it.");
        answer.add("lngCode", user.get("language"));
        answer.add("data", array(bean));
        return answer;
    }

    private static JsonObject loginAnswer(String result, String message) {
        JsonObject answer = new JsonObject();
        answer.addProperty("result", result);
        answer.addProperty("message", message);
        answer.addProperty("lngMessage", message);
        return answer;
    }

    static int compareVersions(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = Integer.compare(i < x.length ? Integer.parseInt(x[i]) : 0, i < y.length ? Integer.parseInt(y[i]) : 0);
            if (d != 0) return d;
        }
        return 0;
    }

    private JsonObject doLogout(Request r) {
        if (data.sessions.remove(r.param("MobileIMEI")) == null) return fail("No session is open on this device");
        JsonObject answer = ok(new JsonArray());
        answer.addProperty("message", "Logged out");
        return answer;
    }

    /** Status counts of the user's vehicles now, and the alerts of the last 24 hours. */
    private JsonObject getDashboardData(Request r) {
        return withUser(r, user -> {
            long now = System.currentTimeMillis();
            List<JsonObject> vehicles = data.vehiclesOf(user);
            Map<String, Integer> counts = new HashMap<>();
            Set<Integer> ids = new LinkedHashSet<>();
            for (JsonObject v : vehicles) {
                counts.merge(data.status(v, now), 1, Integer::sum);
                ids.add(v.get("id").getAsInt());
            }
            int alerts = 0;
            for (JsonObject a : Data.list(data.alerts)) {
                if (ids.contains(a.get("vehicleId").getAsInt()) && now - a.get("time").getAsLong() <= DAY_MS) alerts++;
            }
            JsonObject item = new JsonObject();
            String[][] keys = {{"runningVehicle", "RUNNING"}, {"idle", "IDLE"}, {"stop", "STOP"}, {"inactive", "INACTIVE"}, {"noData", "NODATA"}};
            for (String[] k : keys) item.addProperty(k[0], String.valueOf(counts.getOrDefault(k[1], 0)));
            item.addProperty("total", String.valueOf(vehicles.size()));
            item.addProperty("alerts", String.valueOf(alerts));
            return ok(array(item));
        });
    }

    private JsonObject getGeofenceData(Request r) {
        return withUser(r, user -> ok(geofences(user)));
    }

    /** The geofences of the companies the user's vehicles belong to. */
    private JsonArray geofences(JsonObject user) {
        Set<String> companyIds = new LinkedHashSet<>();
        for (JsonObject v : data.vehiclesOf(user)) companyIds.add(v.get("companyId").getAsString());
        JsonArray out = new JsonArray();
        for (JsonObject g : Data.list(data.geofences)) {
            if (companyIds.contains(g.get("companyId").getAsString())) out.add(g);
        }
        return out;
    }

    /** The user's companies, branches and vehicles as one list of {id, name, type}. */
    private JsonObject getTrakZeeFilterData(Request r) {
        return withUser(r, user -> {
            List<JsonObject> vehicles = scope(user, null, null);
            JsonArray out = new JsonArray();
            String[] types = {"company", "branch", "vehicle"};
            JsonArray[] lists = {companies(vehicles), branches(vehicles), vehicleItems(vehicles)};
            for (int i = 0; i < types.length; i++) {
                for (JsonObject o : Data.list(lists[i])) {
                    JsonObject item = new JsonObject();
                    item.add("id", o.has("id") ? o.get("id") : o.get("vehicleId"));
                    item.add("name", o.has("name") ? o.get("name") : o.get("vehicleNumber"));
                    item.addProperty("type", types[i]);
                    out.add(item);
                }
            }
            return ok(out);
        });
    }

    /** The user's vehicles in the given companies and branches (comma lists; null, "" or "0" means all). */
    private List<JsonObject> scope(JsonObject user, String companyIds, String branchIds) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject v : data.vehiclesOf(user)) {
            if (in(companyIds, v.get("companyId")) && in(branchIds, v.get("branchId"))) out.add(v);
        }
        return out;
    }

    private static boolean in(String ids, JsonElement id) {
        return ids == null || ids.isEmpty() || ids.equals("0") || Arrays.asList(ids.split(",")).contains(id.getAsString());
    }

    private JsonArray companies(List<JsonObject> vehicles) {
        return named(vehicles, "companyId", data.companies);
    }

    private JsonArray branches(List<JsonObject> vehicles) {
        return named(vehicles, "branchId", data.branches);
    }

    /** {id, name} of each distinct record the vehicles point to by key. */
    private static JsonArray named(List<JsonObject> vehicles, String key, JsonArray records) {
        Set<Integer> ids = new LinkedHashSet<>();
        for (JsonObject v : vehicles) ids.add(v.get(key).getAsInt());
        JsonArray out = new JsonArray();
        for (int id : ids) {
            JsonObject item = new JsonObject();
            item.addProperty("id", id);
            item.add("name", Data.byId(records, id).get("name"));
            out.add(item);
        }
        return out;
    }

    private static JsonArray vehicleItems(List<JsonObject> vehicles) {
        JsonArray out = new JsonArray();
        String[][] keys = {{"vehicleId", "id"}, {"vehicleNumber", "number"}, {"vehicleName", "name"}, {"vehicleType", "type"},
                {"imei", "imei"}, {"companyId", "companyId"}, {"branchId", "branchId"}};
        for (JsonObject v : vehicles) {
            JsonObject item = new JsonObject();
            for (String[] k : keys) item.add(k[0], v.get(k[1]));
            out.add(item);
        }
        return out;
    }

    private static JsonArray array(JsonElement... items) {
        JsonArray out = new JsonArray();
        for (JsonElement item : items) out.add(item);
        return out;
    }
}
