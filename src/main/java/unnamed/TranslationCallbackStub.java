/*
 * Binder stub that receives calls for the ITranslationCallback descriptor and forwards each one to
 * the Function1 stored in callback.value. Transaction 1 brings a text string and transaction 2 a
 * parcelled TranslationStatus, and each is mapped to a result object before the function is
 * invoked. callback.value must be set before any transaction arrives, since a null value makes
 * Intrinsics.throwUninitializedPropertyAccessException throw.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

public final class TranslationCallbackStub extends Binder implements IInterface {

	public final Ref.ObjectRef callback;

	public TranslationCallbackStub(Ref.ObjectRef callback) {
		this.callback = callback;
		// Registers this object under the descriptor, so in-process lookups of that interface get
		// this instance directly.
		this.attachInterface(TranslationCallbackStub.this, "example.translator.ITranslationCallback");
	}

	@Override
	public final IBinder asBinder() {
		return this;
	}

	@Override
	public final boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
		Object finish;
		// Codes in this range must carry the matching descriptor, or enforceInterface throws.
		if (code >= 1 && code <= 16777215) {
			data.enforceInterface("example.translator.ITranslationCallback");
		}

		if (code == 1598968902) {
			reply.writeString("example.translator.ITranslationCallback");
			return true;
		} else {
			switch(code) {
				case 1:
					String text = data.readString();
					finish = this.callback.element;
					if (finish == null) {
						Intrinsics.throwUninitializedPropertyAccessException("finish");
						throw null;
					}

					((Function1) finish).invoke(text != null ? new TranslationText(text) : new TranslationException("no text"));
					return true;

				case 2:
					Parcelable.Creator creator = TranslationStatus.CREATOR;
					// A leading zero int means no result follows; like any status other than 1,
					// that yields a TranslationException, here with a null message.
					TranslationStatus result = (TranslationStatus) (data.readInt() != 0 ? creator.createFromParcel(data) : null);

					finish = this.callback.element;
					if (finish == null) {
						Intrinsics.throwUninitializedPropertyAccessException("finish");
						throw null;
					}

					((Function1) finish).invoke(result != null && result.status == 1
							? TranslationDone.INSTANCE
							: new TranslationException(result != null ? result.message : null));
					return true;

				default:
					return super.onTransact(code, data, reply, flags);
			}
		}
	}
}
