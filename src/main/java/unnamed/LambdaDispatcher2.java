/*
 * Implements one Function1 whose invoke runs one of many small callback bodies, chosen by the kind
 * byte set at construction. Each body reads its captured values from first and second and casts
 * them to the types it expects. It treats the invoke argument as its input. State cells are
 * updated with compare-and-set retry loops, and draw callbacks paint over the already drawn
 * content. Kind 27 resolves a typeface through font matching, a shared cache and platform
 * fallbacks. The first constructor fixes kind 25, the feed merge, while the second takes any kind
 * and its two captures.
 */
package unnamed;

import android.graphics.Typeface;

import com.melneno.nostr.model.Note;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.BuildersKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;
import kotlin.jvm.internal.Ref;
import kotlin.coroutines.Continuation;
import androidx.compose.runtime.MutableState;
import kotlin.jvm.internal.Intrinsics;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.font.AsyncFontListLoader;
import androidx.compose.ui.window.PopupLayout;
import androidx.work.Tracer;
import androidx.work.impl.utils.taskexecutor.SerialExecutor;
import androidx.compose.foundation.lazy.LazyListScope;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.layout.Placeable;
import androidx.compose.ui.window.PopupPositionProvider;
import androidx.work.ExistingWorkPolicy;
import androidx.work.Operation;
import androidx.work.OperationKt;
import androidx.work.impl.WorkContinuationImpl;
import androidx.work.impl.WorkManagerImpl;
import kotlin.collections.SetsKt;
import kotlinx.coroutines.Job;
import androidx.compose.ui.graphics.Brush;
import androidx.compose.ui.graphics.Path;
import androidx.compose.ui.graphics.drawscope.ContentDrawScope;
import kotlin.collections.CollectionsKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import androidx.collection.LruCache;
import androidx.collection.MutableScatterMap;
import androidx.compose.animation.core.Animatable;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.graphics.SolidColor;
import androidx.compose.ui.text.font.AsyncTypefaceCache;
import androidx.compose.ui.text.font.DefaultFontFamily;
import androidx.compose.ui.text.font.FontFamily;
import androidx.compose.ui.text.font.FontListFontFamily;
import androidx.compose.ui.text.font.FontListFontFamilyTypefaceAdapter;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.text.font.GenericFontFamily;
import androidx.compose.ui.text.font.LoadedFontFamily;
import androidx.compose.ui.text.platform.AndroidTypefaceWrapper;
import androidx.compose.ui.text.font.PlatformFontLoader;
import androidx.compose.ui.text.font.TypefaceResult;
import androidx.compose.ui.text.platform.SynchronizedObject;
import androidx.compose.ui.text.font.FontFamilyResolverImpl;

/**
 * Holds no mutable state of its own, and all three fields are final, so one instance always runs
 * the same body with the same captures.
 */
public final class LambdaDispatcher2 implements Function1 {
    /**
     * Selects the case in invoke; any value without its own case, including values above 28, runs
     * the default path-drawing body.
     */
    public final byte kind;
    /**
     * First captured value; its type depends on kind, for example a state holder, list, map or
     * repository.
     */
    public final Object first;
    /**
     * Second captured value, cast per kind in the same way as first.
     */
    public final Object second;

    /**
     * Captures the newer notes and the set of removed ids for the feed-merge body of kind 25.
     */
    public LambdaDispatcher2(FeedViewModel3 viewModel, List newerNotes, Set removed) {
        this.kind = 25;
        this.first = newerNotes;
        this.second = removed;
    }

    // Each kind is a separate lambda body sharing this class.
    @Override
    public final Object invoke(Object result) {
        // The argument is the lambda's input and is cast per case; if the captures do not match
        // the types a kind expects, the casts throw ClassCastException.
        switch (kind) {
            case 0:
                {
                    final ThemeHolder holder = (ThemeHolder) first;
                    final ThemeOptions options = (ThemeOptions) second;
                    holder.apply(options);
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    final Bridge bridge = (Bridge) first;
                    final BridgeProvider provider = (BridgeProvider) second;
                    // Wraps the provider in connect operations and returns a new session over the
                    // bridge as the lambda's result.
                    final BridgeConnectOps ops = new BridgeConnectOps(provider, (byte) 1);
                    return new Session(bridge, ops);
                }
            case 2:
                {
                    final PopupLayout popup = (PopupLayout) first;
                    final PopupPositionProvider current = (PopupPositionProvider) second;
                    // The new provider is set before refresh, so the refresh positions the popup
                    // with it; a fresh popup result is returned each time.
                    popup.setPositionProvider(current);
                    popup.updatePosition();
                    return new PopupResult((byte) 0);
                }
            case 3:
                {
                    final ComposeNode node = (ComposeNode) first;
                    final Modifier modifier = (Modifier) second;
                    // The incoming chain comes first and the captured modifier is joined after it
                    // through then, and the node takes the combined chain.
                    node.setModifier(((Modifier) result).then(modifier));
                    return Unit.INSTANCE;
                }
            case 4:
                {
                    final ThreadViewModel vm = (ThreadViewModel) first;
                    final NoteEnricher noteEnricher = (NoteEnricher) second;
                    final ErrorInfo error = (ErrorInfo) result;
                    // Re-enriches every item of the thread state and publishes the result with a
                    // compare-and-set loop; if another writer changed the cell in between, the
                    // whole pass reruns on the fresh value, so no concurrent update is lost.
                    MutableStateFlow threadData = vm.threadDataState;
                    Object current;
                    ThreadState state;
                    List items;
                    do {
                        Object value;
                        current = value = threadData.getValue();
                        state = (ThreadState) value;
                        items = state.items;
                        int size = items.size();
                        // enriched stays null while every enrich call returns the same instance,
                        // so an unchanged list is reused as is; e.g. with items A, B, C where only
                        // B changes, A is copied in at i=1, then B' and C are appended.
                        ArrayList enriched = null;
                        for (int i = 0; i < size; i++) {
                            Object item = items.get(i);
                            NoteHolder holder = noteEnricher.enrich((NoteHolder) item);
                            // copy lazily, only once an item actually changed
                            if (enriched == null && holder != item) {
                                int capacity = items.size();
                                enriched = new ArrayList<>(capacity);
                                for (int j = 0; j < i; j = ListCopies.copyAt(items, j, enriched, j, 1)) {}
                            }
                            if (enriched != null) {
                                enriched.add(holder);
                            }
                        }
                        if (enriched != null) {
                            items = enriched;
                        }
                    } while (!threadData.compareAndSet(current, ThreadState.copy(state, items, null, 14)));
                    // The error is recorded only after the list update has succeeded, and it goes
                    // to the selected-note cell rather than the thread state.
                    if (error != null) {
                        MutableStateFlow selected = vm.selectedNoteState;
                        LoadState loadState = LoadStates.toLoadState(error);
                        selected.setValue(loadState);
                    }
                    return Unit.INSTANCE;
                }
            case 5:
                {
                    final Map map = (Map) first;
                    final Note note = (Note) second;
                    final NoteHolder holder = (NoteHolder) result;
                    // Passes the map entry for the note's stable id as the meta argument of the
                    // copy; Map.get gives null when the id has no entry.
                    return NoteHolder.copy(holder, null, null, false, null, false, null, false, false, false, false, false,
                            (NoteMeta) map.get(note.stableId), false, false, 28671);
                }
            case 6:
                {
                    final ThreadScreenState screen = (ThreadScreenState) first;
                    final Selection selection = (Selection) second;
                    final String reason = (String) result;
                    // The report goes through the thread view model's report service, and the
                    // callback passed along is bound to that same view model's report method.
                    ThreadViewModel threadViewModel = screen.threadViewModel;
                    Note note = selection.entry.note;
                    threadViewModel.reportService.submit(note, reason,
                            new ReferenceDispatcher(1, threadViewModel, ThreadViewModel.class, "report", "report(Lcom/melneno/app/ui/common/UiText;)V", 0, (byte) 7));
                    return Unit.INSTANCE;
                }
            case 7:
                {
                    final String tag = (String) first;
                    final MutableState composeState = (MutableState) second;
                    final ComposeIdentity identity = (ComposeIdentity) result;
                    TraceLogger logger = LoggerHolder.logger;
                    CompositeContext context = identity.scope.context;
                    // The logger comes from a shared static holder; it logs first with the
                    // composition's source info and key, then the formatted tag is stored in the
                    // compose state.
                    logger.log(context.sourceInfo(), context.key(), tag);
                    composeState.setValue(logger.format(tag));
                    return Unit.INSTANCE;
                }
            case 8:
                {
                    final List list = (List) first;
                    final Ref.IntRef index = (Ref.IntRef) second;
                    // Reads the entry at the current index and then advances it, so successive
                    // calls walk the list in order; once the list is exhausted, get is handed an
                    // index past the end.
                    return ((CacheEntry) list.get(index.element++)).currentSource;
                }
            case 9:
                {
                    final RequestHost host = (RequestHost) first;
                    final RequestWaiter waiter = (RequestWaiter) second;
                    Unit unit = Unit.INSTANCE;
                    // Cancels any pending job and resumes the waiting continuation once; both
                    // fields are cleared, so a second call finds nothing to cancel or resume.
                    Job job = host.pendingJob;
                    if (job != null) {
                        job.cancel();
                    }
                    host.pendingJob = null;
                    Continuation continuation = waiter.continuation;
                    if (continuation != null) {
                        continuation.resume(unit);
                    }
                    waiter.continuation = null;
                    return unit;
                }
            case 10:
                {
                    final ConnectState state = (ConnectState) first;
                    final ListenerBinder listenerBinder = (ListenerBinder) second;
                    // With a live connector the listener attaches directly; otherwise a new link
                    // is added to the registry's entries and then connected to a connector
                    // obtained from the source.
                    Connector current = state.current;
                    if (current != null) {
                        Connector.connect(current, listenerBinder.listener);
                    } else {
                        ConnectorSource source = state.source;
                        if (source == null) {
                            // Neither a connector nor a source is present; Errors.fail is called
                            // and the body returns null.
                            Errors.fail("Unreachable");
                            return null;
                        }
                        ListenerRegistry registry = listenerBinder.registry;
                        RegistryEntry entry = new RegistryEntry(null, registry);
                        RegistryLink link = new RegistryLink(registry, entry);
                        // The link is added to the registry before connecting, so the registry
                        // already holds it when the connect call runs.
                        registry.entries.add(link);
                        Connector.connect(source.connector(), link);
                    }
                    // The returned disposer holds the same state and binder that this connection
                    // used.
                    return new ConnectionDisposer(state, listenerBinder, (byte) 0);
                }
            case 11:
                {
                    final WorkManagerImpl scheduler = (WorkManagerImpl) first;
                    final Request request = (Request) second;
                    final Strategy strategy = (Strategy) result;
                    Operation operation;
                    // UPDATE launches a traced operation on the serial executor that runs an
                    // update for the request; any other strategy enqueues the request as unique
                    // work named background-check, keeping existing work for KEEP and replacing it
                    // for everything else.
                    if (strategy == Strategy.UPDATE) {
                        Tracer tracer = scheduler.configuration.tracer;
                        SerialExecutor executor = scheduler.taskExecutor.serialExecutor;
                        operation = OperationKt.launchOperation(tracer, "enqueueUniquePeriodic_background-check", executor,
                                new UpdateWorkRunnable(scheduler, request, (byte) 11));
                    } else {
                        ExistingWorkPolicy existingPolicy = strategy == Strategy.KEEP ? ExistingWorkPolicy.KEEP : ExistingWorkPolicy.REPLACE;
                        operation = new WorkContinuationImpl(scheduler, "background-check", existingPolicy,
                                Collections.singletonList(request), 0).enqueue();
                    }
                    return (OperationResult) operation.result;
                }
            case 12:
                {
                    final Ref.BooleanRef flag = (Ref.BooleanRef) first;
                    final Function1 callback = (Function1) second;
                    // The flag is set before the callback runs, so anything the callback reads
                    // already sees it as true.
                    flag.element = true;
                    callback.invoke(result);
                    return Unit.INSTANCE;
                }
            case 13:
                {
                    final HandleProvider scope = (HandleProvider) first;
                    final TargetState targetState = (TargetState) second;
                    final Detail detail = (Detail) result;
                    // Starts a coroutine in the captured scope that works with the detail and
                    // target state; invoke returns at once without waiting for it.
                    BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SuspendDispatcher(detail, targetState, null, (byte) 17));
                    return Unit.INSTANCE;
                }
            case 14:
                {
                    final Placeable placeable = (Placeable) first;
                    final Params params = (Params) second;
                    // Places the captured item at the placement from params within the placement
                    // context passed in.
                    Placeable.PlacementScope.place((Placeable.PlacementScope) result, placeable, params.placement);
                    return Unit.INSTANCE;
                }
            case 15:
                {
                    final BookmarkRepository repository = (BookmarkRepository) first;
                    final String bookmarkId = (String) second;
                    final ErrorInfo error = (ErrorInfo) result;
                    // An error is written into the UI state's load state, but the id is added to
                    // bookmarkIds in either case.
                    if (error != null) {
                        MutableStateFlow internalState = repository.internalState;
                        Object value;
                        while (!internalState.compareAndSet(value = internalState.getValue(),
                                BookmarkUiState.copy((BookmarkUiState) value, null, LoadStates.toLoadState(error), null, 11))) {}
                    }
                    MutableStateFlow bookmarkIds = repository.bookmarkIds;
                    Object value;
                    // Each loop rereads the cell and retries the compare-and-set until no other
                    // writer has intervened, so concurrent additions are not overwritten.
                    while (!bookmarkIds.compareAndSet(value = bookmarkIds.getValue(), SetsKt.plus((Set) value, bookmarkId))) {}
                    return Unit.INSTANCE;
                }
            case 16:
                {
                    final BookmarkRepository repository = (BookmarkRepository) first;
                    final Note note = (Note) second;
                    final ErrorInfo error = (ErrorInfo) result;
                    // Same flow as the body above, keyed by the note's stable id instead of a
                    // given id string.
                    if (error != null) {
                        MutableStateFlow internalState = repository.internalState;
                        Object value;
                        while (!internalState.compareAndSet(value = internalState.getValue(),
                                BookmarkUiState.copy((BookmarkUiState) value, null, LoadStates.toLoadState(error), null, 11))) {}
                    }
                    MutableStateFlow bookmarkIds = repository.bookmarkIds;
                    Object value;
                    while (!bookmarkIds.compareAndSet(value = bookmarkIds.getValue(), SetsKt.plus((Set) value, note.stableId))) {}
                    return Unit.INSTANCE;
                }
            case 17:
                {
                    final Path path = (Path) first;
                    final Brush brush = (Brush) second;
                    final ContentDrawScope target = (ContentDrawScope) result;
                    // Content is drawn first, so the path is painted over it.
                    target.drawContent();
                    DrawOps.drawPath(target, path, brush, 0.0F, null, 60);
                    return Unit.INSTANCE;
                }
            case 18:
                {
                    final PathPainter painterState = (PathPainter) first;
                    final Brush brush = (Brush) second;
                    final ContentDrawScope target = (ContentDrawScope) result;
                    target.drawContent();
                    // The path is read from the painter state at draw time, so a replaced path is
                    // drawn on the next frame.
                    DrawOps.drawPath(target, painterState.path, brush, 0.0F, null, 60);
                    return Unit.INSTANCE;
                }
            case 19:
                {
                    final Retry retry = (Retry) first;
                    final BoundsRequest request = (BoundsRequest) second;
                    // Drops this bounds request from the retry's pending requests.
                    retry.requests.remove(request);
                    return Unit.INSTANCE;
                }
            case 20:
                {
                    final FilterStateHolder stateHolder = (FilterStateHolder) first;
                    final Brush brush = (Brush) second;
                    final ContentDrawScope target = (ContentDrawScope) result;
                    target.drawContent();
                    // The rectangle overlay is drawn only while the filter flag or the search flag
                    // is true; otherwise only the content shows.
                    if ((Boolean) stateHolder.filterState.getValue() || (Boolean) stateHolder.searchState.getValue()) {
                        DrawOps.drawRect(target, brush, 0L, 0L, 0.0F, null, 126);
                    }
                    return Unit.INSTANCE;
                }
            case 21:
                {
                    final Page pageState = (Page) first;
                    final OnboardingViewModel viewModel = (OnboardingViewModel) second;
                    final LazyListScope scope = (LazyListScope) result;
                    // Builds a lazy list with one item per contributor; the key, content-type and
                    // row lambdas all capture the same list, and the row also gets the page state
                    // and view model.
                    List contributors = Contributors.contributors;
                    KeySelector keySelector = new KeySelector((byte) 13);
                    int size = contributors.size();
                    IndexedKeyLambda key = new IndexedKeyLambda(keySelector, contributors, (byte) 19);
                    ContentTypeLambda contentType = new ContentTypeLambda(contributors, (byte) 8);
                    ContributorRowLambda row = new ContributorRowLambda(contributors, pageState, viewModel, (byte) 1);
                    scope.items(size, key, contentType, new ComposableLambdaImpl(802480018, true, row));
                    return Unit.INSTANCE;
                }
            case 22:
                {
                    final Delegator delegator = (Delegator) first;
                    final Sink2 handler = (Sink2) second;
                    final ActionEvent event = (ActionEvent) result;
                    // Forwards the event together with the captured handler to the delegate.
                    delegator.delegate.dispatch(event, handler);
                    return Unit.INSTANCE;
                }
            case 23:
                {
                    final Function1 predicate = (Function1) first;
                    final Candidate target = (Candidate) second;
                    // Returns the captured candidate when the predicate accepts the argument and
                    // null otherwise, which makes this usable as a filtering map step.
                    return ((Boolean) predicate.invoke(result)).booleanValue() ? target : null;
                }
            case 24:
                {
                    final LinkedHashMap byId = (LinkedHashMap) first;
                    final FeedViewModel3 viewModel = (FeedViewModel3) second;
                    final NoteHolder holder = (NoteHolder) result;
                    // Looks the holder up by note stable id; an existing entry is enriched by the
                    // view model, and otherwise the incoming holder is returned unchanged.
                    NoteHolder existing = (NoteHolder) byId.get(holder.note.stableId);
                    return existing != null ? viewModel.enrichNote(existing) : holder;
                }
            case 25:
                {
                    final List newerNotes = (List) first;
                    final Set removed = (Set) second;
                    final FeedPage page = (FeedPage) result;
                    // Removed ids are filtered out first; an empty removed set skips the copy and
                    // keeps the page's own list.
                    boolean empty = removed.isEmpty();
                    List notes = page.notes;
                    if (!empty) {
                        ArrayList kept = new ArrayList<>();
                        Iterator iterator = notes.iterator();
                        while (iterator.hasNext()) {
                            Object next = iterator.next();
                            if (!removed.contains(((NoteHolder) next).note.stableId)) {
                                kept.add(next);
                            }
                        }
                        notes = kept;
                    }
                    // With no newer notes, the filtered page list is returned as it is.
                    if (!newerNotes.isEmpty()) {
                        Iterator iterator = newerNotes.iterator();
                        if (iterator.hasNext()) {
                            // oldest creation time among the newer notes
                            long oldest = ((NoteHolder) iterator.next()).note.createdAt;
                            while (iterator.hasNext()) {
                                long createdAt = ((NoteHolder) iterator.next()).note.createdAt;
                                if (oldest > createdAt) {
                                    oldest = createdAt;
                                }
                            }
                            // Keeps only page notes strictly older than the oldest newer note,
                            // because anything at or after that time is covered by the newer list;
                            // e.g. newer times 50, 30 and 40 give oldest 30, and page notes at 35,
                            // 30 and 20 leave only 20.
                            ArrayList older = new ArrayList<>();
                            Iterator olderIterator = notes.iterator();
                            while (olderIterator.hasNext()) {
                                Object next = olderIterator.next();
                                if (((NoteHolder) next).note.createdAt < oldest) {
                                    older.add(next);
                                }
                            }
                            // Newer notes come first, so when an id appears in both lists, the
                            // newer copy survives the deduplication below.
                            ArrayList merged = (ArrayList) CollectionsKt.plus(newerNotes, older);
                            // drop duplicates by id, keeping the first occurrence
                            HashSet seen = new HashSet<>();
                            ArrayList distinct = new ArrayList<>();
                            notes = distinct;
                            int size = merged.size();
                            int i = 0;
                            while (i < size) {
                                Object item = merged.get(i);
                                i++;
                                if (seen.add(((NoteHolder) item).note.stableId)) {
                                    distinct.add(item);
                                }
                            }
                        } else {
                            NoElementError.raise();
                            notes = null;
                        }
                    }
                    // The result is the page list, its filtered copy or the merged distinct list,
                    // depending on which steps ran.
                    return notes;
                }
            case 26:
                {
                    final ThemeHolder holder = (ThemeHolder) first;
                    final ThemeSpec spec = (ThemeSpec) second;
                    holder.apply(spec);
                    return Unit.INSTANCE;
                }
            case 27:
                {
                    final FontFamilyResolverImpl state = (FontFamilyResolverImpl) first;
                    final FontRequest request = (FontRequest) second;
                    final Function1 callback = (Function1) result;
                    // Resolves a typeface for the request and returns a result object; a list
                    // family goes through weight and style matching and the cache, while any other
                    // family falls through to the platform typeface path below.
                    FontListFontFamilyTypefaceAdapter asyncLoader = state.asyncLoader;
                    PlatformFontLoader platformLoader = state.getPlatformFontLoader$ui_text();
                    Function1 fallback = state.fallback;
                    FontFamily family = request.family;
                    Object resolved;
                    if (!(family instanceof FontListFontFamily)) {
                        resolved = null;
                    } else {
                        List fonts = ((FontListFontFamily) family).getFonts();
                        FontWeight weight = request.weight;
                        int style = request.style;
                        // exact weight and style first
                        ArrayList matches = new ArrayList<>(fonts.size());
                        int count = fonts.size();
                        for (int i = 0; i < count; i++) {
                            Object item = fonts.get(i);
                            FontEntry entry = (FontEntry) item;
                            if (Intrinsics.areEqual(entry.weight, weight) && entry.style == style) {
                                matches.add(item);
                            }
                        }
                        // Without an exact match, the candidates narrow to fonts of the requested
                        // style, but only if any exist; otherwise all fonts stay in play and only
                        // weight is matched.
                        if (matches.isEmpty()) {
                            ArrayList sameStyle = new ArrayList<>(fonts.size());
                            int styleCount = fonts.size();
                            for (int i = 0; i < styleCount; i++) {
                                Object item = fonts.get(i);
                                if (((FontEntry) item).style == style) {
                                    sameStyle.add(item);
                                }
                            }
                            if (!sameStyle.isEmpty()) {
                                fonts = sameStyle;
                            }
                            // Comparing the requested weight with the two bounds picks one of
                            // three searches: below the lower bound, above the upper bound, or
                            // between them.
                            int comparison = weight.compareTo(FontWeight.Companion.getW400());
                            int weightValue = weight.value;
                            if (comparison < 0) {
                                // light request: nearest lighter weight, else nearest heavier
                                int size = fonts.size();
                                FontWeight below = null;
                                FontWeight above = null;
                                for (int i = 0; i < size; i++) {
                                    FontWeight candidate = ((FontEntry) fonts.get(i)).weight;
                                    int candidateValue = candidate.value;
                                    // Each pass tracks the heaviest weight below the request and
                                    // the lightest weight above it, and an exact weight sets both
                                    // and stops; e.g. a request of 250 over weights 100, 300 and
                                    // 200 leaves below at 200 and above at 300, and this branch
                                    // picks 200.
                                    if (Intrinsics.compare(candidateValue, weightValue) < 0) {
                                        if (below == null || Intrinsics.compare(candidateValue, below.value) > 0) {
                                            below = candidate;
                                        }
                                    } else {
                                        if (Intrinsics.compare(candidateValue, weightValue) <= 0) {
                                            below = candidate;
                                            above = below;
                                            break;
                                        }
                                        if (above == null || Intrinsics.compare(candidateValue, above.value) < 0) {
                                            above = candidate;
                                        }
                                    }
                                }
                                // The nearest heavier weight wins only when no lighter weight
                                // exists.
                                if (below == null) {
                                    below = above;
                                }
                                // Every font carrying the chosen weight matches, in list order,
                                // and the first of them is the one loaded later.
                                matches = new ArrayList<>(fonts.size());
                                int matchCount = fonts.size();
                                for (int i = 0; i < matchCount; i++) {
                                    Object item = fonts.get(i);
                                    if (Intrinsics.areEqual(((FontEntry) item).weight, below)) {
                                        matches.add(item);
                                    }
                                }
                            } else {
                                FontWeight upper = FontWeight.Companion.getW500();
                                if (weight.compareWeight(upper) > 0) {
                                    // heavy request: nearest heavier weight, else nearest lighter
                                    int size = fonts.size();
                                    FontWeight below = null;
                                    FontWeight above = null;
                                    for (int i = 0; i < size; i++) {
                                        FontWeight candidate = ((FontEntry) fonts.get(i)).weight;
                                        int candidateValue = candidate.value;
                                        if (Intrinsics.compare(candidateValue, weightValue) < 0) {
                                            if (below == null || Intrinsics.compare(candidateValue, below.value) > 0) {
                                                below = candidate;
                                            }
                                        } else {
                                            if (Intrinsics.compare(candidateValue, weightValue) <= 0) {
                                                below = candidate;
                                                above = below;
                                                break;
                                            }
                                            if (above == null || Intrinsics.compare(candidateValue, above.value) < 0) {
                                                above = candidate;
                                            }
                                        }
                                    }
                                    // Here the heavier neighbour wins when present; e.g. a request
                                    // of 650 over 500, 700 and 900 matches the 700 fonts, and with
                                    // only 500 present, 500 is used.
                                    if (above != null) {
                                        below = above;
                                    }
                                    matches = new ArrayList<>(fonts.size());
                                    int matchCount = fonts.size();
                                    for (int i = 0; i < matchCount; i++) {
                                        Object item = fonts.get(i);
                                        if (Intrinsics.areEqual(((FontEntry) item).weight, below)) {
                                            matches.add(item);
                                        }
                                    }
                                } else {
                                    // middle request: search up to the upper bound first
                                    int size = fonts.size();
                                    FontWeight below = null;
                                    FontWeight above = null;
                                    for (int i = 0; i < size; i++) {
                                        FontWeight candidate = ((FontEntry) fonts.get(i)).weight;
                                        // Only weights up to the upper bound take part in this
                                        // first search.
                                        if (Intrinsics.compare(candidate.value, upper.value) <= 0) {
                                            int candidateValue = candidate.value;
                                            if (Intrinsics.compare(candidateValue, weightValue) < 0) {
                                                if (below == null || Intrinsics.compare(candidateValue, below.value) > 0) {
                                                    below = candidate;
                                                }
                                            } else {
                                                if (Intrinsics.compare(candidateValue, weightValue) <= 0) {
                                                    below = candidate;
                                                    above = below;
                                                    break;
                                                }
                                                if (above == null || Intrinsics.compare(candidateValue, above.value) < 0) {
                                                    above = candidate;
                                                }
                                            }
                                        }
                                    }
                                    // Prefers the nearest heavier weight within that range, else
                                    // the nearest lighter one; if neither exists, below is null
                                    // and no font matches.
                                    if (above != null) {
                                        below = above;
                                    }
                                    matches = new ArrayList<>(fonts.size());
                                    int matchCount = fonts.size();
                                    for (int i = 0; i < matchCount; i++) {
                                        Object item = fonts.get(i);
                                        if (Intrinsics.areEqual(((FontEntry) item).weight, below)) {
                                            matches.add(item);
                                        }
                                    }
                                    if (matches.isEmpty()) {
                                        // then fall back to weights from the upper bound on
                                        FontWeight lower = FontWeight.Companion.getW500();
                                        int fallbackSize = fonts.size();
                                        FontWeight fallbackBelow = null;
                                        FontWeight fallbackAbove = null;
                                        for (int i = 0; i < fallbackSize; i++) {
                                            FontWeight candidate = ((FontEntry) fonts.get(i)).weight;
                                            // This fallback considers only weights at or above the
                                            // upper bound; lower is never null here, since it is
                                            // assigned just above.
                                            if (lower == null || Intrinsics.compare(candidate.value, lower.value) >= 0) {
                                                int candidateValue = candidate.value;
                                                if (Intrinsics.compare(candidateValue, weightValue) < 0) {
                                                    if (fallbackBelow == null || Intrinsics.compare(candidateValue, fallbackBelow.value) > 0) {
                                                        fallbackBelow = candidate;
                                                    }
                                                } else {
                                                    if (Intrinsics.compare(candidateValue, weightValue) <= 0) {
                                                        fallbackBelow = candidate;
                                                        fallbackAbove = fallbackBelow;
                                                        break;
                                                    }
                                                    if (fallbackAbove == null || Intrinsics.compare(candidateValue, fallbackAbove.value) < 0) {
                                                        fallbackAbove = candidate;
                                                    }
                                                }
                                            }
                                        }
                                        if (fallbackAbove != null) {
                                            fallbackBelow = fallbackAbove;
                                        }
                                        matches = new ArrayList<>(fonts.size());
                                        int fallbackCount = fonts.size();
                                        for (int i = 0; i < fallbackCount; i++) {
                                            Object item = fonts.get(i);
                                            if (Intrinsics.areEqual(((FontEntry) item).weight, fallbackBelow)) {
                                                matches.add(item);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        AsyncTypefaceCache cache = asyncLoader.cache;
                        ValuePair loaded;
                        // An empty match list skips loading and uses the fallback resolver's
                        // typeface.
                        if (matches.size() > 0) {
                            FontEntry font = (FontEntry) matches.get(0);
                            SynchronizedObject lock = (SynchronizedObject) cache.lock;
                            Object typeface;
                            lookup: {
                                // The cache is checked under its lock, the recent store first and
                                // then the permanent one; a hit leaves the labelled block with its
                                // stored typeface, which may be null.
                                synchronized (lock) {
                                    CacheKey key = new CacheKey(font);
                                    CacheValue cached = (CacheValue) ((LruCache) cache.recent).get(key);
                                    if (cached == null) {
                                        cached = (CacheValue) ((MutableScatterMap) cache.permanent).get(key);
                                    }
                                    if (cached != null) {
                                        typeface = cached.typeface;
                                        break lookup;
                                    }
                                }
                                // Loading happens outside the lock, so other lookups are not held
                                // up by a blocking load; a load that throws is replaced by the
                                // fallback typeface.
                                try {
                                    typeface = platformLoader.loadBlocking(font);
                                } catch (Exception e) {
                                    typeface = fallback.invoke(request);
                                }
                                CacheKey key = new CacheKey(font);
                                synchronized ((SynchronizedObject) cache.lock) {
                                    // Null results go into the permanent store and real typefaces
                                    // into the recent one, so a font that yielded null is served
                                    // from the cache on later lookups instead of being loaded
                                    // again.
                                    if (typeface == null) {
                                        ((MutableScatterMap) cache.permanent).put(key, new CacheValue(null));
                                    } else {
                                        ((LruCache) cache.recent).put(key, new CacheValue(typeface));
                                    }
                                }
                            }
                            // A cached or loaded null is replaced by the fallback, and the
                            // typeface is then synthesized for the requested weight and style
                            // against the chosen font.
                            Object loadedTypeface = typeface == null ? fallback.invoke(request) : typeface;
                            Object synthesized = Synthesis.synthesize(request.settings, loadedTypeface, font, request.weight, request.style);
                            loaded = new ValuePair(null, synthesized);
                        } else {
                            Object fallbackTypeface = fallback.invoke(request);
                            loaded = new ValuePair(null, fallbackTypeface);
                        }
                        List remaining = (List) loaded.first;
                        Object initial = loaded.second;
                        // A null remaining list yields a finished result; otherwise a list loader
                        // is launched undispatched in the loader's scope with the callback, and an
                        // async result wraps it.
                        if (remaining == null) {
                            resolved = new TypefaceResult.Immutable(initial, true);
                        } else {
                            AsyncTypefaceCache asyncCache = asyncLoader.cache;
                            AsyncFontListLoader listLoader = new AsyncFontListLoader(remaining, initial, request, asyncCache, callback, platformLoader);
                            BuildersKt.launch(asyncLoader.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.UNDISPATCHED, new LoadLambda(listLoader, null, (byte) 19));
                            resolved = new AsyncResult(listLoader);
                        }
                    }
                    // Reached for families that are not font lists; this path maps the family to a
                    // platform typeface through the factory.
                    if (resolved == null) {
                        TypefaceFactory factory = (TypefaceFactory) state.typefacesRef.value;
                        FontFamily requestFamily = request.family;
                        int requestStyle = request.style;
                        FontWeight requestWeight = request.weight;
                        TypefaceResult.Immutable platformResult;
                        platform: {
                            Typeface typeface;
                            // A null or default family uses the factory's default typeface,
                            // created by the weighted creator when the factory kind is 9.
                            if (requestFamily != null && !(requestFamily instanceof DefaultFontFamily)) {
                                if (requestFamily instanceof GenericFontFamily) {
                                    GenericFontFamily named = (GenericFontFamily) requestFamily;
                                    switch (factory.kind) {
                                        case 9:
                                            typeface = TypefaceFactory.createWeightedTypeface(named.name, requestWeight, requestStyle);
                                            break;
                                        default:
                                            {
                                                // try the weight-suffixed family name first
                                                String name = named.name;
                                                // The weight's hundreds bucket picks a suffix: 0 to
                                                // 1 thin, 2 to 3 light, 5 medium, 8 to 10 black, and
                                                // none for 4, 6, 7 or any other bucket; e.g. weight
                                                // 300 gives bucket 3 and the name plus -light, while
                                                // weight 700 gives bucket 7 and the plain name.
                                                int bucket = requestWeight.value / 100;
                                                if (bucket >= 0 && bucket < 2) {
                                                    name = name.concat("-thin");
                                                } else if (2 <= bucket && bucket < 4) {
                                                    name = name.concat("-light");
                                                } else if (bucket != 4) {
                                                    if (bucket == 5) {
                                                        name = name.concat("-medium");
                                                    } else if ((6 > bucket || bucket >= 8) && (8 <= bucket && bucket < 11)) {
                                                        name = name.concat("-black");
                                                    }
                                                }
                                                // The suffixed lookup is treated as no match when
                                                // the name is empty or the result equals either the
                                                // default typeface in the requested style or the
                                                // factory's null-name typeface; the plain family
                                                // name is then used.
                                                if (name.length() == 0 || Intrinsics.areEqual(typeface = TypefaceFactory.createTypeface(name, requestWeight, requestStyle),
                                                        Typeface.create(Typeface.DEFAULT, TypefaceStyles.styleOf(requestWeight, requestStyle)))
                                                        || Intrinsics.areEqual(typeface, TypefaceFactory.createTypeface(null, requestWeight, requestStyle))) {
                                                    typeface = null;
                                                }
                                                if (typeface == null) {
                                                    typeface = TypefaceFactory.createTypeface(named.name, requestWeight, requestStyle);
                                                }
                                                break;
                                            }
                                    }
                                } else {
                                    // Any family type not handled here leaves no platform result.
                                    if (!(requestFamily instanceof LoadedFontFamily)) {
                                        platformResult = null;
                                        break platform;
                                    }
                                    // A loaded family supplies its held typeface directly.
                                    typeface = (Typeface) ((AndroidTypefaceWrapper) ((LoadedFontFamily) requestFamily).getTypeface()).getTypeface();
                                }
                            } else {
                                switch (factory.kind) {
                                    case 9:
                                        typeface = TypefaceFactory.createWeightedTypeface(null, requestWeight, requestStyle);
                                        break;
                                    default:
                                        typeface = TypefaceFactory.createTypeface(null, requestWeight, requestStyle);
                                        break;
                                }
                            }
                            platformResult = new TypefaceResult.Immutable(typeface, true);
                        }
                        if (platformResult != null) {
                            resolved = platformResult;
                        } else {
                            // With no platform result, Errors.fail is called and the body returns
                            // null.
                            Errors.fail("Could not load font");
                            resolved = null;
                        }
                    }
                    return resolved;
                }
            case 28:
                {
                    final Renderer renderer = (Renderer) first;
                    final Task task = (Task) second;
                    // Removes any pending posts of this task from the renderer's handler.
                    renderer.handler.removeCallbacks(task);
                    return Unit.INSTANCE;
                }
            default:
                {
                    final Path pathWrapper = (Path) first;
                    final BalanceViewModel vm = (BalanceViewModel) second;
                    final ContentDrawScope target = (ContentDrawScope) result;
                    // Draws the content first, then the path filled with the colour the animated
                    // value holds at this moment.
                    target.drawContent();
                    Animatable colorState = vm.colorState;
                    long color = ((Color) colorState.getValue()).packed;
                    DrawOps.drawPath(target, pathWrapper, new SolidColor(color), 0.0F, null, 60);
                    return Unit.INSTANCE;
                }
        }
    }

    /**
     * General constructor: any kind paired with the two values that kind's body casts and reads.
     */
    public LambdaDispatcher2(Object depsObj, Object depsObj2, byte kindVal) {
        this.kind = kindVal;
        this.first = depsObj;
        this.second = depsObj2;
    }
}
