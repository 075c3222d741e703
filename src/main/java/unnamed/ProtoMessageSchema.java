/*
 * Abstract base that pairs per-message hash computation with writing to a ProtoWriter, plus a
 * memoized hash slot.
 */
package unnamed;

public abstract class ProtoMessageSchema {
  protected int memoizedHashCode;

  public abstract int computeHashCode(ProtoMessage message);

  public abstract void writeTo(ProtoWriter writer);
}
