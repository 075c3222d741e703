/*
 * Runnable that acts on a HostNode according to kind: 0 marks it ready, 1 calls update, and any
 * other value schedules the node with its owner.
 */
package unnamed;

public final class DeferredAction implements Runnable {
    public final byte kind;
    public final HostNode $state;

    public DeferredAction(HostNode node, byte kind) {
        this.kind = kind;
        this.$state = node;
    }

    @Override
    public final void run() {
        byte kind = this.kind;
        HostNode node = this.$state;
        switch (kind) {
            case 0:
                node.ready = true;
                return;
            case 1:
                node.update();
                return;
            // Scheduling is skipped once the node is disposed, and the owner is null-checked
            // before the call.
            default:
                if (!node.disposed) {
                    NodeOwner nodeOwner = node.owner;
                    nodeOwner.getClass();
                    nodeOwner.schedule(node);
                }
                return;
        }
    }
}
