/*
 * The function references the settings pages' section bodies remember (R8 merged each arity's
 * references into classes whose kind byte picks the member; the kinds here are the ones
 * SettingsPageContent and SettingsSectionsLambda create), and the translation page's callbacks.
 */
package unnamed

import com.melneno.app.ui.article.ReaderSwatch
import com.melneno.nostr.model.RelayMode
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

/** One-argument setters: kind 29 DirectMessagesViewModel::setMediaServer, 2 ::setReaderSwatch. */
class SetterReference(
    arity: Int, receiver: Any?, owner: Class<*>, name: String, signature: String, flags: Int, @JvmField val kind: Byte,
) : Delegate(arity, receiver, owner, name, signature, flags), Function1<Any?, Any?> {
    override fun invoke(value: Any?): Any? = when (kind.toInt()) {
        29 -> (o as DirectMessagesViewModel).setMediaServer(value as String)
        else -> (o as DirectMessagesViewModel).setReaderSwatch(value as ReaderSwatch)
    }
}

/** Kind 15: DirectMessagesViewModel::setTranslateUrl (whether the address was taken). */
class UrlSetterReference(
    arity: Int, receiver: Any?, owner: Class<*>, name: String, signature: String, flags: Int, @JvmField val kind: Byte,
) : Delegate(arity, receiver, owner, name, signature, flags), Function1<Any?, Any?> {
    override fun invoke(value: Any?): Any? = (o as DirectMessagesViewModel).setTranslateUrl(value as String)
}

/** Kind 19: RelayList2::add (whether the relay was added). */
class RelayAddFunction(
    arity: Int, receiver: Any?, owner: Class<*>, name: String, signature: String, flags: Int, @JvmField val kind: Byte,
) : Delegate(arity, receiver, owner, name, signature, flags), Function1<Any?, Any?> {
    override fun invoke(value: Any?): Any? = (o as RelayList2).add(value as String)
}

/** Kind 2: DirectMessagesViewModel::resetSearchRelays. */
class ResetCallback(
    arity: Int, receiver: Any?, owner: Class<*>, name: String, signature: String, flags: Int, @JvmField val kind: Byte,
) : Delegate(arity, receiver, owner, name, signature, flags), Action {
    override fun invoke(): Any? = (o as DirectMessagesViewModel).resetSearchRelays()
}

/** Kind 2: DirectMessagesViewModel::restoreRelay (a relay put back at its index with its mode). */
class FunctionRef3(
    arity: Int, receiver: Any?, owner: Class<*>, name: String, signature: String, flags: Int, @JvmField val kind: Byte,
) : Delegate(arity, receiver, owner, name, signature, flags), Function3<Any?, Any?, Any?, Any?> {
    override fun invoke(url: Any?, index: Any?, mode: Any?): Any? {
        (o as DirectMessagesViewModel).restoreRelay(url as String, (index as Number).toInt(), mode as RelayMode?)
        return Unit
    }
}

/**
 * The translation page's callbacks over the settings view model: kind 1 runs when the page
 * resumes (ChannelUtils.header) and reads the translator app's status again (it may have been
 * installed meanwhile), kind 2 chooses the translation service.
 */
class TranslateActionLambda(@JvmField val viewModel: DirectMessagesViewModel, @JvmField val kind: Byte) : Function1<Any?, Unit> {
    override fun invoke(value: Any?) {
        if (kind.toInt() == 1) {
            viewModel.refreshTranslatorStatus()
        } else {
            viewModel.viewModelScope.launch { viewModel.sessionInfo.setMode(value as TranslateSetting) }
        }
    }
}
