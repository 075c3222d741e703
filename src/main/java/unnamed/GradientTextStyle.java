/*
 * Text span that, each time the paint is prepared, applies a fixed alpha and then sets a shader
 * read from derived snapshot state. The shader state is computed by a factory given this span, and
 * size is a mutable state starting at a fixed ColorValue.
 */
package unnamed;

import android.graphics.Shader;
import android.text.TextPaint;
import android.text.style.CharacterStyle;
import android.text.style.UpdateAppearance;

/**
 * Applies an alpha and a lazily created shader to the text paint.
 */
public final class GradientTextStyle extends CharacterStyle implements UpdateAppearance {
    public final MutableState size;
    public final DerivedSnapshotState shader;
    public final ShaderPaint brush;
    public final float alpha;

    public GradientTextStyle(ShaderPaint brush, float alpha) {
        this.brush = brush;
        this.alpha = alpha;
        this.size = StateFactory.mutableStateOf(new ColorValue(9205357640488583168L));
        ProgressBehindDrawable shaderFactory = new ProgressBehindDrawable(this, (byte) 13);
        this.shader = SnapshotUtils.derivedStateOf(shaderFactory);
    }

    @Override
    public final void updateDrawState(TextPaint tp) {
        PaintUtils.applyAlpha(tp, this.alpha);
        tp.setShader((Shader) shader.getValue());
    }
}
