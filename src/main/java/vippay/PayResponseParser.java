package vippay;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.annotations.SerializedName;

/**
 * The "response" JSON a Paytm payment hands back; only its STATUS is read.
 */
public final class PayResponseParser {
    /**
     * Gson fills this from the "STATUS" key; if the key is missing it stays null.
     */
    @SerializedName("STATUS")
    public String status;

    /**
     * Returns null for a response that is not a JSON object.
     */
    public static PayResponseParser parse(String json) {
        try {
            // Gson gives null for null input; malformed JSON throws JsonSyntaxException, a
            // JsonParseException.
            return new Gson().fromJson(json, PayResponseParser.class);
        } catch (JsonParseException e) {
            return null;
        }
    }
}
