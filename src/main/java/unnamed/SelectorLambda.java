/*
 * Composable Function2 that receives a Composer and a changed-flags int. Variants 0 and 1 forward
 * state and onSelect to ContentWithLoader or SelectorRenderer.render with updated flags 49.
 * Variant 2, set only by the second constructor, first draws the onSelect content. If state is
 * ready, expanded and has a header with distinct start and end anchors, it then draws two handles,
 * one per side. Each handle's callbacks are remembered in the composer, so they are rebuilt only
 * when their inputs change.
 */
package unnamed;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;

import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import kotlin.jvm.internal.Intrinsics;
import androidx.compose.ui.Modifier;
import kotlin.collections.CollectionsKt;
import androidx.compose.runtime.internal.ComposableLambda;
import kotlin.jvm.functions.Function0;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class SelectorLambda implements Function2 {
    public final byte variant;
    public final SelectorState state;
    public final ComposableLambda onSelect;

    public SelectorLambda(SelectorState selectorState, ComposableLambda composableLambda, int i, byte b) {
        this.variant = b;
        this.state = selectorState;
        this.onSelect = composableLambda;
    }

    /**
     * The two-argument constructor always selects variant 2, the content-plus-handles branch.
     */
    public SelectorLambda(ComposableLambda composableLambda, SelectorState selectorState) {
        this.variant = (byte) 2;
        this.onSelect = composableLambda;
        this.state = selectorState;
    }

    @Override // unnamed.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                ComposeUtils2.ContentWithLoader(this.state, this.onSelect, composer, RecomposeScopeImplKt.updateChangedFlags(49));
                return Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).getClass();
                SelectorRenderer.render(this.state, this.onSelect, composer2, RecomposeScopeImplKt.updateChangedFlags(49));
                return Unit.INSTANCE;
            default:
                Composer composer3 = (Composer) obj;
                int intValue = (Integer) obj2;
                // The body runs only when shouldExecute accepts the flags; otherwise
                // skipToGroupEnd skips this group's content in the composer.
                if (composer3.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    // The content is drawn before any handle, so the handles are emitted after it
                    // within the same group.
                    this.onSelect.invoke(composer3, 0);
                    SelectorState selectorState = this.state;
                    if (selectorState.isReady() && (Boolean) selectorState.expanded.getValue()) {
                        Header header = selectorState.getHeader();
                        // A null header and a header whose start and end anchors are equal both
                        // fall through to the empty group below, so no handle is drawn.
                        if (header == null ? false : !Intrinsics.areEqual(header.start, header.end)) {
                            // Every startReplaceableGroup here is matched by an endGroup on each
                            // path, including the early return after the handle loop; an unmatched
                            // group would leave the composer's group nesting unbalanced.
                            composer3.startReplaceableGroup(1202520707);
                            // The header is read again, and a null result still opens and closes
                            // its own group so the group structure stays balanced.
                            Header header2 = selectorState.getHeader();
                            if (header2 == null) {
                                composer3.startReplaceableGroup(-1376563746);
                                composer3.endReplaceGroup();
                            } else {
                                composer3.startReplaceableGroup(-1376563745);
                                composer3.startReplaceableGroup(1202522235);
                                // The loop runs twice: true draws the start handle, false draws
                                // the end handle.
                                List listOfArgs = CollectionsKt.listOf(new Boolean[]{Boolean.TRUE, Boolean.FALSE});
                                int size = listOfArgs.size();
                                for (int i2 = 0; i2 < size; i2++) {
                                    boolean booleanValue = (Boolean) listOfArgs.get(i2);
                                    boolean changed = composer3.changed(booleanValue);
                                    Object rememberedValue = composer3.rememberedValue();
                                    Object empty = Composer.Companion.getEmpty();
                                    // A SelectCallback is rebuilt only when the side flag changed
                                    // or the slot holds Sentinels.EMPTY. The three remembered
                                    // values are read in a fixed order each pass, so reordering
                                    // them would pair slots with the wrong values.
                                    if (changed || rememberedValue == empty) {
                                        rememberedValue = new SelectCallback(booleanValue, selectorState);
                                        composer3.updateRememberedValue(rememberedValue);
                                    }
                                    HandleCallback handleCallback = (HandleCallback) rememberedValue;
                                    boolean changed2 = composer3.changed(booleanValue);
                                    Object rememberedValue2 = composer3.rememberedValue();
                                    if (changed2 || rememberedValue2 == empty) {
                                        // IndicatorAction variant 0 serves the start handle and
                                        // variant 1 the end handle.
                                        if (booleanValue) {
                                            rememberedValue2 = new IndicatorAction(selectorState, (byte) 0);
                                        } else {
                                            rememberedValue2 = new IndicatorAction(selectorState, (byte) 1);
                                        }
                                        composer3.updateRememberedValue(rememberedValue2);
                                    }
                                    Function0 function0 = (Function0) rememberedValue2;
                                    ColorSpec colorSpec = booleanValue ? header2.start.color : header2.end.color;
                                    // The offset stays 0 when the header, the anchor's layout
                                    // entry or its current measurement is missing; otherwise
                                    // measureOffset is computed at the anchor's index.
                                    float f = 0.0f;
                                    if (booleanValue) {
                                        Header header3 = selectorState.getHeader();
                                        if (header3 != null) {
                                            Anchor anchor = header3.start;
                                            LayoutEntry findEntry = selectorState.findEntry(anchor);
                                            if (findEntry != null) {
                                                int i3 = anchor.index;
                                                Measurement measurement = (Measurement) findEntry.measure.current();
                                                if (measurement != null) {
                                                    f = CoroutineUtils3.measureOffset(measurement, i3);
                                                }
                                            }
                                        }
                                    } else {
                                        Header header4 = selectorState.getHeader();
                                        if (header4 != null) {
                                            Anchor anchor2 = header4.end;
                                            LayoutEntry findEntry2 = selectorState.findEntry(anchor2);
                                            if (findEntry2 != null) {
                                                int i4 = anchor2.index;
                                                Measurement measurement2 = (Measurement) findEntry2.measure.current();
                                                if (measurement2 != null) {
                                                    f = CoroutineUtils3.measureOffset(measurement2, i4);
                                                }
                                            }
                                        }
                                    }
                                    ClickSource clickSource = new ClickSource(function0);
                                    boolean z3 = header2.reversed;
                                    boolean changed3 = composer3.changed(handleCallback);
                                    Object rememberedValue3 = composer3.rememberedValue();
                                    if (changed3 || rememberedValue3 == empty) {
                                        // The PointerHandler is rebuilt when the handleCallback
                                        // instance changes, which in turn follows the side flag
                                        // through the first remember.
                                        rememberedValue3 = new PointerHandler(handleCallback, (byte) 0);
                                        composer3.updateRememberedValue(rememberedValue3);
                                    }
                                    PointerInputEventHandler handler = (PointerInputEventHandler) rememberedValue3;
                                    // Each handle gets a ClickSource over the remembered action,
                                    // its side, color and offset, the header's reversed flag, and
                                    // a modifier whose pointerInput is keyed on handleCallback.
                                    BaseUpdater.renderItem(clickSource, booleanValue, colorSpec, z3, 0L, f, PointerInputUtils.pointerInput(Modifier.Companion, handleCallback, handler), composer3, 0, 16);
                                }
                                composer3.endReplaceGroup();
                                composer3.endReplaceGroup();
                            }
                            composer3.endReplaceGroup();
                            return Unit.INSTANCE;
                        }
                    }
                    // When no handle is shown, an empty group is still opened and closed so the
                    // group structure is the same on every pass.
                    composer3.startReplaceableGroup(-1374590254);
                    composer3.endReplaceGroup();
                } else {
                    composer3.skipToGroupEnd();
                }
                return Unit.INSTANCE;
        }
    }
}
