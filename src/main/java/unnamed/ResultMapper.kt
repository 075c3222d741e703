package unnamed
import coil3.request.ImageRequest as f22
import coil3.request.SuccessResult as oj5
import coil3.ImageLoader as sm4
import coil3.request.ErrorResult as vb1
import coil3.compose.AsyncImagePainter.State.Success as yk
import coil3.compose.AsyncImagePainter.State.Error as wk
import coil3.compose.asPainter
import androidx.compose.ui.graphics.FilterQuality

/**
 * Executes a request and wraps the outcome: success as [yk], failure as [wk].
 */
object ResultMapper {

    suspend fun toResult(
        client: sm4,
        req: f22,
    ): Any {
        val response = client.execute(req)

        return when (response) {
            is oj5 -> {
                yk(response.image.asPainter(req.context, FilterQuality.Low), response)
            }
            is vb1 -> {
                val item = response.image
                // A null failure payload stays null and is not mapped.
                val mapped = if (item != null) item.asPainter(req.context, FilterQuality.Low) else null
                wk(mapped, response)
            }
        }
    }

}
