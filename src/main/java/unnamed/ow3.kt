/*
 * R8's holder ow3 (other files name other members under it): i applies a modifier element of
 * ElementLambdas to a modifier. Its one caller is ContentLambdas' other variant, bundled material3
 * code (the text field's container layout, whose element is internal to the library) that no
 * creator selects, so it throws, naming why.
 */
package unnamed

import androidx.compose.ui.Modifier

object ow3 {
    @JvmStatic
    fun i(modifier: Modifier, element: ElementLambdas): Modifier =
        throw UnsupportedOperationException("ow3.i: material3's internal text-field container element (ElementLambdas kind ${element.kind}); ContentLambdas' other variant, which no creator selects")
}
