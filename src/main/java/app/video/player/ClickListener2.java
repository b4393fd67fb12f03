/*
 * Callback for a click that carries no view or other argument.
 */
package app.video.player;

public interface ClickListener2 {
    void onClick();
}
