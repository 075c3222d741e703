/*
 * Builds the item list for a profile screen as a Lambda1 that takes an ItemListBuilder, appends
 * keyed items to it and returns UnitValue. The constructor used sets tag, and invoke switches on
 * it. Tag 0 lays out a header, the profile items, an actions row and a reply thread whose notes
 * are indexed by id and merged with the visible extras. Tag 1 lays out a tabs header, a pinned tab
 * bar and then the body for the current state: lists, articles or other feed items. Both layouts
 * share the same fields, each holding a different type per tag and cast back inside its branch.
 */
package unnamed;

import java.util.AbstractMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import androidx.compose.runtime.MutableState;
import androidx.compose.foundation.lazy.layout.IntervalList;
import androidx.collection.MutableIntList;
import androidx.compose.foundation.lazy.LazyListIntervalContent;
import kotlin.collections.CollectionsKt;

public final class ProfilePageBuilder implements Function1 {
    /**
     * Selects the layout in invoke: the first constructor always sets 0 and the second always sets
     * 1, and every value other than 0 takes the tabbed path because that is the switch default.
     */
    public final byte tag;
    /**
     * From here the Object-typed fields carry unrelated values per tag, for example model is a
     * ProfileInfo for tag 0 and a ProfileActions for tag 1, so a field may only be cast in the
     * branch matching tag.
     */
    public final Object model;
    public final Object context;
    public final Object data;
    public final Object listener;
    public final Function1 transform;
    public final Object state;
    public final Function0 sink;
    public final Function0 source;
    public final Object flags;
    public final Object options;
    public final Object extras;
    public final Object filter;
    public final Object selector;
    public final Function1 onSelect;
    /**
     * Read as a Set of visible extra keys in the tag 0 layout and as a ProfileUiState in the tag 1
     * layout.
     */
    public final MutableState visible;
    public final Function1 onTap;
    public final Function1 onScroll;
    public final Function1 onRefresh;
    public final Function1 onOpen;
    public final Function1 onClose;
    public final Function1 onLoad;
    public final Lambda2 pager;
    public final Function1 fallback;
    public final Object title;
    public final Object subtitle;

    /**
     * Creates the tag 0 builder; title must be the Map and subtitle the NoteListState, because
     * invoke casts them to those types and hands both to ThreadContent.
     */
    public ProfilePageBuilder(ProfileInfo profileInfo, ProfileSource profileSource, ProfileNotes profileNotes, ProfileOptions profileOptions, Function1 transform, ProfileLoader profileLoader, Function0 sink, Function0 source, Function0 flags, Function0 options, ThreadViewModel3 threadViewModel, Function0 filter, Function0 selector, Function1 onSelect, MutableState visible, Function1 onTap, Function1 onScroll, Function1 onRefresh, Function1 onOpen, Function1 onClose, Function1 onLoad, Lambda2 pager, Function1 fallback, Map title, NoteListState subtitle) {
        this.tag = 0;
        this.model = profileInfo;
        this.context = profileSource;
        this.data = profileNotes;
        this.listener = profileOptions;
        this.transform = transform;
        this.state = profileLoader;
        this.sink = sink;
        this.source = source;
        this.flags = flags;
        this.options = options;
        this.extras = threadViewModel;
        this.filter = filter;
        this.selector = selector;
        this.onSelect = onSelect;
        this.visible = visible;
        this.onTap = onTap;
        this.onScroll = onScroll;
        this.onRefresh = onRefresh;
        this.onOpen = onOpen;
        this.onClose = onClose;
        this.onLoad = onLoad;
        this.pager = pager;
        this.fallback = fallback;
        this.title = title;
        this.subtitle = subtitle;
    }

    /**
     * Creates the tag 1 builder; the Boolean held by loadingState picks the lists body when true,
     * listsState supplies the lists, and the title and subtitle strings reach only the own-lists
     * content.
     */
    public ProfilePageBuilder(ProfileActions profileActions, ListHolder listHolder, MutableState visible, Function1 transform, Function0 sink, Function1 onSelect, MutableState booleanState, Function1 onTap, Function1 onScroll, Function1 onRefresh, MutableState booleanState2, Lambda2 pager, MutableState loadingState, ListContext listContext, HandleProvider handleProvider, Function1 onOpen, Function1 onClose, Lambda2 filter, Function1 onLoad, MutableState selector, Function0 source, MutableState listsState, String title, String subtitle, Function1 fallback) {
        this.tag = 1;
        this.model = profileActions;
        this.context = listHolder;
        this.visible = visible;
        this.transform = transform;
        this.sink = sink;
        this.onSelect = onSelect;
        this.data = booleanState;
        this.onTap = onTap;
        this.onScroll = onScroll;
        this.onRefresh = onRefresh;
        this.listener = booleanState2;
        this.pager = pager;
        this.state = loadingState;
        this.flags = listContext;
        this.options = handleProvider;
        this.onOpen = onOpen;
        this.onClose = onClose;
        this.filter = filter;
        this.onLoad = onLoad;
        this.selector = selector;
        this.source = source;
        this.extras = listsState;
        this.title = title;
        this.subtitle = subtitle;
        this.fallback = fallback;
    }

    @Override
    public final Object invoke(Object object) {
        // Tag 0 falls through the empty case 0 to the code after the switch, while every other tag
        // runs the default block and returns from inside it.
        switch (this.tag) {
            default: {
                LazyListIntervalContent builder = (LazyListIntervalContent)object;
                ProfileActions profileActions = (ProfileActions)this.model;
                ProfileAccount profileAccount = profileActions.account;
                ListHolder listHolder = (ListHolder)this.context;
                MutableState booleanState = (MutableState)this.data;
                MutableState booleanState2 = (MutableState)this.listener;
                MutableState booleanState3 = (MutableState)this.state;
                ListContext listContext = (ListContext)this.flags;
                HandleProvider handleProvider = (HandleProvider)this.options;
                Lambda2 filterAction = (Lambda2)this.filter;
                MutableState selectorState = (MutableState)this.selector;
                MutableState listsState = (MutableState)this.extras;
                String titleText = (String)this.title;
                String subtitleText = (String)this.subtitle;
                TabsHeader tabsHeader = new TabsHeader(this.visible, this.transform, this.sink, this.onSelect, profileActions, booleanState, this.onTap, this.onScroll, this.onRefresh, booleanState2, this.pager);
                // The tabs header always comes first and is added with a null key.
                builder.item(null, null, new KeyedLambda(663024912, true, tabsHeader));
                TabsContent tabsContent = new TabsContent(booleanState3, this.visible, listContext, handleProvider, profileActions, (byte)2);
                KeyedLambda tabsLambda = new KeyedLambda(146422556, true, tabsContent);
                IntervalList intervals = builder.intervals;
                MutableIntList headerIndexes = builder.headerIndexes;
                // headerIndexes is created on first use and stored back on the builder, so later
                // items add to the same set.
                if (headerIndexes == null) {
                    headerIndexes = new MutableIntList();
                    builder.headerIndexes = headerIndexes;
                }
                // Remember the position of the tabs item as a header
                headerIndexes.add(intervals.getSize());
                // The index just recorded is the position the next item takes, so it belongs to
                // the profile-tabs item added below, and TabPager receives that same index.
                TabPager tabPager = new TabPager(tabsLambda, intervals.getSize());
                builder.addKeyedItem("profile-tabs", new KeyedLambda(-1588696110, true, tabPager));
                // Articles body: used only when the lists flag is false and the selected tab is
                // ARTICLES.
                if (!((Boolean)booleanState3.getValue()).booleanValue() && ((ProfileUiState)this.visible.getValue()).tab == FeedFilterType.ARTICLES) {
                    List list = ((ProfileUiState)this.visible.getValue()).articles;
                    // A null list means the articles are not loaded yet, so only a loading
                    // placeholder is added.
                    if (list == null) {
                        builder.item("profile-loading", null, PlaceholderContent.articlesLoading);
                    } else {
                        ItemKeyFactory itemKeyFactory = new ItemKeyFactory((byte)13);
                        int n2 = list.size();
                        ItemsSpec itemsSpec = new ItemsSpec(itemKeyFactory, list, (byte)2);
                        IndexGetter indexGetter = new IndexGetter(list, (byte)18);
                        TabItemsContent tabItemsContent = new TabItemsContent(list, this.onScroll, booleanState2, (byte)3);
                        builder.addItems(n2, itemsSpec, indexGetter, new KeyedLambda(802480018, true, tabItemsContent));
                        // An empty loaded list adds zero items above, so an explicit empty-state
                        // row is appended after them.
                        if (list.isEmpty()) {
                            EmptyState emptyState = new EmptyState(this.visible, (byte)0);
                            builder.item("profile-empty", null, new KeyedLambda(389231530, true, emptyState));
                        }
                    }
                    // Pads short tabs, with null counting as 0: 3 articles or a list still loading
                    // adds the tab-room filler, while 10 or more adds none.
                    if ((list != null ? list.size() : 0) < 10) {
                        builder.item("profile-tab-room", null, PlaceholderContent.articlesTabRoom);
                    }
                } else if (!((Boolean)booleanState3.getValue()).booleanValue()) {
                    // Every other tab, when the lists flag is false, shows the currentItems of the
                    // UI state.
                    List list = ((ProfileUiState)this.visible.getValue()).currentItems();
                    ItemKeyFactory itemKeyFactory = new ItemKeyFactory((byte)14);
                    int n3 = list.size();
                    ItemsSpec itemsSpec = new ItemsSpec(itemKeyFactory, list, (byte)3);
                    IndexGetter indexGetter = new IndexGetter(list, (byte)19);
                    ListsContent listsContent = new ListsContent(list, profileActions, this.onRefresh, this.onScroll, this.onOpen, this.onClose, this.onTap, filterAction, this.onLoad, booleanState2, selectorState);
                    builder.addItems(n3, itemsSpec, indexGetter, new KeyedLambda(802480018, true, listsContent));
                    ProfileUiState uiState = (ProfileUiState)this.visible.getValue();
                    FeedFilterType tab = uiState.tab;
                    // The tab counts as loaded when loadingPosts is false for POSTS, or when
                    // loadedItems(tab) is non-null for other tabs. An empty list during a refresh
                    // also counts as not loaded, so the loading row is shown instead of the empty
                    // row.
                    if ((tab == FeedFilterType.POSTS ? !uiState.loadingPosts : uiState.loadedItems(tab) != null) && (!uiState.refreshing || !uiState.currentItems().isEmpty())) {
                        if (((ProfileUiState)this.visible.getValue()).currentItems().isEmpty()) {
                            EmptyState emptyState = new EmptyState(this.visible, (byte)1);
                            builder.item("profile-empty", null, new KeyedLambda(-1544380555, true, emptyState));
                        } else if (!((ProfileUiState)this.visible.getValue()).endReachedTabs.contains(((ProfileUiState)this.visible.getValue()).tab)) {
                            // The key appends the tab's string form, so each tab's load-more row
                            // has its own key.
                            String key = "profile-more-" + ((ProfileUiState)this.visible.getValue()).tab;
                            ScreenLambda screenLambda = new ScreenLambda(profileActions, this.visible, (byte)19);
                            builder.item(key, null, new KeyedLambda(1719125524, true, screenLambda));
                        }
                    } else {
                        builder.item("profile-loading", null, PlaceholderContent.itemsLoading);
                    }
                    // Same padding rule as the articles branch: fewer than 10 current items adds
                    // the filler.
                    if (((ProfileUiState)this.visible.getValue()).currentItems().size() < 10) {
                        builder.item("profile-tab-room", null, PlaceholderContent.itemsTabRoom);
                    }
                } else {
                    // Lists body, used when the flag is true. The create-list row appears only
                    // when profileId equals viewerId, that is, on the viewer's own profile.
                    if (profileAccount.profileId.equals(profileAccount.viewerId)) {
                        CreateListAction createListAction = new CreateListAction(this.source, (byte)6);
                        builder.item("list-create", null, new KeyedLambda(231672463, true, createListAction));
                    }
                    List list = ((ProfileListsState)listsState.getValue()).lists;
                    // A null list means the lists are still loading, and an empty list gets its
                    // own empty row in place of items.
                    if (list == null) {
                        builder.item("lists-loading", null, PlaceholderContent.listsLoading);
                    } else if (list.isEmpty()) {
                        ListsEmptyAction listsEmptyAction = new ListsEmptyAction(profileActions, (byte)1);
                        builder.item("lists-empty", null, new KeyedLambda(-467766379, true, listsEmptyAction));
                    } else if (profileAccount.profileId.equals(profileAccount.viewerId)) {
                        // Show the edited order while one is pending
                        List shown;
                        if (listHolder.editedOrder.getValue() != null) {
                            shown = listHolder.editedLists();
                        } else {
                            shown = list;
                        }
                        ListKeyFactory listKeyFactory = new ListKeyFactory((byte)6);
                        // Item count, keys and index lookup all come from shown, so they follow
                        // the edited order whenever one is pending.
                        int n4 = shown.size();
                        ItemsSpec itemsSpec = new ItemsSpec(listKeyFactory, shown, (byte)4);
                        IndexGetter indexGetter = new IndexGetter(shown, (byte)20);
                        SelectedListContent selectedListContent = new SelectedListContent(shown, listHolder, list, titleText, subtitleText, profileActions, this.fallback, listsState);
                        builder.addItems(n4, itemsSpec, indexGetter, new KeyedLambda(2039820996, true, selectedListContent));
                    } else {
                        ItemKeyFactory itemKeyFactory = new ItemKeyFactory((byte)12);
                        int n = list.size();
                        ItemsSpec itemsSpec = new ItemsSpec(itemKeyFactory, list, (byte)1);
                        IndexGetter indexGetter = new IndexGetter(list, (byte)17);
                        ListItemsContent listItemsContent = new ListItemsContent(list, this.fallback, profileActions, listsState, (byte)2);
                        builder.addItems(n, itemsSpec, indexGetter, new KeyedLambda(802480018, true, listItemsContent));
                    }
                    // Padding is based on the stored list size, even while an edited order is
                    // displayed.
                    if ((list != null ? list.size() : 0) < 10) {
                        builder.item("profile-tab-room", null, PlaceholderContent.listsTabRoom);
                    }
                }
                return Unit.INSTANCE;
            }
            case 0: 
        }
        LazyListIntervalContent builder = (LazyListIntervalContent)object;
        ProfileInfo profileInfo = (ProfileInfo)this.model;
        ProfileSource profileSource = (ProfileSource)this.context;
        // items starts as the source items and may be replaced by the relays below.
        List items = profileSource.items;
        ProfileNotes profileNotes = (ProfileNotes)this.data;
        ProfileOptions profileOptions = (ProfileOptions)this.listener;
        ProfileLoader profileLoader = (ProfileLoader)this.state;
        Function0 flagsClock = (Function0)this.flags;
        Function0 optionsClock = (Function0)this.options;
        ThreadViewModel3 threadViewModel = (ThreadViewModel3)this.extras;
        Function0 filterClock = (Function0)this.filter;
        Function0 selectorClock = (Function0)this.selector;
        Map titleMap = (Map)this.title;
        NoteListState noteListState = (NoteListState)this.subtitle;
        List relays = profileInfo.relays;
        if (relays != null) {
            // Relays replace the items only when they line up and the source is not cached
            List list = null;
            // For example, 4 relays with 4 items from a source that is not a CachedSource switches
            // to the relays, while 3 relays, or any CachedSource, keeps the source items.
            if (relays.size() == items.size() && !(profileInfo.source instanceof CachedSource)) {
                list = relays;
            }
            if (list != null) {
                items = list;
            }
        }
        ProfileHeaderContent headerContent = new ProfileHeaderContent(profileSource, profileOptions, this.transform, profileInfo, profileLoader);
        builder.item("header", null, new KeyedLambda(-13020330, true, headerContent));
        int n = items.size();
        HeaderKeyFactory headerKeyFactory = new HeaderKeyFactory((byte)26);
        ItemsBlock itemsBlock = new ItemsBlock(items, profileOptions, (byte)0);
        KeyedLambda itemsLambda = new KeyedLambda(-1355158113, true, itemsBlock);
        // One item is added per entry, keyed by HeaderKeyFactory and using the default content
        // type.
        builder.addItems(n, headerKeyFactory, ListTemplates.defaultContentType, itemsLambda);
        ProfileActionsContent actionsContent = new ProfileActionsContent(profileSource, this.sink, this.source, flagsClock, optionsClock, threadViewModel, filterClock, selectorClock, this.onSelect);
        builder.item("actions", null, new KeyedLambda(-115468147, true, actionsContent));
        // While profileNotes is incomplete, a replies-loading row sits between the actions and the
        // replies.
        if (!profileNotes.complete) {
            builder.item("replies-loading", null, StringUtilsKt.repliesLoading);
        }
        Iterable noteItems = profileNotes.noteItems;
        // Initial capacity comes from MapUtils.capacityFor applied to sizeOrDefault(noteItems,
        // 10), and is raised to 16 when smaller.
        int capacity = MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(noteItems, 10));
        Map notesById = new LinkedHashMap<>(capacity < 16 ? 16 : capacity);
        for (Object item : noteItems) {
            // Notes are indexed by id. A repeated id replaces the earlier value but keeps the
            // earlier insertion position, as LinkedHashMap does.
            notesById.put(((NoteHolder)item).note.id, item);
        }
        Map extrasMap = profileNotes.extras;
        AbstractMap visibleExtras = new LinkedHashMap<>();
        Iterator iterator = extrasMap.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry entry = (Map.Entry)iterator.next();
            String key = (String)entry.getKey();
            // Only extras whose key is in the visible Set are kept, in the iteration order of
            // extras.
            if (((Set)this.visible.getValue()).contains(key)) {
                visibleExtras.put(entry.getKey(), entry.getValue());
            }
        }
        // Notes by id and the filtered extras are combined by MapUtils.mergeMaps into the single
        // map passed to ThreadContent.
        LinkedHashMap merged = MapUtils.mergeMaps(notesById, visibleExtras);
        List replies = profileNotes.replies;
        ProfileRepliesKeyFactory repliesKeyFactory = new ProfileRepliesKeyFactory((byte)12);
        int n2 = replies.size();
        ItemsContent itemsContent = new ItemsContent(repliesKeyFactory, replies, (byte)6);
        IndexGetter indexGetter = new IndexGetter(replies, (byte)1);
        ThreadContent threadContent = new ThreadContent(replies, profileNotes, this.onTap, merged, this.visible, this.transform, this.onScroll, threadViewModel, this.onRefresh, this.onOpen, this.onClose, this.onLoad, this.pager, this.fallback, titleMap, noteListState);
        // One item per reply; every reply shares the same ThreadContent, which holds the merged
        // map, the notes state and all the callbacks.
        builder.addItems(n2, itemsContent, indexGetter, new KeyedLambda(2039820996, true, threadContent));
        return Unit.INSTANCE;
    }
}
