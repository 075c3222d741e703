/*
 * Keeps a factory and builds a coroutine scope from the shared defaultConfig, the default
 * dispatcher, IoContext and a new JobContext.
 */
package unnamed;

public final class CoroutineScopeHolder {
   public static final ScopeConfig defaultConfig;
   public final MediaSourceFactory2 factory;
   public final CoroutineScope scope;

   static {
      DefaultsHolder handler = DefaultsHolder.SCOPE_HANDLER;
      defaultConfig = new ScopeConfig(handler, (byte)0);
   }

   public CoroutineScopeHolder(MediaSourceFactory2 factory) {
      this.factory = factory;
      DispatcherContext dispatcher = DispatcherHolder.DEFAULT;
      ScopeConfig config = CoroutineScopeHolder.defaultConfig;
      config.getClass();
      // Each instance gets its own JobContext with a null parent, while defaultConfig is created
      // once at class load.
      this.scope = ComposeUtils2.createScope(Contexts.plus(config, dispatcher).plus(IoContext.INSTANCE).plus(new JobContext(null)));
   }
}
