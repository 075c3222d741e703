/*
 * How the account uses one relay of its relay list (NIP-65, kind 10002): read from it, write to
 * it, or both (an "r" tag with no marker). The settings' relay editor shows a mode per relay and
 * stores a change through setRelayMode(url, mode); a relay the list names without a mode counts
 * as BOTH.
 */
package com.melneno.nostr.model;

import java.util.List;
import kotlin.collections.ArraysKt;

public enum RelayMode {
    READ,
    WRITE,
    BOTH;

    /** The modes in declaration order (the relay-mode menu lists them so). */
    public static final List<RelayMode> entries = ArraysKt.asList(values());
}
