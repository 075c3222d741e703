/*
 * Acts as a flow collector whose constructor-supplied kind picks one handler for each emitted
 * value: loading notes for a key set, merging loaded profiles, recording a seen time, rebuilding
 * the notification list, starting mention lookups, or firing the owner's trigger. Every write to
 * the owner's dataState or state goes through a compareAndSet retry loop, so a writer that changes
 * the state between read and write causes a reread instead of a lost update. The notification
 * rebuild takes profiles and notes from the value it receives.
 */
package unnamed

import com.melneno.nostr.model.Profile
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ProfileStore2(
    private val owner: NotificationSync,
    private val kind: Byte,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (kind) {
            // Kind 0 expects a set of keys and hands it to loadProfiles; the unchecked cast fails
            // with ClassCastException on any other type.
            0.toByte() -> loadProfiles(value as Set<String>)
            1.toByte() -> {
                // Only profiles whose key is in owner.stateSync are kept; if none remain,
                // dataState is not touched.
                val loaded = (value as Map<String, Profile>).filterKeys { it in owner.stateSync }
                if (loaded.isNotEmpty()) {
                    val dataState = owner.dataState
                    while (true) {
                        val value = dataState.value
                        // On a key collision the newly loaded profile replaces the stored one,
                        // because the right-hand map wins in plus.
                        if (dataState.compareAndSet(value, value.copy(profiles = value.profiles + loaded))) break
                    }
                }
            }
            2.toByte() -> {
                // Any Number is accepted and narrowed with toLong.
                val seenAt = (value as Number).toLong()
                val state = owner.state
                while (true) {
                    val current = state.value
                    if (state.compareAndSet(current, current.copy(lastSeenAt = seenAt))) break
                }
            }
            3.toByte() -> {
                // The entry's first part carries the loaded notification data and the second a set
                // of pubkeys whose notifications are dropped.
                val entry = (value) as CacheEntry
                val notificationData = entry.first as NotificationData
                val notificationData2 = entry.second as Set<String>
                var notificationItemData = notificationData.items
                // When items is null nothing below runs, so state keeps its previous notifications
                // and loading flag.
                if (notificationItemData != null) {
                    if (notificationData2.isNotEmpty()) {
                        // Tips are kept even when their sender is in the excluded set.
                        notificationItemData = notificationItemData.filter {
                            (it.type == NotificationType.TIP || it.pubkey !in notificationData2)
                        }
                    }
                    // Notifications of a groupable type that share a target are merged into one entry.
                    val groupingBuckets = mutableMapOf<String, MutableList<NotificationItemData>>()
                    val singles = mutableListOf<SingleNotification>()
                    for (notification in notificationItemData) {
                        val description = notification.targetId
                        val type = notification.type
                        val str = notification.pubkey
                        // Items lacking a target or pubkey become single entries even if their
                        // type is groupable.
                        if (type in NotificationGrouping.groupableTypes && description != null && str != null) {
                            // The key joins type name and target, e.g. REACTION on target abc
                            // gives REACTION:abc, so different types on one target stay in
                            // separate groups.
                            groupingBuckets.getOrPut("${type.name}:$description") { mutableListOf() }.add(notification)
                        } else {
                            singles.add(SingleNotification(notification))
                        }
                    }
                    val groupedNotifications = buildList {
                        for (group in groupingBuckets.values) {
                            // A bucket is created together with its first add, so it never is
                            // empty and first() cannot fail; the first sorted item supplies the
                            // group's type, target and time.
                            val sorted = group.sortedWith(SortComparator(6))
                            val reactors = if (sorted.first().type == NotificationType.REACTION) {
                                // At most three distinct normalized reaction contents, in sorted
                                // order; contents that normalize to null are skipped.
                                sorted.mapNotNull { Reactions.normalize(it.content) }.distinct().take(3)
                            } else {
                                emptyList<String>()
                            }
                            val type = sorted.first().type
                            val desc = sorted.first().targetId!!
                            add(
                                GroupNotification(
                                    type,
                                    desc,
                                    sorted.map { it.pubkey!! }.distinct(),
                                    sorted.first().createdAt,
                                    reactors,
                                )
                            )
                        }
                    }
                    val sorted = (groupedNotifications + singles).sortedWith(SortComparator(5))
                    // Groups whose target fails owner.matchesUser are dropped, while singles
                    // always pass.
                    val notifs = sorted.filter { notif ->
                        if (notif is GroupNotification) {
                            owner.matchesUser(notificationData, notif.targetId)
                        } else {
                            true
                        }
                    }
                    // Raw items of groupable types get the same test, so items and notifications
                    // leave out the same targets.
                    val data = notificationItemData.filter { notif ->
                        if (notif.type in NotificationGrouping.groupableTypes) {
                            owner.matchesUser(notificationData, notif.targetId)
                        } else {
                            true
                        }
                    }
                    val t0 = notifs.map { notification ->
                        val pubKeys = when (notification) {
                            is GroupNotification -> notification.pubkeys
                            is SingleNotification -> listOfNotNull(notification.item.pubkey)
                        }
                        // A key without a loaded profile gets one built from the key alone, so
                        // every pubkey has a label and picture entry.
                        val profiles = pubKeys.associateWith {
                            notificationData.profiles[it] ?: Profile.fromPubkey(it)
                        }
                        NotificationData2(
                            notification,
                            profiles.asIterable().associate { (key, profile) -> key to profile.getLabel() },
                            profiles.asIterable().associate { (key, profile) -> key to profile.picture },
                            when (notification) {
                                is GroupNotification -> notificationData.notes[notification.targetId]
                                is SingleNotification -> notification.item.targetId?.let { description -> notificationData.notes[description] }
                            },
                        )
                    }
                    // Loading ends here; the list counts as fully loaded only when the data
                    // reports loaded and no notes are still pending.
                    val state = owner.state
                    while (true) {
                        val current = state.value
                        if (
                            state.compareAndSet(
                                current,
                                current.copy(
                                    notifications = t0,
                                    items = data,
                                    isLoading = false,
                                    isFullyLoaded = notificationData.loaded && notificationData.pendingNotes.isEmpty(),
                                ),
                            )
                        ) {
                            break
                        }
                    }
                }
            }
            4.toByte() -> {
                val repository = owner.subscriptionPool
                val scope = repository.scope
                // Mention ids from every text's parsed links are gathered into a set, so a
                // repeated id is requested once.
                val ids = ((value) as List<String>).flatMap { text ->
                    TextLinks.parse(text).filterIsInstance<Mention>().map { it.id }
                }.toSet()
                // The started flag can flip from false to true only once, so the first task
                // launches at most once per repository however often this kind fires.
                if (repository.started.compareAndSet(false, true)) {
                    scope.launch(block = ScopedTask(repository, null, 17))
                }
                // The batch task is launched only when at least one mention id was found.
                if (ids.isNotEmpty()) {
                    scope.launch(block = ScopedBatchTask(repository, ids, null, 22))
                }
            }
            else -> {
                // Any other kind ignores the value and only signals the trigger; tryEmit does not
                // suspend and its result is discarded.
                owner.trigger.tryEmit(Unit)
            }
        }
    }

    /**
     * Fetches notes for the given keys on the IO dispatcher and merges them into dataState.
     */
    suspend fun loadProfiles(pubkeys: Set<String>) {
        if (pubkeys.isEmpty()) return
        val accountStore = owner.accountStore
        val found: Map<String, NoteItem> = try {
            withContext(Dispatchers.IO, CacheLoadJob(null, accountStore, pubkeys))
        } catch (ce: CancellationException) {
            throw ce
        } catch (e: Exception) {
            // Any other failure marks every requested key as NoteMissing, which a later successful
            // load can overwrite.
            pubkeys.associateWith { NoteMissing }
        }
        val dataState = owner.dataState
        while (true) {
            val value = dataState.value
            val current = value.notes
            // Only fill entries that are absent or still marked as missing.
            val toAdd = found.filterKeys { pubkey ->
                val existing = value.notes[pubkey]
                // Notes already loaded win over newly fetched ones; only absent or NoteMissing
                // slots take the new value.
                existing == null || existing == NoteMissing
            }
            // Requested keys leave pendingNotes whether the fetch succeeded or failed, and the
            // filter is recomputed on each retry against the latest state.
            if (dataState.compareAndSet(value, value.copy(notes = current + toAdd, pendingNotes = value.pendingNotes - pubkeys))) break
        }
    }
}
