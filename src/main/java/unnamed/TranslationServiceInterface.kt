/*
 * The translator app's bound service (action and descriptor com.example.textservice
 * .ITranslationService): translate sends one request with its callback, and the service answers
 * later through that callback. Stub.asInterface turns the binder onServiceConnected receives into
 * a handle: the service's own object when it lives in this process, otherwise a proxy that sends
 * the request as a transaction.
 */
package unnamed

import android.os.Binder
import android.os.IBinder
import android.os.IInterface
import android.os.Parcel
import android.os.RemoteException

interface TranslationServiceInterface : IInterface {
    /** Asks for [text] from [source] into [target]; the answer comes through [callback]. */
    @Throws(RemoteException::class)
    fun translate(text: String, source: String, target: String, callback: TranslationCallback)

    /** The service side: receives the translate transaction and hands it to translate. */
    abstract class Stub : Binder(), TranslationServiceInterface {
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
                TRANSACTION_TRANSLATE -> {
                    data.enforceInterface(DESCRIPTOR)
                    val text = data.readString() ?: ""
                    val source = data.readString() ?: ""
                    val target = data.readString() ?: ""
                    val callback = CallbackProxy(data.readStrongBinder())
                    translate(text, source, target, callback)
                    reply?.writeNoException()
                    return true
                }
            }
            return super.onTransact(code, data, reply, flags)
        }

        companion object {
            /** The handle for [binder]; null when the binder is null. */
            @JvmStatic
            fun asInterface(binder: IBinder?): TranslationServiceInterface? {
                if (binder == null) return null
                val local = binder.queryLocalInterface(DESCRIPTOR)
                if (local is TranslationServiceInterface) return local
                return Proxy(binder)
            }
        }
    }

    /** Sends translate to a service in another process. */
    private class Proxy(private val remote: IBinder) : TranslationServiceInterface {
        override fun asBinder(): IBinder = remote

        override fun translate(text: String, source: String, target: String, callback: TranslationCallback) {
            val data = Parcel.obtain()
            val reply = Parcel.obtain()
            try {
                data.writeInterfaceToken(DESCRIPTOR)
                data.writeString(text)
                data.writeString(source)
                data.writeString(target)
                data.writeStrongBinder(callback.asBinder())
                remote.transact(TRANSACTION_TRANSLATE, data, reply, 0)
                reply.readException()
            } finally {
                reply.recycle()
                data.recycle()
            }
        }
    }

    /** The service side's view of a client's callback binder. */
    private class CallbackProxy(private val remote: IBinder) : TranslationCallback {
        override fun asBinder(): IBinder = remote

        override fun onResult(text: String?) = send(TranslationCallback.TRANSACTION_ON_RESULT, text)

        override fun onError(message: String?) = send(TranslationCallback.TRANSACTION_ON_ERROR, message)

        private fun send(code: Int, value: String?) {
            val data = Parcel.obtain()
            try {
                data.writeInterfaceToken(TranslationCallback.DESCRIPTOR)
                data.writeString(value)
                remote.transact(code, data, null, IBinder.FLAG_ONEWAY)
            } finally {
                data.recycle()
            }
        }
    }

    companion object {
        const val DESCRIPTOR = "com.example.textservice.ITranslationService"
        const val TRANSACTION_TRANSLATE = IBinder.FIRST_CALL_TRANSACTION
    }
}
