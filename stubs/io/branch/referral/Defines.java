// Stands in for the Branch SDK's Defines: the JSON keys and request paths the app and this
// stand-in use.
package io.branch.referral;

public class Defines {
    public enum Jsonkey {
        Identity("identity"),
        Description("description"),
        Name("name"),
        CustomData("custom_data"),
        EventData("event_data");

        private final String key;

        Jsonkey(String key) {
            this.key = key;
        }

        public String getKey() {
            return key;
        }

        @Override
        public String toString() {
            return key;
        }
    }

    public enum RequestPath {
        IdentifyUser("v1/profile"),
        Logout("v1/logout"),
        TrackStandardEvent("v2/event/standard"),
        TrackCustomEvent("v2/event/custom");

        private final String path;

        RequestPath(String path) {
            this.path = path;
        }

        public String getPath() {
            return path;
        }

        @Override
        public String toString() {
            return path;
        }
    }
}
