/*
 * Renders the body of an article thread screen from the ArticleState held in stateFlow, inside an
 * outer container built from the incoming padding value. Each call reads the state once and takes
 * exactly one branch. Loading, Missing, Muted and Deleted draw fixed placeholders. Loaded gathers
 * the view model's fields and the shape, colors and header flows, then passes them to
 * ThreadScreen.LoadedArticle along with callbacks cached on $composer. Every branch opens with W
 * and its own key and closes with p(false), and the final p(true) closes the outer container.
 */
package unnamed;

import com.melneno.app.R;

import java.util.Map;

public final class ArticleStateContent implements q72 {
    public final ThreadViewModel viewModel;
    /**
     * Read once per call through getValue; the value is cast to ArticleState, so a flow holding
     * any other type fails with a ClassCastException before any branch is chosen.
     */
    public final xq3 stateFlow;
    /**
     * Used only by the Missing branch, and only when the coordinate kind is 30023, where it is
     * captured in the cached SuspendAction behind the button.
     */
    public final ud7 clickHandler;
    /**
     * shape, colors and header are read only in the Loaded branch, where their values are cast to
     * ArticleLoadState, Map and ArticleHeaderState.
     */
    public final xq3 shape;
    public final xq3 colors;
    public final xq3 header;
    /**
     * footer is never read here; it is captured by the cached StateSetterLambda and by the
     * SuspendAction built for buttonNode.
     */
    public final xq3 footer;
    public final p72 onMore;
    public final p72 onMute;
    public final b72 onDelete;
    public final b72 onBack;
    public final b72 onRetry;
    public final p72 onClose;
    public final b72 onOpenLink;
    public final p72 onShare;
    public final b72 onReport;
    public final b72 onOpenArticle;

    public ArticleStateContent(
            ThreadViewModel viewModel,
            b72 onOpenArticle,
            b72 onRetry,
            p72 onClose,
            b72 onOpenLink,
            p72 onShare,
            p72 onMore,
            b72 onReport,
            p72 onMute,
            b72 onDelete,
            b72 onBack,
            xq3 stateFlow,
            ud7 clickHandler,
            xq3 shape,
            xq3 colors,
            xq3 header,
            xq3 footer) {
        this.viewModel = viewModel;
        this.onOpenArticle = onOpenArticle;
        this.onRetry = onRetry;
        this.onClose = onClose;
        this.onOpenLink = onOpenLink;
        this.onShare = onShare;
        this.onMore = onMore;
        this.onReport = onReport;
        this.onMute = onMute;
        this.onDelete = onDelete;
        this.onBack = onBack;
        this.stateFlow = stateFlow;
        this.clickHandler = clickHandler;
        this.shape = shape;
        this.colors = colors;
        this.header = header;
        this.footer = footer;
    }

    @Override
    public final Object b(Object arg2, Object arg3, Object arg4) {
        zs4 paddingValues = (zs4) arg2;
        t82 $composer = (t82) arg3;
        int $changed = (Integer) arg4;
        t20 centerAlignment = z7.u;
        // When the bits under mask 6 are clear, the padding value's status is filled in from
        // $composer.f: 4 when it returns true, 2 otherwise, so $changed = 0 becomes 4 or 2 while
        // $changed = 4 stays unchanged.
        if (($changed & 6) == 0) {
            $changed |= $composer.f(paddingValues) ? 4 : 2;
        }
        // The second argument to N is false only when $changed & 19 equals 18, for example
        // $changed = 18, and then the else branch calls Q; $changed = 20 gives 16, so the body
        // runs.
        if ($composer.N($changed & 1, ($changed & 19) != 18)) {
            sj3 modifier = sj3.o;
            vj3 paddedModifier = pp2.B(modifier, paddingValues);
            gx1 fillModifier = ra6.c;
            vj3 modifier3 = paddedModifier.B(fillModifier);
            sc3 boxMeasurePolicy = o70.c(z7.q, false);
            int hashCode = Long.hashCode($composer.T);
            nx4 localMap = $composer.l();
            vj3 modifier4 = vi0.g0($composer, modifier3);
            $composer.Z();
            boolean inserting = $composer.S;
            iu2 nodeCallback = ov2.g0;
            // $composer.S selects between k with nodeCallback and j0. The updater calls then run
            // in the order policy, local map, key, modifier, and every nested container below
            // repeats this sequence.
            if (inserting) {
                $composer.k(nodeCallback);
            } else {
                $composer.j0();
            }
            fn0 measurePolicyUpdater = z7.S;
            u32.U(measurePolicyUpdater, $composer, boxMeasurePolicy);
            fn0 localMapUpdater = z7.R;
            u32.U(localMapUpdater, $composer, localMap);
            Integer compositeKey = hashCode;
            fn0 updater = z7.T;
            u32.U(updater, $composer, compositeKey);
            u32.O($composer);
            fn0 modifierUpdater = z7.Q;
            u32.U(modifierUpdater, $composer, modifier4);
            // The state is read only after the outer container is set up, so every branch, Loading
            // included, draws inside it.
            ArticleState articleState = (ArticleState) this.stateFlow.getValue();
            // Loading calls only vi0.n(0, $composer) and builds no container of its own, so a
            // single p(false) closes its group.
            if (qp2.p(articleState, Loading.INSTANCE)) {
                $composer.W(594764877);
                vi0.n(0, $composer);
                $composer.p(false);
            } else {
                // threadViewModel and the empty marker op0.a are shared by all remaining branches;
                // a stored value equal to empty forces each cached lambda below to be built on
                // first use.
                boolean missing = qp2.p(articleState, Missing.INSTANCE);
                ThreadViewModel threadViewModel = this.viewModel;
                px empty = op0.a;
                if (missing) {
                    $composer.W(1257920063);
                    vj3 modifierPreferredHeight = pp2.C(fillModifier, 24.0F);
                    r20 alignment2 = z7.D;
                    // Missing lays out its children with the policy from sj0.a and the flag 54,
                    // while Muted and Deleted use o70.c with centerAlignment; all three start from
                    // fillModifier with 24.0F.
                    uj0 rowMeasurePolicy = sj0.a(xv.j, alignment2, $composer, 54);
                    int hashCode3 = Long.hashCode($composer.T);
                    nx4 localMap2 = $composer.l();
                    vj3 modifier5 = vi0.g0($composer, modifierPreferredHeight);
                    $composer.Z();
                    if ($composer.S) {
                        $composer.k(nodeCallback);
                    } else {
                        $composer.j0();
                    }
                    u32.U(measurePolicyUpdater, $composer, rowMeasurePolicy);
                    u32.U(localMapUpdater, $composer, localMap2);
                    // The key step goes through tq4.r with hashCode3 and updater rather than a
                    // direct u32.U call; Muted and Deleted do the same.
                    tq4.r(hashCode3, $composer, updater, $composer);
                    u32.U(modifierUpdater, $composer, modifier5);
                    String articleMissing = mz1.G(R.string.article_missing, $composer);
                    jw6 typography = ((ka7) $composer.j(ma7.a)).h;
                    nv6.b(articleMissing, e11.K(modifier, "article-missing"), 0L, null, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, typography, $composer, 48, 0, 131068);
                    // Only kind 30023 articles offer opening in a browser
                    if (threadViewModel.coordinate.kind == 30023) {
                        tq4.w($composer, 1966823192, modifier, 16.0F, $composer);
                        ud7 browserLauncherHandler = this.clickHandler;
                        // The non-short-circuit | makes both h calls run every time, even when the
                        // first returns true; a true from either, or a stored value equal to
                        // empty, rebuilds the SuspendAction.
                        boolean invalid = $composer.h(browserLauncherHandler) | $composer.h(threadViewModel);
                        Object openInBrowser = $composer.K();
                        if (invalid || openInBrowser == empty) {
                            openInBrowser = new SuspendAction(browserLauncherHandler, threadViewModel, (byte) 12);
                            $composer.g0(openInBrowser);
                        }
                        af.b((z62) openInBrowser, e11.K(modifier, "article-open-browser"), false, ((c76) $composer.j(d76.a)).c, null, null, null, null, e11.e, $composer, 805306416, 500);
                        $composer.p(false);
                    } else {
                        // When the kind is not 30023, an empty group with its own key is opened
                        // and closed, so both outcomes leave the same nesting before the row is
                        // closed.
                        $composer.W(1967195099);
                        $composer.p(false);
                    }
                    // p(true) matches the Z that opened the row, and p(false) matches the branch's
                    // W; Muted and Deleted end the same way.
                    $composer.p(true);
                    $composer.p(false);
                } else if (qp2.p(articleState, Muted.INSTANCE)) {
                    $composer.W(594794816);
                    vj3 modifierPreferredHeight2 = pp2.C(fillModifier, 24.0F);
                    sc3 boxMeasurePolicy2 = o70.c(centerAlignment, false);
                    int hashCode5 = Long.hashCode($composer.T);
                    nx4 localMap3 = $composer.l();
                    vj3 modifier6 = vi0.g0($composer, modifierPreferredHeight2);
                    $composer.Z();
                    if ($composer.S) {
                        $composer.k(nodeCallback);
                    } else {
                        $composer.j0();
                    }
                    u32.U(measurePolicyUpdater, $composer, boxMeasurePolicy2);
                    u32.U(localMapUpdater, $composer, localMap3);
                    tq4.r(hashCode5, $composer, updater, $composer);
                    u32.U(modifierUpdater, $composer, modifier6);
                    String muted = mz1.G(R.string.mute_quote_placeholder, $composer);
                    jw6 typography2 = ((ka7) $composer.j(ma7.a)).h;
                    // Muted is the only placeholder that passes an explicit color, the s field of
                    // the jj0 read from lj0.a; Missing and Deleted pass 0L in that position.
                    long mutedColor = ((jj0) $composer.j(lj0.a)).s;
                    nv6.b(muted, e11.K(modifier, "article-muted"), mutedColor, null, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, typography2, $composer, 48, 0, 131064);
                    $composer.p(true);
                    $composer.p(false);
                } else if (qp2.p(articleState, Deleted.INSTANCE)) {
                    $composer.W(594806279);
                    vj3 modifierPreferredHeight3 = pp2.C(fillModifier, 24.0F);
                    sc3 boxMeasurePolicy3 = o70.c(centerAlignment, false);
                    int hashCode7 = Long.hashCode($composer.T);
                    nx4 localMap4 = $composer.l();
                    vj3 modifier7 = vi0.g0($composer, modifierPreferredHeight3);
                    $composer.Z();
                    if ($composer.S) {
                        $composer.k(nodeCallback);
                    } else {
                        $composer.j0();
                    }
                    u32.U(measurePolicyUpdater, $composer, boxMeasurePolicy3);
                    u32.U(localMapUpdater, $composer, localMap4);
                    tq4.r(hashCode7, $composer, updater, $composer);
                    u32.U(modifierUpdater, $composer, modifier7);
                    String deleted = mz1.G(R.string.article_deleted, $composer);
                    jw6 typography3 = ((ka7) $composer.j(ma7.a)).h;
                    nv6.b(deleted, e11.K(modifier, "article-deleted"), 0L, null, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, typography3, $composer, 48, 0, 131068);
                    $composer.p(true);
                    $composer.p(false);
                } else {
                    // Any ArticleState other than Loading, Missing, Muted, Deleted or Loaded ends
                    // in the exception returned by e65.f, so a new state type needs its own branch
                    // here.
                    if (!(articleState instanceof Loaded)) {
                        throw e65.f(594765615, $composer, false);
                    }
                    $composer.W(594816751);
                    Loaded loaded = (Loaded) articleState;
                    ArticleLoadState loadState = (ArticleLoadState) this.shape.getValue();
                    ArticleOptions options = threadViewModel.options;
                    Map colors = (Map) this.colors.getValue();
                    ArticleHeaderState headerState = (ArticleHeaderState) this.header.getValue();
                    ArticleNaddr naddr = threadViewModel.naddr;
                    ArticleAddress articleAddress = threadViewModel.articleAddress;
                    boolean compactLayout = threadViewModel.compactLayout;
                    // Each callback below reuses the stored object unless one of its keys reports
                    // a change or it equals empty. When only h(articleState) returns true, onOpen,
                    // onClick, onRetryAction, onMoreAction2, onMuteAction, onReportCallback,
                    // onDeleteCallback and buttonNode are rebuilt, but onClickAction and
                    // onShareAction are not.
                    boolean openChanged = $composer.h(threadViewModel) | $composer.h(articleState);
                    Object onOpenValue = $composer.K();
                    if (openChanged || onOpenValue == empty) {
                        onOpenValue = new ArticleActionLambda(threadViewModel, loaded, (byte) 0);
                        $composer.g0(onOpenValue);
                    }
                    z62 onOpen = (z62) onOpenValue;
                    boolean clickChanged = $composer.h(threadViewModel) | $composer.h(articleState);
                    Object onClickValue = $composer.K();
                    if (clickChanged || onClickValue == empty) {
                        onClickValue = new ArticleItemLambda(threadViewModel, loaded, (byte) 6);
                        $composer.g0(onClickValue);
                    }
                    b72 onClick = (b72) onClickValue;
                    boolean retryChanged = $composer.h(threadViewModel) | $composer.h(articleState);
                    Object onRetryValue = $composer.K();
                    if (retryChanged || onRetryValue == empty) {
                        onRetryValue = new ArticleActionLambda(threadViewModel, loaded, (byte) 1);
                        $composer.g0(onRetryValue);
                    }
                    z62 onRetryAction = (z62) onRetryValue;
                    p72 onMoreAction = this.onMore;
                    boolean moreChanged = $composer.f(onMoreAction) | $composer.h(articleState);
                    Object onMoreValue = $composer.K();
                    if (moreChanged || onMoreValue == empty) {
                        onMoreValue = new SuspendAction(onMoreAction, loaded, (byte) 14);
                        $composer.g0(onMoreValue);
                    }
                    z62 onMoreAction2 = (z62) onMoreValue;
                    boolean muteChanged = $composer.f(onMoreAction) | $composer.h(articleState);
                    Object onMuteValue = $composer.K();
                    if (muteChanged || onMuteValue == empty) {
                        onMuteValue = new ArticleMoreLambda(onMoreAction, loaded, (byte) 0);
                        $composer.g0(onMuteValue);
                    }
                    b72 onMuteAction = (b72) onMuteValue;
                    boolean viewModelChanged = $composer.h(threadViewModel);
                    Object onClickActionValue = $composer.K();
                    if (viewModelChanged || onClickActionValue == empty) {
                        onClickActionValue = new ClickLambda(threadViewModel, (byte) 0);
                        $composer.g0(onClickActionValue);
                    }
                    b72 onClickAction = (b72) onClickActionValue;
                    // onShareValue has no change key: it is built once, when the stored value
                    // equals empty, and keeps the footer captured at that time.
                    Object onShareValue = $composer.K();
                    xq3 footerState = this.footer;
                    if (onShareValue == empty) {
                        onShareValue = new StateSetterLambda(footerState, (byte) 3);
                        $composer.g0(onShareValue);
                    }
                    b72 onShareAction = (b72) onShareValue;
                    b72 onBackCallback = this.onBack;
                    boolean backChanged = $composer.f(onBackCallback) | $composer.h(articleState);
                    Object onReportValue = $composer.K();
                    if (backChanged || onReportValue == empty) {
                        onReportValue = new SuspendAction(onBackCallback, loaded, (byte) 15);
                        $composer.g0(onReportValue);
                    }
                    z62 onReportCallback = (z62) onReportValue;
                    boolean deleteChanged = $composer.h(threadViewModel) | $composer.h(articleState);
                    Object onDeleteValue = $composer.K();
                    if (deleteChanged || onDeleteValue == empty) {
                        onDeleteValue = new ArticleActionLambda(threadViewModel, loaded, (byte) 2);
                        $composer.g0(onDeleteValue);
                    }
                    z62 onDeleteCallback = (z62) onDeleteValue;
                    boolean stateChanged = $composer.h(articleState);
                    Object buttonValue = $composer.K();
                    if (stateChanged || buttonValue == empty) {
                        buttonValue = new SuspendAction(loaded, footerState, (byte) 13);
                        $composer.g0(buttonValue);
                    }
                    z62 buttonNode = (z62) buttonValue;
                    // The stored onOpenArticle, onRetry, onClose, onOpenLink, onShare, onReport,
                    // onMute and onDelete fields go through unchanged, interleaved with the cached
                    // lambdas, followed by a final 0.
                    ThreadScreen.LoadedArticle(loaded, loadState, options, colors, headerState, naddr, articleAddress, this.onOpenArticle, onRetry, this.onClose, compactLayout, this.onOpenLink, this.onShare, onOpen, onClick, onRetryAction, onMoreAction2, onMuteAction, onReport, onMute, onDelete, onClickAction, onShareAction, onReportCallback, onDeleteCallback, buttonNode, $composer, 0);
                    $composer.p(false);
                }
            }
            // Closes the outer container opened before the state was read; it runs after every
            // branch except the one that throws.
            $composer.p(true);
        } else {
            $composer.Q();
        }
        return ec7.a;
    }
}
