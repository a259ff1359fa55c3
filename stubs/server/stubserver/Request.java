// Stand-in for the tracking backend (for tests and the Run command): one request's parameters.
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Parameters merged from the query string, a form, a JSON body or multipart parts (a JSON part is merged too). */
final class Request {
    private static final Pattern PART_NAME = Pattern.compile("; name=\"([^\"]*)\"");
    private static final Pattern BOUNDARY = Pattern.compile("boundary=\"?([^\";]+)");

    final Map<String, String> params = new HashMap<>();
    final Map<String, byte[]> files = new HashMap<>();
    String host;

    static Request read(HttpExchange exchange) throws IOException {
        Request r = new Request();
        r.host = exchange.getRequestHeaders().getFirst("Host");
        r.addForm(exchange.getRequestURI().getRawQuery());
        byte[] raw = exchange.getRequestBody().readAllBytes();
        String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type")).toLowerCase();
        Matcher boundary = BOUNDARY.matcher(type);
        if (type.startsWith("application/x-www-form-urlencoded")) {
            r.addForm(new String(raw, StandardCharsets.UTF_8));
        } else if (type.startsWith("multipart/") && boundary.find()) {
            r.addMultipart(new String(raw, StandardCharsets.ISO_8859_1), boundary.group(1));
        } else if (raw.length > 0) {
            r.add("", new String(raw, StandardCharsets.UTF_8));
        }
        // the app sends its user on every call as the UserId header, for calls whose fields don't name the user
        r.params.put("header.UserId", exchange.getRequestHeaders().getFirst("UserId"));
        return r;
    }

    String method() {
        return params.get("method");
    }

    /** The first of these keys that was sent (key case differs between endpoints), else null. */
    String param(String... keys) {
        for (String key : keys) {
            if (params.containsKey(key)) return params.get(key);
        }
        return null;
    }

    int intParam(String... keys) {
        String value = param(keys);
        return value == null || value.isEmpty() ? 0 : Integer.parseInt(value.trim());
    }

    private void addForm(String form) {
        if (form == null || form.isEmpty()) return;
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            params.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
    }

    private void addMultipart(String body, String boundary) {
        for (String part : body.split(Pattern.quote("--" + boundary))) {
            int split = part.indexOf("\r\n\r\n");
            Matcher name = PART_NAME.matcher(split < 0 ? "" : part.substring(0, split));
            if (!name.find()) continue;
            byte[] value = part.substring(split + 4, part.length() - 2).getBytes(StandardCharsets.ISO_8859_1);
            if (part.substring(0, split).contains("filename=")) {
                files.put(name.group(1), value);
            } else {
                add(name.group(1), new String(value, StandardCharsets.UTF_8));
            }
        }
    }

    /** A JSON object value is merged key by key (nested values kept as JSON text); anything else is stored under key. */
    private void add(String key, String value) {
        if (!value.trim().startsWith("{")) {
            params.put(key, value);
            return;
        }
        JsonObject json = JsonParser.parseString(value).getAsJsonObject();
        for (Map.Entry<String, JsonElement> e : json.entrySet()) {
            if (e.getValue().isJsonNull()) continue;
            params.put(e.getKey(), e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : e.getValue().toString());
        }
    }
}
