/*
 * Sets up a profile store: a state flow starting as an empty set, exposed through
 * `StateFlowAdapter`, plus a `ContactListSync`. That sync receives the relay client, the account,
 * a limit of 10000, the tag "p", a lazy serializer supplier, a send lambda bound to the client,
 * 8-second and 3-second durations, the coroutine scope, and an action handler that refers back to
 * this cache.
 */
package unnamed;

import java.time.Duration;
import kotlin.text.Regex;
import kotlin.collections.EmptySet;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.StateFlowKt;

public final class ProfileCache {
    private static final ProfileCacheCompanion Companion = new ProfileCacheCompanion();
    /**
     * Matches exactly 64 lowercase hexadecimal characters; uppercase letters are not accepted.
     */
    public static final Regex HEX_ID_PATTERN = new Regex("[0-9a-f]{64}");
    public final MutableStateFlow store;
    public final StateFlowAdapter storeHolder;
    public final ContactListSync cache;

    public ProfileCache(RelayManager client, Account2 account, CoroutineScope scope, ContextProvider context) {
        LazySerializerSupplier serializerSupplier = new LazySerializerSupplier((byte) 10);
        EventSendLambda sendLambda = new EventSendLambda(client, null, (byte) 4);
        Duration serverDelay = Duration.ofSeconds(8L);
        // Because the `getClass()` calls fail fast on null, a null duration would stop
        // construction here.
        serverDelay.getClass();
        Duration requestTimeout = Duration.ofSeconds(3L);
        requestTimeout.getClass();
        MutableStateFlow state = StateFlowKt.MutableStateFlow(EmptySet.INSTANCE);
        this.store = state;
        // `store` and `storeHolder` are assigned before `this` is handed to `UiActionHandler`, so
        // that handler already sees both fields while `cache` is still null.
        this.storeHolder = new StateFlowAdapter(state);
        int maxItems = 10000;
        UiActionHandler actionHandler = new UiActionHandler(this, account, (byte) 8);
        this.cache = new ContactListSync(client, account, maxItems, "p", serializerSupplier, sendLambda, serverDelay, requestTimeout, scope, actionHandler, context);
    }
}
