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
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.node.ComposeUiNode;
import kotlin.jvm.internal.Intrinsics;
import androidx.compose.ui.platform.TestTagKt;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.ui.Alignment;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.material3.TypographyKt;
import androidx.compose.material3.ColorScheme;
import androidx.compose.material3.ColorSchemeKt;
import androidx.compose.material3.Typography;
import androidx.compose.ui.platform.UriHandler;
import androidx.compose.material3.ShapesKt;
import unnamed.SizeModifier;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.layout.PaddingKt;
import unnamed.TextViews;
import androidx.compose.material3.ButtonKt;
import unnamed.ComposeHelpers;
import java.lang.Object;
import unnamed.ArticleStates.Missing;
import unnamed.ArticleStates.Muted;
import unnamed.ThreadState.Deleted;
import unnamed.ThreadState.Loading;

public final class ArticleStateContent implements Function3 {
    public final ThreadViewModel viewModel;
    /**
     * Read once per call through getValue; the value is cast to ArticleState, so a flow holding
     * any other type fails with a ClassCastException before any branch is chosen.
     */
    public final MutableState stateFlow;
    /**
     * Used only by the Missing branch, and only when the coordinate kind is 30023, where it is
     * captured in the cached SuspendAction behind the button.
     */
    public final UriHandler clickHandler;
    /**
     * shape, colors and header are read only in the Loaded branch, where their values are cast to
     * ArticleLoadState, Map and ArticleHeaderState.
     */
    public final MutableState shape;
    public final MutableState colors;
    public final MutableState header;
    /**
     * footer is never read here; it is captured by the cached StateSetterLambda and by the
     * SuspendAction built for buttonNode.
     */
    public final MutableState footer;
    public final Function2 onMore;
    public final Function2 onMute;
    public final Function1 onDelete;
    public final Function1 onBack;
    public final Function1 onRetry;
    public final Function2 onClose;
    public final Function1 onOpenLink;
    public final Function2 onShare;
    public final Function1 onReport;
    public final Function1 onOpenArticle;

    public ArticleStateContent(
            ThreadViewModel viewModel,
            Function1 onOpenArticle,
            Function1 onRetry,
            Function2 onClose,
            Function1 onOpenLink,
            Function2 onShare,
            Function2 onMore,
            Function1 onReport,
            Function2 onMute,
            Function1 onDelete,
            Function1 onBack,
            MutableState stateFlow,
            UriHandler clickHandler,
            MutableState shape,
            MutableState colors,
            MutableState header,
            MutableState footer) {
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
    public final Object invoke(Object arg2, Object arg3, Object arg4) {
        PaddingValues paddingValues = (PaddingValues) arg2;
        Composer $composer = (Composer) arg3;
        int $changed = (Integer) arg4;
        Alignment centerAlignment = Alignment.Companion.getCenter();
        // When the bits under mask 6 are clear, the padding value's status is filled in from
        // $composer.f: 4 when it returns true, 2 otherwise, so $changed = 0 becomes 4 or 2 while
        // $changed = 4 stays unchanged.
        if (($changed & 6) == 0) {
            $changed |= $composer.changed(paddingValues) ? 4 : 2;
        }
        // The second argument to N is false only when $changed & 19 equals 18, for example
        // $changed = 18, and then the else branch calls Q; $changed = 20 gives 16, so the body
        // runs.
        if ($composer.shouldExecute(($changed & 19) != 18, $changed & 1)) {
            Modifier.Companion modifier = Modifier.Companion;
            Modifier paddedModifier = PaddingKt.padding(modifier, paddingValues);
            Modifier fillModifier = SizeModifier.fillMaxSize;
            Modifier modifier3 = paddedModifier.then(fillModifier);
            MeasurePolicy boxMeasurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.getTopStart(), false);
            int hashCode = $composer.getCompoundKeyHash();
            CompositionLocalMap localMap = $composer.getCurrentCompositionLocalMap();
            Modifier modifier4 = ComposedModifierKt.materializeModifier($composer, modifier3);
            $composer.startReusableNode();
            boolean inserting = $composer.getInserting();
            Function0 nodeCallback = ComposeUiNode.Companion.getConstructor();
            // $composer.getInserting() selects between k with nodeCallback and j0. The updater calls then run
            // in the order policy, local map, key, modifier, and every nested container below
            // repeats this sequence.
            if (inserting) {
                $composer.createNode(nodeCallback);
            } else {
                $composer.useNode();
            }
            Function2 measurePolicyUpdater = ComposeUiNode.Companion.getSetMeasurePolicy();
            ComposeHelpers.set(measurePolicyUpdater, $composer, boxMeasurePolicy);
            Function2 localMapUpdater = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
            ComposeHelpers.set(localMapUpdater, $composer, localMap);
            Integer compositeKey = hashCode;
            Function2 updater = ComposeUiNode.Companion.getSetCompositeKeyHash();
            ComposeHelpers.set(updater, $composer, compositeKey);
            ComposeHelpers.initNode($composer);
            Function2 modifierUpdater = ComposeUiNode.Companion.getSetModifier();
            ComposeHelpers.set(modifierUpdater, $composer, modifier4);
            // The state is read only after the outer container is set up, so every branch, Loading
            // included, draws inside it.
            ArticleState articleState = (ArticleState) this.stateFlow.getValue();
            // Loading calls only vi0.n(0, $composer) and builds no container of its own, so a
            // single p(false) closes its group.
            if (Intrinsics.areEqual(articleState, Loading.INSTANCE)) {
                $composer.startReplaceGroup(594764877);
                vi0.n(0, $composer);
                $composer.endReplaceGroup();
            } else {
                // threadViewModel and the empty marker Composer.Companion.getEmpty() are shared by all remaining branches;
                // a stored value equal to empty forces each cached lambda below to be built on
                // first use.
                boolean missing = Intrinsics.areEqual(articleState, Missing.INSTANCE);
                ThreadViewModel threadViewModel = this.viewModel;
                Object empty = Composer.Companion.getEmpty();
                if (missing) {
                    $composer.startReplaceGroup(1257920063);
                    Modifier modifierPreferredHeight = pp2.C(fillModifier, 24.0F);
                    Alignment.Horizontal alignment2 = Alignment.Companion.getCenterHorizontally();
                    // Missing lays out its children with the policy from sj0.a and the flag 54,
                    // while Muted and Deleted use o70.c with centerAlignment; all three start from
                    // fillModifier with 24.0F.
                    MeasurePolicy rowMeasurePolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getCenter(), alignment2, $composer, 54);
                    int hashCode3 = $composer.getCompoundKeyHash();
                    CompositionLocalMap localMap2 = $composer.getCurrentCompositionLocalMap();
                    Modifier modifier5 = ComposedModifierKt.materializeModifier($composer, modifierPreferredHeight);
                    $composer.startReusableNode();
                    if ($composer.getInserting()) {
                        $composer.createNode(nodeCallback);
                    } else {
                        $composer.useNode();
                    }
                    ComposeHelpers.set(measurePolicyUpdater, $composer, rowMeasurePolicy);
                    ComposeHelpers.set(localMapUpdater, $composer, localMap2);
                    // The key step goes through tq4.r with hashCode3 and updater rather than a
                    // direct u32.U call; Muted and Deleted do the same.
                    ComposeHelpers.setKeyHash(hashCode3, $composer, updater, $composer);
                    ComposeHelpers.set(modifierUpdater, $composer, modifier5);
                    String articleMissing = StringResources_androidKt.stringResource(R.string.article_missing, $composer, 0);
                    TextStyle typography = ((Typography) $composer.consume(TypographyKt.getLocalTypography())).getTitleMedium();
                    TextViews.text(articleMissing, TestTagKt.testTag(modifier, "article-missing"), 0L, null, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, typography, $composer, 48, 0, 131068);
                    // Only kind 30023 articles offer opening in a browser
                    if (threadViewModel.coordinate.kind == 30023) {
                        tq4.w($composer, 1966823192, modifier, 16.0F, $composer);
                        UriHandler browserLauncherHandler = this.clickHandler;
                        // The non-short-circuit | makes both h calls run every time, even when the
                        // first returns true; a true from either, or a stored value equal to
                        // empty, rebuilds the SuspendAction.
                        boolean invalid = $composer.changedInstance(browserLauncherHandler) | $composer.changedInstance(threadViewModel);
                        Object openInBrowser = $composer.rememberedValue();
                        if (invalid || openInBrowser == empty) {
                            openInBrowser = new SuspendAction(browserLauncherHandler, threadViewModel, (byte) 12);
                            $composer.updateRememberedValue(openInBrowser);
                        }
                        ButtonKt.Button((Function0) openInBrowser, TestTagKt.testTag(modifier, "article-open-browser"), false, ((androidx.compose.material3.Shapes) $composer.consume(ShapesKt.getLocalShapes())).getMedium(), null, null, null, null, null, e11.e, $composer, 805306416, 500);
                        $composer.endReplaceGroup();
                    } else {
                        // When the kind is not 30023, an empty group with its own key is opened
                        // and closed, so both outcomes leave the same nesting before the row is
                        // closed.
                        $composer.startReplaceGroup(1967195099);
                        $composer.endReplaceGroup();
                    }
                    // p(true) matches the Z that opened the row, and p(false) matches the branch's
                    // W; Muted and Deleted end the same way.
                    $composer.endNode();
                    $composer.endReplaceGroup();
                } else if (Intrinsics.areEqual(articleState, Muted.INSTANCE)) {
                    $composer.startReplaceGroup(594794816);
                    Modifier modifierPreferredHeight2 = pp2.C(fillModifier, 24.0F);
                    MeasurePolicy boxMeasurePolicy2 = BoxKt.maybeCachedBoxMeasurePolicy(centerAlignment, false);
                    int hashCode5 = $composer.getCompoundKeyHash();
                    CompositionLocalMap localMap3 = $composer.getCurrentCompositionLocalMap();
                    Modifier modifier6 = ComposedModifierKt.materializeModifier($composer, modifierPreferredHeight2);
                    $composer.startReusableNode();
                    if ($composer.getInserting()) {
                        $composer.createNode(nodeCallback);
                    } else {
                        $composer.useNode();
                    }
                    ComposeHelpers.set(measurePolicyUpdater, $composer, boxMeasurePolicy2);
                    ComposeHelpers.set(localMapUpdater, $composer, localMap3);
                    ComposeHelpers.setKeyHash(hashCode5, $composer, updater, $composer);
                    ComposeHelpers.set(modifierUpdater, $composer, modifier6);
                    String muted = StringResources_androidKt.stringResource(R.string.mute_quote_placeholder, $composer, 0);
                    TextStyle typography2 = ((Typography) $composer.consume(TypographyKt.getLocalTypography())).getTitleMedium();
                    // Muted is the only placeholder that passes an explicit color, the s field of
                    // the jj0 read from lj0.a; Missing and Deleted pass 0L in that position.
                    long mutedColor = ThemeReads.onSurfaceVariant($composer);
                    TextViews.text(muted, TestTagKt.testTag(modifier, "article-muted"), mutedColor, null, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, typography2, $composer, 48, 0, 131064);
                    $composer.endNode();
                    $composer.endReplaceGroup();
                } else if (Intrinsics.areEqual(articleState, Deleted.INSTANCE)) {
                    $composer.startReplaceGroup(594806279);
                    Modifier modifierPreferredHeight3 = pp2.C(fillModifier, 24.0F);
                    MeasurePolicy boxMeasurePolicy3 = BoxKt.maybeCachedBoxMeasurePolicy(centerAlignment, false);
                    int hashCode7 = $composer.getCompoundKeyHash();
                    CompositionLocalMap localMap4 = $composer.getCurrentCompositionLocalMap();
                    Modifier modifier7 = ComposedModifierKt.materializeModifier($composer, modifierPreferredHeight3);
                    $composer.startReusableNode();
                    if ($composer.getInserting()) {
                        $composer.createNode(nodeCallback);
                    } else {
                        $composer.useNode();
                    }
                    ComposeHelpers.set(measurePolicyUpdater, $composer, boxMeasurePolicy3);
                    ComposeHelpers.set(localMapUpdater, $composer, localMap4);
                    ComposeHelpers.setKeyHash(hashCode7, $composer, updater, $composer);
                    ComposeHelpers.set(modifierUpdater, $composer, modifier7);
                    String deleted = StringResources_androidKt.stringResource(R.string.article_deleted, $composer, 0);
                    TextStyle typography3 = ((Typography) $composer.consume(TypographyKt.getLocalTypography())).getTitleMedium();
                    TextViews.text(deleted, TestTagKt.testTag(modifier, "article-deleted"), 0L, null, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, typography3, $composer, 48, 0, 131068);
                    $composer.endNode();
                    $composer.endReplaceGroup();
                } else {
                    // Any ArticleState other than Loading, Missing, Muted, Deleted or Loaded ends
                    // in the exception returned by e65.f, so a new state type needs its own branch
                    // here.
                    if (!(articleState instanceof Loaded)) {
                        throw e65.f(594765615, $composer, false);
                    }
                    $composer.startReplaceGroup(594816751);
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
                    boolean openChanged = $composer.changedInstance(threadViewModel) | $composer.changedInstance(articleState);
                    Object onOpenValue = $composer.rememberedValue();
                    if (openChanged || onOpenValue == empty) {
                        onOpenValue = new ArticleActionLambda(threadViewModel, loaded, (byte) 0);
                        $composer.updateRememberedValue(onOpenValue);
                    }
                    Function0 onOpen = (Function0) onOpenValue;
                    boolean clickChanged = $composer.changedInstance(threadViewModel) | $composer.changedInstance(articleState);
                    Object onClickValue = $composer.rememberedValue();
                    if (clickChanged || onClickValue == empty) {
                        onClickValue = new ArticleItemLambda(threadViewModel, loaded, (byte) 6);
                        $composer.updateRememberedValue(onClickValue);
                    }
                    Function1 onClick = (Function1) onClickValue;
                    boolean retryChanged = $composer.changedInstance(threadViewModel) | $composer.changedInstance(articleState);
                    Object onRetryValue = $composer.rememberedValue();
                    if (retryChanged || onRetryValue == empty) {
                        onRetryValue = new ArticleActionLambda(threadViewModel, loaded, (byte) 1);
                        $composer.updateRememberedValue(onRetryValue);
                    }
                    Function0 onRetryAction = (Function0) onRetryValue;
                    Function2 onMoreAction = this.onMore;
                    boolean moreChanged = $composer.changed(onMoreAction) | $composer.changedInstance(articleState);
                    Object onMoreValue = $composer.rememberedValue();
                    if (moreChanged || onMoreValue == empty) {
                        onMoreValue = new SuspendAction(onMoreAction, loaded, (byte) 14);
                        $composer.updateRememberedValue(onMoreValue);
                    }
                    Function0 onMoreAction2 = (Function0) onMoreValue;
                    boolean muteChanged = $composer.changed(onMoreAction) | $composer.changedInstance(articleState);
                    Object onMuteValue = $composer.rememberedValue();
                    if (muteChanged || onMuteValue == empty) {
                        onMuteValue = new ArticleMoreLambda(onMoreAction, loaded, (byte) 0);
                        $composer.updateRememberedValue(onMuteValue);
                    }
                    Function1 onMuteAction = (Function1) onMuteValue;
                    boolean viewModelChanged = $composer.changedInstance(threadViewModel);
                    Object onClickActionValue = $composer.rememberedValue();
                    if (viewModelChanged || onClickActionValue == empty) {
                        onClickActionValue = new ClickLambda(threadViewModel, (byte) 0);
                        $composer.updateRememberedValue(onClickActionValue);
                    }
                    Function1 onClickAction = (Function1) onClickActionValue;
                    // onShareValue has no change key: it is built once, when the stored value
                    // equals empty, and keeps the footer captured at that time.
                    Object onShareValue = $composer.rememberedValue();
                    MutableState footerState = this.footer;
                    if (onShareValue == empty) {
                        onShareValue = new StateSetterLambda(footerState, (byte) 3);
                        $composer.updateRememberedValue(onShareValue);
                    }
                    Function1 onShareAction = (Function1) onShareValue;
                    Function1 onBackCallback = this.onBack;
                    boolean backChanged = $composer.changed(onBackCallback) | $composer.changedInstance(articleState);
                    Object onReportValue = $composer.rememberedValue();
                    if (backChanged || onReportValue == empty) {
                        onReportValue = new SuspendAction(onBackCallback, loaded, (byte) 15);
                        $composer.updateRememberedValue(onReportValue);
                    }
                    Function0 onReportCallback = (Function0) onReportValue;
                    boolean deleteChanged = $composer.changedInstance(threadViewModel) | $composer.changedInstance(articleState);
                    Object onDeleteValue = $composer.rememberedValue();
                    if (deleteChanged || onDeleteValue == empty) {
                        onDeleteValue = new ArticleActionLambda(threadViewModel, loaded, (byte) 2);
                        $composer.updateRememberedValue(onDeleteValue);
                    }
                    Function0 onDeleteCallback = (Function0) onDeleteValue;
                    boolean stateChanged = $composer.changedInstance(articleState);
                    Object buttonValue = $composer.rememberedValue();
                    if (stateChanged || buttonValue == empty) {
                        buttonValue = new SuspendAction(loaded, footerState, (byte) 13);
                        $composer.updateRememberedValue(buttonValue);
                    }
                    Function0 buttonNode = (Function0) buttonValue;
                    // The stored onOpenArticle, onRetry, onClose, onOpenLink, onShare, onReport,
                    // onMute and onDelete fields go through unchanged, interleaved with the cached
                    // lambdas, followed by a final 0.
                    ThreadScreen.LoadedArticle(loaded, loadState, options, colors, headerState, naddr, articleAddress, this.onOpenArticle, onRetry, this.onClose, compactLayout, this.onOpenLink, this.onShare, onOpen, onClick, onRetryAction, onMoreAction2, onMuteAction, onReport, onMute, onDelete, onClickAction, onShareAction, onReportCallback, onDeleteCallback, buttonNode, $composer, 0);
                    $composer.endReplaceGroup();
                }
            }
            // Closes the outer container opened before the state was read; it runs after every
            // branch except the one that throws.
            $composer.endNode();
        } else {
            $composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
