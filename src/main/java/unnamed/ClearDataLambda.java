/*
 * A one-shot suspend lambda that clears stored data for one pubkey. The variant byte chooses the
 * action. Variant 0 deletes a database file. Any other value removes one key-value entry. In both
 * cases the pubkey is formatted through storageSuffix.
 */
package unnamed;

import android.content.Context;
import kotlin.Unit;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;

public final class ClearDataLambda extends SuspendLambda implements Function1<Object, Object> {

    public final byte variant;
    public final String pubkey;
    public final SessionManager holder;

    public ClearDataLambda(SessionManager holder, String str, Continuation continuation, byte variant) {
        super(1, continuation);
        this.variant = variant;
        this.holder = holder;
        this.pubkey = str;
    }

    @Override
    public final Continuation create(Continuation continuation) {
        byte variant = this.variant;
        String str = this.pubkey;
        SessionManager holder = this.holder;
        // Any variant other than 0 is rebuilt as variant 1, which takes the same branch as the
        // original in invoke and invokeSuspend.
        switch (variant) {
            case 0:
                return new ClearDataLambda(holder, str, continuation, (byte) 0);
            default:
                return new ClearDataLambda(holder, str, continuation, (byte) 1);
        }
    }

    @Override
    // unnamed.Callback
    public final Object invoke(Object obj) {
        byte variant = this.variant;
        Unit unit = Unit.INSTANCE;
        Continuation continuation = (Continuation) obj;
        switch (variant) {
            case 0:
                ((ClearDataLambda) create(continuation)).invokeSuspend(unit);
                return unit;
            default:
                ((ClearDataLambda) create(continuation)).invokeSuspend(unit);
                return unit;
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        byte b = this.variant;
        Unit unit = Unit.INSTANCE;
        String str = this.pubkey;
        SessionManager holder = this.holder;
        switch (b) {
            case 0:
                ResultKt.throwOnFailure(obj);
                Context context = holder.context;
                str.getClass();
                // For pubkey P this deletes the file "dms-" + storageSuffix(P) + ".db"
                // through Context.deleteDatabase. A null pubkey fails at the getClass check before
                // anything is deleted.
                context.deleteDatabase("dms-" + AccountSettingsApiKt.storageSuffix(str) + ".db");
                return unit;
            default:
                ResultKt.throwOnFailure(obj);
                KeyValueStore store = holder.preferenceStore;
                str.getClass();
                // The key is the prefix above joined with the formatted pubkey. Only that single
                // entry in holder.store is removed.
                store.remove("monero.view_key.".concat(AccountSettingsApiKt.storageSuffix(str)));
                return unit;
        }
    }
}
