/*
 * Holds one string and serves two callbacks: a(boolean) forwards it with the flag to
 * FacebookException.a, and transform casts its input to IMMessage and returns k_2.g's result.
 */
package app.click;

import com.facebook.FacebookException;
import com.facebook.internal.FeatureManager;
import com.netease.nimlib.sdk.msg.model.IMMessage;

public final class MessageTransformer implements FeatureManager.a_2, com.netease.nimlib.u.e_2.a_2 {
    public final String text;

    public MessageTransformer(String str) {
        this.text = str;
    }

    @Override
    public final void a(boolean z) {
        FacebookException.a(this.text, z);
    }

    @Override
    public final Object transform(Object obj) {
        return com.netease.nimlib.session.k_2.g((IMMessage) obj, this.text);
    }
}
