/*
 * UpdateListener whose onUpdate ignores every event it receives.
 */
package unnamed;

public final class NoOpListener implements UpdateListener {
   @Override
   public final void onUpdate(UpdateEvent event) {
   }
}
