/*
 * A suspend lambda that carries an id and acts according to its tag. Tag 0 checks whether a Long
 * matches the id. Tags 1 and 2 write the id into an MutablePreferences under
 * SettingsRepository.lastTipNotifiedAtKey or notificationsReadAtKey. Tag 3 passes the id to the
 * worker held by a WorkerHolder. create copies the tag and id into a fresh instance that holds the
 * argument, and invoke runs that copy's invokeSuspend at once. Each tag therefore expects its own
 * argument type, and a wrong type throws ClassCastException.
 */
package unnamed;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import androidx.datastore.preferences.core.MutablePreferences;

public final class TypedCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final byte tag;
    public final long id;
    public Object value;

    public TypedCoroutine(long id, Continuation continuation, byte kind){
        super((int)2, continuation);
        this.tag = kind;
        this.id = id;
    }

    @Override
    public final Continuation create(Object object, Continuation continuation) {
        switch (this.tag) {
            case 0: {
                // Each branch keeps the tag, so the copy repeats this instance's behaviour with
                // the new value.
                TypedCoroutine eventKindCoroutine = new TypedCoroutine(this.id, continuation, (byte)0);
                eventKindCoroutine.value = object;
                return eventKindCoroutine;
            }
            case 1: {
                TypedCoroutine eventKindCoroutine = new TypedCoroutine(this.id, continuation, (byte)1);
                eventKindCoroutine.value = object;
                return eventKindCoroutine;
            }
            case 2: {
                TypedCoroutine eventKindCoroutine = new TypedCoroutine(this.id, continuation, (byte)2);
                eventKindCoroutine.value = object;
                return eventKindCoroutine;
            }
            default: {
                TypedCoroutine eventKindCoroutine = new TypedCoroutine(this.id, continuation, (byte)3);
                eventKindCoroutine.value = object;
                return eventKindCoroutine;
            }
        }
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (this.tag) {
            case 0:
                // Only tag 0 returns the body's result; the other tags discard it and return Unit.
                return ((TypedCoroutine)create((Long)p1, (Continuation)p2)).invokeSuspend(Unit.INSTANCE);
            case 1: {
                ((TypedCoroutine)create((MutablePreferences)p1, (Continuation)p2)).invokeSuspend(Unit.INSTANCE);
                Unit u = Unit.INSTANCE;
                return u;
            }
            case 2: {
                ((TypedCoroutine)create((MutablePreferences)p1, (Continuation)p2)).invokeSuspend(Unit.INSTANCE);
                Unit u = Unit.INSTANCE;
                return u;
            }
            default: {
                ((TypedCoroutine)create((WorkerHolder)p1, (Continuation)p2)).invokeSuspend(Unit.INSTANCE);
                Unit u = Unit.INSTANCE;
                return u;
            }
        }
    }

    @Override   
    public final Object invokeSuspend(Object object) {
        switch (this.tag) {
            case 0: {
                boolean eventKindSuspended = true;
                Long eventKindBoxed = (Long)this.value;
                ResultKt.throwOnFailure(object);
                // Returns false when the value equals the id, and true when it is null or differs.
                // With id 5, a value of 5 gives false and a value of 7 gives true.
                return ((eventKindBoxed != null) && (eventKindBoxed == this.id) ? false : eventKindSuspended);
            }
            case 1: {
                MutablePreferences eventKindPrefs = (MutablePreferences)this.value;
                ResultKt.throwOnFailure(object);
                SettingsRepository.getCompanion().getClass();
                // The id is boxed as a Long before it is stored under the key.
                eventKindPrefs.set(SettingsRepository.lastTipNotifiedAtKey, Long.valueOf(this.id));
                Unit u = Unit.INSTANCE;
                return u;
            }
            case 2: {
                MutablePreferences eventKindPrefs = (MutablePreferences)this.value;
                ResultKt.throwOnFailure(object);
                SettingsRepository.getCompanion().getClass();
                eventKindPrefs.set(SettingsRepository.notificationsReadAtKey, Long.valueOf(this.id));
                Unit u = Unit.INSTANCE;
                return u;
            }
            default: {
                Unit eventKindUnit = Unit.INSTANCE;
                ResultKt.throwOnFailure(object);
                // worker.d receives the worker's own k field, the id and the constant 1.
                ww5 worker = ((WorkerHolder)this.value).a;
                worker.d(worker.k, this.id, 1);
                return eventKindUnit;
            }
        }
    }
}
