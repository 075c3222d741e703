/*
 * The custom translation server setting (CollectionsBuilderKt.TranslateServerSetting): da (kind 4)
 * starts the saved draft from the stored URL; pt2 (kind 2) takes each edit into the draft and
 * clears the error; wd5 (kind 1) saves the trimmed draft when it is an http(s) URL with a host,
 * and shows the error under the field otherwise.
 */
package unnamed

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import java.net.URI

class da(@JvmField val serverUrl: String, @JvmField val kind: Byte) : () -> Any? {
    override fun invoke(): Any? {
        require(kind.toInt() == 4) { "da kind $kind" }
        return mutableStateOf(serverUrl)
    }
}

class pt2(@JvmField val draft: MutableState<String>, @JvmField val invalid: MutableState<Boolean>, @JvmField val kind: Byte) : (String) -> Unit {
    override fun invoke(value: String) {
        require(kind.toInt() == 2) { "pt2 kind $kind" }
        draft.value = value
        invalid.value = false
    }
}

class wd5(
    @JvmField val onSave: (String) -> Unit,
    @JvmField val draft: MutableState<String>,
    @JvmField val invalid: MutableState<Boolean>,
    @JvmField val kind: Byte,
) : () -> Unit {
    override fun invoke() {
        require(kind.toInt() == 1) { "wd5 kind $kind" }
        val url = draft.value.trim()
        val parsed = runCatching { URI(url) }.getOrNull()
        val scheme = parsed?.scheme?.lowercase()
        if (parsed != null && (scheme == "https" || scheme == "http") && !parsed.host.isNullOrEmpty()) {
            onSave(url)
        } else {
            invalid.value = true
        }
    }
}
