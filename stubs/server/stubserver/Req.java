// Part of the stand-in for the app's server, for tests and the start command: one request's
// parameters (query and form body, all text) and the Host it was sent to.
package stubserver;

import java.util.List;
import java.util.Map;

record Req(Map<String, String> params, String host) {

    /** The value, or null when the app left the key out. */
    String str(String key) {
        return params.get(key);
    }

    String text(String key) {
        return params.getOrDefault(key, "");
    }

    int integer(String key, int fallback) {
        String v = params.get(key);
        return v == null || v.isBlank() ? fallback : Integer.parseInt(v.trim());
    }

    double number(String key, double fallback) {
        String v = params.get(key);
        return v == null || v.isBlank() ? fallback : Double.parseDouble(v.trim());
    }

    /** True when any of the keys is absent or blank. */
    boolean missing(String... keys) {
        for (String key : keys) if (text(key).isBlank()) return true;
        return false;
    }

    /** A placeholder file served by this server, addressed through the host the app used. */
    String url(String file) {
        return file == null ? "" : "http://" + host + "/files/" + file;
    }

    /** Rows [(p-1)*n, p*n) for the 1-based pageIndex p and pageNum n; all rows when pageNum is absent. */
    <T> List<T> page(List<T> rows) {
        int n = integer("pageNum", 0);
        if (n <= 0) return rows;
        long from = (long) (Math.max(1, integer("pageIndex", 1)) - 1) * n;
        return from >= rows.size() ? List.of() : rows.subList((int) from, (int) Math.min(rows.size(), from + n));
    }
}
