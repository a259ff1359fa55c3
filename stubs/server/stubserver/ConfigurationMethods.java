// Stand-in for the tracking backend (for tests and the Run command): the configuration and GPS device methods.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Predicate;

/**
 * Resellers, companies, branches, users and GPS devices in the scope of the asking user (its reseller and the
 * resellers it created; or its own company and branch), saves that change the data set in memory, and the catalogue
 * (catalogue.json) of countries, time zones, user groups, device and vehicle models, themes and projects.
 */
final class ConfigurationMethods {
    private static final String[] USER_ID = {"user_id", "UserId", "userId"};
    private static final String[] ADDRESS = {"contact_person", "contactPerson", "help_desk_number", "helpDeskNo",
            "city", "city", "street1", "street1", "street2", "street2", "country_id", "countryId", "state_id", "stateId"};
    private final Data data;
    private final JsonObject catalogue;

    ConfigurationMethods(Data data) {
        this.data = data;
        try {
            catalogue = Data.read(data.dir, "catalogue.json").getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    void register(Map<String, Function<Request, JsonObject>> methods) {
        methods.put("getStartUpOverview", r -> withUser(r, u -> overview(u, r.param("screen_id"))));
        methods.put("getStartUpUsers", r -> withUser(r, u -> listed(u, "1824", usersOf(u, r), "user_id", "id", "name", "name",
                "login_id", "loginId", "email", "email", "mobile_number", "mobile", "company_id", "companyId", "branch_id", "branchId",
                "reseller_id", "resellerId", "user_group_id", "userGroupId", "timezone_id", "timeZoneId")));
        methods.put("getCountryList", r -> Handler.ok(rows(list("countries"), "country_id", "id", "country_name", "name")));
        methods.put("getStartUpStateList", r -> Handler.ok(rows(states(r.intParam("country_id")), "state_id", "id", "state_name", "name")));
        methods.put("startUpReseller", r -> withUser(r, u -> saveReseller(u, r)));
        methods.put("startUpCompany", r -> withUser(r, u -> saveCompany(u, r)));
        methods.put("startUpBranch", r -> withUser(r, u -> saveBranch(u, r)));
        methods.put("addEditUser", this::saveUser);
        methods.put("getGpsDeviceResellerDeviceModelVehicleModel", r -> withUser(r, u -> deviceFormLists(u, r.intParam("reseller_id"))));
        methods.put("getCompany", r -> withUser(r, u -> Handler.ok(rows(where(companiesOf(u), "resellerId", r.intParam("reseller_id")),
                "COMPANYID", "id", "COMPANYNAME", "name"))));
        methods.put("getGPSDeviceModel", r -> Handler.ok(deviceModels(r.intParam("reseller_id"))));
        methods.put("getVTSTheme", r -> Handler.ok(rows(where(list("themes"), "resellerId", r.intParam("reseller_id")), "THEMEID", "id", "THEMENAME", "name")));
        methods.put("getLocation", r -> Handler.ok(rows(where(Data.list(data.branches), "companyId", r.intParam("company_id")),
                "LOCATIONID", "id", "LOCATIONNAME", "name")));
        methods.put("getUsers", r -> Handler.ok(rows(where(Data.list(data.users), u -> num(u, "companyId") == r.intParam("company_id") && num(u, "companyId") != 0
                && (r.intParam("branch_id") == 0 || num(u, "branchId") == 0 || num(u, "branchId") == r.intParam("branch_id"))), "USERID", "id", "USERNAME", "loginId")));
        methods.put("getUserGroupData", r -> withUser(r, u -> Handler.ok(rows(where(list("userGroups"), g -> num(g, "userLevel") >= num(u, "userLevel")),
                "user_group_id", "id", "groupname", "name", "user_level", "userLevel"))));
        methods.put("getPortSpecification", r -> Handler.ok(ports(r.intParam("device_model_id"))));
        methods.put("getTimeZoneData", r -> Handler.ok(timeZoneData()));
        methods.put("getTimeZone", r -> Handler.ok(rows(list("timeZones"), "timezone_id", "id", "timezone", "name", "zone_offset", "offset")));
        methods.put("getVTSProjectData", r -> Handler.ok(rows(list("projects"), "project_id", "id", "project_name", "name")));
        methods.put("getGpsDeviceData", r -> withUser(r, this::gpsDevices));
        methods.put("setAddDeviceData", r -> withUser(r, u -> addDevice(u, r)));
    }

    private JsonObject withUser(Request r, Function<JsonObject, JsonObject> answer) {
        JsonObject user = data.user(r.param(USER_ID));
        return user == null ? Handler.fail("Unknown user") : answer.apply(user);
    }

    // ---- scope of a user

    /** Every reseller for a platform user (level 1), else the user's reseller and the resellers it created. */
    private List<JsonObject> resellersOf(JsonObject user) {
        int own = num(user, "resellerId");
        return where(Data.list(data.resellers), s -> num(user, "userLevel") <= 1 || num(s, "id") == own || num(s, "parentId") == own);
    }

    private List<JsonObject> companiesOf(JsonObject user) {
        List<Integer> resellers = ids(resellersOf(user));
        return where(Data.list(data.companies), c -> num(user, "companyId") == 0 ? resellers.contains(num(c, "resellerId"))
                : num(c, "id") == num(user, "companyId"));
    }

    private List<JsonObject> branchesOf(JsonObject user) {
        List<Integer> companies = ids(companiesOf(user));
        return where(Data.list(data.branches), b -> companies.contains(num(b, "companyId"))
                && (num(user, "branchId") == 0 || num(b, "id") == num(user, "branchId")));
    }

    /** The users of the user's companies (and of its resellers when it has no company), narrowed by the request's filters. */
    private List<JsonObject> usersOf(JsonObject user, Request r) {
        List<Integer> companies = ids(companiesOf(user)), resellers = ids(resellersOf(user));
        return where(Data.list(data.users), u -> (companies.contains(num(u, "companyId"))
                || num(user, "companyId") == 0 && num(u, "companyId") == 0 && resellers.contains(num(u, "resellerId")))
                && in(r.intParam("company_id"), u, "companyId") && in(r.intParam("branch_id"), u, "branchId")
                && in(r.intParam("usergroup_id"), u, "userGroupId"));
    }

    private static boolean in(int filter, JsonObject o, String key) {
        return filter == 0 || num(o, key) == filter;
    }

    private static boolean hasScreen(JsonObject user, String screen) {
        return user.getAsJsonArray("screens").contains(new JsonPrimitive(String.valueOf(screen)));
    }

    // ---- configuration lists and saves

    private JsonObject overview(JsonObject user, String screen) {
        switch (String.valueOf(screen)) {
            case "1251":
                return listed(user, screen, resellersOf(user), "reseller_id", "id", "reseller_name", "name", "name", "name",
                        "help_desk_number", "supportCall", "help_desk_email", "supportEmail");
            case "1106":
                return listed(user, screen, companiesOf(user), "company_id", "id", "company_name", "name", "name", "name", "reseller_id", "resellerId");
            case "1110":
                return listed(user, screen, branchesOf(user), "branch_id", "id", "name", "name", "company_id", "companyId");
            default:
                return Handler.fail("Unknown screen " + screen);
        }
    }

    /** The records as configuration rows (the given keys, the address keys and the names of what they point to), if the user has the screen. */
    private JsonObject listed(JsonObject user, String screen, List<JsonObject> records, String... keys) {
        if (!hasScreen(user, screen)) return Handler.fail("You have no rights for this screen");
        JsonArray out = rows(records, keys);
        JsonArray address = rows(records, ADDRESS);
        for (int i = 0; i < out.size(); i++) {
            JsonObject row = out.get(i).getAsJsonObject();
            address.get(i).getAsJsonObject().entrySet().forEach(e -> { if (!row.has(e.getKey())) row.add(e.getKey(), e.getValue()); });
            if (row.has("reseller_id") && !row.has("reseller_name")) row.addProperty("reseller_name", nameOf(Data.list(data.resellers), num(row, "reseller_id")));
            if (row.has("company_id") && !row.has("company_name")) row.addProperty("company_name", nameOf(Data.list(data.companies), num(row, "company_id")));
            row.addProperty("country_name", nameOf(list("countries"), num(row, "country_id")));
            row.addProperty("state_name", nameOf(states(num(row, "country_id")), num(row, "state_id")));
        }
        return Handler.ok(out);
    }

    private JsonObject saveReseller(JsonObject user, Request r) {
        JsonObject rec = r.intParam("mode") == 0 ? null : byId(resellersOf(user), r.intParam("reseller_id"));
        String problem = check(user, "1251", r, rec, Data.list(data.resellers), "Reseller");
        if (problem != null) return Handler.fail(problem);
        if (rec == null) {
            rec = add(data.resellers);
            rec.addProperty("parentId", num(user, "resellerId"));
            rec.addProperty("portInfo", "IGNITION,POWER,GPS");
            rec.addProperty("privacyPolicyUrl", "");
            rec.addProperty("supportLogo", 0);
        }
        set(rec, r, "name", "name", "supportName", "name", "contactPerson", "contact_person", "supportCall", "help_desk_number",
                "supportWhatsapp", "help_desk_number", "supportEmail", "help_desk_email", "city", "city", "street1", "street1",
                "street2", "street2", "countryId", "country_id", "stateId", "state_id");
        return saved("reseller_id", rec);
    }

    private JsonObject saveCompany(JsonObject user, Request r) {
        if (!ids(resellersOf(user)).contains(r.intParam("reseller_id"))) return Handler.fail("Please select reseller.");
        JsonObject rec = r.intParam("mode") == 0 ? null : byId(companiesOf(user), r.intParam("company_id"));
        String problem = check(user, "1106", r, rec, where(Data.list(data.companies), "resellerId", r.intParam("reseller_id")), "Company");
        if (problem != null) return Handler.fail(problem);
        if (rec == null) {
            rec = add(data.companies);
            rec.addProperty("timeZone", "Asia/Kolkata");
        }
        set(rec, r, "resellerId", "reseller_id", "name", "name", "contactPerson", "contact_person", "helpDeskNo", "help_desk_number",
                "city", "city", "street1", "street1", "street2", "street2", "countryId", "country_id", "stateId", "state_id");
        return saved("company_id", rec);
    }

    private JsonObject saveBranch(JsonObject user, Request r) {
        if (!ids(companiesOf(user)).contains(r.intParam("company_id"))) return Handler.fail("Please select company.");
        JsonObject rec = r.intParam("mode") == 0 ? null : byId(branchesOf(user), r.intParam("branch_id"));
        String problem = check(user, "1110", r, rec, where(Data.list(data.branches), "companyId", r.intParam("company_id")), "Branch");
        if (problem != null) return Handler.fail(problem);
        if (rec == null) rec = add(data.branches);
        set(rec, r, "companyId", "company_id", "name", "name", "contactPerson", "contact_person", "helpDeskNo", "help_desk_number",
                "city", "city", "street1", "street1", "street2", "street2", "countryId", "country_id", "stateId", "state_id");
        return saved("branch_id", rec);
    }

    /** Why the save may not be done: no rights, an unknown record to edit, no name, or the name taken among its siblings. */
    private static String check(JsonObject user, String screen, Request r, JsonObject rec, List<JsonObject> siblings, String what) {
        String name = text(r, "name");
        if (!hasScreen(user, screen) || !user.get("canEdit").getAsBoolean()) return "You may not change this " + what.toLowerCase();
        if (r.intParam("mode") != 0 && rec == null) return what + " not found";
        if (name.isEmpty()) return "Please enter name.";
        for (JsonObject o : siblings) {
            if (o != rec && o.get("name").getAsString().equalsIgnoreCase(name)) return what + " " + name + " already exists";
        }
        return null;
    }

    /** addEditUser: user_id is the user edited (mode 1); a new user (mode 0) takes its rights from its user group. */
    private JsonObject saveUser(Request r) {
        JsonObject rec = r.intParam("mode") == 0 ? null : data.user(r.param("user_id"));
        JsonObject company = Data.byId(data.companies, r.intParam("company_id"));
        if (r.intParam("mode") != 0 && rec == null) return Handler.fail("User not found");
        String problem = userProblem(rec, text(r, "login_id"), company != null, r.intParam("user_group_id"));
        if (problem != null) return Handler.fail(problem);
        rec = putUser(rec, text(r, "name"), text(r, "login_id"), text(r, "password"), company, r.intParam("branch_id"), r.intParam("user_group_id"));
        set(rec, r, "email", "email", "mobile", "mobile_number", "timeZoneId", "timezone_id");
        return saved("user_id", rec);
    }

    private String userProblem(JsonObject rec, String loginId, boolean hasCompany, int groupId) {
        JsonObject taken = Data.find(data.users, "loginId", loginId);
        if (loginId.isEmpty()) return "Please enter login id.";
        if (taken != null && taken != rec) return "Login id " + loginId + " is already taken";
        if (!hasCompany) return "Please select company.";
        return byId(list("userGroups"), groupId) == null ? "Please select user group." : null;
    }

    private JsonObject putUser(JsonObject rec, String name, String loginId, String password, JsonObject company, int branchId, int groupId) {
        JsonObject group = byId(list("userGroups"), groupId);
        if (rec == null) {
            rec = add(data.users);
            rec.addProperty("blocked", false);
            rec.addProperty("language", "en");
            rec.addProperty("dateFormat", "dd-MM-yyyy");
            rec.addProperty("timeFormat", "12 hour");
            rec.addProperty("startupScreen", "004400");
            rec.addProperty("restrictChangePassword", false);
            JsonArray vehicles = new JsonArray();
            for (JsonObject v : Data.list(data.vehicles)) {
                if (num(v, "companyId") == num(company, "id") && (branchId == 0 || num(v, "branchId") == branchId)) vehicles.add(num(v, "id"));
            }
            rec.add("vehicles", vehicles);
        }
        rec.addProperty("name", name.isEmpty() ? loginId : name);
        rec.addProperty("loginId", loginId);
        if (!password.isEmpty()) rec.addProperty("password", password);
        rec.add("resellerId", company.get("resellerId"));
        rec.add("companyId", company.get("id"));
        rec.addProperty("branchId", branchId);
        rec.addProperty("userGroupId", groupId);
        String[][] fromGroup = {{"userType", "userType"}, {"userLevel", "userLevel"}, {"canEdit", "canEdit"}, {"screens", "screens"}};
        for (String[] k : fromGroup) rec.add(k[0], group.get(k[1]).deepCopy());
        return rec;
    }

    // ---- add device form and device list

    private JsonObject deviceFormLists(JsonObject user, int resellerId) {
        JsonObject lists = new JsonObject();
        lists.add("DEVICEMODELDATA", deviceModels(resellerId));
        lists.add("RESELLERDATA", rows(resellersOf(user), "RESELLERID", "id", "RESELLERNAME", "name"));
        lists.add("VEHICLEMODELDATA", rows(list("vehicleModels"), "VEHICLEMODELID", "id", "VEHICLEMODEL", "name"));
        lists.add("COMPANYDATA", rows(where(companiesOf(user), "resellerId", resellerId), "COMPANYID", "id", "COMPANYNAME", "name"));
        JsonArray out = new JsonArray();
        out.add(lists);
        return Handler.ok(out);
    }

    private JsonArray deviceModels(int resellerId) {
        return rows(where(list("deviceModels"), m -> m.getAsJsonArray("resellerIds").contains(new JsonPrimitive(resellerId))),
                "DEVICEMODELID", "id", "DEVICEMODEL", "name");
    }

    private JsonArray ports(int deviceModelId) {
        JsonObject model = byId(list("deviceModels"), deviceModelId);
        if (model == null) return new JsonArray();
        JsonArray out = rows(Data.list(model.getAsJsonArray("ports")),
                "MODELPORTSPECIFICATIONID", "id", "PROPERTYNAME", "property", "PROPERTYCATEGORY", "category");
        for (int i = 0; i < out.size(); i++) {
            out.get(i).getAsJsonObject().add("PORTALLOCATIONDATA", rows(Data.list(model.getAsJsonArray("ports").get(i)
                    .getAsJsonObject().getAsJsonArray("ports")), "PORTALLOCATIONID", "id", "PORTNAME", "name"));
        }
        return out;
    }

    /** The user's vehicles with their devices. */
    private JsonObject gpsDevices(JsonObject user) {
        JsonArray out = rows(data.vehiclesOf(user), "VEHICLEID", "id", "VEHICLENUMBER", "number", "VEHICLENAME", "name", "IMEINO", "imei",
                "SIMNUMBER", "simNumber", "EXPIRYDATE", "expiryDate");
        for (int i = 0; i < out.size(); i++) {
            JsonObject v = data.vehiclesOf(user).get(i);
            out.get(i).getAsJsonObject().addProperty("COMPANYNAME", nameOf(Data.list(data.companies), num(v, "companyId")));
            out.get(i).getAsJsonObject().addProperty("BRANCHNAME", nameOf(Data.list(data.branches), num(v, "branchId")));
        }
        return Handler.ok(out);
    }

    /** Device time zones: 0 is the company's own, then each zone with its offset. */
    private JsonArray timeZoneData() {
        JsonArray out = new JsonArray();
        JsonObject own = new JsonObject();
        own.addProperty("timezone_value", 0);
        own.addProperty("timezone_name", "Company time zone");
        out.add(own);
        for (JsonObject z : list("timeZones")) {
            JsonObject zone = new JsonObject();
            zone.add("timezone_value", z.get("id"));
            zone.addProperty("timezone_name", "(GMT" + z.get("offset").getAsString() + ") " + z.get("name").getAsString());
            out.add(zone);
        }
        return out;
    }

    /**
     * setAddDeviceData: the vehicle with its device, and the company, branch and user given as new (id 0, 0, -1); the
     * vehicle is assigned to the user saving it and to the chosen user. A new company gets its tokens, one used here.
     */
    private JsonObject addDevice(JsonObject user, Request r) {
        String number = text(r, "VehicleNumber"), imei = text(r, "ImeiNo");
        int companyId = r.intParam("companyId"), branchId = r.intParam("branchId"), userId = r.intParam("SelectedUserId");
        if (Data.find(data.vehicles, "imei", imei) != null) return Handler.fail("A device with IMEI " + imei + " is already registered");
        if (Data.find(data.vehicles, "number", number) != null) return Handler.fail("Vehicle " + number + " is already registered");
        if (!ids(resellersOf(user)).contains(r.intParam("resellerId"))) return Handler.fail("Please select reseller.");
        JsonObject company = companyId == 0 ? null : byId(companiesOf(user), companyId);
        if (companyId != 0 && company == null) return Handler.fail("Please select company.");
        String problem = userId == -1 ? userProblem(null, text(r, "LoginId"), true, r.intParam("UserGroupId")) : null;
        if (problem != null) return Handler.fail(problem);
        JsonObject answer = new JsonObject();
        if (companyId == 0) {
            company = add(data.companies);
            set(company, r, "resellerId", "resellerId", "name", "companyName", "contactPerson", "contact_person", "helpDeskNo", "help_desk_no");
            company.addProperty("timeZone", "Asia/Kolkata");
            int tokens = r.intParam("token");
            company.addProperty("tokens", tokens - 1);
            answer.addProperty("token_message", "Company " + text(r, "companyName") + " was created with " + tokens
                    + " token(s); " + (tokens - 1) + " left after this device.");
        }
        if (branchId == 0) {
            JsonObject branch = add(data.branches);
            branch.add("companyId", company.get("id"));
            set(branch, r, "name", "branchName");
            branch.addProperty("city", "");
            branchId = num(branch, "id");
        }
        JsonObject v = add(data.vehicles);
        String expiry = text(r, "ExpiryDate");
        LocalDate date = expiry.length() >= 10 ? LocalDate.parse(expiry.substring(0, 10)) : LocalDate.now().plusYears(1);
        JsonObject model = byId(list("vehicleModels"), r.intParam("VehicleModelId"));
        set(v, r, "number", "VehicleNumber", "name", "vehicle_name", "imei", "ImeiNo", "simNumber", "SimNumber", "deviceModelId", "DeviceModelId",
                "vehicleModelId", "VehicleModelId", "themeId", "ThemeId", "timeZoneId", "TimeZone");
        v.add("type", model == null ? new JsonPrimitive("car") : model.get("type"));
        v.add("companyId", company.get("id"));
        v.addProperty("branchId", branchId);
        v.addProperty("driverName", "");
        v.addProperty("driverMobile", "");
        v.addProperty("expiresInDays", ChronoUnit.DAYS.between(LocalDate.now(), date));
        v.addProperty("expiryDate", date.toString());
        v.add("ports", JsonParser.parseString(r.param("portdata") == null ? "[]" : r.param("portdata")));
        JsonObject owner = userId == -1 ? putUser(null, "", text(r, "LoginId"), text(r, "Pwd"), company, branchId, r.intParam("UserGroupId"))
                : userId > 0 ? data.user(String.valueOf(userId)) : null;
        if (userId == -1) set(owner, r, "email", "email", "mobile", "MobileNumber", "timeZoneId", "UserTimeZone");
        user.getAsJsonArray("vehicles").add(num(v, "id"));
        if (owner != null && owner != user && !owner.getAsJsonArray("vehicles").contains(v.get("id"))) owner.getAsJsonArray("vehicles").add(num(v, "id"));
        answer.add("vehicle_id", v.get("id"));
        return Handler.ok(answer);
    }

    // ---- small helpers

    private List<JsonObject> list(String key) {
        return Data.list(catalogue.getAsJsonArray(key));
    }

    private List<JsonObject> states(int countryId) {
        JsonObject country = byId(list("countries"), countryId);
        return country == null ? new ArrayList<>() : Data.list(country.getAsJsonArray("states"));
    }

    /** A new record with the next free id, added to the array. */
    private static JsonObject add(JsonArray array) {
        int id = 0;
        for (JsonObject o : Data.list(array)) id = Math.max(id, num(o, "id"));
        JsonObject rec = new JsonObject();
        rec.addProperty("id", id + 1);
        array.add(rec);
        return rec;
    }

    /** record key <- request key pairs (keys ending in "Id" as numbers); keys not sent are left as they are. */
    private static void set(JsonObject rec, Request r, String... pairs) {
        for (int i = 0; i < pairs.length; i += 2) {
            if (r.param(pairs[i + 1]) == null) continue;
            if (pairs[i].endsWith("Id")) rec.addProperty(pairs[i], r.intParam(pairs[i + 1]));
            else rec.addProperty(pairs[i], text(r, pairs[i + 1]));
        }
    }

    private static JsonObject saved(String key, JsonObject rec) {
        JsonObject out = new JsonObject();
        out.add(key, rec.get("id"));
        return Handler.ok(out);
    }

    /** Each record as an object of out key <- record key pairs; keys the record lacks are left out. */
    private static JsonArray rows(List<JsonObject> records, String... pairs) {
        JsonArray out = new JsonArray();
        for (JsonObject rec : records) {
            JsonObject row = new JsonObject();
            for (int i = 0; i < pairs.length; i += 2) if (rec.has(pairs[i + 1])) row.add(pairs[i], rec.get(pairs[i + 1]));
            out.add(row);
        }
        return out;
    }

    private static List<JsonObject> where(List<JsonObject> list, Predicate<JsonObject> keep) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : list) if (keep.test(o)) out.add(o);
        return out;
    }

    private static List<JsonObject> where(List<JsonObject> list, String key, int value) {
        return where(list, o -> num(o, key) == value);
    }

    private static JsonObject byId(List<JsonObject> list, int id) {
        List<JsonObject> found = where(list, "id", id);
        return found.isEmpty() ? null : found.get(0);
    }

    private static String nameOf(List<JsonObject> list, int id) {
        JsonObject o = byId(list, id);
        return o == null ? "" : o.get("name").getAsString();
    }

    private static List<Integer> ids(List<JsonObject> list) {
        List<Integer> out = new ArrayList<>();
        for (JsonObject o : list) out.add(num(o, "id"));
        return out;
    }

    private static int num(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() || e.getAsString().isEmpty() ? 0 : e.getAsInt();
    }

    private static String text(Request r, String key) {
        return r.param(key) == null ? "" : r.param(key).trim();
    }
}
