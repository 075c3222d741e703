/*
 * Builds the contents of a lazy list for a screen, with kind set by which constructor ran. Kind 0
 * reads the current search state and adds prompt, busy, notice and mode-specific items: recent
 * entries and followers for one mode, note results with shared sections for another, a header plus
 * the same sections for a third. Kind 1 lays out one item per entry of a list, handing all
 * callbacks and state holders to a per-item content lambda. The search state is re-read from
 * stateHolder at each check instead of being kept in a local.
 */
package unnamed;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.text.StringsKt;
import androidx.compose.foundation.lazy.LazyListScope;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import kotlin.jvm.functions.Function1;
import kotlin.NoWhenBranchMatchedException;
import unnamed.ScreenLambdaKinds.ActionLambda;
import unnamed.ScreenLambdaKinds.CallbackAdapter;
import unnamed.ScreenLambdaKinds.ClockLambda;
import unnamed.ScreenLambdaKinds.ComposableLambda;
import unnamed.ScreenLambdaKinds.ComposeBlock;
import unnamed.ScreenLambdaKinds.DelayUtils;
import unnamed.ScreenLambdaKinds.FeedSource;
import unnamed.ScreenLambdaKinds.FollowTarget;
import unnamed.ScreenLambdaKinds.FollowersState;
import unnamed.ScreenLambdaKinds.ItemContent;
import unnamed.ScreenLambdaKinds.ItemsAdapter;
import unnamed.ScreenLambdaKinds.KeyLambda;
import unnamed.ScreenLambdaKinds.LambdaAdapter;
import unnamed.ScreenLambdaKinds.Objects2;
import unnamed.ScreenLambdaKinds.RecentContent;
import unnamed.ScreenLambdaKinds.RecentKey;
import unnamed.ScreenLambdaKinds.ResourceFactory;
import unnamed.ScreenLambdaKinds.RetryDispatcher;
import unnamed.ScreenLambdaKinds.SearchMode;
import unnamed.ScreenLambdaKinds.SearchState;
import unnamed.ScreenLambdaKinds.ThreadContext;
import unnamed.ThreadRows.ItemKeyLambda;
import unnamed.ThreadRows.ListState;

public final class ScreenLambdaFactory implements Function1 {
   /**
    * 0 for the search-feed constructor, 1 for the list constructor; it decides how input, onBack
    * and onClose are cast in invoke.
    */
   public final byte kind;
   public final Object input;
   public final Function1 onSelect;
   public final Object onBack;
   public final MutableState stateHolder;
   public final Object onClose;
   public final MutableState draftsHolder;
   public final Function1 onOpen;
   public final Function1 onFollow;
   public final Function1 onRemove;
   public final Function1 onLoad;
   public final Function2 onMenu;
   public final Function1 onSearch;
   public final State followers;
   public final MutableState mediaHolder;

   /**
    * Here onClose holds a ValueProvider2 and onBack a Function1; kind 0 casts them back.
    */
   public ScreenLambdaFactory(FeedSource input, Function1 onSelect, Function1 onOpen, Function1 onFollow, Function1 onRemove, Function1 onLoad, Function2 onMenu, Function1 onSearch, Function1 onBack, MutableState stateHolder, ValueProvider2 onClose, MutableState draftsHolder, MutableState mediaHolder, State followers) {
      super();
      this.kind = (byte)0;
      this.input = input;
      this.onSelect = onSelect;
      this.onOpen = onOpen;
      this.onFollow = onFollow;
      this.onRemove = onRemove;
      this.onLoad = onLoad;
      this.onMenu = onMenu;
      this.onSearch = onSearch;
      this.onBack = onBack;
      this.stateHolder = stateHolder;
      this.onClose = onClose;
      this.draftsHolder = draftsHolder;
      this.mediaHolder = mediaHolder;
      this.followers = followers;
   }

   /**
    * Here onBack carries a LinkedHashMap and onClose a ListState instead of callbacks; kind 1
    * casts them back accordingly.
    */
   public ScreenLambdaFactory(List input, Function1 onSelect, LinkedHashMap onBack, MutableState stateHolder, ListState onClose, MutableState draftsHolder, Function1 onOpen, Function1 onFollow, Function1 onRemove, Function1 onLoad, Function2 onMenu, Function1 onSearch, State followers, MutableState mediaHolder) {
      super();
      this.kind = (byte)1;
      this.input = input;
      this.onSelect = onSelect;
      this.onBack = onBack;
      this.stateHolder = stateHolder;
      this.onClose = onClose;
      this.draftsHolder = draftsHolder;
      this.onOpen = onOpen;
      this.onFollow = onFollow;
      this.onRemove = onRemove;
      this.onLoad = onLoad;
      this.onMenu = onMenu;
      this.onSearch = onSearch;
      this.followers = followers;
      this.mediaHolder = mediaHolder;
   }

   @Override
   public final Object invoke(Object receiver) {
      byte kind = this.kind;
      Unit unit = Unit.INSTANCE;
      switch (kind) {
         case 0:
            FeedSource feed = (FeedSource)this.input;
            Function1 onMore = (Function1)this.onBack;
            // onClose becomes the toggle given to the prompt item, and onBack becomes onMore for
            // the section renderer.
            ValueProvider2 onToggle = (ValueProvider2)this.onClose;
            LazyListScope listScope = (LazyListScope)receiver;
            listScope.getClass();
            // The prompt item appears only when showPrompt is set and the mode is TEXT; a null
            // item key lets the list key the item by position.
            if(((SearchState)this.stateHolder.getValue()).showPrompt && ((SearchState)this.stateHolder.getValue()).mode == SearchMode.TEXT) {
               listScope.item(null, null, new ComposableLambda(301509675, true, new ClockLambda(onToggle, (byte)3)));
            }

            // A busy flag adds a loading indicator item ahead of any mode-specific items.
            if(((SearchState)this.stateHolder.getValue()).busy) {
               listScope.item(null, null, DelayUtils.busyIndicator);
            }

            // A null notice adds no item.
            NotificationText notice = ((SearchState)this.stateHolder.getValue()).notice;
            if(notice != null) {
               listScope.item(null, null, new ComposableLambda(-2047159744, true, new LambdaAdapter(notice, (byte)10)));
            }

            Function1 onOpen = this.onOpen;
            // Any mode ordinal other than 0 to 2 falls to default, which throws NoWhenBranchMatchedException
            // instead of Unit.
            switch(((SearchState)this.stateHolder.getValue()).mode.ordinal()) {
               case 0:
                  // Recent and discover items appear only when the query is null or blank; any
                  // typed query leaves this mode with only the earlier items.
                  if((((SearchState)this.stateHolder.getValue()).query == null || StringsKt.isBlank(((SearchState)this.stateHolder.getValue()).query))) {
                     // Recent entries get a fixed-key title and then one item each, with key,
                     // content type and content all built over the same list so their indexes line
                     // up.
                     if(!((SearchState)this.stateHolder.getValue()).recent.isEmpty()) {
                        listScope.item("recent-title", null, new ComposableLambda(-860538891, true, new LambdaAdapter(feed, (byte)1)));
                        List recent = ((SearchState)this.stateHolder.getValue()).recent;
                        RecentKey recentKey = new RecentKey((byte)26);
                        int recentCount = recent.size();
                        ItemsAdapter recentKeys = new ItemsAdapter(recentKey, recent, (byte)27);
                        TypeLambda recentTypes = new TypeLambda(recent, (byte)16);
                        RecentContent recentContent = new RecentContent(recent, feed, (byte)1);
                        listScope.items(recentCount, recentKeys, recentTypes, new ComposableLambda(2039820996, true, recentContent));
                     }

                     listScope.item("discover-title", null, DelayUtils.discoverTitle);
                     // Followers come from draftsHolder, not stateHolder.
                     FollowersState followersState = (FollowersState)this.draftsHolder.getValue();
                     ResourceFactory resources = new ResourceFactory((byte)27);
                     FollowTarget target = feed.target;
                     // Follow callbacks are bound to feed.target by name and JVM descriptor; the
                     // leading 1 or 0 matches the argument count in each descriptor.
                     ActionDispatcher onFollowOne = new ActionDispatcher(1, target, FollowTarget.class, "follow", "follow(Ljava/lang/String;)V", 0, (byte)8);
                     ActionDispatcher onFollowAll = new ActionDispatcher(1, target, FollowTarget.class, "followAll", "followAll(Lcom/melneno/nostr/model/ListAddress;)V", 0, (byte)9);
                     RetryDispatcher onRetry = new RetryDispatcher(0, target, FollowTarget.class, "retry", "retry()V", 0, (byte)8);
                     Objects2.followersSection(listScope, followersState, false, resources, onFollowOne, onFollowAll, this.onSelect, onOpen, onRetry);
                  }
                  break;
               case 1:
                  // Note results add a header and one item per note only when notes is non-empty.
                  if(!((SearchState)this.stateHolder.getValue()).notes.isEmpty()) {
                     listScope.item(null, null, DelayUtils.notesHeader);
                     List noteList = ((SearchState)this.stateHolder.getValue()).notes;
                     KeyLambda noteKey = new KeyLambda((byte)17);
                     int noteCount = noteList.size();
                     ItemsAdapter noteKeys = new ItemsAdapter(noteKey, noteList, (byte)26);
                     TypeLambda noteTypes = new TypeLambda(noteList, (byte)15);
                     ItemContent noteContent = new ItemContent(noteList, onOpen, (byte)0);
                     listScope.items(noteCount, noteKeys, noteTypes, new ComposableLambda(802480018, true, noteContent));
                  }

                  // The hints header is emitted before renderSections runs, so it precedes any
                  // items that call adds.
                  if(!((SearchState)this.stateHolder.getValue()).hints.isEmpty()) {
                     listScope.item(null, null, DelayUtils.hintsHeader);
                  }

                  // renderSections receives the current state, the callbacks, a media-holder
                  // adapter built with variant 15, onMore and the current followers map.
                  ThreadContext.renderSections(listScope, (SearchState)this.stateHolder.getValue(), this.onFollow, onOpen, this.onRemove, this.onLoad, feed, new CallbackAdapter(this.mediaHolder, (byte)15), this.onMenu, this.onSearch, onMore, (Map)this.followers.getValue());
                  // The empty state shows only when results are exhausted, nothing is loading and
                  // both notes and hints are empty, as after a finished search with zero hits.
                  if(((SearchState)this.stateHolder.getValue()).exhausted && !((SearchState)this.stateHolder.getValue()).busy && ((SearchState)this.stateHolder.getValue()).notes.isEmpty() && ((SearchState)this.stateHolder.getValue()).hints.isEmpty()) {
                     listScope.item(null, null, DelayUtils.emptyState);
                  }
                  break;
               case 2:
                  // This mode always starts with a header item bound to stateHolder, then the same
                  // sections with adapter variant 16.
                  listScope.item(null, null, new ComposableLambda(139297543, true, new ActionLambda(this.stateHolder, (byte)4)));
                  ThreadContext.renderSections(listScope, (SearchState)this.stateHolder.getValue(), this.onFollow, onOpen, this.onRemove, this.onLoad, feed, new CallbackAdapter(this.mediaHolder, (byte)16), this.onMenu, this.onSearch, onMore, (Map)this.followers.getValue());
                  // Unlike mode 1, the footer ignores notes: exhausted, idle and no hints is
                  // enough.
                  if(((SearchState)this.stateHolder.getValue()).exhausted && !((SearchState)this.stateHolder.getValue()).busy && ((SearchState)this.stateHolder.getValue()).hints.isEmpty()) {
                     listScope.item(null, null, DelayUtils.exhaustedFooter);
                  }

                  // With the same state, this trailing item and the footer never both appear,
                  // since one needs hints empty and the other non-empty.
                  if(!((SearchState)this.stateHolder.getValue()).hints.isEmpty()) {
                     listScope.item(null, null, new ComposableLambda(-407168935, true, new ComposeBlock(feed, this.stateHolder, (byte)12)));
                  }
                  break;
               default:
                  throw new NoWhenBranchMatchedException();
            }

            return unit;
         default:
            // Kind 1 reinterprets input, onBack and onClose as the entry list, a cursor map and a
            // list state.
            List entries = (List)this.input;
            LinkedHashMap cursorBuilder = (LinkedHashMap)this.onBack;
            ListState listState = (ListState)this.onClose;
            LazyListScope itemsScope = (LazyListScope)receiver;
            itemsScope.getClass();
            IndexKeyer key = new IndexKeyer((byte)26);
            int count = entries.size();
            // Keys, content types and item content all index into entries, so count must be its
            // size; the remaining fields are handed to NoteListContent.
            ItemKeyLambda itemKeys = new ItemKeyLambda(key, entries, (byte)2);
            TypeLambda contentType = new TypeLambda(entries, (byte)18);
            NoteListContent itemContent = new NoteListContent(entries, entries, this.onSelect, cursorBuilder, this.stateHolder, listState, this.draftsHolder, this.onOpen, this.onFollow, this.onRemove, this.onLoad, this.onMenu, this.onSearch, this.followers, this.mediaHolder);
            itemsScope.items(count, itemKeys, contentType, new ComposableLambda(2039820996, true, itemContent));
            return unit;
      }
   }
}
