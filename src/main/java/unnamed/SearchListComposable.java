/*
 * Renders a list tagged "search-list" inside the given padding. It binds the search view model's
 * visible method to a callback handed to CommonUtils.trackVisibleItems. It then builds a
 * DiscoverContent from the stored slots and passes it to v22.b as the list body. Both objects are
 * kept in the composer and rebuilt only when their inputs report a change.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.platform.TestTagKt;
import androidx.compose.ui.Modifier;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import unnamed.SizeModifier;
import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.layout.PaddingKt;
import kotlin.jvm.internal.FunctionReferenceImpl;
import androidx.compose.foundation.lazy.LazyDslKt;

public final class SearchListComposable implements Function3
{
  public final LazyListState service;
  public final FeedViewModel2 listState;
  public final MutableState onClick;
  public final Function0 navigator;
  public final MutableState header;
  public final Function1 footer;
  public final Function1 empty;
  public final Function1 loading;
  public final Function1 error;
  public final Function1 retry;
  public final Function2 content;
  public final Function1 pager;
  public final Function1 refresh;
  public final State theme;
  public final MutableState scope;

  public SearchListComposable(LazyListState modifier, FeedViewModel2 listState, MutableState groupTagOrEmpty, Function0 onBack, MutableState onConcat, Function1 onIterator, Function1 onFold, Function1 onMap, Function1 onFilter, Function1 optionalRefresh, Function2 filter, Function1 append, Function1 identity, MutableState delayedWithInitial, MutableState setter)
  {
    service = modifier;
    this.listState = listState;
    onClick = groupTagOrEmpty;
    navigator = onBack;
    header = onConcat;
    footer = onIterator;
    empty = onFold;
    loading = onMap;
    error = onFilter;
    retry = optionalRefresh;
    content = filter;
    pager = append;
    refresh = identity;
    theme = delayedWithInitial;
    scope = setter;
  }
  
  @Override
  public final Object invoke(Object paramObject1, Object paramObject2, Object paramObject3)
  {
    PaddingValues padding = (PaddingValues) paramObject1;
    Composer composer = (Composer) paramObject2;
    int changed = (Integer) paramObject3;
    padding.getClass();
    // If bits 0x6 of changed are unset, 4 is added for padding when composer.f(padding) is true,
    // and 2 otherwise.
    if ((changed & 0x6) == 0) {
      changed |= composer.changed(padding) ? 4 : 2;
    }
    // The body runs only when composer.N returns true; N is given bit 0 and whether bits 0x13
    // differ from 18. Otherwise only composer.Q runs.
    if (composer.shouldExecute((changed & 0x13) != 18, changed & 0x1)) {
      FeedViewModel2 feed = listState;
      SearchViewModel search = feed.search;
      boolean searchChanged = composer.changedInstance(search);
      Object remembered = composer.rememberedValue();
      Object emptySlot = Composer.Companion.getEmpty();
      // A new BoundReference is made only when composer.h(search) is true or composer.K returned
      // op0.a, and it is then stored with g0. In every other case the object returned by K is
      // used.
      if (searchChanged || remembered == emptySlot) {
        NetworkActionDispatcher reference = new NetworkActionDispatcher(1, search, SearchViewModel.class, "visible", "visible(Ljava/util/List;)V", 0, (byte) 21);
        composer.updateRememberedValue(reference);
        remembered = reference;
      }
      Function1 onVisible = (Function1) (FunctionReferenceImpl) remembered;
      LazyListState state = service;
      CommonUtils.trackVisibleItems(state, onVisible, composer, 0);
      // padding is applied before SizeModifier.fillMaxSize and the "search-list" tag.
      Modifier modifier = TestTagKt.testTag(PaddingKt.padding(Modifier.Companion, padding).then(SizeModifier.fillMaxSize), "search-list");
      MutableState clickState = onClick;
      boolean dirty = composer.changed(clickState);
      Function0 back = navigator;
      // The feed is checked with composer.h while every lambda slot uses composer.f; a single true
      // result makes dirty true.
      dirty = dirty | composer.changed(back) | composer.changedInstance(feed);
      MutableState headerState = header;
      dirty |= composer.changed(headerState);
      Function1 footerBlock = footer;
      dirty |= composer.changed(footerBlock);
      Function1 emptyBlock = empty;
      dirty |= composer.changed(emptyBlock);
      Function1 loadingBlock = loading;
      dirty |= composer.changed(loadingBlock);
      Function1 errorBlock = error;
      dirty |= composer.changed(errorBlock);
      Function1 retryBlock = retry;
      dirty |= composer.changed(retryBlock);
      Function2 contentBlock = content;
      dirty |= composer.changed(contentBlock);
      Function1 pagerBlock = pager;
      dirty |= composer.changed(pagerBlock);
      Function1 refreshBlock = refresh;
      dirty |= composer.changed(refreshBlock);
      State themeState = theme;
      dirty |= composer.changed(themeState);
      Object listContent = composer.rememberedValue();
      if (dirty || listContent == emptySlot) {
        DiscoverContent block = new DiscoverContent(feed, footerBlock, emptyBlock, loadingBlock, errorBlock, retryBlock, contentBlock, pagerBlock, refreshBlock, clickState, back, headerState, scope, themeState);
        composer.updateRememberedValue(block);
        listContent = block;
      }
      LazyDslKt.LazyColumn(modifier, state, null, false, null, null, null, false, null, (Function1) listContent, composer, 0, 508);
    }
    else
    {
      composer.skipToGroupEnd();
    }
    // Both branches return ec7.a.
    return Unit.INSTANCE;
  }
}
