/*
 * Holds a removed ListNode and prints it as Removed[value].
 */
package unnamed;

public final class RemovedValue {
  public final ListNode value;

  public RemovedValue(ListNode value) {
    this.value = value;
  }

  @Override
  public final String toString() {
    return "Removed[" + value + ']';
  }
}
