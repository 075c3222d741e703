/*
 * Feeds values from a flow into a ChannelTracker's state, and the kind byte decides how each value
 * is read. Sets of event ids start a background status lookup that is merged into feedState.
 * Profile maps and timestamps go into feedState and uiState. Feed snapshots are merged, grouped
 * and filtered into notification items for uiState. Note lists start profile loading for the
 * pubkeys they mention. Every change goes through update on the tracker's state flows, so it is
 * applied to the latest state.
 */
package unnamed

import com.melneno.nostr.model.Profile
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.EventState as EventStatus
import unnamed.EventState.NotFound as UnknownEventStatus
import unnamed.NotificationSync as ChannelTracker
import unnamed.ProfileSegment as MentionSegment

/**
 * Kind is fixed when the object is built, so every value this instance collects must have the
 * runtime type its emit branch casts to.
 */
class SubscriptionStateUpdater(
    val tracker: ChannelTracker,
    val kind: Byte
) : FlowCollector<Any?> {

    // Looks up the statuses of the given event ids; a failed lookup marks them all as unknown.
    suspend fun loadStatuses(ids: Set<String>) {
        // An empty set returns before any query or state update is made.
        if (ids.isEmpty()) return
        // EventStatusQuery runs on the IO dispatcher against the tracker's repository. Any failure
        // other than cancellation maps every requested id to UnknownEventStatus, so each id still
        // gets an entry.
        val fetched: Map<String, EventStatus> = try {
            withContext(Dispatchers.IO) { tracker.accountStore.fetchEvents(ids) }
        } catch (e: CancellationException) {
            // Cancellation is rethrown so that a cancelled collector stops instead of recording
            // unknown statuses.
            throw e
        } catch (e: Exception) {
            ids.associateWith { UnknownEventStatus }
        }
        tracker.dataState.update { state ->
            // A stored status is only replaced while it is missing or still unknown
            val fresh = fetched.filter { (key, _) ->
                val current = state.events[key]
                // If key a already holds a known status and key b holds UnknownEventStatus, only b
                // takes its fetched value; known statuses are never overwritten here.
                current == null || current == UnknownEventStatus
            }
            // Every requested id leaves missingEventIds, even when its fetched status was
            // filtered out.
            state.copy(
                events = state.events + fresh,
                missingEventIds = state.missingEventIds - ids
            )
        }
    }

    /**
     * Kind 0 loads statuses, 1 merges profiles, 2 sets the timestamp, 3 rebuilds the feed, and 4
     * loads mentioned profiles. Any other kind ignores the value and posts Unit to reloadSignal.
     */
    override suspend fun emit(value: Any?) {
        when (kind.toInt()) {
            0 -> loadStatuses(value as Set<String>)
            1 -> {
                val profiles = value as Map<String, Profile>
                // Keep only the profiles of tracked pubkeys
                val filtered = profiles.filterKeys { it in tracker.pendingKeys }
                // When no tracked pubkey remains, the update is skipped.
                if (filtered.isNotEmpty()) {
                    tracker.dataState.update { state -> state.copy(profiles = state.profiles + filtered) }
                }
            }
            2 -> {
                val timestamp = (value as Number).toLong()
                tracker.state.update { it.copy(timestamp = timestamp) }
            }
            3 -> {
                val snapshot = value as FeedSnapshot
                val state = snapshot.state
                val events = state.notes
                val statuses = state.events
                // With no events in the snapshot, uiState is left as it was, including isLoading.
                if (events != null) {
                    val merged = FeedHelpers.merge(
                        events,
                        snapshot.primaryKeys,
                        snapshot.settings,
                        snapshot.secondaryKeys,
                        statuses
                    )
                    // Events of groupable kinds that point at the same target are collapsed into one entry
                    val groups = LinkedHashMap<String, MutableList<FeedEvent>>()
                    val singles = ArrayList<NotificationEntry>()
                    for (event in merged) {
                        val targetId = event.targetId
                        val eventKind = event.kind
                        // An event is grouped only if its kind is a grouped kind and it has both a
                        // target and an author. The key joins the kind name and the target, so two
                        // REACTION events on target abc share the key REACTION:abc.
                        if (eventKind in GroupingRules.groupedKinds && targetId != null && event.pubkey != null) {
                            groups.getOrPut(eventKind.name + ":" + targetId) { ArrayList() }.add(event)
                            continue
                        }
                        singles.add(SingleNotification(event))
                    }
                    val grouped = groups.values.map { group ->
                        val sortedItems = group.sortedWith(NotificationComparator(13))
                        val firstEvent = sortedItems.first()

                        // Up to three distinct reaction emojis
                        val reactionUsers = if (firstEvent.kind == NotificationKind.REACTION) {
                            // Emojis are read in sorted order; content that does not map to an
                            // emoji is dropped, and duplicates are removed before three are taken.
                            sortedItems
                                .mapNotNull { ReactionContent.toEmoji(it.content) }
                                .distinct()
                                .take(3)
                        } else emptyList()

                        val emojiContent = if (sortedItems.first().kind == NotificationKind.REACTION) {
                            ReactionContent.toEmoji(sortedItems.first().content)
                        } else null

                        val groupKind = sortedItems.first().kind
                        // The !! cannot fail here, because only events with a non-null targetId
                        // and pubkey were put into groups.
                        val groupId = sortedItems.first().targetId!!

                        // Collect all pubkeys from the group for profile lookup
                        val groupPubkeys = sortedItems.map { it.pubkey!! }.distinct()

                        GroupedNotification(
                            kind = groupKind,
                            id = groupId,
                            pubkeys = groupPubkeys,
                            timestamp = sortedItems.first().createdAt,
                            users = reactionUsers,
                            content = emojiContent
                        )
                    }
                    // Groups and singles are sorted together by NotificationComparator(12). Groups
                    // whose target is not visible are dropped, while singles always stay;
                    // visibleEvents below uses the same rule on the raw events.
                    val groupsVisible = (grouped + singles).sortedWith(NotificationComparator(12))
                        .filter { it !is GroupedNotification || tracker.isOwnEvent(state, it.id) }
                    val visibleEvents = merged.filter {
                        it.kind !in GroupingRules.groupedKinds || tracker.isOwnEvent(state, it.targetId)
                    }
                    val showData = groupsVisible.map { group ->
                        val pubkeys: List<String?> = when (group) {
                            is GroupedNotification -> group.pubkeys
                            is SingleNotification -> listOf(group.event.pubkey)
                        }
                        // Each pubkey maps to its stored profile, or to Profile.forPubkey when
                        // none is stored, so every author gets a display name and picture entry.
                        val profilesByPubkey = pubkeys.associateWith { pubkey ->
                            state.profiles[pubkey] ?: Profile.Companion.fromPubkey(pubkey)
                        }

                        val destAuthorMap = profilesByPubkey.mapValues { it.value.label }
                        val avatarUsersMap = profilesByPubkey.mapValues { it.value.picture }

                        val targetId = when (group) {
                            is GroupedNotification -> group.id
                            is SingleNotification -> group.event.targetId
                        }
                        // The status is looked up by the item's target id and is null when the
                        // item has no target.
                        NotificationItem(
                            data = group,
                            displayNames = destAuthorMap,
                            avatars = avatarUsersMap,
                            status = if (targetId != null) statuses[targetId] else null
                        )
                    }
                    // isComplete is true only when the initial load is done and requestedEventIds
                    // is empty.
                    tracker.state.update {
                        it.copy(
                            items = showData,
                            events = visibleEvents,
                            isLoading = false,
                            isComplete = state.refreshed && state.missingEventIds.isEmpty()
                        )
                    }
                }
            }
            4 -> {
                val notes = value as List<String>
                val loader = tracker.profileLoader
                val scope = loader.scope
                val mentioned = notes.flatMap { note ->
                    RichTextParser.parseCached(note).filterIsInstance<MentionSegment>().map { it.pubkey }
                }
                val pubkeys: Collection<String> = mentioned.toSet()
                // The loader is started only once
                if (loader.started.compareAndSet(false, true)) {
                    scope.launch { loader.start() }
                }
                // A fetch task is launched on each emission that finds at least one mention.
                if (pubkeys.isNotEmpty()) {
                    scope.launch { loader.fetch(pubkeys) }
                }
            }
            else -> tracker.trigger.trySend(Unit)
        }
    }
}
