/*
 * Immutable settings copied field by field from a SettingsBuilder. DEFAULT is built once from a
 * builder made with a zero byte argument.
 */
package unnamed;

public final class SettingsHolder {
   public static final SettingsHolder DEFAULT = new SettingsBuilder((byte)0).build();
   public final long timeout;
   public final Timeline policy;
   public final Object extra;

   public SettingsHolder(SettingsBuilder builder) {
      this.timeout = builder.timeout;
      // The cast throws ClassCastException if the builder's policy is not a Timeline.
      this.policy = (Timeline) builder.policy;
      this.extra = builder.extra;
   }
}
