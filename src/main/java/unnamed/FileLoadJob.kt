/*
 * Groups three coroutine steps. loadState wraps a controller load in a StateUpdate. applyMode
 * connects or disconnects the held client by mode ordinal. load deserializes the source file
 * through Objects2.read.
 */
package unnamed

import java.io.FileInputStream
import java.io.FileNotFoundException

class FileLoadJob(private val source: FileSource) {

    suspend fun loadState(controller: LoadController): StateUpdate {
        val state: LoadState = try {
            controller.load(true)
        } catch (error: Throwable) {
            // Throwable is caught, so even cancellation becomes a LoadError carrying the current
            // attempt count instead of propagating.
            LoadError(error, controller.attemptCounter().current())
        }
        return StateUpdate(state, true)
    }

    suspend fun applyMode(mode: ConnectionMode, holder: ClientHolder) {
        when (mode.ordinal) {
            0 -> holder.client.connect()
            1 -> holder.client.disconnect()
            else -> throw NoWhenBranchMatchedException()
        }
    }

    suspend fun load(): Any? {
        try {
            return FileInputStream(source.file).use { stream -> Objects2.read(stream) }
        } catch (notFound: FileNotFoundException) {
            // Retry once if the file exists after all
            if (source.file.exists()) {
                try {
                    return FileInputStream(source.file).use { stream -> Objects2.read(stream) }
                } catch (error: Exception) {
                    throw if (error is FileNotFoundException) {
                        // A second not-found is mapped with the parent directory; other errors
                        // pass through unchanged.
                        ErrorMapper2.wrapNotFound(source.file.parent, error)
                    } else {
                        error
                    }
                }
            }
            // A file that is truly absent yields this empty result rather than an exception.
            return ErrorMapper.emptyResult()
        }
    }
}
