/*
 * An account's own lists as stored JSON, under the name the decompiled cache writer uses:
 * OwnListsCodec's encoding.
 */
package com.melneno.nostr.repo;

import java.util.List;

public final class ListsCodec {
    private ListsCodec() {
    }

    public static String encode(List lists) {
        return OwnListsCodec.encode(lists);
    }
}
