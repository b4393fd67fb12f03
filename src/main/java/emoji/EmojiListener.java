package emoji;

/**
 * Receives the emoji picked in EmojiUnicodePickerView; the chat input panel is the one listener.
 */
public interface EmojiListener {
}
