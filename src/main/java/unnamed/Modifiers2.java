package unnamed;

import java.util.concurrent.atomic.AtomicInteger;
import kotlin.jvm.functions.Function1;
import androidx.compose.ui.Modifier;

public abstract class Modifiers2 {

   /**
    * One counter shared by the whole process, starting at 0.
    */
   public static final AtomicInteger counter = new AtomicInteger(0);
   public static final Modifier withFlag(Modifier chain, boolean condition, Function1 block) {
      // Appends a FlagModifier to the chain instead of replacing it.
      return chain.then(new FlagModifier(block, condition));
   }
}
