package app.call;

/**
 * What an audio player plays; the player hands it back to its callbacks.
 */
public interface MessageItem {
}
