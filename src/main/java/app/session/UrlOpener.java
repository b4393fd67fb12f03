/*
 * Opens a web address either in an external browser app or in the in-app HtmlActivity. Before
 * opening, it appends the login token, the device language, a user agent string and the value from
 * DeviceIds.getAaid as query parameters.
 */
package app.session;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.lannelio.blisslive.ui.webview.HtmlActivity;
import com.lannelio.woodata.local.KeyValueData;

import java.util.Locale;

import device.DeviceIds;

public final class UrlOpener
{
    public static void open(Context context, String url, boolean useChrome)
    {
        // A null URL opens nothing.
        if (url == null) return;

        Uri uri = Uri.parse(url);
        Uri.Builder builder = uri.buildUpon();
        // Parameters are appended after any existing query, in this order: ut, lang, ua, aaId.
        builder.appendQueryParameter("ut", KeyValueData.getInstance().getLoginToken());
        builder.appendQueryParameter("lang", Locale.getDefault().getLanguage());
        // The application context must be an Application, because it is cast for the user agent
        // lookup.
        builder.appendQueryParameter("ua", UserAgent.get((Application) context.getApplicationContext()));
        builder.appendQueryParameter("aaId", DeviceIds.getAaid());
        url = builder.toString();

        if (useChrome)
        {
            uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            // NEW_TASK allows the launch from a context that is not an activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);

            try
            {
                // Targets one browser package explicitly; if that package is missing or the launch
                // throws, the catch opens the page in HtmlActivity instead.
                intent.setClassName("com.android.chrome", "com.google.android.apps.chrome.IntentDispatcher");
                context.startActivity(intent);
            }
            catch (Exception e)
            {
                HtmlActivity.start(context, url);
            }

            return;
        }

        HtmlActivity.start(context, url);
    }
}
