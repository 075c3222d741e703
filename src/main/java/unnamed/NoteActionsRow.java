/*
 * Lays out the action row under a note inside a BoxWithConstraints scope. invoke emits one Row
 * layout node, then calls NoteSheetsKt.renderReactionRow five times in a fixed order: reply,
 * repost, like, bookmark and tip. When the note has a positive tip count, it appends a tips chip
 * drawn through TextViews.text. The NoteUi state captured at construction drives every visual
 * choice: flags pick the icon and one of two colour-scheme entries, and counts appear only when
 * the measured width reaches dpThreshold. Each control gets a test tag made from a prefix and the
 * first eight characters of the note id. Remembered lambdas over the repost and reaction state
 * holders persist across recompositions.
 */
package unnamed;

import com.melneno.app.R;
import com.melneno.nostr.model.Note;

import java.util.List;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.platform.TestTagKt;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.node.ComposeUiNode;
import kotlin.text.StringsKt;
import kotlin.Unit;
import unnamed.NoteActionsRowNames.MaterialTheme;
import androidx.compose.ui.text.font.FontFamily;
import kotlin.jvm.functions.Function1;
import unnamed.TextViews;
import kotlin.jvm.functions.Function0;
import androidx.compose.ui.unit.Density;
import androidx.compose.ui.platform.CompositionLocalsKt;
import androidx.compose.foundation.layout.LayoutWeightElement;
import unnamed.SizeModifier;
import unnamed.ComposeHelpers;
import androidx.compose.foundation.layout.RowKt;
import kotlin.jvm.functions.Function3;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.draw.ClipKt;
import androidx.compose.ui.text.TextStyle;
import unnamed.NoteActionsRowNames.SolidColor;
import androidx.compose.runtime.State;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.ui.graphics.vector.VectorKt;
import androidx.compose.ui.Alignment;
import androidx.compose.foundation.layout.BoxWithConstraintsScope;
import androidx.compose.foundation.shape.RoundedCornerShapeKt;
import androidx.compose.ui.layout.HorizontalAlignmentLine;
import androidx.compose.material3.InteractiveComponentSizeKt;
import androidx.compose.material3.MinimumInteractiveModifier;
import unnamed.NoteActionsRowNames.i31;
import unnamed.NoteActionsRowNames.xl4;
import unnamed.NoteActionsRowNames.mj;
import unnamed.NoteActionsRowNames.vh6;
import unnamed.NoteActionsRowNames.m71;
import unnamed.NoteActionsRowNames.c61;
import unnamed.NoteActionsRowNames.n80;
import unnamed.NoteActionsRowNames.j71;
import unnamed.NoteActionsRowNames.n61;
import unnamed.NoteActionsRowNames.ow3;
import unnamed.NoteActionsRowNames.j03;
import unnamed.NoteActionsRowNames.Tips;
import unnamed.NoteActionsRowNames.n22;
import unnamed.NoteActionsRowNames.xw1;
import unnamed.NoteActionsRowNames.n14;
import unnamed.NoteActionsRowNames.ReactionEmoji;
import unnamed.NoteActionsRowNames.DisplayUnits;
import unnamed.NoteActionsRowNames.Locals;
import unnamed.NoteActionsRowNames.ChipFormat;
import unnamed.NoteActionsRowNames.s03;
import unnamed.NoteActionsRowNames.StateLambda;
import unnamed.NoteActionsRowNames.NoteStateLambda;
import unnamed.NoteActionsRowNames.DensityLayoutLambda;

/**
 * Action row under a note: reply, repost, like, bookmark, tip and, when the note has tips, a tips chip.
 */
public final class NoteActionsRow implements Function3 {
    /**
     * Captured arguments. The Function0 fields are handed on unchanged as callbacks. The two
     * MutableState fields are reached only through remembered lambdas built inside invoke.
     */
    public final Function0 $onBookmark;
    /**
     * Chooses the row arrangement (mj.f when true, start otherwise). It also decides whether xl4.J
     * is added to the row modifier and whether the tips chip gets a layout weight.
     */
    public final boolean $isCompact;
    public final NoteUi $state;
    public final MutableState $reactionState;
    public final Function0 $onReply;
    public final Function0 $onTipsClick;
    /**
     * Compared against the scope's maxWidth; when the width is at or above this value, counts are
     * attached to the reply, repost and like rows.
     */
    public final float $dpThreshold;
    public final Function0 $onLike;
    public final Note $item;
    public final Function0 $onTip;
    public final MutableState $repostState;

    /**
     * Only stores its arguments; nothing is composed until invoke runs with a scope, a composer
     * and the changed flags.
     */
    public NoteActionsRow(float dpThreshold, boolean isCompact, Function0 onReply, Note item,
                          NoteUi state, Function0 onLike, Function0 onBookmark,
                          Function0 onTip, MutableState repostState,
                          MutableState reactionState, Function0 onTipsClick) {
        this.$dpThreshold = dpThreshold;
        this.$isCompact = isCompact;
        this.$onReply = onReply;
        this.$item = item;
        this.$state = state;
        this.$onLike = onLike;
        this.$onBookmark = onBookmark;
        this.$onTip = onTip;
        this.$repostState = repostState;
        this.$reactionState = reactionState;
        this.$onTipsClick = onTipsClick;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        BoxWithConstraintsScope scope = (BoxWithConstraintsScope) obj;
        Composer composer = (Composer) obj2;
        int changed = (Integer) obj3;
        // When neither bit of mask 6 is set, the caller gave no verdict on the scope, so it is
        // checked here: 4 records it as changed, 2 as unchanged.
        if ((changed & 6) == 0) {
            changed |= composer.changed(scope) ? 4 : 2;
        }
        if (composer.shouldExecute((changed & 19) != 18, changed & 1)) {
            // Counts are only shown when the row is at least as wide as the threshold.
            boolean showCounts = i31.a(NoteActionsRowNames.maxWidth(scope), this.$dpThreshold) >= 0;
            Modifier baseModifier = SizeModifier.fillMaxWidth;
            boolean isCompact = this.$isCompact;
            Modifier empty = Modifier.Companion;
            // The row always fills the width. Non-compact mode chains xl4.J with -12 onto it;
            // compact mode adds nothing.
            Modifier rowModifier = baseModifier.then(isCompact ? empty : xl4.J(empty, -12.0F));
            MeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(isCompact ? mj.f : Arrangement.INSTANCE.getStart(), Alignment.Companion.getCenterVertically(), composer, 48);
            int keyHash = composer.getCompoundKeyHash();
            CompositionLocalMap locals = composer.getCurrentCompositionLocalMap();
            Modifier materialized = ComposedModifierKt.materializeModifier(composer, rowModifier);
            ComposeUiNode.Companion.getClass();
            // A new node is created only while inserting; otherwise the existing node is reused.
            // The measure policy, locals and key hash are then written, initNode runs, and the
            // modifier is set last. Every row emitted below becomes a child of this node until
            // endNode.
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(ComposeUiNode.Companion.getConstructor());
            } else {
                composer.useNode();
            }
            ComposeHelpers.set(ComposeUiNode.Companion.getSetMeasurePolicy(), composer, rowPolicy);
            ComposeHelpers.set(ComposeUiNode.Companion.getSetResolvedCompositionLocals(), composer, locals);
            Integer boxedKeyHash = keyHash;
            ComposeHelpers.set(ComposeUiNode.Companion.getSetCompositeKeyHash(), composer, boxedKeyHash);
            ComposeHelpers.initNode(composer);
            ComposeHelpers.set(ComposeUiNode.Companion.getSetModifier(), composer, materialized);
            ImageVector replyIcon = vh6.y();
            String replyLabel = StringResources_androidKt.stringResource(R.string.note_reply, composer, 0);
            long replyColor = MaterialTheme.INSTANCE.getColorScheme(composer, 6).s;
            String noteId = this.$item.id;
            // For an id "abcdef0123" the tag is "note-reply-abcdef01". An id shorter than eight
            // characters is used whole. The same scheme produces the repost, like, bookmark, tip
            // and tips-chip tags.
            String replyTag = "note-reply-".concat(StringsKt.take(noteId, 8));
            NoteUi state = this.$state;
            NoteCounts counts = state.counts;
            boolean tipped = state.tipped;
            boolean liked = state.liked;
            Long commentCount;
            // The assignment inside the condition survives only if counts exists, its commentCount
            // is non-null and showCounts holds. Any failure leaves commentCount null, so the row
            // shows no number.
            if (counts == null || (commentCount = counts.commentCount) == null || !showCounts) {
                commentCount = null;
            }
            // The reply row is never drawn as active and has no state text or reaction slot; only
            // its count varies.
            NoteSheetsKt.renderReactionRow(replyIcon, replyLabel, false, replyColor, this.$onReply, replyTag, null, false, commentCount, null, null, null, composer, 384, 3776);
            ImageVector repostIcon;
            if (state.reposted) {
                // Filled repeat icon, built once and cached.
                repostIcon = m71.f;
                if (repostIcon == null) {
                    n22 builder = new n22("Filled.RepeatOn", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0, false, 96);
                    SolidColor fill = new SolidColor(n80.b, null);
                    xw1 path = new xw1((byte) 1);
                    path.p(21.0F, 1.0F);
                    path.n(3.0F, 1.0F);
                    path.j(-1.1F, 0.0F, -2.0F, 0.9F, -2.0F, 2.0F);
                    path.u(18.0F);
                    path.j(0.0F, 1.1F, 0.9F, 2.0F, 2.0F, 2.0F);
                    path.m(18.0F);
                    path.j(1.1F, 0.0F, 2.0F, -0.9F, 2.0F, -2.0F);
                    path.n(23.0F, 3.0F);
                    path.j(0.0F, -1.1F, -0.9F, -2.0F, -2.0F, -2.0F);
                    path.h();
                    path.p(7.0F, 7.0F);
                    path.m(10.0F);
                    path.u(3.0F);
                    path.o(4.0F, -4.0F);
                    path.o(-4.0F, -4.0F);
                    path.u(3.0F);
                    path.n(5.0F, 5.0F);
                    path.u(6.0F);
                    path.m(2.0F);
                    path.n(7.0F, 7.0F);
                    path.h();
                    path.p(17.0F, 17.0F);
                    path.n(7.0F, 17.0F);
                    path.u(-3.0F);
                    path.o(-4.0F, 4.0F);
                    path.o(4.0F, 4.0F);
                    path.u(-3.0F);
                    path.m(12.0F);
                    path.u(-6.0F);
                    path.m(-2.0F);
                    path.u(4.0F);
                    path.h();
                    // Attaches the finished path with the solid fill to the builder; builder.b()
                    // then yields the vector that is stored in m71.f for later calls.
                    n22.a(builder, path.a, 1, fill, null, 1.0F, 0, 2, 1.0F);
                    repostIcon = builder.b();
                    m71.f = repostIcon;
                }
            } else {
                // The not-reposted state takes its icon from j71.U instead of the cache.
                repostIcon = j71.U();
            }
            String repostLabel = StringResources_androidKt.stringResource(R.string.note_repost, composer, 0);
            boolean reposted = state.reposted;
            long repostColor;
            if (reposted) {
                // Each colour branch opens a replace group with its own key, so the two theme
                // reads keep separate group structures. The single endReplaceGroup closes
                // whichever group was opened. Active states use colour-scheme entry a and inactive
                // ones use s, the same split as for like, bookmark, tip and the chip.
                composer.startReplaceGroup(-1290414395);
                repostColor = MaterialTheme.INSTANCE.getColorScheme(composer, 6).a;
            } else {
                composer.startReplaceGroup(-1290413138);
                repostColor = MaterialTheme.INSTANCE.getColorScheme(composer, 6).s;
            }
            composer.endReplaceGroup();
            Object rememberedRepost = composer.rememberedValue();
            Object emptySlot = Composer.Companion.getEmpty();
            // Nothing is compared before reuse, so the StateLambda over $repostState is created at
            // the first composition and kept on every later pass.
            if (rememberedRepost == emptySlot) {
                rememberedRepost = new StateLambda(this.$repostState, (byte) 18);
                composer.updateRememberedValue(rememberedRepost);
            }
            Function0 onRepost = (Function0) rememberedRepost;
            String repostTag = "note-repost-".concat(StringsKt.take(noteId, 8));
            Long repostCount;
            if (counts == null || (repostCount = counts.repostCount) == null || !showCounts) {
                repostCount = null;
            }
            // The repost row is marked active only when state.reposted is set; like the reply row,
            // it has a count but no state text.
            NoteSheetsKt.renderReactionRow(repostIcon, repostLabel, reposted, repostColor, onRepost, repostTag, null, false, repostCount, null, null, null, composer, 24576, 3776);
            String reactionEmoji;
            // Only a liked note carries a reaction emoji, derived from state.reaction. For an
            // unliked note reactionEmoji stays null, and so does reactedWith below.
            if (liked) {
                List defaults = ReactionEmoji.defaults;
                reactionEmoji = ReactionEmoji.reactionEmoji(state.reaction);
            } else {
                reactionEmoji = null;
            }
            ImageVector likeIcon;
            // A liked note uses the icon from n61.D; otherwise the outlined heart is built into
            // c61.a on first use and reused afterwards.
            if (liked) {
                likeIcon = n61.D();
            } else {
                // Outlined heart icon, built once and cached.
                likeIcon = c61.a;
                if (likeIcon == null) {
                    n22 builder = new n22("Outlined.FavoriteBorder", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0, false, 96);
                    int pathDefault = VectorKt.getDefaultFillType();
                    SolidColor fill = new SolidColor(n80.b, null);
                    xw1 path = new xw1((byte) 1);
                    path.p(16.5F, 3.0F);
                    path.j(-1.74F, 0.0F, -3.41F, 0.81F, -4.5F, 2.09F);
                    path.i(10.91F, 3.81F, 9.24F, 3.0F, 7.5F, 3.0F);
                    path.i(4.42F, 3.0F, 2.0F, 5.42F, 2.0F, 8.5F);
                    path.j(0.0F, 3.78F, 3.4F, 6.86F, 8.55F, 11.54F);
                    path.n(12.0F, 21.35F);
                    path.o(1.45F, -1.32F);
                    path.i(18.6F, 15.36F, 22.0F, 12.28F, 22.0F, 8.5F);
                    path.i(22.0F, 5.42F, 19.58F, 3.0F, 16.5F, 3.0F);
                    path.h();
                    path.p(12.1F, 18.55F);
                    path.o(-0.1F, 0.1F);
                    path.o(-0.1F, -0.1F);
                    path.i(7.14F, 14.24F, 4.0F, 11.39F, 4.0F, 8.5F);
                    path.i(4.0F, 6.5F, 5.5F, 5.0F, 7.5F, 5.0F);
                    path.j(1.54F, 0.0F, 3.04F, 0.99F, 3.57F, 2.36F);
                    path.m(1.87F);
                    path.i(13.46F, 5.99F, 14.96F, 5.0F, 16.5F, 5.0F);
                    path.j(2.0F, 0.0F, 3.5F, 1.5F, 3.5F, 3.5F);
                    path.j(0.0F, 2.89F, -3.14F, 5.74F, -7.9F, 10.05F);
                    path.h();
                    n22.a(builder, path.a, 0, fill, null, 1.0F, 0, 2, 1.0F);
                    likeIcon = builder.b();
                    c61.a = likeIcon;
                }
            }
            String likeLabel = StringResources_androidKt.stringResource(R.string.note_like, composer, 0);
            boolean likeActive = state.liked;
            long likeColor;
            if (likeActive) {
                composer.startReplaceGroup(-1290393307);
                likeColor = MaterialTheme.INSTANCE.getColorScheme(composer, 6).a;
            } else {
                composer.startReplaceGroup(-1290392050);
                likeColor = MaterialTheme.INSTANCE.getColorScheme(composer, 6).s;
            }
            composer.endReplaceGroup();
            String likeTag = "note-like-".concat(StringsKt.take(noteId, 8));
            Long likeCount;
            // Same three-way null rule as commentCount: missing counts, a null likeCount or a
            // narrow row all hide the number.
            if (counts == null || (likeCount = counts.likeCount) == null || !showCounts) {
                likeCount = null;
            }
            String reactionLabel = StringResources_androidKt.stringResource(R.string.note_react, composer, 0);
            String reactedWith;
            // The null branch still opens and closes a group, so both branches leave matching
            // group structure. Otherwise reactedWith is note_reacted_with formatted with the
            // emoji.
            if (reactionEmoji == null) {
                composer.startReplaceGroup(-1347127283);
                composer.endReplaceGroup();
                reactedWith = null;
            } else {
                composer.startReplaceGroup(-1347127282);
                reactedWith = StringResources_androidKt.stringResource(R.string.note_reacted_with, new Object[]{reactionEmoji}, composer, 0);
                composer.endReplaceGroup();
            }
            boolean stateChanged = composer.changedInstance(state);
            Object rememberedReaction = composer.rememberedValue();
            // This remembered value is keyed on the state instance: a new NoteUi object rebuilds
            // the NoteStateLambda, and an unchanged one reuses the stored lambda.
            if (stateChanged || rememberedReaction == emptySlot) {
                rememberedReaction = new NoteStateLambda(state, this.$reactionState, (byte) 20);
                composer.updateRememberedValue(rememberedReaction);
            }
            Function0 onReact = (Function0) rememberedReaction;
            // The like row is the only row given the reaction arguments: onReact, reactionLabel
            // and reactionEmoji fill the slots that the other rows leave null.
            NoteSheetsKt.renderReactionRow(likeIcon, likeLabel, likeActive, likeColor, this.$onLike, likeTag, reactedWith, false, likeCount, onReact, reactionLabel, reactionEmoji, composer, 0, 128);
            String bookmarkedText = StringResources_androidKt.stringResource(R.string.note_bookmarked, composer, 0);
            String notBookmarkedText = StringResources_androidKt.stringResource(R.string.note_not_bookmarked, composer, 0);
            ImageVector bookmarkIcon = state.bookmarked ? ow3.m() : j03.q();
            String bookmarkLabel = StringResources_androidKt.stringResource(R.string.note_bookmark, composer, 0);
            boolean bookmarked = state.bookmarked;
            // The bookmark row always gets a state text, either bookmarked or not-bookmarked. Its
            // enabled flag comes from state.bookmarkEnabled.
            String bookmarkState = bookmarked ? bookmarkedText : notBookmarkedText;
            long bookmarkColor;
            if (bookmarked) {
                composer.startReplaceGroup(-1290362491);
                bookmarkColor = MaterialTheme.INSTANCE.getColorScheme(composer, 6).a;
            } else {
                composer.startReplaceGroup(-1290361234);
                bookmarkColor = MaterialTheme.INSTANCE.getColorScheme(composer, 6).s;
            }
            composer.endReplaceGroup();
            String bookmarkTag = "note-bookmark-".concat(StringsKt.take(noteId, 8));
            boolean bookmarkBusy = state.bookmarkEnabled;
            // The bookmark row gets no count or reaction arguments; it shows only its state text.
            NoteSheetsKt.renderReactionRow(bookmarkIcon, bookmarkLabel, bookmarked, bookmarkColor, this.$onBookmark, bookmarkTag, bookmarkState, bookmarkBusy, null, null, null, null, composer, 0, 3840);
            String tipPendingText = StringResources_androidKt.stringResource(R.string.note_tip_pending, composer, 0);
            ImageVector tipIcon = (ImageVector) Tips.icon.getValue();
            String tipLabel = StringResources_androidKt.stringResource(R.string.note_tip, composer, 0);
            boolean tipPending = state.pendingTip;
            // The pending text appears only while a tip is pending; otherwise the tip row has no
            // state text.
            String tipState = tipPending ? tipPendingText : null;
            long tipColor;
            // The inactive colour s is used only when no tip is pending and the user has not
            // tipped; either flag switches the row to entry a.
            if (!tipPending && !tipped) {
                composer.startReplaceGroup(-1290340626);
                tipColor = MaterialTheme.INSTANCE.getColorScheme(composer, 6).s;
            } else {
                composer.startReplaceGroup(-1290341883);
                tipColor = MaterialTheme.INSTANCE.getColorScheme(composer, 6).a;
            }
            composer.endReplaceGroup();
            String tipTag = "note-tip-".concat(StringsKt.take(noteId, 8));
            boolean tipBusy = state.canTip;
            // state.canTip goes into the same argument slot that received state.bookmarkEnabled
            // for the bookmark row.
            NoteSheetsKt.renderReactionRow(tipIcon, tipLabel, false, tipColor, this.$onTip, tipTag, tipState, tipBusy, null, null, null, null, composer, 384, 3840);
            TipsInfo tips = state.tips;
            // A tips object with a count of zero or less counts as absent, so no chip is drawn.
            // For example, count 0 omits the chip and count 3 shows it.
            if (tips == null || tips.count <= 0) {
                tips = null;
            }
            if (tips == null) {
                composer.startReplaceGroup(-1345609616);
                composer.endReplaceGroup();
            } else {
                long amount = tips.amount;
                int count = tips.count;
                composer.startReplaceGroup(-1345609615);
                String tipsOpenLabel = StringResources_androidKt.stringResource(R.string.note_tips_open, composer, 0);
                boolean tipsChanged = composer.changed(tips);
                Object rememberedMode = composer.rememberedValue();
                // A fresh n14(0) is remembered per tips value, so a changed tips object restarts
                // chipMode from its initial value.
                if (tipsChanged || rememberedMode == emptySlot) {
                    rememberedMode = new n14(0);
                    composer.updateRememberedValue(rememberedMode);
                }
                n14 chipMode = (n14) rememberedMode;
                // Display units and density are read from composition locals; both feed the chip's
                // text and the layout lambda below.
                DisplayUnits units = (DisplayUnits) composer.consume(Locals.displayUnits);
                Density density = (Density) composer.consume(CompositionLocalsKt.getLocalDensity());
                boolean tipsChangedForShift = composer.changed(tips);
                Object rememberedShift = composer.rememberedValue();
                // The extra shift starts at i31(0) and is also reset when tips changes. Structural
                // equality means that writing an equal value does not invalidate readers.
                if (tipsChangedForShift || rememberedShift == emptySlot) {
                    rememberedShift = SnapshotStateKt.mutableStateOf(new i31(0.0F), SnapshotStateKt.structuralEqualityPolicy());
                    composer.updateRememberedValue(rememberedShift);
                }
                State extraShift = (MutableState) rememberedShift;
                String chipText;
                // When showAmount is set and chipMode.h() is below 1, the chip shows the amount
                // built by hi1.i with a space and units.unitLabel, plus the count. At exactly 1
                // the unit label is dropped. At 2 or more, or when showAmount is false, only the
                // count appears: count 4 gives "4".
                if (tips.showAmount && chipMode.h() < 2) {
                    if (chipMode.h() == 1) {
                        composer.startReplaceGroup(375910761);
                        chipText = StringResources_androidKt.stringResource(R.string.note_tips_chip, new Object[]{ChipFormat.format(amount, units), count}, composer, 0);
                        composer.endReplaceGroup();
                    } else {
                        composer.startReplaceGroup(375914347);
                        List unitOptions = ChipFormat.unitOptions;
                        chipText = StringResources_androidKt.stringResource(R.string.note_tips_chip, new Object[]{hi1.i(ChipFormat.format(amount, units), " ", units.unitLabel), count}, composer, 0);
                        composer.endReplaceGroup();
                    }
                } else {
                    composer.startReplaceGroup(375909124);
                    composer.endReplaceGroup();
                    chipText = String.valueOf(count);
                }
                TextStyle chipStyle = MaterialTheme.INSTANCE.getTypography(composer, 6).o;
                FontFamily chipWeight = s03.b;
                long chipColor;
                if (tipped) {
                    composer.startReplaceGroup(375923009);
                    chipColor = MaterialTheme.INSTANCE.getColorScheme(composer, 6).a;
                } else {
                    composer.startReplaceGroup(375924266);
                    chipColor = MaterialTheme.INSTANCE.getColorScheme(composer, 6).s;
                }
                composer.endReplaceGroup();
                // The chip is offset through xl4.J by minus (15 plus extraShift's n): an
                // extraShift of 0 gives -15 and an extraShift of 4 gives -19. Because the state is
                // read here during composition, writes to it recompose this group. A non-compact
                // chip gets weight 1 without fill; a compact chip starts from the empty modifier.
                Modifier shifted = xl4.J(isCompact ? empty : new LayoutWeightElement(1.0F, false), -(15.0F + ((i31) extraShift.getValue()).n));
                HorizontalAlignmentLine defaultShape = InteractiveComponentSizeKt.getMinimumInteractiveTopAlignmentLine();
                // The order of the chain is: minimum interactive size, then the circle clip, then
                // kg0.n with tipsOpenLabel and $onTipsClick, then DpPadding.U with 6 and 6, and
                // finally the test tag.
                Modifier chipModifier = TestTagKt.testTag(DpPadding.U(kg0.n(ClipKt.clip(shifted.then(MinimumInteractiveModifier.INSTANCE), RoundedCornerShapeKt.getCircleShape()), false, tipsOpenLabel, null, this.$onTipsClick, 13), 6.0F, 6.0F), "note-tips-".concat(StringsKt.take(noteId, 8)));
                // A change to chipMode, density or extraShift rebuilds the DensityLayoutLambda, so
                // it never keeps a stale density or an old state holder.
                boolean layoutInputsChanged = composer.changed(chipMode) | composer.changed(density) | composer.changed(extraShift);
                Object rememberedLayout = composer.rememberedValue();
                if (layoutInputsChanged || rememberedLayout == emptySlot) {
                    rememberedLayout = new DensityLayoutLambda(density, chipMode, extraShift, (byte) 24);
                    composer.updateRememberedValue(rememberedLayout);
                }
                // rememberedLayout is handed to TextViews.text as a Function1 and receives chipMode and
                // extraShift, so it can change both while the chip text is laid out.
                TextViews.text(chipText, chipModifier, chipColor, 0L, null, chipWeight, 0L, null, 0L, 2, false, 1, 0, (Function1) rememberedLayout, chipStyle, composer, 12582912, 28032,
                        36728);
                // Closes the group opened for the tips branch before the Row node is closed.
                composer.endReplaceGroup();
            }
            // Closes the Row node opened by startReusableNode; all rows and the chip above are its
            // children.
            composer.endNode();
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
