/*
 * Keeps a MessageInputPanel reference behind the GiftPagerAdapter.OnFunctionSelectedListener
 * interface.
 */
package app.chat.input;

public final class ListenerHolder
implements GiftPagerAdapter.OnFunctionSelectedListener {
    public final MessageInputPanel fragment;

    public ListenerHolder(MessageInputPanel fragment) {
        this.fragment = fragment;
    }
}
