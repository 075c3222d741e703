/*
 * Pairs a ParamOwner with a value. owner.getClass() makes a null owner throw NullPointerException
 * during construction.
 */
package unnamed;

public final class ParamHolder {
   public final ParamOwner owner;
   public final Object value;

   public ParamHolder(ParamOwner owner, Object value) {
      owner.getClass();
      this.owner = owner;
      this.value = value;
   }
}
