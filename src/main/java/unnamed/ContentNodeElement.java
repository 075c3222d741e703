/*
 * Describes a ContentNode through five inputs. create builds a fresh node from them, and update
 * pushes them onto an existing node. equals and hashCode cover the same five fields, so elements
 * with equal inputs compare equal.
 */
package unnamed;

public final class ContentNodeElement extends NodeElementBase {
    public final SelectionState selectionState;
    public final SizeSpec sizeSpec;
    public final LayoutRef colorSpec;
    public final boolean isEnabled;
    public final InputConfig config;

    public ContentNodeElement(SelectionState selectionState, SizeSpec sizeSpec, LayoutRef colorSpec, boolean enabled, InputConfig config) {
        this.selectionState = selectionState;
        this.sizeSpec = sizeSpec;
        this.colorSpec = colorSpec;
        this.isEnabled = enabled;
        this.config = config;
    }

    @Override
    public final BaseInsetsNode create() {
        boolean enabled = this.isEnabled;
        InputConfig config = this.config;
        SelectionState state = this.selectionState;
        SizeSpec size = this.sizeSpec;
        LayoutRef color = this.colorSpec;

        return new ContentNode(state, size, color, enabled, config);
    }

    @Override

    public final void update(BaseInsetsNode node) {
        ContentNode selectableNode = (ContentNode) node;
        SelectionState old = selectableNode.state;
        SelectionState current = this.selectionState;

        // The old state is captured before the node's state is replaced, because the key-handler
        // rewiring below depends on comparing the two.
        selectableNode.state = current;
        current.getClass();

        boolean enabled = this.isEnabled;
        selectableNode.enabled = enabled;

        // readOnly is always the inverse of enabled.
        boolean readOnly = !enabled;
        InteractionState interactionState = current.interaction;

        Object defaults = InteractionSettings.DEFAULT;

        // Text styles are enabled only when the config's mode is exactly 4.
        boolean hasTextStyles = this.config.mode == 4;
        SizeSpec currentSizeSpec = this.sizeSpec;
        LayoutRef currentColorSpec = this.colorSpec;
        InteractionSettings settings = new InteractionSettings(currentSizeSpec, currentColorSpec, enabled, readOnly, hasTextStyles);

        // A new settings object is written on every update, even when no input changed.
        interactionState.settings.setValue(settings);

        // When the state changes, the key input node moves from the previous handler's queue to
        // the new one, so it is queued in one handler at a time. On first attachment the previous
        // handler is null and only the add happens.
        if (!Objects2.areEqual(old, current)) {
            KeyInputNode keyInputNode = selectableNode.keyInputNode;
            TaskQueue currentKeyEventHandler = current.keyHandler;
            TaskQueue previousKeyEventHandler = keyInputNode.handler;

            if (previousKeyEventHandler != null) {
                previousKeyEventHandler.queue.remove(keyInputNode);
            }
            currentKeyEventHandler.queue.add(keyInputNode);
            keyInputNode.handler = currentKeyEventHandler;
        }
    }

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            if (other instanceof ContentNodeElement) {
                ContentNodeElement that = (ContentNodeElement) other;
                return that.isEnabled == this.isEnabled &&
                        Objects2.areEqual(this.selectionState, that.selectionState) &&
                        Objects2.areEqual(this.sizeSpec, that.sizeSpec) &&
                        Objects2.areEqual(this.colorSpec, that.colorSpec) &&
                        this.config.equals(that.config);
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int result = Boolean.hashCode(this.isEnabled);
        result = (result * 31) + this.selectionState.hashCode();
        result = (result * 31) + this.sizeSpec.hashCode();
        // colorSpec is folded in through HashUtil.mixHash rather than a plain multiply-add, and
        // config's hash is added last.
        result = HashUtil.mixHash(this.colorSpec, (result * 31), 961);
        return result + this.config.hashCode();
    }
}
