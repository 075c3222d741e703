/*
 * Holds every argument of one Async.slotLayout call so the layout can run again later. Each invoke
 * casts its first argument to a Composer and forwards all the stored slots, state holder, colours,
 * shapes, typography, motion and layout options unchanged. Only the two flag words are transformed
 * on the way through.
 */
package unnamed;

import androidx.compose.runtime.internal.ComposableLambda;
import kotlin.Unit;
import kotlin.ResultKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.jvm.functions.Function3;

public final class ComposedFunction implements Function2 {
    public final Function2 firstSlot;
    public final Function3 stateHolder;
    public final Function2 secondSlot;
    public final Function2 thirdSlot;
    public final Function2 fourthSlot;
    public final Function2 fifthSlot;
    public final Function2 sixthSlot;
    public final boolean enabled;
    public final SlotColors colors;
    public final SlotShapes shapes;
    public final Function1 typography;
    public final ComposableLambda motion;
    public final Function2 seventhSlot;
    public final LayoutOptions layoutOptions;
    /**
     * Raw flag words, passed through ResultKt.normalizeFlags on every invoke rather than stored
     * normalised.
     */
    public final int flagsA;
    public final int flagsB;

    public ComposedFunction(Function2 firstSlot, Function3 stateHolder, Function2 secondSlot, Function2 thirdSlot, Function2 fourthSlot, Function2 fifthSlot, Function2 sixthSlot, boolean enabled, SlotColors colors, SlotShapes shapes, Function1 typography, ComposableLambda motion, Function2 seventhSlot, LayoutOptions layoutOptions, int flagsA, int flagsB) {
        this.firstSlot = firstSlot;
        this.stateHolder = stateHolder;
        this.secondSlot = secondSlot;
        this.thirdSlot = thirdSlot;
        this.fourthSlot = fourthSlot;
        this.fifthSlot = fifthSlot;
        this.sixthSlot = sixthSlot;
        this.enabled = enabled;
        this.colors = colors;
        this.shapes = shapes;
        this.typography = typography;
        this.motion = motion;
        this.seventhSlot = seventhSlot;
        this.layoutOptions = layoutOptions;
        this.flagsA = flagsA;
        this.flagsB = flagsB;
    }

    @Override
    public final Object invoke(Object obj, Object changed) {
        Composer composer = (Composer) obj;
        ((Integer) changed).intValue();
        // Bit 0 of flagsA is always set before normalising, while flagsB is normalised as stored;
        // for example, a flagsA of 4 goes in as 5.
        int normalizedA = RecomposeScopeImplKt.updateChangedFlags(this.flagsA | 1);
        Async.slotLayout(this.firstSlot, this.stateHolder, this.secondSlot, this.thirdSlot, this.fourthSlot, this.fifthSlot, this.sixthSlot, this.enabled, this.colors, this.shapes, this.typography, this.motion, this.seventhSlot, this.layoutOptions, composer, normalizedA, RecomposeScopeImplKt.updateChangedFlags(this.flagsB));
        // Always returns Unit; the work is done by the layout call itself.
        return Unit.INSTANCE;
    }
}
