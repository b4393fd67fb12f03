package app.image.target;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

/** A simple {@link Target} implementation for loading {@link Drawable}s into {@link ImageView}s. */
public final class DrawableImageTarget extends ImageViewTarget<Drawable> {

    /**
     * The view is handed to ImageViewTarget, which owns placeholder and animation handling.
     */
    public DrawableImageTarget(ImageView view) {
        super(view);
    }

    @Override
    public final void setResource(Drawable resource) {
        // A null resource clears the image; the base class passes null before showing
        // placeholders.
        view.setImageDrawable(resource);
    }
}
