/*
 * Fills a lazy list for a profile screen. The list starts with a header item and a tabs header,
 * then shows either the selected tab's posts or the profile's lists. Each section ends with status
 * rows: empty, loading or load-more, plus a spacer. Every state and callback the rows need is held
 * here and handed to row content objects. The showLists state picks the section, and on the user's
 * own profile the lists section adds a create row and follows an active drag order.
 */
package unnamed;

import java.util.List;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import androidx.compose.runtime.State;

public final class ProfileTabsContent implements Function1 {
    public final ProfileViewModel viewModel;
    public final ReorderState reorderState;
    public final State profileState;
    public final Function1 onHeaderEvent;
    public final ValueProvider2 onHeaderDismiss;
    public final Function1 onHeaderSelect;
    public final State headerScroll;
    public final Function1 onOpenNote;
    public final Function1 onOpenProfile;
    public final Function1 onReply;
    public final State listScroll;
    public final State showLists;
    public final TabState tabState;
    public final TaskScope scope;
    public final Function1 onPostMenu;
    public final Function1 onPostShare;
    public final Lambda2 onPostReact;
    public final Function1 onPostMore;
    public final State postExtraState;
    public final ValueProvider2 onCreateList;
    public final State listsState;
    public final String titleText;
    public final String subtitleText;
    public final Function1 onListClick;

    public ProfileTabsContent(ProfileViewModel viewModel, ReorderState reorderState, State profileState, Function1 onHeaderEvent, ValueProvider2 onHeaderDismiss, Function1 onHeaderSelect, State headerScroll, Function1 onOpenNote, Function1 onOpenProfile, Function1 onReply, State listScroll, State showLists, TabState tabState, TaskScope scope, Function1 onPostMenu, Function1 onPostShare, Lambda2 onPostReact, Function1 onPostMore, State postExtraState, ValueProvider2 onCreateList, State listsState, String titleText, String subtitleText, Function1 onListClick) {
        this.viewModel = viewModel;
        this.reorderState = reorderState;
        this.profileState = profileState;
        this.onHeaderEvent = onHeaderEvent;
        this.onHeaderDismiss = onHeaderDismiss;
        this.onHeaderSelect = onHeaderSelect;
        this.headerScroll = headerScroll;
        this.onOpenNote = onOpenNote;
        this.onOpenProfile = onOpenProfile;
        this.onReply = onReply;
        this.listScroll = listScroll;
        this.showLists = showLists;
        this.tabState = tabState;
        this.scope = scope;
        this.onPostMenu = onPostMenu;
        this.onPostShare = onPostShare;
        this.onPostReact = onPostReact;
        this.onPostMore = onPostMore;
        this.postExtraState = postExtraState;
        this.onCreateList = onCreateList;
        this.listsState = listsState;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.onListClick = onListClick;
    }

    @Override
    public final Object invoke(Object obj) {
        ProfileViewModel viewModel = this.viewModel;
        ProfileIdentity identity = viewModel.identity;
        ListBuilder builder = (ListBuilder) obj;
        builder.getClass();
        State profileState = this.profileState;
        ProfileHeaderContent header = new ProfileHeaderContent(profileState, onHeaderEvent, onHeaderDismiss, onHeaderSelect, viewModel, headerScroll, onOpenNote, onOpenProfile, onReply, listScroll);
        ListBuilder.addItem(builder, null, new ContentLambda(-732246242, true, header), 3);
        State showLists = this.showLists;
        TabsBlock tabs = new TabsBlock(showLists, profileState, tabState, scope, viewModel, (byte) 2);
        ContentLambda tabsContent = new ContentLambda(29488170, true, tabs);
        ItemCounter counter = builder.counter;
        IndexList headerIndexes = builder.headerIndexes;
        // The index list is created only when the first header is recorded, so a builder without
        // headers keeps it null.
        if (headerIndexes == null) {
            headerIndexes = new IndexList();
            builder.headerIndexes = headerIndexes;
        }
        // Records the index the header item is added at
        headerIndexes.add(counter.count);
        // Read before addHeader, so this is the same count recorded above: the position the header
        // takes.
        int index = counter.count;
        HeaderItemContent headerItem = new HeaderItemContent(tabsContent, index);
        builder.addHeader("profile-tabs", new ContentLambda(-1588696110, true, headerItem));
        // Posts section. Each profileState.getValue() call below reads the State again rather than
        // reusing a snapshot.
        if (!(Boolean) showLists.getValue()) {
            List posts = ((ProfileUiState) profileState.getValue()).items();
            KeyMapper keyMapper = new KeyMapper((byte) 24);
            int size = posts.size();
            // Each post row gets its key and content type from functions over the same posts list
            // that fixes the row count.
            ItemKeyFunction keys = new ItemKeyFunction(keyMapper, posts, (byte) 23);
            ItemTypeFunction types = new ItemTypeFunction(posts, (byte) 12);
            PostItemContent postItem = new PostItemContent(posts, viewModel, onReply, onOpenProfile, onPostMenu, onPostShare, onOpenNote, onPostReact, onPostMore, listScroll, postExtraState, (byte) 1);
            builder.addItems(size, keys, types, new ContentLambda(802480018, true, postItem));
            ProfileUiState state = (ProfileUiState) profileState.getValue();
            NoteKind tab = state.selectedTab;
            // The tab counts as loaded when it is POSTS and not loadingPosts, or when its tabItems
            // entry is non-null. A refresh with no items still shows the loading row. For example,
            // refreshing with 3 items shows the status rows, while refreshing with 0 items shows
            // loading.
            if ((tab == NoteKind.POSTS ? !state.loadingPosts : state.tabItems(tab) != null) && (!state.refreshing || !state.items().isEmpty())) {
                // A loaded, empty tab shows the empty row. A loaded tab with items gets a
                // load-more row until that tab is in endReachedTabs.
                if (((ProfileUiState) profileState.getValue()).items().isEmpty()) {
                    EmptyProfileContent empty = new EmptyProfileContent(profileState, (byte) 0);
                    ListBuilder.addItem(builder, "profile-empty", new ContentLambda(-1390470246, true, empty), 2);
                } else if (!((ProfileUiState) profileState.getValue()).endReachedTabs.contains(((ProfileUiState) profileState.getValue()).selectedTab)) {
                    // Putting the tab in the key gives each tab's load-more row its own identity.
                    String key = "profile-more-" + ((ProfileUiState) profileState.getValue()).selectedTab;
                    LoadMoreContent more = new LoadMoreContent(viewModel, profileState, (byte) 11);
                    ListBuilder.addItem(builder, key, new ContentLambda(-1339426631, true, more), 2);
                }
            } else {
                ListBuilder.addItem(builder, "profile-loading", ProfileSingletons.loadingItem, 2);
            }
            // Fewer than 10 items adds a bottom spacer: 9 posts get one, 10 do not. This check
            // also runs when the loading row was added.
            if (((ProfileUiState) profileState.getValue()).items().size() < 10) {
                ListBuilder.addItem(builder, "profile-tab-room", ProfileSingletons.bottomSpacer, 2);
            }
        } else {
            // The create-list row appears only when the viewed key equals the user's own key.
            if (identity.viewedKey.equals(identity.ownKey)) {
                CreateListContent create = new CreateListContent(onCreateList, (byte) 5);
                ListBuilder.addItem(builder, "list-create", new ContentLambda(899344221, true, create), 2);
            }
            State listsCell = listsState;
            List lists = ((ListsState) listsCell.getValue()).lists;
            // A null lists value means the lists are not loaded yet; an empty list shows the empty
            // row instead.
            if (lists == null) {
                ListBuilder.addItem(builder, "lists-loading", ProfileSingletons.listsLoadingItem, 2);
            } else if (lists.isEmpty()) {
                EmptyListsContent empty = new EmptyListsContent(viewModel, (byte) 0);
                ListBuilder.addItem(builder, "lists-empty", new ContentLambda(-501039133, true, empty), 2);
            } else {
                boolean ownProfile = identity.viewedKey.equals(identity.ownKey);
                Function1 onListClick = this.onListClick;
                if (ownProfile) {
                    ReorderState reorder = this.reorderState;
                    reorder.getClass();
                    List shown;
                    // During an active drag, rows follow the reorder state's current order, while
                    // each row still receives the stored lists as well.
                    if (reorder.activeDrag.getValue() != null) {
                        shown = reorder.currentOrder();
                    } else {
                        shown = lists;
                    }
                    ListKeyMapper keyMapper = new ListKeyMapper((byte) 0);
                    int size = shown.size();
                    ItemKeyFunction keys = new ItemKeyFunction(keyMapper, shown, (byte) 25);
                    ItemTypeFunction types = new ItemTypeFunction(shown, (byte) 14);
                    EditableListContent listItem = new EditableListContent(shown, reorder, lists, titleText, subtitleText, viewModel, onListClick, listsCell);
                    builder.addItems(size, keys, types, new ContentLambda(2039820996, true, listItem));
                } else {
                    // Other profiles get read-only rows in the stored order.
                    KeyMapper keyMapper = new KeyMapper((byte) 25);
                    int size = lists.size();
                    ItemKeyFunction keys = new ItemKeyFunction(keyMapper, lists, (byte) 24);
                    ItemTypeFunction types = new ItemTypeFunction(lists, (byte) 13);
                    ListItemContent listItem = new ListItemContent(lists, onListClick, viewModel, listsCell, (byte) 2);
                    builder.addItems(size, keys, types, new ContentLambda(802480018, true, listItem));
                }
            }
            // Same under-10 spacer rule, with null lists counted as 0, so the spacer also appears
            // while the lists load.
            if ((lists != null ? lists.size() : 0) < 10) {
                ListBuilder.addItem(builder, "profile-tab-room", ProfileSingletons.listsBottomSpacer, 2);
            }
        }
        return Unit.INSTANCE;
    }
}
