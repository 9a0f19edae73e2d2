/*
 * Part of the server stand-in (stubs/server): small JSON and form helpers shared by the handlers
 * (reading a field as text, the PHP-style bracket keys of form bodies, completing a reply with the
 * keys of the app's models).
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

final class Json {
    private Json() {
    }

    /** A field as text; "" when absent or null. */
    static String str(JsonObject o, String key) {
        if (o == null) return "";
        JsonElement e = o.get(key);
        if (e == null || e.isJsonNull()) return "";
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static double num(String s) {
        try {
            return s == null || s.isEmpty() ? 0 : Double.parseDouble(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** A number as the app's parsers take it: whole numbers without a decimal point. */
    static String fmt(double d) {
        return d == Math.rint(d) && !Double.isInfinite(d) ? String.valueOf((long) d) : String.valueOf(d);
    }

    /** The server's date format (yyyy-MM-dd HH:mm:ss, this machine's zone). */
    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    /** Form keys "prefix[name]" as name -> value (one level). */
    static Map<String, String> group(Map<String, String> form, String prefix) {
        Map<String, String> out = new TreeMap<>();
        String start = prefix + "[";
        for (Map.Entry<String, String> e : form.entrySet()) {
            String k = e.getKey();
            if (k.startsWith(start) && k.endsWith("]") && k.indexOf('[', start.length()) < 0) {
                out.put(k.substring(start.length(), k.length() - 1), e.getValue());
            }
        }
        return out;
    }

    /** Form keys "prefix[i][name]" as a list of rows ordered by i; "prefix[i]" alone gives {"": value}. */
    static List<Map<String, String>> rows(Map<String, String> form, String prefix) {
        TreeMap<Integer, Map<String, String>> byIndex = new TreeMap<>();
        String start = prefix + "[";
        for (Map.Entry<String, String> e : form.entrySet()) {
            String k = e.getKey();
            if (!k.startsWith(start)) continue;
            int close = k.indexOf(']', start.length());
            if (close < 0) continue;
            int index;
            try {
                index = Integer.parseInt(k.substring(start.length(), close));
            } catch (NumberFormatException ex) {
                continue;
            }
            String rest = k.substring(close + 1);
            String name = rest.startsWith("[") && rest.endsWith("]") ? rest.substring(1, rest.length() - 1) : "";
            byIndex.computeIfAbsent(index, i -> new TreeMap<>()).put(name, e.getValue());
        }
        return new ArrayList<>(byIndex.values());
    }

    static JsonObject obj(Map<String, String> values) {
        JsonObject o = new JsonObject();
        for (Map.Entry<String, String> e : values.entrySet()) o.addProperty(e.getKey(), e.getValue());
        return o;
    }

    static JsonArray array(List<JsonObject> items) {
        JsonArray a = new JsonArray();
        for (JsonObject o : items) a.add(o.deepCopy());
        return a;
    }

    /** Copies the given keys of a form into a record when the form holds them. */
    static void copy(Map<String, String> form, JsonObject record, String... keys) {
        for (String k : keys) {
            if (form.containsKey(k)) record.addProperty(k, form.get(k));
        }
    }

    /**
     * Completes a value with a template from {@link Schemas}: every template key missing or null in
     * the value gets the template's default; a one-element template array is the template of each
     * element. Keys the template lacks are kept.
     */
    static JsonElement fill(JsonElement value, JsonElement template) {
        if (template == null || template.isJsonNull()) return value == null ? new JsonObject() : value;
        if (value == null || value.isJsonNull()) return empty(template);
        if (template.isJsonObject() && value.isJsonObject()) {
            JsonObject out = value.getAsJsonObject().deepCopy();
            for (Map.Entry<String, JsonElement> e : template.getAsJsonObject().entrySet()) {
                out.add(e.getKey(), fill(out.get(e.getKey()), e.getValue()));
            }
            return out;
        }
        if (template.isJsonArray() && value.isJsonArray()) {
            JsonArray t = template.getAsJsonArray();
            if (t.size() != 1) return value;
            JsonArray out = new JsonArray();
            for (JsonElement item : value.getAsJsonArray()) out.add(fill(item, t.get(0)));
            return out;
        }
        if (template.isJsonPrimitive() && value.isJsonPrimitive()) {
            JsonPrimitive t = template.getAsJsonPrimitive();
            String text = value.getAsString();
            if (t.isNumber()) {
                return new JsonPrimitive(num(text) == Math.rint(num(text)) ? (Number) (long) num(text) : num(text));
            }
            if (t.isBoolean()) return new JsonPrimitive("1".equals(text) || "true".equalsIgnoreCase(text));
            // Numeric text is parsed by the app without a guard: nothing stored reads as 0.
            return new JsonPrimitive(text.isEmpty() && "0".equals(t.getAsString()) ? "0" : text);
        }
        return value;
    }

    /** The template's value for "nothing stored": arrays empty, objects with their defaults. */
    static JsonElement empty(JsonElement template) {
        if (template.isJsonArray()) return new JsonArray();
        if (template.isJsonObject()) return fill(new JsonObject(), template);
        return template.deepCopy();
    }
}
