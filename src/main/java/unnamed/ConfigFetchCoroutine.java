/*
 * Writes one integer preference derived from $idx into a MutablePreferences, with classId choosing
 * the edit: 0 stores a clamped zoom index, 1 a mapped timeout and any other value a mapped value
 * under the retry key. create makes a fresh copy bound to the preferences object, and invoke runs
 * that copy at once.
 */
package unnamed;

import java.util.List;
import kotlin.Unit;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import androidx.datastore.preferences.core.MutablePreferences;
import kotlin.ranges.RangesKt;
import androidx.datastore.preferences.core.Preferences;
import unnamed.ConfigFetchKinds.IndexMapper;
import unnamed.ConfigFetchKinds.RelayConfig;

public final class ConfigFetchCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final int $idx;
    public final byte classId;
    public Object scope;

    public ConfigFetchCoroutine(int i, Continuation continuation, byte b) {
  super(2, continuation);
  this.classId = b;

            this.$idx = i;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Each copy keeps the same $idx and classId, so it performs the same edit as this
        // instance; the receiver becomes its scope.
        switch (this.classId) {
            case 0:
                ConfigFetchCoroutine configFetchCoroutine = new ConfigFetchCoroutine(this.$idx, continuation, (byte) 0);
                configFetchCoroutine.scope = obj;
                return configFetchCoroutine;
            case 1:
                ConfigFetchCoroutine configFetchCoroutine2 = new ConfigFetchCoroutine(this.$idx, continuation, (byte) 1);
                configFetchCoroutine2.scope = obj;
                return configFetchCoroutine2;
            default:
                ConfigFetchCoroutine configFetchCoroutine3 = new ConfigFetchCoroutine(this.$idx, continuation, (byte) 2);
                configFetchCoroutine3.scope = obj;
                return configFetchCoroutine3;
        }
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Unit unit = Unit.INSTANCE;
        switch (this.classId) {
            case 0:
                ((ConfigFetchCoroutine) create((MutablePreferences) obj, (Continuation) obj2)).invokeSuspend(unit);
                return unit;
            case 1:
                ((ConfigFetchCoroutine) create((MutablePreferences) obj, (Continuation) obj2)).invokeSuspend(unit);
                return unit;
            default:
                ((ConfigFetchCoroutine) create((MutablePreferences) obj, (Continuation) obj2)).invokeSuspend(unit);
                return unit;
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Unit unit = Unit.INSTANCE;
        int i = this.$idx;
        MutablePreferences scope = (MutablePreferences) this.scope;
        switch (this.classId) {
            case 0:
                ResultKt.throwOnFailure(obj);
                ZoomPreferences.getInstance().getClass();
                Preferences.Key _set_zoomLevel = ZoomPreferences.ZOOM_KEY;
                List list = ZoomLevels.scales;
                // The index passes through CoroutineHelpers.clamp with bounds 0 and
                // ZoomLevels.maxIndex and is stored boxed under the zoom key.
                scope.set(_set_zoomLevel, new Integer(RangesKt.coerceIn(i, 0, ZoomLevels.maxIndex)));
                return unit;
            case 1:
                ResultKt.throwOnFailure(obj);
                RelayConfig.getInstance().getClass();
                Preferences.Key key = RelayConfig.TIMEOUT_KEY;
                // The stored value is IndexMapper.map of the index, not the index itself.
                int iMap = IndexMapper.map(i);
                scope.set(key, new Integer(iMap));
                return unit;
            default:
                ResultKt.throwOnFailure(obj);
                RelayConfig.getInstance().getClass();
                Preferences.Key key2 = RelayConfig.RETRY_KEY;
                // Uses the same mapping as the timeout branch; only the key differs.
                int iMap2 = IndexMapper.map(i);
                scope.set(key2, new Integer(iMap2));
                return unit;
        }
    }
}
