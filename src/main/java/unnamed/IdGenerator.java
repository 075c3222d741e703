/*
 * Produces a sequence of numeric ids as strings, optionally prefixed with a parent id and a slash.
 * Call generateNewId before reading currentId or currentIdString; checkGenerated enforces this
 * order.
 */
package unnamed;

public final class IdGenerator {
   public final String prefix;
   public final int startId;
   public final short step;
   public int currentId;
   public String currentIdString;

   public IdGenerator(int startId, int step) {
      this(-2147483648, startId, step);
   }

   // Integer.MIN_VALUE marks an absent parent id and a not yet generated id.
   public IdGenerator(int parentId, int startId, int step) {
      String prefix;
      // Example: parent 7 gives the prefix "7/"; with no parent the prefix is empty.
      if (parentId != -2147483648) {
         StringBuilder builder = new StringBuilder();
         builder.append(parentId);
         builder.append("/");
         prefix = builder.toString();
      } else {
         prefix = "";
      }

      this.prefix = prefix;
      this.startId = startId;
      // The step is kept as a short, so larger values are truncated; for example, 70000 becomes
      // 4464.
      this.step = (short)step;
      this.currentId = -2147483648;
      this.currentIdString = "";
   }

   public final void generateNewId() {
      int current = this.currentId;
      int next;
      // The first call uses startId and later calls add the step. Example: parent 7, start 100 and
      // step 10 give "7/100", then "7/110".
      if (current == -2147483648) {
         next = this.startId;
      } else {
         next = current + this.step;
      }

      this.currentId = next;
      String prefix = this.prefix;
      StringBuilder builder = new StringBuilder();
      builder.append(prefix);
      builder.append(this.currentId);
      this.currentIdString = builder.toString();
   }

   public final void checkGenerated() {
      // Fails with an IllegalStateException while currentId still holds its not-yet-generated
      // value.
      if (!(this.currentId != -2147483648)) {
         throw new IllegalStateException("generateNewId() must be called before retrieving ids.");
      }
   }
}
