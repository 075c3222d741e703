/*
 * Appends a conditional FlagModifier to a chain and holds a shared counter that starts at zero.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicInteger;

public abstract class Modifiers2 {

   public static final AtomicInteger counter = new AtomicInteger(0);
   public static final ModifierChain2 withFlag(ModifierChain2 chain, boolean condition, SuspendFunction1 block) {
      return chain.then(new FlagModifier(block, condition));
   }
}
