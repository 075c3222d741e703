/*
 * Contract for a holder that exposes a Dao node and a suspending compose call that takes a
 * two-argument block.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

public interface ContentHolder {
   Dao getNode();

   Object compose(Function2 block, Continuation continuation);
}
