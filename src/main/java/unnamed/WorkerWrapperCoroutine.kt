package unnamed

import java.util.concurrent.CancellationException
import kotlinx.coroutines.withContext

/**
 * Runs the wrapped worker on its context and commits the resulting resolution in a transaction.
 */
internal class WorkerWrapperCoroutine(private val wrapper: ti6) {

    suspend operator fun invoke(): Any? = wrapper.c()

    suspend fun launch(): Any {
        // Every throwable, including a result that is not a qi6, becomes a resolution, so the
        // commit below runs for every outcome. Cancellation maps to ni6 without logging.
        val resolution: qi6 = try {
            withContext(wrapper.l) { invoke() } as qi6
        } catch (e: li6) {
            pi6(e.n)
        } catch (e: CancellationException) {
            ni6()
        } catch (t: Throwable) {
            po2.e().d(ui6.a, "Unexpected error in WorkerWrapper", t)
            ni6()
        }
        return wrapper.g.n(do0(resolution, wrapper, 1.toByte()))
    }
}
