/*
 * A callback that prepares its host's implementation as soon as it is built and otherwise keeps
 * the base behaviour.
 */
package unnamed;

public class FrameworkOpenHelperCallback extends CallbackBase {
   public FrameworkOpenHelperCallback(CallbackHost host) {
      super(host);
      // This runs after the base constructor, so host.impl must already be non-null when the
      // callback is created.
      host.impl.prepare();
   }

   @Override
   public void onHostSet(CallbackHost host) {
   }

   @Override
   public void setValues(int type, EdgeValues values) {
      super.setValues(type, values);
   }

   public FrameworkOpenHelperCallback() {
   }
}
