/*
 * Callback that puts the incoming Integer into one of three slots of the values triple and passes
 * the result to target.apply.
 */
package unnamed;

public final class SlotUpdateAction implements Callback {
   // Which of the three values is replaced by the incoming integer
   public final byte axis;
   public final Provider target;
   public final DelayTime values;

   public SlotUpdateAction(Provider target, DelayTime values, byte axis) {
      this.axis = axis;
      this.target = target;
      this.values = values;
   }

   @Override
   public final Object invoke(Object value) {
      byte axis = this.axis;
      Unit unit = Unit.INSTANCE;
      DelayTime values = this.values;
      Provider target = this.target;
      // A non-Integer argument throws ClassCastException, and null throws on the intValue call.
      Integer integer = (Integer)value;
      integer.intValue();
      // Axis 1 with value 7 calls apply(first, 7, third). Every axis other than 0 or 1 replaces
      // the third slot.
      switch(axis) {
      case 0:
         target.apply(integer, values.second, values.third);
         return unit;
      case 1:
         target.apply(values.first, integer, values.third);
         return unit;
      default:
         target.apply(values.first, values.second, integer);
         return unit;
      }
   }
}
