/*
 * Runnable that loads one account's user info by calling loader.load with the account it was made
 * with.
 */
package app.loader;

public final class UserDataLoadTask implements Runnable {
    public final UserDataLoader loader;
    public final String account;

    public UserDataLoadTask(UserDataLoader loader, String account) {
        this.loader = loader;
        this.account = account;
    }

    @Override
    public void run() {
        loader.load(account);
    }
}
