/*
 * Describes a text-input modifier by its service adapter, field state and selection manager.
 * create builds a fresh InputModifierNode from these three values, and update moves an existing
 * node onto this element's values. equals and hashCode cover the same three values that update
 * copies.
 */
package unnamed;

final class LegacyTextInputModifierElement extends NodeElementBase {
    public final InputServiceAdapter serviceAdapter;
    public final LegacyFieldState legacyTextFieldState;
    public final SelectionManager textFieldSelectionManager;

    public LegacyTextInputModifierElement(InputServiceAdapter serviceAdapter, LegacyFieldState legacyTextFieldState, SelectionManager textFieldSelectionManager) {
        this.serviceAdapter = serviceAdapter;
        this.legacyTextFieldState = legacyTextFieldState;
        this.textFieldSelectionManager = textFieldSelectionManager;
    }

    @Override
    public final BaseInsetsNode create() {
        return new InputModifierNode(this.serviceAdapter, this.legacyTextFieldState, this.textFieldSelectionManager);
    }

    @Override
    public final void update(BaseInsetsNode node) {
        InputModifierNode modifierNode = (InputModifierNode) node;
        // An attached node first stops input and unregisters from its current adapter, so the old
        // adapter keeps no reference to a node it no longer serves.
        if (modifierNode.attached) {
            modifierNode.serviceAdapter.stopInput();
            modifierNode.serviceAdapter.release(modifierNode);
        }
        modifierNode.serviceAdapter = this.serviceAdapter;
        // Only an attached node is registered with the new adapter, and that adapter must not
        // already hold a node.
        if (modifierNode.attached) {
            if (modifierNode.serviceAdapter.node != null) {
                StateChecks.fail("Expected textInputModifierNode to be null");
            }
            modifierNode.serviceAdapter.node = modifierNode;
        }
        // Field state and selection manager are replaced whether or not the node is attached.
        modifierNode.fieldState = this.legacyTextFieldState;
        modifierNode.selectionManager = this.textFieldSelectionManager;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else {
            if (other instanceof LegacyTextInputModifierElement) {
                LegacyTextInputModifierElement element = (LegacyTextInputModifierElement) other;
                // The adapter is compared with Comparisons.areEqual, while the field state and
                // selection manager must be the very same instances.
                if (Comparisons.areEqual(this.serviceAdapter, element.serviceAdapter)) {
                    LegacyFieldState ownState = this.legacyTextFieldState;
                    LegacyFieldState otherState = element.legacyTextFieldState;
                    if (ownState == otherState && this.textFieldSelectionManager == element.textFieldSelectionManager) {
                        return true;
                    }
                }
            }

            return false;
        }
    }

    @Override
    public final int hashCode() {
        int result = this.serviceAdapter.hashCode();
        // Combines the three hashes as (a * 31 + b) * 31 + c.
        result = (31 * result + this.legacyTextFieldState.hashCode()) * 31;
        return this.textFieldSelectionManager.hashCode() + result;
    }

    @Override
    public final String toString() {
        return "LegacyAdaptingPlatformTextInputModifier(serviceAdapter=" + this.serviceAdapter +
                ", legacyTextFieldState=" + this.legacyTextFieldState + ", textFieldSelectionManager=" + this.textFieldSelectionManager +
                ")";
    }
}
