package unnamed;

import com.melneno.app.R;
import com.melneno.nostr.model.NoteMedia;
import com.melneno.nostr.model.Profile;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import kotlin.collections.CollectionsKt;

/**
 * Builds DM push notifications from plain data.
 */
public final class DmNotifications {
	public static final DmNotifications INSTANCE = new DmNotifications();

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

		List<Ratio> senderNotifs = new ArrayList<>(bySender.size());
		for (Map.Entry<String, List<PendingDm>> entry : bySender.entrySet()) {
			String pubkey = entry.getKey();
			Iterable<PendingDm> group = entry.getValue();
			SelectorComparator cmp = ComparatorFactory.compareBy(new PendingDmSelector((byte) 8), new PendingDmSelector((byte) 9));
			// Pick the greatest message of the group according to the comparator.
			Iterator<PendingDm> it = group.iterator();
			// Every group gets one message when it is created, so this branch is not reached.
			if (!it.hasNext()) {
				CollectionErrors.emptyCollection();
				return null;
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
				if (name == null) name = Profile.Companion.shortenKey(pubkey);
				title = new StringResource(R.string.notif_dm_title, ArrayHelpers.asList(new Object[]{name}));
			} else {
				title = new StringResource(R.string.notif_dm_title_anonymous, ArrayHelpers.asList(new Object[0]));
			}
			String content = NoteMedia.Companion.extract(latest.content, EmptyListValue.INSTANCE, false).text;
			TextSegmentIterator segments = new TextSegmentIterator(content);
			// Only the first text segment, trimmed, is used as the preview; empty or blank content
			// gives an empty preview.
			String firstSegment = (String) (!segments.hasNext() ? null : segments.next());
			String preview0 = null;
			if (firstSegment != null) preview0 = StringHelpers.trim(firstSegment).toString();
			String preview = preview0 != null ? preview0 : "";
			// With previews off or an empty preview, the body falls back to the tap prompt.
			NotificationText body = (includePreview && preview.length() > 0)
				? new PlainText(preview)
				: new StringResource(R.string.notif_dm_tap, ArrayHelpers.asList(new Object[0]));
			// Each notification is paired with its latest message's createdAt so the list can be
			// sorted on it; the same sender always gets the same id.
			senderNotifs.add(new Ratio(
				latest.createdAt,
				new DmNotification(pubkey, title, body, pubkey.hashCode())));
		}
		Iterable<Ratio> sorted =
			CollectionsKt.sortedWith(senderNotifs, new SortComparator((byte) 10));
		List<DmNotification> senderOnes = new ArrayList<>(CollectionSizes.sizeOrDefault(sorted, 10));
		for (Ratio r : sorted) senderOnes.add((DmNotification) r.second);

		List summary = EmptyListValue.INSTANCE;
		// A zero or negative count adds no summary; the summary has an empty key and a fixed id.
		if (placeholderCount > 0) {
			summary = CollectionsKt.listOf(new DmNotification(
				"",
				new StringResource(R.string.notif_dm_title_anonymous, ArrayHelpers.asList(new Object[0])),
				new PluralResource(R.plurals.dm_pending_summary, placeholderCount, ArrayHelpers.asList(new Object[]{placeholderCount})),
				-1481056173));
		}

		// Sender notifications come first and the summary, if any, comes last.
		return CollectionsKt.plus(senderOnes, summary);
	}
}
