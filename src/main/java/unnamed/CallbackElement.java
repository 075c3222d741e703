/*
 * Modifier element that carries an interaction source and a click callback into a NodeImpl2.
 * create builds the node once, and update copies the current values into a node that is being
 * reused. Equality covers only the source and the key, so a new onClick alone does not make two
 * elements unequal.
 */
package unnamed;

final class CallbackElement extends NodeElementBase {
    public final jy0 source;
    public final js1 onClick;
    public final Object key;

    public CallbackElement(jy0 interactionSource, js1 onClick, Object key) {
        this.source = interactionSource;
        this.onClick = onClick;
        this.key = key;
    }

    /**
     * Builds a fresh node holding this element's source and callback.
     */
    @Override
    public final BaseInsetsNode create() {
        NodeImpl2 nodeImpl2 = new NodeImpl2();
        nodeImpl2.source = this.source;
        nodeImpl2.onClick = this.onClick;
        return nodeImpl2;
    }

    /**
     * Overwrites the reused node's fields instead of replacing the node.
     */
    @Override
    public final void update(BaseInsetsNode baseInsetsNode) {
        NodeImpl2 nodeImpl2 = (NodeImpl2) baseInsetsNode;
        nodeImpl2.source = this.source;
        nodeImpl2.onClick = this.onClick;
    }

    /**
     * The source is compared by identity and the key with equals. The key must be non-null, or
     * this throws.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CallbackElement)) {
            return false;
        }
        CallbackElement callbackElement = (CallbackElement) obj;
        return this.source == callbackElement.source && this.key.equals(callbackElement.key);
    }

    /**
     * Must stay consistent with equals, so only source and key feed the hash. A null key throws
     * here as well.
     */
    @Override
    public final int hashCode() {
        return this.key.hashCode() + HashUtil.d(this.source.hashCode() * 31, 31, false);
    }
}
