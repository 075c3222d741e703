/*
 * Checks DmNotifications in two stages. The static buildDmNotifications turns pending messages,
 * known names and display flags into a list of DmNotification values. An instance then posts each
 * one through NotificationManager under tag "dm" and later cancels them. Robolectric's shadow
 * notification manager lets the test read back the channel, title and tap intent, and its
 * permission shadow lets it allow or deny posting.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;

import com.melneno.app.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowNotificationManager;

/** Job 31: DM notifications, one per sender plus the pending summary, on channel "dms", and removed again. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class DmNotificationsTest {
    /**
     * Fixed 64-character keys; ACCOUNT serves only as the account the posted notifications belong
     * to.
     */
    private static final String ALICE = repeat('a');
    private static final String BOB = repeat('b');
    private static final String MUTED = repeat('c');
    private static final String ACCOUNT = repeat('d');

    private static String repeat(char c) {
        char[] key = new char[64];
        Arrays.fill(key, c);
        return new String(key);
    }

    @Test
    public void onePerSenderAndSummaryArePostedOnDmsAndCancelled() {
        Application context = RuntimeEnvironment.getApplication();
        // The second test denies this same permission to show that post then puts nothing up.
        shadowOf(context).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        // BOB has two unread messages, ALICE has one unread and one read, and MUTED is in the
        // muted set passed below.
        List<PendingDm> pending = Arrays.asList(
                new PendingDm(BOB, "first from bob", 100L, 100L, false),
                new PendingDm(ALICE, "hello\nsecond line", 120L, 121L, false),
                new PendingDm(BOB, "newest from bob", 130L, 131L, false),
                new PendingDm(ALICE, "already read", 140L, 141L, true),
                new PendingDm(MUTED, "muted", 150L, 151L, false));
        Map<String, String> names = new HashMap<>();
        names.put(BOB, "Bob");
        // The read message and the muted sender drop out, so only ALICE and BOB get a notification
        // of their own.
        ArrayList<DmNotification> built = DmNotifications.buildDmNotifications(
                pending, names, 2, true, true, Collections.singleton(MUTED));

        // Senders by their newest unread message (Alice 120, Bob 130), the summary last.
        assertEquals(3, built.size());
        assertEquals(ALICE, built.get(0).peer);
        // Only the first line of a multi-line message is kept as the preview.
        assertEquals(new PlainText2("hello"), built.get(0).detail);
        assertEquals(BOB, built.get(1).peer);
        assertEquals(new PlainText2("newest from bob"), built.get(1).detail);
        // The summary entry has an empty peer.
        assertEquals("", built.get(2).peer);
        assertEquals(new PluralResource(R.plurals.dm_pending_summary, 2, Arrays.asList(2)), built.get(2).detail);

        DmNotifications notifications = new DmNotifications(context);
        for (DmNotification notification : built) notifications.post(ACCOUNT, notification);
        NotificationManager manager = context.getSystemService(NotificationManager.class);
        ShadowNotificationManager shadow = shadowOf(manager);
        assertNotNull(manager.getNotificationChannel("dms"));
        assertEquals(3, manager.getActiveNotifications().length);
        // Each sender's notification uses tag "dm" with the hash code of the sender's key as its
        // id, so on Android a later post for the same sender replaces it.
        Notification bob = shadow.getNotification("dm", BOB.hashCode());
        assertEquals("dms", bob.getChannelId());
        assertEquals("Message from Bob", bob.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        // Alice has no known name: the title uses her shortened key.
        assertTrue(shadow.getNotification("dm", ALICE.hashCode()).extras
                .getCharSequence(Notification.EXTRA_TITLE).toString().contains("aaaaaaaa\u2026aaaa"));
        // The summary is posted with the same tag under an id of its own.
        Intent summaryTap = shadowOf(shadow.getNotification("dm", -1481056173).contentIntent).getSavedIntent();
        assertTrue(summaryTap.getBooleanExtra("open_messages", false));
        assertEquals(ACCOUNT, summaryTap.getStringExtra("account"));

        // Once everything is read the worker removes them all.
        notifications.cancelAll();
        assertEquals(0, manager.getActiveNotifications().length);
    }

    @Test
    public void hiddenNamesAndPreviewsFallBackAndNothingIsPostedWithoutPermission() {
        List<PendingDm> pending = Arrays.asList(
                new PendingDm(ALICE, "secret", 100L, 100L, false),
                new PendingDm(BOB, "  \n", 110L, 110L, false));
        Map<String, String> names = new HashMap<>();
        names.put(ALICE, "Alice");
        // With both display flags false, neither the name nor the text appears, even for ALICE,
        // whose name is known.
        ArrayList<DmNotification> hidden = DmNotifications.buildDmNotifications(
                pending, names, 0, false, false, Collections.<String>emptySet());
        // Two entries and no summary, with 0 passed as the third argument rather than 2.
        assertEquals(2, hidden.size());
        StringResource anonymous = new StringResource(R.string.notif_dm_title_anonymous, Collections.emptyList());
        StringResource tap = new StringResource(R.string.notif_dm_tap, Collections.emptyList());
        assertEquals(anonymous, hidden.get(0).headline);
        assertEquals(tap, hidden.get(0).detail);
        // A blank message shows the tap text even with previews on.
        ArrayList<DmNotification> shown = DmNotifications.buildDmNotifications(
                pending, names, 0, true, true, Collections.<String>emptySet());
        assertEquals(new PlainText2("secret"), shown.get(0).detail);
        // BOB's text is only spaces and a line break.
        assertEquals(tap, shown.get(1).detail);

        Application context = RuntimeEnvironment.getApplication();
        shadowOf(context).denyPermissions(Manifest.permission.POST_NOTIFICATIONS);
        new DmNotifications(context).post(ACCOUNT, shown.get(0));
        // Nothing is active, and post returned without throwing even though permission was denied.
        assertEquals(0, context.getSystemService(NotificationManager.class).getActiveNotifications().length);
    }
}
