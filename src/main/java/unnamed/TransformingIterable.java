/*
 * A Sequence whose iterator type depends on kind; both iterators get this instance, and read
 * source and transform from it.
 */
package unnamed;

import java.util.Iterator;

public final class TransformingIterable implements Sequence {
  public final byte kind;
  public final Sequence source;
  public final Function1 transform;

  @Override
  public Iterator iterator() {
    // Kind 0 gives a TransformingIterator; every other value gives an ItemIterator.
    switch (kind) {
      case 0: {
        return new TransformingIterator(this);
      }
      default: {
        return new ItemIterator(this);
      }
    }
  }

  public TransformingIterable(Sequence sequence, Function1 function, byte kind) {
    super();
    this.kind = kind;
    this.source = sequence;
    this.transform = function;
  }
}
