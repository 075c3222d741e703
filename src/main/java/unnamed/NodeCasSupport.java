/*
 * Supplies field access for Node and Waiter objects through sun.misc.Unsafe, using offsets
 * resolved once in the static block. The take methods swap a terminal value into a field and
 * return the previous one, and the cas methods retry a compare-and-swap while the field still
 * holds the expected value.
 */
package unnamed;

import java.security.AccessController;
import java.security.PrivilegedActionException;

import sun.misc.Unsafe;

public final class NodeCasSupport extends ThreadContext {
   public static final Unsafe UNSAFE;
   public static final long stateOffset;
   public static final long itemOffset;
   public static final long headOffset;
   public static final long nextOffset;
   public static final long threadOffset;

   public NodeCasSupport() {
   }

   @Override
   public final ResultState takeState(Node node) {
      ResultState done = ResultState.DONE;
      ResultState state;
      do {
         state = node.o;
      } while(done != state && !this.casState(node, state, done));

      return state;
   }

   @Override
   public final Waiter takeHead(Node node) {
      Waiter empty = Waiter.EMPTY;
      Waiter head;
      do {
         head = node.p;
      } while(empty != head && !this.casHead(node, head, empty));

      return head;
   }

   @Override
   public final void putNext(Waiter waiter, Waiter newValue) {
      // A plain putObject, carrying no ordering beyond an ordinary field write.
      UNSAFE.putObject(waiter, nextOffset, newValue);
   }

   @Override
   public final void putThread(Waiter waiter, Thread newValue) {
      UNSAFE.putObject(waiter, threadOffset, newValue);
   }

   @Override
   public final boolean casState(Node node, ResultState expect, ResultState update) {
      while(true) {
         // A failed swap is retried only while the field still equals expect; any other value
         // returns false.
         if(UNSAFE.compareAndSwapObject(node, stateOffset, expect, update)) {
            return true;
         }

         if(UNSAFE.getObject(node, stateOffset) != expect) {
            return false;
         }
      }
   }

   @Override
   public final boolean casItem(Node node, Object expect, Object update) {
      while(true) {
         if(UNSAFE.compareAndSwapObject(node, itemOffset, expect, update)) {
            return true;
         }

         if(UNSAFE.getObject(node, itemOffset) != expect) {
            return false;
         }
      }
   }

   @Override
   public final boolean casHead(Node node, Waiter expect, Waiter update) {
      while(true) {
         if(UNSAFE.compareAndSwapObject(node, headOffset, expect, update)) {
            return true;
         }

         if(UNSAFE.getObject(node, headOffset) != expect) {
            return false;
         }
      }
   }

   static {
      long head = 0L;
      long state = 0L;
      long item = 0L;
      long thread = 0L;
      long next = 0L;
      Unsafe resolved = null;
      initialize: {
         Unsafe unsafe;
         try {
            // getUnsafe throws SecurityException for callers outside the boot class path, hence
            // the privileged fallback.
            unsafe = Unsafe.getUnsafe();
         } catch (SecurityException securityException) {
            try {
               unsafe = (Unsafe)AccessController.doPrivileged(new UnsafeAction((byte)0));
            } catch (PrivilegedActionException actionException) {
               Logger.warn("Could not initialize intrinsics", actionException.getCause());
               // Leaves every offset at 0 and UNSAFE null.
               break initialize;
            }
         }

         try {
            // Field names map p to head, o to state and n to item on Node, and a to thread and b
            // to next on Waiter.
            head = unsafe.objectFieldOffset(Node.class.getDeclaredField("p"));
            state = unsafe.objectFieldOffset(Node.class.getDeclaredField("o"));
            item = unsafe.objectFieldOffset(Node.class.getDeclaredField("n"));
            thread = unsafe.objectFieldOffset(Waiter.class.getDeclaredField("a"));
            next = unsafe.objectFieldOffset(Waiter.class.getDeclaredField("b"));
            resolved = unsafe;
         } catch (NoSuchFieldException fieldException) {
            // A missing field leaves UNSAFE null; offsets read before the failure still get
            // published below.
            ErrorReporter.report(fieldException);
         }
      }

      headOffset = head;
      stateOffset = state;
      itemOffset = item;
      threadOffset = thread;
      nextOffset = next;
      UNSAFE = resolved;
   }
}
