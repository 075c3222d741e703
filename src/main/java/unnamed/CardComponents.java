/*
 * Card pieces written directly against the Compose Composer. cardContent passes a component to
 * AlignmentBase.render with top-centre alignment, along with a remembered modifier callback and a
 * spacing value. cardFrame draws a fixed-size box tinted with the current local colour. Each opens
 * a restart group and skips its body when the change masks show nothing changed. Each then stores
 * a restart lambda with its arguments so the runtime can recompose it alone.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;

public abstract class CardComponents {
    /**
     * Evaluates to about 20.71 (50 / 2.4142137). cardFrame uses it as the first size argument,
     * with 25 as the second.
     */
    public static final float cornerRadius;

    static {
        cornerRadius = 25.0f * 2.0f / 2.4142137f;
    }

    public static final void cardContent(ContentComponent cardContentComponent, Modifier contentModifier, long componentSpace, Composer composition, int updateMask, int recomposeFlags) {
        composition.startRestartGroup(1776202187);
        int earlyInitializationMask = updateMask
                | (composition.changed(cardContentComponent) ? 4 : 2)
                | (composition.changed(contentModifier) ? 32 : 16);
        int renderingMask = earlyInitializationMask;
        // Bits 7 and 8 (0x180) hold componentSpace's change state. When the caller gave none, it
        // is computed here, but a default requested by recomposeFlags bit 2 counts as unchanged
        // (128).
        if ((updateMask & 0x180) == 0) {
            renderingMask |= ((recomposeFlags & 4) == 0 && composition.changed(componentSpace)) ? 256 : 128;
        }
        // Worked case: updateMask 0 with all three arguments unchanged gives 2 | 16 | 128 = 146.
        // Since 146 & 0x93 is 146, the body may be skipped unless bit 0 forces it.
        if (composition.shouldExecute((renderingMask & 0x93) != 146, renderingMask & 1)) {
            composition.startDefaults();
            if ((updateMask & 1) == 0 || composition.getDefaultsInvalid()) {
                if ((recomposeFlags & 4) != 0) {
                    // -897 is ~0x380. It clears componentSpace's change bits because the default
                    // value replaces the argument.
                    renderingMask &= -897;
                    componentSpace = 9205357640488583168L;
                }
            } else {
                composition.skipToGroupEnd();
                if ((recomposeFlags & 4) != 0) {
                    renderingMask &= -897;
                }
            }
            composition.endDefaults();
            int compositionIndex = renderingMask & 14;
            boolean productionIndex = compositionIndex == 4;
            // Recreate the remembered callback when the component changed or nothing is remembered yet.
            Object initializationPoint = composition.rememberedValue();
            if (productionIndex || initializationPoint == Composer.Companion.getEmpty()) {
                initializationPoint = new ComponentLambda(cardContentComponent, (byte) 8);
                composition.updateRememberedValue(initializationPoint);
            }
            Modifier rootContentNode = Modifiers2.withFlag(contentModifier, false, (Function1) initializationPoint);
            AlignmentBase.render(cardContentComponent, Alignment.Companion.getTopCenter(),
                    LambdaFactory.rememberLambda(-1653527038, new CardContentLambda((byte) 0, componentSpace, rootContentNode), composition), composition, compositionIndex | 0x1b0);
        } else {
            composition.skipToGroupEnd();
        }
        // endRestartGroup returns null when nothing read in this call can invalidate it, and then
        // no restart lambda is stored.
        ScopeUpdateScope dispatchIndex = composition.endRestartGroup();
        if (dispatchIndex != null) {
            dispatchIndex.updateScope(new CardContentRestart(cardContentComponent, contentModifier, componentSpace, updateMask, recomposeFlags));
        }
    }

    public static final void cardFrame(Modifier renderBlock, Composer nodeComposer, int productionFlags, int updateFlags) {
        nodeComposer.startRestartGroup(694251107);
        int defaultFlag = updateFlags & 1;
        int spaceFlag;
        // Bit 0 of updateFlags means the modifier argument was omitted. Its field is then marked
        // 6, and the default modifier is substituted once the body runs.
        if (defaultFlag != 0) {
            spaceFlag = productionFlags | 6;
        } else {
            spaceFlag = (nodeComposer.changed(renderBlock) ? 4 : 2) | productionFlags;
        }
        // With the default taken, 6 & 3 is 2, so the body skips unless forced. A passed modifier
        // skips only when it is unchanged (2).
        if (nodeComposer.shouldExecute((spaceFlag & 3) != 2, spaceFlag & 1)) {
            if (defaultFlag != 0) {
                renderBlock = ActionManager.DEFAULT;
            }
            Modifier checkpointNode = SizeModifier.size(renderBlock, cornerRadius, 25.0f);
            // The colour is read from the ColorLocals composition local, so a change to that local
            // invalidates this group.
            long physicalStructure = ((ColorHolder) nodeComposer.consume(ColorLocals.LOCAL_COLOR)).color;
            Modifier invalidationChain = CoroutineUtils.withDraw(checkpointNode, new TimestampFilter(physicalStructure, (byte) 0));
            Flows.drawBox(nodeComposer, invalidationChain);
        } else {
            nodeComposer.skipToGroupEnd();
        }
        ScopeUpdateScope recoveryHandler = nodeComposer.endRestartGroup();
        if (recoveryHandler != null) {
            recoveryHandler.updateScope(new CardFrameRestart(renderBlock, productionFlags, updateFlags));
        }
    }
}
