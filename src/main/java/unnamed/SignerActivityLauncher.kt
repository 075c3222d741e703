/*
 * MainActivity's side of the NIP-55 requests that need the signer app's activity (the login's
 * get_public_key, a signature the signer's provider didn't give): each request the session's
 * SignerBridge publishes is launched for a result, and the result goes back through the first
 * commit's handler, LambdaDispatcher case 5, under the request's id. With no activity to answer,
 * the request fails at once.
 */
package unnamed

import android.content.ActivityNotFoundException
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import com.melneno.app.MainActivity

@Composable
fun SignerActivityLauncher(activity: MainActivity) {
    val bridge = activity.session.signerBridge
    val pendingId = remember { mutableStateOf<String?>(null) }
    val onResult = remember(activity) { LambdaDispatcher(activity, pendingId, 5.toByte()) }
    val launcher = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
        onResult.invoke(result)
        pendingId.value = null
    }
    val pending = bridge.pending.collectAsState().value
    LaunchedEffect(pending) {
        val (id, intent) = pending ?: return@LaunchedEffect
        pendingId.value = id
        try {
            launcher.launch(intent)
        } catch (e: ActivityNotFoundException) {
            pendingId.value = null
            bridge.onResult(id, false, null)
        }
    }
}
