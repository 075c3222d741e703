/*
 * Queues a single invalidateNodes call on the owner's pending tasks the first time invalidate
 * runs. After that the invalidated flag stays true, so later calls do nothing. Each instance
 * starts with two new empty NodeSets.
 */
package unnamed;

public final class NodeInvalidator {
  public final InvalidationHost host;
  public final NodeOwner owner;
  public final NodeSet invalidations;
  public final NodeSet updates;
  public boolean invalidated;

  public NodeInvalidator(InvalidationHost host, NodeOwner owner) {
    this.host = host;
    this.owner = owner;
    NodeSet sentinel = Sentinels.EMPTY;
    invalidations = new NodeSet();
    updates = new NodeSet();
  }

  public final void invalidate() {
    if (!invalidated) {
      FunctionRef invalidateRef = new FunctionRef(0, this, NodeInvalidator.class, "invalidateNodes", "invalidateNodes()V", 0, (byte) 5);
      TaskQueue queue = owner.pendingTasks;
      // The check compares against a FunctionRef built just above, so whether it finds an earlier
      // entry depends on how FunctionRef defines equality.
      if (!queue.contains(invalidateRef)) {
        queue.add(invalidateRef);
      }
      // The flag is set even when the queue already held an equal entry, so one instance never
      // adds the task twice.
      invalidated = true;
    }
  }
}
