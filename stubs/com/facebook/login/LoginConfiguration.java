// Stands in for the Facebook SDK's LoginConfiguration: the permissions a login asks for.
package com.facebook.login;

import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public final class LoginConfiguration {
    public final Set<String> permissions;

    public LoginConfiguration(Collection<String> permissions) {
        this.permissions = Collections.unmodifiableSet(permissions != null ? new HashSet<>(permissions) : new HashSet<String>());
    }
}
