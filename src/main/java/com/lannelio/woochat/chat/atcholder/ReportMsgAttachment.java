/*
 * Attachment of type 112 with an event name, three flags and a free-form property map. parseData
 * reads each key only when it is present. It re-parses the property object with fastjson into a
 * HashMap, and resolveData serializes that map back with Gson through PropertyTypeToken. Two
 * static helpers turn Gson arrays and objects into nested Lists and HashMaps, keeping primitives
 * as Gson elements.
 */
package com.lannelio.woochat.chat.atcholder;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.alibaba.fastjson.JSON;

public class ReportMsgAttachment extends CustomAttachment {
    public static final int TYPE = 112;
    private String name;
    /**
     * Filled from fastjson's parse, so nested objects and arrays inside it are fastjson JSONObject
     * and JSONArray values rather than Gson elements.
     */
    private HashMap<String, Object> property;
    private boolean branch;
    private boolean paySuccess;
    private boolean firebase;

    public ReportMsgAttachment() {
        super(TYPE);
    }
    @Override
    public void parseData(JsonObject data) {
        // Each scalar key is optional, but a key that is present with a JSON null value fails
        // getAsJsonPrimitive and throws.
        if (data.has("name")) {
            name = data.getAsJsonPrimitive("name").getAsString();
        }
        if (data.has("branch")) {
            branch = data.getAsJsonPrimitive("branch").getAsBoolean();
        }
        if (data.has("firebase")) {
            firebase = data.getAsJsonPrimitive("firebase").getAsBoolean();
        }
        if (data.has("paySuccess")) {
            paySuccess = data.getAsJsonPrimitive("paySuccess").getAsBoolean();
        }

        if (data.has("property") && !data.get("property").isJsonNull()) {
            // "property" must be a JSON object or JSON null; any other shape throws, and the parser
            // returns null.
            String json = data.get("property").getAsJsonObject().toString();
            // The Gson object is serialized to text and parsed again with fastjson. The loop then
            // copies the entries into a plain HashMap, because parseObject returns fastjson's own
            // map type.
            Map<String, Object> map = JSON.parseObject(json);
            HashMap<String, Object> hashMap = new HashMap<>();
            for (Map.Entry<String, Object> entry : map.entrySet()) {
                hashMap.put(entry.getKey(), entry.getValue());
            }
            property = hashMap;
        }

    }
    /**
     * Recursive: nested arrays become Lists, objects become HashMaps through jsonObjectToMap, and
     * primitives and JsonNull are kept as Gson elements. For example, [1,[2],{"a":3}] gives [1,
     * [2], {a=3}], where each number is still a JsonPrimitive.
     */
    public static List<Object> jsonObjectToList(JsonArray jsonArray) {
        List<Object> list = new ArrayList<>();
        for (int i = 0; i < jsonArray.size(); i++) {
            JsonElement element = jsonArray.get(i);
            if (element instanceof JsonArray) {
                list.add(jsonObjectToList((JsonArray) element));
            } else if (element instanceof JsonObject) {
                list.add(jsonObjectToMap((JsonObject) element));
            } else {
                list.add(element);
            }
        }
        return list;
    }

    /**
     * Mirrors jsonObjectToList for objects; the result is a HashMap, so the source key order is
     * not kept.
     */
    public static HashMap<String, Object> jsonObjectToMap(JsonObject jsonObject) {
        HashMap<String, Object> map = new HashMap<>();
        for (Map.Entry<String, JsonElement> entry : jsonObject.entrySet()) {
            String key = entry.getKey();
            JsonElement value = entry.getValue();
            if (value instanceof JsonArray) {
                map.put(key, jsonObjectToList((JsonArray) value));
            } else if (value instanceof JsonObject) {
                map.put(key, jsonObjectToMap((JsonObject) value));
            } else {
                map.put(key, value);
            }
        }
        return map;
    }

    @Override
    public JsonObject resolveData() {
        JsonObject data = new JsonObject();
        data.addProperty("name", name);
        // The three flags are always written, as false when never parsed, so a resent attachment
        // carries every flag key.
        data.addProperty("branch", branch);
        data.addProperty("paySuccess", paySuccess);
        data.addProperty("firebase", firebase);
        Type type = new PropertyTypeToken().getType();
        String HashMapToJson = new Gson().toJson(property, type);
        // With property still null, Gson yields "null" and "property" is written as JSON null,
        // which parseData treats as absent.
        data.add("property", new JsonParser().parse(HashMapToJson));
        return data;
    }
    public String getName() {
        return name;
    }

    public boolean isBranch() {
        return branch;
    }

    public boolean isFirebase() {
        return firebase;
    }

    public boolean isPaySuccess() {
        return paySuccess;
    }

    public HashMap<String, Object> getProperty() {
        return property;
    }
    @Override
    public String toString() {
        return "SystemMsgAttachment{" +
                "name='" + name + '\'' +
                ", branch='" + branch + '\'' +
                ", firebase='" + firebase + '\'' +
                ", property='" + property + '\'' +
                '}';
    }
}
