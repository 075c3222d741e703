/*
 * Composable callback that draws TorUiKt.TorOnionStatusIcon with the captured requestId, modifier
 * and kind.
 */
package unnamed;

import kotlin.Unit;
import kotlin.ResultKt;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class LongTaskLambda implements Function2 {

	public final long requestId;
	public final Modifier scope;
	public final int flags;
	public final byte kind;

	public LongTaskLambda(long requestId, Modifier scope, int changed, int kind) {
		this.requestId = requestId;
		this.scope = scope;
		this.flags = changed;
		this.kind = (byte)kind;
	}

	@Override
	public final Object invoke(Object parent, Object code) {
		Composer composer = (Composer) parent;
		((Integer) code).getClass();
		// Bit 1 is set in the captured flags before updateChangedFlags, so flags 6 become 7.
		int bits = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
		TorUiKt.TorOnionStatusIcon(this.requestId, scope, composer, bits, kind);
		return Unit.INSTANCE;
	}
}
