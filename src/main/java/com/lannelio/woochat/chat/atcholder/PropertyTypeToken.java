/*
 * Gson type token for HashMap<String, String>, so that generic map type can be passed to Gson at
 * runtime.
 */
package com.lannelio.woochat.chat.atcholder;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

public final class PropertyTypeToken extends TypeToken<HashMap<String, String>> {
}
