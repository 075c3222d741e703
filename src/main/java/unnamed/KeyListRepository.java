/*
 * The account's two key lists as state: primary keys (never the account's own key) and secondary
 * keys, each a set of 64-character lowercase hex public keys; HEX_KEY tells such a key.
 */
package unnamed;

import java.util.Collections;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class KeyListRepository {
    public static final kotlin.text.Regex HEX_KEY = new kotlin.text.Regex("[0-9a-f]{64}");

    public final MutableStateFlow primaryKeys = StateFlowKt.MutableStateFlow(Collections.emptySet());
    public final MutableStateFlow secondaryKeys = StateFlowKt.MutableStateFlow(Collections.emptySet());
}
