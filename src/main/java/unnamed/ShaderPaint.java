/*
 * Painter base class that paints with a shader built by createShader. The shader is cached with
 * the size it was built for, and rebuilt only when the size changes.
 */
package unnamed;

import android.graphics.Paint;
import android.graphics.Shader;

public abstract class ShaderPaint extends Painter {
   public MultiTypeWrapper shaderCache;
   // packed value meaning "no size yet"
   public long cachedSize = 9205357640488583168L;

   @Override
   public final void applyBrush(float alpha, long size, PaintAttributes attributes) {
      MultiTypeWrapper shader = this.shaderCache;
      // The cache is rebuilt when nothing is cached yet or the requested size differs from the
      // cached one.
      if (shader == null || !SizeOps.isEqual(this.cachedSize, size)) {
         // An unspecified size clears the cache, so the paint ends up with no shader.
         if (SizeOps.isUnspecified(size)) {
            this.shaderCache = null;
            this.cachedSize = 9205357640488583168L;
            shader = null;
         } else {
            shader = this.shaderCache;
            if (shader == null) {
               // The wrapper object is reused across size changes; only its value is replaced.
               shader = new MultiTypeWrapper((byte) 23, false);
               this.shaderCache = shader;
            }

            shader.value = this.createShader(size);
            this.shaderCache = shader;
            this.cachedSize = size;
         }
      }

      long color = attributes.getColor();
      long defaultColor = ColorDefaults.UNSPECIFIED;
      // The solid colour is reset to unspecified so it cannot tint the shader.
      if (!ColorOps.isEqual(color, defaultColor)) {
         attributes.setColor(defaultColor);
      }

      if (!ComposeUtils.equalsNullable((Shader) attributes.shader, shader != null ? (Shader) shader.value : null)) {
         attributes.setShader(shader != null ? (Shader) shader.value : null);
      }

      // Alpha is compared on the 0 to 1 scale. For example, a stored paint alpha of 255 equals a
      // requested 1.0, so nothing is written.
      if (((Paint) attributes.paint).getAlpha() / 255.0F == alpha) {
         return;
      }
      attributes.setAlpha(alpha);
   }

   public abstract Shader createShader(long size);
}
