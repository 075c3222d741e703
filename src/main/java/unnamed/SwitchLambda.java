/*
 * Routes a one-argument call to one of many actions on the receiver held by Delegate, choosing the
 * action by the kind byte fixed at construction. Each case casts the receiver to its own type: a
 * tracker host, a mode owner, direct-message, thread and bookmark view models, a chat sender, or a
 * compose view model handling media. Most cases return ec7.a; case 1 returns a mode name, cases 3
 * to 5 return the receiver's result for a note holder, and the default returns whether the text
 * held a URL. Many cases do their work by launching a coroutine task on a scope.
 */
package unnamed;

import com.melneno.app.media.UploadedMedia;
import com.melneno.nostr.model.Note;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import androidx.lifecycle.ViewModelKt;

public final class SwitchLambda extends Delegate implements Function1 {
  /**
   * Chooses the branch in invoke: values 0 to 28 have their own case and every other value takes
   * the default text branch.
   */
  public final byte kind;

  public SwitchLambda(int arity, Object receiver, Class ownerClass, String name, String signature, int flags, byte kind) {
    super(arity, receiver, ownerClass, name, signature, flags);
    this.kind = kind;
  }

  @Override
  public final Object invoke(Object arg) {
    byte kind = this.kind;
    CycleMode mode = null;
    boolean result = true;
    // Shared start index for the while loops in cases 11 and 20; each call runs at most one of
    // them, so it always starts at zero.
    int index = 0;
    Unit unit = Unit.INSTANCE;
    Object receiver = this.receiver;
    switch (kind) {
      // true activates the host; false first launches an EntryCleanup for every child key and for
      // the pending entry, but only when an active entry exists, then always clears children and
      // the pending entry and deactivates.
      case 0: {
        boolean enabled = (Boolean) arg;
        TrackerHost host = (TrackerHost) receiver;
        ChildNode children = host.children;
        if (enabled) {
          host.activate();
        } else {
          if (host.activeEntry != null) {
            Object[] keys = children.keys;
            long[] control = children.controlBytes;
            // last is the index of the final control word visited; a control array shorter than
            // two words gives a negative last and no slot is visited.
            int last = control.length - 2;
            // visit every occupied slot recorded in the control bytes
            if (last >= 0) {
              int group = 0;
              while (true) {
                long bits = control[group];
                // A word is skipped only when every one of its eight bytes has bit 7 set and bit 0
                // clear, since ~bits shifted left by 7 puts each byte's inverted bit 0 into its
                // bit 7; the right-hand constant is the same per-byte 0x80 pattern as the mask.
                if ((~bits << 7 & bits & 0x8080808080808080L) != -9187201950435737472L) {
                  // For group below last, group - last is negative, its complement is
                  // non-negative, the shift gives 0 and count is 8; at group == last the
                  // complement of 0 is -1, the shift gives 1 and count is 7.
                  int count = 8 - (~(group - last) >>> 31);
                  for (int slot = 0; slot < count; slot++) {
                    // A low byte below 128 has bit 7 clear and marks a slot to visit; its key sits
                    // at group * 8 + slot in keys.
                    if ((bits & 0xffL) < 128L) {
                      PendingEntry entry = (PendingEntry) keys[(group << 3) + slot];
                      BuildersKt.launch(host.scope(), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new EntryCleanup(host, entry, null, (byte) 0));
                    }
                    // Moves the next slot's byte into the low eight bits; the loop reads only the
                    // low byte each time.
                    bits >>= 8;
                  }
                  // Only the group at last has count below 8, so a short group ends the scan.
                  if (count != 8) break;
                }
                if (group == last) break;
                group++;
              }
            }
            PendingEntry entry = host.pendingEntry;
            if (entry != null) {
              BuildersKt.launch(host.scope(), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new EntryCleanup(host, entry, null, (byte) 1));
            }
          }
          // Each EntryCleanup already holds its entry, so clearing children and the pending entry
          // here does not take entries away from the launched tasks.
          children.clear();
          host.pendingEntry = null;
          host.deactivate();
        }
        return unit;
      }
      // Maps a stored mode name to the name of the next mode in the cycle formed by BASE_ORDER
      // followed by CUSTOM.
      case 1: {
        String name = (String) arg;
        ((CycleOwner) receiver).getClass();
        // A name matching no CycleMode entry becomes CUSTOM if customNames holds it, else DEFAULT;
        // a null name is DEFAULT.
        if (name != null) {
          Iterator iterator = CycleMode.entries.iterator();
          Object candidate;
          do {
            if (!iterator.hasNext()) {
              candidate = null;
              break;
            }
            candidate = iterator.next();
          } while (!Intrinsics.areEqual(((CycleMode) candidate).name(), name));
          CycleMode found = (CycleMode) candidate;
          if (found == null) {
            CycleMode.Companion.getClass();
            if (CycleMode.customNames.containsKey(name)) {
              mode = CycleMode.CUSTOM;
            }
          } else {
            mode = found;
          }
          if (mode == null) {
            mode = CycleMode.DEFAULT;
          }
        } else {
          mode = CycleMode.DEFAULT;
        }
        // advance to the next mode in the cycle
        List cycle = CollectionsKt.plus(CycleMode.BASE_ORDER, CycleMode.CUSTOM);
        // A mode absent from the cycle gives -1 and the last element is returned; otherwise the
        // modulo wraps, so with three entries index 2 gives (2 + 1) % 3 = 0, the first.
        int index2 = cycle.indexOf(mode);
        return ((CycleMode) (index2 < 0 ? CollectionsKt.last(cycle) : cycle.get((index2 + 1) % cycle.size()))).name();
      }
      // Splits the pair into a Boolean flag and a nullable Boolean and launches a CoroutineTask
      // with both on the view model's scope.
      case 2: {
        PairSource source = (PairSource) arg;
        source.getClass();
        DirectMessagesViewModel viewModel = (DirectMessagesViewModel) receiver;
        viewModel.getClass();
        EventPair pair = source.pair();
        boolean enabled = (Boolean) pair.first;
        Boolean value = (Boolean) pair.second;
        BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new CoroutineTask(viewModel, enabled, value, null, (byte) 4));
        return unit;
      }
      // Cases 3 to 5 return what the receiver gives back for the holder rather than ec7.a.
      case 3: {
        NoteHolder noteHolder = (NoteHolder) arg;
        noteHolder.getClass();
        return ((NoteActions) receiver).withNoteState(noteHolder);
      }
      case 4: {
        NoteHolder noteHolder = (NoteHolder) arg;
        noteHolder.getClass();
        return ((TipSyncRepository) receiver).withUpdatedFlags(noteHolder);
      }
      case 5: {
        NoteHolder noteHolder = (NoteHolder) arg;
        noteHolder.getClass();
        return ((NoteEnricher) receiver).enrich(noteHolder);
      }
      // Cases 6, 7 and 8 behave the same: each refreshes the note on a ThreadViewModel3.
      case 6: {
        NotificationText noteRef = (NotificationText) arg;
        noteRef.getClass();
        ((ThreadViewModel3) receiver).refreshNote(noteRef);
        return unit;
      }
      case 7: {
        NotificationText noteRef = (NotificationText) arg;
        noteRef.getClass();
        ((ThreadViewModel3) receiver).refreshNote(noteRef);
        return unit;
      }
      case 8: {
        NotificationText noteRef = (NotificationText) arg;
        noteRef.getClass();
        ((ThreadViewModel3) receiver).refreshNote(noteRef);
        return unit;
      }
      // Cases 9, 13, 14 and 15 do nothing when profileService is null; otherwise they load by id
      // or pubkey and hand the result to a callback bound to the view model.
      case 9: {
        String id = (String) arg;
        id.getClass();
        ThreadViewModel3 vm = (ThreadViewModel3) receiver;
        vm.getClass();
        ProfileSource2 service = vm.profileService;
        if (service != null) {
          service.loadProfile(id, new ActionHandler(vm, (byte) 0));
        }
        return unit;
      }
      // Launches a PageUpdater carrying the integer on the view model's scope.
      case 10: {
        int value = ((Number) arg).intValue();
        ThreadViewModel vm = (ThreadViewModel) receiver;
        vm.getClass();
        BuildersKt.launch(ViewModelKt.getViewModelScope(vm), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new PageUpdater(vm, value, null, (byte) 0));
        return unit;
      }
      // Keeps the thread notes whose note id is among the given ids, turns each into the id of
      // NoteKeys.keyOf, and, when any remain, fetches them through the account store and refreshes
      // their note states; duplicate ids in the argument collapse in the set.
      case 11: {
        List ids = (List) arg;
        ids.getClass();
        ThreadViewModel3 vm = (ThreadViewModel3) receiver;
        vm.getClass();
        Set idSet = CollectionsKt.toSet(ids);
        Iterable notes = ((ThreadData) vm.threadDataState.getValue()).notes;
        ArrayList matches = new ArrayList<>();
        for (Object item : notes) {
          Object holder;
          Object element = holder = item;
          if (idSet.contains(((NoteHolder) holder).note.id)) {
            matches.add(element);
          }
        }
        // The size from sizeOrDefault is only a starting capacity; the list still grows as ids are
        // added.
        ArrayList noteIds = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(matches, 10));
        int count = matches.size();
        while (index < count) {
          Object match = matches.get(index);
          index++;
          noteIds.add(NoteKeys.keyOf((NoteHolder) match).id);
        }
        // With no matching note, neither the fetch nor the refresh runs.
        if (!noteIds.isEmpty()) {
          NostrClient.fetch(vm.accountStore, noteIds);
          NoteActions noteActions = vm.noteActions;
          noteActions.getClass();
          noteActions.fetcher.request(noteIds);
        }
        return unit;
      }
      case 12: {
        Note note = (Note) arg;
        note.getClass();
        ThreadViewModel3 vm = (ThreadViewModel3) receiver;
        vm.getClass();
        vm.noteActions.likeNote(note);
        return unit;
      }
      // Replies are loaded by the note's pubkey, while cases 14 and 15 load by the id from
      // NoteUtils.idOf.
      case 13: {
        Note note = (Note) arg;
        note.getClass();
        ThreadViewModel3 vm = (ThreadViewModel3) receiver;
        vm.getClass();
        ProfileSource2 service = vm.profileService;
        if (service != null) {
          service.loadReplies(note.pubkey, new ComposeLambda2(vm, note, (byte) 3));
        }
        return unit;
      }
      case 14: {
        Note note = (Note) arg;
        note.getClass();
        ThreadViewModel3 vm = (ThreadViewModel3) receiver;
        vm.getClass();
        String id = NoteUtils.idOf(note);
        ProfileSource2 service = vm.profileService;
        if (service != null) {
          service.loadReactions(id, new ComposeLambda2(vm, id, (byte) 4));
        }
        return unit;
      }
      case 15: {
        Note note = (Note) arg;
        note.getClass();
        ThreadViewModel3 vm = (ThreadViewModel3) receiver;
        vm.getClass();
        String id = NoteUtils.idOf(note);
        ProfileSource2 service = vm.profileService;
        if (service != null) {
          service.loadZaps(id, new ActionHandler(vm, (byte) 1));
        }
        return unit;
      }
      // Cases 16, 17 and 18 behave the same, applying the note state on a BookmarkRepository.
      case 16: {
        NoteRef noteRef = (NoteRef) arg;
        noteRef.getClass();
        ((BookmarkRepository) receiver).applyState(noteRef);
        return unit;
      }
      case 17: {
        NoteRef noteRef = (NoteRef) arg;
        noteRef.getClass();
        ((BookmarkRepository) receiver).applyState(noteRef);
        return unit;
      }
      case 18: {
        NoteRef noteRef = (NoteRef) arg;
        noteRef.getClass();
        ((BookmarkRepository) receiver).applyState(noteRef);
        return unit;
      }
      // Cases 19 and 22 to 24 mirror cases 9 and 13 to 15 but use the repository's zapSource and
      // are skipped when it is null.
      case 19: {
        String id = (String) arg;
        id.getClass();
        BookmarkRepository repo = (BookmarkRepository) receiver;
        repo.getClass();
        ProfileSource2 zapSource = repo.zapSource;
        if (zapSource != null) {
          zapSource.loadProfile(id, new BookmarkCallback(repo, (byte) 0));
        }
        return unit;
      }
      // Like case 11 over bookmark entries, except an entry without a holder is dropped and a
      // repost's own id replaces the note id; for example a holder whose note reposts note B
      // contributes B's id.
      case 20: {
        List ids = (List) arg;
        ids.getClass();
        BookmarkRepository repo = (BookmarkRepository) receiver;
        repo.getClass();
        Set idSet = CollectionsKt.toSet(ids);
        Iterable entries = ((BookmarkState) repo.stateFlow.getValue()).entries;
        ArrayList matches = new ArrayList<>();
        for (Object item : entries) {
          Object holder;
          Object element = holder = item;
          if (idSet.contains(((BookmarkEntry) holder).noteId)) {
            matches.add(element);
          }
        }
        ArrayList noteIds = new ArrayList<>();
        int count = matches.size();
        while (index < count) {
          Object match = matches.get(index);
          index++;
          NoteHolder holder = ((BookmarkEntry) match).holder;
          String noteId;
          if (holder != null) {
            Note note = holder.note;
            Note repost = note.repost;
            if (repost != null) {
              note = repost;
            }
            noteId = note.id;
          } else {
            noteId = null;
          }
          if (noteId != null) {
            noteIds.add(noteId);
          }
        }
        // Fetching and refreshing run only when at least one id was collected.
        if (!noteIds.isEmpty()) {
          NostrClient.fetch(repo.relayCache, noteIds);
          repo.itemResolver.store.refresh(noteIds);
        }
        return unit;
      }
      case 21: {
        Note note = (Note) arg;
        note.getClass();
        BookmarkRepository repo = (BookmarkRepository) receiver;
        repo.getClass();
        repo.itemResolver.resolve(note);
        return unit;
      }
      case 22: {
        Note note = (Note) arg;
        note.getClass();
        BookmarkRepository repo = (BookmarkRepository) receiver;
        repo.getClass();
        ProfileSource2 zapSource = repo.zapSource;
        if (zapSource != null) {
          zapSource.loadReplies(note.pubkey, new ComposeLambda2(repo, note, (byte) 6));
        }
        return unit;
      }
      case 23: {
        Note note = (Note) arg;
        note.getClass();
        BookmarkRepository repo = (BookmarkRepository) receiver;
        repo.getClass();
        String id = NoteUtils.idOf(note);
        ProfileSource2 zapSource = repo.zapSource;
        if (zapSource != null) {
          zapSource.loadReactions(id, new ComposeLambda2(repo, id, (byte) 7));
        }
        return unit;
      }
      case 24: {
        Note note = (Note) arg;
        note.getClass();
        BookmarkRepository repo = (BookmarkRepository) receiver;
        repo.getClass();
        String id = NoteUtils.idOf(note);
        ProfileSource2 zapSource = repo.zapSource;
        if (zapSource != null) {
          zapSource.loadZaps(id, new BookmarkCallback(repo, (byte) 1));
        }
        return unit;
      }
      // Launches a FlowSubscriber for the id on the sender's storage scope.
      case 25: {
        String id = (String) arg;
        id.getClass();
        ChatSender sender = (ChatSender) receiver;
        sender.getClass();
        BuildersKt.launch(sender.storage, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new FlowSubscriber(sender, id, null, (byte) 0));
        return unit;
      }
      // Starts uploading one media item by id; nothing happens without an upload sink, while the
      // UI state is busy, when no item has that id, when the item has no file, or while isBusy is
      // true.
      case 26: {
        long id = ((Number) arg).longValue();
        ComposeViewModel vm = (ComposeViewModel) receiver;
        MutableStateFlow uiState = vm.uiState;
        UploadSink uploadSink = vm.uploadSink;
        if (uploadSink != null && !((ComposeUiState) uiState.getValue()).busy) {
          Iterator iterator = ((ComposeUiState) uiState.getValue()).media.iterator();
          Object candidate;
          do {
            if (!iterator.hasNext()) {
              candidate = null;
              break;
            }
            candidate = iterator.next();
          } while (((MediaItem) candidate).id != id);
          MediaItem mediaItem = (MediaItem) candidate;
          if (mediaItem != null && mediaItem.file != null && !vm.isBusy()) {
            // The item's state is updated before the upload starts, whichever path runs below.
            vm.updateMediaState(id, new NativeResultConverter((byte) 26));
            boolean deferred = mediaItem.deferred;
            String url = mediaItem.url;
            // A deferred item uploads in a job kept in pendingJobs under its id, which lets case
            // 28 cancel it; other items upload directly.
            if (deferred) {
              vm.pendingJobs.put(id, BuildersKt.launch(vm.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new StoreEntryContinuation(vm, uploadSink, url, id, null)));
            } else {
              vm.uploadMedia(uploadSink, id, url);
            }
          }
        }
        return unit;
      }
      // Writes the flag as the argument ANDed with having media, so true with an empty media list
      // stores false; a busy state is written back unchanged.
      case 27: {
        boolean enabled = (Boolean) arg;
        ComposeViewModel vm = (ComposeViewModel) receiver;
        MutableStateFlow uiState = vm.uiState;
        Object previous;
        ComposeUiState state;
        // Each pass rereads uiState and rebuilds state from that value, repeating until uiState.k
        // returns true for the pair.
        do {
          Object current;
          previous = current = uiState.getValue();
          state = (ComposeUiState) current;
          if (!state.busy) {
            state = ComposeUiState.copy(state, null, false, false, null, false, null, null, null, null, enabled && !state.media.isEmpty(), null, null, null, null, null, false, 2095103);
          }
        } while (!uiState.compareAndSet(previous, state));
        // refreshState runs after the loop even when the state was busy and left as it was.
        vm.refreshState();
        return unit;
      }
      // Removes one media item by id; it does nothing when no item has that id or when the state
      // is loading or busy.
      case 28: {
        long id = ((Number) arg).longValue();
        ComposeViewModel vm = (ComposeViewModel) receiver;
        MutableStateFlow uiState = vm.uiState;
        Iterator iterator = ((ComposeUiState) uiState.getValue()).media.iterator();
        Object candidate;
        do {
          if (!iterator.hasNext()) {
            candidate = null;
            break;
          }
          candidate = iterator.next();
        } while (((MediaItem) candidate).id != id);
        MediaItem mediaItem = (MediaItem) candidate;
        if (mediaItem != null && !((ComposeUiState) uiState.getValue()).loading && !((ComposeUiState) uiState.getValue()).busy) {
          // Any pending deferred upload job for this id is removed and cancelled before the item
          // leaves the list.
          CacheEntry3 job = (CacheEntry3) vm.pendingJobs.remove(Long.valueOf(id));
          if (job != null) {
            job.cancel(null);
          }
          Object previous;
          ComposeUiState state;
          ArrayList remaining;
          // Rebuilds the list without items carrying this id, retrying from a fresh read until
          // uiState.k returns true; hasMedia becomes false once no item remains.
          do {
            Object current;
            previous = current = uiState.getValue();
            state = (ComposeUiState) current;
            Iterable media = state.media;
            remaining = new ArrayList<>();
            for (Object raw : media) {
              Object typed;
              Object kept = typed = raw;
              if (((MediaItem) typed).id == id) {
                continue;
              }
              remaining.add(kept);
            }
          } while (!uiState.compareAndSet(previous, ComposeUiState.copy(state, null, false, false, null, false, null, null, null, remaining, state.hasMedia && !remaining.isEmpty(), null, null, null, null, null, false, 2094071)));
          UploadedMedia uploaded = mediaItem.uploadedMedia;
          // only release the upload when no remaining item still refers to it
          found: {
            if (uploaded != null) {
              List media = ((ComposeUiState) uiState.getValue()).media;
              scan: {
                // An empty list goes straight to the sink; a remaining item whose upload url
                // equals this one breaks out of found, so for two items sharing one upload,
                // removing one leaves the upload with the other.
                if (media == null || !media.isEmpty()) {
                  Iterator mediaIterator = media.iterator();
                  UploadedMedia other;
                  do {
                    if (!mediaIterator.hasNext()) {
                      break scan;
                    }
                    other = ((MediaItem) mediaIterator.next()).uploadedMedia;
                  } while (!Intrinsics.areEqual(other != null ? other.url : null, uploaded.url));
                  break found;
                }
              }
              UploadSink uploadSink = vm.uploadSink;
              if (uploadSink != null) {
                uploadSink.accept(uploaded);
              }
            }
          }
          // onRemove and rebuildState run whether or not the upload was handed to the sink.
          vm.onRemove.invoke(mediaItem.url);
          vm.rebuildState();
        }
        return unit;
      }
      // Looks for a URL in the text; returns false when extractUrl finds none, otherwise launches
      // a RelayRequestSender with it and returns true.
      default: {
        String text = (String) arg;
        text.getClass();
        DirectMessagesViewModel viewModel = (DirectMessagesViewModel) receiver;
        viewModel.getClass();
        String normalized = ComposeHelpers.extractUrl(text);
        if (normalized == null) {
          result = false;
        } else {
          BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new RelayRequestSender(viewModel, normalized, null, (byte) 0));
        }
        return result;
      }
    }
  }

  /*
   * Kinds 12 to 15 are created (ThreadViewModel binds ThreadViewModel3's delete, mute, muteThread
   * and unmuteThread). The other kinds are R8's merges of function references into screens whose
   * creators the tree no longer holds in this form (a child tracker, a mode cycle, the settings
   * toggles, bookmarks, the chat sender, compose media uploads, link preview requests). The nested
   * types below stand, inside this class only, for the shapes those kinds read, so the class
   * compiles whole; nothing creates them. Kinds 3, 4 and 11 use the app's NoteActions and
   * TipSyncRepository. Where the name is also an app class (NostrClient, BookmarkRepository,
   * ChatSender, ComposeViewModel, ComposeUiState, MediaItem, CoroutineTask, FlowSubscriber,
   * StoreEntryContinuation), the nested type is the other shape of this class only.
   */

  /** A host tracking child entries (kind 0): its children and its pending and active entries. */
  public abstract static class TrackerHost {
    public final ChildNode children = new ChildNode();
    public PendingEntry pendingEntry;
    public PendingEntry activeEntry;

    public abstract kotlinx.coroutines.CoroutineScope scope();

    public abstract void activate();

    public abstract void deactivate();
  }

  public static final class PendingEntry {
    public final Object key;

    public PendingEntry(Object key) {
      this.key = key;
    }
  }

  /** Releases one entry of a host (kinds 0 and 1). */
  public static final class EntryCleanup implements kotlin.jvm.functions.Function2 {
    public final TrackerHost host;
    public final PendingEntry entry;
    public final byte kind;

    public EntryCleanup(TrackerHost host, PendingEntry entry, kotlin.coroutines.Continuation completion, byte kind) {
      this.host = host;
      this.entry = entry;
      this.kind = kind;
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
      return Unit.INSTANCE;
    }
  }

  public interface CycleOwner {
  }

  /** The modes kind 1 cycles through: BASE_ORDER, then CUSTOM. */
  public enum CycleMode {
    DEFAULT,
    COMPACT,
    CUSTOM;

    public static final java.util.List entries = java.util.Arrays.asList(values());
    public static final Object Companion = new Object();
    /** Stored names of custom modes; any of them reads as CUSTOM. */
    public static final java.util.Map customNames = new java.util.HashMap();
    public static final java.util.List BASE_ORDER = java.util.Arrays.asList(DEFAULT, COMPACT);
  }

  public interface PairSource {
    EventPair pair();
  }

  /** The settings toggle body of kind 2. */
  public static final class CoroutineTask implements kotlin.jvm.functions.Function2 {
    public final DirectMessagesViewModel viewModel;
    public final boolean enabled;
    public final Boolean value;
    public final byte kind;

    public CoroutineTask(DirectMessagesViewModel viewModel, boolean enabled, Boolean value, kotlin.coroutines.Continuation completion, byte kind) {
      this.viewModel = viewModel;
      this.enabled = enabled;
      this.value = value;
      this.kind = kind;
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
      return Unit.INSTANCE;
    }
  }

  /** The page step of kind 10. */
  public static final class PageUpdater implements kotlin.jvm.functions.Function2 {
    public final ThreadViewModel viewModel;
    public final int page;
    public final byte kind;

    public PageUpdater(ThreadViewModel viewModel, int page, kotlin.coroutines.Continuation completion, byte kind) {
      this.viewModel = viewModel;
      this.page = page;
      this.kind = kind;
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
      return Unit.INSTANCE;
    }
  }

  /** Fetches notes by id through an account store (kinds 11 and 20). */
  public static final class NostrClient {
    public static void fetch(Object store, java.util.List ids) {
    }
  }

  /** Bookmarks as kinds 16 to 24 read them. */
  public abstract static class BookmarkRepository {
    public ProfileSource2 zapSource;
    public kotlinx.coroutines.flow.StateFlow stateFlow;
    public Object relayCache;
    public ItemResolver itemResolver;

    public abstract void applyState(NoteRef ref);

    public abstract static class ItemResolver {
      public final Store store = new Store();

      public abstract void resolve(Note note);

      public static final class Store {
        public final java.util.Set refreshed = new java.util.HashSet();

        public void refresh(java.util.List ids) {
          this.refreshed.addAll(ids);
        }
      }
    }
  }

  public static final class BookmarkState {
    public final java.util.List entries;

    public BookmarkState(java.util.List entries) {
      this.entries = entries;
    }
  }

  public static final class BookmarkEntry {
    public final String noteId;
    public final NoteHolder holder;

    public BookmarkEntry(String noteId, NoteHolder holder) {
      this.noteId = noteId;
      this.holder = holder;
    }
  }

  public static final class BookmarkCallback implements kotlin.jvm.functions.Function1 {
    public final BookmarkRepository repository;
    public final byte kind;

    public BookmarkCallback(BookmarkRepository repository, byte kind) {
      this.repository = repository;
      this.kind = kind;
    }

    @Override
    public Object invoke(Object result) {
      return Unit.INSTANCE;
    }
  }

  public interface NoteRef {
  }

  /** The chat sender of kind 25: the scope its storage work runs in. */
  public static final class ChatSender {
    public final kotlinx.coroutines.CoroutineScope storage;

    public ChatSender(kotlinx.coroutines.CoroutineScope storage) {
      this.storage = storage;
    }
  }

  public static final class FlowSubscriber implements kotlin.jvm.functions.Function2 {
    public final ChatSender sender;
    public final String id;
    public final byte kind;

    public FlowSubscriber(ChatSender sender, String id, kotlin.coroutines.Continuation completion, byte kind) {
      this.sender = sender;
      this.id = id;
      this.kind = kind;
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
      return Unit.INSTANCE;
    }
  }

  /** A compose screen's media uploads (kinds 26 to 28). */
  public abstract static class ComposeViewModel {
    public kotlinx.coroutines.flow.MutableStateFlow uiState;
    public UploadSink uploadSink;
    public final java.util.Map pendingJobs = new java.util.HashMap();
    public kotlinx.coroutines.CoroutineScope scope;
    public kotlin.jvm.functions.Function1 onRemove;

    public abstract boolean isBusy();

    public abstract void updateMediaState(long id, NativeResultConverter update);

    public abstract void uploadMedia(UploadSink sink, long id, String url);

    public abstract void refreshState();

    public abstract void rebuildState();
  }

  public static final class ComposeUiState {
    public final boolean busy;
    public final boolean loading;
    public final boolean hasMedia;
    public final java.util.List media;

    public ComposeUiState(boolean busy, boolean loading, boolean hasMedia, java.util.List media) {
      this.busy = busy;
      this.loading = loading;
      this.hasMedia = hasMedia;
      this.media = media;
    }

    public static ComposeUiState copy(ComposeUiState state, Object a1, boolean b2, boolean b3, Object a4, boolean b5,
        Object a6, Object a7, Object a8, java.util.List media, boolean hasMedia, Object a11, Object a12, Object a13,
        Object a14, Object a15, boolean b16, int defaults) {
      return new ComposeUiState(state.busy, state.loading, hasMedia, media != null ? media : state.media);
    }
  }

  public static final class MediaItem {
    public final long id;
    public final java.io.File file;
    public final boolean deferred;
    public final String url;
    public final UploadedMedia uploadedMedia;

    public MediaItem(long id, java.io.File file, boolean deferred, String url, UploadedMedia uploadedMedia) {
      this.id = id;
      this.file = file;
      this.deferred = deferred;
      this.url = url;
      this.uploadedMedia = uploadedMedia;
    }
  }

  public interface UploadSink {
    void accept(UploadedMedia media);
  }

  public interface CacheEntry3 {
    void cancel(java.util.concurrent.CancellationException cause);
  }

  public static final class StoreEntryContinuation implements kotlin.jvm.functions.Function2 {
    public final ComposeViewModel viewModel;
    public final UploadSink sink;
    public final String url;
    public final long id;

    public StoreEntryContinuation(ComposeViewModel viewModel, UploadSink sink, String url, long id, kotlin.coroutines.Continuation completion) {
      this.viewModel = viewModel;
      this.sink = sink;
      this.url = url;
      this.id = id;
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
      this.viewModel.uploadMedia(this.sink, this.id, this.url);
      return Unit.INSTANCE;
    }
  }

  /** Fetches the preview of a url found in a message (the default kind). */
  public static final class RelayRequestSender implements kotlin.jvm.functions.Function2 {
    public final DirectMessagesViewModel viewModel;
    public final String url;
    public final byte kind;

    public RelayRequestSender(DirectMessagesViewModel viewModel, String url, kotlin.coroutines.Continuation completion, byte kind) {
      this.viewModel = viewModel;
      this.url = url;
      this.kind = kind;
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
      return Unit.INSTANCE;
    }
  }
}
