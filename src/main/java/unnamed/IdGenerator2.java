/*
 * Hands out ids drawn from the owner's shared AtomicLong, never returning zero. The kind byte
 * picks a branch, but both run the same loop.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicLong;
import kotlin.jvm.functions.Function0;

public final class IdGenerator2 implements Function0 {
  public final byte kind;
  public final IdSource owner;

  public IdGenerator2(IdSource owner, byte kind) {
    this.kind = kind;
    this.owner = owner;
  }

  @Override
  public final Object invoke() {
    byte kind = this.kind;
    IdSource owner = this.owner;
    switch (kind) {
      case 0: {
        // getAndIncrement is atomic, so concurrent callers each draw a different value; a counter
        // starting at 0 draws 0, discards it and returns 1, and after wrapping through the
        // negatives back to 0 the same skip happens.
        AtomicLong counter = owner.counter;
        long id;
        // zero is never handed out as an id
        for (id = counter.getAndIncrement(); id == 0L; id = counter.getAndIncrement()) {
        }
        return id;
      }
      default: {
        AtomicLong counter = owner.counter;
        long id;
        for (id = counter.getAndIncrement(); id == 0L; id = counter.getAndIncrement()) {
        }
        return id;
      }
    }
  }
}
