/*
 * The stored list of pending tips under the name the decompiled bodies use: PendingTipCodec's
 * decoding and its JSON.
 */
package com.melneno.app.data;

import java.util.List;

import kotlinx.serialization.json.Json;

public final class PendingTipsCodec {
    public static final Json json = PendingTipCodec.json;

    private PendingTipsCodec() {
    }

    public static List decode(String stored) {
        return PendingTipCodec.decodeTips(stored);
    }
}
