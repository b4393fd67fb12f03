/*
 * Checks that the login index's agreement and privacy links each open the web page screen with the
 * expected address. open() points the base URL at the local API server and follows the launcher to
 * the index. It clicks the link, checks that the started intent targets HtmlActivity, and follows
 * it. It then returns the URL last loaded into the first WebView found in that screen's view tree.
 */
package com.lannelio.blisslive.ui.login;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.lannelio.blisslive.R;
import com.lannelio.blisslive.Start;
import com.lannelio.blisslive.ui.webview.HtmlActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import apiserver.ApiServer;
import app.http.HostConfig;

/** The login entry's agreement and privacy links open their pages. */
@RunWith(RobolectricTestRunner.class)
public class AgreementLinksTest {
    static String open(int linkId) throws Exception {
        HostConfig.baseUrl = ApiServer.start();
        Activity index = Start.follow(RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName()));
        index.findViewById(linkId).performClick();
        // The intent the click started is taken from the index before it is checked and followed.
        Intent intent = Start.next(index);
        assertEquals(HtmlActivity.class.getName(), intent.getComponent().getClassName());
        Activity page = Start.follow(intent);
        return shadowOf(findWebView(page.getWindow().getDecorView())).getLastLoadedUrl();
    }

    /**
     * Depth-first over the view tree, children in index order; returns the first WebView met, or
     * null when the tree has none.
     */
    static WebView findWebView(android.view.View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                WebView found = findWebView(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void userAgreementOpensItsPage() throws Exception {
        assertEquals("https://cdn.example/app/user_agreement.html", open(R.id.tv_user_agreement));
    }

    @Test
    public void privacyPolicyOpensItsPage() throws Exception {
        assertEquals("https://cdn.example/app/privacy_policy.html", open(R.id.tv_privacy_policy));
    }
}
