/*
 * Wraps a MessageFragment so it can be passed where a CallMarker is expected.
 */
package app.chat.input;

import app.call.CallMarker;
import com.lannelio.woochat.chat.fragment.MessageFragment;

public final class FragmentHolder
implements CallMarker {
    public final MessageFragment fragment;

    public FragmentHolder(MessageFragment fragment) {
        this.fragment = fragment;
    }
}
