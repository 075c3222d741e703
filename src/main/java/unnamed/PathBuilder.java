/*
 * Compose's vector PathBuilder under the one-letter member names R8 gave it, as the decompiled icon
 * builders call it (ComposeUtils2's cloud-off, AppUtils' lock and search, ActionContentLambda's
 * push pins). Each member hands its call to the real androidx.compose.ui.graphics.vector.PathBuilder
 * and returns this wrapper; the letters were read off the call shapes against the Material icon
 * paths they draw (for example Filled.Search: moveTo, horizontalLineToRelative, lineToRelative,
 * curveTo, reflectiveCurveTo, curveToRelative, verticalLineToRelative, lineTo, close).
 */
package unnamed;

import androidx.compose.ui.graphics.vector.PathNode;

import java.util.ArrayList;
import java.util.List;

public final class PathBuilder {
    /** The real builder every call goes to. */
    public final androidx.compose.ui.graphics.vector.PathBuilder builder = new androidx.compose.ui.graphics.vector.PathBuilder();
    /**
     * The builder's node list (its getNodes()), the live list the calls append to, as handed to
     * ImageVector.Builder's addPath once the path is done.
     */
    public final List<PathNode> a = this.builder.getNodes();
    /**
     * The same node list under the name ValueFactory reads; the real builder keeps its nodes in an
     * ArrayList, to which ValueFactory appends an arc node of its own between the calls.
     */
    public final ArrayList<PathNode> nodes = (ArrayList<PathNode>) this.a;

    public PathBuilder() {
    }

    /**
     * ValueFactory's form: the byte R8 left on the call carries nothing, the builder starts empty
     * as with the plain constructor.
     */
    public PathBuilder(byte unused) {
    }

    public PathBuilder moveTo(float x, float y) {
        return t(x, y);
    }

    public PathBuilder lineTo(float x, float y) {
        return r(x, y);
    }

    public PathBuilder close() {
        return j();
    }

    /** close() */
    public PathBuilder j() {
        this.builder.close();
        return this;
    }

    /** curveTo(x1, y1, x2, y2, x3, y3) */
    public PathBuilder k(float x1, float y1, float x2, float y2, float x3, float y3) {
        this.builder.curveTo(x1, y1, x2, y2, x3, y3);
        return this;
    }

    /** curveToRelative(dx1, dy1, dx2, dy2, dx3, dy3) */
    public PathBuilder l(float dx1, float dy1, float dx2, float dy2, float dx3, float dy3) {
        this.builder.curveToRelative(dx1, dy1, dx2, dy2, dx3, dy3);
        return this;
    }

    /** horizontalLineTo(x) */
    public PathBuilder p(float x) {
        this.builder.horizontalLineTo(x);
        return this;
    }

    /** horizontalLineToRelative(dx) */
    public PathBuilder q(float dx) {
        this.builder.horizontalLineToRelative(dx);
        return this;
    }

    /** lineTo(x, y) */
    public PathBuilder r(float x, float y) {
        this.builder.lineTo(x, y);
        return this;
    }

    /** lineToRelative(dx, dy) */
    public PathBuilder s(float dx, float dy) {
        this.builder.lineToRelative(dx, dy);
        return this;
    }

    /** moveTo(x, y) */
    public PathBuilder t(float x, float y) {
        this.builder.moveTo(x, y);
        return this;
    }

    /** reflectiveCurveTo(x1, y1, x2, y2) */
    public PathBuilder u(float x1, float y1, float x2, float y2) {
        this.builder.reflectiveCurveTo(x1, y1, x2, y2);
        return this;
    }

    /** reflectiveCurveToRelative(dx1, dy1, dx2, dy2) */
    public PathBuilder v(float dx1, float dy1, float dx2, float dy2) {
        this.builder.reflectiveCurveToRelative(dx1, dy1, dx2, dy2);
        return this;
    }

    /** verticalLineTo(y) */
    public PathBuilder x(float y) {
        this.builder.verticalLineTo(y);
        return this;
    }

    /** verticalLineToRelative(dy) */
    public PathBuilder y(float dy) {
        this.builder.verticalLineToRelative(dy);
        return this;
    }
}
