/*
 * Reacts to values emitted by many different flows, choosing the reaction by the kind byte given
 * at construction and casting target to the object that branch works on. Most branches either
 * write the emitted value into a StateFlowImpl through a compareAndSet retry loop, or clear or
 * update shared collections inside the target's own lock. Branches that call suspending work pass
 * the continuation through and return COROUTINE_SUSPENDED when that work suspends. Branch 8 ends
 * collection on purpose by throwing. A target of the wrong type fails with ClassCastException the
 * first time a value arrives.
 */
package unnamed;

import android.app.ActivityOptions;
import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.view.inputmethod.CursorAnchorInfo;

import com.melneno.app.MainActivity;
import com.melneno.app.MelnenoApp;
import com.melneno.nostr.model.Profile;
import com.melneno.tips.event.Event;

import java.io.File;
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
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.flow.FlowCollector;
import kotlin.Pair;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.collections.MapsKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import androidx.compose.runtime.MutableState;
import kotlin.Triple;
import kotlinx.coroutines.flow.internal.AbortFlowException;
import kotlin.jvm.internal.Ref.ObjectRef;
import androidx.compose.foundation.interaction.FocusInteraction;
import androidx.compose.foundation.interaction.Interaction;
import androidx.compose.foundation.interaction.PressInteraction;
import kotlin.collections.EmptyList;
import kotlinx.coroutines.JobKt;
import kotlinx.coroutines.BuildersKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;

/** Flow collector whose reaction to each emitted value is selected by {@link #kind}. */
public final class StateActionFunction implements FlowCollector {
   /**
    * Picks the branch in emit; any value above 23 falls to the default branch, which handles a
    * TranslationManager.
    */
   public final byte kind;
   /**
    * Holder of the state the chosen branch changes; its runtime type must match what that branch
    * casts to.
    */
   public final Object target;


   public StateActionFunction(Object target, byte kind) {
      this.kind = kind;
      this.target = target;
   }

   /**
    * Used by branch 20; the emitted Unit is ignored, and the entries are cleared while holding
    * that same map's monitor so other code locking it never sees a half-cleared map.
    */
   private final Object clearEntries(Continuation cu, Object o) {
      Unit unit = (Unit)o;
      RelayDirectory p = (RelayDirectory)this.target;
      synchronized(p.entries) {
         p.entries.clear();
         return Unit.INSTANCE;
      }
   }

   @Override
   public final Object emit(Object o, Continuation cu) {
      switch(this.kind) {
         case 0: {
            List list = (List)o;
            MutableStateFlow state = ((ProfileHandler)this.target).state;

            Object value;
            // Reads the latest value on every attempt and retries if another writer changed it in
            // between, so a concurrent update is never overwritten by a stale copy.
            do {
               value = state.getValue();
            } while(!state.compareAndSet(value, ProfileHandlerState.copy((ProfileHandlerState)value, list, null, 2)));

            return Unit.INSTANCE;
         }
         case 1: {
            Unit unit = (Unit)o;
            InputMethodHelper handler = (InputMethodHelper)this.target;
            // Stylus handwriting is only requested on API level 34 and above; on older devices the
            // event is ignored.
            if (Build.VERSION.SDK_INT >= 34) {
               handler.requireInputMethodManager().startStylusHandwriting((View)handler.view);
            }

            return Unit.INSTANCE;
         }
         case 2: {
            Unit unit = (Unit)o;
            ((InputMethodHelper)this.target).restartInput();
            return Unit.INSTANCE;
         }
         case 3: {
            Signer signer = (Signer)o;
            Store store = (Store)this.target;
            // The signer is published and the batch is checked under one lock, so a batch cannot
            // be replaced between the comparison and the cancellation.
            synchronized(store.lock) {
               store.signerFlow.setValue(signer);
               BatchTranslator batch = store.batch;
               // A batch is dropped only when it was made for a different signer and its job is
               // still active; a finished job keeps its batch.
               if (batch != null && !batch.signer.equals(signer)) {
                  Job job = store.job;
                  if (job != null && job.isActive()) {
                     Job running = store.job;
                     if (running != null) {
                        running.cancel(null);
                     }

                     store.job = null;
                     store.batch = null;
                     MutableStateFlow state = store.state;
                     String text = store.text;
                     // With remembered text the state falls back to showing that text; with none
                     // it becomes an empty state.
                     StoreState next = text != null ? new StoreState(new TextWrapper(text), 30) : new StoreState((TextWrapper)null, 31);
                     state.updateState(null, next);
                  }
               }
            }

            return Unit.INSTANCE;
         }
         case 4: {
            ((Boolean)o).getClass();
            ChatSender sender = ((ChatHolder)this.target).sender;
            int size = ((ChatState)sender.state.getValue()).messages.size();
            MutableStateFlow limitFlow = sender.visibleLimit;

            Object current;
            int limit;
            do {
               current = limitFlow.getValue();
               limit = ((Number)current).intValue();
               // Show another page once every loaded message fits in the current limit.
               if (size >= limit) {
                  // Example: 100 loaded messages with a limit of 100 raises the limit to 200,
                  // while 80 messages leave it at 100.
                  limit += 100;
               }
            } while(!limitFlow.compareAndSet(current, limit));

            return Unit.INSTANCE;
         }
         case 5: {
            Collection items = (List)o;
            // An empty list never reaches the callback, so it only runs when there are items to
            // deliver.
            if (!items.isEmpty()) {
               ((Function1)((MutableState)this.target).getValue()).invoke(items);
            }

            return Unit.INSTANCE;
         }
         case 6: {
            CursorAnchorInfo info = (CursorAnchorInfo)o;
            InputMethodHelper helper = ((InputSession)this.target).inputMethod;
            helper.getInputMethodManager().updateCursorAnchorInfo((View)helper.view, info);
            return Unit.INSTANCE;
         }
         case 7: {
            Unit unit = (Unit)o;
            Object result = Unit.INSTANCE;
            RefreshCoordinator coordinator = (RefreshCoordinator)this.target;
            // A refresh already in progress is not started again; the event is then consumed with
            // Unit.
            if (coordinator.loadState.getCurrent() instanceof LoadingState) {
               return result;
            }

            // The forced refresh may suspend; returning its COROUTINE_SUSPENDED marker lets the
            // collector wait for it to finish.
            o = coordinator.refresh(true, cu);
            if (o == CoroutineSingletons.COROUTINE_SUSPENDED) {
               result = o;
            }

            return result;
         }
         case 8:
            // Keeps the first value and stops the collection.
            ((ObjectRef)this.target).element = o;
            // AbortFlowException carries this collector, so the code that started collection can
            // tell this intended stop apart from a real failure.
            throw new AbortFlowException(this);
         case 9: {
            LoadState loading = LoadState.LOADING;
            Triple event = (Triple)o;
            List addresses = (List)event.getFirst();
            Iterable ownFeeds = (List)event.getSecond();
            Map feedsByKey = (Map)event.getThird();
            ListFeedModel model = (ListFeedModel)this.target;
            CoroutineScope scope = model.scope;
            String ownPubkey = model.ownPubkey;
            MutableStateFlow state = model.state;
            HashMap loadingJobs = model.loadingJobs;
            // The change listener is only launched when the address list differs from the last
            // one, so repeated emissions of the same list start nothing.
            if (!Intrinsics.areEqual(addresses, model.lastAddresses)) {
               model.lastAddresses = addresses;
               ListChangeListener listener = model.changeListener;
               if (listener != null) {
                  LambdaTask task = new LambdaTask(listener, addresses, null, (byte)24);
                  BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, task);
               }
            }

            ArrayList entries = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(addresses, 10));
            for (ListAddress address : (List<ListAddress>)addresses) {
               String key = address.toString();
               String author = address.author;
               FeedRequest ownFeed;
               // For addresses written by the own account, the feed is taken from the own feed
               // list by matching address, and the first match wins.
               if (Intrinsics.areEqual(author, ownPubkey) && ownFeeds != null) {
                  Iterator iterator = ownFeeds.iterator();
                  while (true) {
                     Object candidate;
                     if (iterator.hasNext()) {
                        candidate = iterator.next();
                        if (!((FeedRequest)candidate).address.equals(address)) {
                           continue;
                        }
                     } else {
                        candidate = null;
                     }
                     ownFeed = (FeedRequest)candidate;
                     break;
                  }
               } else {
                  ownFeed = null;
               }

               Pair resolved;
               // If the own feeds are not known yet, the tab shows as loading rather than
               // unavailable.
               if (Intrinsics.areEqual(author, ownPubkey) && ownFeeds == null) {
                  resolved = new Pair(null, loading);
               } else if (ownFeed != null) {
                  LoadState ownState = ListFeedModel.stateOf(ownFeed);
                  resolved = new Pair(ownFeed, ownState);
               } else if (!feedsByKey.containsKey(key)) {
                  String requestKey = address.toString();
                  // The requested set makes sure each missing list is fetched at most once, even
                  // when later emissions still lack it.
                  if (model.requested.add(requestKey)) {
                     LoadListTask task = new LoadListTask(model, requestKey, address, null, (byte)11);
                     BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, task);
                  }
                  resolved = new Pair(null, loading);
               } else {
                  FeedRequest known = (FeedRequest)feedsByKey.get(key);
                  // A key that is present but maps to null means the lookup finished without a
                  // feed, so the tab shows as unavailable.
                  LoadState knownState = known != null ? ListFeedModel.stateOf(known) : LoadState.UNAVAILABLE;
                  resolved = new Pair(known, knownState);
               }

               FeedRequest feed = (FeedRequest)resolved.first;
               LoadState feedState = (LoadState)resolved.second;
               String title = feed != null ? feed.title : null;
               // A feed with no title, or no feed at all, gives the tab an empty title.
               ListTab tab = new ListTab(address, title == null ? "" : title, feedState);
               entries.add(new Pair(tab, feed));
            }

            ArrayList loaded = new ArrayList<>();
            int entryCount = entries.size();
            int i = 0;
            while (i < entryCount) {
               Pair entry = (Pair)entries.get(i);
               i++;
               ListTab tab = (ListTab)entry.first;
               FeedRequest feed = (FeedRequest)entry.second;
               Pair keyed;
               if (feed != null) {
                  keyed = new Pair(tab.address.toString(), feed);
               } else {
                  keyed = null;
               }

               if (keyed != null) {
                  loaded.add(keyed);
               }
            }

            // Only entries that resolved to a feed go into this map, keyed by the address string.
            model.feeds = MapsKt.toMap(loaded);
            Set keys = loadingJobs.keySet();
            // The keys are copied to a list first because the loop removes entries from
            // loadingJobs while walking them.
            for (String key : (List<String>)CollectionsKt.toList((Iterable)keys)) {
               FeedRequest feed = (FeedRequest)model.feeds.get(key);
               if (feed == null || ListFeedModel.stateOf(feed) != LoadState.READY) {
                  feed = null;
               }

               // A running sync job is kept only when its feed is ready and its member set still
               // equals the job's members; anything else cancels it.
               if (feed != null && CollectionsKt.toSet(feed.members).equals(((SyncGroup)MapUtils.getValue(key, loadingJobs)).members)) {
                  continue;
               }

               SyncGroup group = (SyncGroup)loadingJobs.remove(key);
               if (group != null) {
                  JobKt.cancel(group.job, null);
               }

               Object current;
               ListFeedState feedState;
               do {
                  current = state.getValue();
                  feedState = (ListFeedState)current;
               } while(!state.compareAndSet(current, ListFeedState.copy(feedState, null, 0, MapUtils.minus(key, feedState.loadedFeeds), null, 11)));
            }

            ListFeedState currentState = (ListFeedState)state.getValue();
            List homeTabs = CollectionsKt.listOf(HomeTab.INSTANCE);
            ArrayList listTabs = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(entries, 10));
            int tabEntryCount = entries.size();
            int j = 0;
            while (j < tabEntryCount) {
               Object entry = entries.get(j);
               j++;
               listTabs.add((ListTab)((Pair)entry).first);
            }

            ArrayList allTabs = CollectionsKt.plus(homeTabs, listTabs);
            int tabCount = allTabs.size();
            int selected = 0;
            int k = 0;
            // Looks for the previously selected tab by key among the home tab followed by the list
            // tabs; selected ends at -1 when no key matches.
            while (true) {
               if (k >= tabCount) {
                  selected = -1;
                  break;
               }

               Object tab = allTabs.get(k);
               k++;
               if (((Tab)tab).getKey().equals(currentState.getSelectedTab().getKey())) {
                  break;
               }

               selected++;
            }

            Integer found = selected;
            if (selected < 0) {
               found = null;
            }

            int index;
            if (found != null) {
               index = found;
            } else {
               // A selected tab that disappeared falls back to index 0, the home tab.
               index = 0;
            }

            // Falling back from a non-home tab to index 0 asks the tab UI to reset, while a home
            // tab that stays selected does not.
            if (index == 0 && !(currentState.getSelectedTab() instanceof HomeTab)) {
               model.tabState.setResetRequested(true);
            }

            Object previous;
            ListFeedState previousState;
            do {
               previous = state.getValue();
               previousState = (ListFeedState)previous;
            } while(!state.compareAndSet(previous, ListFeedState.copy(previousState, allTabs, index, null, null, 12)));

            // Example: tab states READY and LOADING return early without setting the flag; once
            // both are READY the flag is set and stays set.
            if (!model.initialLoadDone && !entries.isEmpty()) {
               // The initial load counts as done only once no tab is still loading.
               pending: {
                  if (!entries.isEmpty()) {
                     int total = entries.size();
                     int m = 0;
                     Object entry;
                     do {
                        if (m >= total) {
                           break pending;
                        }
                        entry = entries.get(m);
                        m++;
                     } while(((ListTab)((Pair)entry).first).state != loading);

                     model.onUpdated();
                     return Unit.INSTANCE;
                  }
               }

               model.initialLoadDone = true;
               int count = FeedLoadTracker.count;
            }

            model.onUpdated();
            return Unit.INSTANCE;
         }
         case 10: {
            String lang = (String)o;
            MainActivity.Companion.getClass();
            MainActivity.nameState.setValue(lang);
            MainActivity main = (MainActivity)this.target;
            // The current activity is replaced by a fresh MainActivity instance that reads the new
            // value from nameState.
            Intent intent = (new Intent(main, MainActivity.class)).addFlags(268468224);
            // A custom animation with no resources, together with the pending-transition calls
            // below, makes the restart show no animation.
            main.startActivity(intent, ActivityOptions.makeCustomAnimation(main, 0, 0).toBundle());
            main.finish();
            if (Build.VERSION.SDK_INT >= 34) {
               TransitionCompat.disableTransition(main);
            } else {
               main.overridePendingTransition(0, 0);
            }

            return Unit.INSTANCE;
         }
         case 11: {
            Pair event = (Pair)o;
            Iterable amounts = (List)event.first;
            TipDetails details = (TipDetails)event.second;
            ArrayList suggestions = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(amounts, 10));

            // Each amount is formatted with the same details, keeping the order of the input list.
            for (Number amount : (Iterable<Number>)amounts) {
               suggestions.add(AmountFormatter.format(amount.longValue(), details));
            }

            MutableStateFlow state = ((ViewKeyPublisher)this.target).state;

            Object value;
            do {
               value = state.getValue();
            } while(!state.compareAndSet(value, MoneroSettingsState.copy((MoneroSettingsState)value, null, false, suggestions, details, false, null, null, null, null, null, false, null, null, suggestions, 8179)));

            return Unit.INSTANCE;
         }
         case 12: {
            String tag = (String)o;
            ((MelnenoApp)this.target).pendingTag = tag;
            LazyRef mediaHttp = ((MelnenoApp)this.target).mediaHttp;
            // Reading mediaHttp before it is set fails through throwUninitialized; the throw after
            // it only ends the branch for the compiler.
            if (mediaHttp == null) {
               ComposeUtils.throwUninitialized("mediaHttp");
               throw null;
            }

            ((MediaHttpClient)mediaHttp.get()).tag = tag;
            return Unit.INSTANCE;
         }
         case 13: {
            PickerCallback trail = (PickerCallback)o;
            MutableStateFlow latest = PictureListUtils.latest;
            FileCallback key = new FileCallback((File)this.target, (byte)0);
            MutableStateFlow pending = PictureListUtils.latest;
            Object current;
            PickerCallback previous;
            do {
               current = pending.getValue();
               previous = (PickerCallback)current;
            } while(!pending.compareAndSet(current, null));

            if (previous != null) {
               PictureListUtils.notifyAll(previous, key);
            }

            MutableStateFlow completed = PictureListUtils.completed;
            Boolean value = Boolean.TRUE;
            // Completion is flagged after notifying, so observers of completed see it only after
            // the callback has run.
            completed.updateState(null, value);
            return Unit.INSTANCE;
         }
         case 14: {
            float v = ((Number)o).floatValue();
            ((ProgressModel)this.target).progress.setFloatValue(v);
            return Unit.INSTANCE;
         }
         case 15: {
            Map user = (Map)o;
            MutableStateFlow state = (MutableStateFlow)((SearchCoordinator)this.target).stateFlow;

            Object current;
            SearchState search;
            ArrayList profiles;
            ArrayList results;
            // Both lists are rebuilt inside the loop, so a retry works on the newest search state
            // instead of reusing lists built from an old one.
            do {
               current = state.getValue();
               search = (SearchState)current;
               Iterable entries = search.profiles;
               profiles = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(entries, 10));

               for (Pair entry : (Iterable<Pair>)entries) {
                  String pubkey = (String)entry.first;
                  Profile profile = (Profile)entry.second;
                  // Entries with no fresh profile in the map keep their current profile.
                  Profile replacement = (Profile)user.get(pubkey);
                  if (replacement != null) {
                     profile = replacement;
                  }

                  profiles.add(new Pair(pubkey, profile));
               }

               Iterable found = search.results;
               results = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(found, 10));

               for (SearchResult result : (Iterable<SearchResult>)found) {
                  Profile relatedProfile = (Profile)user.get(result.pubkey);
                  if (relatedProfile != null) {
                     // Only the display name of a matching result is replaced from the fresh
                     // profile.
                     result = SearchResult.copy(result, null, null, relatedProfile.displayName, 7);
                  }

                  results.add(result);
               }
            } while(!state.compareAndSet(current, SearchState.copy(search, profiles, results, false, false, null, 28)));

            return Unit.INSTANCE;
         }
         case 16: {
            Unit unit = (Unit)o;
            RelayEventCache cache = (RelayEventCache)this.target;
            // The two maps are cleared together under one lock, so no reader sees one cleared and
            // the other not.
            synchronized(cache.lock) {
               cache.missedAt.clear();
               cache.negativeKeys.clear();
               return Unit.INSTANCE;
            }
         }
         case 17: {
            EventWrapper wrapper = (EventWrapper)o;
            Object result = Unit.INSTANCE;
            Event event = wrapper.event;
            int kind = event.kind;
            RelayPool pool = (RelayPool)this.target;
            // Only events of the pool's kind and written by the current account are handled; all
            // others are dropped with Unit.
            if (kind == pool.kind && Intrinsics.areEqual(event.pubkey, pool.account.getPubkey())) {
               o = pool.handleEvent(wrapper.source, cu);
               if (o == CoroutineSingletons.COROUTINE_SUSPENDED) {
                  result = o;
               }

               return result;
            }

            return result;
         }
         case 18: {
            Unit unit = (Unit)o;
            RelayEventFetcher2 fetcher = (RelayEventFetcher2)this.target;
            synchronized(fetcher.lock) {
               // Both maps are cleared under the fetcher's lock, in the same way as branch 16.
               fetcher.timestamps.clear();
               fetcher.pendingRequests.clear();
               return Unit.INSTANCE;
            }
         }
         case 19: {
            Map results = (Map)o;
            ((NostrHashtagSearch)this.target).store.addAll(results.values());
            return Unit.INSTANCE;
         }
         case 20:
            return this.clearEntries(cu, o);
         case 21: {
            Interaction interaction = (Interaction)o;
            IntCounter counter = (IntCounter)this.target;
            // Counts interactions still in progress: press or focus starts add one, press ends,
            // focus ends and press cancels subtract one, and other interaction types change
            // nothing. Example: press start, focus start, then press end leaves 1.
            if (!(interaction instanceof PressInteraction.Press) && !(interaction instanceof FocusInteraction.Focus)) {
               if (interaction instanceof PressInteraction.Release || interaction instanceof FocusInteraction.Unfocus || interaction instanceof PressInteraction.Cancel) {
                  counter.setCount(counter.getCount() - 1);
               }
            } else {
               counter.setCount(counter.getCount() + 1);
            }

            return Unit.INSTANCE;
         }
         case 22: {
            List relays = (List)o;
            MutableStateFlow state = ((RelayList2)this.target).state;

            Object value;
            do {
               value = state.getValue();
            } while(!state.compareAndSet(value, RelayListState.copy((RelayListState)value, relays, null, 2)));

            return Unit.INSTANCE;
         }
         case 23: {
            String text = (String)o;
            ((LoadingModel)this.target).isLoading.setValue(false);
            return Unit.INSTANCE;
         }
         default: {
            Signer provider = (Signer)o;
            TranslationManager manager = (TranslationManager)this.target;
            Iterable pending;
            // The provider and each entry's status are changed under one lock, so other code
            // locking manager.lock never sees the new provider alongside old statuses.
            synchronized(manager.lock) {
               manager.provider = provider;
               Collection entries = manager.entries.values();

               for (TranslationEntry entry : (Collection<TranslationEntry>)entries) {
                  // With no provider every entry shows NoProvider; otherwise each shows its last
                  // remembered status again.
                  entry.status.setValue(manager.provider == null ? NoProvider.INSTANCE : entry.lastStatus);
               }

               if (provider == null) {
                  // Without a provider nothing is restarted.
                  pending = EmptyList.INSTANCE;
               } else {
                  Collection values = manager.entries.values();
                  ArrayList unfinished = new ArrayList<>();
                  for (Object item : (Iterable)values) {
                     TranslationEntry entry = (TranslationEntry)item;
                     // Entries that have a request and are not finished are collected to be
                     // started again with the new provider.
                     if (entry.request != null && !entry.finished) {
                        unfinished.add(item);
                     }
                  }
                  pending = unfinished;
               }
            }

            ((TranslationManager)this.target).errorState.setValue(provider);
            TranslationManager owner = (TranslationManager)this.target;
            // Jobs are started after the lock is released, so startJob never runs while
            // manager.lock is held.
            for (TranslationEntry entry : (Iterable<TranslationEntry>)pending) {
               owner.startJob(entry);
            }

            return Unit.INSTANCE;
         }
      }
   }
}
