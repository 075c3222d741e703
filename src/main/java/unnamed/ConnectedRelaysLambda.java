/*
 * Suspend lambda over a relay map whose kind byte selects the result. Kind 0 returns the map's
 * values; any other kind returns, as a list in map order, the keys of relays whose status name is
 * CONNECTED. invoke builds a fresh copy through create with the given continuation and runs it
 * with Unit, so each call starts from a new instance.
 */
package unnamed;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import rust.nostr.sdk.Relay;
import kotlin.Unit;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class ConnectedRelaysLambda extends SuspendLambda implements Function1<Object, Object> {

	public final byte kind;
	public final Map relays;

	public ConnectedRelaysLambda(Map relays, Continuation completion, byte kind) {
		super(1, completion);

		this.kind = kind;
		this.relays = relays;
	}

	@Override
	public final Continuation create(Continuation completion) {
		// Any kind other than 0 becomes 1 in the copy, which selects the same branch.
		switch (this.kind) {
			case 0:
				return new ConnectedRelaysLambda(this.relays, completion, (byte)0);

			default:
				return new ConnectedRelaysLambda(this.relays, completion, (byte)1);
		}
	}

	@Override
	public final Object invoke(Object p1) {
		byte kind = this.kind;
		Unit unit = Unit.INSTANCE;

		switch (kind) {
			case 0:
				return ((ConnectedRelaysLambda) this.create((Continuation)p1)).invokeSuspend(unit);

			default:
				return ((ConnectedRelaysLambda) this.create((Continuation)p1)).invokeSuspend(unit);
		}
	}

	@Override
	public final Object invokeSuspend(Object source) {
		switch (this.kind) {
			case 0:
				ResultKt.throwOnFailure(source);
				return this.relays.values();

			default:
				ResultKt.throwOnFailure(source);
				// LinkedHashMap keeps the source map's iteration order; for example, keys a, b, c
				// with only a and c connected give [a, c].
				Map connected = new LinkedHashMap();
				Iterator entries = this.relays.entrySet().iterator();

				while (entries.hasNext()) {
					Map.Entry entry = (Map.Entry) entries.next();
					Relay relay = (Relay) entry.getValue();

					if (Intrinsics.areEqual(relay.status().name(), "CONNECTED")) {
						connected.put(entry.getKey(), entry.getValue());
					}
				}

				return CollectionsKt.toList((Iterable) connected.keySet());
		}
	}
}
