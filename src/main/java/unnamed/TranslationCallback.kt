/*
 * The callback the translator service answers one request through (the binder the client passes
 * with TranslationServiceInterface.translate): onResult with the translated text (null when the
 * service sent none), or onError with the service's message. Stub is the client-side binder that
 * receives the two one-way transactions and hands them to those methods.
 */
package unnamed

import android.os.Binder
import android.os.IBinder
import android.os.IInterface
import android.os.Parcel

interface TranslationCallback : IInterface {
    fun onResult(text: String?)

    fun onError(message: String?)

    abstract class Stub : Binder(), TranslationCallback {
        init {
            attachInterface(this, DESCRIPTOR)
        }

        override fun asBinder(): IBinder = this

        override fun onTransact(code: Int, data: Parcel, reply: Parcel?, flags: Int): Boolean {
            when (code) {
                INTERFACE_TRANSACTION -> {
                    reply?.writeString(DESCRIPTOR)
                    return true
                }
                TRANSACTION_ON_RESULT -> {
                    data.enforceInterface(DESCRIPTOR)
                    onResult(data.readString())
                    return true
                }
                TRANSACTION_ON_ERROR -> {
                    data.enforceInterface(DESCRIPTOR)
                    onError(data.readString())
                    return true
                }
            }
            return super.onTransact(code, data, reply, flags)
        }
    }

    companion object {
        const val DESCRIPTOR = "com.example.textservice.ITranslationCallback"
        const val TRANSACTION_ON_RESULT = IBinder.FIRST_CALL_TRANSACTION
        const val TRANSACTION_ON_ERROR = IBinder.FIRST_CALL_TRANSACTION + 1
    }
}
