/*
 * Attachment of type 109 with latitude, longitude and a location text, all kept as strings under
 * "lat", "lon" and "location". Only parseData fills the fields, so an attachment built with the
 * no-argument constructor writes all three as JSON null.
 */
package com.lannelio.woochat.chat.atcholder;

import com.google.gson.JsonObject;

/**
 * 定位类型
 */
public class CustomMsgLocationAttachment extends CustomAttachment {
    public static final int TYPE = 109;
    private String lat;
    private String lon;
    private String location;
    private final String KEY_LAT = "lat";
    private final String KEY_LON = "lon";
    private final String KEY_LOCATION = "location";

    public CustomMsgLocationAttachment() {
        super(TYPE);
    }

    public String getLat() {
        return lat;
    }

    public String getLocation() {
        return location;
    }

    public String getLon() {
        return lon;
    }

    @Override
    public void parseData(JsonObject data) {
        // Each key is required. getAsString also accepts numbers, so a numeric lat of 31.2 is
        // stored as "31.2".
        lat = data.getAsJsonPrimitive(KEY_LAT).getAsString();
        lon = data.getAsJsonPrimitive(KEY_LON).getAsString();
        location = data.getAsJsonPrimitive(KEY_LOCATION).getAsString();
    }

    @Override
    public JsonObject resolveData() {
        JsonObject data = new JsonObject();
        data.addProperty(KEY_LAT, lat);
        data.addProperty(KEY_LON, lon);
        data.addProperty(KEY_LOCATION, location);
        return data;
    }
}
