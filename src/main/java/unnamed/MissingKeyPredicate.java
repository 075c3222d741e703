/*
 * A predicate over map entries that is true when the owner's `entriesById` lacks the entry key's
 * id.
 */
package unnamed;

public final class MissingKeyPredicate implements SuspendFunction1 {
  public final byte mode;
  public final NavController owner;

  public MissingKeyPredicate(NavController owner, byte mode) {
    this.mode = mode;
    this.owner = owner;
  }

  @Override
  public final Object invoke(Object arg) {
    byte mode = this.mode;
    NavController owner = this.owner;
    MapEntry entry = (MapEntry) arg;
    boolean containsKey;
    // Both branches run the same lookup, so `mode` does not change the result.
    switch (mode) {
      case 0:
        containsKey = owner.entriesById.containsKey(entry.key.id);
        break;
      default:
        containsKey = owner.entriesById.containsKey(entry.key.id);
    }

    return !containsKey;
  }
}
