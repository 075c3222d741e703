/*
 * Applies semantics properties to the receiver, using the captured text and flag in one of three
 * blocks chosen by the variant byte.
 */
package unnamed;

public final class SemanticsLambdas implements Function1 {
   public final byte variant;
   public final String text;
   public final boolean flag;

   /**
    * Always selects variant 0, which sets the text through a45.e and the flag through a45.k.
    */
   public SemanticsLambdas(final String text, final boolean flag) {
      super();
      this.variant = 0;
      this.text = text;
      this.flag = flag;
   }

   @Override
   public final Object invoke(Object receiver) {
      byte variant = this.variant;
      Unit unit = Unit.INSTANCE;
      String text = this.text;
      boolean flag = this.flag;
      c45 semantics = (c45)receiver;
      switch (variant) {
         case 0:
            semantics.getClass();
            a45.e(semantics, text);
            a45.k(semantics, flag);
            return unit;
         case 1:
            semantics.getClass();
            a45.k(semantics, flag);
            // A null text leaves the z35.b key unset, so only the flag is applied.
            if (text != null) {
               b45 key = z35.b;
               fb2 property = a45.a[0];
               key.getClass();
               semantics.a(key, text);
            }

            return unit;
         default:
            semantics.getClass();
            // The text is written under z35.b only when flag is true; with flag false nothing is
            // applied.
            if (flag) {
               fb2[] properties = a45.a;
               b45 key = z35.b;
               fb2 property = a45.a[0];
               key.getClass();
               semantics.a(key, text);
            }

            return unit;
      }
   }

   /**
    * Takes the variant explicitly. 1 sets the flag plus any non-null text, while values other than
    * 0 and 1 set only the text, and only when flag is true.
    */
   public SemanticsLambdas(final boolean flag, final String text, final byte variant) {
      super();
      this.variant = variant;
      this.flag = flag;
      this.text = text;
   }
}
