/*
 * Coroutine body that runs one of twelve unrelated tasks, chosen by a variant byte and acting on a
 * target object. The tasks cover worker runs, journal cache upkeep, newer-note loads for feed and
 * profile views, clearing a cache directory, profile mapping, building a session from a Nostr
 * event, image decoding, hashtag paging, repository fetches, search resets and reading a value.
 * invoke asks create for a fresh instance carrying the same target and variant, then drives its
 * invokeSuspend with Unit. invokeSuspend switches on the variant and runs the matching body.
 */
package unnamed;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import com.melneno.tips.event.EventParser;
import rust.nostr.sdk.Event;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.functions.Function2;
import kotlin.collections.CollectionsKt;
import okio.Buffer;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class TaskContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
   // Selects which of the merged task bodies this instance runs.
   public final byte variant;
   /**
    * The object the chosen body acts on; its required type depends on variant. A mismatched pair
    * fails with ClassCastException in create or invokeSuspend.
    */
   public final Object target;

   public TaskContinuation(Object target, Continuation completion, byte variant) {
      // Arity 2 matches the scope-and-continuation call that invoke receives through Function2.
      super(2, completion);
      this.variant = variant;
      this.target = target;
   }

   @Override
   public final Continuation create(Object value, Continuation completion) {
      // Copies target and variant into a new instance and ignores the value argument. Any variant
      // outside 0 to 10 falls to the default branch and becomes 11.
      switch (variant) {
         case 0:
            return new TaskContinuation((Worker)target, (Continuation)completion, (byte)0);
         case 1:
            return new TaskContinuation((JournalCache)target, (Continuation)completion, (byte)1);
         case 2:
            return new TaskContinuation((FeedViewModel)target, (Continuation)completion, (byte)2);
         case 3:
            return new TaskContinuation((DiskCache)target, (Continuation)completion, (byte)3);
         case 4:
            return new TaskContinuation((ArrayList)target, (Continuation)completion, (byte)4);
         case 5:
            return new TaskContinuation((Event)target, (Continuation)completion, (byte)5);
         case 6:
            return new TaskContinuation((ImageRequest)target, (Continuation)completion, (byte)6);
         case 7:
            return new TaskContinuation((ProfileViewModel)target, (Continuation)completion, (byte)7);
         case 8:
            return new TaskContinuation((SearchRequest)target, (Continuation)completion, (byte)8);
         case 9:
            return new TaskContinuation((Repository)target, (Continuation)completion, (byte)9);
         case 10:
            return new TaskContinuation((SearchStateHolder)target, (Continuation)completion, (byte)10);
         default:
            return new TaskContinuation((ValueProvider2)target, (Continuation)completion, (byte)11);
      }
   }

   @Override
   public final Object invoke(Object coroutineScope, Object continuation) {
      // Every branch does the same thing: build a fresh instance for this call, then start it with
      // Unit as the initial result.
      switch (variant) {
         case 0:
            return ((TaskContinuation)this.create((CoroutineScope)coroutineScope, (Continuation)continuation)).invokeSuspend(Unit.INSTANCE);
         case 1:
            return ((TaskContinuation)this.create((CoroutineScope)coroutineScope, (Continuation)continuation)).invokeSuspend(Unit.INSTANCE);
         case 2:
            return ((TaskContinuation)this.create((CoroutineScope)coroutineScope, (Continuation)continuation)).invokeSuspend(Unit.INSTANCE);
         case 3:
            return ((TaskContinuation)this.create((CoroutineScope)coroutineScope, (Continuation)continuation)).invokeSuspend(Unit.INSTANCE);
         case 4:
            return ((TaskContinuation)this.create((CoroutineScope)coroutineScope, (Continuation)continuation)).invokeSuspend(Unit.INSTANCE);
         case 5:
            return ((TaskContinuation)this.create((CoroutineScope)coroutineScope, (Continuation)continuation)).invokeSuspend(Unit.INSTANCE);
         case 6:
            return ((TaskContinuation)this.create((CoroutineScope)coroutineScope, (Continuation)continuation)).invokeSuspend(Unit.INSTANCE);
         case 7:
            return ((TaskContinuation)this.create((CoroutineScope)coroutineScope, (Continuation)continuation)).invokeSuspend(Unit.INSTANCE);
         case 8:
            return ((TaskContinuation)this.create((CoroutineScope)coroutineScope, (Continuation)continuation)).invokeSuspend(Unit.INSTANCE);
         case 9:
            return ((TaskContinuation)this.create((CoroutineScope)coroutineScope, (Continuation)continuation)).invokeSuspend(Unit.INSTANCE);
         case 10:
            return ((TaskContinuation)this.create((CoroutineScope)coroutineScope, (Continuation)continuation)).invokeSuspend(Unit.INSTANCE);
         default:
            return ((TaskContinuation)this.create((CoroutineScope)coroutineScope, (Continuation)continuation)).invokeSuspend(Unit.INSTANCE);
      }
   }

   @Override
   public final Object invokeSuspend(Object result) {
      switch (variant) {
         case 0:
            // throwOnFailure rethrows when the resume value is a failure, so no body runs after a
            // failed start; every case begins this way.
            ResultKt.throwOnFailure(result);
            ((Worker)target).run();
            return Unit.INSTANCE;
         case 1:
            ResultKt.throwOnFailure(result);
            JournalCache jc = (JournalCache)target;
            // Trimming and rebuilding happen under the cache's lock, so they cannot interleave
            // with other work synchronized on that lock.
            synchronized (jc.lock) {
               // A cache that is not open, or is already closed, needs no upkeep.
               if (!jc.open || jc.closed) {
                  return Unit.INSTANCE;
               }
   
               try {
                  // A trim failure only sets a flag, and the rebuild check still runs afterwards.
                  jc.trimToSize();
               } catch (IOException e) {
                  jc.trimFailed = true;
               }
   
               try {
                  // The rebuild starts at 2000 operations: a count of 1999 skips it, 2000 triggers
                  // it.
                  if (jc.operationCount >= 2000) {
                     jc.rebuild();
                  }
               } catch (IOException e) {
                  jc.rebuildFailed = true;
                  // After a failed rebuild, the writer is swapped for one backed by an in-memory
                  // okio Buffer, so later writes through jc.writer land in memory.
                  jc.writer = new JournalWriter(new Buffer());
               }
   
               return Unit.INSTANCE;
            }
         case 2: {
            ResultKt.throwOnFailure(result);
            FeedViewModel fvm = (FeedViewModel)target;
            MutableStateFlow newer = fvm.state;
            FeedUiState cur = (FeedUiState)newer.getValue();
            boolean loadingNewer = cur.loadingNewer;
            List notes = cur.notes;
            // Nothing happens while a newer-notes load is already running, or when there is no
            // note to anchor on.
            if (!loadingNewer && !notes.isEmpty()) {
               // The creation time of the first note becomes the lower bound handed to the loader.
               long since = ((NoteUi)CollectionsKt.first(notes)).note.createdAt;
               Object prev;
               // The compare-and-set is retried against the latest value until it succeeds, so an
               // update made concurrently by another writer is not overwritten.
               while (!newer.compareAndSet(prev = newer.getValue(), FeedUiState.copy((FeedUiState)prev, null, null, null, null, null, null, false, false, true, null, 767))) {
               }
               // The load is launched in the view model's scope, so this body returns without
               // waiting for it.
               BuildersKt.launch(fvm.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new NewerNotesLoader(fvm, since, null));
            }
            return Unit.INSTANCE;
         }
         case 3: {
            ResultKt.throwOnFailure(result);
            DiskCache cache = (DiskCache)target;
            synchronized (cache.memoryCache) {
               File[] files = cache.directory.listFiles();
               // File.listFiles returns null when the directory is missing or cannot be read. That
               // case returns null rather than Unit, so it differs from a successful clear.
               if (files != null) {
                  for (File file : files) {
                     // The result of delete is ignored, so a file that cannot be removed stays
                     // behind without error.
                     file.delete();
                  }
                  return Unit.INSTANCE;
               } else {
                  return null;
               }
            }
         }
         case 4:
            ResultKt.throwOnFailure(result);
            // The mapped profiles are the coroutine's result.
            return ProfileMapper.map((ArrayList)target);
         case 5: {
            ResultKt.throwOnFailure(result);
            Event nostrEvent = (Event)target;
            // The Nostr event is turned into JSON and parsed again so its tags can be queried by
            // name.
            com.melneno.tips.event.Event evt = EventParser.parse(nostrEvent.asJson());
            // The empty session is returned whenever any check below fails.
            Session22 session = SessionDefaults.empty;
            // Only kind 10037 events are considered, and they need an address tag plus a watcher
            // tag with at least three entries.
            if (evt.kind == 10037) {
               String address = evt.tagValue("address");
               if (address != null) {
                  List watcherTag = evt.tagValues("watcher");
                  if (watcherTag != null && watcherTag.size() >= 3) {
                     Watcher watcher;
                     // A numeric second entry means a number followed by keys. Otherwise the tag
                     // reads as a key followed by a number.
                     if (NumberStrings.isNumeric((String)watcherTag.get(1))) {
                        // Several keys follow the number; between one and four are accepted.
                        List keys = CollectionsKt.drop(watcherTag, 2);
                        int keyCount = keys.size();
                        // Example: a watcher tag of size 3 leaves one key and passes, while size 7
                        // leaves five keys and is rejected.
                        if (1 > keyCount || keyCount >= 5) {
                           return session;
                        }
                        String number = (String)watcherTag.get(1);
                        ArrayList parsedKeys = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(keys, 10));
                        for (String key : (List<String>)keys) {
                           String parsed = WatcherKeys.parse(key);
                           // One unparseable key rejects the whole tag instead of being skipped.
                           if (parsed == null) {
                              return session;
                           }
                           parsedKeys.add(parsed);
                        }
                        watcher = new MultiKeyWatcher(number, parsedKeys);
                     } else {
                        // In the key-first form the second entry must decode and the third must be
                        // numeric; any entries after the third are ignored.
                        String key = Session22Companion.decodeKey((String)watcherTag.get(1));
                        if (key == null) {
                           return session;
                        }
                        String number = (String)watcherTag.get(2);
                        if (!NumberStrings.isNumeric(number)) {
                           return session;
                        }
                        watcher = new SingleKeyWatcher(key, number);
                     }
                     String networkName = evt.tagValue("network");
                     if (networkName != null) {
                        Network network = null;
                        // Only the exact names mainnet and stagenet are recognised; any other name
                        // keeps the empty session.
                        if (networkName.equals("mainnet")) {
                           network = Network.MAINNET;
                        } else if (networkName.equals("stagenet")) {
                           network = Network.STAGENET;
                        }
                        if (network != null) {
                           Address parsedAddress;
                           try {
                              // An address that fails to parse yields the empty session instead of
                              // propagating AddressException.
                              parsedAddress = AddressParser.parse(address);
                           } catch (AddressException e) {
                              return session;
                           }
                           // The parsed address must belong to the declared network. Amounts are
                           // hidden only when the amounts tag is exactly "hidden".
                           if (parsedAddress.network == network) {
                              session = new ConfiguredSession(parsedAddress, watcher, Intrinsics.areEqual(evt.tagValue("amounts"), "hidden"));
                           }
                        }
                     }
                  }
               }
            }
            return session;
         }
         case 6: {
            ResultKt.throwOnFailure(result);
            ImageRequest req = (ImageRequest)target;
            // The decoded image is stored on the request and also returned.
            return req.decoded = ImageDecoding.decode(req.source, req.options);
         }
         case 7: {
            ResultKt.throwOnFailure(result);
            // Works like the feed case, but for the selected tab; a tab already marked exhausted
            // is also skipped.
            ProfileNotesFeed notes = ((ProfileViewModel)target).feed;
            MutableStateFlow state = notes.state;
            NotesTabState cur = (NotesTabState)state.getValue();
            NoteKind tab = cur.selectedTab;
            List list = cur.notesFor(tab);
            if (!cur.loadingNewer && list != null && !list.isEmpty() && !cur.exhaustedTabs.contains(tab)) {
               long since = ((NoteUi)CollectionsKt.first(list)).note.createdAt;
               Object prev;
               while (!state.compareAndSet(prev = state.getValue(), NotesTabState.copy((NotesTabState)prev, null, null, null, null, null, false, false, false, false, null, null, null, null, true, null, false, 229375))) {
               }
               // The tab and anchor time are captured before launch, so switching tabs afterwards
               // does not change what this load fetches.
               BuildersKt.launch(notes.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new TabLoader(notes, tab, since, null));
            }
            return Unit.INSTANCE;
         }
         case 8: {
            ResultKt.throwOnFailure(result);
            SearchViewModel viewmodel = ((SearchRequest)target).viewModel;
            MutableStateFlow searchState = viewmodel.state;
            SearchState current = (SearchState)searchState.getValue();
            String q = current.query;
            // Paging applies only to hashtag searches that have a query and existing results, and
            // only when neither a search nor a page load is running.
            if (q != null && current.type == SearchType.HASHTAG && !current.loading && !current.loadingMore && !current.results.isEmpty()) {
               Object prev;
               while (!searchState.compareAndSet(prev = searchState.getValue(), SearchState.copy((SearchState)prev, null, null, null, null, null, false, true, null, false, false, null, null, 4031))) {
               }
               // The new job replaces searchJob. The loader receives the query and the snapshot
               // read before the state update.
               viewmodel.searchJob = BuildersKt.launch(viewmodel.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SuspendLambdaContinuation(viewmodel, q, current, null, (byte)18));
            }
            return Unit.INSTANCE;
         }
         case 9:
            ResultKt.throwOnFailure(result);
            // Whatever fetch returns becomes the coroutine's result.
            return ((Repository)target).fetch();
         case 10:
            ResultKt.throwOnFailure(result);
            ((SearchStateHolder)target).reset();
            return Unit.INSTANCE;
         default:
            ResultKt.throwOnFailure(result);
            ((ValueProvider2)target).getValue();
            return Unit.INSTANCE;
      }
   }
}
