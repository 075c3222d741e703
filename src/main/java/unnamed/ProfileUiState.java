/*
 * Immutable state for a profile screen. It holds the profile, per-tab note lists, follow and mute
 * flags, paging flags and an optional snackbar message. Tab helpers derive what is shown:
 * getVisibleTabs picks the tabs, getCurrentTabItems gives the selected tab's list, and mergeNotes
 * joins the note lists. Updates never mutate; copy, mapLists and withTabItems build new instances.
 * Value equality covers every field, so an unchanged state compares equal to its predecessor.
 */
package unnamed;

import com.melneno.nostr.model.Note;
import com.melneno.nostr.model.Profile;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import kotlin.jvm.internal.Intrinsics;

public final class ProfileUiState {
    public final List notes;

    /**
     * May be null. Readers substitute an empty list.
     */
    public final List replies;

    /**
     * May be null, handled the same way as replies.
     */
    public final List reposts;

    public final List<Note> articles;

    public final List extraRelays;

    public final SnackbarMessage message;

    public final FollowState follow;

    /** Whether the account follows this profile (follow is Following), as the follow toggle reads it. */

    public final boolean active;

    public final FeedFilterType tab;

    public final FollowCounts followCounts;

    public final Profile profile;

    public final boolean confirmUnfollow;

    public final boolean loading;

    public final boolean loadingMore;

    public final boolean hasArticles;

    public final boolean refreshing;

    public final Set ended;

    public final boolean isMuted;

    public final boolean followBusy;

    public final boolean isSelf;

    public final boolean canMute;

    /**
     * Rejects null notes, extraRelays, follow, tab and ended. Profile, message, followCounts,
     * replies, reposts and articles are not checked here.
     */
    public ProfileUiState(Profile profile, List<NoteHolder> notes, boolean z, boolean z2, SnackbarMessage snackbarMessage, List<String> extraRelays, FollowState follow, boolean z3, boolean z4, boolean z5, boolean z6, FollowCounts followCounts, FeedFilterType tab, List<NoteHolder> replies, List<NoteHolder> reposts, boolean z7, Set<FeedFilterType> ended, boolean z8, boolean z9, List<Note> articles) {
        notes.getClass();
        extraRelays.getClass();
        follow.getClass();
        tab.getClass();
        ended.getClass();
        this.profile = profile;
        this.notes = notes;
        this.loading = z;
        this.isSelf = z2;
        this.message = snackbarMessage;
        this.extraRelays = extraRelays;
        this.follow = follow;
        this.followBusy = z3;
        this.confirmUnfollow = z4;
        this.isMuted = z5;
        this.canMute = z6;
        this.followCounts = followCounts;
        this.tab = tab;
        this.replies = replies;
        this.reposts = reposts;
        this.loadingMore = z7;
        this.ended = ended;
        this.refreshing = z8;
        this.hasArticles = z9;
        this.articles = articles;
        this.active = follow == FollowState.Following;
    }

    /**
     * In the mask i, a set bit keeps the source's field and a clear bit takes the argument. The
     * bits are: 1 profile, 2 notes, 4 loading, 0x10 message, 0x20 extraRelays, 0x40 follow, 0x80
     * followBusy, 0x100 confirmUnfollow, 0x200 isMuted, 0x400 canMute, 0x800 followCounts, 0x1000
     * tab, 0x2000 replies, 0x4000 reposts, 0x8000 loadingMore, 0x10000 ended, 0x20000 refreshing,
     * 0x40000 hasArticles, 0x80000 articles.
     */
    public static ProfileUiState copy(ProfileUiState profileUiState, Profile profile, List list, SnackbarMessage snackbarMessage, List list2, FollowState followState, boolean z, boolean z2, boolean z3, boolean z4, FollowCounts followCounts, FeedFilterType tab, List list3, List list4, boolean z5, LinkedHashSet set, boolean z6, boolean z7, List list5, int i) {
        Profile profile2 = (i & 1) != 0 ? profileUiState.profile : profile;
        List list6 = (i & 2) != 0 ? profileUiState.notes : list;
        List list7 = (i & 0x20) != 0 ? profileUiState.extraRelays : list2;
        FollowState follow = (i & 0x40) != 0 ? profileUiState.follow : followState;
        boolean z8 = (i & 0x80) != 0 ? profileUiState.followBusy : z;
        boolean z9 = (i & 0x100) != 0 ? profileUiState.confirmUnfollow : z2;
        boolean z10 = (i & 0x200) != 0 ? profileUiState.isMuted : z3;
        boolean z11 = (i & 0x400) != 0 ? profileUiState.canMute : z4;
        FeedFilterType tab2 = (i & 0x1000) != 0 ? profileUiState.tab : tab;
        profileUiState.getClass();
        profile2.getClass();
        list6.getClass();
        list7.getClass();
        follow.getClass();
        tab2.getClass();
        // isSelf is always carried over. loading has no argument, so clearing bit 4 sets it to
        // false.
        return new ProfileUiState(profile2, list6, (i & 4) != 0 ? profileUiState.loading : false, profileUiState.isSelf, (i & 0x10) != 0 ? profileUiState.message : snackbarMessage, list7, follow, z8, z9, z10, z11, (i & 0x800) != 0 ? profileUiState.followCounts : followCounts, tab2, (i & 0x2000) != 0 ? profileUiState.replies : list3, (i & 0x4000) != 0 ? profileUiState.reposts : list4, (32768 & i) != 0 ? profileUiState.loadingMore : z5, (i & 65536) != 0 ? profileUiState.ended : set, (131072 & i) != 0 ? profileUiState.refreshing : z6, (i & 262144) != 0 ? profileUiState.hasArticles : z7, (i & 524288) != 0 ? profileUiState.articles : list5);
    }

    /**
     * The order is notes, then replies, then reposts, and a null list contributes nothing. For
     * example, notes [n1], replies null and reposts [r1] give [n1, r1]. Articles are never
     * included.
     */
    public final ArrayList<NoteHolder> mergeNotes() {
        List list = this.replies;
        List empty = kotlin.collections.CollectionsKt.emptyList();
        if (list == null) {
            list = empty;
        }
        ArrayList concat = new ArrayList(kotlin.collections.CollectionsKt.plus((java.util.Collection) this.notes, (Iterable) list));
        List list2 = this.reposts;
        if (list2 != null) {
            empty = list2;
        }
        return new ArrayList(kotlin.collections.CollectionsKt.plus((java.util.Collection) concat, (Iterable) empty));
    }

    public final List<NoteHolder> getItemsForTab(FeedFilterType feedFilterType) {
        feedFilterType.getClass();
        // Ordinal 0 maps to notes, 1 to replies and 2 to reposts; the last two may be null.
        // Ordinal 3 has no list and yields null. Any other ordinal goes to
        // StateMachineUtils.unreachable.
        switch (feedFilterType.ordinal()) {
            case 0:
                return this.notes;
            case 1:
                return this.replies;
            case 2:
                return this.reposts;
            case 3:
                return null;
        }
        throw new kotlin.NoWhenBranchMatchedException();
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof ProfileUiState) {
                ProfileUiState profileUiState = (ProfileUiState) obj;
                // Enum fields are compared by identity. Lists, message, followCounts and ended go
                // through NullSafeStrings.equal. Profile's equals is called directly, so
                // this.profile must be non-null.
                if (this.profile.equals(profileUiState.profile) && Intrinsics.areEqual(this.notes, profileUiState.notes) && this.loading == profileUiState.loading && this.isSelf == profileUiState.isSelf && Intrinsics.areEqual(this.message, profileUiState.message) && Intrinsics.areEqual(this.extraRelays, profileUiState.extraRelays) && this.follow == profileUiState.follow && this.followBusy == profileUiState.followBusy && this.confirmUnfollow == profileUiState.confirmUnfollow && this.isMuted == profileUiState.isMuted && this.canMute == profileUiState.canMute && Intrinsics.areEqual(this.followCounts, profileUiState.followCounts) && this.tab == profileUiState.tab && Intrinsics.areEqual(this.replies, profileUiState.replies) && Intrinsics.areEqual(this.reposts, profileUiState.reposts) && this.loadingMore == profileUiState.loadingMore && Intrinsics.areEqual(this.ended, profileUiState.ended) && this.refreshing == profileUiState.refreshing && this.hasArticles == profileUiState.hasArticles && Intrinsics.areEqual(this.articles, profileUiState.articles)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Folds the fields in the same order as equals, with 31 as the multiplier. A null message,
        // followCounts, replies, reposts or articles adds 0, so states that are equal hash equal.
        int m = HashCombiner.combineBoolean(HashCombiner.combineBoolean(HashCombiner.combineList(this.profile.hashCode() * 31, 31, this.notes), 31, this.loading), 31, this.isSelf);
        int i = 0;
        SnackbarMessage snackbarMessage = this.message;
        int m2 = HashCombiner.combineList((m + (snackbarMessage == null ? 0 : snackbarMessage.hashCode())) * 31, 31, this.extraRelays);
        int m3 = HashCombiner.combineBoolean(HashCombiner.combineBoolean(HashCombiner.combineBoolean(HashCombiner.combineBoolean((this.follow.hashCode() + m2) * 31, 31, this.followBusy), 31, this.confirmUnfollow), 31, this.isMuted), 31, this.canMute);
        FollowCounts followCounts = this.followCounts;
        int m4 = (m3 + (followCounts == null ? 0 : followCounts.hashCode())) * 31;
        int m5 = (this.tab.hashCode() + m4) * 31;
        List list = this.replies;
        int m6 = (m5 + (list == null ? 0 : list.hashCode())) * 31;
        List list2 = this.reposts;
        int m7 = HashCombiner.combineBoolean((m6 + (list2 == null ? 0 : list2.hashCode())) * 31, 31, this.loadingMore);
        int m8 = HashCombiner.combineBoolean(HashCombiner.combineBoolean((this.ended.hashCode() + m7) * 31, 31, this.refreshing), 31, this.hasArticles);
        List list3 = this.articles;
        return m8 + (list3 != null ? list3.hashCode() : i);
    }

    public final List getCurrentTabItems() {
        List itemsForTab = getItemsForTab(this.tab);
        // Ordinal 3 and a null replies or reposts list both fall back to the shared empty list, so
        // callers never receive null.
        return itemsForTab != null ? itemsForTab : kotlin.collections.CollectionsKt.emptyList();
    }

    /** The items the screen shows (the current tab's), as the note-menu dispatcher reads them. */
    public final List items() {
        return getCurrentTabItems();
    }

    public final ArrayList getVisibleTabs() {
        kotlin.enums.EnumEntries entries = FeedFilterType.getEntries();
        ArrayList list = new ArrayList<>();
        entries.getClass();
        // Walks the enum entries in declaration order. For example, with hasArticles false, every
        // entry except ARTICLES is returned, still in that order.
        java.util.Iterator iterator = entries.iterator();
        while (iterator.hasNext()) {
            Object entry = iterator.next();
            // the articles tab is only shown when the profile has articles
            if ((FeedFilterType) entry == FeedFilterType.ARTICLES && !this.hasArticles) {
                continue;
            }
            list.add(entry);
        }
        return list;
    }

    public final ProfileUiState mapLists(kotlin.jvm.functions.Function1<List<NoteHolder>, List<NoteHolder>> callback) {
        // Mask 1023997 is all twenty keep bits except 2, 0x2000 and 0x4000, so only notes, replies
        // and reposts are replaced. A null replies or reposts list stays null: the callback is
        // skipped and null is passed into the cleared slot.
        return copy(this, null, (List) callback.invoke(this.notes), null, null, null, false, false, false, false, null, null, this.replies != null ? (List) callback.invoke(this.replies) : null, this.reposts != null ? (List) callback.invoke(this.reposts) : null, false, null, false, false, null, 1023997);
    }

    public final ProfileUiState withTabItems(FeedFilterType feedFilterType, List list) {
        feedFilterType.getClass();
        switch (feedFilterType.ordinal()) {
            case 0:
                // Mask 1048569 clears bits 2 and 4, so replacing notes also resets loading to
                // false. Masks 1040383 and 1032191 clear only 0x2000 or 0x4000 and leave loading
                // unchanged.
                return copy(this, null, list, null, null, null, false, false, false, false, null, null, null, null, false, null, false, false, null, 1048569);
            case 1:
                return copy(this, null, null, null, null, null, false, false, false, false, null, null, list, null, false, null, false, false, null, 1040383);
            case 2:
                return copy(this, null, null, null, null, null, false, false, false, false, null, null, null, list, false, null, false, false, null, 1032191);
            case 3:
                // Ordinal 3 has no stored list, so the same instance is returned unchanged.
                return this;
        }
        throw new kotlin.NoWhenBranchMatchedException();
    }

    @Override
    public final String toString() {
        Profile profile = this.profile;
        List list = this.notes;
        boolean z = this.loading;
        boolean z2 = this.isSelf;
        SnackbarMessage snackbarMessage = this.message;
        List list2 = this.extraRelays;
        FollowState followState = this.follow;
        boolean z3 = this.followBusy;
        boolean z4 = this.confirmUnfollow;
        boolean z5 = this.isMuted;
        boolean z6 = this.canMute;
        FollowCounts followCounts = this.followCounts;
        FeedFilterType feedFilterType = this.tab;
        List list3 = this.replies;
        List list4 = this.reposts;
        boolean z7 = this.loadingMore;
        Set set = this.ended;
        boolean z8 = this.refreshing;
        boolean z9 = this.hasArticles;
        List list5 = this.articles;
        StringBuilder sb = new StringBuilder();
        // Prints every field in constructor order in the form ProfileUiState(name=value, ...),
        // with nulls printed as null.
        sb.append("ProfileUiState(profile=");
        sb.append(profile);
        sb.append(", notes=");
        sb.append(list);
        sb.append(", loading=");
        sb.append(z).append(", isSelf=").append(z2).append(", message=");
        sb.append(snackbarMessage);
        sb.append(", extraRelays=");
        sb.append(list2);
        sb.append(", follow=");
        sb.append(followState);
        sb.append(", followBusy=");
        sb.append(z3);
        sb.append(", confirmUnfollow=");
        sb.append(z4).append(", isMuted=").append(z5).append(", canMute=");
        sb.append(z6);
        sb.append(", followCounts=");
        sb.append(followCounts);
        sb.append(", tab=");
        sb.append(feedFilterType);
        sb.append(", replies=");
        sb.append(list3);
        sb.append(", reposts=");
        sb.append(list4);
        sb.append(", loadingMore=");
        sb.append(z7);
        sb.append(", ended=");
        sb.append(set);
        sb.append(", refreshing=");
        sb.append(z8);
        sb.append(", hasArticles=");
        sb.append(z9);
        sb.append(", articles=");
        sb.append(list5);
        sb.append(")");
        return sb.toString();
    }
}
