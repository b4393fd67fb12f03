package token;

/**
 * Marks what a token request is for: the holder of the channel, uid and helper the RTC join needs
 * (see TokenRequestCallback).
 */
public interface SwTokenListener {
}
