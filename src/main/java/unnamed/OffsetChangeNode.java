/*
 * Reports offset changes to onOffsetChange, but only when the packed value really differs.
 */
package unnamed;

public final class OffsetChangeNode extends Node implements wc3 {
  public Function1 onOffsetChange;
  public long packedOffset;

  @Override
  public final boolean shouldAutoInvalidate() {
    return true;
  }

  @Override
  public final void setOffset(long offset) {
    if (!qo2.equals(packedOffset, offset)) {
      Function1 changeCallback = onOffsetChange;
      // The callback runs before packedOffset is updated, so it still sees the old stored value.
      changeCallback.invoke(new qo2(offset));
      packedOffset = offset;
    }
  }
}
