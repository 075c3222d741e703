/*
 * Describes a ConfigurableNode by eight values and either builds a new node from them or pushes
 * them onto an existing one. createNode copies every field into a fresh node. updateNode
 * overwrites the node's fields and tells ConfigurableNode.update whether config or flag actually
 * changed. equals and hashCode cover all eight fields, so two elements built from equal inputs
 * compare equal and hash alike.
 */
package unnamed;

public final class ConfigurableNodeElement extends NodeElement {
    public static final ModeDescriptor DESCRIPTOR = new ModeDescriptor((byte) 22);
    public final NodeConfig config;
    public final Mode mode;
    public final boolean isEnabled;
    public final ThemeHolder border;
    public final boolean clipEnabled;
    public final ComposableBlock onStart;
    public final ComposableBlock onEnd;
    public final boolean flag;

    public ConfigurableNodeElement(NodeConfig nodeConfig, Mode mode, boolean z, ThemeHolder themeHolder, boolean z2, OnStartBlock onStartBlock, ComposableBlock composableBlock, boolean z3) {
        this.config = nodeConfig;
        this.mode = mode;
        this.isEnabled = z;
        this.border = themeHolder;
        this.clipEnabled = z2;
        this.onStart = onStartBlock;
        this.onEnd = composableBlock;
        this.flag = z3;
    }

    @Override // unnamed.NodeElement
    public final Node createNode() {
        ConfigurableNode configurableNode = new ConfigurableNode(DESCRIPTOR, this.isEnabled, this.border, this.mode);
        configurableNode.config = this.config;
        configurableNode.clipEnabled = this.clipEnabled;
        configurableNode.onStart = this.onStart;
        configurableNode.onEnd = this.onEnd;
        configurableNode.flag = this.flag;
        return configurableNode;
    }

    @Override // unnamed.NodeElement
    public final void updateNode(Node node) {
        ConfigurableNode configurableNode = (ConfigurableNode) node;
        NodeConfig nodeConfig = configurableNode.config;
        NodeConfig nodeConfig2 = this.config;
        boolean z = false;
        // Config is compared with areEqual rather than by identity, so an equal but distinct
        // NodeConfig neither replaces the node's copy nor sets z.
        if (!ComposeUtils.areEqual(nodeConfig, nodeConfig2)) {
            configurableNode.config = nodeConfig2;
            z = true;
        }
        boolean z2 = configurableNode.flag;
        boolean z3 = this.flag;
        if (z2 != z3) {
            configurableNode.flag = z3;
            z = true;
        }
        // The callbacks and clipEnabled are assigned on every update, but their changes never set
        // z; only a config or flag difference is reported to update.
        configurableNode.onStart = this.onStart;
        configurableNode.onEnd = this.onEnd;
        configurableNode.clipEnabled = this.clipEnabled;
        configurableNode.update(DESCRIPTOR, this.isEnabled, this.border, this.mode, z);
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        // Exact class comparison, so a subclass instance never equals this element.
        if (ConfigurableNodeElement.class != obj.getClass()) {
            return false;
        }
        ConfigurableNodeElement configurableNodeElement = (ConfigurableNodeElement) obj;
        // Mode is compared by identity, while config, border and the two callbacks go through
        // areEqual.
        if (!ComposeUtils.areEqual(this.config, configurableNodeElement.config) || this.mode != configurableNodeElement.mode || this.isEnabled != configurableNodeElement.isEnabled || !ComposeUtils.areEqual(this.border, configurableNodeElement.border) || this.clipEnabled != configurableNodeElement.clipEnabled || !ComposeUtils.areEqual(this.onStart, configurableNodeElement.onStart) || !ComposeUtils.areEqual(this.onEnd, configurableNodeElement.onEnd) || this.flag != configurableNodeElement.flag) {
            return false;
        }
        return true;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // Border is the only field hashed null-tolerantly, as 0; config, mode, onStart and onEnd
        // are dereferenced and must be non-null here.
        int combine = HashCombiner.combine((this.mode.hashCode() + (this.config.hashCode() * 31)) * 31, 31, this.isEnabled);
        ThemeHolder themeHolder = this.border;
        int combine2 = HashCombiner.combine((combine + (themeHolder == null ? 0 : themeHolder.hashCode())) * 31, 31, this.clipEnabled);
        int hashCode = (this.onStart.hashCode() + combine2) * 31;
        int hashCode2 = (this.onEnd.hashCode() + hashCode) * 31;
        return Boolean.hashCode(this.flag) + hashCode2;
    }
}
