/*
 * Describes the ad groups of a piece of content. Lookups of negative indices fall back to an empty
 * placeholder group, and equality, hashing and text form are all built from the groups array.
 */
package unnamed;

import java.util.Arrays;

public final class AdPlaybackState {
   /**
    * Shared state with no ad groups.
    */
   public static final AdPlaybackState NONE = new AdPlaybackState(new AdGroup[0]);
   public static final AdGroup PLACEHOLDER_GROUP;
   public final int adGroupCount;
   public final AdGroup[] adGroups;

   static {
      // The placeholder is built by copying the arrays of an empty group. Every count is zero, so
      // max(0, count) is zero and each fill step pads nothing. The result is a group with index 0
      // and empty arrays.
      AdGroup empty = new AdGroup(-1, new int[0], new PositionInfo[0], new long[0], new String[0], new AdMedia[0]);
      int[] emptyStates = empty.states;
      int stateCount = emptyStates.length;
      int stateCapacity = Math.max(0, stateCount);
      int[] states = Arrays.copyOf(emptyStates, stateCapacity);
      Arrays.fill(states, stateCount, stateCapacity, 0);
      long[] emptyDurations = empty.durations;
      int durationCount = emptyDurations.length;
      int durationCapacity = Math.max(0, durationCount);
      long[] durations = Arrays.copyOf(emptyDurations, durationCapacity);
      Arrays.fill(durations, durationCount, durationCapacity, -9223372036854775807L);
      PositionInfo[] uris = Arrays.copyOf(empty.uris, 0);
      String[] ids = Arrays.copyOf(empty.ids, 0);
      AdMedia[] emptyMedias = empty.medias;
      AdMedia[] medias = Arrays.copyOf(emptyMedias, Math.max(0, emptyMedias.length));
      PLACEHOLDER_GROUP = new AdGroup(0, states, uris, durations, ids, medias);
      Reserved.markReserved(1);
      Reserved.markReserved(2);
      Reserved.markReserved(3);
      Reserved.markReserved(4);
   }

   public AdPlaybackState(AdGroup[] adGroups) {
      this.adGroupCount = adGroups.length;
      this.adGroups = adGroups;
   }

   /**
    * A negative index returns the placeholder. Any other index reads the array directly, so an
    * index of adGroupCount or more throws.
    */
   public final AdGroup getAdGroup(int index) {
      if (index < 0) {
         return PLACEHOLDER_GROUP;
      }
      return this.adGroups[index];
   }

   @Override
   public final boolean equals(Object other) {
      if (this != other) {
         if (other != null) {
            Class otherClass = other.getClass();
            // Equality requires the exact same class, then an equal count and an element-wise
            // equal groups array.
            if (AdPlaybackState.class == otherClass) {
               AdPlaybackState state = (AdPlaybackState) other;
               if (this.adGroupCount == state.adGroupCount && Arrays.equals(this.adGroups, state.adGroups)) {
                  return true;
               }
            }
         }

         return false;
      }

      return true;
   }

   @Override
   public final int hashCode() {
      // hashCode mixes the count with the array hash of the groups, which matches the fields used
      // by equals.
      int result = (this.adGroupCount * 29791 + 1) * 961;
      return Arrays.hashCode(this.adGroups) + result;
   }

   @Override
   public final String toString() {
      // The ids and resume positions printed in the header are fixed text, not fields.
      StringBuilder builder = new StringBuilder("AdPlaybackState(adsId=null, adResumePositionUs=0, adGroups=[");
      int groupIndex = 0;

      while (true) {
         AdGroup[] groups = this.adGroups;
         if (groupIndex >= groups.length) {
            return builder.append("])").toString();
         }

         builder.append("adGroup(timeUs=0, contentResumeOffsetUs=0, ads=[");

         // Each group must have at least as many durations as states, because durations are read
         // at the same index.
         for (int adIndex = 0; adIndex < groups[groupIndex].states.length; ++adIndex) {
            builder.append("ad(state=");
            int state = groups[groupIndex].states[adIndex];
            // Maps states 0 to 4 to the letters _, R, S, P and !, and any other value to ?. A
            // group with states [0, 2] and durations [5, 7] prints ad(state=_, durationUs=5),
            // ad(state=S, durationUs=7).
            if (state != 0) {
               if (state != 1) {
                  if (state != 2) {
                     if (state != 3) {
                        if (state != 4) {
                           builder.append('?');
                        } else {
                           builder.append('!');
                        }
                     } else {
                        builder.append('P');
                     }
                  } else {
                     builder.append('S');
                  }
               } else {
                  builder.append('R');
               }
            } else {
               builder.append('_');
            }

            builder.append(", durationUs=");
            builder.append(groups[groupIndex].durations[adIndex]);
            builder.append(')');
            // Separators go only between entries, never after the last one.
            if (adIndex < groups[groupIndex].states.length - 1) {
               builder.append(", ");
            }
         }

         builder.append("])");
         if (groupIndex < groups.length - 1) {
            builder.append(", ");
         }

         ++groupIndex;
      }
   }
}
