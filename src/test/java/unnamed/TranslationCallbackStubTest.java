/*
 * Drives TranslationCallbackStub the way a Binder call reaches it. call() builds a data Parcel
 * with the interface token and either a string (code 1) or a nullable TranslationStatus (code 2).
 * It transacts the Parcel and returns whatever the stub handed to its finish function. The test
 * then checks the mapping: text becomes TranslationText, a null text or a failed or missing status
 * becomes TranslationException, and a status with 1 becomes TranslationDone.INSTANCE.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Parcel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Ref;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;

/** The on-device translator answers through the callback binder: text, done, or an error. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class TranslationCallbackStubTest {
    /**
     * Must match the descriptor the stub answers to; queryLocalInterface returning the stub itself
     * confirms it.
     */
    private static final String DESCRIPTOR = "example.translator.ITranslationCallback";

    private Object call(int code, String text, TranslationStatus status) throws Exception {
        Object[] got = new Object[1];
        // The stub reaches its finish function through this Ref, and the lambda records the single
        // result in got[0].
        Ref.ObjectRef finish = new Ref.ObjectRef();
        finish.element = (Function1<Object, Unit>) r -> { got[0] = r; return Unit.INSTANCE; };
        TranslationCallbackStub stub = new TranslationCallbackStub(finish);
        assertSame(stub, stub.queryLocalInterface(DESCRIPTOR));
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        data.writeInterfaceToken(DESCRIPTOR);
        if (code == 1) {
            data.writeString(text);
        } else if (status == null) {
            data.writeInt(0);
        } else {
            data.writeInt(1);
            status.writeToParcel(data, 0);
        }
        // transact must return true for both codes; the result is captured synchronously, so
        // got[0] is set once this returns.
        assertTrue(stub.transact(code, data, reply, 0));
        data.recycle();
        reply.recycle();
        return got[0];
    }

    @Test
    public void textAndStatusReachTheWaitingCaller() throws Exception {
        assertEquals("Guten Morgen", ((TranslationText) call(1, "Guten Morgen", null)).text);
        assertEquals("no text", ((TranslationException) call(1, null, null)).getMessage());
        assertSame(TranslationDone.INSTANCE, call(2, null, new TranslationStatus(1, null)));
        assertEquals("model missing", ((TranslationException) call(2, null, new TranslationStatus(0, "model missing"))).getMessage());
        // A missing status still yields an exception, only with a null message.
        assertEquals(null, ((TranslationException) call(2, null, null)).getMessage());
    }
}
