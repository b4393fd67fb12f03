package config;

/**
 * What the call helper needs to know of the app and the signed-in user: the RTC app id (the prefix
 * of every channel name), the user's id (its RTC uid and the caller id of its invites) and its IM
 * account.
 */
public final class AppConfig {
    public String appId;
    /**
     * An int, so the user's id has to fit in 32 bits.
     */
    public int userId;
    public String imAccount;

    public AppConfig(String appId, int userId, String imAccount) {
        this.appId = appId;
        this.userId = userId;
        this.imAccount = imAccount;
    }
}
