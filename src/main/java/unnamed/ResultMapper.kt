package unnamed

/**
 * Executes a request and wraps the outcome: success as [yk], failure as [wk].
 */
object ResultMapper {

    suspend fun toResult(
        client: sm4,
        req: f22,
    ): Any {
        val response = client.b(req)

        return when (response) {
            is oj5 -> {
                yk(s31.i(response.a, req.a, 1), response)
            }
            is vb1 -> {
                val item = response.a
                // A null failure payload stays null and is not mapped.
                val mapped = if (item != null) s31.i(item, req.a, 1) else null
                wk(mapped, response)
            }
        }
    }

}
