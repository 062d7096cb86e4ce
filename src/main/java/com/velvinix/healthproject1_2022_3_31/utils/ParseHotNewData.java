/*
 * Builds category and video beans from the bundled assets/health.json: each public method names a
 * top-level array key and a factory, and parse turns every object in that array into a bean from
 * its title and url strings.
 */
package com.velvinix.healthproject1_2022_3_31.utils;

import android.app.Activity;

import com.velvinix.healthproject1_2022_3_31.bean.HealthBean;
import com.velvinix.healthproject1_2022_3_31.bean.HealthSortBean;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;
import java.util.function.BiFunction;

public class ParseHotNewData {
    public static List<HealthSortBean> getHealthSortBean(Activity activity) {
        // The id stays null so greenDAO's autoincrement assigns one on insert.
        return parse(activity, "sort", (title, url) -> new HealthSortBean(null, title, url));
    }

    public static List<HealthBean> getHealthBean(Activity activity) {
        return parse(activity, "video", (title, url) -> new HealthBean(null, title, url));
    }

    /** The items under key in assets/health.json; null when the file can't be read. */
    private static <T> List<T> parse(Activity activity, String key, BiFunction<String, String, T> create) {
        try (InputStream in = activity.getAssets().open("health.json")) {
            // The \A delimiter makes the whole stream one token; an empty file makes next() throw,
            // which ends in the catch.
            JSONArray array = new JSONObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next()).getJSONArray(key);
            List<T> list = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                JSONObject item = array.getJSONObject(i);
                // A missing title or url in any item throws, so the result is null, not a partial
                // list.
                list.add(create.apply(item.getString("title"), item.getString("url")));
            }
            return list;
        } catch (Exception e) {
            return null;
        }
    }
}
