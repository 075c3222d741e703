/*
 * Holds the feed screen's state in one MutableStateFlow of FeedState and exposes it read-only as
 * uiState. Notes come in through onNotesReceived, loadOlder, refresh and a cached snapshot. Each
 * path ends in updateNotes, which sorts newest first, decorates every note with reactions, zaps,
 * action flags and interactions, and runs the note filter before storing the result. Notes newer
 * than the top of the feed can wait in pendingNotes until showPendingNotes merges them. References
 * that notes quote are requested once per note, cached in referencedNotes, and split into visible
 * and hidden maps by the filter. start must run first to launch the background tasks and register
 * the state, and setActive stops and resumes live updates.
 */
package unnamed

import com.melneno.app.data.FeedSnapshot
import com.melneno.app.data.LoadSnapshotTask
import com.melneno.nostr.model.Note
import com.melneno.nostr.model.Profile
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class FeedViewModel3(
  val noteResolver: NoteResolver,
  val profileRepository: ProfileRepository,
  actionRepository: ActionRepository,
  val reactionTracker: ReactionTracker,
  val zapTracker: ZapTracker,
  val interactionRepository: InteractionRepository,
  val scope: CoroutineScope,
  val relayManager: RelayManager,
  val stateRegistry: FeedStateRegistry,
  val backgroundContext: CoroutineContext = EmptyCoroutineContext,
  val accountState: AccountState,
  val noteFilter: NoteFilter,
  zapClient: ZapClient,
  bookmarkRepository: BookmarkRepository,
  muteListRepository: MuteListRepository?,
  muteStore: MuteStore,
  val feedKind: FeedKind = HomeFeed,
  val snapshotStore: FeedSnapshotStore?,
  val primaryRenderer: NoteRenderer = DefaultRenderer(1),
  val secondaryRenderer: NoteRenderer,
  val ioContext: CoroutineContext,
  eventSigner: EventSigner,
  val onEvent: (Any?) -> Any?
) {
  /**
   * Passed to ReferenceTimeoutTask by watchMissingReferences as 45000 ms. A null value makes that
   * method return without watching anything.
   */
  val referenceTimeoutMs: Long? = 45000L

  /**
   * Every change goes through update, which retries its lambda on concurrent writes instead of
   * overwriting another writer's result.
   */
  val state: MutableStateFlow<FeedState> = MutableStateFlow(
    FeedState(
      emptyList(), emptyMap(), emptyMap(), emptySet(), emptyMap(), emptyMap(), emptyList(),
      true, false, false, null, false
    )
  )

  val uiState: StateFlow<FeedState> = state.asStateFlow()

  /**
   * Its flags function is applied in decorate and again in onFlagsChanged, so action state shows
   * on every note.
   */
  val noteActions: NoteActions =
    NoteActions(actionRepository, scope, interactionRepository, accountState, zapClient, bookmarkRepository, eventSigner)

  /**
   * Null when no mute list repository is given, and then muteAuthor and muteThread do nothing.
   */
  val muteListManager: MuteListManager? =
    if (muteListRepository != null) MuteListManager(muteListRepository, scope, profileRepository, muteStore, eventSigner) else null

  // Ids of the notes restored from the cached snapshot
  var snapshotIds: Set<String> = emptySet()

  /**
   * Only the latest snapshot save is kept: each onNotesReceived cancels the previous save before
   * it launches a new one.
   */
  var snapshotJob: Job? = null

  /**
   * Set on the first live batch. restoreSnapshot checks it so a slow snapshot load never replaces
   * live notes.
   */
  val liveLoaded: MutableStateFlow<Boolean> = MutableStateFlow(false)

  /**
   * Set once by updateNotes for the HomeFeed kind when notes first appear, and never reset in this
   * class.
   */
  var firstPageShown: Boolean = false

  val pendingIds: HashSet<String> = HashSet()

  /**
   * Becomes true the first time checkPendingIds sees one of pendingIds with a non-null value. The
   * set is then cleared and later checks do nothing.
   */
  var pendingIdFound: Boolean = false

  var liveJob: Job? = null

  /**
   * Starts true, so start launches live updates at once.
   */
  var isActive: Boolean = true

  /**
   * When true, and the caller passes detectNew, notes newer than the feed's top go to pendingNotes
   * instead of the feed.
   */
  var holdNewNotes: Boolean = false

  /**
   * Limits how many extra pages loadMoreIfHidden may fetch. refresh resets it to 3.
   */
  var filterRetries: Int = 3

  val receivedIds: HashSet<String> = HashSet()

  /**
   * Smallest createdAt received while filters are on. It lets loadOlder page past notes that the
   * filter hid.
   */
  var oldestReceived: Long? = null

  var reachedEnd: Boolean = false

  /**
   * Undecorated cache of referenced notes, keyed by note id. The visible and hidden maps in the
   * state are rebuilt from it.
   */
  val referencedNotes: HashMap<String, NoteUi> = HashMap()

  /**
   * Ids of feed notes whose references were already requested. loadReferences skips these ids.
   */
  val requestedReferences: HashSet<String> = HashSet()

  val retriedReferences: HashSet<String> = HashSet()

  /**
   * A note id is added here only once, so a note is never handed to a second timeout task.
   */
  val watchedReferences: HashSet<String> = HashSet()

  fun onNotesReceived(notes: List<NoteUi>, refreshing: Boolean? = null, detectNew: Boolean = false) {
    trackReceived(notes)
    // The restored ids are read once and cleared, so only the first live batch passes them to the
    // merge.
    val restoredIds = snapshotIds
    val cleared = emptySet<String>()
    snapshotIds = cleared
    liveLoaded.value = true
    val current = state.value
    var fresh: List<NoteUi> = emptyList()
    // Example: the feed's top note has createdAt 1000 and the batch holds unseen notes at 1005 and
    // 990. Only the 1005 note becomes fresh. Nothing is fresh while refreshing or while the feed
    // is empty.
    if (detectNew && holdNewNotes) {
      if (!current.isRefreshing && current.notes.isNotEmpty()) {
        val newest = current.notes.first().note.createdAt
        val shownIds = HashSet<String>()
        for (ui in current.notes) {
          shownIds.add(ui.note.id)
        }
        fresh = notes.filter { !shownIds.contains(it.note.id) && it.note.createdAt > newest }
      }
    }
    val freshIds = HashSet<String>()
    for (ui in fresh) {
      freshIds.add(ui.note.id)
    }
    val rest = if (fresh.isEmpty()) notes else notes.filter { !freshIds.contains(it.note.id) }
    // Notes newer than the top of the feed wait in the pending list
    state.update { value ->
      val pending = if (fresh.isEmpty() && !detectNew) {
        value.pendingNotes.filter { held -> notes.none { it.note.id == held.note.id } }
      } else {
        val merged = (fresh + value.pendingNotes).distinctBy { it.note.id }
        noteFilter.applyFilters(sortedNewestFirst(merged).map { decorate(it) }, null, cleared)
      }
      value.copy(pendingNotes = pending)
    }
    // Passes loading false and leaves isRefreshing unchanged when refreshing is null. The merge
    // transform gets the non-fresh notes and the ids restored from the snapshot.
    updateNotes(false, refreshing, MergeNotesTransform(this, rest, restoredIds))
    loadMoreIfHidden()
    // Without a snapshot store the batch is not saved.
    val store = snapshotStore ?: return
    snapshotJob?.cancel()
    snapshotJob = scope.launch(block = SaveSnapshotTask(store, this, null, 6))
  }

  fun startLiveUpdates() {
    // The old job is cancelled first, so at most one live-update job runs.
    liveJob?.cancel()
    val task = FeedTask(this, null, 13)
    liveJob = scope.launch(block = task)
  }

  suspend fun onReferencesLoaded(batches: Map<String, ReferenceBatch>, resolvedIds: Set<String>): List<MissingReference> {
    // Returns early with no missing references when there is nothing to merge.
    if (batches.isEmpty() && resolvedIds.isEmpty()) {
      return emptyList()
    }
    val missing = batches.values
      .flatMap { batch -> batch.references.filterIsInstance<MissingReference>() }
      .distinctBy { it.id }
    val notes = batches.values
      .flatMap { batch -> batch.references.filterIsInstance<NoteReference>().map { it.note } }
      .distinctBy { it.id }
    // The cache is filled before the state update because visibleReferencedNotes and
    // hiddenReferencedNotes read it inside that update.
    for (ui in toNoteUis(notes)) {
      referencedNotes[ui.note.id] = ui
    }
    state.update { current ->
      val newReferences = batches.mapValues { (_, batch) ->
        ReferenceIds(batch.references.map { it.id }, batch.complete)
      }
      // A new batch for the same note id replaces the old entry.
      val references = current.references + newReferences
      val visible = visibleReferencedNotes()
      val hidden = hiddenReferencedNotes()
      var missingIds = current.missingReferenceIds
      if (resolvedIds.isNotEmpty() || missing.isNotEmpty()) {
        // Example: current {a, b}, resolved {a}, newly missing [c] gives {b, c}.
        missingIds = (missingIds - resolvedIds) + missing.map { it.id }
      }
      val external = batches.values
        .flatMap { batch -> batch.references.filterIsInstance<ExternalReference>() }
        .associate { it.item.key() to it.item }
      current.copy(
        references = references,
        referencedNotes = visible,
        missingReferenceIds = missingIds,
        hiddenReferencedNotes = hidden,
        externalReferences = current.externalReferences + external
      )
    }
    // Runs after the update so newly visible referenced notes also get reaction tracking.
    trackVisibleNotes()
    return missing
  }

  suspend fun resolveReposts(ids: Set<String>) {
    val current = state.value
    // Only reposts whose inner note is absent and whose repostedId was asked for are resolved.
    // Both the feed and pendingNotes are searched.
    val candidates = (current.notes + current.pendingNotes)
      .map { it.note }
      .filter { it.isRepost() && it.repostedNote == null && ids.contains(it.repostedId) }
      .distinctBy { it.id }
    if (candidates.isEmpty()) {
      return
    }
    val resolved = ArrayList<Note>()
    // Reposts are resolved one at a time, and those that resolve to null stay unchanged.
    for (note in candidates) {
      val result = noteResolver.resolveRepost(note)
      if (result != null) {
        resolved.add(result)
      }
    }
    val byId = toNoteUis(resolved).associateBy { it.note.id }
    if (byId.isNotEmpty()) {
      val replace = ResolvedNoteTransform(byId, this, 24)
      // mapNotes applies the replacement to the feed and both referenced maps. pendingNotes is
      // mapped on its own, then both lists are filtered again.
      state.update { value ->
        val mapped = mapNotes(value, replace)
        val notes = noteFilter.applyFilters(mapped.notes)
        val pending = mapped.pendingNotes.map(replace)
        mapped.copy(notes = notes, pendingNotes = noteFilter.applyFilters(pending, null, emptySet()))
      }
    }
  }

  fun trackVisibleNotes() {
    val value = state.value
    // Hidden referenced notes are left out, so only what the user can see is tracked.
    val notes = value.notes.map { it.note } + value.referencedNotes.values.map { it.note }
    reactionTracker.track(notes.distinctBy { it.id })
  }

  fun visibleReferencedNotes(): LinkedHashMap<String, NoteUi> {
    // Every cached reference is decorated again, so current reactions and flags show. The map
    // keeps the filter's output order.
    val decorated = referencedNotes.values.map { decorate(it) }
    return noteFilter.filterVisible(null, decorated).associateByTo(LinkedHashMap()) { it.note.id }
  }

  fun withInteraction(ui: NoteUi): NoteUi {
    val interactions = interactionRepository.cache.interactions.value
    // For a repost the interaction is looked up by the inner note's id.
    val target = ui.note.repostedNote ?: ui.note
    val interaction = interactions[target.id]
    // The same instance is returned when nothing changed, which lets mapNotes avoid copying.
    if (interaction == ui.interaction) {
      return ui
    }
    return ui.copy(interaction = interaction)
  }

  fun loadMissingReferences(notes: List<NoteUi>) {
    // Only notes that have no entry in references yet are passed on.
    val unknown = notes.filter { !state.value.references.containsKey(it.note.id) }
    loadReferences(unknown)
  }

  fun consumeScrollRequest() {
    state.update { it.copy(scrollRequested = false) }
  }

  suspend fun toNoteUis(notes: List<Note>): List<NoteUi> {
    val pubkeys = ArrayList<String>()
    for (note in notes) {
      // The pubkeys of both the reposter and the reposted author are collected, then made distinct
      // for one lookup.
      pubkeys.addAll(listOfNotNull(note.pubkey, note.repostedNote?.pubkey))
    }
    val distinctPubkeys = pubkeys.distinct()
    val profiles = profileRepository.loadProfiles(distinctPubkeys).associateBy { it.pubkey }
    // Profiles not yet loaded fall back to Profile.placeholder below. This call also requests
    // them.
    profileRepository.requestProfiles(distinctPubkeys)
    return notes.map { note ->
      val author = profiles[note.pubkey] ?: Profile.placeholder(note.pubkey)
      val reposted = note.repostedNote
      val contentAuthor = if (reposted != null) {
        profiles[reposted.pubkey] ?: Profile.placeholder(reposted.pubkey)
      } else {
        author
      }
      NoteUi(note, author, contentAuthor)
    }
  }

  // Fetches older notes when the filters hid most of what was received
  fun loadMoreIfHidden() {
    val size = state.value.notes.size
    // Example: filters on, 3 retries left, not at the end, 4 notes shown, 25 received. Retries
    // drop to 2 and an older page is loaded.
    if (noteFilter.settings.value.isEnabled() && filterRetries > 0 && !reachedEnd && size < 10 && receivedIds.size > size) {
      filterRetries--
      loadOlder()
    }
  }

  fun decorate(ui: NoteUi): NoteUi {
    // Order: reactions, then zaps, then action flags, then the interaction for the note.
    val withReactions = reactionTracker.withReactions(ui)
    val withZaps = zapTracker.withZaps(withReactions)
    return withInteraction(noteActions.flags(withZaps))
  }

  fun zap(ui: NoteUi) {
    // A repost is zapped through its inner note, and the result goes to onActionResult.
    val target = ui.note.repostedNote ?: ui.note
    noteActions.finishZap(target, ::onActionResult)
  }

  fun loadOlder() {
    val value = state.value
    // Does nothing while an older page is already loading.
    if (!value.isLoadingOlder) {
      var until: Long? = value.notes.lastOrNull()?.note?.createdAt
      if (noteFilter.settings.value.isEnabled()) {
        // Example: last shown note at 500 and oldestReceived 300 gives until 300. This skips past
        // notes that the filter hid.
        until = listOfNotNull(oldestReceived, until).minOrNull()
      }
      // With no notes shown and nothing received, until is null and no load starts.
      if (until != null) {
        val untilValue: Long = until
        // The flag is set before the launch so a second call cannot start another load.
        state.update { it.copy(isLoadingOlder = true) }
        scope.launch(block = LoadOlderTask(this, untilValue, null))
      }
    }
  }

  fun checkPendingIds(map: Map<String, *>) {
    if (!pendingIdFound) {
      if (pendingIds.any { map[it] != null }) {
        pendingIdFound = true
        pendingIds.clear()
      }
    }
  }

  fun muteAuthor(note: Note) {
    muteListManager?.muteUser(note.pubkey, AuthorMuteCallback(this, note, 28))
  }

  fun muteThread(note: Note) {
    // The whole thread is muted by its root id, not by this note's own id.
    val threadId = threadRootId(note)
    muteListManager?.muteThread(threadId, ThreadMuteCallback(this, threadId, 29))
  }

  fun hiddenReferencedNotes(): LinkedHashMap<String, NoteUi> {
    val decorated = referencedNotes.values.map { decorate(it) }
    return noteFilter.filterHidden(null, decorated).associateByTo(LinkedHashMap()) { it.note.id }
  }

  fun trackReceived(notes: List<NoteUi>) {
    if (noteFilter.settings.value.isEnabled()) {
      for (ui in notes) {
        receivedIds.add(ui.note.id)
      }
      // Keeps a running minimum: a previous value of 300 and a batch oldest of 250 gives 250.
      val oldest = notes.minOfOrNull { it.note.createdAt }
      if (oldest != null) {
        val previous = oldestReceived
        oldestReceived = minOf(previous ?: oldest, oldest)
      }
    }
  }

  fun onFlagsChanged(event: FlagEvent) {
    // Flags are applied again to the feed and to both referenced maps, and a message for the event
    // is set.
    state.update { mapNotes(it, noteActions::flags).copy(message = flagMessage(event)) }
  }

  fun refresh() {
    // Ids are taken before the pending notes are shown, so notes merged now are not counted as
    // known.
    val knownIds = HashSet<String>()
    for (ui in state.value.notes) {
      knownIds.add(ui.note.id)
    }
    showPendingNotes()
    filterRetries = 3
    reachedEnd = false
    scope.launch(block = RefreshTask(this, false, knownIds, null, 9))
  }

  fun like(ui: NoteUi) {
    val target = ui.note.repostedNote ?: ui.note
    noteActions.finishLike(target, ::onActionResult)
  }

  fun loadReferences(notes: List<NoteUi>) {
    val pending = ArrayList<NoteUi>()
    for (ui in notes) {
      // hasReferences is checked on a repost's inner note, but tracking is keyed by the outer
      // note's id.
      val target = ui.note.repostedNote ?: ui.note
      if (target.hasReferences() && !requestedReferences.contains(ui.note.id)) {
        pending.add(ui)
      }
    }
    if (pending.isEmpty()) {
      return
    }
    val ids = pending.map { it.note.id }
    // Ids are marked before the launch, so a second call made before loading finishes will not
    // request them again.
    requestedReferences.addAll(ids)
    scope.launch(block = LoadReferencesTask(pending, this, ids, null))
  }

  fun retryMissingReferences() {
    val value = state.value
    val unresolved = ArrayList<NoteUi>()
    for (ui in value.notes) {
      val refs = value.references[ui.note.id] ?: continue
      // A note stays unresolved while any referenced id is in neither the note cache nor the
      // external references.
      if (refs.ids.any { !referencedNotes.containsKey(it) && !value.externalReferences.containsKey(it) }) {
        unresolved.add(ui)
      }
    }
    val ids = unresolved.map { it.note.id }
    // Only ids that were requested before are recorded as retried.
    retriedReferences.addAll(ids.filter { requestedReferences.contains(it) })
    loadReferences(unresolved)
  }

  fun watchMissingReferences(noteIds: List<String>) {
    val timeout = referenceTimeoutMs ?: return
    val value = state.value
    val unresolved = ArrayList<String>()
    for (id in noteIds) {
      val refs = value.references[id] ?: continue
      if (refs.ids.any { !referencedNotes.containsKey(it) && !value.externalReferences.containsKey(it) }) {
        // add returns false for ids already watched, so each note gets one timeout.
        if (watchedReferences.add(id)) {
          unresolved.add(id)
        }
      }
    }
    if (unresolved.isNotEmpty()) {
      // One timeout task covers the whole batch of unresolved ids.
      scope.launch(block = ReferenceTimeoutTask(timeout, this, unresolved, null))
    }
  }

  fun setActive(active: Boolean) {
    // Repeated calls with the same value do nothing.
    if (active == isActive) {
      return
    }
    isActive = active
    if (active) {
      // On resume, live updates restart and a refresh catches notes that arrived while inactive.
      startLiveUpdates()
      refresh()
      return
    }
    liveJob?.cancel()
    liveJob = null
  }

  /**
   * The transform runs inside update, so it always works on the latest state. A null loading or
   * refreshing keeps the current flag.
   */
  fun updateNotes(loading: Boolean? = null, refreshing: Boolean? = null, transform: (FeedState) -> List<NoteUi>) {
    state.update { current ->
      val decorated = sortedNewestFirst(transform(current)).map { decorate(it) }
      current.copy(
        notes = noteFilter.applyFilters(decorated, null, emptySet()),
        isLoading = loading ?: current.isLoading,
        isRefreshing = refreshing ?: current.isRefreshing
      )
    }
    if (!firstPageShown && feedKind == HomeFeed && state.value.notes.isNotEmpty()) {
      firstPageShown = true
    }
    // Runs after every change so the tracked set follows what the feed shows.
    trackVisibleNotes()
  }

  fun showPendingNotes() {
    val pending = state.value.pendingNotes
    if (pending.isEmpty()) {
      return
    }
    // Pending is cleared before the merge, so a failed or repeated call cannot show the same
    // pending notes twice.
    state.update { it.copy(pendingNotes = emptyList()) }
    updateNotes(transform = ListTransform(pending, 0))
  }

  suspend fun restoreSnapshot(store: FeedSnapshotStore) {
    // Only an AuthorsFeed limits the snapshot to its listed authors. Other kinds keep every item.
    val authors = (feedKind as? AuthorsFeed)?.pubkeys?.toSet()
    // The stored items are loaded on the store's dispatcher.
    var items: List<FeedSnapshot.Item> = withContext(store.dispatcher, LoadSnapshotTask(store, null))
    if (authors != null) {
      items = items.filter { authors.contains(it.note.pubkey) }
    }
    // The snapshot is only shown until live notes arrive
    if (items.isNotEmpty() && !liveLoaded.value) {
      // Kept so the first live batch can pass these ids to its merge.
      snapshotIds = items.map { it.note.id }.toSet()
      updateNotes(false, transform = ListTransform(items, 1))
    }
  }

  fun start() {
    scope.launch(block = FeedTask(this, null, 5))
    scope.launch(block = FeedTask(this, null, 6))
    if (snapshotStore != null) {
      scope.launch(block = FeedTask(this, null, 7))
    }
    scope.launch(block = FeedTask(this, null, 8))
    // The state is registered for the registry while the feed tasks run in the scope.
    stateRegistry.register(StateProvider(state, 1))
    zapTracker.start()
    scope.launch(block = FeedTask(this, null, 9))
    scope.launch(block = FeedTask(this, null, 10))
    scope.launch(block = FeedTask(this, null, 11))
    scope.launch(block = FeedTask(this, null, 12))
    reactionTracker.start()
    scope.launch(block = FeedTask(this, null, 0))
    scope.launch(block = FeedTask(this, null, 1))
    // Live updates start here only while active. Otherwise setActive(true) starts them later.
    if (isActive) {
      startLiveUpdates()
    }
    scope.launch(block = FeedTask(this, null, 2))
    scope.launch(block = FeedTask(this, null, 3))
    scope.launch(block = FeedTask(this, null, 4))
    scope.launch(block = StartupTask(this, null, 7))
  }

  companion object {
    // Applies the transform to every note, copying collections only where something changed
    fun mapNotes(state: FeedState, transform: (NoteUi) -> NoteUi): FeedState {
      var notes = state.notes
      var copiedNotes: ArrayList<NoteUi>? = null
      for (i in notes.indices) {
        val original = notes[i]
        val mapped = transform(original)
        if (copiedNotes == null && mapped !== original) {
          val copy = ArrayList<NoteUi>(notes.size)
          for (j in 0 until i) {
            copy.add(notes[j])
          }
          copiedNotes = copy
        }
        copiedNotes?.add(mapped)
      }
      if (copiedNotes != null) {
        notes = copiedNotes
      }

      val referenced = state.referencedNotes
      var copiedReferenced: LinkedHashMap<String, NoteUi>? = null
      for ((key, value) in referenced) {
        val mapped = transform(value)
        if (copiedReferenced == null && mapped !== value) {
          val copy = LinkedHashMap<String, NoteUi>(referenced.size)
          for ((earlierKey, earlierValue) in referenced) {
            if (earlierKey == key) {
              break
            }
            copy[earlierKey] = earlierValue
          }
          copiedReferenced = copy
        }
        copiedReferenced?.put(key, mapped)
      }
      val referencedResult: Map<String, NoteUi> = copiedReferenced ?: referenced

      val hidden = state.hiddenReferencedNotes
      var copiedHidden: LinkedHashMap<String, NoteUi>? = null
      for ((key, value) in hidden) {
        val mapped = transform(value)
        if (copiedHidden == null && mapped !== value) {
          val copy = LinkedHashMap<String, NoteUi>(hidden.size)
          for ((earlierKey, earlierValue) in hidden) {
            if (earlierKey == key) {
              break
            }
            copy[earlierKey] = earlierValue
          }
          copiedHidden = copy
        }
        copiedHidden?.put(key, mapped)
      }
      val hiddenResult: Map<String, NoteUi> = copiedHidden ?: hidden

      // If no transform changed anything, the same state instance is returned and no copy is made.
      if (notes === state.notes && referencedResult === referenced && hiddenResult === hidden) {
        return state
      }
      return state.copy(notes = notes, referencedNotes = referencedResult, hiddenReferencedNotes = hiddenResult)
    }
  }
}
