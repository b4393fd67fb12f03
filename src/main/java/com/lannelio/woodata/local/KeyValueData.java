/*
 * Reads and writes login state kept in PreferenceStore: the saved account and password, two flags,
 * two tokens, a verify-code send time, a waiting count, and a user and a transaction reminder
 * stored as Gson JSON. getInstance returns the one instance held by SingletonHolder. Each getter
 * passes a first argument to get whose type matches its cast. loginOut resets the tokens and flags
 * only.
 */
package com.lannelio.woodata.local;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.lannelio.woodata.entities.UserBean;
import com.lannelio.woodata.entities.response.TransactionReminderRsp;

import java.io.Serializable;

import storage.PreferenceStore;

public class KeyValueData implements Serializable {


    /**
     * The instance is built when SingletonHolder is first initialized, which the JVM does once, so
     * no locking is written here.
     */
    public static KeyValueData getInstance() {
        return KeyValueData.SingletonHolder.instance;
    }

    public static final class SingletonHolder {
        public static final KeyValueData instance = new KeyValueData();
    }

    private KeyValueData() {

    }

    /**************************shared *****************************/

    private static final String KEY_default_login_account = "default_login_account";
    /**
     * These strings are the stored preference names; renaming one leaves values saved under the
     * old name unread.
     */
    private static final String KEY_default_login_user = "default_login_user";
    private static final String KEY_default_login_password = "default_login_password";
    private static final String KEY_default_login_hasPw = "default_login_haspw";
    private static final String KEY_default_login_dataComplete = "default_login_dataComplete";
    private static final String KEY_loginToken = "loginToken";
    private static final String KEY_nimToken = "nimToken";
    private static final String KEY_play_waiting_num = "play_waiting_num";
    private static final String KEY_TRANSACTION_REMINDER = "transaction_reminder";
    private static final String KEY_phone_send_verify_code_time = "phone_send_verify_code_time";
    /**
     * Shared Gson used to write and read the UserBean and TransactionReminderRsp JSON strings.
     */
    public Gson gson = new Gson();

    public String getDefaultLoginAccount() {
        // The first argument to get is the String default; the cast assumes a String is stored
        // under this key.
        return (String) PreferenceStore.Holder.INSTANCE.get("", KEY_default_login_account);
    }

    public String getDefaultLoginPassword() {
        return (String) PreferenceStore.Holder.INSTANCE.get("", KEY_default_login_password);
    }

    public boolean getIsHasPw() {
        // The Boolean default keeps the unboxing cast to boolean consistent with what setIsHasPw
        // writes.
        return (boolean) PreferenceStore.Holder.INSTANCE.get(false, KEY_default_login_hasPw);
    }

    public boolean getIsUserInfoComplete() {
        return (boolean) PreferenceStore.Holder.INSTANCE.get(false, KEY_default_login_dataComplete);
    }

    public String getLoginToken() {
        return (String) PreferenceStore.Holder.INSTANCE.get("", KEY_loginToken);
    }

    public UserBean getLoginUser() {
        String userJson = (String) PreferenceStore.Holder.INSTANCE.get("", KEY_default_login_user);//获取登录用户UserBeanJson
        // An empty string means no user JSON is stored, so null is returned without calling Gson.
        if ("".equals(userJson)) {
            return null;
        }
        // Parses the JSON written by setLoginUser back into a UserBean.
        return gson.fromJson(userJson, UserBean.class);
    }


    public String getNimToken() {
        return (String) PreferenceStore.Holder.INSTANCE.get("", KEY_nimToken);
    }

    /**
     * When the last phone verify code was sent, in milliseconds; 0 when no countdown is running.
     */
    public long getPhoneSendVerifyCodeTime() {
        // 0L makes the default a Long so the cast to long unboxes it; a plain 0 would box to
        // Integer and that cast would fail.
        return (long) PreferenceStore.Holder.INSTANCE.get(0L, KEY_phone_send_verify_code_time);
    }

    public int getPlayWaitingNum() {
        // The default 0 boxes to Integer, which matches the cast to int and what setPlayWaitingNum
        // stores.
        return (int) PreferenceStore.Holder.INSTANCE.get(0, KEY_play_waiting_num);
    }

    public TransactionReminderRsp getTransactionReminder() {
        String transactionJson = (String) PreferenceStore.Holder.INSTANCE.get("", KEY_TRANSACTION_REMINDER);

        // TextUtils.isEmpty is true for null and for an empty string, so in both cases the method
        // returns null without parsing.
        if(!TextUtils.isEmpty(transactionJson)){
            return gson.fromJson(transactionJson, TransactionReminderRsp.class);
        }

        return null;
    }

    public void loginOut() {
        // Only the two tokens and two flags are reset; the saved account, password, user JSON,
        // verify-code time, waiting count and transaction reminder are kept.
        setLoginToken("");
        setNimToken("");
        setIsUserInfoComplete(false);
        setIsHasPw(false);
    }

    public void setDefaultLoginAccount(String account) {
        // put takes the value first and the key second, the reverse of get's key position relative
        // to a map.
        PreferenceStore.Holder.INSTANCE.put(account, KEY_default_login_account);
    }

    public void setDefaultLoginPassword(String password) {
        PreferenceStore.Holder.INSTANCE.put(password, KEY_default_login_password);
    }

    public void setIsHasPw(boolean hasPw) {
        PreferenceStore.Holder.INSTANCE.put(hasPw, KEY_default_login_hasPw);
    }

    public void setIsUserInfoComplete(boolean isUserInfoComplete) {
        PreferenceStore.Holder.INSTANCE.put(isUserInfoComplete, KEY_default_login_dataComplete);
    }

    public void setLoginToken(String loginToken) {
        PreferenceStore.Holder.INSTANCE.put(loginToken, KEY_loginToken);
    }

    public void setLoginUser(UserBean loginUser) {
        // Gson writes a null user as the string "null", which getLoginUser parses back to null
        // rather than treating as empty.
        String userJson = gson.toJson(loginUser);//登录UserBean转json String
        PreferenceStore.Holder.INSTANCE.put(userJson, KEY_default_login_user);//存储UserBeanJson
    }

    public void setNimToken(String nimToken) {
        PreferenceStore.Holder.INSTANCE.put(nimToken, KEY_nimToken);
    }

    public void setPhoneSendVerifyCodeTime(long time) {
        // Stores milliseconds; a stored 0 is what getPhoneSendVerifyCodeTime reports when no
        // countdown is running.
        PreferenceStore.Holder.INSTANCE.put(time, KEY_phone_send_verify_code_time);
    }

    public void setPlayWaitingNum(int playWaitingNum) {
        PreferenceStore.Holder.INSTANCE.put(playWaitingNum, KEY_play_waiting_num);
    }

    public void setTransactionReminder(TransactionReminderRsp rsp) {
        // A null rsp writes nothing, so any reminder stored earlier stays in place.
        if (rsp != null) {
            PreferenceStore.Holder.INSTANCE.put(gson.toJson(rsp), KEY_TRANSACTION_REMINDER);
        }
    }

}
