/*
 * Renders a list tagged "search-list" inside the given padding. It binds the search view model's
 * visible method to a callback handed to CommonUtils.trackVisibleItems. It then builds a
 * DiscoverContent from the stored slots and passes it to v22.b as the list body. Both objects are
 * kept in the composer and rebuilt only when their inputs report a change.
 */
package unnamed;

public final class SearchListComposable implements q72
{
  public final jy2 service;
  public final FeedViewModel2 listState;
  public final xq3 onClick;
  public final z62 navigator;
  public final xq3 header;
  public final b72 footer;
  public final b72 empty;
  public final b72 loading;
  public final b72 error;
  public final b72 retry;
  public final p72 content;
  public final b72 pager;
  public final b72 refresh;
  public final yg6 theme;
  public final xq3 scope;

  public SearchListComposable(jy2 modifier, FeedViewModel2 listState, xq3 groupTagOrEmpty, z62 onBack, xq3 onConcat, b72 onIterator, b72 onFold, b72 onMap, b72 onFilter, b72 optionalRefresh, p72 filter, b72 append, b72 identity, xq3 delayedWithInitial, xq3 setter)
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
  public final Object b(Object paramObject1, Object paramObject2, Object paramObject3)
  {
    zs4 padding = (zs4) paramObject1;
    t82 composer = (t82) paramObject2;
    int changed = (Integer) paramObject3;
    padding.getClass();
    // If bits 0x6 of changed are unset, 4 is added for padding when composer.f(padding) is true,
    // and 2 otherwise.
    if ((changed & 0x6) == 0) {
      changed |= composer.f(padding) ? 4 : 2;
    }
    // The body runs only when composer.N returns true; N is given bit 0 and whether bits 0x13
    // differ from 18. Otherwise only composer.Q runs.
    if (composer.N(changed & 0x1, (changed & 0x13) != 18)) {
      FeedViewModel2 feed = listState;
      SearchViewModel search = feed.search;
      boolean searchChanged = composer.h(search);
      Object remembered = composer.K();
      px emptySlot = op0.a;
      // A new BoundReference is made only when composer.h(search) is true or composer.K returned
      // op0.a, and it is then stored with g0. In every other case the object returned by K is
      // used.
      if (searchChanged || remembered == emptySlot) {
        BoundReference reference = new BoundReference(1, search, SearchViewModel.class, "visible", "visible(Ljava/util/List;)V", 0, (byte) 21);
        composer.g0(reference);
        remembered = reference;
      }
      b72 onVisible = (b72) (a82) remembered;
      jy2 state = service;
      CommonUtils.trackVisibleItems(state, onVisible, composer, 0);
      // padding is applied before ra6.c and the "search-list" tag.
      vj3 modifier = e11.K(pp2.B(sj3.o, padding).B(ra6.c), "search-list");
      xq3 clickState = onClick;
      boolean dirty = composer.f(clickState);
      z62 back = navigator;
      // The feed is checked with composer.h while every lambda slot uses composer.f; a single true
      // result makes dirty true.
      dirty = dirty | composer.f(back) | composer.h(feed);
      xq3 headerState = header;
      dirty |= composer.f(headerState);
      b72 footerBlock = footer;
      dirty |= composer.f(footerBlock);
      b72 emptyBlock = empty;
      dirty |= composer.f(emptyBlock);
      b72 loadingBlock = loading;
      dirty |= composer.f(loadingBlock);
      b72 errorBlock = error;
      dirty |= composer.f(errorBlock);
      b72 retryBlock = retry;
      dirty |= composer.f(retryBlock);
      p72 contentBlock = content;
      dirty |= composer.f(contentBlock);
      b72 pagerBlock = pager;
      dirty |= composer.f(pagerBlock);
      b72 refreshBlock = refresh;
      dirty |= composer.f(refreshBlock);
      yg6 themeState = theme;
      dirty |= composer.f(themeState);
      Object listContent = composer.K();
      if (dirty || listContent == emptySlot) {
        DiscoverContent block = new DiscoverContent(feed, footerBlock, emptyBlock, loadingBlock, errorBlock, retryBlock, contentBlock, pagerBlock, refreshBlock, clickState, back, headerState, scope, themeState);
        composer.g0(block);
        listContent = block;
      }
      v22.b(modifier, state, null, false, null, null, null, false, null, (b72) listContent, composer, 0, 508);
    }
    else
    {
      composer.Q();
    }
    // Both branches return ec7.a.
    return ec7.a;
  }
}
