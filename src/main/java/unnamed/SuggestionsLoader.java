/*
 * Combine step that turns the latest topic entries, known ids, followed ids, cached profiles and a
 * cache flag into a SuggestionsUiState for SuggestionsViewModel. For each topic it drops the
 * user's own pubkey and followed pubkeys, and picks up to three anchor profiles. It stores these
 * picks in the view model's anchors map, so later runs keep the same picks while they stay
 * eligible. Anchor pubkeys not yet in requestedIds go to a PresetPrompt coroutine launched on the
 * view model's scope.
 */
package unnamed;

import com.melneno.nostr.model.Profile;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import kotlin.jvm.internal.Intrinsics;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.ResultKt;
import kotlin.collections.EmptyList;
import kotlin.coroutines.Continuation;
import kotlin.collections.EmptySet;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function6;

public final class SuggestionsLoader extends SuspendLambda implements Function6<Object, Object, Object, Object, Object, Object, Object> {
  public List entries;
  public Set knownIds;
  public Set followedIds;
  public Map profilesById;
  public boolean fromCache;
  public final SuggestionsViewModel viewModel;

  public SuggestionsLoader(SuggestionsViewModel viewModel, Continuation continuation) {
    super(6, continuation);
    this.viewModel = viewModel;
  }

  /** One run over the five inputs (the flows' latest values), as the flows' combine calls it. */
  @Override
  public final Object invoke(Object entries, Object knownIds, Object followedIds, Object profilesById, Object fromCache, Object completion) {
    // Each call gets a new instance holding that emission's inputs; the instance that receives
    // invoke keeps its own fields unset.
    SuggestionsLoader run = new SuggestionsLoader(this.viewModel, (Continuation) completion);
    run.entries = (List) entries;
    run.knownIds = (Set) knownIds;
    run.followedIds = (Set) followedIds;
    run.profilesById = (Map) profilesById;
    run.fromCache = (Boolean) fromCache;
    return run.invokeSuspend(kotlin.Unit.INSTANCE);
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    List entries = (List) this.entries;
    Set<String> set = (Set) this.knownIds;
    Set followed = (Set) this.followedIds;
    Map profilesById = (Map) this.profilesById;
    boolean fromCache = this.fromCache;
    ResultKt.throwOnFailure(obj);
    // A null known-id set is replaced by EmptySet.INSTANCE, so the contains checks below never run on null.
    Set knownIds = set == null ? EmptySet.INSTANCE : set;
    SuggestionsViewModel viewModel = this.viewModel;
    HashMap anchors = viewModel.anchors;
    if (entries == null) {
      // With no entries yet, the status is pending when fromCache is true and empty otherwise, and
      // there are no sections.
      return new SuggestionsUiState(fromCache ? StatusPending.INSTANCE : StatusEmpty.INSTANCE, null, 6);
    } else {
      List<Coordinate> list = entries;
      int sectionCapacity = CollectionsKt.collectionSizeOrDefault(list, 10);
      ArrayList sections = new ArrayList(sectionCapacity);
      for (Coordinate coordinate : list) {
        Iterable<String> candidates = coordinate.candidates;
        SuggestionTopic topic = coordinate.topic;
        String title = coordinate.title;
        ArrayList<String> filtered = new ArrayList();
        for (String pubkey : candidates) {
          // Drops the user's own pubkey and every followed pubkey.
          if (!Intrinsics.areEqual(pubkey, viewModel.selfPubkey) && !followed.contains(pubkey)) {
            filtered.add(pubkey);
          }
        }
        // distinct keeps the first occurrence of each pubkey, in order.
        List<String> eligible = CollectionsKt.distinct(filtered);
        ArrayList<String> notFollowed = new ArrayList();
        for (String pubkey2 : eligible) {
          // Keeps the eligible ids that are not in knownIds.
          if (!knownIds.contains(pubkey2)) {
            notFollowed.add(pubkey2);
          }
        }
        List cachedAnchors = (List) anchors.get(topic);
        if (cachedAnchors == null) {
          cachedAnchors = EmptyList.INSTANCE;
        }
        List<String> cachedList = cachedAnchors;
        ArrayList<String> stillOffered = new ArrayList();
        for (String pubkey3 : cachedList) {
          // Earlier anchors survive only while still eligible, and keep their earlier order.
          if (eligible.contains(pubkey3)) {
            stillOffered.add(pubkey3);
          }
        }
        ArrayList<String> newCandidates = new ArrayList();
        for (String pubkey4 : notFollowed) {
          if (!stillOffered.contains(pubkey4)) {
            newCandidates.add(pubkey4);
          }
        }
        // Surviving anchors come first, so earlier picks stay at the top.
        List pool = CollectionsKt.plus(stillOffered, newCandidates);
        List visible = CollectionsKt.take(pool, 3);
        // Example: stillOffered [a] and newCandidates [b, c, d] give pool [a, b, c, d] and anchors
        // [a, b, c]. If the pool is empty, the first three eligible ids are used instead, so a
        // topic whose eligible ids are all known still shows them.
        List anchorIds = visible.isEmpty() ? CollectionsKt.take(eligible, 3) : visible;
        // Overwrites the topic's entry, and the next run starts from these anchors.
        anchors.put(topic, anchorIds);
        int profileCapacity = CollectionsKt.collectionSizeOrDefault(anchorIds, 10);
        ArrayList anchorProfiles = new ArrayList(profileCapacity);
        Iterator iterator = anchorIds.iterator();
        while (iterator.hasNext()) {
          String pubkey5 = (String) iterator.next();
          Profile profile = (Profile) profilesById.get(pubkey5);
          // A pubkey with no cached profile gets one built from the pubkey alone, so every anchor
          // yields a profile.
          if (profile == null) {
            Profile.Companion.getClass();
            profile = Profile.Companion.fromPubkey(pubkey5);
          }
          // The flag records whether this anchor is in knownIds.
          anchorProfiles.add(new SuggestedProfile(profile, knownIds.contains(pubkey5)));
        }
        // The last argument is true when every eligible id is already in knownIds.
        sections.add(new SuggestionSection(topic, title, anchorProfiles, notFollowed.isEmpty()));
      }
      ArrayList<String> allIds = new ArrayList();
      Iterator sectionIterator = sections.iterator();
      while (sectionIterator.hasNext()) {
        ArrayList profiles = ((SuggestionSection) sectionIterator.next()).profiles;
        ArrayList ids = new ArrayList(CollectionsKt.collectionSizeOrDefault(profiles, 10));
        for (Object item : profiles) {
          ids.add(((SuggestedProfile) item).profile.pubkey);
        }
        CollectionsKt.addAll(allIds, ids);
      }
      ArrayList freshKeys = new ArrayList();
      for (String pubkey6 : allIds) {
        // add returns false for ids already present, so each pubkey is passed to a launch at most
        // once while requestedIds holds it.
        if (viewModel.requestedIds.add(pubkey6)) {
          freshKeys.add(pubkey6);
        }
      }
      // No coroutine is launched when every anchor was already requested.
      if (!freshKeys.isEmpty()) {
        BuildersKt.launch(viewModel.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new PresetPrompt(viewModel, freshKeys, null, (byte) 3));
      }
      return new SuggestionsUiState(StatusReady.INSTANCE, sections, 4);
    }
  }
}
