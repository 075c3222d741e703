/*
 * Holds HTTP-style headers as one flat array of alternating names and values, so pair i sits at
 * indexes 2i and 2i+1. Lookup, iteration, equality and the printed form all read that array.
 * newBuilder copies the array into a builder, and toString masks the values whose names Redaction
 * marks sensitive.
 */
package unnamed;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

public final class HeaderValues implements Iterable, MutableSetMarker {

   public final String[] namesAndValues;

   public HeaderValues(String[] namesAndValues) {
      this.namesAndValues = namesAndValues;
   }

   public final String get(String name) {
      String[] namesAndValues = this.namesAndValues;
      // Starts at the last name. For [Accept, a, Accept, b], i is 2 and get("Accept") returns b.
      int i = namesAndValues.length - 2;
      // last is the lowest name index that a step of -2 from i reaches on its way toward 0, and
      // the loop stops there.
      int last = Progressions.lastElement(i, 0, -2);
      if (last <= i) {
         // scan from the end so the last header with this name wins
         for (; !StringCompare.equals(name, namesAndValues[i], true); i -= 2) {
            if (i == last) {
               return null;
            }
         }
         return namesAndValues[i + 1];
      }
      return null;
   }

   public final int size() {
      // Integer division, so an odd-length array leaves a trailing unpaired name out of the count.
      return this.namesAndValues.length / 2;
   }

   public final String name(int index) {
      return this.namesAndValues[index * 2];
   }

   public final String value(int index) {
      return this.namesAndValues[index * 2 + 1];
   }

   @Override
   public boolean equals(Object other) {
      if (other instanceof HeaderValues) {
         String[] otherNamesAndValues = ((HeaderValues) other).namesAndValues;
         // Compares the whole array in order, so the same headers in another order are not equal.
         if (Arrays.equals(this.namesAndValues, otherNamesAndValues)) {
            return true;
         }
      }

      return false;
   }

   @Override
   public int hashCode() {
      return Arrays.hashCode(this.namesAndValues);
   }

   @Override
   public String toString() {
      StringBuilder builder = new StringBuilder();
      int size = this.size();
      for (int i = 0; i < size; i++) {
         String name = this.name(i);
         String value = this.value(i);
         builder.append(name);
         builder.append(": ");
         if (Redaction.isSensitive(name)) {
            // The value is replaced before it is appended, so a sensitive value is never written
            // into the string.
            value = "\u2588\u2588";
         }

         builder.append(value);
         builder.append("\n");
      }

      return builder.toString();
   }

   public final HeadersBuilder newBuilder() {
      HeadersBuilder result = new HeadersBuilder((byte) 0);
      List list = Arrays.asList(this.namesAndValues);
      result.namesAndValues.addAll(list);
      return result;
   }

   @Override
   public Iterator iterator() {
      int size = this.size();
      // Pairs are built up front from the array as it stands when iterator is called.
      HeaderPair[] pairs = new HeaderPair[size];
      for (int i = 0; i < size; i++) {
         String name = this.name(i);
         String value = this.value(i);
         pairs[i] = new HeaderPair(name, value);
      }
      return new ArrayCursor(pairs);
   }
}
