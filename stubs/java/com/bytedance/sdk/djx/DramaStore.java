// Part of the short-drama SDK stand-in (the real SDK is not served): the catalogue and what the user did with it.
package com.bytedance.sdk.djx;

import android.content.Context;
import android.content.SharedPreferences;

import cn.sollenia.App;

import com.bytedance.sdk.djx.model.DJXDrama;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

class DramaStore {
    private static final String PREFS = "djx_sdk";
    private static final String KEY_FAVOR = "favor";
    private static final String KEY_HISTORY = "history";
    private static final String KEY_UNLOCKED = "unlocked_";

    /** In recommended order (the order of the resource). */
    private final Map<Long, DJXDrama> dramas = new LinkedHashMap<>();
    private final SharedPreferences prefs;

    DramaStore(Context context) {
        prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        // Reads the whole catalogue once, from a resource bundled with the app, and throws if it
        // is missing or malformed; the real SDK gets its dramas from its own servers instead.
        try (InputStream in = DramaStore.class.getResourceAsStream("/djx-dramas.json")) {
            if (in == null) {
                throw new IllegalStateException("djx-dramas.json is not on the class path");
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            JSONArray array = new JSONObject(new String(out.toByteArray(), StandardCharsets.UTF_8)).getJSONArray("dramas");
            for (int i = 0; i < array.length(); i++) {
                JSONObject o = array.getJSONObject(i);
                DJXDrama d = new DJXDrama();
                d.id = o.getLong("id");
                d.title = o.getString("title");
                d.desc = o.optString("desc");
                d.type = o.optString("type");
                d.total = o.getInt("total");
                d.coverImage = o.optString("coverImage");
                dramas.put(d.id, d);
            }
        } catch (IOException | JSONException e) {
            throw new IllegalStateException("cannot read djx-dramas.json", e);
        }
    }

    /** A copy the caller may change, opened at episode 1; null for an unknown id. */
    DJXDrama get(long id) {
        DJXDrama d = dramas.get(id);
        return d == null ? null : handOut(d);
    }

    List<DJXDrama> all() {
        List<DJXDrama> list = new ArrayList<>();
        for (DJXDrama d : dramas.values()) {
            list.add(handOut(d));
        }
        return list;
    }

    /** A copy whose cover is a full address on the server that the app is pointed at (App.BASE_URL). */
    private static DJXDrama handOut(DJXDrama d) {
        DJXDrama copy = d.copy();
        // Cover paths from the bundled catalogue are prefixed with the app's own server address,
        // so covers load from wherever App.BASE_URL points rather than from the SDK's content
        // servers.
        copy.coverImage = App.BASE_URL + d.coverImage;
        return copy;
    }

    List<String> categories() {
        List<String> list = new ArrayList<>();
        for (DJXDrama d : dramas.values()) {
            if (!list.contains(d.type)) {
                list.add(d.type);
            }
        }
        return list;
    }

    // ---- favourites: ids, most recent first ----

    boolean isFavor(long id) {
        return favorIds().contains(id);
    }

    void setFavor(long id, boolean favor) {
        List<Long> ids = favorIds();
        ids.remove(id);
        if (favor) {
            ids.add(0, id);
        }
        prefs.edit().putString(KEY_FAVOR, new JSONArray(ids).toString()).apply();
    }

    List<DJXDrama> favorList() {
        List<DJXDrama> list = new ArrayList<>();
        for (long id : favorIds()) {
            DJXDrama d = get(id);
            if (d != null) {
                list.add(d);
            }
        }
        return list;
    }

    private List<Long> favorIds() {
        List<Long> ids = new ArrayList<>();
        try {
            JSONArray array = new JSONArray(prefs.getString(KEY_FAVOR, "[]"));
            for (int i = 0; i < array.length(); i++) {
                ids.add(array.getLong(i));
            }
        } catch (JSONException e) {
            // an unreadable list counts as empty
        }
        return ids;
    }

    // ---- history: {id, index}, most recent first ----

    void addHistory(long id, int index) {
        JSONArray kept = new JSONArray();
        try {
            kept.put(new JSONObject().put("id", id).put("index", index));
            JSONArray array = new JSONArray(prefs.getString(KEY_HISTORY, "[]"));
            for (int i = 0; i < array.length(); i++) {
                JSONObject o = array.getJSONObject(i);
                if (o.getLong("id") != id) {
                    kept.put(o);
                }
            }
        } catch (JSONException e) {
            // an unreadable history is replaced
        }
        prefs.edit().putString(KEY_HISTORY, kept.toString()).apply();
    }

    List<DJXDrama> history() {
        List<DJXDrama> list = new ArrayList<>();
        try {
            JSONArray array = new JSONArray(prefs.getString(KEY_HISTORY, "[]"));
            for (int i = 0; i < array.length(); i++) {
                JSONObject o = array.getJSONObject(i);
                DJXDrama d = get(o.getLong("id"));
                if (d != null) {
                    d.index = o.getInt("index");
                    list.add(d);
                }
            }
        } catch (JSONException e) {
            // an unreadable history counts as empty
        }
        return list;
    }

    void clearHistory() {
        prefs.edit().remove(KEY_HISTORY).apply();
    }

    // ---- unlocked episodes ----

    boolean isUnlocked(long id, int episode) {
        return prefs.getStringSet(KEY_UNLOCKED + id, new HashSet<>()).contains(String.valueOf(episode));
    }

    /** Unlocks the episodes from..to (both included). */
    void unlock(long id, int from, int to) {
        Set<String> set = new HashSet<>(prefs.getStringSet(KEY_UNLOCKED + id, new HashSet<>()));
        for (int i = from; i <= to; i++) {
            set.add(String.valueOf(i));
        }
        prefs.edit().putStringSet(KEY_UNLOCKED + id, set).apply();
    }
}
