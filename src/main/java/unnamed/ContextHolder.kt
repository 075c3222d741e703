/* The context ImageSaver saves and shares with. */
package unnamed

import android.content.Context

class ContextHolder(@JvmField val context: Context)
