/*
 * Creates the dependency component for the main activity on first request and caches it. Later
 * calls to generatedComponent return the same instance.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;

import com.melneno.app.MainActivity;

public final class ActivityComponentManager implements GeneratedComponentManager {
   public final MainActivity activity;
   public final ModuleFactory factory;
   public volatile ActivityComponent component;
   public final Object lock = new Object();
   public ComponentHolder builder;

   public ActivityComponentManager(MainActivity activity) {
      this.activity = activity;
      this.factory = new ModuleFactory(activity);
   }

   @Override
   public final Object generatedComponent() {
      // Double-checked locking. The volatile field lets the fast path skip the lock once a
      // component is published, and the second check under the lock stops two threads from each
      // building one.
      if (this.component == null) {
         Object lock = this.lock;
         synchronized (lock) {
            if (this.component == null) {
               this.component = this.createComponent();
            }
         }
      }

      return this.component;
   }

   public final ActivityComponent createComponent() {
      Activity activity = this.activity;
      // The application object must itself be a component manager. Otherwise this throws, and the
      // message depends on whether the application is the plain Application class.
      if (!(activity.getApplication() instanceof GeneratedComponentManager)) {
         throw new IllegalStateException("Hilt Activity must be attached to an @HiltAndroidApp Application. "
               .concat(Application.class.equals(activity.getApplication().getClass())
               ? "Did you forget to specify your Application's class name in your manifest's <application />'s android:name attribute?"
               : "Found: " + String.valueOf(activity.getApplication().getClass())));
      }
      // The builder is looked up as an entry point through the module factory. Its app and
      // retained components become the parents of the new activity component.
      RetainedComponent retained = (RetainedComponent) (ComponentBuilder) ComposeUtils2.entryPoint(this.factory, ComponentBuilder.class);
      AppComponent appComponent = retained.appComponent;
      RetainedComponent retainedComponent = retained.retainedComponent;
      return new ActivityComponent(appComponent, retainedComponent);
   }
}
