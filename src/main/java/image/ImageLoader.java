/*
 * Turns a url, or a ready Glide request, plus a few integer settings into one Glide RequestOptions
 * and loads the image into the ImageView. Every method ends, directly or through another method,
 * in either a plain Glide load or the private into(), which builds the options. The many methods
 * with the same signature differ only in name and pass their arguments on unchanged. Methods
 * without a size pass 0 for width and height, and those without a radius pass 0, so into() skips
 * those options.
 */
package image;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

/**
 * Glide loads of an image url into an ImageView. The request is bound to the owner view or
 * context. A width and height are applied only when both are positive; a placeholder or error
 * drawable of 0 or -1 means none; a positive radius rounds the corners (in pixels).
 */
public final class ImageLoader {

    /** Applies the size, placeholder, error drawable and corner radius, then loads into target. */
    public static void loadRequest(RequestBuilder<?> request, ImageView target, int width, int height, int placeholder, int error) {
        // Radius 0 here means a ready request is never rounded.
        into(request, target, width, height, placeholder, error, 0);
    }

    /**
     * Starts from empty options and adds each one only when its argument passes its check, so a
     * caller can switch any option off with 0. Each RequestOptions result is reassigned, so the
     * chain is kept whatever object Glide returns.
     */
    private static void into(RequestBuilder<?> request, ImageView target, int width, int height, int placeholder, int error, int radius) {
        RequestOptions options = new RequestOptions();
        // Both sides must be positive: width 200 with height 0, or -1 for either side, leaves
        // Glide's own sizing for both.
        if (width > 0 && height > 0) {
            options = options.override(width, height);
        }
        // Any value other than 0 and -1, including other negatives, is passed to Glide as a
        // resource id.
        if (placeholder != 0 && placeholder != -1) {
            options = options.placeholder(placeholder);
        }
        if (error != 0 && error != -1) {
            options = options.error(error);
        }
        // A radius of 0 or below leaves the corners square.
        if (radius > 0) {
            options = options.transform(new RoundedCorners(radius));
        }
        // apply merges these options into the request, then into starts the load into target.
        request.apply(options).into(target);
    }

    public static void load(RequestBuilder<?> request, ImageView target, int width, int height, int placeholder, int error) {
        loadRequest(request, target, width, height, placeholder, error);
    }

    /**
     * load, applyInto and loadInto all pass straight to loadRequest and behave the same.
     */
    public static void applyInto(RequestBuilder<?> request, ImageView target, int width, int height, int placeholder, int error) {
        loadRequest(request, target, width, height, placeholder, error);
    }

    public static void loadInto(RequestBuilder<?> request, ImageView target, int width, int height, int placeholder, int error) {
        loadRequest(request, target, width, height, placeholder, error);
    }

    /** Plain load of url, bound to the owner view. */
    public static void load(View owner, String url, ImageView target) {
        Glide.with(owner).load(url).into(target);
    }

    /**
     * loadImage, loadSimple and loadBackground only forward to this plain load, so they get no
     * size, placeholder, error drawable or rounding.
     */
    public static void loadImage(View owner, String url, ImageView target) {
        load(owner, url, target);
    }

    public static void loadSimple(View owner, String url, ImageView target) {
        load(owner, url, target);
    }

    public static void loadBackground(View owner, String url, ImageView target) {
        load(owner, url, target);
    }

    public static void load(View owner, String url, ImageView target, int width, int height, int placeholder, int error) {
        // Radius 0 keeps the corners square.
        into(Glide.with(owner).load(url), target, width, height, placeholder, error, 0);
    }

    /**
     * loadFromView, loadUrl, loadSized and loadWithOptions forward here unchanged.
     */
    public static void loadFromView(View owner, String url, ImageView target, int width, int height, int placeholder, int error) {
        load(owner, url, target, width, height, placeholder, error);
    }

    public static void loadUrl(View owner, String url, ImageView target, int width, int height, int placeholder, int error) {
        load(owner, url, target, width, height, placeholder, error);
    }

    public static void loadSized(View owner, String url, ImageView target, int width, int height, int placeholder, int error) {
        load(owner, url, target, width, height, placeholder, error);
    }

    public static void loadWithOptions(View owner, String url, ImageView target, int width, int height, int placeholder, int error) {
        load(owner, url, target, width, height, placeholder, error);
    }

    public static void load(Context context, String url, ImageView target, int width, int height, int placeholder, int error) {
        // Same options as the View overload, but the request follows the context instead of a
        // view.
        into(Glide.with(context).load(url), target, width, height, placeholder, error, 0);
    }

    public static void loadImage(Context context, String url, ImageView target, int width, int height, int placeholder, int error) {
        load(context, url, target, width, height, placeholder, error);
    }

    public static void loadFromContext(Context context, String url, ImageView target, int width, int height, int placeholder, int error) {
        load(context, url, target, width, height, placeholder, error);
    }

    public static void load(Context context, String url, ImageView target, int placeholder, int error) {
        // Width and height of 0 fail the both-positive check, so the image keeps Glide's own size.
        load(context, url, target, 0, 0, placeholder, error);
    }

    public static void loadInto(Context context, String url, ImageView target, int placeholder, int error) {
        load(context, url, target, 0, 0, placeholder, error);
    }

    public static void loadWithPlaceholder(Context context, String url, ImageView target, int placeholder, int error) {
        load(context, url, target, 0, 0, placeholder, error);
    }

    /** Rounded-corner load bound to the context. */
    public static void load(Context context, String url, ImageView target, int radius, int width, int height, int placeholder, int error) {
        // Among the ints, radius comes first, before width and height.
        into(Glide.with(context).load(url), target, width, height, placeholder, error, radius);
    }

    public static void loadRoundedImage(Context context, String url, ImageView target, int radius, int width, int height, int placeholder, int error) {
        load(context, url, target, radius, width, height, placeholder, error);
    }

    /** Rounded-corner load bound to the owner view. */
    public static void loadRoundedImageWithView(View owner, String url, ImageView target, int radius, int placeholder, int error) {
        // A size of 0 by 0 leaves sizing to Glide; only radius, placeholder and error take effect.
        into(Glide.with(owner).load(url), target, 0, 0, placeholder, error, radius);
    }

    public static void loadWithMode(View owner, String url, ImageView target, int radius, int placeholder, int error) {
        loadRoundedImageWithView(owner, url, target, radius, placeholder, error);
    }

    public static void loadRounded(View owner, String url, ImageView target, int radius) {
        // Placeholder and error of 0 mean none, so this is a rounded load with no fallback
        // drawables.
        loadRoundedImageWithView(owner, url, target, radius, 0, 0);
    }

    public static void loadRoundCorner(View owner, String url, ImageView target, int radius) {
        loadRoundedImageWithView(owner, url, target, radius, 0, 0);
    }
}
