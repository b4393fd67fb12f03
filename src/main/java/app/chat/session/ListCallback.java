package app.chat.session;

import java.util.List;

/** Observer of user info changes; gets the accounts whose info changed. */
public interface ListCallback {
    void onUserInfoChanged(List<String> accounts);
}
