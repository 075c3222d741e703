/*
 * Builds the outline of a rectangle whose corners may be drawn as a curve, an arc and a mirrored
 * curve instead of a plain circular arc. createOutline receives the size packed as width and
 * height floats in one long, plus four corner radii in pixels. It mirrors start and end for
 * right-to-left layout, then returns a plain rectangle, a rounded rectangle or a path. The path
 * visits the corners in a fixed clockwise order. For each corner, SquircleMath.corner turns
 * radius, smoothing and half the shorter side into lengths, which are laid out along that corner's
 * own pair of axes.
 */
package unnamed;

import android.graphics.Path;
import android.graphics.RectF;
import android.os.Build;

import java.util.List;
import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import androidx.compose.foundation.shape.CornerBasedShape;
import androidx.compose.foundation.shape.CornerSize;
import androidx.compose.ui.graphics.Outline;
import androidx.compose.ui.unit.LayoutDirection;

/**
 * A {@link CornerBasedShape} with smoothed (squircle) corners.
 * When {@link #smoothing} is 0 or less, or below API 33, the corners are drawn as a plain rounded rectangle.
 */
public final class SquircleShape extends CornerBasedShape {
  /**
   * Smoothing applies to all four corners. A value of 0 or less always gives the rounded-rectangle
   * fallback. It is also compared in equals, hashed in hashCode and carried into copy.
   */
  public final float smoothing;

  /**
   * Uses one absolute size for all four corners and a default smoothing of 0.6.
   */
  public SquircleShape(float radius) {
    this(
        new AbsoluteCornerSize(radius),
        new AbsoluteCornerSize(radius),
        new AbsoluteCornerSize(radius),
        new AbsoluteCornerSize(radius),
        0.6f
    );
  }

  public SquircleShape(CornerSize topStart, CornerSize topEnd, CornerSize bottomEnd, CornerSize bottomStart, float smoothing) {
    super(topStart, topEnd, bottomEnd, bottomStart);
    this.smoothing = smoothing;
  }

  /**
   * Rebuilds the shape with new corner sizes while keeping this shape's smoothing.
   */
  @Override
  public CornerBasedShape copy(CornerSize topStart, CornerSize topEnd, CornerSize bottomEnd, CornerSize bottomStart) {
    return new SquircleShape(topStart, topEnd, bottomEnd, bottomStart, smoothing);
  }

  @Override
  public Outline createOutline(long size, float topStart, float topEnd, float bottomEnd, float bottomStart, LayoutDirection layoutDirection) {
    // A total of zero means every corner is square, so the whole rectangle from the origin is
    // returned without building a path.
    if ((topStart + topEnd + bottomEnd + bottomStart) == 0.0f) {
      return new Outline.Rectangle(RectUtils.rectFromSize(0L, size));
    }
    // In right-to-left layout start and end swap, so the left-hand corners take the end radii;
    // e.g. topStart 8 and topEnd 0 put the 8-pixel corner on the top right.
    boolean isLtr = layoutDirection == LayoutDirection.Ltr;
    float topStartPx = isLtr ? topStart : topEnd;
    float topEndPx = isLtr ? topEnd : topStart;
    float bottomEndPx = isLtr ? bottomEnd : bottomStart;
    float bottomStartPx = isLtr ? bottomStart : bottomEnd;

    // With smoothing off, or below API level 33, the result is a rounded rectangle that uses each
    // corner's radius for both x and y.
    if (smoothing <= 0.0f || Build.VERSION.SDK_INT < 33) {
      // each corner radius packs its x and y values into the high and low 32 bits of a long
      return new Outline.Rounded(RoundedRectFactory.create(
          RectUtils.rectFromSize(0L, size),
          (long) Float.floatToRawIntBits(topStartPx) << 32 | Float.floatToRawIntBits(topStartPx) & 4294967295L,
          (long) Float.floatToRawIntBits(topEndPx) << 32 | Float.floatToRawIntBits(topEndPx) & 4294967295L,
          (long) Float.floatToRawIntBits(bottomEndPx) << 32 | Float.floatToRawIntBits(bottomEndPx) & 4294967295L,
          (long) Float.floatToRawIntBits(bottomStartPx) << 32 | Float.floatToRawIntBits(bottomStartPx) & 4294967295L
      ));
    }
    // The size long holds width in its high 32 bits and height in its low 32 bits, each stored as
    // raw float bits.
    float width = Float.intBitsToFloat((int) (size >> 32));
    float height = Float.intBitsToFloat((int) (4294967295L & size));
    // Half the shorter side, e.g. 30 for a 100 by 60 size, is handed to SquircleMath.corner with
    // every corner's radius.
    float maxRadius = Math.min(width, height) / 2.0f;
    // each corner: its origin and two axis directions, packed as (x, y) floats in a long
    List<Pair> corners = CollectionsKt.listOf(new Pair[] {
        new Pair(new PackedMatrix(
            (long) Float.floatToRawIntBits(width) << 32 | Float.floatToRawIntBits(0.0f) & 4294967295L,
            (long) Float.floatToRawIntBits(1.0f) << 32 | Float.floatToRawIntBits(0.0f) & 4294967295L,
            (long) Float.floatToRawIntBits(0.0f) << 32 | Float.floatToRawIntBits(1.0f) & 4294967295L
        ), topEndPx),
        new Pair(new PackedMatrix(
            (long) Float.floatToRawIntBits(width) << 32 | Float.floatToRawIntBits(height) & 4294967295L,
            (long) Float.floatToRawIntBits(0.0f) << 32 | Float.floatToRawIntBits(1.0f) & 4294967295L,
            (long) Float.floatToRawIntBits(-1.0f) << 32 | Float.floatToRawIntBits(0.0f) & 4294967295L
        ), bottomEndPx),
        new Pair(new PackedMatrix(
            (long) Float.floatToRawIntBits(0.0f) << 32 | Float.floatToRawIntBits(height) & 4294967295L,
            (long) Float.floatToRawIntBits(-1.0f) << 32 | Float.floatToRawIntBits(0.0f) & 4294967295L,
            (long) Float.floatToRawIntBits(0.0f) << 32 | Float.floatToRawIntBits(-1.0f) & 4294967295L
        ), bottomStartPx),
        new Pair(new PackedMatrix(
            (long) Float.floatToRawIntBits(0.0f) << 32 | Float.floatToRawIntBits(0.0f) & 4294967295L,
            (long) Float.floatToRawIntBits(0.0f) << 32 | Float.floatToRawIntBits(-1.0f) & 4294967295L,
            (long) Float.floatToRawIntBits(1.0f) << 32 | Float.floatToRawIntBits(0.0f) & 4294967295L
        ), topStartPx)
    });

    // The wrapper carries both the Path and a reusable RectF for arcTo.
    PathWrapper pathWrapper = PathUtils.createPath();
    Path path = pathWrapper.path;

    // Corners run top-end, bottom-end, bottom-start, top-start, which is clockwise with y pointing
    // down. Each corner's two direction vectors are the previous corner's turned a quarter-turn,
    // so the same offsets serve every corner.
    Pair firstCorner = (Pair) CollectionsKt.first(corners);
    PackedMatrix firstMatrix = (PackedMatrix) firstCorner.first;
    float firstRadius = ((Number) firstCorner.second).floatValue();
    SquircleParams firstParams = SquircleMath.corner(firstRadius, smoothing, maxRadius);
    // The path starts at the first corner's pointAt(end) so that close() later joins the last
    // corner's final cubic back to it.
    long startPt = firstMatrix.pointAt(firstParams.end);
    path.moveTo(Float.intBitsToFloat((int) (startPt >> 32)), Float.intBitsToFloat((int) (4294967295L & startPt)));

    for (Pair corner : corners) {
      Object matrixObj = corner.first;
      PackedMatrix matrix = (PackedMatrix) matrixObj;
      float radius = ((Number) corner.second).floatValue();

      // Computed again for each corner because each has its own radius; for the first corner this
      // repeats the values used for the start point.
      SquircleParams params = SquircleMath.corner(radius, smoothing, maxRadius);
      float scale = params.scale;
      // A non-positive scale means this corner gets no curve, so the edge runs straight to the
      // corner's origin and leaves it sharp.
      if (scale <= 0.0f) {
        long origin = matrix.origin;
        pathWrapper.lineTo(Float.intBitsToFloat((int) (origin >> 32)), Float.intBitsToFloat((int) (4294967295L & origin)));
      } else {
        // A straight edge runs up to where the curve begins, params.end along this corner's edge.
        long p0x = matrix.offsetPoint(params.end, 0.0f);
        float p0y = 0.0f;
        pathWrapper.lineTo(Float.intBitsToFloat((int) (p0x >> 32)), Float.intBitsToFloat((int) (p0x & 4294967295L)));

        // The first cubic steps inward by offset, then by arcLength, then by controlLength with a
        // lift of controlHeight. Its end point is where the circular arc begins.
        long p1x = matrix.offsetPoint(params.end - params.offset, p0y);
        float p1y = 0.0f;
        long p2x = matrix.offsetPoint((params.end - params.offset) - params.arcLength, p1y);
        long p3x = matrix.offsetPoint(((params.end - params.offset) - params.arcLength) - params.controlLength, params.controlHeight);

        float c1x = Float.intBitsToFloat((int) (p1x >> 32));
        float c1y = Float.intBitsToFloat((int) (p1x & 4294967295L));
        float c2x = Float.intBitsToFloat((int) (p2x >> 32));
        float c2y = Float.intBitsToFloat((int) (p2x & 4294967295L));
        float epx = Float.intBitsToFloat((int) (p3x >> 32));
        float epy = Float.intBitsToFloat((int) (p3x & 4294967295L));
        path.cubicTo(c1x, c1y, c2x, c2y, epx, epy);

        // The arc's centre sits scale units in from the corner origin along both axes. rectAround
        // gives the box around that centre, which arcTo treats as its oval.
        long scaleX = PointMath.scalePoint(matrix.xAxis, scale);
        long scaleY = PointMath.scalePoint(matrix.yAxis, scale);
        long center = PointMath.sumPoints(PointMath.addPoints(matrix.origin, scaleX), scaleY);

        float cx = Float.intBitsToFloat((int) (center >> 32));
        float cy = Float.intBitsToFloat((int) (center & 4294967295L));
        // Path.arcTo measures angles in degrees from the positive x axis, so the start angle is
        // the direction from the centre to the first cubic's end point.
        float startAngle = (float) Math.toDegrees(Math.atan2(epy - cy, epx - cx));

        Lock oval = RectUtils.rectAround(center, scale);
        // Sweep shrinks as fraction grows: fraction 0 gives a full 90-degree arc and fraction 0.5
        // gives 45 degrees.
        float sweepAngle = (1.0f - params.fraction) * 90.0f;

        float ovalLeft = oval.left;
        float ovalTop = oval.top;
        float ovalRight = oval.right;
        float ovalBottom = oval.bottom;

        // The RectF is created once and reused for every corner's arc instead of being allocated
        // per corner.
        RectF rect = pathWrapper.bounds;
        if (rect == null) {
          rect = new RectF();
          pathWrapper.bounds = rect;
        }
        rect.set(ovalLeft, ovalTop, ovalRight, ovalBottom);
        RectF boundsRect = pathWrapper.bounds;
        // With forceMoveTo false, any gap between the current point and the arc start is joined by
        // a line, so the outline stays one contour.
        path.arcTo(boundsRect, startAngle, sweepAngle, false);

        // The second cubic mirrors the first on the other side of the corner. It uses the same
        // distances in reverse order and ends at pointAt(end).
        long jointCtrl1 = matrix.pointAt((params.end - params.offset) - params.arcLength);
        long jointCtrl2 = matrix.pointAt(params.end - params.offset);
        long jointEnd = matrix.pointAt(params.end);
        float j1x = Float.intBitsToFloat((int) (jointCtrl1 >> 32));
        float j1y = Float.intBitsToFloat((int) (jointCtrl1 & 4294967295L));
        float j2x = Float.intBitsToFloat((int) (jointCtrl2 >> 32));
        float j2y = Float.intBitsToFloat((int) (jointCtrl2 & 4294967295L));
        float jep_x = Float.intBitsToFloat((int) (jointEnd >> 32));
        float jep_y = Float.intBitsToFloat((int) (jointEnd & 4294967295L));
        path.cubicTo(j1x, j1y, j2x, j2y, jep_x, jep_y);
      }
    }
    // Closing joins the last corner's end back to the start point.
    path.close();
    return new Outline.Generic(pathWrapper);
  }

  @Override
  public boolean equals(Object other) {
    // Equal only to another SquircleShape with equal corner sizes and the same smoothing.
    if (other instanceof SquircleShape) {
      SquircleShape o = (SquircleShape) other;
      return Intrinsics.areEqual(topStart, o.topStart) &&
             Intrinsics.areEqual(topEnd, o.topEnd) &&
             Intrinsics.areEqual(bottomEnd, o.bottomEnd) &&
             Intrinsics.areEqual(bottomStart, o.bottomStart) &&
             smoothing == o.smoothing;
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Combines the same five fields that equals compares, so equal shapes hash alike.
    int result = topStart.hashCode();
    result = (result * 31) + topEnd.hashCode();
    result = (result * 31) + bottomEnd.hashCode();
    result = (result * 31) + bottomStart.hashCode();
    return (result * 31) + Float.hashCode(smoothing);
  }

  @Override
  public String toString() {
    return "SquircleShape(" +
        "topStart = " + topStart + ", " +
        "topEnd = " + topEnd + ", " +
        "bottomEnd = " + bottomEnd + ", " +
        "bottomStart = " + bottomStart + ", " +
        "smoothing = " + smoothing + ')';
  }

  public static final SquircleCompanion Companion = new SquircleCompanion();
}
