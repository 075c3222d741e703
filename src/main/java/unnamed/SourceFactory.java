/*
 * Node factory that creates a ConfigNode holding a fresh DrawContext and the config function. On
 * update it swaps the config into the existing node and calls refresh.
 */
package unnamed;

final class SourceFactory extends NodeElementBase {
    public final SuspendFunction1 config;

    public SourceFactory(SuspendFunction1 suspendFunction1) {
        this.config = suspendFunction1;
    }

    @Override
    public final BaseInsetsNode create() {
        return new ConfigNode(new DrawContext(), this.config);
    }

    @Override
    public final void update(BaseInsetsNode baseInsetsNode) {
        ConfigNode node = (ConfigNode) baseInsetsNode;
        node.config = this.config;
        node.refresh();
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            // Two factories are equal only when they hold the very same config instance, so
            // passing the same function again counts as unchanged.
            return (obj instanceof SourceFactory) && this.config == ((SourceFactory) obj).config;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.config.hashCode();
    }
}
