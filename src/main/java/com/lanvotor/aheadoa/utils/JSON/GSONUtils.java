package com.lanvotor.aheadoa.utils.JSON;

import com.google.gson.Gson;

public class GSONUtils {
    private static final Gson GSON = new Gson();

    /**
     * The app's Gson; its default HTML escaping also escapes ', so the JSON fits in a quoted script string.
     */
    public static Gson GetGSON() {
        return GSON;
    }
}
