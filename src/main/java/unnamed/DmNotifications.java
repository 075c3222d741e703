package unnamed;

import android.Manifest;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.service.notification.StatusBarNotification;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;

import com.melneno.app.R;
import com.melneno.nostr.model.NoteMedia;
import com.melneno.nostr.model.Profile;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Set;
import kotlin.collections.CollectionsKt;
import kotlin.Pair;
import kotlin.collections.ArraysKt;
import kotlin.comparisons.ComparisonsKt;
import kotlin.text.StringsKt;

/**
 * Builds DM push notifications from plain data.
 * An instance made with a context posts them and removes them again.
 */
public final class DmNotifications {
	public static final DmNotifications INSTANCE = new DmNotifications();

	/** The context notifications are posted with; null for the builder INSTANCE. */
	public final Context context;

	private DmNotifications() {
		this.context = null;
	}

	/** Posts and cancels DM notifications with this context. */
	public DmNotifications(Context context) {
		this.context = context;
	}

	/**
	 * One notification per sender (grouped by pubkey), followed by a summary
	 * notification when {@code placeholderCount} is positive. Read messages and
	 * muted senders are dropped before grouping.
	 */
	public static ArrayList<DmNotification> buildDmNotifications(
			List<PendingDm> pending,
			Map<String, String> senderNames,
			int placeholderCount,
			boolean showSenderName,
			boolean includePreview,
			Set<String> mutedSenders) {
		// Insertion order keeps senders in the order of their first unread, unmuted message.
		Map<String, List<PendingDm>> bySender = new LinkedHashMap<>();
		List<PendingDm> unmuted = new ArrayList<>();
		// Read messages and muted senders are dropped here, so a sender with nothing left gets no
		// notification.
		for (PendingDm dm : pending)
			if (!dm.read && !mutedSenders.contains(dm.pubkey))
				unmuted.add(dm);
		for (PendingDm dm : unmuted) {
			List<PendingDm> group = bySender.get(dm.pubkey);
			if (group == null) {
				group = new ArrayList<>();
				bySender.put(dm.pubkey, group);
			}
			group.add(dm);
		}

		List<Pair> senderNotifs = new ArrayList<>(bySender.size());
		for (Map.Entry<String, List<PendingDm>> entry : bySender.entrySet()) {
			String pubkey = entry.getKey();
			Iterable<PendingDm> group = entry.getValue();
			Comparator<PendingDm> cmp = ComparisonsKt.compareBy(new PendingDmSelector((byte) 8), new PendingDmSelector((byte) 9));
			// Pick the greatest message of the group according to the comparator.
			Iterator<PendingDm> it = group.iterator();
			// Every group gets one message when it is created, so this branch is not reached.
			if (!it.hasNext()) {
				throw new NoSuchElementException();
			}
			PendingDm latest = it.next();
			while (it.hasNext()) {
				PendingDm next = it.next();
				if (cmp.compare(latest, next) < 0)
					latest = next;
			}
			StringResource title;
			if (showSenderName) {
				String name = senderNames.get(pubkey);
				// Without a known name, the title uses the shortened key.
				if (name == null) name = Profile.Companion.abbreviate(pubkey);
				title = new StringResource(R.string.notif_dm_title, ArraysKt.asList(new Object[]{name}));
			} else {
				title = new StringResource(R.string.notif_dm_title_anonymous, ArraysKt.asList(new Object[0]));
			}
			String content = NoteMedia.Companion.parse(latest.content, CollectionsKt.emptyList(), false).text;
			Iterator<String> segments = StringsKt.lineSequence(content).iterator();
			// Only the first text segment, trimmed, is used as the preview; empty or blank content
			// gives an empty preview.
			String firstSegment = (String) (!segments.hasNext() ? null : segments.next());
			String preview0 = null;
			if (firstSegment != null) preview0 = StringsKt.trim((CharSequence) firstSegment).toString();
			String preview = preview0 != null ? preview0 : "";
			// With previews off or an empty preview, the body falls back to the tap prompt.
			NotificationText body = (includePreview && preview.length() > 0)
				? new PlainText2(preview)
				: new StringResource(R.string.notif_dm_tap, ArraysKt.asList(new Object[0]));
			// Each notification is paired with its latest message's createdAt so the list can be
			// sorted on it; the same sender always gets the same id.
			senderNotifs.add(new Pair(
				latest.createdAt,
				new DmNotification(pubkey, title, body, pubkey.hashCode())));
		}
		Iterable<Pair> sorted =
			CollectionsKt.sortedWith(senderNotifs, new SortComparator((byte) 10));
		List<DmNotification> senderOnes = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(sorted, 10));
		for (Pair r : sorted) senderOnes.add((DmNotification) r.getSecond());

		List summary = CollectionsKt.emptyList();
		// A zero or negative count adds no summary; the summary has an empty key and a fixed id.
		if (placeholderCount > 0) {
			summary = CollectionsKt.listOf(new DmNotification(
				"",
				new StringResource(R.string.notif_dm_title_anonymous, ArraysKt.asList(new Object[0])),
				new PluralResource(R.plurals.dm_pending_summary, placeholderCount, ArraysKt.asList(new Object[]{placeholderCount})),
				-1481056173));
		}

		// Sender notifications come first and the summary, if any, comes last.
		return (ArrayList<DmNotification>) CollectionsKt.plus(senderOnes, summary);
	}

	/**
	 * Posts one notification on the "dms" channel (created here if it is missing) under the tag
	 * "dm" and the notification's id, so a newer message from a sender replaces that sender's
	 * earlier notification. Its tap opens MainActivity on the peer's chat, or on the messages list
	 * for the summary, for {@code account}. Without the notification permission (Android 13 and
	 * later) or with notifications turned off nothing is posted.
	 */
	public final void post(String account, DmNotification output) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
				&& ContextCompat.checkSelfPermission(context, Manifest.permission.POST_NOTIFICATIONS)
				!= PackageManager.PERMISSION_GRANTED) {
			return;
		}
		NotificationManagerCompat notificationManager = NotificationManagerCompat.from(context);
		if (!notificationManager.areNotificationsEnabled()) return;
		context.getSystemService(NotificationManager.class).createNotificationChannel(new NotificationChannel(
				"dms", context.getString(R.string.notif_dm_channel), NotificationManager.IMPORTANCE_DEFAULT));
		String peer = output.peer;
		// MainActivity is named by its class name, the one component every notification opens.
		Intent touchIntent = new Intent().setClassName(context, "com.melneno.app.MainActivity");
		if (!peer.isEmpty()) touchIntent.putExtra("open_dm", peer);
		else touchIntent.putExtra("open_messages", true);
		touchIntent.putExtra("open_token", OpenTokenStore.token(context));
		touchIntent.putExtra("account", account);
		// PendingIntents are matched without their extras, so the data URI keeps each account and
		// peer apart.
		String target = peer.isEmpty() ? "messages" : peer;
		touchIntent.setData(Uri.parse("melneno-dm:" + account + "/" + target));
		PendingIntent contentIntent = PendingIntent.getActivity(context, (account + ":" + target).hashCode(),
				touchIntent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
		android.app.Notification notification = new NotificationCompat.Builder(context, "dms")
				.setSmallIcon(R.drawable.ic_notification)
				.setContentTitle(TextResolverKt.resolveText(output.headline, context))
				.setContentText(TextResolverKt.resolveText(output.detail, context))
				.setContentIntent(contentIntent)
				.setGroup("dms")
				.setOnlyAlertOnce(true)
				.setAutoCancel(true)
				.build();
		notificationManager.notify("dm", output.topicKey, notification);
	}

	/** Removes every DM notification this app shows (the ones tagged "dm"). */
	public final void cancelAll() {
		NotificationManager notificationManager = context.getSystemService(NotificationManager.class);
		for (StatusBarNotification sbn : notificationManager.getActiveNotifications()) {
			if ("dm".equals(sbn.getTag())) notificationManager.cancel("dm", sbn.getId());
		}
	}
}
