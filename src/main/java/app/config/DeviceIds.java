package app.config;

/**
 * Build switches read by the HTTP layer.
 */
public final class DeviceIds {
    /**
     * When set, requests go to the test host instead of the production one.
     */
    public static boolean useTestServer;
}
