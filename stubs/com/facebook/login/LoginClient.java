// Stands in for the Facebook SDK's LoginClient; only its Request (what a login asks for) is used.
package com.facebook.login;

import java.util.Set;
import java.util.UUID;

public final class LoginClient {
    public static final class Request {
        public final LoginBehavior loginBehavior;
        public final Set<String> permissions;
        public final String authId = UUID.randomUUID().toString();

        public Request(LoginBehavior loginBehavior, Set<String> permissions) {
            this.loginBehavior = loginBehavior;
            this.permissions = permissions;
        }
    }
}
