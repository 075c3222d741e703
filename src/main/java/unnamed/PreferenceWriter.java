/*
 * Suspend lambda that writes value into MutablePreferences under a key chosen by kind: 0 uses
 * AccountMigrator.LEGACY_OWNER_KEY, 1 uses PreferenceKeys.CUSTOM_URL_KEY and any other value uses
 * RelayConfig.CONFIG_KEY. invoke makes a copy bound to the preferences via create and runs its
 * body at once. The body never suspends.
 */
package unnamed;

public final class PreferenceWriter extends SuspendLambda implements SuspendFunction2 {
   public Object scope;
   // Selects which preference key receives the value
   public final byte kind;
   public final String value;

   public PreferenceWriter(String value, Continuation continuation, byte kind) {
      // Arity 2 matches invoke's two arguments, the preferences and the continuation.
      super(2, continuation);
      this.kind = kind;
      this.value = value;
   }

   @Override
   public final Continuation create(Object scope, Continuation continuation) {
      byte kind = this.kind;
      String value = this.value;
      // The copy keeps value and kind and holds the preferences in scope. Any kind other than 0 or
      // 1 becomes 2.
      switch(kind) {
      case 0:
         PreferenceWriter first = new PreferenceWriter(value, continuation, (byte)0);
         first.scope = scope;
         return first;
      case 1:
         PreferenceWriter second = new PreferenceWriter(value, continuation, (byte)1);
         second.scope = scope;
         return second;
      default:
         PreferenceWriter third = new PreferenceWriter(value, continuation, (byte)2);
         third.scope = scope;
         return third;
      }
   }

   @Override
   public final Object invoke(Object first, Object second) {
      byte kind = this.kind;
      Unit unit = Unit.INSTANCE;
      MutablePreferences prefs = (MutablePreferences)first;
      Continuation continuation = (Continuation)second;
      switch(kind) {
      case 0:
         ((PreferenceWriter)this.create(prefs, continuation)).invokeSuspend(unit);
         return unit;
      case 1:
         ((PreferenceWriter)this.create(prefs, continuation)).invokeSuspend(unit);
         return unit;
      default:
         ((PreferenceWriter)this.create(prefs, continuation)).invokeSuspend(unit);
         return unit;
      }
   }

   @Override
   public final Object invokeSuspend(Object result) {
      byte kind = this.kind;
      Unit unit = Unit.INSTANCE;
      String value = this.value;
      // scope is set only by create, so the body must run on a copy made there.
      MutablePreferences prefs = (MutablePreferences)this.scope;
      switch(kind) {
      case 0:
         // A failed result is rethrown before anything is written.
         ResultKt.throwOnFailure(result);
         AccountMigrator.getCompanion().getClass();
         prefs.set(AccountMigrator.LEGACY_OWNER_KEY, value);
         return unit;
      case 1:
         ResultKt.throwOnFailure(result);
         prefs.set(PreferenceKeys.CUSTOM_URL_KEY, value);
         return unit;
      default:
         ResultKt.throwOnFailure(result);
         RelayConfig.getCompanion().getClass();
         prefs.set(RelayConfig.CONFIG_KEY, value);
         return unit;
      }
   }
}
