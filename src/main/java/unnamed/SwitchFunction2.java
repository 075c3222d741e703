/*
 * A Function2 that forwards a Composer call to one of fourteen call targets chosen by the opcode,
 * passing the three captured objects and a changed-flags value. invoke treats its first argument
 * as the Composer and never reads the second. Most cases pass updateChangedFlags(1 | flags). Case
 * 4 sets the lowest bit after the conversion instead. Case 7 passes flags as a plain argument and
 * converts only 1.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.MutableState;

public final class SwitchFunction2 implements Function2 {
    public final byte opcode;
    public final Object first, second, third;
    /**
     * Caller-supplied changed bits. Every case except 7 combines them with 1 before handing them
     * on.
     */
    public final int flags;

    /**
     * Fixes opcode 4. onRequest becomes third, the AvatarData whose compose is called, while
     * onResult and context become its first two arguments.
     */
    public SwitchFunction2(AvatarData onRequest, Object onResult, Object context, int i) {
        opcode = 4;
        third = onRequest;
        first = onResult;
        second = context;
        flags = i;
    }

    /**
     * General form: the caller picks the opcode and must pass captures matching that case's casts,
     * since a wrong type only throws when invoke runs.
     */
    public SwitchFunction2(Object first, Object second, FunctionType third, int flags, byte opcode) {
        this.opcode = opcode;
        this.first = first;
        this.second = second;
        this.third = third;
        this.flags = flags;
    }

    /**
     * Fixes opcode 3, whose case hands these to TagUtils.mutate in the same order.
     */
    public SwitchFunction2(qz5 applier, MutableState showDialog, AvatarData signer, int flags) {
        opcode = 3;
        first = applier;
        second = showDialog;
        third = signer;
        this.flags = flags;
    }

    /**
     * Fixes opcode 7. The last int is not stored, and flags reaches Coroutines.collect unchanged.
     */
    public SwitchFunction2(ListOwner owner, Object listState, int flags, Object pullRefreshState, int nothing) {
        opcode = 7;
        first = owner;
        second = listState;
        this.flags = flags;
        third = pullRefreshState;
    }

    @Override
    public final Object invoke(Object orientation, Object unit_) {
        final byte opcode = this.opcode;
        final int flags = this.flags;
        final Object third = this.third, second = this.second;
        final Unit unit = Unit.INSTANCE;
        final Object first = this.first;

        // Opcodes 0 to 12 have their own cases. Any other value, including negative bytes, falls
        // into default and must hold a Launcher, an Object[] and a Function1.
        switch (opcode) {
            case 0: {
                final Slots visibility = (Slots) first;
                AlignmentBase.measure(
                    visibility,
                    (d7) second,
                    (AvatarData) third,
                    (Composer) orientation,
                    RecomposeScopeImplKt.updateChangedFlags(1 | flags)
                );

                return unit;
            }
            case 1: {
                EmptySerializers.write(
                    (Function1) first,
                    (Modifier) second,
                    (Function1) third,
                    (Composer) orientation,
                    RecomposeScopeImplKt.updateChangedFlags(1 | flags)
                );

                return unit;
            }
            case 2: {
                DelayUtils.render(
                    (Modifier) first,
                    (uj4) second,
                    (AvatarData) third,
                    (Composer) orientation,
                    RecomposeScopeImplKt.updateChangedFlags(1 | flags)
                );

                return unit;
            }
            case 3: {
                TagUtils.mutate(
                    (qz5) first,
                    (MutableState) second,
                    (AvatarData) third,
                    (Composer) orientation,
                    RecomposeScopeImplKt.updateChangedFlags(1 | flags)
                );

                return unit;
            }
            // Here 1 is ORed after updateChangedFlags(flags) rather than before it, as the other
            // cases do.
            case 4: {
                ((AvatarData) third).compose(first, second, (Composer) orientation, RecomposeScopeImplKt.updateChangedFlags(flags) | 1);
                return unit;
            }
            case 5: {
                li0.a(
                    (hi0) first,
                    (Modifier) second,
                    (AvatarData) third,
                    (Composer) orientation,
                    RecomposeScopeImplKt.updateChangedFlags(1 | flags)
                );

                return unit;
            }
            case 6: {
                ShapeKt.clipPath(
                    (ar) first,
                    (po5) second,
                    (ValueProvider2) third,
                    (Composer) orientation,
                    RecomposeScopeImplKt.updateChangedFlags(1 | flags)
                );

                return unit;
            }
            // Only this case passes the stored flags as a data argument; its changed value comes
            // from 1 alone.
            case 7: {
                Coroutines.collect(
                    (ListOwner) first,
                    second,
                    flags,
                    third,
                    (Composer) orientation,
                    RecomposeScopeImplKt.updateChangedFlags(1)
                );

                return unit;
            }
            case 8: {
                ((Renderer) first).draw(
                    second,
                    (AvatarData) third,
                    (Composer) orientation,
                    RecomposeScopeImplKt.updateChangedFlags(1 | flags)
                );

                return unit;
            }
            case 9: {
                AnimationHelper.animate(
                    (Callback) first,
                    (Settings) second,
                    (Function1) third,
                    (Composer) orientation,
                    RecomposeScopeImplKt.updateChangedFlags(1 | flags)
                );

                return unit;
            }
            case 10: {
                ((Binder) first).bind(
                    second,
                    (AvatarData) third,
                    (Composer) orientation,
                    RecomposeScopeImplKt.updateChangedFlags(1 | flags)
                );

                return unit;
            }
            case 11: {
                AnimationHelper.animateIn(
                    (Modifier) first,
                    (Insets) second,
                    (AvatarData) third,
                    (Composer) orientation,
                    RecomposeScopeImplKt.updateChangedFlags(1 | flags)
                );

                return unit;
            }
            case 12: {
                qi5.b(
                    (Ticker) first,
                    (Modifier) second,
                    (Function2) third,
                    (Composer) orientation,
                    RecomposeScopeImplKt.updateChangedFlags(1 | flags)
                );

                return unit;
            }
            default: {
                ((Launcher) first).launch(
                    (Object[]) second,
                    (Function1) third,
                    (Composer) orientation,
                    RecomposeScopeImplKt.updateChangedFlags(1 | flags)
                );

                return unit;
            }
        }
    }
}
