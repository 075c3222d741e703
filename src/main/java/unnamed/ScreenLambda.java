/*
 * Groups many small three-argument callbacks into one final class: each instance holds a byte tag
 * and two captured objects, and b(...) switches on the tag to run one body with those captures
 * plus the three call arguments. Most bodies share one shape: they cast the arguments to a scope,
 * a t82 named cp and an int, call cp.N to decide whether to run, and otherwise call cp.Q() and
 * return ec7.a. When a body runs, it reads earlier values with cp.K() and builds fresh ones when a
 * cp.f/cp.h/cp.g/cp.d/cp.e check fires or the read returned op0.a, then hands each fresh value to
 * cp.g0 before using it. A few tags compute something instead: a chosen float, a vj3, a span on
 * text, or a field write. Bodies can nest: aboutSection builds a second ScreenLambda with tag 15,
 * which runs aboutLinks.
 */
package unnamed;

import android.content.res.Configuration;
import android.graphics.Typeface;
import android.text.Spannable;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;

import com.melneno.app.R;
import com.melneno.nostr.model.Note;

import java.net.URI;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

import rust.nostr.sdk.Nip19;
import rust.nostr.sdk.Nip19Enum;
import rust.nostr.sdk.PublicKey;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.platform.TestTagKt;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.node.ComposeUiNode;
import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;
import androidx.compose.material3.ColorScheme;
import androidx.compose.material3.ColorSchemeKt;
import androidx.compose.material3.Shapes;
import androidx.compose.material3.ShapesKt;
import androidx.compose.material3.Typography;
import androidx.compose.material3.TypographyKt;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.compose.ui.platform.UriHandler;
import unnamed.SizeModifier;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.foundation.layout.ColumnScopeInstance;
import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.ui.input.pointer.SuspendingPointerInputFilterKt;
import androidx.compose.foundation.layout.PaddingValues;
import unnamed.ThemeReads;
import androidx.compose.foundation.layout.LayoutWeightElement;
import androidx.compose.ui.platform.CompositionLocalsKt;
import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.runtime.ProvidableCompositionLocal;
import kotlin.Result;
import androidx.compose.material3.SegmentedButtonKt;
import androidx.compose.ui.graphics.vector.PathNode;
import androidx.compose.material3.SegmentedButtonColors;
import androidx.compose.material3.SingleChoiceSegmentedButtonRowScope;
import androidx.compose.ui.unit.LayoutDirection;
import androidx.compose.runtime.SnapshotStateKt;
import kotlin.coroutines.CoroutineContext;
import androidx.compose.foundation.pager.PagerState;
import androidx.compose.ui.graphics.vector.VectorKt;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.foundation.layout.RowScope;
import kotlin.Pair;
import androidx.compose.ui.text.font.TypefaceResult;
import unnamed.TextViews;
import kotlinx.coroutines.CoroutineScope;
import androidx.compose.ui.graphics.SolidColor;
import androidx.compose.foundation.gestures.Orientation;
import androidx.compose.foundation.interaction.MutableInteractionSource;
import kotlinx.coroutines.sync.Mutex;
import androidx.compose.ui.text.SpanStyle;
import androidx.compose.foundation.ScrollKt;
import androidx.compose.material3.ButtonKt;
import kotlin.jvm.internal.FunctionReferenceImpl;
import unnamed.ComposeHelpers;
import androidx.compose.ui.Alignment;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.ui.graphics.Shape;
import androidx.compose.animation.core.Animatable;
import androidx.compose.animation.core.AnimationState;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.foundation.BorderStroke;
import androidx.compose.ui.text.font.FontFamily;
import androidx.compose.ui.text.font.FontStyle;
import androidx.compose.material3.IconButtonKt;
import androidx.compose.runtime.EffectsKt;
import androidx.compose.animation.core.TwoWayConverter;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import androidx.compose.ui.text.font.FontSynthesis;
import androidx.compose.material3.SegmentedButtonDefaults;
import androidx.compose.foundation.text.selection.SelectionMagnifierKt;
import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.foundation.gestures.snapping.SnapPosition;
import androidx.compose.foundation.gestures.snapping.PagerSnapLayoutInfoProviderKt;
import androidx.compose.ui.geometry.Offset;
import androidx.compose.ui.unit.Density;
import androidx.compose.foundation.layout.FlowRowScope;
import unnamed.ScreenLambdaTypes.NoteUi;

/**
 * Implements q72 through its three-argument b; all three fields are final, so an instance never
 * changes which body it runs or what it captured.
 */
public final class ScreenLambda implements Function3 {
    // Selects which captured body b(...) runs.
    public final byte tag;
    /**
     * First capture. Its type depends on tag, for example a String label for tag 10, a List for
     * tag 22 and a Spannable for tag 23. Each body casts it without checking, so pairing the wrong
     * type with a tag fails with ClassCastException when b is called, not when the instance is
     * built.
     */
    public final Object first;
    /**
     * Second capture, cast per tag in the same way as first; for tag 10 it is an MutableState, and for tag
     * 15 it is the UriHandler that aboutSection reads from cp.j(CompositionLocalsKt.getLocalUriHandler()).
     */
    public final Object second;

    /**
     * Fixed-tag constructor for tag 10, which runs appearanceSection. The parameter order is
     * second then first, the reverse of the general constructor at the end of the class, so take
     * care when swapping one call for the other.
     */
    public ScreenLambda(MutableState second, String first) {
        this.tag = 10;
        this.second = second;
        this.first = first;
    }

    /**
     * Tag 10 body: calls ck.k with an o5 built over viewState, a modifier from e11.K tagged
     * "reader-appearance", and a lambda from qp2.I wrapping a ReaderAppearanceIcon built around the captured label.
     */
    private final Object appearanceSection(Object p1, Object p2, Object p3) {
        MutableState viewState = (MutableState) second;
        String label = (String) first;
        RowScope scope = (RowScope) p1;
        Composer cp = (Composer) p2;
        int i1 = (Integer) p3;
        scope.getClass();
        // The body runs only when cp.N returns true for the low bit of i1 and for whether bits
        // 0x11 of i1 differ from 16. Otherwise only cp.Q() is called. Every body of this shape
        // returns ec7.a on both paths.
        if (cp.shouldExecute((i1 & 0x11) != 16, i1 & 1)) {
            boolean changed = cp.changed(viewState);
            Object value = cp.rememberedValue();
            // Cache pattern used throughout the class: the object from cp.K() is reused unless a
            // change check fired or the read returned the op0.a marker. In that case a new object
            // is built and passed to cp.g0 before use, so the first run always builds.
            if (changed || value == Composer.Companion.getEmpty()) {
                value = new o5(viewState, (byte) 11);
                cp.updateRememberedValue(value);
            }
            IconButtonKt.IconButton((Function0) value, TestTagKt.testTag(Modifier.Companion, "reader-appearance"), false, null, null,
                    null, (Function2) ComposableLambdaKt.rememberComposableLambda(811303240, true, new ReaderAppearanceIcon(label, (byte) 0), cp, 54), cp, 1572912, 60);
        } else {
            cp.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Tag 12 body: passes a c6 built over pagerState and the page count to d87.o. The count is the
     * size of list a in the NoteUi currently held by viewState.
     */
    private final Object pageIndicator(Object p1, Object p2, Object p3) {
        PagerState pagerState = (PagerState) first;
        State viewState = (MutableState) second;
        LazyItemScope scope = (LazyItemScope) p1;
        Composer cp = (Composer) p2;
        int i1 = (Integer) p3;
        scope.getClass();
        if (cp.shouldExecute((i1 & 0x11) != 16, i1 & 1)) {
            // The count is read on every run and is not part of the c6 check, so a changed list
            // size still reaches d87.o while the cached c6 is kept.
            Integer count = ((NoteUi) viewState.getValue()).a.size();
            // The c6 is rebuilt only when cp.h(pagerState) reports a change, or on the first run.
            boolean changed = cp.changedInstance(pagerState);
            Object value = cp.rememberedValue();
            if (changed || value == Composer.Companion.getEmpty()) {
                value = new c6(pagerState, null, (byte) 6);
                cp.updateRememberedValue(value);
            }
            EffectsKt.LaunchedEffect(count, (Function2) value, cp, 0);
        } else {
            cp.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Tag 13 body: builds two callbacks for xv.p. onSetup is an if0 over viewModel and openPayto.
     * The second is a bound reference to ov1.dismissSupportHint.
     */
    private final Object supportHintSection(Object p1, Object p2, Object p3) {
        ov1 viewModel = (ov1) first;
        Function0 openPayto = (Function0) second;
        LazyItemScope scope = (LazyItemScope) p1;
        Composer cp = (Composer) p2;
        int i1 = (Integer) p3;
        scope.getClass();
        if (cp.shouldExecute((i1 & 0x11) != 16, i1 & 1)) {
            // Uses the non-short-circuit | so cp.h and cp.f both run on every pass; with || the
            // second check would be skipped whenever the first one already reported a change.
            boolean changed = cp.changedInstance(viewModel) | cp.changed(openPayto);
            Object value = cp.rememberedValue();
            Object empty = Composer.Companion.getEmpty();
            if (changed || value == empty) {
                value = new if0(viewModel, openPayto, (byte) 16);
                cp.updateRememberedValue(value);
            }
            Function0 onSetup = (Function0) value;
            // The dismiss reference depends only on viewModel, so it has its own cache read and
            // its own change check, separate from onSetup.
            boolean changed2 = cp.changedInstance(viewModel);
            Object value2 = cp.rememberedValue();
            if (changed2 || value2 == empty) {
                // pu1 is given arity 0, the receiver, the owner class, the method name and the JVM
                // descriptor of a no-argument void method, plus a distinguishing byte.
                pu1 dismiss = new pu1(0, viewModel, ov1.class, "dismissSupportHint", "dismissSupportHint()V", 0,
                        (byte) 2);
                cp.updateRememberedValue(dismiss);
                value2 = dismiss;
            }
            xv.p(onSetup, (Function0) (FunctionReferenceImpl) value2, cp, 0);
        } else {
            cp.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Tag 14 body: reads uriHandler through cp.j(CompositionLocalsKt.getLocalUriHandler()), passes the about_title string and a
     * modifier tagged "settings-about" to pp2.h, then calls vi0.x with viewModel.b.
     */
    private final Object aboutSection(Object p1, Object p2, Object p3) {
        AboutViewModel viewModel = (AboutViewModel) first;
        Function1 onContact = (Function1) second;
        ColumnScope column = (ColumnScope) p1;
        Composer cp = (Composer) p2;
        int i1 = (Integer) p3;
        column.getClass();
        if (cp.shouldExecute((i1 & 0x11) != 16, i1 & 1)) {
            UriHandler uriHandler = (UriHandler) cp.consume(CompositionLocalsKt.getLocalUriHandler());
            pp2.h(StringResources_androidKt.stringResource(R.string.about_title, cp, 0), TestTagKt.testTag(SettingsHighlight.a(Modifier.Companion, "settings-about", cp), "settings-about"), true,
                    ComposableLambdaKt.rememberComposableLambda(-466071510, true, new ScreenLambda(onContact, uriHandler, (byte) 15), cp, 54), cp, 3456, 0);
            CollectionsBuilderKt.SupportSection((List) viewModel.b, cp, 0);
        } else {
            cp.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Tag 15 body: handles up to four optional rows in a fixed order: feedback contact, issues
     * link, license and media host. Each choice opens cp.W with its own key and closes with
     * cp.p(false), whether or not the row is emitted, so the shown and hidden paths stay balanced.
     */
    private final Object aboutLinks(Object p1, Object p2, Object p3) {
        Function1 onContact = (Function1) first;
        UriHandler uriHandler = (UriHandler) second;
        ColumnScope column = (ColumnScope) p1;
        Composer cp = (Composer) p2;
        int i1 = (Integer) p3;
        column.getClass();
        // If bits 6 of i1 are clear, 4 or 2 is added depending on cp.f(column). Both the 0x13/18
        // test below and the (dirty & 0xe) == 4 check for the issues row read this result.
        int dirty = (i1 & 6) == 0 ? i1 | (cp.changed(column) ? 4 : 2) : i1;
        if (cp.shouldExecute((dirty & 0x13) != 18, dirty & 1)) {
            CollectionsBuilderKt.AboutScreen(0, cp);
            String contact = StringsKt.trim("npub1example").toString();
            // Only a contact for which StringsKt.startsWith(contact, "npub1", false) holds is decoded. Any other
            // contact gives a null contactHex, and the feedback row is skipped.
            boolean isNpub = StringsKt.startsWith(contact, "npub1", false);
            String mediaHost = null;
            String contactHex;
            if (isNpub) {
                // Decode the bech32 npub; any failure leaves the feedback row hidden.
                Object decoded;
                try {
                    decoded = Nip19.Companion.fromBech32(contact).asEnum();
                } catch (Throwable e) {
                    decoded = new Result.Failure(e);
                }
                // A decoding exception is wrapped in Result.Failure and then mapped to null, so a malformed
                // contact never throws out of this method.
                if (decoded instanceof Result.Failure) {
                    decoded = null;
                }
                Nip19Enum.Pubkey pubkey;
                // A value that decodes but is not the Pubkey variant of Nip19Enum is treated like
                // a failure. A Pubkey whose getNpub is null is treated the same way.
                if (decoded instanceof Nip19Enum.Pubkey) {
                    pubkey = (Nip19Enum.Pubkey) decoded;
                } else {
                    pubkey = null;
                }
                if (pubkey != null) {
                    PublicKey npub = pubkey.getNpub();
                    if (npub != null) {
                        contactHex = npub.toHex();
                    } else {
                        contactHex = null;
                    }
                } else {
                    contactHex = null;
                }
            } else {
                contactHex = null;
            }
            Object empty = Composer.Companion.getEmpty();
            // The feedback row needs a non-null contactHex. Its click value je1 captures onContact
            // and the hex string, and is rebuilt when either changes.
            if (contactHex != null) {
                cp.startReplaceGroup(893052006);
                pp2.g(0.0F, cp, 0, 1);
                String feedback = StringResources_androidKt.stringResource(R.string.about_feedback, cp, 0);
                boolean changed = cp.changed(onContact) | cp.changed(contactHex);
                Object value = cp.rememberedValue();
                if (changed || value == empty) {
                    value = new je1(onContact, contactHex, (byte) 1);
                    cp.updateRememberedValue(value);
                }
                k56.d(feedback, null, "about-feedback", null, false, 0L, null, false, null, (Function0) value, cp, 432, 504);
                cp.endReplaceGroup();
            } else {
                cp.startReplaceGroup(893223064);
                cp.endReplaceGroup();
            }
            String repo = StringsKt.trimEnd(StringsKt.trim("https://repo.example/app").toString(), '/');
            int length = repo.length();
            String mediaLabel = "";
            String issuesUrl;
            if (length == 0) {
                issuesUrl = "";
            } else {
                issuesUrl = repo.concat("/issues");
            }
            if (!StringsKt.isBlank(issuesUrl)) {
                cp.startReplaceGroup(893336183);
                pp2.g(0.0F, cp, 0, 1);
                String issues = StringResources_androidKt.stringResource(R.string.about_issues, cp, 0);
                // td2 captures column, so (dirty & 0xe) == 4, the bit set from cp.f(column) above,
                // also forces a rebuild, alongside changes to uriHandler or issuesUrl.
                boolean changed = (dirty & 0xe) == 4 | cp.changedInstance(uriHandler) | cp.changed(issuesUrl);
                Object value = cp.rememberedValue();
                if (changed || value == empty) {
                    value = new td2(column, uriHandler, issuesUrl);
                    cp.updateRememberedValue(value);
                }
                k56.d(issues, null, "about-issues", null, false, 0L, null, false, null, (Function0) value, cp, 432, 504);
                cp.endReplaceGroup();
            } else {
                cp.startReplaceGroup(893521656);
                cp.endReplaceGroup();
            }
            // The license row passes a fixed literal as its second text and no click value.
            if (!StringsKt.isBlank("AGPL-3.0-or-later")) {
                cp.startReplaceGroup(893577921);
                pp2.g(0.0F, cp, 0, 1);
                k56.d(StringResources_androidKt.stringResource(R.string.about_license_row, cp, 0), "AGPL-3.0-or-later", "about-license", null, false, 0L,
                        null, false, null, null, cp, 805306800, 504);
                cp.endReplaceGroup();
            } else {
                cp.startReplaceGroup(893753784);
                cp.endReplaceGroup();
            }
            Object host;
            // java.net.URI throws URISyntaxException on malformed text, and getHost returns null
            // when there is no host part. The exception is wrapped in Result.Failure, so both cases leave
            // hostName null.
            try {
                host = new URI(StringsKt.trim("https://media.example").toString()).getHost();
            } catch (Throwable e) {
                host = new Result.Failure(e);
            }
            String hostName = (String) (host instanceof Result.Failure ? null : host);
            if (hostName != null) {
                // Lowercasing with Locale.ROOT makes the result independent of the device
                // language. An empty host still leaves mediaHost null.
                String lower = hostName.toLowerCase(Locale.ROOT);
                lower.getClass();
                if (lower.length() > 0) {
                    mediaHost = lower;
                }
            }
            // mediaLabel keeps its "" default when no host was found. The media row then depends
            // only on what StringsKt.isBlank returns for that label.
            if (mediaHost != null) {
                mediaLabel = mediaHost;
            }
            if (!StringsKt.isBlank(mediaLabel)) {
                cp.startReplaceGroup(893880419);
                pp2.g(0.0F, cp, 0, 1);
                // The lowercased host is the single format argument of about_media, so a host
                // "Files.Host" is shown as "files.host".
                String media = StringResources_androidKt.stringResource(R.string.about_media, new Object[]{mediaLabel}, cp, 0);
                TextStyle style = ((Typography) cp.consume(TypographyKt.getLocalTypography())).getBodySmall();
                long color = ThemeReads.onSurfaceVariant(cp);
                TextViews.text(media, TestTagKt.testTag(pp2.C(Modifier.Companion, 16.0F), "about-media"), color, null, 0L, null, null, 0L, null, 0L, 0,
                        false, 0, 0, null, style, cp, 48, 0, 131064);
                cp.endReplaceGroup();
            } else {
                cp.startReplaceGroup(894208120);
                cp.endReplaceGroup();
            }
        } else {
            cp.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Tag 5 body: sets up a column whose modifier combines the scaffold padding, a further 16.0F,
     * SizeModifier.fillMaxSize and af.I with af.H(cp). It may show a notice, then passes exactly one step of the f66
     * state to a yi5 function, chosen by the step's class.
     */
    private final Object setupFlow(Object p1, Object p2, Object p3) {
        ql3 viewModel = (ql3) first;
        State viewState = (MutableState) second;
        PaddingValues padding = (PaddingValues) p1;
        Composer cp = (Composer) p2;
        int i1 = (Integer) p3;
        padding.getClass();
        // Adds 4 or 2 from cp.f(padding) only when the caller left bits 6 clear. The 0x13/18 test
        // then reads the combined value.
        if ((i1 & 6) == 0) {
            i1 |= cp.changed(padding) ? 4 : 2;
        }
        if (cp.shouldExecute((i1 & 0x13) != 18, i1 & 1)) {
            Modifier modifier = af.I(pp2.C(PaddingKt.padding(Modifier.Companion, padding), 16.0F).then(SizeModifier.fillMaxSize), ScrollKt.rememberScrollState(0, cp, 0, 1), true);
            Arrangement.Vertical spaced = Arrangement.INSTANCE.getTop();
            MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(spaced, Alignment.Companion.getStart(), cp, 0);
            int hash = cp.getCompoundKeyHash();
            CompositionLocalMap locals = cp.getCurrentCompositionLocalMap();
            Modifier materialized = ComposedModifierKt.materializeModifier(cp, modifier);
            ComposeUiNode.Companion.getClass();
            // Node setup repeated across this class: cp.Z(), then cp.k(factory) when cp.S is true
            // and cp.j0() otherwise, then u32.U with policy, locals and hash, u32.O, and u32.U
            // with the modifier, in that order. This column is closed by the cp.p(true) after the
            // step branches.
            cp.startReusableNode();
            boolean inserting = cp.getInserting();
            Function0 factory = ComposeUiNode.Companion.getConstructor();
            if (inserting) {
                cp.createNode(factory);
            } else {
                cp.useNode();
            }
            Function2 setPolicy = ComposeUiNode.Companion.getSetMeasurePolicy();
            ComposeHelpers.set(setPolicy, cp, columnPolicy);
            Function2 setLocals = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
            ComposeHelpers.set(setLocals, cp, locals);
            Integer hashKey = hash;
            Function2 setHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
            ComposeHelpers.set(setHash, cp, hashKey);
            ComposeHelpers.initNode(cp);
            Function2 setModifier = ComposeUiNode.Companion.getSetModifier();
            ComposeHelpers.set(setModifier, cp, materialized);
            String notice = ((f66) viewState.getValue()).e;
            Object empty = Composer.Companion.getEmpty();
            // The notice is shown only when f66.e is non-null and the step is r66 or m66. The
            // value passed with it is a bound reference to ql3.skip, built through the same cache
            // pattern.
            if (notice != null
                    && (((f66) viewState.getValue()).a instanceof r66 || ((f66) viewState.getValue()).a instanceof m66)) {
                cp.startReplaceGroup(379978977);
                boolean changed = cp.changedInstance(viewModel);
                Object value = cp.rememberedValue();
                if (changed || value == empty) {
                    bm3 skip = new bm3(0, viewModel, ql3.class, "skip", "skip()V", 0, (byte) 3);
                    cp.updateRememberedValue(skip);
                    value = skip;
                }
                yi5.e(notice, (Function0) (FunctionReferenceImpl) value, cp, 0);
            } else {
                cp.startReplaceGroup(-1105519964);
            }
            cp.endReplaceGroup();
            // Steps are tested in a fixed order. A step of none of the listed classes, and not
            // equal to o66.a, reaches e65.f, whose result is thrown.
            TipSetupStep step = ((f66) viewState.getValue()).a;
            boolean isAddress = step instanceof g66;
            // formatted stays null unless a branch finds a non-null amount in f66.b; in that case
            // it holds the k22.q result. Either value is passed on as is.
            String formatted = null;
            if (isAddress) {
                cp.startReplaceGroup(379982880);
                g66 addressStep = (g66) step;
                boolean flagC = ((f66) viewState.getValue()).c;
                boolean flagF = ((f66) viewState.getValue()).f;
                qb7 amount = ((f66) viewState.getValue()).b;
                // Both the null and non-null amount paths open their own cp.W key and share the
                // cp.p(false) that follows, so the k22.q call sits inside a group of its own.
                if (amount == null) {
                    cp.startReplaceGroup(-1105377799);
                } else {
                    cp.startReplaceGroup(379984648);
                    formatted = k22.q(amount, cp);
                }
                cp.endReplaceGroup();
                boolean changed = cp.changedInstance(viewModel);
                Object value = cp.rememberedValue();
                if (changed || value == empty) {
                    // l33 wraps one-argument references (arity 1, descriptor taking a String or
                    // boolean), and bm3 wraps no-argument ones. Each carries a distinct trailing
                    // byte.
                    l33 setAddress = new l33(1, viewModel, ql3.class, "setAddress", "setAddress(Ljava/lang/String;)V",
                            0, (byte) 13);
                    cp.updateRememberedValue(setAddress);
                    value = setAddress;
                }
                // All four address callbacks depend only on viewModel, so they are rebuilt
                // together whenever cp.h(viewModel) reports a change.
                Function1 onAddressChange = (Function1) (FunctionReferenceImpl) value;
                boolean changed2 = cp.changedInstance(viewModel);
                Object value2 = cp.rememberedValue();
                if (changed2 || value2 == empty) {
                    bm3 publish = new bm3(0, viewModel, ql3.class, "publishAddress", "publishAddress()V", 0, (byte) 12);
                    cp.updateRememberedValue(publish);
                    value2 = publish;
                }
                Function0 onPublish = (Function0) (FunctionReferenceImpl) value2;
                boolean changed3 = cp.changedInstance(viewModel);
                Object value3 = cp.rememberedValue();
                if (changed3 || value3 == empty) {
                    bm3 createWallet = new bm3(0, viewModel, ql3.class, "createWallet", "createWallet()V", 0,
                            (byte) 13);
                    cp.updateRememberedValue(createWallet);
                    value3 = createWallet;
                }
                Function0 onCreateWallet = (Function0) (FunctionReferenceImpl) value3;
                boolean changed4 = cp.changedInstance(viewModel);
                Object value4 = cp.rememberedValue();
                if (changed4 || value4 == empty) {
                    bm3 skip = new bm3(0, viewModel, ql3.class, "skip", "skip()V", 0, (byte) 14);
                    cp.updateRememberedValue(skip);
                    value4 = skip;
                }
                // yi5.b receives the g66 step, flags c and f of the state, the possibly null
                // amount text, and the setAddress, publishAddress, createWallet and skip
                // callbacks, in that order.
                yi5.b(addressStep, flagC, flagF, formatted, onAddressChange, onPublish, onCreateWallet,
                        (Function0) (FunctionReferenceImpl) value4, cp, 6);
                cp.endReplaceGroup();
            } else if (step instanceof h66) {
                cp.startReplaceGroup(379988394);
                h66 upgradeStep = (h66) step;
                boolean changed = cp.changedInstance(viewModel);
                Object value = cp.rememberedValue();
                if (changed || value == empty) {
                    bm3 upgrade = new bm3(0, viewModel, ql3.class, "upgrade", "upgrade()V", 0, (byte) 15);
                    cp.updateRememberedValue(upgrade);
                    value = upgrade;
                }
                Function0 onUpgrade = (Function0) (FunctionReferenceImpl) value;
                boolean changed2 = cp.changedInstance(viewModel);
                Object value2 = cp.rememberedValue();
                if (changed2 || value2 == empty) {
                    bm3 finish = new bm3(0, viewModel, ql3.class, "finish", "finish()V", 0, (byte) 16);
                    cp.updateRememberedValue(finish);
                    value2 = finish;
                }
                yi5.a(upgradeStep, onUpgrade, (Function0) (FunctionReferenceImpl) value2, cp, 0);
                cp.endReplaceGroup();
            } else if (step instanceof r66) {
                cp.startReplaceGroup(379991202);
                r66 watcherStep = (r66) step;
                boolean flagC = ((f66) viewState.getValue()).c;
                qb7 amount = ((f66) viewState.getValue()).b;
                if (amount == null) {
                    cp.startReplaceGroup(-1105134759);
                } else {
                    cp.startReplaceGroup(379992488);
                    formatted = k22.q(amount, cp);
                }
                cp.endReplaceGroup();
                boolean changed = cp.changedInstance(viewModel);
                Object value = cp.rememberedValue();
                if (changed || value == empty) {
                    l33 setWatcherUrl = new l33(1, viewModel, ql3.class, "setWatcherUrl",
                            "setWatcherUrl(Ljava/lang/String;)V", 0, (byte) 15);
                    cp.updateRememberedValue(setWatcherUrl);
                    value = setWatcherUrl;
                }
                Function1 onUrlChange = (Function1) (FunctionReferenceImpl) value;
                boolean changed2 = cp.changedInstance(viewModel);
                Object value2 = cp.rememberedValue();
                if (changed2 || value2 == empty) {
                    bm3 loadWatcher = new bm3(0, viewModel, ql3.class, "loadWatcher", "loadWatcher()V", 0, (byte) 17);
                    cp.updateRememberedValue(loadWatcher);
                    value2 = loadWatcher;
                }
                Function0 onLoad = (Function0) (FunctionReferenceImpl) value2;
                boolean changed3 = cp.changedInstance(viewModel);
                Object value3 = cp.rememberedValue();
                if (changed3 || value3 == empty) {
                    bm3 cancelCheck = new bm3(0, viewModel, ql3.class, "cancelCheck", "cancelCheck()V", 0, (byte) 4);
                    cp.updateRememberedValue(cancelCheck);
                    value3 = cancelCheck;
                }
                Function0 onCancel = (Function0) (FunctionReferenceImpl) value3;
                boolean changed4 = cp.changedInstance(viewModel);
                Object value4 = cp.rememberedValue();
                if (changed4 || value4 == empty) {
                    bm3 startPersonal = new bm3(0, viewModel, ql3.class, "startPersonal", "startPersonal()V", 0,
                            (byte) 5);
                    cp.updateRememberedValue(startPersonal);
                    value4 = startPersonal;
                }
                Function0 onStartPersonal = (Function0) (FunctionReferenceImpl) value4;
                boolean changed5 = cp.changedInstance(viewModel);
                Object value5 = cp.rememberedValue();
                if (changed5 || value5 == empty) {
                    bm3 skip = new bm3(0, viewModel, ql3.class, "skip", "skip()V", 0, (byte) 6);
                    cp.updateRememberedValue(skip);
                    value5 = skip;
                }
                yi5.z(watcherStep, flagC, formatted, onUrlChange, onLoad, onCancel, onStartPersonal,
                        (Function0) (FunctionReferenceImpl) value5, cp, 6);
                cp.endReplaceGroup();
            } else if (step instanceof i66) {
                cp.startReplaceGroup(379996610);
                yi5.h((i66) step, ((f66) viewState.getValue()).e, viewModel, cp, 0);
                cp.endReplaceGroup();
            } else if (step instanceof p66) {
                cp.startReplaceGroup(379998959);
                yi5.x((p66) step, viewModel, cp, 0);
                cp.endReplaceGroup();
            } else if (step instanceof q66) {
                cp.startReplaceGroup(380000785);
                yi5.y((q66) step, viewModel, cp, 0);
                cp.endReplaceGroup();
            } else if (step instanceof l66) {
                cp.startReplaceGroup(380002764);
                l66 stepL = (l66) step;
                qb7 amount = ((f66) viewState.getValue()).b;
                if (amount == null) {
                    cp.startReplaceGroup(-1104785575);
                } else {
                    cp.startReplaceGroup(380003752);
                    formatted = k22.q(amount, cp);
                }
                cp.endReplaceGroup();
                yi5.k(stepL, formatted, viewModel, cp, 0);
                cp.endReplaceGroup();
            } else if (step instanceof j66) {
                cp.startReplaceGroup(380005547);
                j66 stepJ = (j66) step;
                qb7 amount = ((f66) viewState.getValue()).b;
                if (amount == null) {
                    cp.startReplaceGroup(-1104700263);
                } else {
                    cp.startReplaceGroup(380006504);
                    formatted = k22.q(amount, cp);
                }
                cp.endReplaceGroup();
                yi5.i(stepJ, formatted, viewModel, cp, 0);
                cp.endReplaceGroup();
            } else if (step.equals(o66.a)) {
                cp.startReplaceGroup(380008451);
                Modifier fillSize = SizeModifier.fillMaxWidth;
                MeasurePolicy centeredPolicy = ColumnKt.columnMeasurePolicy(spaced, Alignment.Companion.getCenterHorizontally(), cp, 48);
                int hash2 = cp.getCompoundKeyHash();
                CompositionLocalMap locals2 = cp.getCurrentCompositionLocalMap();
                Modifier materialized2 = ComposedModifierKt.materializeModifier(cp, fillSize);
                cp.startReusableNode();
                if (cp.getInserting()) {
                    cp.createNode(factory);
                } else {
                    cp.useNode();
                }
                ComposeHelpers.set(setPolicy, cp, centeredPolicy);
                ComposeHelpers.set(setLocals, cp, locals2);
                ComposeHelpers.setKeyHash(hash2, cp, setHash, cp);
                ComposeHelpers.set(setModifier, cp, materialized2);
                ThemeReads.spinner(null, 0L, 0.0F, 0L, 0, 0.0F, cp, 0, 63);
                TextViews.text(StringResources_androidKt.stringResource(R.string.setup_registering, cp, 0), null, 0L, null, 0L, null, null, 0L, null, 0L, 0, false, 0,
                        0, null, null, cp, 0, 0, 262142);
                // The first closing ends the inner column built for this step; the second ends the
                // branch's cp.W group.
                cp.endNode();
                cp.endReplaceGroup();
            } else if (step instanceof k66) {
                cp.startReplaceGroup(380014799);
                yi5.j((k66) step, viewModel, cp, 6);
                cp.endReplaceGroup();
            } else if (step instanceof m66) {
                cp.startReplaceGroup(380016806);
                m66 personalStep = (m66) step;
                qb7 amount = ((f66) viewState.getValue()).b;
                if (amount == null) {
                    cp.startReplaceGroup(-1104353063);
                } else {
                    cp.startReplaceGroup(380017704);
                    formatted = k22.q(amount, cp);
                }
                cp.endReplaceGroup();
                boolean changed = cp.changedInstance(viewModel);
                Object value = cp.rememberedValue();
                if (changed || value == empty) {
                    l33 setInput = new l33(1, viewModel, ql3.class, "setPersonalInput",
                            "setPersonalInput(Ljava/lang/String;)V", 0, (byte) 11);
                    cp.updateRememberedValue(setInput);
                    value = setInput;
                }
                Function1 onInputChange = (Function1) (FunctionReferenceImpl) value;
                boolean changed2 = cp.changedInstance(viewModel);
                Object value2 = cp.rememberedValue();
                if (changed2 || value2 == empty) {
                    l33 setRelay = new l33(1, viewModel, ql3.class, "setPersonalRelay",
                            "setPersonalRelay(Ljava/lang/String;)V", 0, (byte) 12);
                    cp.updateRememberedValue(setRelay);
                    value2 = setRelay;
                }
                Function1 onRelayChange = (Function1) (FunctionReferenceImpl) value2;
                boolean changed3 = cp.changedInstance(viewModel);
                Object value3 = cp.rememberedValue();
                if (changed3 || value3 == empty) {
                    bm3 loadPersonal = new bm3(0, viewModel, ql3.class, "loadPersonal", "loadPersonal()V", 0,
                            (byte) 7);
                    cp.updateRememberedValue(loadPersonal);
                    value3 = loadPersonal;
                }
                Function0 onLoad = (Function0) (FunctionReferenceImpl) value3;
                boolean changed4 = cp.changedInstance(viewModel);
                Object value4 = cp.rememberedValue();
                if (changed4 || value4 == empty) {
                    bm3 backToWatcher = new bm3(0, viewModel, ql3.class, "backToWatcher", "backToWatcher()V", 0,
                            (byte) 8);
                    cp.updateRememberedValue(backToWatcher);
                    value4 = backToWatcher;
                }
                Function0 onBack = (Function0) (FunctionReferenceImpl) value4;
                boolean changed5 = cp.changedInstance(viewModel);
                Object value5 = cp.rememberedValue();
                if (changed5 || value5 == empty) {
                    bm3 cancelCheck = new bm3(0, viewModel, ql3.class, "cancelCheck", "cancelCheck()V", 0, (byte) 9);
                    cp.updateRememberedValue(cancelCheck);
                    value5 = cancelCheck;
                }
                yi5.u(personalStep, formatted, onInputChange, onRelayChange, onLoad, onBack, (Function0) (FunctionReferenceImpl) value5, cp,
                        0);
                cp.endReplaceGroup();
            } else {
                // n66 is the last known step. Any other class lands in the e65.f throw, so a new
                // step class needs its own branch above it.
                if (!(step instanceof n66)) {
                    throw e65.f(379981916, cp, false);
                }
                cp.startReplaceGroup(380022698);
                n66 confirmStep = (n66) step;
                qb7 amount = ((f66) viewState.getValue()).b;
                if (amount == null) {
                    cp.startReplaceGroup(-1104162599);
                } else {
                    cp.startReplaceGroup(380023848);
                    formatted = k22.q(amount, cp);
                }
                cp.endReplaceGroup();
                boolean changed = cp.changedInstance(viewModel);
                Object value = cp.rememberedValue();
                if (changed || value == empty) {
                    bm3 confirm = new bm3(0, viewModel, ql3.class, "confirmPersonal", "confirmPersonal()V", 0,
                            (byte) 10);
                    cp.updateRememberedValue(confirm);
                    value = confirm;
                }
                Function0 onConfirm = (Function0) (FunctionReferenceImpl) value;
                boolean changed2 = cp.changedInstance(viewModel);
                Object value2 = cp.rememberedValue();
                if (changed2 || value2 == empty) {
                    bm3 backToWatcher = new bm3(0, viewModel, ql3.class, "backToWatcher", "backToWatcher()V", 0,
                            (byte) 11);
                    cp.updateRememberedValue(backToWatcher);
                    value2 = backToWatcher;
                }
                Function0 onBack = (Function0) (FunctionReferenceImpl) value2;
                boolean changed3 = cp.changedInstance(viewModel);
                Object value3 = cp.rememberedValue();
                if (changed3 || value3 == empty) {
                    // setReplacePayto takes a boolean (descriptor (Z)V), so it is wrapped as a
                    // one-argument l33 and passed to yi5.t as a b72.
                    l33 setReplace = new l33(1, viewModel, ql3.class, "setReplacePayto", "setReplacePayto(Z)V", 0,
                            (byte) 14);
                    cp.updateRememberedValue(setReplace);
                    value3 = setReplace;
                }
                yi5.t(confirmStep, formatted, onConfirm, onBack, (Function1) (FunctionReferenceImpl) value3, cp, 0);
                cp.endReplaceGroup();
            }
            // Closes the outer column opened at the start of the method, after whichever branch
            // ran.
            cp.endNode();
        } else {
            cp.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Tag 16 body: writes waiter.p into asyncJob through the static updater Mutex.w, then passes the
     * same object to asyncJob.b.
     */
    private final Object resumeWith(Object p1, Object p2, Object p3) {
        Mutex asyncJob = (Mutex) first;
        Throwable cause = (Throwable) p1;
        Unit unit = (Unit) p2;
        CoroutineContext context = (CoroutineContext) p3;
        throw new IllegalStateException("MutexImpl.CancellableContinuationWithOwner.tryResume callback: the waiter class and MutexImpl.owner are package-private/private in kotlinx.coroutines; no creator selects tag 16");
    }

    /**
     * Tag 17 body: picks one of two candidate floats, target or alternative, from the velocity and
     * the current page offset, and returns it boxed.
     */
    private final Object snapTarget(Object p1, Object p2, Object p3) {
        PagerState state = (PagerState) first;
        LayoutDirection layoutDirection = (LayoutDirection) second;
        float velocity = (Float) p1;
        float target = (Float) p2;
        float alternative = (Float) p3;
        // forward starts as o12.H(state, velocity). It is inverted when the orientation is not
        // Vertical and the layout direction is not Ltr.
        return PagerSnapLayoutInfoProviderKt.calculateFinalSnappingBound(state, layoutDirection, 0.5F, velocity, target, alternative);
    }

    /**
     * Tag 18 body: calls af.l with a bound reference to xc5.save on screen.c, a modifier tagged
     * "edit-save", the enabled flag, and a SaveButtonLabel lambda over viewState.
     */
    private final Object saveSection(Object p1, Object p2, Object p3) {
        cd5 screen = (cd5) first;
        MutableState viewState = (MutableState) second;
        RowScope scope = (RowScope) p1;
        Composer cp = (Composer) p2;
        int i1 = (Integer) p3;
        scope.getClass();
        if (cp.shouldExecute((i1 & 0x11) != 16, i1 & 1)) {
            xc5 vm = screen.c;
            // The check is on the view model object, so a different screen.c instance rebuilds the
            // save reference.
            boolean changed = cp.changedInstance(vm);
            Object value = cp.rememberedValue();
            if (changed || value == Composer.Companion.getEmpty()) {
                bm3 save = new bm3(0, vm, xc5.class, "save", "save()V", 0, (byte) 26);
                cp.updateRememberedValue(save);
                value = save;
            }
            FunctionReferenceImpl onSave = (FunctionReferenceImpl) value;
            // enabled is recomputed from bd5.c() on every run and is never cached.
            boolean enabled = ((bd5) viewState.getValue()).c();
            Modifier modifier = TestTagKt.testTag(Modifier.Companion, "edit-save");
            ButtonKt.TextButton((Function0) onSave, modifier, enabled, null, null, null, null, null, null,
                    (Function3) ComposableLambdaKt.rememberComposableLambda(676435760, true, new SaveButtonLabel(viewState, (byte) 4), cp, 54), cp, 805306416, 504);
        } else {
            cp.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Tag 19 body: passes header m, the size of c(), and a c6 over viewModel from the current se5
     * state to d87.p. It then calls ge5.b when the state's p flag is set.
     */
    private final Object relayCountSection(Object p1, Object p2, Object p3) {
        RelayListModel viewModel = (RelayListModel) first;
        State viewState = (MutableState) second;
        LazyItemScope scope = (LazyItemScope) p1;
        Composer cp = (Composer) p2;
        int i1 = (Integer) p3;
        scope.getClass();
        if (cp.shouldExecute((i1 & 0x11) != 16, i1 & 1)) {
            RelayCountHeader header = ((se5) viewState.getValue()).m;
            Integer count = ((se5) viewState.getValue()).c().size();
            boolean changed = cp.changedInstance(viewModel);
            Object value = cp.rememberedValue();
            if (changed || value == Composer.Companion.getEmpty()) {
                value = new c6(viewModel, null, (byte) 15);
                cp.updateRememberedValue(value);
            }
            EffectsKt.LaunchedEffect(header, count, (Function2) value, cp, 0);
            // Both sides of the p check open a cp.W group with different keys and share the
            // cp.p(false) after it.
            if (((se5) viewState.getValue()).p) {
                cp.startReplaceGroup(-1482775711);
                ge5.b(0, cp);
            } else {
                cp.startReplaceGroup(1278605710);
            }
            cp.endReplaceGroup();
        } else {
            cp.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Tag 20 body: passes the size of list d, the Boolean f of the current gy5 state, and a c6
     * over viewModel to d87.p.
     */
    private final Object statusSection(Object p1, Object p2, Object p3) {
        StatusRefresher viewModel = (StatusRefresher) first;
        State viewState = (MutableState) second;
        LazyItemScope scope = (LazyItemScope) p1;
        Composer cp = (Composer) p2;
        int i1 = (Integer) p3;
        scope.getClass();
        if (cp.shouldExecute((i1 & 0x11) != 16, i1 & 1)) {
            Integer count = ((gy5) viewState.getValue()).d.size();
            Boolean flag = ((gy5) viewState.getValue()).f;
            boolean changed = cp.changedInstance(viewModel);
            Object value = cp.rememberedValue();
            if (changed || value == Composer.Companion.getEmpty()) {
                value = new c6(viewModel, null, (byte) 16);
                cp.updateRememberedValue(value);
            }
            EffectsKt.LaunchedEffect(count, flag, (Function2) value, cp, 0);
        } else {
            cp.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Tag 21 body: returns the vj3 that modifierFactory builds from a j82 over animatable.c. The
     * whole body sits in one cp.W(759876635) group closed by cp.p(false).
     */
    private final Object stateModifier(Object p1, Object p2, Object p3) {
        Function0 targetProvider = (Function0) first;
        Function1 modifierFactory = (Function1) second;
        Modifier composed = (Modifier) p1;
        Composer cp = (Composer) p2;
        ((Integer) p3).getClass();
        cp.startReplaceGroup(759876635);
        Object value = cp.rememberedValue();
        Object empty = Composer.Companion.getEmpty();
        // targetState is built from targetProvider through SnapshotStateKt.derivedStateOf only when cp.K() returns op0.a,
        // since there is no change check. Later passes reuse the first object.
        if (value == empty) {
            value = SnapshotStateKt.derivedStateOf(targetProvider);
            cp.updateRememberedValue(value);
        }
        State targetState = (State) value;
        Object value2 = cp.rememberedValue();
        // The al is also built only once, from the targetState value at that moment, the converter
        // d16.b, an hn4 wrapping d16.c, and 8.
        if (value2 == empty) {
            Offset initial = (Offset) targetState.getValue();
            long packed = initial.getPackedValue();
            TwoWayConverter converter = SelectionMagnifierKt.getUnspecifiedSafeOffsetVectorConverter();
            long thresholdValue = SelectionMagnifierKt.getOffsetDisplacementThreshold();
            Object threshold = ComposeValues.offset(thresholdValue);
            value2 = new Animatable(initial, converter, threshold, "Animatable");
            cp.updateRememberedValue(value2);
        }
        Animatable animatable = (Animatable) value2;
        boolean changed = cp.changedInstance(animatable);
        Object value3 = cp.rememberedValue();
        // yd5 links targetState to animatable and is rebuilt only when cp.h sees a different
        // animatable. It is then passed to d87.o with ec7.a as the last argument.
        if (changed || value3 == empty) {
            value3 = new yd5(targetState, animatable, null, (byte) 10);
            cp.updateRememberedValue(value3);
        }
        EffectsKt.LaunchedEffect(Unit.INSTANCE, (Function2) value3, cp, 0);
        AnimationState animState = animatable.getInternalState$animation_core();
        boolean changed2 = cp.changed(animState);
        Object value4 = cp.rememberedValue();
        // The j82 over animState is rebuilt when cp.f reports a change, so modifierFactory
        // receives a new object only then.
        if (changed2 || value4 == empty) {
            value4 = new j82(animState, (byte) 2);
            cp.updateRememberedValue(value4);
        }
        Modifier result = (Modifier) modifierFactory.invoke((Function0) value4);
        cp.endReplaceGroup();
        return result;
    }

    /**
     * Tag 22 body: one SettingsListRow.i entry per cq5 result in list order, with pp2.g(56.0F, ...) before
     * every entry except the first and a test tag "settings-result-" plus the result id.
     */
    private final Object resultList(Object p1, Object p2, Object p3) {
        Iterable results = (List) first;
        Function2 onOpenResult = (Function2) second;
        ColumnScope column = (ColumnScope) p1;
        Composer cp = (Composer) p2;
        int i1 = (Integer) p3;
        column.getClass();
        if (cp.shouldExecute((i1 & 0x11) != 16, i1 & 1)) {
            int i = 0;
            for (Object item : results) {
                int next = i + 1;
                String subtitle = null;
                // Index guard: i starts at 0 and goes negative only if it wraps past
                // Integer.MAX_VALUE. In that case vi0.u0() runs and throw null raises a
                // NullPointerException.
                if (i < 0) {
                    CollectionsKt.throwIndexOverflow();
                    throw null;
                }
                cq5 entry = (cq5) item;
                if (i > 0) {
                    cp.startReplaceGroup(1387162743);
                    pp2.g(56.0F, cp, 6, 0);
                } else {
                    cp.startReplaceGroup(52410515);
                }
                cp.endReplaceGroup();
                SettingsSearchHit result = entry.a;
                String id = result.a;
                // isPage comes from StringsKt.startsWith on the id and "page-". It decides where the subtitle is
                // taken from and is also part of the click value's check.
                boolean isPage = StringsKt.startsWith(id, "page-", false);
                SettingsPage section = result.b.r;
                // The label resolved from result.b.r is the default subtitle. It stays null when r
                // is null.
                if (section == null) {
                    cp.startReplaceGroup(52625778);
                } else {
                    cp.startReplaceGroup(52625779);
                    subtitle = StringResources_androidKt.stringResource(section.p, cp, 0);
                }
                cp.endReplaceGroup();
                ComposableLambdaImpl icon = (ComposableLambdaImpl) ComposableLambdaKt.rememberComposableLambda(-1401697541, true, new SettingsResultIcon(entry, (byte) 12), cp, 54);
                String title = entry.b;
                // Page results replace the default with entry.c only when that text is non-empty;
                // other results always take entry.d. For a page with label "Display" and entry.c
                // "", the subtitle stays "Display"; with entry.c "Theme", it becomes "Theme".
                if (isPage) {
                    String pageSubtitle = entry.c;
                    if (pageSubtitle.length() != 0) {
                        subtitle = pageSubtitle;
                    }
                } else {
                    subtitle = entry.d;
                }
                // t5 captures the callback, the entry and isPage, so a change in any of them,
                // checked with cp.f, cp.h and cp.g, rebuilds the click value.
                boolean changed = cp.changed(onOpenResult) | cp.changedInstance(entry) | cp.changed(isPage);
                Object value = cp.rememberedValue();
                if (changed || value == Composer.Companion.getEmpty()) {
                    value = new t5(onOpenResult, entry, isPage, (byte) 6);
                    cp.updateRememberedValue(value);
                }
                Function0 onClick = (Function0) value;
                // For the id "page-theme", the tag becomes "settings-result-page-theme". Ids must
                // be unique for the tags to be unique.
                String testTag = "settings-result-" + id;
                SettingsListRow.i(icon, title, subtitle, null, onClick, TestTagKt.testTag(Modifier.Companion, testTag), null, null, cp, 3078, 192);
                i = next;
            }
        } else {
            cp.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Tag 23 body: ui-text's font-span lambda (a typeface for a SpanStyle over a range), which reads
     * library members no public API reaches; no creator selects tag 23.
     */
    private final Object applyFontSpan(Object p1, Object p2, Object p3) {
        Spannable spanned = (Spannable) first;
        gh holder = (gh) second;
        SpanStyle style = (SpanStyle) p1;
        int start = (Integer) p2;
        int end = (Integer) p3;
        throw new IllegalStateException("ui-text setFontAttributes span lambda: AndroidParagraphIntrinsics typeface tracking and FontFamily.Resolver.resolve are private or mangled; no creator selects tag 23");
    }

    /**
     * Tag 24 body: returns SuspendingPointerInputFilterKt.pointerInput(sj3.o, pointerKey, handler), where handler is a p43. The body
     * sits in one cp.W(-102778667) group closed by cp.p(false).
     */
    private final Object pointerInputModifier(Object p1, Object p2, Object p3) {
        kh3 density = (kh3) first;
        MutableInteractionSource pointerKey = (MutableInteractionSource) second;
        Modifier composed = (Modifier) p1;
        Composer cp = (Composer) p2;
        ((Integer) p3).getClass();
        cp.startReplaceGroup(-102778667);
        Object value = cp.rememberedValue();
        Object empty = Composer.Companion.getEmpty();
        // scope, from d87.C(cp), and pressState, from k02.S(null), are each built only on the
        // first pass and reused after that.
        if (value == empty) {
            value = EffectsKt.createCompositionCoroutineScope(kotlin.coroutines.EmptyCoroutineContext.INSTANCE, cp);
            cp.updateRememberedValue(value);
        }
        CoroutineScope scope = (CoroutineScope) value;
        Object value2 = cp.rememberedValue();
        if (value2 == empty) {
            value2 = SnapshotStateKt.mutableStateOf(null, SnapshotStateKt.structuralEqualityPolicy());
            cp.updateRememberedValue(value2);
        }
        MutableState pressState = (MutableState) value2;
        // latestDensity is obtained from k02.V on every pass. The handler is rebuilt when cp.f
        // reports that this holder changed.
        MutableState latestDensity = k02.V(density, cp);
        boolean changed = cp.changed(pointerKey);
        Object value3 = cp.rememberedValue();
        // The rc5 over pressState and pointerKey is rebuilt when pointerKey changes, and is passed
        // to d87.h together with pointerKey.
        if (changed || value3 == empty) {
            value3 = new rc5(pressState, pointerKey, (byte) 16);
            cp.updateRememberedValue(value3);
        }
        EffectsKt.DisposableEffect(pointerKey, (Function1) value3, cp, 0);
        // The handler captures scope, pressState, pointerKey and latestDensity. pressState is not
        // checked, because it is built once and never replaced here.
        boolean changed2 = cp.changedInstance(scope) | cp.changed(pointerKey) | cp.changed(latestDensity);
        Object value4 = cp.rememberedValue();
        if (changed2 || value4 == empty) {
            p43 created = new p43(scope, pressState, pointerKey, latestDensity, (byte) 2);
            cp.updateRememberedValue(created);
            value4 = created;
        }
        // The cast relies on p43 implementing PointerInputEventHandler; if it did not, this line
        // would throw ClassCastException.
        PointerInputEventHandler handler = (PointerInputEventHandler) value4;
        Modifier result = SuspendingPointerInputFilterKt.pointerInput(Modifier.Companion, pointerKey, handler);
        cp.endReplaceGroup();
        return result;
    }

    /**
     * Tag 25 body: passes y37.c a jr6 over viewModel and note, rebuilt when cp.h reports a change
     * in either one.
     */
    private final Object noteSection(Object p1, Object p2, Object p3) {
        ShowMoreHandler viewModel = (ShowMoreHandler) first;
        Note note = (Note) second;
        LazyItemScope scope = (LazyItemScope) p1;
        Composer cp = (Composer) p2;
        int i1 = (Integer) p3;
        scope.getClass();
        if (cp.shouldExecute((i1 & 0x11) != 16, i1 & 1)) {
            boolean changed = cp.changedInstance(viewModel) | cp.changedInstance(note);
            Object value = cp.rememberedValue();
            if (changed || value == Composer.Companion.getEmpty()) {
                value = new jr6(viewModel, note, (byte) 5);
                cp.updateRememberedValue(value);
            }
            y37.c((Function0) value, cp, 0);
        } else {
            cp.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Tag 26 body: one TipAmountChip.b entry per amount in state.c, marked selected when the amount equals
     * state.d, with a test tag "tip-preset-" plus its position.
     */
    private final Object tipPresets(Object p1, Object p2, Object p3) {
        TipPresets state = (TipPresets) first;
        Function1 onSelect = (Function1) second;
        FlowRowScope scope = (FlowRowScope) p1;
        Composer cp = (Composer) p2;
        int i1 = (Integer) p3;
        scope.getClass();
        if (cp.shouldExecute((i1 & 0x11) != 16, i1 & 1)) {
            Iterator iterator = state.c.iterator();
            int i = 0;
            while (iterator.hasNext()) {
                Object item = iterator.next();
                int next = i + 1;
                ComposableLambdaImpl icon = null;
                // Same wrap guard as in resultList: a negative index leads to vi0.u0() and a
                // thrown NullPointerException.
                if (i < 0) {
                    CollectionsKt.throwIndexOverflow();
                    throw null;
                }
                long amount = ((Number) item).longValue();
                Long selectedAmount = state.d;
                boolean selected;
                // A null state.d selects nothing. Otherwise every preset whose long value matches
                // is selected, which can be more than one when the list repeats an amount.
                if (selectedAmount == null || selectedAmount.longValue() != amount) {
                    selected = false;
                } else {
                    selected = true;
                }
                if (selected) {
                    // Only selected entries get qp2.u as icon; the others pass null.
                    icon = qp2.u;
                }
                float elevation = ix1.a;
                long selectedColor = ThemeReads.primary(cp);
                long color = ColorSchemeKt.getValue(e92.s, cp, 0);
                // 0x74 has the 8 bit clear, so selectedColor keeps the value read from lj0.a. It
                // also has the 0x80 bit clear, so selectedBorderWidth is always 1.0F.
                if ((0x74 & 8) != 0) {
                    selectedColor = bj0.f;
                }
                bj0.b(ColorSchemeKt.getValue(e92.o, cp, 0), e92.p);
                int accent = bj0.h;
                float borderWidth = e92.t;
                float selectedBorderWidth = (0x74 & 0x80) != 0 ? 0.0F : 1.0F;
                // A selected entry takes selectedColor and the 1.0F width for its qp2.c border.
                // Others keep ColorSchemeKt.getValue(e92.s) and e92.t.
                if (selected) {
                    color = selectedColor;
                }
                if (selected) {
                    borderWidth = selectedBorderWidth;
                }
                BorderStroke border = qp2.c(color, borderWidth);
                // Tags follow position, not amount, so the third preset is always "tip-preset-2"
                // whatever it holds.
                String testTag = "tip-preset-" + i;
                Modifier modifier = TestTagKt.testTag(Modifier.Companion, testTag);
                // The fj click is checked against onSelect and the long amount via cp.e, so equal
                // amounts at different positions build equal values.
                boolean changed = cp.changed(onSelect) | cp.changed(amount);
                Object value = cp.rememberedValue();
                if (changed || value == Composer.Companion.getEmpty()) {
                    value = new fj((byte) 1, amount, onSelect);
                    cp.updateRememberedValue(value);
                }
                TipAmountChip.b(selected, (Function0) value, ComposableLambdaKt.rememberComposableLambda(-836738970, true, new TipPresetLabel((byte) 3, amount, state), cp, 54), modifier, false,
                        icon, null, null, null, border, cp, 384);
                i = next;
            }
        } else {
            cp.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Dispatch: tags 5, 10 and 12 to 26 delegate to the private methods above, and tags 0 to 4, 6
     * to 9 and 11 are written inline. Any other byte, including negative ones, runs the default
     * body.
     */
    @Override
    public final Object invoke(Object p0, Object p1, Object p2) {
        switch (tag) {
            // Tag 0: puts content in a column whose modifier is af.I over SizeModifier.fillMaxWidth with af.H(cp),
            // tagged testTag plus "-content", so "settings" gives "settings-content".
            case 0: {
                String testTag = (String) first;
                ComposableLambdaImpl content = (ComposableLambdaImpl) second;
                ColumnScope column = (ColumnScope) p0;
                Composer cp = (Composer) p1;
                int i1 = (Integer) p2;
                column.getClass();
                if (cp.shouldExecute((i1 & 0x11) != 16, i1 & 1)) {
                    Modifier modifier = TestTagKt.testTag(af.I(SizeModifier.fillMaxWidth, ScrollKt.rememberScrollState(0, cp, 0, 1), true), testTag.concat("-content"));
                    MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), Alignment.Companion.getStart(), cp, 0);
                    int hash = cp.getCompoundKeyHash();
                    CompositionLocalMap locals = cp.getCurrentCompositionLocalMap();
                    Modifier materialized = ComposedModifierKt.materializeModifier(cp, modifier);
                    ComposeUiNode.Companion.getClass();
                    cp.startReusableNode();
                    if (cp.getInserting()) {
                        cp.createNode(ComposeUiNode.Companion.getConstructor());
                    } else {
                        cp.useNode();
                    }
                    ComposeHelpers.set(ComposeUiNode.Companion.getSetMeasurePolicy(), cp, columnPolicy);
                    ComposeHelpers.set(ComposeUiNode.Companion.getSetResolvedCompositionLocals(), cp, locals);
                    Integer hashKey = hash;
                    ComposeHelpers.set(ComposeUiNode.Companion.getSetCompositeKeyHash(), cp, hashKey);
                    ComposeHelpers.initNode(cp);
                    ComposeHelpers.set(ComposeUiNode.Companion.getSetModifier(), cp, materialized);
                    // content runs after the column is set up and before its closing cp.p(true),
                    // with ColumnScopeInstance.INSTANCE and 6 as its other arguments.
                    content.invoke(ColumnScopeInstance.INSTANCE, cp, 6);
                    cp.endNode();
                } else {
                    cp.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            // Tag 1: passes pendingText to TextViews.text with a modifier from u97.s that carries a bound
            // reference to yu0.unlockPending on screen.c, then calls lb3.j.
            case 1: {
                iv0 screen = (iv0) first;
                State viewState = (MutableState) second;
                LazyItemScope scope = (LazyItemScope) p0;
                Composer cp = (Composer) p1;
                int i1 = (Integer) p2;
                scope.getClass();
                if (cp.shouldExecute((i1 & 0x11) != 16, i1 & 1)) {
                    // g is both the plural quantity and the format argument, so a count of 3
                    // selects the plural form for 3 and fills in 3.
                    String pendingText = StringResources_androidKt.pluralStringResource(R.plurals.messages_pending, ((MessagesListState) viewState.getValue()).g,
                            new Object[]{((MessagesListState) viewState.getValue()).g}, cp, 0);
                    TextStyle style = ((Typography) cp.consume(TypographyKt.getLocalTypography())).getBodyMedium();
                    long color = ThemeReads.primary(cp);
                    Modifier fillWidth = SizeModifier.fillMaxWidth;
                    yu0 viewModel = screen.c;
                    boolean changed = cp.changedInstance(viewModel);
                    Object value = cp.rememberedValue();
                    if (changed || value == Composer.Companion.getEmpty()) {
                        value = new f9(0, viewModel, yu0.class, "unlockPending", "unlockPending()V", 0, (byte) 20);
                        cp.updateRememberedValue(value);
                    }
                    TextViews.text(pendingText, TestTagKt.testTag(pp2.D(u97.s(fillWidth, false, null, null, (Function0) (FunctionReferenceImpl) value, 15), 16.0F,
                            12.0F), "messages-pending"), color, null, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null,
                            style, cp, 0, 0, 131064);
                    lb3.j(null, 0.0F, 0L, cp, 0, 7);
                } else {
                    cp.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            // Tag 2: a row, clickable through an o5 over expanded, showing the message_requests
            // plural for the request count, the unread total through vi0.h, and an icon chosen by
            // expanded.
            case 2: {
                MutableState expanded = (MutableState) first;
                State viewState = (MutableState) second;
                LazyItemScope scope = (LazyItemScope) p0;
                Composer cp = (Composer) p1;
                int i1 = (Integer) p2;
                scope.getClass();
                if (cp.shouldExecute((i1 & 0x11) != 16, i1 & 1)) {
                    Modifier fillWidth = SizeModifier.fillMaxWidth;
                    boolean changed = cp.changed(expanded);
                    Object value = cp.rememberedValue();
                    if (changed || value == Composer.Companion.getEmpty()) {
                        // The o5 over expanded is rebuilt only when cp.f reports a change to
                        // expanded.
                        value = new o5(expanded, (byte) 17);
                        cp.updateRememberedValue(value);
                    }
                    Modifier modifier = TestTagKt.testTag(pp2.D(u97.s(fillWidth, false, null, null, (Function0) value, 15), 16.0F, 12.0F), "messages-requests");
                    Alignment.Vertical centerVertically = Alignment.Companion.getCenterVertically();
                    MeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(Arrangement.INSTANCE.getStart(), centerVertically, cp, 48);
                    int hash = cp.getCompoundKeyHash();
                    CompositionLocalMap locals = cp.getCurrentCompositionLocalMap();
                    Modifier materialized = ComposedModifierKt.materializeModifier(cp, modifier);
                    ComposeUiNode.Companion.getClass();
                    cp.startReusableNode();
                    if (cp.getInserting()) {
                        cp.createNode(ComposeUiNode.Companion.getConstructor());
                    } else {
                        cp.useNode();
                    }
                    ComposeHelpers.set(ComposeUiNode.Companion.getSetMeasurePolicy(), cp, rowPolicy);
                    ComposeHelpers.set(ComposeUiNode.Companion.getSetResolvedCompositionLocals(), cp, locals);
                    Integer hashKey = hash;
                    ComposeHelpers.set(ComposeUiNode.Companion.getSetCompositeKeyHash(), cp, hashKey);
                    ComposeHelpers.initNode(cp);
                    ComposeHelpers.set(ComposeUiNode.Companion.getSetModifier(), cp, materialized);
                    String requestsText = StringResources_androidKt.pluralStringResource(R.plurals.messages_requests, ((MessagesListState) viewState.getValue()).b.size(),
                            new Object[]{((MessagesListState) viewState.getValue()).b.size()}, cp, 0);
                    TextStyle style = ((Typography) cp.consume(TypographyKt.getLocalTypography())).getTitleSmall();
                    TextViews.text(requestsText, new LayoutWeightElement(1.0F, true), 0L, null, 0L, null, null, 0L, null, 0L, 0, false, 0, 0,
                            null, style, cp, 0, 0, 131068);
                    Iterator iterator = ((MessagesListState) viewState.getValue()).b.iterator();
                    // unread adds a.e from every nu0 in list b, so requests with 2, 0 and 5 unread
                    // give 7.
                    int unread = 0;
                    while (iterator.hasNext()) {
                        unread += ((nu0) iterator.next()).a.e;
                    }
                    vi0.h(unread, TestTagKt.testTag(pp2.G(Modifier.Companion, 0.0F, 0.0F, 8.0F, 0.0F, 11), "messages-requests-unread"), cp, 48,
                            0);
                    // Chevron icons are built once and cached in static fields.
                    ImageVector icon;
                    // A true expanded uses the ExpandLess vector held in yi5.V, and false uses
                    // ExpandMore in y37.T. A null field means it has not been built yet, and the
                    // first use fills it in.
                    if ((Boolean) expanded.getValue()) {
                        icon = yi5.V;
                        if (icon == null) {
                            ComposeValues.VectorBuilder builder = ComposeValues.r8VectorBuilder("Filled.ExpandLess", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0, false, 96);
                            int fillType = VectorKt.getDefaultFillType();
                            SolidColor fill = ComposeValues.solidColor(bj0.b);
                            ArrayList path = new ArrayList<>(32);
                            path.add(new PathNode.MoveTo(12.0F, 8.0F));
                            path.add(new PathNode.RelativeLineTo(-6.0F, 6.0F));
                            path.add(new PathNode.RelativeLineTo(1.41F, 1.41F));
                            path.add(new PathNode.LineTo(12.0F, 10.83F));
                            path.add(new PathNode.RelativeLineTo(4.59F, 4.58F));
                            path.add(new PathNode.LineTo(18.0F, 14.0F));
                            path.add(PathNode.Close.INSTANCE);
                            ComposeValues.addPath(builder, path, 0, fill, null, 1.0F, 0, 2, 1.0F, 14336);
                            icon = builder.b();
                            yi5.V = icon;
                        }
                    } else {
                        icon = y37.T;
                        if (icon == null) {
                            ComposeValues.VectorBuilder builder = ComposeValues.r8VectorBuilder("Filled.ExpandMore", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0, false, 96);
                            int fillType = VectorKt.getDefaultFillType();
                            SolidColor fill = ComposeValues.solidColor(bj0.b);
                            ArrayList path = new ArrayList<>(32);
                            path.add(new PathNode.MoveTo(16.59F, 8.59F));
                            path.add(new PathNode.LineTo(12.0F, 13.17F));
                            path.add(new PathNode.LineTo(7.41F, 8.59F));
                            path.add(new PathNode.LineTo(6.0F, 10.0F));
                            path.add(new PathNode.RelativeLineTo(6.0F, 6.0F));
                            path.add(new PathNode.RelativeLineTo(6.0F, -6.0F));
                            path.add(PathNode.Close.INSTANCE);
                            ComposeValues.addPath(builder, path, 0, fill, null, 1.0F, 0, 2, 1.0F, 14336);
                            icon = builder.b();
                            y37.T = icon;
                        }
                    }
                    vh2.a(icon, null, null, 0L, cp, 48, 12);
                    // Closes the row. lb3.j is then emitted after it at the outer level.
                    cp.endNode();
                    lb3.j(null, 0.0F, 0L, cp, 0, 7);
                } else {
                    cp.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            // Tag 3: a column padded by 16.0F holding the support_hint_title text, then a row over
            // SizeModifier.fillMaxWidth with two af.l calls: onDismiss tagged "support-hint-dismiss", then onAction
            // tagged "support-hint-action".
            case 3: {
                Function0 onDismiss = (Function0) first;
                Function0 onAction = (Function0) second;
                ColumnScope column = (ColumnScope) p0;
                Composer cp = (Composer) p1;
                int i1 = (Integer) p2;
                column.getClass();
                if (cp.shouldExecute((i1 & 0x11) != 16, i1 & 1)) {
                    Modifier modifier = pp2.C(Modifier.Companion, 16.0F);
                    MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), Alignment.Companion.getStart(), cp, 0);
                    int hash = cp.getCompoundKeyHash();
                    CompositionLocalMap locals = cp.getCurrentCompositionLocalMap();
                    Modifier materialized = ComposedModifierKt.materializeModifier(cp, modifier);
                    ComposeUiNode.Companion.getClass();
                    cp.startReusableNode();
                    if (cp.getInserting()) {
                        cp.createNode(ComposeUiNode.Companion.getConstructor());
                    } else {
                        cp.useNode();
                    }
                    ComposeHelpers.set(ComposeUiNode.Companion.getSetMeasurePolicy(), cp, columnPolicy);
                    ComposeHelpers.set(ComposeUiNode.Companion.getSetResolvedCompositionLocals(), cp, locals);
                    Integer hashKey = hash;
                    ComposeHelpers.set(ComposeUiNode.Companion.getSetCompositeKeyHash(), cp, hashKey);
                    ComposeHelpers.initNode(cp);
                    ComposeHelpers.set(ComposeUiNode.Companion.getSetModifier(), cp, materialized);
                    TextViews.text(StringResources_androidKt.stringResource(R.string.support_hint_title, cp, 0), null, 0L, null, 0L, null, null, 0L, null, 0L, 0,
                            false, 0, 0, null, ((Typography) cp.consume(TypographyKt.getLocalTypography())).getTitleSmall(), cp, 0, 0, 131070);
                    Modifier fillWidth = SizeModifier.fillMaxWidth;
                    MeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(Arrangement.INSTANCE.getEnd(), Alignment.Companion.getTop(), cp, 6);
                    int hash2 = cp.getCompoundKeyHash();
                    CompositionLocalMap locals2 = cp.getCurrentCompositionLocalMap();
                    Modifier materialized2 = ComposedModifierKt.materializeModifier(cp, fillWidth);
                    cp.startReusableNode();
                    if (cp.getInserting()) {
                        cp.createNode(ComposeUiNode.Companion.getConstructor());
                    } else {
                        cp.useNode();
                    }
                    ComposeHelpers.set(ComposeUiNode.Companion.getSetMeasurePolicy(), cp, rowPolicy);
                    ComposeHelpers.set(ComposeUiNode.Companion.getSetResolvedCompositionLocals(), cp, locals2);
                    ComposeHelpers.setKeyHash(hash2, cp, ComposeUiNode.Companion.getSetCompositeKeyHash(), cp);
                    ComposeHelpers.set(ComposeUiNode.Companion.getSetModifier(), cp, materialized2);
                    ButtonKt.TextButton(onDismiss, TestTagKt.testTag(Modifier.Companion, "support-hint-dismiss"), false, null, null, null, null, null, null, ck.m, cp,
                            805306416, 508);
                    ButtonKt.TextButton(onAction, TestTagKt.testTag(Modifier.Companion, "support-hint-action"), false, null, null, null, null, null, null, ck.n, cp, 805306416,
                            508);
                    // Two closings: first the inner row, then the outer column, in reverse of
                    // their opening order.
                    cp.endNode();
                    cp.endNode();
                } else {
                    cp.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            // Tag 4: the same layout as tag 3, but the text is setup_announced_notice filled from
            // gi6.p1(8, npub) and StringsKt.takeLast(6, npub), and the row holds only the keep-existing af.l
            // call.
            case 4: {
                String npub = (String) first;
                Function0 onKeepExisting = (Function0) second;
                ColumnScope column = (ColumnScope) p0;
                Composer cp = (Composer) p1;
                int i1 = (Integer) p2;
                column.getClass();
                if (cp.shouldExecute((i1 & 0x11) != 16, i1 & 1)) {
                    Modifier modifier = pp2.C(Modifier.Companion, 16.0F);
                    MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), Alignment.Companion.getStart(), cp, 0);
                    int hash = cp.getCompoundKeyHash();
                    CompositionLocalMap locals = cp.getCurrentCompositionLocalMap();
                    Modifier materialized = ComposedModifierKt.materializeModifier(cp, modifier);
                    ComposeUiNode.Companion.getClass();
                    cp.startReusableNode();
                    if (cp.getInserting()) {
                        cp.createNode(ComposeUiNode.Companion.getConstructor());
                    } else {
                        cp.useNode();
                    }
                    ComposeHelpers.set(ComposeUiNode.Companion.getSetMeasurePolicy(), cp, columnPolicy);
                    ComposeHelpers.set(ComposeUiNode.Companion.getSetResolvedCompositionLocals(), cp, locals);
                    Integer hashKey = hash;
                    ComposeHelpers.set(ComposeUiNode.Companion.getSetCompositeKeyHash(), cp, hashKey);
                    ComposeHelpers.initNode(cp);
                    ComposeHelpers.set(ComposeUiNode.Companion.getSetModifier(), cp, materialized);
                    TextViews.text(StringResources_androidKt.stringResource(R.string.setup_announced_notice, new Object[]{StringsKt.take(npub, 8), StringsKt.takeLast(npub, 6)}, cp, 0),
                            null, 0L, null, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null,
                            ((Typography) cp.consume(TypographyKt.getLocalTypography())).getBodyMedium(), cp, 0, 0, 131070);
                    Modifier fillWidth = SizeModifier.fillMaxWidth;
                    MeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(Arrangement.INSTANCE.getEnd(), Alignment.Companion.getTop(), cp, 6);
                    int hash2 = cp.getCompoundKeyHash();
                    CompositionLocalMap locals2 = cp.getCurrentCompositionLocalMap();
                    Modifier materialized2 = ComposedModifierKt.materializeModifier(cp, fillWidth);
                    cp.startReusableNode();
                    if (cp.getInserting()) {
                        cp.createNode(ComposeUiNode.Companion.getConstructor());
                    } else {
                        cp.useNode();
                    }
                    ComposeHelpers.set(ComposeUiNode.Companion.getSetMeasurePolicy(), cp, rowPolicy);
                    ComposeHelpers.set(ComposeUiNode.Companion.getSetResolvedCompositionLocals(), cp, locals2);
                    ComposeHelpers.setKeyHash(hash2, cp, ComposeUiNode.Companion.getSetCompositeKeyHash(), cp);
                    ComposeHelpers.set(ComposeUiNode.Companion.getSetModifier(), cp, materialized2);
                    ButtonKt.TextButton(onKeepExisting, TestTagKt.testTag(Modifier.Companion, "setup-keep-existing"), false, null, null, null, null, null, null, u97.e, cp,
                            805306416, 508);
                    cp.endNode();
                    cp.endNode();
                } else {
                    cp.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 5:
                return setupFlow(p0, p1, p2);
            // Tag 6: a column limited to maxHeight with a title row and the manage af.l call, a
            // summary line, then the relays split into a connected group and an other group
            // through yi5.v.
            case 6: {
                List relays = (List) first;
                Function0 onManage = (Function0) second;
                ColumnScope column = (ColumnScope) p0;
                Composer cp = (Composer) p1;
                int i1 = (Integer) p2;
                column.getClass();
                if (cp.shouldExecute((i1 & 0x11) != 16, i1 & 1)) {
                    // The sorted copy from CollectionsKt.sortedWith with a DelegatingComparator around a RelayStateComparator comparator is rebuilt
                    // only when cp.f reports a change in relays.
                    boolean changed = cp.changed(relays);
                    Object value = cp.rememberedValue();
                    if (changed || value == Composer.Companion.getEmpty()) {
                        RelayStateComparator comparator = new RelayStateComparator((byte) 17);
                        value = CollectionsKt.sortedWith(relays, new DelegatingComparator(comparator, (byte) 0));
                        cp.updateRememberedValue(value);
                    }
                    Iterable sorted = (List) value;
                    RelayConnectionState connected = RelayConnectionState.CONNECTED;
                    int connectedCount;
                    if (relays != null && relays.isEmpty()) {
                        connectedCount = 0;
                    } else {
                        Iterator iterator = relays.iterator();
                        connectedCount = 0;
                        while (iterator.hasNext()) {
                            // connectedCount counts relays whose b equals CONNECTED. If the count
                            // wraps negative, CollectionsKt.throwCountOverflow() runs and throw null raises a
                            // NullPointerException.
                            if (((jn5) iterator.next()).b == connected && ++connectedCount < 0) {
                                CollectionsKt.throwCountOverflow();
                                throw null;
                            }
                        }
                    }
                    // Caps the height at 80% of the screen height in dp: 800 gives 640.
                    float maxHeight = ((Configuration) cp.consume(AndroidCompositionLocals_androidKt.getLocalConfiguration())).screenHeightDp * 0.8F;
                    // The current time in whole seconds is shared by every relay's q22.E call in
                    // this pass.
                    long nowSeconds = System.currentTimeMillis() / 1000L;
                    cp.startReplaceGroup(1432593801);
                    ArrayList rows = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(sorted, 10));
                    for (jn5 relay : (Iterable<jn5>) sorted) {
                        bo5 health = q22.E(relay, null, nowSeconds, false);
                        qb7 primaryStat = health.a;
                        qb7 secondaryStat = health.b;
                        primaryStat.getClass();
                        // A new bo5 is built from the first two values of the q22.E result, with
                        // false as the third. That copy, not the original, goes to q22.F and into
                        // the xn5 row.
                        bo5 stats = new bo5(primaryStat, secondaryStat, false);
                        rows.add(new xn5(relay, stats, u32.t(q22.F(relay, stats), cp)));
                    }
                    cp.endReplaceGroup();
                    ArrayList connectedRows = new ArrayList<>();
                    ArrayList otherRows = new ArrayList<>();
                    // Splits the sorted rows by their relay's b, so each group keeps the sort
                    // order.
                    int size = rows.size();
                    int index = 0;
                    while (index < size) {
                        Object row = rows.get(index);
                        index++;
                        if (((xn5) row).a.b == connected) {
                            connectedRows.add(row);
                            continue;
                        }
                        otherRows.add(row);
                    }
                    boolean viaTor = (Boolean) cp.consume(k37.b);
                    cp.startReplaceGroup(1432610933);
                    // The summary is settings_chip_relays_spoken with the connected count and the
                    // total, for example 3 and 5. When k37.b reads true, it is nested inside
                    // relay_sheet_via_tor.
                    String summary = StringResources_androidKt.stringResource(R.string.settings_chip_relays_spoken, new Object[]{connectedCount, relays.size()}, cp, 0);
                    if (viaTor) {
                        cp.startReplaceGroup(563611265);
                        summary = StringResources_androidKt.stringResource(R.string.relay_sheet_via_tor, new Object[]{summary}, cp, 0);
                    } else {
                        cp.startReplaceGroup(563612947);
                    }
                    cp.endReplaceGroup();
                    cp.endReplaceGroup();
                    Modifier fillWidth = SizeModifier.fillMaxWidth;
                    Modifier sheetModifier = pp2.G(pp2.E(af.I(pp2.P(SizeModifier.heightIn(fillWidth, 0.0F, maxHeight, 1), pp2.N),
                            ScrollKt.rememberScrollState(0, cp, 0, 1), true), 24.0F, 0.0F, 2), 0.0F, 0.0F, 0.0F, 24.0F, 7);
                    MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), Alignment.Companion.getStart(), cp, 0);
                    int hash = cp.getCompoundKeyHash();
                    CompositionLocalMap locals = cp.getCurrentCompositionLocalMap();
                    Modifier materialized = ComposedModifierKt.materializeModifier(cp, sheetModifier);
                    ComposeUiNode.Companion.getClass();
                    cp.startReusableNode();
                    if (cp.getInserting()) {
                        cp.createNode(ComposeUiNode.Companion.getConstructor());
                    } else {
                        cp.useNode();
                    }
                    ComposeHelpers.set(ComposeUiNode.Companion.getSetMeasurePolicy(), cp, columnPolicy);
                    ComposeHelpers.set(ComposeUiNode.Companion.getSetResolvedCompositionLocals(), cp, locals);
                    Integer hashKey = hash;
                    ComposeHelpers.set(ComposeUiNode.Companion.getSetCompositeKeyHash(), cp, hashKey);
                    ComposeHelpers.initNode(cp);
                    ComposeHelpers.set(ComposeUiNode.Companion.getSetModifier(), cp, materialized);
                    Alignment.Vertical centerVertically = Alignment.Companion.getCenterVertically();
                    MeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(xv.k, centerVertically, cp, 54);
                    int hash2 = cp.getCompoundKeyHash();
                    CompositionLocalMap locals2 = cp.getCurrentCompositionLocalMap();
                    Modifier materialized2 = ComposedModifierKt.materializeModifier(cp, fillWidth);
                    cp.startReusableNode();
                    if (cp.getInserting()) {
                        cp.createNode(ComposeUiNode.Companion.getConstructor());
                    } else {
                        cp.useNode();
                    }
                    ComposeHelpers.set(ComposeUiNode.Companion.getSetMeasurePolicy(), cp, rowPolicy);
                    ComposeHelpers.set(ComposeUiNode.Companion.getSetResolvedCompositionLocals(), cp, locals2);
                    ComposeHelpers.setKeyHash(hash2, cp, ComposeUiNode.Companion.getSetCompositeKeyHash(), cp);
                    ComposeHelpers.set(ComposeUiNode.Companion.getSetModifier(), cp, materialized2);
                    String title = StringResources_androidKt.stringResource(R.string.settings_relays, cp, 0);
                    ProvidableCompositionLocal typography = TypographyKt.getLocalTypography();
                    TextViews.text(title, null, 0L, null, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null,
                            ((Typography) cp.consume(typography)).getTitleMedium(), cp, 0, 0, 131070);
                    ButtonKt.TextButton(onManage, TestTagKt.testTag(Modifier.Companion, "relay-sheet-manage"), false, null, null, null, null, null, null, d87.n, cp, 805306416,
                            508);
                    cp.endNode();
                    TextStyle style = ((Typography) cp.consume(typography)).getBodyMedium();
                    TextViews.text(summary, null, ThemeReads.onSurfaceVariant(cp), null, 0L, null, null, 0L, null, 0L, 0, false, 0, 0,
                            null, style, cp, 0, 0, 131066);
                    // Each group header shows its own size, so a group with no rows is still
                    // passed to yi5.v, with 0 in its header.
                    yi5.v(StringResources_androidKt.stringResource(R.string.relay_group_connected, new Object[]{connectedRows.size()}, cp, 0), connectedRows,
                            cp, 0);
                    yi5.v(StringResources_androidKt.stringResource(R.string.relay_group_other, new Object[]{otherRows.size()}, cp, 0), otherRows, cp, 0);
                    cp.endNode();
                } else {
                    cp.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            // Tag 7: a hint text, then for each suggested fo5 a row holding its URL, a
            // settings_suggested_relay_fee line built from relay.b, and a ck.k call for adding it.
            case 7: {
                ArrayList suggestions = (ArrayList) first;
                Function1 onAdd = (Function1) second;
                ColumnScope column = (ColumnScope) p0;
                Composer cp = (Composer) p1;
                int i1 = (Integer) p2;
                column.getClass();
                if (cp.shouldExecute((i1 & 0x11) != 16, i1 & 1)) {
                    String hint = StringResources_androidKt.stringResource(R.string.settings_suggested_relays_hint, cp, 0);
                    TextStyle hintStyle = ((Typography) cp.consume(TypographyKt.getLocalTypography())).getBodySmall();
                    long hintColor = ThemeReads.onSurfaceVariant(cp);
                    TextViews.text(hint, pp2.F(Modifier.Companion, 16.0F, 12.0F, 16.0F, 4.0F), hintColor, null, 0L, null, null, 0L, null, 0L,
                            0, false, 0, 0, null, hintStyle, cp, 0, 0, 131064);
                    int size = suggestions.size();
                    int index = 0;
                    while (index < size) {
                        Object item = suggestions.get(index);
                        index++;
                        fo5 relay = (fo5) item;
                        pp2.g(0.0F, cp, 0, 1);
                        Modifier rowModifier = pp2.G(SizeModifier.heightIn(SizeModifier.fillMaxWidth, 56.0F, 0.0F, 2), 16.0F, 0.0F, 4.0F, 0.0F, 10);
                        Alignment.Vertical centerVertically = Alignment.Companion.getCenterVertically();
                        MeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(Arrangement.INSTANCE.getStart(), centerVertically, cp, 48);
                        int hash = cp.getCompoundKeyHash();
                        CompositionLocalMap locals = cp.getCurrentCompositionLocalMap();
                        Modifier materialized = ComposedModifierKt.materializeModifier(cp, rowModifier);
                        ComposeUiNode.Companion.getClass();
                        cp.startReusableNode();
                        if (cp.getInserting()) {
                            cp.createNode(ComposeUiNode.Companion.getConstructor());
                        } else {
                            cp.useNode();
                        }
                        ComposeHelpers.set(ComposeUiNode.Companion.getSetMeasurePolicy(), cp, rowPolicy);
                        ComposeHelpers.set(ComposeUiNode.Companion.getSetResolvedCompositionLocals(), cp, locals);
                        Integer hashKey = hash;
                        ComposeHelpers.set(ComposeUiNode.Companion.getSetCompositeKeyHash(), cp, hashKey);
                        ComposeHelpers.initNode(cp);
                        ComposeHelpers.set(ComposeUiNode.Companion.getSetModifier(), cp, materialized);
                        Modifier textModifier = pp2.E(new LayoutWeightElement(1.0F, true), 0.0F, 8.0F, 1);
                        MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), Alignment.Companion.getStart(), cp, 0);
                        int hash2 = cp.getCompoundKeyHash();
                        CompositionLocalMap locals2 = cp.getCurrentCompositionLocalMap();
                        Modifier materialized2 = ComposedModifierKt.materializeModifier(cp, textModifier);
                        cp.startReusableNode();
                        if (cp.getInserting()) {
                            cp.createNode(ComposeUiNode.Companion.getConstructor());
                        } else {
                            cp.useNode();
                        }
                        ComposeHelpers.set(ComposeUiNode.Companion.getSetMeasurePolicy(), cp, columnPolicy);
                        ComposeHelpers.set(ComposeUiNode.Companion.getSetResolvedCompositionLocals(), cp, locals2);
                        ComposeHelpers.setKeyHash(hash2, cp, ComposeUiNode.Companion.getSetCompositeKeyHash(), cp);
                        ComposeHelpers.set(ComposeUiNode.Companion.getSetModifier(), cp, materialized2);
                        String url = relay.a;
                        ProvidableCompositionLocal typography = TypographyKt.getLocalTypography();
                        TextViews.text(url, null, 0L, null, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null,
                                ((Typography) cp.consume(typography)).getBodyMedium(), cp, 0, 0, 131070);
                        TextViews.text(StringResources_androidKt.stringResource(R.string.settings_suggested_relay_fee, new Object[]{relay.b}, cp, 0), null, 0L, null,
                                0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, ((Typography) cp.consume(typography)).getLabelSmall(), cp, 0,
                                0, 131070);
                        cp.endNode();
                        // u32.f receives the URL after the text column closes and before the add
                        // value is built.
                        u32.f(url, cp, 0);
                        boolean changed = cp.changed(onAdd) | cp.changed(relay);
                        Object value = cp.rememberedValue();
                        if (changed || value == Composer.Companion.getEmpty()) {
                            value = new AddSuggestedRelay(onAdd, relay, (byte) 20);
                            cp.updateRememberedValue(value);
                        }
                        // The tag appends HexTag.a of the URL's hashCode, so two URLs with equal hash
                        // codes get the same tag.
                        IconButtonKt.IconButton((Function0) value, TestTagKt.testTag(Modifier.Companion, "settings-suggested-add-" + HexTag.a(url.hashCode())), false, null,
                                null, null, u97.M, cp, 1572864, 60);
                        cp.endNode();
                    }
                } else {
                    cp.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            // Tag 8: forwards to AccountSwitcherSheet.f with the scope, the o7 request, onRemove, two z5 values and
            // true.
            case 8: {
                AccountsViewModel paytoRequest = (AccountsViewModel) first;
                Function0 onRemove = (Function0) second;
                ColumnScope scope = (ColumnScope) p0;
                Composer cp = (Composer) p1;
                int dirty = (Integer) p2;
                scope.getClass();
                if ((dirty & 6) == 0) {
                    dirty |= cp.changed(scope) ? 4 : 2;
                }
                if (cp.shouldExecute((dirty & 0x13) != 18, dirty & 1)) {
                    // Neither z5 has a change check, so each is built on the first pass and reused
                    // afterwards.
                    Object value = cp.rememberedValue();
                    if (value == Composer.Companion.getEmpty()) {
                        value = new z5((byte) 0);
                        cp.updateRememberedValue(value);
                    }
                    Function0 onClose = (Function0) value;
                    Object value2 = cp.rememberedValue();
                    if (value2 == Composer.Companion.getEmpty()) {
                        value2 = new z5((byte) 1);
                        cp.updateRememberedValue(value2);
                    }
                    // Only bits 0xe of dirty are forwarded, OR-ed with the fixed 0x36c00.
                    AccountSwitcherSheet.f(scope, paytoRequest, onRemove, onClose, (Function0) value2, true, cp, dirty & 0xe | 0x36c00, 0);
                } else {
                    cp.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            // Tag 9: one SegmentedButtonKt.SegmentedButton entry per theme mode, in the order SYSTEM, LIGHT, DARK, BLACK,
            // marked selected when the mode equals current.
            case 9: {
                xw6 current = (xw6) first;
                Function1 onSelect = (Function1) second;
                SingleChoiceSegmentedButtonRowScope row = (SingleChoiceSegmentedButtonRowScope) p0;
                Composer cp = (Composer) p1;
                int dirty = (Integer) p2;
                row.getClass();
                if ((dirty & 6) == 0) {
                    dirty |= cp.changed(row) ? 4 : 2;
                }
                if (cp.shouldExecute((dirty & 0x13) != 18, dirty & 1)) {
                    Pair[] options = new Pair[4];
                    Integer systemLabel = R.string.settings_theme_system;
                    options[0] = new Pair(xw6.SYSTEM, systemLabel);
                    Integer lightLabel = R.string.settings_theme_light;
                    options[1] = new Pair(xw6.LIGHT, lightLabel);
                    Integer darkLabel = R.string.settings_theme_dark;
                    options[2] = new Pair(xw6.DARK, darkLabel);
                    Integer blackLabel = R.string.settings_theme_black;
                    options[3] = new Pair(xw6.BLACK, blackLabel);
                    List optionList = CollectionsKt.listOf(options);
                    Iterator iterator = optionList.iterator();
                    int i = 0;
                    while (iterator.hasNext()) {
                        Object item = iterator.next();
                        int next = i + 1;
                        if (i < 0) {
                            CollectionsKt.throwIndexOverflow();
                            throw null;
                        }
                        Pair option = (Pair) item;
                        xw6 mode = (xw6) option.getFirst();
                        int labelRes = ((Number) option.getSecond()).intValue();
                        boolean selected = current == mode;
                        SegmentedButtonDefaults segments = SegmentedButtonDefaults.INSTANCE;
                        // The value passed as shape comes from oz5.c with the index, the list size
                        // of 4 and c from d76.a, so each position can differ.
                        Shape shape = segments.itemShape(i, optionList.size(), ((Shapes) cp.consume(ShapesKt.getLocalShapes())).getMedium(), cp, 0, 0);
                        SegmentedButtonColors colors = pp2.J(cp);
                        // The tag uses the enum name lowercased with Locale.ROOT, so DARK gives
                        // "appearance-mode-dark".
                        String name = mode.name().toLowerCase(Locale.ROOT);
                        name.getClass();
                        Modifier modifier = TestTagKt.testTag(Modifier.Companion, "appearance-mode-".concat(name));
                        // The a6 click is checked against onSelect and the mode's ordinal via
                        // cp.d.
                        boolean changed = cp.changed(onSelect) | cp.changed(mode.ordinal());
                        Object value = cp.rememberedValue();
                        if (changed || value == Composer.Companion.getEmpty()) {
                            value = new a6(onSelect, mode, (byte) 10);
                            cp.updateRememberedValue(value);
                        }
                        SegmentedButtonKt.SegmentedButton(row, selected, (Function0) value, shape, modifier, false, colors, null, null, null, null,
                                (Function2) ComposableLambdaKt.rememberComposableLambda(348786225, true, new uo(labelRes, (byte) 0), cp, 54), cp, dirty & 0xe, 54, 976);
                        i = next;
                    }
                } else {
                    cp.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 10:
                return appearanceSection(p0, p1, p2);
            // Tag 11: fills a wt0, built once, by running block on it, then calls builder.a with
            // dock.
            case 11: {
                Function1 block = (Function1) first;
                MenuDock dock = (MenuDock) second;
                ColumnScope card = (ColumnScope) p0;
                Composer cp = (Composer) p1;
                int i1 = (Integer) p2;
                if (cp.shouldExecute((i1 & 0x11) != 16, i1 & 1)) {
                    Object value = cp.rememberedValue();
                    if (value == Composer.Companion.getEmpty()) {
                        value = new wt0();
                        cp.updateRememberedValue(value);
                    }
                    wt0 builder = (wt0) value;
                    // Cleared before block runs on each pass, so every pass starts from an empty
                    // list instead of adding to the previous pass's entries.
                    builder.a.clear();
                    block.invoke(builder);
                    builder.a(dock, cp, 0);
                } else {
                    cp.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 12:
                return pageIndicator(p0, p1, p2);
            case 13:
                return supportHintSection(p0, p1, p2);
            case 14:
                return aboutSection(p0, p1, p2);
            case 15:
                return aboutLinks(p0, p1, p2);
            case 16:
                return resumeWith(p0, p1, p2);
            case 17:
                return snapTarget(p0, p1, p2);
            case 18:
                return saveSection(p0, p1, p2);
            case 19:
                return relayCountSection(p0, p1, p2);
            case 20:
                return statusSection(p0, p1, p2);
            case 21:
                return stateModifier(p0, p1, p2);
            case 22:
                return resultList(p0, p1, p2);
            case 23:
                return applyFontSpan(p0, p1, p2);
            case 24:
                return pointerInputModifier(p0, p1, p2);
            case 25:
                return noteSection(p0, p1, p2);
            case 26:
                return tipPresets(p0, p1, p2);
            // Any other tag: two af.l calls, "tor-retry" with an f37 over controller and
            // viewModel, and "tor-details" with an e37 over controller.
            default: {
                TorOverlayController controller = (TorOverlayController) first;
                TorRetryHandler viewModel = (TorRetryHandler) second;
                FlowRowScope scope = (FlowRowScope) p0;
                Composer cp = (Composer) p1;
                int i1 = (Integer) p2;
                scope.getClass();
                if (cp.shouldExecute((i1 & 0x11) != 16, i1 & 1)) {
                    // Retry is rebuilt when either capture changes; details is checked only
                    // against controller.
                    boolean changed = cp.changed(controller) | cp.changedInstance(viewModel);
                    Object value = cp.rememberedValue();
                    if (changed || value == Composer.Companion.getEmpty()) {
                        value = new f37(controller, viewModel, (byte) 0);
                        cp.updateRememberedValue(value);
                    }
                    ButtonKt.TextButton((Function0) value, TestTagKt.testTag(Modifier.Companion, "tor-retry"), false, null, null, null, null, null, null, rl3.P, cp, 805306416, 508);
                    boolean changed2 = cp.changed(controller);
                    Object value2 = cp.rememberedValue();
                    if (changed2 || value2 == Composer.Companion.getEmpty()) {
                        value2 = new e37(controller, (byte) 1);
                        cp.updateRememberedValue(value2);
                    }
                    ButtonKt.TextButton((Function0) value2, TestTagKt.testTag(Modifier.Companion, "tor-details"), false, null, null, null, null, null, null, rl3.Q, cp, 805306416,
                            508);
                } else {
                    cp.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * One-capture constructor: ScreenContentLambda's case 25 (which no creator in the tree builds)
     * makes a tag-14 lambda over its state this way.
     */
    public ScreenLambda(MutableState first, byte tag) {
        this(first, null, tag);
    }

    /**
     * General constructor used for every tag. first and second must match the types that the
     * chosen tag's body casts them to.
     */
    public ScreenLambda(Object first, Object second, byte tag) {
        this.tag = tag;
        this.first = first;
        this.second = second;
    }
}
