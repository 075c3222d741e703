package unnamed

import android.net.ConnectivityManager
import android.net.Network
import androidx.lifecycle.lifecycleScope
import com.melneno.app.MainActivity
import kotlinx.coroutines.launch

/**
 * MainActivity's default-network callback. Reports are handed to the main thread, and only the
 * callback the activity still holds acts, so one that fires late after onStop is ignored.
 */
class MainNetworkCallback(private val activity: MainActivity) : ConnectivityManager.NetworkCallback() {
    override fun onAvailable(network: Network) {
        activity.lifecycleScope.launch {
            if (activity.networkCallback === this@MainNetworkCallback) activity.networkWatch.onAvailable(network)
        }
    }

    override fun onLost(network: Network) {
        activity.lifecycleScope.launch {
            if (activity.networkCallback === this@MainNetworkCallback) activity.networkWatch.onLost(network)
        }
    }
}
