/*
 * HashtagTask: the suspend body (kind 12) FeedViewModel2's constructor launches on its search
 * store's hashtag search. No creator in the tree builds FeedViewModel2 and the tree holds no body
 * for it, so running it is an error rather than a guess.
 */
package unnamed;

import kotlin.jvm.functions.Function2;

public final class HashtagTask implements Function2 {
    public final Object search;
    public final byte kind;

    public HashtagTask(Object search, Object continuation, byte kind) {
        this.search = search;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        throw new IllegalStateException("HashtagTask kind " + kind + ": FeedViewModel2 is built by no creator in the tree");
    }
}
