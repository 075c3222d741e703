/*
 * Emits one layout node per span and lets each span's content function draw the slice of text it
 * covers. Change flags decide whether the loop runs or the group is skipped. A restart block is
 * left behind so the call can be replayed.
 */
package unnamed;

import java.util.List;

public abstract class AnnotatedTextRenderer {
    /**
     * Built once, with the same empty instance passed twice.
     */
    public static final Ratio defaultSpanStyle;

    static {
        EmptyLists empty = EmptyLists.EMPTY;
        defaultSpanStyle = new Ratio(empty, empty);
    }

    public static final void renderSpans(Text text, List spans, Composer composer, int changed) {
        composer.startRestartableGroup(-1794596951);
        int dirty;
        // Bits 0x6 track text; if the caller left them unset, the composer decides, with 4 meaning
        // changed and 2 meaning same.
        if ((changed & 6) == 0) {
            dirty = (composer.changed(text) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        // Bits 0x30 do the same for spans: 32 means changed and 16 means same.
        if ((changed & 0x30) == 0) {
            dirty |= composer.changedInstance(spans) ? 32 : 16;
        }
        // Masked flags equal to 18 (2|16, bit 0 clear) mean both inputs are unchanged, so the
        // group is skipped.
        if (composer.shouldExecute(dirty & 1, (dirty & 0x13) != 18)) {
            int size = spans.size();
            for (int spanIndex = 0; spanIndex < size; spanIndex++) {
                TextSpan span = (TextSpan) spans.get(spanIndex);
                ComposableFunction3 content = (ComposableFunction3) span.content;
                int start = span.start;
                int end = span.end;
                // Stored in the slot on first composition and read back afterwards.
                Object remembered = composer.rememberedValue();
                if (remembered == ComposerDefaults.EMPTY) {
                    remembered = MeasurePolicies.EMPTY;
                    composer.updateRememberedValue(remembered);
                }
                IntrinsicMeasurePolicy measurePolicy = (IntrinsicMeasurePolicy) remembered;
                int hashCode = Long.hashCode(composer.compositeKeyHash);
                ContextHolder localScope = composer.currentCompositionLocalScope();
                Modifier modifier = Defaults.resolve(composer, Modifiers.EMPTY);
                ComposeNodes.Applier.getClass();
                composer.startReusableNode();
                // Creates a node while inserting, otherwise reuses the one already there.
                if (composer.inserting) {
                    composer.createNode(NodeFactory.CREATE);
                } else {
                    composer.useNode();
                }
                ProviderRegistry.set(PlatformHelper.SET_MEASURE_POLICY, composer, measurePolicy);
                ProviderRegistry.set(PlatformHelper.SET_COMPOSITION_LOCALS, composer, localScope);
                Integer boxedHash = hashCode;
                ProviderRegistry.set(PlatformHelper.SET_COMPOSITE_KEY_HASH, composer, boxedHash);
                ProviderRegistry.endBlock(composer);
                ProviderRegistry.set(PlatformHelper.SET_MODIFIER, composer, modifier);
                content.invoke(text.subSequence(start, end).content, composer, 0);
                composer.endGroup(true);
            }
        } else {
            composer.skipToGroupEnd();
        }
        // The restart block keeps the caller's original flags, not dirty.
        RenderScope scope = composer.getRecomposeScope();
        if (scope != null) {
            scope.block = new RenderSpansLambda((byte) 0, changed, text, spans);
        }
    }
}
