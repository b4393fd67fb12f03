/*
 * Base activity that colors the status and navigation bars from the theme and the window
 * background, and runs one shared loading dialog. onCreate optionally configures the bars, builds
 * the dialog and reports a page view keyed by toString(). onDestroy empties the handler queue and
 * clears the callbacks registered under that same key. showLoading and dismissLoading only post
 * messages to a main-looper handler, which then shows or hides the dialog. Both forms of
 * setContentView rebind the common header views after inflating.
 */
package com.lannelio.wooui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.lannelio.blisslive.ui.welcome.WelcomeActivity;

import data.ActivityRouter;
import app.chat.data.AppLogger;
import app.chat.data.GiftManager;
import app.chat.data.UserCache;
import device.DeviceIds;
import app.chat.dialog.LoadingDialog;
import app.log.Logger;
import com.lannelio.blisslive.R;
import rom.RomUtils;
import statusbar.BarConfig;
import statusbar.StatusBar;

public class BaseWooActivity extends AppCompatActivity {
    public ImageView backImageView;
    public LoadingDialog loadingDialog;
    /**
     * Holds the runtime subclass's class name. It is the fragment tag for the loading dialog and
     * the key for this activity's status bar configuration.
     */
    public final String tag = getClass().getName();
    /**
     * Stays null until onCreate assigns it.
     */
    public BaseWooActivity self;
    public TextView titleView;
    public TextView rightTextView;
    public ImageView rightImageView;
    /**
     * Built at field initialisation on the main looper and holds a strong reference to this
     * activity. onDestroy removes its queued messages so none outlive the activity.
     */
    public MessageHandler handler = new MessageHandler(this, Looper.getMainLooper());
    /**
     * Gives each thread its own three-slot scratch array, so repeated calls on one thread reuse a
     * single buffer.
     */
    private static final ThreadLocal<double[]> TEMP_ARRAY = new ThreadLocal<>();

    // Converts the color to XYZ and treats it as light when its relative luminance is at least 0.5.
    public static boolean isLightColor(int color) {
        ThreadLocal<double[]> tl = TEMP_ARRAY;
        double[] xyz = tl.get();
        if (xyz == null) {
            xyz = new double[3];
            tl.set(xyz);
        }
        int red = Color.red(color);
        int green = Color.green(color);
        int blue = Color.blue(color);
        if (xyz.length != 3) {
            throw new IllegalArgumentException("outXyz must have a length of 3.");
        }
        // Each channel is linearised with the sRGB curve. For example, 128/255 ≈ 0.502 becomes
        // ((0.502 + 0.055) / 1.055)^2.4 ≈ 0.216.
        double sr = red / 255.0d;
        double sr2 = sr < 0.04045d ? sr / 12.92d : Math.pow((sr + 0.055d) / 1.055d, 2.4d);
        double sg = green / 255.0d;
        double sg2 = sg < 0.04045d ? sg / 12.92d : Math.pow((sg + 0.055d) / 1.055d, 2.4d);
        double sb = blue / 255.0d;
        double sb2 = sb < 0.04045d ? sb / 12.92d : Math.pow((sb + 0.055d) / 1.055d, 2.4d);
        double x = (0.4124d * sr2) + (0.3576d * sg2) + (0.1805d * sb2);
        xyz[0] = 100.0d * x;
        double y = sg2 * 0.7152d;
        xyz[1] = 100.0d * ((0.2126d * sr2) + y + (sb2 * 0.0722d));
        xyz[2] = 100.0d * ((0.0193d * sr2) + (0.1192d * sg2) + (0.9505d * sb2));
        // Only the Y slot decides the result. Pure green gives 0.7152 and counts as light, pure
        // red gives 0.2126 and counts as dark, and a grey needs each channel at 188 or more to
        // reach 0.5.
        double luma = xyz[1] / 100.0d;
        return luma >= 0.5d;
    }

    /**
     * Takes the status color from the theme's colorPrimary and the navigation color from the
     * window background. It then stores a clone of the result under this activity's tag before
     * applying it.
     */
    public void setupStatusBar() {
        boolean hasColorBackground = getWindow().getDecorView().getBackground() instanceof ColorDrawable;
        // -1 is opaque white (0xFFFFFFFF). It stays the font color unless the primary color is
        // light.
        int fontColor = -1;
        int color;
        if (hasColorBackground) {
            ColorDrawable colorDrawable = (ColorDrawable) getWindow().getDecorView().getBackground().mutate();
            color = colorDrawable.getColor();
        } else {
            // A background that is not a plain ColorDrawable, such as an image, a gradient or none
            // at all, falls back to -1, which is white.
            color = -1;
        }
        TypedValue typedValue = new TypedValue();
        // colorPrimary must refer to a color resource, because its resourceId, not its value, is
        // later passed to getColor.
        getTheme().resolveAttribute(R.attr.colorPrimary, typedValue, true);
        int res = typedValue.resourceId;
        if (color == -1) {
            color = -1;
        }
        StatusBar statusBar = StatusBar.get(this);
        int statusColor = ContextCompat.getColor(statusBar.theme, res);
        BarConfig config = statusBar.config;
        config.statusColor = statusColor;
        config.navigationColor = color == -1 ? -1 : color;
        boolean statusDark = isLightColor(getResources().getColor(res));
        statusBar.config.statusDark = statusDark;
        // Below API 23, and outside MIUI v6+ and Flyme, a light status bar gets a 0.2 alpha.
        // Otherwise the alpha is 0 and the font color is reset to its default.
        if (statusDark && !RomUtils.isMiuiV6Plus() && !RomUtils.isFlymeOs() && Build.VERSION.SDK_INT < 23) {
            statusBar.config.statusAlpha = 0.2F;
        } else {
            BarConfig statusConfig = statusBar.config;
            statusConfig.statusFontColor = statusConfig.statusFontColorDefault;
            statusConfig.statusAlpha = 0.0F;
        }
        boolean navigationDark = isLightColor(color);
        statusBar.config.navigationDark = navigationDark;
        if (navigationDark && !RomUtils.isMiuiV6Plus() && Build.VERSION.SDK_INT < 26) {
            statusBar.config.navigationAlpha = 0.2F;
        } else {
            statusBar.config.navigationAlpha = 0.0F;
        }
        if (isLightColor(getResources().getColor(res))) {
            // -16777216 is 0xFF000000, opaque black, so a light primary color gets a black font
            // and any other keeps white.
            fontColor = -16777216;
        }
        BarConfig fontConfig = statusBar.config;
        fontConfig.statusFontColor = fontColor;
        fontConfig.statusFontColorDefault = fontColor;
        statusBar.applyFlags(true);
        BarConfig flagConfig = statusBar.config;
        flagConfig.barEnabled = true;
        flagConfig.compatEnabled = true;
        if (RomUtils.needsNavigationCompat()) {
            BarConfig romConfig = statusBar.config;
            romConfig.romCompatEnabled = true;
            romConfig.compatEnabled = true;
        }
        BarConfig fitsConfig = statusBar.config;
        int fitsColor = fitsConfig.fitsColor;
        fitsConfig.fitsWindow = true;
        fitsConfig.fitsColor = fitsColor;
        statusBar.fitsConfigured = true;
        fitsConfig.fullScreen = false;
        String tag = this.tag;
        // The tag is a class name and is never blank, so this check passes for any activity.
        if (tag == null || tag.trim().length() == 0) {
            throw new IllegalArgumentException("tag\u4e0d\u80fd\u4e3a\u7a7a");
        }
        // The saved entry is a separate object from the live config, so later assignments to
        // statusBar.config fields do not change it.
        BarConfig saved = statusBar.config.clone();
        statusBar.tagConfigs.put(tag, saved);
        statusBar.apply();
    }

    public void onBackClick(View v) {
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_SECURE: keeps the window out of screenshots
        getWindow().addFlags(8192);
        this.self = this;
        // WelcomeActivity skips bar setup.
        if (shouldInitStatusBar()) {
            setupStatusBar();
        }
        // One dialog is created per activity with an empty message. showLoading fills in the real
        // text before each show.
        LoadingDialog loading = new LoadingDialog();
        loading.message = "";
        if (loading.binding != null && !TextUtils.isEmpty("")) {
            loading.binding.titleText.setText("");
        }
        this.loadingDialog = loading;
        // Registers under toString(), the same key onDestroy uses to clear callbacks.
        reportPageView();
    }

    public boolean shouldInitStatusBar() {
        return !(this instanceof WelcomeActivity);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A null token removes every pending message, so a show delayed by 200 ms cannot fire
        // after destruction.
        this.handler.removeCallbacksAndMessages(null);
        AppLogger.InstanceHolder.instance.clearCallbacks(toString());
        UserCache.InstanceHolder.instance.clearCallbacks(toString());
        GiftManager.InstanceHolder.instance.clearCallbacks(toString());
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start. When the flag is set, it launches the router's target, or
        // WelcomeActivity if only a default is set, and then finishes this activity even when
        // nothing was launched.
        if (DeviceIds.ready) {
            ActivityRouter router = ActivityRouter.Holder.INSTANCE;
            if (router.router != null) {
                startActivity(new Intent(this, router.router));
            } else if (router.defaultActivity != null) {
                // Storing the target makes later starts take the first branch directly.
                router.router = WelcomeActivity.class;
                startActivity(new Intent(this, router.router));
            }
            finish();
        }
    }

    /**
     * Shows the dialog after a 200 ms delay. Removing any queued 10001 first keeps repeated calls
     * from stacking duplicate shows.
     */
    public final void showLoading() {
        int loadingText = R.string.str_loading;
        String loadingText2 = getResources().getString(loadingText);
        LoadingDialog loading = this.loadingDialog;
        loading.message = loadingText2;
        // Before the dialog's view exists, binding is null and the text lives only in message.
        if (loading.binding != null && !TextUtils.isEmpty(loadingText2)) {
            loading.binding.titleText.setText(loadingText2);
        }
        this.handler.removeMessages(10001);
        this.handler.sendEmptyMessageDelayed(10001, 200L);
    }

    public final void dismissLoading() {
        // Cancels a pending show. For example, a dismiss 150 ms after showLoading removes the
        // queued 10001, so the dialog never appears, and 10002 then finds it not added and does
        // nothing.
        this.handler.removeMessages(10001);
        this.handler.sendEmptyMessage(10002);
    }

    public void reportPageView() {
        AppLogger.InstanceHolder.instance.checkVip(toString(), null);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        // Header fields become null for any id missing from the new layout. setTitleText tolerates
        // that.
        bindViews();
    }

    @Override
    public final void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        bindViews();
    }

    public final void setTitleText(CharSequence value) {
        TextView textView = this.titleView;
        if (textView != null) {
            textView.setText(value);
        }
    }

    public final void bindViews() {
        this.titleView = (TextView) findViewById(R.id.tv_head_title);
        this.backImageView = (ImageView) findViewById(R.id.iv_back);
        this.rightTextView = (TextView) findViewById(R.id.tv_right);
        this.rightImageView = (ImageView) findViewById(R.id.iv_right);
        setTitleText(getTitle());
    }

    public void onRightTextClick(View v) {
    }

    public void onRightIvClick(View v) {
    }

    /**
     * Does nothing when statusDark already equals the requested value. The logger calls trace
     * which branch ran.
     */
    public final void setStatusFontDark(boolean isDark) {
        Logger.error("setStatusFontColor", "===1");
        StatusBar statusBar = StatusBar.get(this);
        statusBar.setTag(this.tag);
        Logger.error("setStatusFontColor", "===3");
        if (statusBar.config.statusDark == isDark) {
            Logger.error("setStatusFontColor", "===4");
        } else {
            Logger.error("setStatusFontColor", "===5");
            statusBar.config.statusDark = isDark;
            if (isDark && !RomUtils.isMiuiV6Plus() && !RomUtils.isFlymeOs() && Build.VERSION.SDK_INT < 23) {
                statusBar.config.statusAlpha = 0.2F;
            } else {
                BarConfig alphaConfig = statusBar.config;
                alphaConfig.statusFontColor = alphaConfig.statusFontColorDefault;
                alphaConfig.statusAlpha = 0.0F;
            }
            // The font is set to black or white from isDark, overriding the reset in the else
            // branch. The default is then updated to match, so later resets keep this color.
            int fontColorRes = isDark ? R.color.black : R.color.white;
            statusBar.config.statusFontColor = ContextCompat.getColor(statusBar.theme, fontColorRes);
            BarConfig fontConfig = statusBar.config;
            fontConfig.statusFontColorDefault = fontConfig.statusFontColor;
            statusBar.apply();
            Logger.error("setStatusFontColor", "===6");
        }
    }

    // Rebuilds the bar configuration from the window background color.
    public final void setupStatusBarFromWindow(boolean statusFontDark) {
        int color;
        StatusBar statusBar = StatusBar.get(this);
        statusBar.setTag(this.tag);
        if (getWindow().getDecorView().getBackground() instanceof ColorDrawable) {
            ColorDrawable colorDrawable = (ColorDrawable) getWindow().getDecorView().getBackground().mutate();
            color = colorDrawable.getColor();
        } else {
            color = -1;
        }
        // Starts from a fresh BarConfig with baseFlag 0, discarding earlier settings. A status
        // color of 0 is fully transparent.
        BarConfig newConfig = statusBar.config = new BarConfig();
        statusBar.baseFlag = 0;
        newConfig.statusColor = 0;
        statusBar.config.navigationColor = color != -1 ? color : getResources().getColor(R.color.white);
        // With no plain color background, navigation uses the white resource and is treated as
        // light.
        boolean navigationDark = color != -1 ? isLightColor(color) : true;
        statusBar.config.navigationDark = navigationDark;
        if (navigationDark && !RomUtils.isMiuiV6Plus() && Build.VERSION.SDK_INT < 26) {
            statusBar.config.navigationAlpha = 0.2F;
        } else {
            statusBar.config.navigationAlpha = 0.0F;
        }
        statusBar.config.statusDark = statusFontDark;
        if (statusFontDark && !RomUtils.isMiuiV6Plus() && !RomUtils.isFlymeOs() && Build.VERSION.SDK_INT < 23) {
            statusBar.config.statusAlpha = 0.2f;
        } else {
            BarConfig barConfig = statusBar.config;
            barConfig.statusFontColor = barConfig.statusFontColorDefault;
            barConfig.statusAlpha = 0.0f;
        }
        // The font color follows the window background's lightness, not statusFontDark, which only
        // drives statusDark and the alpha. A black background, for example, gives a white font.
        int color2 = (color == -1 || !isLightColor(color)) ? R.color.white : R.color.black;
        statusBar.config.statusFontColor = ContextCompat.getColor(statusBar.theme, color2);
        BarConfig barConfig2 = statusBar.config;
        barConfig2.statusFontColorDefault = barConfig2.statusFontColor;
        // Unlike setupStatusBar, this passes false to applyFlags, leaves fullScreen untouched and
        // saves no copy into tagConfigs.
        statusBar.applyFlags(false);
        BarConfig flagConfig = statusBar.config;
        flagConfig.barEnabled = true;
        flagConfig.compatEnabled = true;
        if (RomUtils.needsNavigationCompat()) {
            BarConfig romConfig = statusBar.config;
            romConfig.romCompatEnabled = true;
            romConfig.compatEnabled = true;
        }
        BarConfig fitsConfig = statusBar.config;
        int fitsColor = fitsConfig.fitsColor;
        fitsConfig.fitsWindow = true;
        fitsConfig.fitsColor = fitsColor;
        statusBar.fitsConfigured = true;
        statusBar.apply();
    }

    // 10001 shows the loading dialog, 10002 hides it again.
    public static final class MessageHandler extends Handler {
        private final BaseWooActivity owner;

        MessageHandler(BaseWooActivity activity, Looper looper) {
            super(looper);
            this.owner = activity;
        }

        @Override
        public final void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 10001:
                    LoadingDialog loadingDialog = this.owner.loadingDialog;
                    BaseWooActivity baseWooActivity = this.owner;
                    // The dialog is shown as a fragment under the activity's tag.
                    loadingDialog.show(baseWooActivity.getSupportFragmentManager(), baseWooActivity.tag);
                    return;
                case 10002:
                    // Dismisses only when the fragment is added, so a hide with no prior show is a
                    // no-op.
                    if (this.owner.loadingDialog.isAdded()) {
                        this.owner.loadingDialog.dismiss();
                        return;
                    }
                    return;
                default:
                    return;
            }
        }
    }
}
