/*
 * A fill modifier (Modifier.fillMaxWidth() and its kind, SizeModifier.fillMaxWidth) under the type
 * the decompiled screens hold it as; it is the modifier it wraps.
 */
package unnamed

import androidx.compose.ui.Modifier

class FillModifier(private val element: Modifier) : Modifier by element
