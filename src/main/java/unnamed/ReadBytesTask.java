/*
 * Moved out of DispatchingSuspendLambda, where it was case 4: reads the bytes behind a content
 * uri for BlurHashHelper, refusing more than 40 MiB; a failed open or read is a LoadException.
 */
package unnamed;

import android.net.Uri;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.io.CloseableKt;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * A coroutine body with a BlurHashHelper as receiver and a uri string as argument; its result is
 * the byte array read.
 */
public final class ReadBytesTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object receiver;
    public final Object argument;

    public ReadBytesTask(Object receiver, Object argument, Continuation completion) {
        super(2, completion);
        this.receiver = receiver;
        this.argument = argument;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        // Each start gets a fresh copy bound to the new continuation; the scope value passed in is
        // not stored.
        return new ReadBytesTask((BlurHashHelper) this.receiver, (String) this.argument, completion);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Every invoke builds a new instance and runs it at once with Unit, so each call reads the
        // uri again.
        return ((ReadBytesTask) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        try {
        // On the first start the result is Unit; a failure delivered on resume is rethrown here.
        ResultKt.throwOnFailure(result);
        BlurHashHelper blurHashHelper = (BlurHashHelper) this.receiver;
        Uri parse = Uri.parse((String) this.argument);
        parse.getClass();
        try {
            InputStream inputStream = blurHashHelper.getContentResolver().openInputStream(parse);
            // A provider may return a null stream; that counts as a load failure with no cause.
            if (inputStream == null) {
                throw new LoadException(null);
            }
            byte[] byteArray;
            try {
                ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                byte[] bArr = new byte[65536];
                while (true) {
                    int read = inputStream.read(bArr);
                    if (read < 0) {
                        break;
                    }
                    byteArrayOutputStream.write(bArr, 0, read);
                    // 40 MiB
                    if (byteArrayOutputStream.size() > 41943040) {
                        throw new TooLargeException();
                    }
                }
                byteArray = byteArrayOutputStream.toByteArray();
                byteArray.getClass();
            } catch (Throwable th) {
                CloseableKt.closeFinally(inputStream, th);
                throw th;
            }
            inputStream.close();
            return byteArray;
        } catch (IOException e) {
            // An IOException from opening or reading becomes a LoadException that carries it as
            // its cause; a SecurityException is wrapped the same way below.
            throw new LoadException(e);
        } catch (SecurityException e2) {
            throw new LoadException(e2);
        }
        } catch (Throwable t) {
            // This lets checked exceptions leave invokeSuspend, which declares none.
            throw rethrow(t);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
