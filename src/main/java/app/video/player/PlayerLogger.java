/*
 * Logging sink with varargs messages, an optional tag, and reset and release.
 */
package app.video.player;

public interface PlayerLogger {
  void log(Object... msg);

  void logWithTag(String tag, Object... msg);

  void release();

  void reset();
}
