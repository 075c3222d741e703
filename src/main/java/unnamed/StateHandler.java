/*
 * Passes each value from a collected flow to one of many unrelated targets, choosing the action by
 * a kind byte fixed at construction. Many branches replace a MutableStateFlow value inside a
 * compareAndSet retry loop, so a change made by another writer between read and write causes a
 * retry instead of being overwritten. Others call input or UI APIs, launch coroutines, or clear
 * shared collections under a lock. Kinds 7 and 13 can return COROUTINE_SUSPENDED from a suspending
 * call, and kind 8 throws to end collection. Every other path returns Unit.INSTANCE.
 */
package unnamed;

import android.os.Build;
import android.view.View;
import android.view.inputmethod.CursorAnchorInfo;

import com.melneno.nostr.model.Profile;
import com.melneno.tips.event.Event;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlin.Pair;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.collections.CollectionsKt;
import androidx.compose.foundation.interaction.Interaction;
import kotlin.Triple;
import androidx.compose.foundation.interaction.HoverInteraction;
import androidx.compose.foundation.interaction.PressInteraction;
import kotlinx.coroutines.flow.internal.AbortFlowException;
import kotlin.collections.EmptyList;
import kotlin.collections.MapsKt;
import kotlinx.coroutines.Job;

/**
 * Each instance keeps only kind and target, so emit carries no state of its own from one call to
 * the next.
 */
public final class StateHandler implements FlowCollector {
    /**
     * Kinds 0 to 18 have their own branches. Any other value, negative ones included, reaches the
     * last statement.
     */
    public final byte kind;
    /**
     * Cast on every emit to the type its kind expects, for example ItemListModel for 0, Clip for 1
     * and 2, and FeedTabsModel for 9. A mismatched pair throws ClassCastException.
     */
    public final Object target;

    public StateHandler(Object target, byte kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        int i = this.kind;
        if (i == 0) {
            List list = (List) obj;
            MutableStateFlow state = ((ItemListModel) this.target).state;
            Object value;
            // Re-reads and retries until compareAndSet succeeds. copy builds the new state around
            // the emitted list.
            do {
                value = state.getValue();
            } while (!state.compareAndSet(value, ItemListState.copy((ItemListState) value, list, null, 2)));
            return Unit.INSTANCE;
        }
        if (i == 1) {
            Clip clip = (Clip) this.target;
            // The handwriting call is made only on API level 34 or higher; below that this emit
            // does nothing.
            if (Build.VERSION.SDK_INT >= 34) {
                clip.getHandwritingManager().startStylusHandwriting((View) clip.view);
            }
            return Unit.INSTANCE;
        }
        if (i == 2) {
            ((Clip) this.target).refresh();
            return Unit.INSTANCE;
        }
        if (i == 3) {
            ChatController controller = ((ChatScreenModel) this.target).controller;
            // The message count is read once, before the loop; a retry re-reads only the limit.
            int size = ((ChatState) controller.state.getValue()).messages.size();
            MutableStateFlow limit = controller.visibleLimit;
            Object current;
            int newLimit;
            // Example: with 100 messages and a limit of 100, the limit becomes 200. With 99
            // messages it stays 100, and compareAndSet writes the same value back.
            do {
                current = limit.getValue();
                newLimit = ((Number) current).intValue();
                // Raise the limit by 100 once the message count has reached it.
                if (size >= newLimit) {
                    newLimit += 100;
                }
            } while (!limit.compareAndSet(current, newLimit));
            return Unit.INSTANCE;
        }
        if (i == 4) {
            Collection collection = (List) obj;
            // An empty list never reaches the callback. The callback is fetched from the holder on
            // each emit, so a replaced one applies at once.
            if (!collection.isEmpty()) {
                ((Function1) ((StateHolder) this.target).getValue()).invoke(collection);
            }
            return Unit.INSTANCE;
        }
        if (i == 5) {
            Pair pair = (Pair) obj;
            String str = (String) pair.first;
            int position = ((Number) pair.second).intValue();
            DraftController editor = ((EditorModel) this.target).editor;
            // Emitting the same text again does not call scheduleSave a second time.
            if (!str.equals(editor.text)) {
                editor.text = str;
                editor.scheduleSave();
            }
            DraftEvents events = editor.events;
            Job saveJob = editor.saveJob;
            // The job stored by an earlier emit is asked to stop before the lookup runs.
            if (saveJob != null) {
                saveJob.cancel(null);
            }
            // A null result resets the state with an empty list. A match launches a LaunchBlock
            // and keeps its Job in saveJob, so the next emit can cancel it.
            BorderCache match = Tag2.lookup(position, str);
            if (match == null) {
                MutableStateFlow state = editor.state;
                Object value;
                do {
                    value = state.getValue();
                } while (!state.compareAndSet(value,
                        DraftUiState.copy((DraftUiState) value, null, false, false, null, false, null,
                                EmptyList.INSTANCE, null, null, false, null, 7935)));
            } else {
                editor.saveJob = BuildersKt.launch(editor.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                        new LaunchBlock(editor, events, match, null, (byte) 2));
            }
            return Unit.INSTANCE;
        }
        if (i == 6) {
            CursorAnchorInfo info = (CursorAnchorInfo) obj;
            // Every emitted CursorAnchorInfo is forwarded unchanged to the input manager for the
            // layout source's view.
            Clip clip = ((CursorAnchorUpdater) this.target).layoutSource;
            clip.getInputManager().updateCursorAnchorInfo((View) clip.view, info);
            return Unit.INSTANCE;
        }
        if (i == 7) {
            Object result = Unit.INSTANCE;
            PagedLoader loader = (PagedLoader) this.target;
            // No new load starts while the status is a LoadingStatus. If load suspends, its
            // COROUTINE_SUSPENDED marker is returned so this emit suspends too; any other result
            // is replaced by Unit.
            if (!(loader.status.current() instanceof LoadingStatus)) {
                Object loaded = loader.load(true, continuation);
                if (loaded == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    result = loaded;
                }
            }
            return result;
        }
        if (i == 8) {
            ((ResultHolder) this.target).value = obj;
            throw new AbortFlowException(this);
        }
        if (i == 9) {
            LoadStatus loading = LoadStatus.LOADING;
            // The triple holds the source keys, the infos for ownKey (null while not yet known),
            // and a cache from key text to info, whose values may be null.
            Triple triple = (Triple) obj;
            List sources = (List) triple.getFirst();
            Iterable infos = (List) triple.getSecond();
            Map cached = (Map) triple.getThird();
            FeedTabsModel model = (FeedTabsModel) this.target;
            CoroutineScope scope = model.scope;
            String ownKey = model.ownKey;
            MutableStateFlow state = model.state;
            HashMap jobs = model.jobs;
            // A TaskBlock is launched with the store only when the source list differs from the
            // previous one, and only when a store exists.
            boolean unchanged = Intrinsics.areEqual(sources, model.lastSources);
            Integer selectedIndex = null;
            if (!unchanged) {
                model.lastSources = sources;
                SourceStore store = model.store;
                if (store != null) {
                    BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new TaskBlock(store, sources, null, (byte) 7));
                }
            }
            // Each key resolves to an info and a status. An own key with null infos is LOADING; a
            // match in infos takes its status; a key absent from cached is requested and marked
            // LOADING; a cached entry takes its status, or UNAVAILABLE when its value is null.
            ArrayList entries = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(sources, 10));
            for (SourceKey key : (List<SourceKey>) sources) {
                String keyText = key.toString();
                String owner = key.owner;
                SourceInfo found;
                // Only keys owned by ownKey are looked up in infos, by linear scan for the first
                // equal key.
                if (Intrinsics.areEqual(owner, ownKey) && infos != null) {
                    Iterator iterator = infos.iterator();
                    while (true) {
                        Object candidate;
                        if (iterator.hasNext()) {
                            candidate = iterator.next();
                            if (!((SourceInfo) candidate).key.equals(key)) {
                                continue;
                            }
                        } else {
                            candidate = null;
                        }
                        found = (SourceInfo) candidate;
                        break;
                    }
                } else {
                    found = null;
                }
                Pair resolved;
                if (Intrinsics.areEqual(owner, ownKey) && infos == null) {
                    resolved = new Pair(null, loading);
                } else if (found != null) {
                    LoadStatus status = FeedTabsModel.statusOf(found);
                    resolved = new Pair(found, status);
                } else if (!cached.containsKey(keyText)) {
                    String requestKey = key.toString();
                    // Request each unknown source only once.
                    if (model.requestedKeys.add(requestKey)) {
                        // add returns false for a key already requested, so that key stays LOADING
                        // without another launch until cached contains it.
                        BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                                new LaunchBlock(model, requestKey, key, null, (byte) 6));
                    }
                    resolved = new Pair(null, loading);
                } else {
                    SourceInfo cachedInfo = (SourceInfo) cached.get(keyText);
                    LoadStatus status = cachedInfo != null ? FeedTabsModel.statusOf(cachedInfo) : LoadStatus.UNAVAILABLE;
                    resolved = new Pair(cachedInfo, status);
                }
                SourceInfo info = (SourceInfo) resolved.first;
                LoadStatus status = (LoadStatus) resolved.second;
                String title = info != null ? info.title : null;
                // A missing title becomes an empty string.
                TabItem tab = new TabItem(key, title == null ? "" : title, status);
                entries.add(new Pair(tab, info));
            }
            // Maps key text to info for the entries that resolved to an info. If a key text
            // repeats, toMap keeps the later pair.
            ArrayList keyedInfos = new ArrayList<>();
            int entryCount = entries.size();
            int pendingIndex = 0;
            int index = 0;
            while (index < entryCount) {
                Object item = entries.get(index);
                index++;
                Pair entry = (Pair) item;
                TabItem tab = (TabItem) entry.first;
                SourceInfo info = (SourceInfo) entry.second;
                Pair keyed;
                if (info != null) {
                    String keyText = tab.key.toString();
                    keyed = new Pair(keyText, info);
                } else {
                    keyed = null;
                }
                if (keyed != null) {
                    keyedInfos.add(keyed);
                }
            }
            model.infoByKey = MapsKt.toMap(keyedInfos);
            Set jobKeys = jobs.keySet();
            // Drop page jobs whose source is no longer ready or whose items changed.
            for (String jobKey : (List<String>) CollectionsKt.toList((Iterable) jobKeys)) {
                // Loops over a copy of the keys because jobs is changed inside the loop. A job
                // survives only if its source is READY and the set of its items equals the job's
                // snapshot; otherwise it is removed, cancelled, and its page is dropped from
                // pages.
                SourceInfo info = (SourceInfo) model.infoByKey.get(jobKey);
                if (info == null || FeedTabsModel.statusOf(info) != LoadStatus.READY) {
                    info = null;
                }
                if (info != null && CollectionsKt.toSet(info.items).equals(((TabJob) MapsKt.getValue(jobs, jobKey)).snapshot)) {
                    continue;
                }
                TabJob job = (TabJob) jobs.remove(jobKey);
                if (job != null) {
                    job.job.cancel(null);
                }
                Object current;
                TabsState tabs;
                do {
                    current = state.getValue();
                    tabs = (TabsState) current;
                } while (!state.compareAndSet(current, TabsState.copy(tabs, null, 0, MapsKt.minus(tabs.pages, jobKey), null, 11)));
            }
            // Read after the page removals above. The tab list is HomeTab followed by each entry's
            // TabItem, in source order.
            TabsState currentTabs = (TabsState) state.getValue();
            List leading = CollectionsKt.listOf(HomeTab.INSTANCE);
            ArrayList tabItems = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(entries, 10));
            int itemCount = entries.size();
            int itemIndex = 0;
            while (itemIndex < itemCount) {
                Object item = entries.get(itemIndex);
                itemIndex++;
                tabItems.add((TabItem) ((Pair) item).first);
            }
            ArrayList allTabs = CollectionOps.plus(leading, tabItems);
            int tabCount = allTabs.size();
            int foundIndex = 0;
            int position = 0;
            // Finds where the selected tab's key sits in the new list, with HomeTab at 0, and
            // gives -1 if the key is gone. For example, a key on the second source gives 2.
            while (true) {
                if (position >= tabCount) {
                    foundIndex = -1;
                    break;
                }
                Object tab = allTabs.get(position);
                position++;
                if (((Tab) tab).getKey().equals(currentTabs.selectedTab().getKey())) {
                    break;
                }
                foundIndex++;
            }
            Integer boxedIndex = foundIndex;
            if (foundIndex >= 0) {
                selectedIndex = boxedIndex;
            }
            int newIndex;
            if (selectedIndex != null) {
                newIndex = selectedIndex;
            } else {
                newIndex = 0;
            }
            // Index 0 with a non-Home selection means the selected key vanished, so the reset
            // signal fires and the selection falls back to HomeTab.
            if (newIndex == 0 && !(currentTabs.selectedTab() instanceof HomeTab)) {
                model.resetSignal.trigger(true);
            }
            Object current;
            TabsState tabs;
            do {
                current = state.getValue();
                tabs = (TabsState) current;
            } while (!state.compareAndSet(current, TabsState.copy(tabs, allTabs, newIndex, null, null, 12)));
            // Until allLoaded is set, any LOADING entry makes this emit refresh and return without
            // setting the flag. Once none is LOADING, the flag is set and later emits skip the
            // scan. An empty list neither sets the flag nor scans.
            if (!model.allLoaded && !entries.isEmpty()) {
                check: {
                    if (!entries.isEmpty()) {
                        int size = entries.size();
                        Object entry;
                        do {
                            if (pendingIndex >= size) {
                                break check;
                            }
                            entry = entries.get(pendingIndex);
                            pendingIndex++;
                        } while (((TabItem) ((Pair) entry).first).status != loading);
                        model.refresh();
                        return Unit.INSTANCE;
                    }
                }
                model.allLoaded = true;
                int loadedCount = LoadMetrics.count;
            }
            model.refresh();
            return Unit.INSTANCE;
        }
        if (i == 10) {
            Pair pair = (Pair) obj;
            Iterable ids = (List) pair.first;
            RecordSource source = (RecordSource) pair.second;
            MutableStateFlow state = ((PresetsHolder) this.target).state;
            Object current;
            PresetsState presets;
            ArrayList list;
            do {
                current = state.getValue();
                presets = (PresetsState) current;
                // The list is rebuilt inside the retry loop, mapping each id through
                // PresetParser.fromId with the emitted source; the new state stores both the list
                // and the source.
                list = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(ids, 10));
                for (Number id : (Iterable<Number>) ids) {
                    list.add(PresetParser.fromId(id.longValue(), source));
                }
            } while (!state.compareAndSet(current,
                    PresetsState.copy(presets, null, false, list, source, false, null, null, null, null, false, null, null, 4083)));
            return Unit.INSTANCE;
        }
        if (i == 11) {
            float fFloatValue = ((Number) obj).floatValue();
            ((AnimationScaleObserver) this.target).scaleState.setFloatValue(fFloatValue);
            return Unit.INSTANCE;
        }
        if (i == 12) {
            Map profiles = (Map) obj;
            MutableStateFlow state = (MutableStateFlow) ((ProfilesModel) this.target).profilesState;
            Object current;
            ProfileListState listState;
            ArrayList list;
            do {
                current = state.getValue();
                listState = (ProfileListState) current;
                // Keeps the existing keys and their order. A profile is replaced when the emitted
                // map has that key; keys found only in the map are not added.
                Iterable entries = listState.entries;
                list = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(entries, 10));
                for (Pair entry : (Iterable<Pair>) entries) {
                    String key = (String) entry.first;
                    Profile profile = (Profile) entry.second;
                    Profile updated = (Profile) profiles.get(key);
                    if (updated != null) {
                        profile = updated;
                    }
                    list.add(new Pair(key, profile));
                }
            } while (!state.compareAndSet(current, ProfileListState.copy(listState, list, false, false, null, 14)));
            return Unit.INSTANCE;
        }
        if (i == 13) {
            EventPair pair = (EventPair) obj;
            Object result = Unit.INSTANCE;
            Event event = pair.event;
            int eventKind = event.kind;
            ContactListSync sync = (ContactListSync) this.target;
            // Only events whose kind matches and whose pubkey equals the current key are handled.
            // currentKey is read on every emit, so a key change applies at once.
            if (eventKind == sync.kind && Intrinsics.areEqual(event.pubkey, sync.keySource.currentKey())) {
                Object objHandleEvent = sync.handleEvent(pair.tipsEvent, continuation);
                if (objHandleEvent == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    result = objHandleEvent;
                }
            }
            return result;
        }
        if (i == 14) {
            EventFetcher fetcher = (EventFetcher) this.target;
            // Both collections are cleared while holding one lock, so code that takes the same
            // lock never sees just one of them cleared.
            synchronized (fetcher.lock) {
                fetcher.pending.clear();
                fetcher.seen.clear();
            }
            return Unit.INSTANCE;
        }
        if (i == 15) {
            ((NostrSearchClient) this.target).profileCache.update(((Map) obj).values());
            return Unit.INSTANCE;
        }
        if (i == 16) {
            ListenerRegistry registry = (ListenerRegistry) this.target;
            synchronized (registry.listeners) {
                registry.listeners.clear();
            }
            return Unit.INSTANCE;
        }
        if (i == 17) {
            Interaction interaction = (Interaction) obj;
            ActiveCounter counter = (ActiveCounter) this.target;
            // Press and Enter add one; Release, Cancel and Exit subtract one; other interactions
            // are ignored. For example, hover then press gives 2, and a release then leaves 1.
            if (!(interaction instanceof PressInteraction.Press) && !(interaction instanceof HoverInteraction.Enter)) {
                if (interaction instanceof PressInteraction.Release || interaction instanceof HoverInteraction.Exit || interaction instanceof PressInteraction.Cancel) {
                    counter.setCount(counter.getCount() - 1);
                }
            } else {
                counter.setCount(counter.getCount() + 1);
            }
            return Unit.INSTANCE;
        }
        if (i == 18) {
            List list = (List) obj;
            // The same retry pattern as kind 0, applied to the relay list state.
            MutableStateFlow state = ((RelayState3) this.target).state;
            Object value;
            do {
                value = state.getValue();
            } while (!state.compareAndSet(value, RelayListState.copy((RelayListState) value, list, null, 2)));
            return Unit.INSTANCE;
        }
        ((SessionHolder) this.target).pending.setValue(Boolean.FALSE);
        return Unit.INSTANCE;
    }
}
