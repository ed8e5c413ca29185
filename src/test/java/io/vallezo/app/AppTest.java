/*
 * Robolectric tests that call the messaging service and main activity directly. They check
 * notifications through the shadow NotificationManager, the log through ShadowLog and the
 * WebView's last loaded URL. One service instance is shared by the helper and each test.
 */
package io.vallezo.app;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.os.Bundle;
import android.webkit.WebView;
import com.google.firebase.messaging.RemoteMessage;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    private final ValleZoFirebaseMessagingService service = Robolectric.buildService(ValleZoFirebaseMessagingService.class).get();

    /**
     * Delivers a message with "gcm.n.e" set and a body but no title, then returns the manager so
     * callers can inspect what was posted.
     */
    private NotificationManager receiveUntitled() {
        Bundle data = new Bundle();
        data.putString("gcm.n.e", "1");
        data.putString("gcm.n.body", "Hello");
        service.onMessageReceived(new RemoteMessage(data));
        return service.getSystemService(NotificationManager.class);
    }

    @Test
    public void untitledMessageIsShownOnceAllowed() {
        // Without the notification permission, nothing is posted.
        assertEquals(0, shadowOf(receiveUntitled()).size());
        shadowOf(service.getApplication()).grantPermissions("android.permission.POST_NOTIFICATIONS");
        // An empty bundle is also delivered, and the assertions below cover only notification id
        // 123.
        service.onMessageReceived(new RemoteMessage(new Bundle()));
        Notification notification = shadowOf(receiveUntitled()).getNotification(123);
        // The message has no title, so "ValleZo" is expected as both title and channel id.
        assertEquals("ValleZo", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Hello", notification.extras.getString(Notification.EXTRA_TEXT));
        assertEquals("ValleZo", notification.getChannelId());
    }

    @Test
    public void newTokenIsLogged() {
        service.onNewToken("token");
        // Only the first log entry under this tag is compared, so the token text must not appear
        // in it.
        assertEquals("Refreshed token received", ShadowLog.getLogsForTag("Console tag").get(0).msg);
    }

    @Test
    public void startLoadsSiteAndKeepsLinksInside() {
        WebView webView = (WebView) shadowOf(Robolectric.setupActivity(MainActivity.class)).getContentView();
        assertEquals("https://vallezo.io/", shadowOf(webView).getLastLoadedUrl());
        // The return value is ignored. The check is that the outside URL ends up loaded in this
        // same WebView.
        webView.getWebViewClient().shouldOverrideUrlLoading(webView, "https://example.org/");
        assertEquals("https://example.org/", shadowOf(webView).getLastLoadedUrl());
    }
}
