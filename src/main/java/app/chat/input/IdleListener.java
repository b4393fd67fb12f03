/*
 * Empty type; the presenter adds an instance to ParamCollector's listeners while registered.
 */
package app.chat.input;

public final class IdleListener {
}
