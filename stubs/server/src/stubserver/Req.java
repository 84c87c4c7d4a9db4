// Stand-in for the app's server (not the real server): one request's parameters, uploaded files and user.
package stubserver;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

final class Req {
    final Map<String, String> params = new HashMap<>();
    final Map<String, byte[]> files = new HashMap<>();
    Map<String, Object> user;

    String p(String k) {
        String v = params.get(k);
        return v == null ? "" : v;
    }

    boolean has(String k) {
        return !p(k).isEmpty();
    }

    /** Reads a query string leniently: a leading '&', empty pairs, a key without '=', a key twice (the last wins). */
    void query(String raw) {
        if (raw == null) return;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = decode(eq < 0 ? pair : pair.substring(0, eq)).trim();
            if (!k.isEmpty()) params.put(k, eq < 0 ? "" : decode(pair.substring(eq + 1)));
        }
    }

    static String decode(String s) {
        try {
            return URLDecoder.decode(s, StandardCharsets.UTF_8.name());
        } catch (IllegalArgumentException | UnsupportedEncodingException e) {
            return s;
        }
    }
}
