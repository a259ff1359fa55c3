// Stand-in for the tracking backend (for tests and the Run command): the account methods of the settings screen.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Map;
import java.util.function.Function;

/** changePassword (kept in memory, so the next login needs the new password) and the privacy-policy URL. */
final class AccountMethods {
    static void register(Map<String, Function<Request, JsonObject>> methods, Data data) {
        methods.put("changePassword", r -> {
            JsonObject user = data.user(r.param("user_id"));
            if (user == null) return Handler.fail("Unknown user");
            if (!user.get("password").getAsString().equals(r.param("old_password"))) return Handler.fail("Old password is incorrect");
            user.addProperty("password", r.param("new_password"));
            return Handler.ok(new JsonArray());
        });
        // the privacy policy of the reseller whose project the user belongs to
        methods.put("getMobileNotificationPrivacyPolicyURL", r -> {
            JsonObject user = data.user(r.param("user_id"));
            return user == null ? Handler.fail("Unknown user")
                    : Handler.ok(Data.byId(data.resellers, user.get("resellerId").getAsInt()).get("privacyPolicyUrl"));
        });
    }
}
