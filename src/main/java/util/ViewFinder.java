package util;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.lannelio.woochat.chat.activitys.P2PMessageActivity;
import com.lannelio.woodata.entities.UserBean;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.UserServiceObserve;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.im.LoginCallbackWrapper;
import app.im.UserInfoCache;

/**
 * Shared static helpers: view lookup in bindings, JSON to map, message id sets, opening the chat,
 * profile and VIP pages, and the IM login.
 */
public final class ViewFinder {
    /** Log level of the IM user cache. */
    public static int logLevel = Log.INFO;

    /**
     * Looks for id among the descendants of root, not root itself; null if root is not a
     * ViewGroup or no child has the id.
     */
    public static <T extends View> T findChildViewById(int id, View root) {
        if (!(root instanceof ViewGroup)) {
            return null;
        }
        ViewGroup group = (ViewGroup) root;
        int count = group.getChildCount();
        for (int i = 0; i < count; i++) {
            // The child's findViewById also matches the child itself; the first child in index
            // order that holds the id wins.
            T view = group.getChildAt(i).findViewById(id);
            if (view != null) {
                return view;
            }
        }
        return null;
    }

    /**
     * findView, findChildView, findRequiredView and find are all the same child search and return
     * null when nothing matches.
     */
    public static <T extends View> T findView(int id, View root) {
        return findChildViewById(id, root);
    }

    public static <T extends View> T findChildView(int id, View root) {
        return findChildViewById(id, root);
    }

    public static <T extends View> T findRequiredView(int id, View root) {
        return findChildViewById(id, root);
    }

    public static <T extends View> T find(int id, View root) {
        return findChildViewById(id, root);
    }

    /** Copies a JSON object into an ordered map: objects become maps, arrays lists. */
    public static LinkedHashMap<String, Object> toMap(JsonObject json) {
        LinkedHashMap<String, Object> map = new LinkedHashMap<>();
        // LinkedHashMap keeps the key order of the JSON object.
        for (Map.Entry<String, JsonElement> entry : json.entrySet()) {
            map.put(entry.getKey(), toValue(entry.getValue()));
        }
        return map;
    }

    private static Object toValue(JsonElement element) {
        // A JSON null becomes a null value under its key; the key is kept.
        if (element == null || element.isJsonNull()) {
            return null;
        }
        if (element.isJsonObject()) {
            return toMap(element.getAsJsonObject());
        }
        if (element.isJsonArray()) {
            JsonArray array = element.getAsJsonArray();
            List<Object> list = new ArrayList<>(array.size());
            for (JsonElement item : array) {
                list.add(toValue(item));
            }
            return list;
        }
        JsonPrimitive primitive = element.getAsJsonPrimitive();
        if (primitive.isBoolean()) {
            return primitive.getAsBoolean();
        }
        if (primitive.isNumber()) {
            // Numbers are returned as the Number Gson holds and are not converted to Integer or
            // Double here.
            return primitive.getAsNumber();
        }
        return primitive.getAsString();
    }

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    /** The uuids of the messages; empty for null. */
    public static Set<String> toUuidSet(Collection<? extends IMMessage> messages) {
        // A new, modifiable set on each call; duplicate uuids collapse into one.
        Set<String> uuids = new HashSet<>();
        if (messages != null) {
            for (IMMessage message : messages) {
                uuids.add(message.getUuid());
            }
        }
        return uuids;
    }

    /**
     * Returns PackageManager.PERMISSION_GRANTED or PERMISSION_DENIED.
     */
    public static int checkSelfPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission);
    }

    /**
     * Opens the P2P chat with the user. The extras are the message fragment's arguments: account
     * (the user's IM id), type, userBean and the optional anchor message.
     */
    public static void openChat(Context context, UserBean user, IMMessage anchor) {
        // user must not be null; its imId and the whole bean go into the extras.
        Intent intent = new Intent(context, P2PMessageActivity.class);
        intent.putExtra("account", user.imId);
        intent.putExtra("type", SessionTypeEnum.P2P);
        intent.putExtra("userBean", user);
        if (anchor != null) {
            intent.putExtra("anchor", anchor);
        }
        // With CLEAR_TOP and SINGLE_TOP, a chat already on the stack is brought forward and gets
        // onNewIntent instead of a second copy.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }

    public static void startChat(Context context, UserBean user, IMMessage anchor) {
        openChat(context, user, anchor);
    }

    /** Opens the user's profile page; extra is null at every call site and not used. */
    public static void openUserDetail(Context context, UserBean user, Object extra) {
        // An implicit intent by action: startActivity throws ActivityNotFoundException if nothing
        // handles it.
        Intent intent = new Intent("com.lannelio.blisslive.itInfo");
        intent.putExtra("idStr", user.userStringId);
        context.startActivity(intent);
    }

    /** Opens the VIP purchase page (reached by its action, as the chat module does). */
    public static void showVipPage(Context context) {
        // The same action-based start, and the same ActivityNotFoundException if nothing handles
        // it.
        context.startActivity(new Intent("com.lannelio.blisslive.vip"));
    }

    public static void openMemberPage(Context context) {
        showVipPage(context);
    }

    /** The strategy call ran out of time unanswered: the VIP page is offered. */
    public static void onStrategyTimeout(Context context) {
        showVipPage(context);
    }

    /** Logs into IM; on success LoginCallbackWrapper records the account before the callback. */
    public static void loginIm(LoginInfo loginInfo, RequestCallback callback) {
        NIMClient.getService(AuthService.class).login(loginInfo).setCallback(new LoginCallbackWrapper(callback));
    }

    /**
     * IM is usable: the user info cache is filled from the users IM has stored and follows their
     * updates.
     */
    public static void onImReady() {
        UserInfoCache cache = UserInfoCache.UserInfoCacheHolder.INSTANCE;
        // The cache is filled from IM's stored users first, then registered for later updates.
        cache.notifyUserInfoChanged(NIMClient.getService(UserService.class).getAllUserInfo(), false);
        NIMClient.getService(UserServiceObserve.class).observeUserInfoUpdate(cache.observer, true);
    }
}
