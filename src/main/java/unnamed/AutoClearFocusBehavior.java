/*
 * Holds one int value, and compares and hashes by that int alone. Two instances with the same
 * value are equal whatever else differs. The text form comes from FilterFactory.wrap, given the
 * value, a prefix naming the class and a closing parenthesis.
 */
package unnamed;

public final class AutoClearFocusBehavior {
   public final int value;

   public AutoClearFocusBehavior(int value) {
      this.value = value;
   }

   @Override
   public final boolean equals(Object o) {
      boolean result;
      // A null or an object of another type fails this test, so the method falls through to false.
      if (o instanceof AutoClearFocusBehavior) {
         int otherValue = ((AutoClearFocusBehavior)o).value;
         if (this.value == otherValue) {
            result = true;
            return result;
         }
      }

      result = false;
      return result;
   }

   @Override
   public final int hashCode() {
      return Integer.hashCode(this.value);
   }

   @Override
   public final String toString() {
      return FilterFactory.wrap(this.value, "AutoClearFocusBehavior(value=", ")");
   }
}
