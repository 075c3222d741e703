/*
 * Serves several unrelated roles, picked by a variant byte checked in every method. These are
 * content comparison of text or layout specs, conversion of subscription specs and tag groups to
 * and from flat lists, and a key-style toString for two variants. A variant with no matching case
 * takes the default branch. For example, variant 11 from the Context constructor compares as
 * layouts, converts subscription specs and prints with the inherited toString.
 */
package unnamed;

import android.app.Application;
import android.content.Context;

import java.util.List;

public class ValueCodec implements CodecSpec, ValueSerializer, ContextKey, ValueDecoder, MediaListener {
   public static ValueCodec instance;
   // Selects which of the merged behaviours this instance provides.
   public final byte variant;

   public ValueCodec(Context context) {
      // The context is not used; this constructor fixes the variant at 11.
      this.variant = 11;
   }

   public boolean accepts(CharSequence path) {
      // Rejects every path.
      return false;
   }

   @Override
   public boolean isSameContent(Object oldItem, Object newItem) {
      switch (this.variant) {
         case 0:
            TextSpec oldSend = (TextSpec)oldItem;
            TextSpec newSend = (TextSpec)newItem;
            // Two non-null text specs match only when font size, weight, style, text and color all
            // agree. Two nulls match; exactly one null does not.
            return oldSend != null && newSend != null
               ? oldSend.fontSize != newSend.fontSize
                  || oldSend.fontWeight != newSend.fontWeight
                  || oldSend.style != newSend.style
                  || !Objects2.isEqual(oldSend.text, newSend.text)
                  || !Equality.same(oldSend.color, newSend.color)
                  ? false
                  : true
               : !(oldSend == null ^ newSend == null);
         default:
            LayoutSpec oldLayout = (LayoutSpec)oldItem;
            LayoutSpec newLayout = (LayoutSpec)newItem;
            // Two non-null layout specs match only when kind, key, width, height and alignment all
            // agree, with the same null rules as text specs.
            return oldLayout != null && newLayout != null
               ? oldLayout.kind != newLayout.kind
                  || !Objects2.isEqual(oldLayout.key, newLayout.key)
                  || oldLayout.width != newLayout.width
                  || oldLayout.height != newLayout.height
                  || oldLayout.alignment != newLayout.alignment
                  ? false
                  : true
               : !(oldLayout == null ^ newLayout == null);
      }
   }

   @Override
   public Object decode(Object encoded) {
      switch (this.variant) {
         case 2:
            // Reads the layout that encode writes: kind code, exclusion count, inclusion count,
            // then the encoded specs in that order. With counts 2 and 1, indices 3 and 4 hold
            // exclusions and index 5 holds the inclusion.
            List seq = (List)encoded;
            int kindCode = (Integer)seq.get(0);
            int firstCount = (Integer)seq.get(1);
            int lastCount = (Integer)seq.get(2);
            TagList changes = TagUtils.newList();
            int index = 3;

            // index carries over into the second loop, so inclusions are read starting right after
            // the last exclusion.
            for (; index < firstCount + 3; index++) {
               changes.add(SubscriptionSpec.codec.decode(seq.get(index)));
            }

            TagList exclusions = TagUtils.freeze(changes);
            // The first builder has been frozen into exclusions, so a fresh one collects the
            // inclusions.
            changes = TagUtils.newList();

            for (; index < firstCount + lastCount + 3; index++) {
               changes.add(SubscriptionSpec.codec.decode(seq.get(index)));
            }

            TagList inclusions = TagUtils.freeze(changes);
            return new TagGroup(kindCode, exclusions, inclusions);
         default:
            List fields = (List)encoded;
            // Each time value is rebuilt from the high and low halves written by encode.
            return new SubscriptionSpec(
               (Integer)fields.get(0),
               (String)fields.get(1),
               (String)fields.get(2),
               TimeUnits.pack((Integer)fields.get(3), (Integer)fields.get(4)),
               TimeUnits.pack((Integer)fields.get(5), (Integer)fields.get(6)),
               (Long)fields.get(7),
               false,
               64
            );
      }
   }

   @Override
   public Object encode(EncodeContext encodeContext, Object value) {
      switch (this.variant) {
         case 2:
            TagGroup spec = (TagGroup)value;
            TagList elements = TagUtils.newList();
            // The three header entries come before any spec, so decode can find where exclusions
            // end and inclusions begin.
            elements.add(spec.kind);
            TagSequence exclusions = spec.exclusions;
            elements.add(exclusions.size());
            TagSequence inclusions = spec.inclusions;
            elements.add(inclusions.size());

            int exclusionCount = exclusions.size();
            for (int index = 0; index < exclusionCount; index++) {
               elements.add(SubscriptionSpec.codec.encode(encodeContext, exclusions.get(index)));
            }

            int inclusionCount = inclusions.size();
            for (int index = 0; index < inclusionCount; index++) {
               elements.add(SubscriptionSpec.codec.encode(encodeContext, inclusions.get(index)));
            }

            return TagUtils.freeze(elements);
         default:
            // Example: a start of 4294967298 (2^32 + 2) is stored as high half 1 and low half 2.
            SubscriptionSpec subscription = (SubscriptionSpec)value;
            // Each long is stored as its high and low 32-bit halves.
            return TagUtils.ofArray(
               new Object[]{
                  subscription.id,
                  subscription.title,
                  subscription.content,
                  (int)(subscription.start >> 32),
                  (int)(subscription.start & -1L),
                  (int)(subscription.end >> 32),
                  (int)(subscription.end & -1L),
                  subscription.timestamp
               }
            );
      }
   }

   @Override
   public String toString() {
      switch (this.variant) {
         case 9:
            // Variants 9 and 10 print as a creation-extras key: the hash in base 16 plus the
            // qualified name of Application or String.
            Radix.check(16);
            return "CreationExtras.Key@"
               + Integer.toString(this.hashCode(), 16)
               + "<"
               + Reflection.getOrCreateKotlinClass(Application.class).getQualifiedName()
               + ">";
         case 10:
            Radix.check(16);
            return "CreationExtras.Key@"
               + Integer.toString(this.hashCode(), 16)
               + "<"
               + Reflection.getOrCreateKotlinClass(String.class).getQualifiedName()
               + ">";
         default:
            // Every other variant uses the inherited toString.
            return super.toString();
      }
   }

   public ValueCodec(byte variant) {
      // No range check is made; a variant no method handles takes each method's default branch.
      this.variant = variant;
   }
}
