/*
 * Stand-in for the NIP-55 signer app, another program on the device that holds the user's key:
 * it answers the app's requests by signing with its own key. [answer] is its activity's result
 * for a "nostrsigner:" intent (get_public_key: the npub and the package; sign_event: the event
 * signed; anything else rejected); [SignEventProvider] is its content://<package>.SIGN_EVENT
 * provider, which signs without asking. A run installs both under Robolectric's package manager
 * and activity results (the tests' SignerApp).
 */
package com.melneno.stubs.signer

import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import rust.nostr.sdk.Keys
import rust.nostr.sdk.UnsignedEvent

class SignerAppStandIn(val packageName: String = "com.melneno.stubs.signer") {
    val keys: Keys = Keys.generate()

    /** The signer activity's result data for [request]. */
    fun answer(request: Intent): Intent = when (request.getStringExtra("type")) {
        "get_public_key" -> Intent().putExtra("result", keys.publicKey().toBech32()).putExtra("package", packageName)
        "sign_event" -> sign(Uri.decode(request.data!!.schemeSpecificPart)).let { Intent().putExtra("result", it).putExtra("event", it) }
        else -> Intent().putExtra("rejected", true)
    }

    /** [unsignedJson] (an event without id and signature, this key's) signed with the app's key. */
    fun sign(unsignedJson: String): String = UnsignedEvent.fromJson(unsignedJson).signWith(keys).asJson()

    /** The SIGN_EVENT provider: the projection's first value is the unsigned event. */
    class SignEventProvider : ContentProvider() {
        override fun onCreate() = true

        override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, sort: String?): Cursor? {
            val signer = current ?: return null
            val signed = signer.sign(projection!![0])
            return MatrixCursor(arrayOf("result", "event")).apply { addRow(arrayOf(signed, signed)) }
        }

        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 0
    }

    companion object {
        /** The signer app the provider signs for (one is installed at a time). */
        @Volatile
        @JvmStatic
        var current: SignerAppStandIn? = null
    }
}
