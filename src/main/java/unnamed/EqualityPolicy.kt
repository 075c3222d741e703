/*
 * The media aspect computation NoteMediaContent calls as EqualityPolicy.computeAspectRatioScale
 * (EqualityPolicy is its name there for R8's merged helper class, the left-out SettingsStore.2.kt,
 * whose toString names ReferentialEqualityPolicy): copied verbatim from that class's companion, its only
 * caller being NoteMediaContent, with the result class under that file's name zc3.
 */
package unnamed

object EqualityPolicy {
    @JvmStatic
    fun computeAspectRatioScale(
        mediaDimensions: Pair<*, *>?,
        availableWidth: Float,
        maxHeight: Float,
        isLandscape: Boolean,
        mask: Int
    ): zc3 {
        var heightLimit = maxHeight
        var forceLandscape = isLandscape
        if ((mask and 4) != 0) {
            heightLimit = 400.0f
        }
        if ((mask and 0x10) != 0) {
            forceLandscape = false
        }
        if (mediaDimensions != null) {
            val width = mediaDimensions.first as Number
            if (width.toInt() > 0) {
                val height = mediaDimensions.second as Number
                if (height.toInt() > 0 && !(availableWidth <= 0.0f)) {
                    // For example, 1000×500 media in width 360 gives aspect 2.0 and a fitted
                    // height of 180. That lies between 80 and the cap, so the scale is 2.0
                    // with the flag false.
                    val mediaAspect = width.toInt() / height.toFloat()
                    val fittedHeight = availableWidth / mediaAspect
                    // Too tall: the scale is width/cap with the flag true. For example,
                    // 500×2000 in width 360 with a cap of 400 gives 0.9. Too short (under 80):
                    // the scale is width/80 with the flag false, so 4000×200 in width 360
                    // gives 4.5.
                    val chosenScale = if (fittedHeight > heightLimit) {
                        zc3(availableWidth / heightLimit, true)
                    } else if (fittedHeight < 80.0f) {
                        zc3(availableWidth / 80.0f, false)
                    } else {
                        zc3(mediaAspect, false)
                    }
                    // Landscape keeps the chosen scale but always sets the flag to true.
                    if (forceLandscape) {
                        return zc3(chosenScale.a, true)
                    }
                    return chosenScale
                }
            }
        }
        return if (forceLandscape) zc3(1.7777778f, true) else zc3(1.3333334f, false)
    }
}

/** A media box's aspect ratio [a] (width over height) and whether the media is cropped to it ([b]). */
class zc3(@JvmField val a: Float, @JvmField val b: Boolean)
