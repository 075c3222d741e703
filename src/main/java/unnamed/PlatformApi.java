/*
 * Static one-line wrappers around Android framework calls for fonts, text shaping, expedited jobs
 * and render effects.
 */
package unnamed;

import android.app.job.JobInfo;
import android.graphics.Paint;
import android.graphics.RenderEffect;
import android.graphics.RenderNode;
import android.graphics.fonts.Font;
import android.graphics.text.PositionedGlyphs;
import android.graphics.text.TextRunShaper;

public abstract class PlatformApi {
    public static Font.Builder newFontBuilder(Font font) {
        return new Font.Builder(font);
    }

    public static void markExpedited(JobInfo.Builder builder) {
        builder.setExpedited(true);
    }

    public static PositionedGlyphs shapeSpace(Paint paint) {
        // Shapes the single space character left to right with the paint, so that
        // getFontFromGlyphs can read the font chosen for its first glyph.
        return TextRunShaper.shapeTextRun(" ", 0, 1, 0, 1, 0.0f, 0.0f, false, paint);
    }

    public static Font getFontFromGlyphs(PositionedGlyphs glyphs) {
        return glyphs.getFont(0);
    }

    public static void applyRenderEffect(RenderNode node, RenderEffect effect) {
        node.setRenderEffect(effect);
    }
}
