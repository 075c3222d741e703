/*
 * A deferred action whose behavior is picked by a byte. Value 0 removes a string from a set state.
 * Value 1 drives an HTTP/2 frame reader until it stops, then sends goAway. Value 2 starts a query
 * registry lookup, value 3 passes a string to a function, and any other value cancels a lookup.
 * The fields $published and $transaction hold different objects in each case.
 */
package unnamed;

import java.io.IOException;
import java.util.Set;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function0;
import androidx.compose.runtime.MutableState;
import kotlin.collections.SetsKt;
import okhttp3.internal.Util;
import okhttp3.internal.http2.Http2Reader;
import okhttp3.internal.http2.Http2Connection;

/**
 * Zero-argument task whose action is chosen by the constructor's selector byte.
 */
public final class DeferredActionTask implements Function0 {
    public final /* synthetic */ byte $$this$KafkaPipeline;
    public final /* synthetic */ Object $published;
    public final /* synthetic */ Object $transaction;

    public DeferredActionTask(Object transaction, Object published, byte b) {
        this.$$this$KafkaPipeline = b;
        this.$transaction = transaction;
        this.$published = published;
    }

    /**
     * Arguments arrive in the opposite order from the other constructor, but each still lands in
     * the field of the same name; z is not stored.
     */
    public DeferredActionTask(Object published, Object transaction, boolean z, byte b) {
        this.$$this$KafkaPipeline = b;
        this.$published = published;
        this.$transaction = transaction;
    }

    @Override
    public final Object invoke() {
        switch (this.$$this$KafkaPipeline) {
            case 0:
                Object result = this.$transaction;
                MutableState $this$updateTag_u24lambda_u240 = (MutableState) this.$published;

                $this$updateTag_u24lambda_u240.setValue(SetsKt.minus((Set) $this$updateTag_u24lambda_u240.getValue(), (String) result));
                return Unit.INSTANCE;
            case 1:
                Http2Connection connection = (Http2Connection) this.$published;
                Http2Reader reader = (Http2Reader) this.$transaction;
                try {
                    // The first frame must be the settings preface; if readFrame(true, ...)
                    // reports none, the IOException path shuts the connection down.
                    if (!reader.readFrame(true, this)) {
                        throw new IOException("Required SETTINGS preface not received");
                    }
                    // Frames are read until the reader reports no more, with this task passed as
                    // the handler.
                    while (reader.readFrame(false, this)) {
                    }
                } catch (IOException e) {
                    // I/O failures are absorbed: goAway and close run, and the task returns
                    // normally.
                    connection.goAway(2, 2, e);
                    Util.closeQuietly(reader);
                    return Unit.INSTANCE;
                } catch (Throwable th) {
                    // Any other throwable also triggers goAway and close, but it is rethrown to
                    // the caller.
                    connection.goAway(3, 3, null);
                    Util.closeQuietly(reader);
                    throw th;
                }
                // This point is reached only when the read loop ends without an exception.
                connection.goAway(1, 9, null);
                Util.closeQuietly(reader);
                return Unit.INSTANCE;
            case 2:
                SearchCoordinator searchCoordinator = ((SessionController) this.$transaction).sessionManager;
                String name = ((SearchItem) this.$published).name;
                ((QueryRegistry) searchCoordinator.query).start(name, new FetchCallback(searchCoordinator, (byte) 1));
                return Unit.INSTANCE;
            case 3:
                ((Function1) this.$published).invoke((String) this.$transaction);
                return Unit.INSTANCE;
            default:
                SearchCoordinator searchCoordinator2 = ((SessionController) this.$published).sessionManager;
                String key = (String) this.$transaction;
                ((QueryRegistry) searchCoordinator2.query).cancel(key, new FetchCallback(searchCoordinator2, (byte) 0));
                return Unit.INSTANCE;
        }
    }
}
