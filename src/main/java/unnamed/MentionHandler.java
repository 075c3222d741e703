/*
 * The support screen's mention action (LambdaContent kind 4, kind 0 here); the screen has no
 * creator in the build and nothing tells what the action reaches.
 */
package unnamed;

import kotlin.Unit;

public final class MentionHandler implements LambdaContentParts.ValueProvider2 {
    public final LambdaContentParts.MentionSource source;
    public final String currentPubkey;
    public final byte kind;

    public MentionHandler(LambdaContentParts.MentionSource source, String currentPubkey, byte kind) {
        this.source = source;
        this.currentPubkey = currentPubkey;
        this.kind = kind;
    }

    @Override
    public final Unit invoke() {
        throw new IllegalStateException("the support screen (LambdaContent kind 4) has no creator in the build");
    }
}
