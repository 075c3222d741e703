/*
 * Describes a clickable content modifier that creates and updates a `ContentNode`. `create` builds
 * a node from the stored mode, interaction, indication, enabled flag, colors and click handler.
 * `update` pushes the same values into an existing node, and `equals` and `hashCode` compare those
 * values.
 */
package unnamed;

final class ContentElement extends NodeElement {
    public final ThemeHolder interaction;
    public final Clock2 onClick;
    public final ContentMode mode;
    public final Indication indication;
    public final boolean enabled;
    public final ContentColors colors;

    public ContentElement(ContentMode mode, ThemeHolder interaction,
                   Indication indication, boolean enabled,
                   ContentColors colors, Clock2 onClick) {
        this.mode = mode;
        this.interaction = interaction;
        this.indication = indication;
        this.enabled = enabled;
        this.colors = colors;
        this.onClick = onClick;
    }

    @Override // NodeElement
    public final Node create() {
        // The constant `false` and `null` arguments here match those passed in `update`, so a new
        // node and an updated node end up with the same settings.
        boolean enabled = this.enabled;
        ContentColors colors = this.colors;
        ContentNode contentNode =
                new ContentNode(this.interaction, this.indication, false,
                        enabled, null, colors, this.onClick);
        contentNode.mode = this.mode;
        return contentNode;
    }

    @Override // NodeElement
    public final void update(Node node) {
        ContentNode contentNode = (ContentNode) node;
        ContentMode newMode = this.mode;

        // Only a change of `mode` invalidates the node. The remaining properties are handed to
        // `updateState` on every update.
        if (contentNode.mode != newMode) {
            contentNode.mode = newMode;
            LayoutNodes.invalidateNode(contentNode);
        }

        contentNode.updateState(this.interaction, this.indication,
                false, this.enabled, null, this.colors, this.onClick);
    }

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            // Modes are compared by identity. Interaction and indication go through `areEqual`,
            // colors through `equals`, and `onClick` by reference only, so two separately created
            // but identical lambdas are not equal.
            if (other != null && ContentElement
                    .class == other.getClass()
                    && this.mode == ((ContentElement) other).mode) {
                ContentElement el = (ContentElement) other;
                if (CoreHelpers.areEqual(this.interaction,
                        el.interaction)) {
                    if (!CoreHelpers.areEqual(this.indication, el.indication)) {
                        return false;
                    }
                    return this.enabled != el.enabled ?
                            false : this.colors.equals(el.colors) ?
                            (this.onClick == el.onClick ?
                                    true : false) : false;
                }

                return false;
            }

            return false;
        } else {
            return true;
        }
    }

    @Override // NodeElement
    public final int hashCode() {
        // A null interaction or indication adds 0 before the multiply by 31. Only `colors.primary`
        // enters the hash, not the whole colors object. `onClick` must be non-null, because its
        // `hashCode` is called directly.
        int result = mode.hashCode() * 31;
        ThemeHolder interaction = this.interaction;
        if (interaction != null) {
            result = result + interaction.hashCode();
        }

        result = result * 31;
        Indication indication = this.indication;
        if (indication != null) {
            result = result + indication.hashCode();
        }

        int result1 = HashCombiner.combine(
                HashCombiner.combine(result * 31, 31, false), 31, this.enabled);
        int result2 = Lists.combine(this.colors.primary, result1, 31);

        return this.onClick.hashCode() + result2;
    }
}
