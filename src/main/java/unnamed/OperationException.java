/*
 * Wraps a failure with two jq3 values, a tp3 and the number of the failing op, keeping the cause
 * passed to the constructor. getMessage draws a sequence from v22.B over an lo0 bound to this
 * exception and collects it into a list. It keeps at most the last 50 entries and joins them with
 * newlines under a header naming opNumber.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.RandomAccess;

public final class OperationException extends RuntimeException {
    public final jq3 firstOp;
    public final jq3 secondOp;
    public final tp3 context;
    public final int opNumber;

   public OperationException(jq3 firstOp, jq3 secondOp, tp3 context, int opNumber, Exception e) {

      super(e);
      this.firstOp = firstOp;
      this.secondOp = secondOp;
      this.context = context;
      this.opNumber = opNumber;
   }

   @Override
   public final String getMessage() {
      b36 sequence = v22.B(new lo0(this, null));
      List operations;
      if (!sequence.hasNext()) {
         operations = tm1.o;
      } else {
         Object first = sequence.next();
         if (!sequence.hasNext()) {
            operations = vi0.c0(first);
         } else {
            ArrayList all = new ArrayList<>();
            all.add(first);
            while (sequence.hasNext()) {
               all.add(sequence.next());
            }
            operations = all;
         }
      }

      // only the last 50 operations go into the message
      int size = operations.size();
      List lastOperations;
      if (50 >= size) {
         lastOperations = ui0.o1(operations);
      } else {
         ArrayList tail = new ArrayList<>(50);
         if (operations instanceof RandomAccess) {
            // With 120 entries, both branches copy indexes 70 to 119. The RandomAccess loop
            // advances i through the value tq4.d returns, while other lists are walked by a
            // ListIterator started at size - 50.
            for (int i = size - 50; i < size; i = tq4.d(operations, i, tail, i, 1)) {}
         } else {
            Iterator iterator = operations.listIterator(size - 50);
            while (iterator.hasNext()) {
               tail.add(iterator.next());
            }
         }
         lastOperations = tail;
      }

      String interpolation = ui0.T0(lastOperations, "\n", null, null, null, 62);
      return hi6.t0("\n            |Failed to execute op number " + opNumber + ":\n            |" + interpolation + "\n            ");
   }
}
