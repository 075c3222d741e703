/*
 * Wraps a kotlinx.serialization descriptor as a nullable variant of it. The serial name is the
 * original's with '?' appended, and the name set is computed once from the original. c() always
 * returns true, and every other element, kind and annotation query is forwarded unchanged to the
 * wrapped descriptor.
 */
package unnamed;

import java.util.List;
import java.util.Set;

import kotlinx.serialization.descriptors.SerialDescriptor;

public final class NullableSerialDescriptor implements SerialDescriptor, NullableDescriptorMarker {
   public final SerialDescriptor original;
   public final String serialName;
   public final Set nameSet;

   public NullableSerialDescriptor(SerialDescriptor original) {
      // getClass serves as a null check, so a null original throws before any field is set.
      original.getClass();
      this.original = original;
      // Computed once: an original named Foo yields Foo?.
      this.serialName = original.getSerialName() + '?';
      this.nameSet = CoroutineLauncher.serialNamesOf(original);
   }

   @Override
   public final String getSerialName() {
      return this.serialName;
   }

   @Override
   public final Set getSerialNames() {
      return this.nameSet;
   }

   @Override
   public final boolean c() {
      return true;
   }

   @Override
   public final int getElementIndex(String elementName) {
      // A null element name is rejected here rather than passed on.
      elementName.getClass();
      return this.original.getElementIndex(elementName);
   }

   @Override
   public final ComposeHelpers getKind() {
      return this.original.getKind();
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof NullableSerialDescriptor)) {
         return false;
      } else {
         // Equality depends only on the wrapped descriptors. A wrapper never equals an unwrapped
         // descriptor because of the class check.
         SerialDescriptor otherOriginal = ((NullableSerialDescriptor)other).original;
         return NullSafeStrings.areEqual(this.original, otherOriginal);
      }
   }

   @Override
   public final int getElementsCount() {
      return this.original.getElementsCount();
   }

   @Override
   public final String getElementName(int index) {
      return this.original.getElementName(index);
   }

   @Override
   public final List getAnnotations() {
      return this.original.getAnnotations();
   }

   @Override
   public final boolean h() {
      return this.original.h();
   }

   @Override
   public final int hashCode() {
      // Equal wrappers have equal originals, so their hashes match.
      return this.original.hashCode() * 31;
   }

   @Override
   public final List getElementAnnotations(int index) {
      return this.original.getElementAnnotations(index);
   }

   @Override
   public final SerialDescriptor getElementDescriptor(int index) {
      return this.original.getElementDescriptor(index);
   }

   @Override
   public final boolean isElementOptional(int index) {
      return this.original.isElementOptional(index);
   }

   @Override
   public final String toString() {
      // Built from the original's toString, which need not match serialName.
      return this.original + "?";
   }
}
