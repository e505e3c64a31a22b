package com.brirevex.agar;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stream and JSON helpers shared by Agar and Analytics.
 */
class Util {

    /**
     * Read a whole stream as UTF-8 text and close it.
     */
    static String inputStreamToString(InputStream in) throws IOException {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            // The bytes are decoded once at the end, so a multibyte character split across two
            // reads stays whole.
            return out.toString("UTF-8");
        } finally {
            in.close();
        }
    }

    /**
     * Turn parsed JSON into plain Java values: objects become HashMaps, arrays ArrayLists
     * and JSON null becomes null.  Numbers stay as parsed.
     */
    static Object jsonToJavaFixup(Object json) {
        // Builds new maps and lists, so changing the result leaves the JSON untouched.
        if (json instanceof JSONObject) {
            JSONObject jo = (JSONObject) json;
            HashMap<String, Object> map = new HashMap<String, Object>();
            for (Iterator<String> keys = jo.keys(); keys.hasNext(); ) {
                String key = keys.next();
                map.put(key, jsonToJavaFixup(jo.opt(key)));
            }
            return map;
        } else if (json instanceof JSONArray) {
            JSONArray ja = (JSONArray) json;
            ArrayList<Object> list = new ArrayList<Object>();
            for (int i = 0; i < ja.length(); i++) {
                list.add(jsonToJavaFixup(ja.opt(i)));
            }
            return list;
        } else if (json == JSONObject.NULL) {
            return null;
        }
        return json;
    }

    /**
     * Turn Java values into JSON: maps become JSONObjects, lists and collections
     * JSONArrays, and a null inside them JSON null.  JSON values are walked too, since they
     * may hold raw maps and lists.
     */
    static Object javaToJSONFixup(Object java) {
        // A top-level null stays null; only a null inside a container becomes JSON null, through
        // element.
        if (java == null) {
            return null;
        }
        if (java instanceof JSONObject) {
            JSONObject jo = (JSONObject) java;
            JSONObject ret = new JSONObject();
            for (Iterator<String> keys = jo.keys(); keys.hasNext(); ) {
                String key = keys.next();
                put(ret, key, jo.opt(key));
            }
            return ret;
        } else if (java instanceof Map) {
            JSONObject ret = new JSONObject();
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) java).entrySet()) {
                // Keys become String.valueOf(key). Two keys with the same string form collide, and
                // only one value is kept.
                put(ret, String.valueOf(entry.getKey()), entry.getValue());
            }
            return ret;
        } else if (java instanceof JSONArray) {
            JSONArray ja = (JSONArray) java;
            JSONArray ret = new JSONArray();
            for (int i = 0; i < ja.length(); i++) {
                ret.put(element(ja.opt(i)));
            }
            return ret;
        } else if (java instanceof Collection) {
            JSONArray ret = new JSONArray();
            for (Object o : (Collection<?>) java) {
                ret.put(element(o));
            }
            return ret;
        }
        return java;
    }

    private static void put(JSONObject jo, String key, Object java) {
        try {
            jo.put(key, element(java));
        } catch (JSONException e) {
            // A value JSON can't hold (NaN or an infinity) is left out.
            Agar.LogDebug("javaToJSONFixup", e);
        }
    }

    private static Object element(Object java) {
        // JSONObject.put with a null value removes the key, so null is wrapped to keep the slot.
        return java == null ? JSONObject.NULL : javaToJSONFixup(java);
    }
}
