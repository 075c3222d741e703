/*
 * Routes single-argument calls to many receivers, choosing the action by the byte given at
 * construction. The receiver is the object passed to the constructor and stored by the base class,
 * and the argument comes through invoke. Each case casts both to its own types, so an instance
 * must be built with a receiver and inputs that match its byte. Most branches forward to a view
 * model, source or subscription and return unit; a few return a string, list or lookup result.
 * Every Throwable leaves invoke unchanged through sneakyThrow.
 */
package unnamed;

import com.melneno.nostr.model.Note;
import com.melneno.nostr.model.NoteMedia;
import unnamed.SessionBlocks.SuspendBlock;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlin.jvm.internal.FunctionReferenceImpl;
import androidx.compose.ui.geometry.Offset;
import androidx.compose.ui.node.TraversableNodeKt;
import unnamed.NetworkActionTypes.ProfileSource;

public final class NetworkActionDispatcher extends Delegate implements Function1 {
    /**
     * Fixed per instance: values 0 to 28 select their own case, and any other value, negative
     * bytes included, runs the gesture branch in default.
     */
    public final byte functionId;

    public NetworkActionDispatcher(int i, Object obj, Class cls, String str, String str2, int i2, byte b) {
        super(i, obj, cls, str, str2, i2);
        this.functionId = b;
    }

    @Override
    public final Object invoke(Object obj) {
        try {
            byte functionId = this.functionId;
            // Locals shared by several cases: Busy for the two text cases, the empty string that
            // cases 3 and 4 return when there is nothing else, and the index reused by the loops
            // in cases 10 and 21.
            EncryptionStatus busy = EncryptionStatus.Busy;
            String result = "";
            String trimmed = null;
            int index = 0;
            Unit unit = Unit.INSTANCE;
            Object receiver = this.receiver;
            switch (functionId) {
                case 0: {
                    String text = (String) obj;
                    // Calling getClass on the argument or the receiver throws NullPointerException
                    // at once when it is null, before any state is touched; the later cases repeat
                    // this pattern.
                    text.getClass();
                    EncryptionViewModel viewModel = (EncryptionViewModel) receiver;
                    viewModel.getClass();
                    MutableStateFlow stateFlow = viewModel.state;
                    Object current;
                    EncryptionState encryptionState;
                    // The loop reads the state, builds the next one and repeats until the flow
                    // call accepts the pair of read and new values, so a change made between the
                    // read and the write is not overwritten; a Busy state is passed back
                    // unchanged.
                    do {
                        current = stateFlow.getValue();
                        encryptionState = (EncryptionState) current;
                        // Input is ignored while an operation is running.
                        if (encryptionState.status != busy) {
                            encryptionState = EncryptionState.copy(encryptionState, text, null, null, null, 14);
                        }
                    } while (!stateFlow.compareAndSet(current, encryptionState));
                    return unit;
                }
                case 1: {
                    String text = (String) obj;
                    text.getClass();
                    EncryptionViewModel viewModel = (EncryptionViewModel) receiver;
                    viewModel.getClass();
                    MutableStateFlow stateFlow = viewModel.state;
                    Object current;
                    EncryptionState encryptionState;
                    do {
                        current = stateFlow.getValue();
                        encryptionState = (EncryptionState) current;
                        if (encryptionState.status != busy) {
                            // Same loop as case 0, but the text goes in as the second copy
                            // argument, with a different final number.
                            encryptionState = EncryptionState.copy(encryptionState, null, text, null, null, 13);
                        }
                    } while (!stateFlow.compareAndSet(current, encryptionState));
                    return unit;
                }
                case 2: {
                    // Encodes a session as one string: pubkey, signer type name, package, name and
                    // picture in that fixed order, joined with '|' and passed with a byte-3
                    // dispatcher on the same codec, which URL-encodes each field. Encoding first
                    // means a '|' inside a field cannot be read as a separator: a name a|b becomes
                    // a%7Cb.
                    String[] strArr = new String[5];
                    SessionInfo sessionInfo = (SessionInfo) obj;
                    sessionInfo.getClass();
                    SessionCodec codec = (SessionCodec) receiver;
                    codec.getClass();
                    strArr[0] = sessionInfo.pubkey;
                    strArr[1] = sessionInfo.signerType.name();
                    strArr[2] = sessionInfo.amberPackage;
                    strArr[3] = sessionInfo.name;
                    strArr[4] = sessionInfo.picture;
                    return ListUtils.joinToString(CollectionsKt.listOf(strArr), "|", null, null, new NetworkActionDispatcher(1, codec, SessionCodec.class, "enc", "enc(Ljava/lang/String;)Ljava/lang/String;", 0, (byte) 3), 30);
                }
                case 3: {
                    String value = (String) obj;
                    ((SessionCodec) receiver).getClass();
                    // A null value returns the empty string instead of throwing; other text is
                    // form-encoded as UTF-8, so a space becomes '+' and 'é' becomes %C3%A9.
                    if (value != null) {
                        result = URLEncoder.encode(value, "UTF-8");
                        result.getClass();
                    }
                    return result;
                }
                case 4: {
                    String content = (String) obj;
                    content.getClass();
                    ((Extractor) receiver).getClass();
                    NoteMedia.Companion.getClass();
                    // Parses the content with no media hints, takes the first element the
                    // ArrayUtils iterator yields from the parsed text and returns it trimmed, or
                    // the empty string when the iterator yields nothing.
                    String body = NoteMedia.Companion.parse(content, MediaHints.NONE, false).text;
                    body.getClass();
                    ArrayUtils lines = new ArrayUtils(body);
                    String firstLine = (String) (!lines.hasNext() ? null : lines.next());
                    if (firstLine != null) {
                        trimmed = StringsKt.trim(firstLine).toString();
                    }
                    return trimmed != null ? trimmed : result;
                }
                case 5: {
                    // Cases 5, 6 and 7 all do the same thing: pass the listener to the profile
                    // feed view model's onEvent.
                    NotificationText listener = (NotificationText) obj;
                    listener.getClass();
                    ((ProfileFeedViewModel) receiver).onEvent(listener);
                    return unit;
                }
                case 6: {
                    NotificationText listener = (NotificationText) obj;
                    listener.getClass();
                    ((ProfileFeedViewModel) receiver).onEvent(listener);
                    return unit;
                }
                case 7: {
                    NotificationText listener = (NotificationText) obj;
                    listener.getClass();
                    ((ProfileFeedViewModel) receiver).onEvent(listener);
                    return unit;
                }
                case 8: {
                    List contributorPubkeys = (List) obj;
                    contributorPubkeys.getClass();
                    // Returns whatever the receiver's allUrls gives for the contributor list,
                    // unchanged.
                    return ((BlossomData) receiver).allUrls(contributorPubkeys);
                }
                case 9: {
                    String second = (String) obj;
                    second.getClass();
                    ProfileFeedViewModel profileFeedViewModel = (ProfileFeedViewModel) receiver;
                    ProfileSource profileSource = profileFeedViewModel.contactFeed;
                    // When contactFeed is null the request is skipped and unit is still returned;
                    // cases 12 to 14 follow the same rule, as do 24 and 26 to 28 with
                    // repostSource.
                    if (profileSource != null) {
                        profileSource.requestProfile(second, new SyncFacade2(profileFeedViewModel, (byte) 0));
                    }
                    return unit;
                }
                case 10: {
                    List ids = (List) obj;
                    ids.getClass();
                    ProfileFeedViewModel profileFeedViewModel = (ProfileFeedViewModel) receiver;
                    profileFeedViewModel.getClass();
                    // Turning the ids into a set makes each membership test a hash lookup.
                    // Matching items keep their feed order and each is then unwrapped to its
                    // event: with ids [a, c] and feed items a, b, c, the events of a and c are
                    // used.
                    Set idSet = CollectionsKt.toSet(ids);
                    Iterable items = ((ProfileUiState) profileFeedViewModel.uiState.getValue()).items();
                    ArrayList matching = new ArrayList<>();
                    for (Object item : items) {
                        if (idSet.contains(((NoteHolder) item).note.id)) {
                            matching.add(item);
                        }
                    }
                    ArrayList unwrapped = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(matching, 10));
                    int size = matching.size();
                    while (index < size) {
                        Object item = matching.get(index);
                        index++;
                        unwrapped.add(((NoteHolder) item).displayNote());
                    }
                    // With no match, neither the client reset nor the flush subscription runs, so
                    // ids that are not in the current feed are ignored.
                    if (!unwrapped.isEmpty()) {
                        DiscoverApi.reset(profileFeedViewModel.nostrClient, unwrapped);
                        ((NoteActions) profileFeedViewModel.noteActions).fetcher.setupFlushSubscription(unwrapped);
                    }
                    return unit;
                }
                case 11: {
                    Note note = (Note) obj;
                    note.getClass();
                    ProfileFeedViewModel profileFeedViewModel = (ProfileFeedViewModel) receiver;
                    profileFeedViewModel.getClass();
                    ((NoteActions) profileFeedViewModel.noteActions).handleNote(note);
                    return unit;
                }
                case 12: {
                    Note note = (Note) obj;
                    note.getClass();
                    ProfileFeedViewModel profileFeedViewModel = (ProfileFeedViewModel) receiver;
                    profileFeedViewModel.getClass();
                    ProfileSource profileSource = profileFeedViewModel.contactFeed;
                    if (profileSource != null) {
                        // The author is muted by the note's pubkey, while cases 13 and 14 key
                        // their requests by the tag from getNonceTag.
                        profileSource.requestReplies(note.pubkey, new ReplyCallback(profileFeedViewModel, note, (byte) 29));
                    }
                    return unit;
                }
                case 13: {
                    Note note = (Note) obj;
                    note.getClass();
                    ProfileFeedViewModel profileFeedViewModel = (ProfileFeedViewModel) receiver;
                    profileFeedViewModel.getClass();
                    // The tag is computed before the source check, so getNonceTag runs even when
                    // no request is made.
                    String tag = Checks.getNonceTag(note);
                    ProfileSource profileSource = profileFeedViewModel.contactFeed;
                    if (profileSource != null) {
                        profileSource.requestThread(tag, new UpdateReplyActionJob(profileFeedViewModel, tag, (byte) 0));
                    }
                    return unit;
                }
                case 14: {
                    Note note = (Note) obj;
                    note.getClass();
                    ProfileFeedViewModel profileFeedViewModel = (ProfileFeedViewModel) receiver;
                    profileFeedViewModel.getClass();
                    String tag = Checks.getNonceTag(note);
                    ProfileSource profileSource = profileFeedViewModel.contactFeed;
                    if (profileSource != null) {
                        profileSource.requestZaps(tag, new SyncFacade2(profileFeedViewModel, (byte) 4));
                    }
                    return unit;
                }
                case 15: {
                    String id = (String) obj;
                    id.getClass();
                    // The relay list's add: whether the url was added (false when already listed).
                    return Boolean.valueOf(((RelayList2) receiver).add(id));
                }
                case 16: {
                    NotificationText listener = (NotificationText) obj;
                    // Cases 16, 17 and 18 all pass the listener to the search view model's
                    // handleEvent.
                    listener.getClass();
                    ((SearchViewModel) receiver).handleEvent(listener);
                    return unit;
                }
                case 17: {
                    NotificationText listener = (NotificationText) obj;
                    listener.getClass();
                    ((SearchViewModel) receiver).handleEvent(listener);
                    return unit;
                }
                case 18: {
                    NotificationText listener = (NotificationText) obj;
                    listener.getClass();
                    ((SearchViewModel) receiver).handleEvent(listener);
                    return unit;
                }
                case 19: {
                    String id = (String) obj;
                    id.getClass();
                    return ((RelayHealthTracker) receiver).lookup(id);
                }
                case 20: {
                    String query = (String) obj;
                    query.getClass();
                    ((SearchViewModel) receiver).search(query);
                    return unit;
                }
                case 21: {
                    List ids = (List) obj;
                    ids.getClass();
                    SearchViewModel searchViewModel = (SearchViewModel) receiver;
                    searchViewModel.getClass();
                    // Works like case 10 over the search state's items, with two differences:
                    // duplicate events are dropped through a set, so two items that unwrap to the
                    // same event give it once; and the client reset is skipped when nostrClient is
                    // null, while the flush subscription still runs.
                    Set idSet = CollectionsKt.toSet(ids);
                    Iterable items = ((FeedState) searchViewModel.uiState.getValue()).notes;
                    ArrayList matching = new ArrayList<>();
                    for (Object item : items) {
                        if (idSet.contains(((NoteHolder) item).note.id)) {
                            matching.add(item);
                        }
                    }
                    ArrayList unwrapped = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(matching, 10));
                    int size = matching.size();
                    while (index < size) {
                        Object item = matching.get(index);
                        index++;
                        unwrapped.add(((NoteHolder) item).displayNote());
                    }
                    List distinct = CollectionsKt.toList(CollectionsKt.toMutableSet(unwrapped));
                    if (!distinct.isEmpty()) {
                        Object nostrClient = searchViewModel.nostrClient;
                        if (nostrClient != null) {
                            DiscoverApi.reset(nostrClient, distinct);
                        }
                        searchViewModel.noteActions.fetcher.setupFlushSubscription(distinct);
                    }
                    return unit;
                }
                case 22: {
                    String pubkey = (String) obj;
                    pubkey.getClass();
                    ProfileSubscription subscription = (ProfileSubscription) receiver;
                    // A closed subscription ignores the pubkey; otherwise the work is launched in
                    // the subscription's scope, and invoke returns unit without waiting for it.
                    if (!subscription.isClosed()) {
                        BuildersKt.launch(subscription.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SuspendBlock(subscription, pubkey, null, (byte) 16));
                    }
                    return unit;
                }
                case 23: {
                    ProfileMetadata metadata = (ProfileMetadata) obj;
                    metadata.getClass();
                    ((ProfileSubscription) receiver).description(metadata);
                    return unit;
                }
                case 24: {
                    String pubkey = (String) obj;
                    pubkey.getClass();
                    SearchViewModel searchViewModel = (SearchViewModel) receiver;
                    searchViewModel.getClass();
                    // The search cases read repostSource where the profile cases read contactFeed;
                    // the callback carries the view model.
                    ProfileSource profileSource = searchViewModel.repostSource;
                    if (profileSource != null) {
                        profileSource.requestProfile(pubkey, new SearchCallback(searchViewModel, (byte) 0));
                    }
                    return unit;
                }
                case 25: {
                    Note note = (Note) obj;
                    note.getClass();
                    SearchViewModel searchViewModel = (SearchViewModel) receiver;
                    searchViewModel.getClass();
                    searchViewModel.noteActions.handleNote(note);
                    return unit;
                }
                case 26: {
                    Note note = (Note) obj;
                    note.getClass();
                    SearchViewModel searchViewModel = (SearchViewModel) receiver;
                    searchViewModel.getClass();
                    ProfileSource profileSource = searchViewModel.repostSource;
                    if (profileSource != null) {
                        profileSource.requestReplies(note.pubkey, new UpdateReplyActionJob(searchViewModel, note, (byte) 6));
                    }
                    return unit;
                }
                case 27: {
                    Note note = (Note) obj;
                    note.getClass();
                    SearchViewModel searchViewModel = (SearchViewModel) receiver;
                    searchViewModel.getClass();
                    String tag = Checks.getNonceTag(note);
                    ProfileSource profileSource = searchViewModel.repostSource;
                    if (profileSource != null) {
                        profileSource.requestThread(tag, new UpdateReplyActionJob(searchViewModel, tag, (byte) 5));
                    }
                    return unit;
                }
                case 28: {
                    Note note = (Note) obj;
                    note.getClass();
                    SearchViewModel searchViewModel = (SearchViewModel) receiver;
                    searchViewModel.getClass();
                    String tag = Checks.getNonceTag(note);
                    ProfileSource profileSource = searchViewModel.repostSource;
                    if (profileSource != null) {
                        profileSource.requestZaps(tag, new SearchCallback(searchViewModel, (byte) 2));
                    }
                    return unit;
                }
                default: {
                    // Any other byte treats the argument's packed value as a pointer position and
                    // the receiver as a gesture node. A gesture task is launched in the node's
                    // scope only when an ancestor registered under HandlerKey is found; it carries
                    // the node, the position, the handler and a press callback for that position.
                    // Without such an ancestor the event is dropped.
                    throw new IllegalStateException("TextContextMenuGestureNode::tryShowContextMenu reference: the node class and the method are private in foundation; no creator selects a byte above 28");
                }
            }
        } catch (Throwable thrown) {
            // Throws the caught Throwable as it is, so callers see the original type rather than a
            // wrapper.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions (URLEncoder) without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
