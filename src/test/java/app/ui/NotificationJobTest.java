package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.service.notification.StatusBarNotification;

import com.google.firebase.messaging.RemoteMessage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowContextImpl;

/**
 * A push message: the messaging service reads the message's data, posts a notification whose
 * actions open the notification screens, and keeps the payment's details under the notification's id.
 * Every data key and the system-service name are hidden strings, empty at run time, so the message
 * carries its one value under "" and the notification manager is offered under "".
 */
@RunWith(RobolectricTestRunner.class)
public class NotificationJobTest {
    private NotificationManager notifications;

    @Before
    public void startTheApp() {
        android.app.Application app = RuntimeEnvironment.getApplication();
        notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        ShadowContextImpl context = Shadow.extract(app.getBaseContext());
        context.setSystemService("", notifications);
        // What the app's start does: the session and the stores it keeps get the application.
        AppSession2.init(new PaymentRequest(app, new RequestOptions(5000, false), null));
    }

    private static Class<?> target(PendingIntent intent) {
        try {
            return Class.forName(shadowOf(intent).getSavedIntent().getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void aPaymentMessagePostsANotificationThatOpensThePaymentAndKeepsItsDetails() {
        MessagingService service = Robolectric.setupService(MessagingService.class);

        service.onMessageReceived(new RemoteMessage.Builder("sender@push").addData("", "Ann paid you 5.00").build());

        StatusBarNotification[] posted = notifications.getActiveNotifications();
        assertEquals(1, posted.length);
        Notification notification = posted[0].getNotification();
        assertEquals("Ann paid you 5.00", notification.extras.getString(Notification.EXTRA_TEXT));
        assertTrue("a payment notification can't be swiped away", (notification.flags & Notification.FLAG_NO_CLEAR) != 0);
        assertEquals(NotificationHandlerActivity.class, target(notification.actions[0].actionIntent));
        assertEquals(NotificationHandlerActivity2.class, target(notification.actions[1].actionIntent));
        assertEquals(NotificationHandlerActivity2.class, target(notification.deleteIntent));
        assertEquals("Ann paid you 5.00", RequestManager.getInstance().getStoredOrDefault(AppUtils2.intToString(posted[0].getId()), ""));
    }

    @Test
    public void openingThePaymentShowsItsTextAndKeepsItsLink() {
        MessagingService service = Robolectric.setupService(MessagingService.class);
        service.onMessageReceived(new RemoteMessage.Builder("sender@push").addData("", "Ann paid you 5.00").build());
        int id = notifications.getActiveNotifications()[0].getId();
        // The opened notification's id, as the notification screen leaves it under its (hidden, empty) key.
        ApiClient2.getInstance().putValue("", id);
        ScreenRecorder view = new ScreenRecorder();

        new Starter(view.as(ViewCallback2.class), ApiClient2.getInstance()).start();

        assertTrue(view.calls.contains("showSuccess:Ann paid you 5.00"));
        assertEquals("Ann paid you 5.00", ApiClient2.getInstance().getStoredOrDefault(AppUtils2.formatIndex(id), ""));
    }
}
