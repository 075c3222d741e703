/*
 * Produces a default value chosen by kind on each getValue2 call. The values include one-second
 * durations, list serializers, a main-looper Handler, a vector icon, token singletons, a dimension
 * and reflective lookups of SQLite transaction methods. Kinds 2, 7, 11, 21 and 22 return Unit,
 * kind 19 returns null and kind 15 always throws. Both reflective branches swallow every Throwable
 * and return null when a lookup fails.
 */
package unnamed;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteTransactionListener;
import android.os.CancellationSignal;
import android.os.Handler;
import android.os.Looper;

import com.melneno.app.data.Draft;
import com.melneno.app.data.FeedSnapshot$Item;
import com.melneno.app.data.FeedSnapshot$Stored;
import com.melneno.app.media.UploadedMedia;
import com.melneno.tips.event.Event;

import java.lang.reflect.Method;
import java.util.ArrayList;
import kotlin.Unit;
import androidx.compose.ui.graphics.SolidColor;
import androidx.compose.ui.graphics.vector.PathNode;
import kotlinx.serialization.internal.ArrayListSerializer;
import kotlinx.serialization.internal.StringSerializer;
import androidx.compose.ui.graphics.vector.ImageVector;

public final class ValueFactory implements ValueProvider2 {
    public final byte kind;

    public ValueFactory(byte b) {
        this.kind = b;
    }

    @Override // unnamed.ValueProvider2
    public final Object getValue2() {
        Method method = null;
        Unit unit = Unit.INSTANCE;
        switch (this.kind) {
            case 0:
                // One second, the same value kind 10 returns.
                return Durations.ofMillis(1000L);
            case 1: {
                Draft.Companion companion = Draft.Companion;
                // Serializer for a list of UploadedMedia values.
                return new ArrayListSerializer(UploadedMedia.$serializer.INSTANCE);
            }
            case 2:
                return unit;
            case 3:
                return Boolean.TRUE;
            case 4:
                return new Handler(Looper.getMainLooper());
            case 5: {
                Event.Companion companion = Event.Companion;
                // Serializer for nested string lists such as [["a","b"],["c"]].
                return new ArrayListSerializer(new ArrayListSerializer(StringSerializer.INSTANCE));
            }
            case 6: {
                // The icon has a 24 by 24 size and viewport, and its subpaths all share one node
                // list that is added as a single path at the end.
                ImageVector.Builder iconBuilder = new ImageVector.Builder("feather_glyph", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 224);
                SolidColor fill = new SolidColor(Palette.DEFAULT_COLOR);
                int fillType = PathDefaults.DEFAULT_FILL_TYPE;
                PathBuilder pathBuilder = new PathBuilder((byte) 1);
                pathBuilder.moveTo(20.24f, 12.24f);
                // The arc is added straight to the builder's node list, so it lands after the
                // first move and before the following lines, in drawing order.
                PathNode.ArcTo arc = new PathNode.ArcTo(6.0f, 6.0f, 0.0f, false, false, 11.75f, 3.75f);
                ArrayList nodes = pathBuilder.nodes;
                nodes.add(arc);
                pathBuilder.lineTo(5.0f, 10.5f);
                pathBuilder.lineTo(5.0f, 19.0f);
                pathBuilder.lineTo(13.5f, 19.0f);
                pathBuilder.close();
                pathBuilder.moveTo(16.0f, 8.0f);
                pathBuilder.lineTo(2.0f, 22.0f);
                pathBuilder.moveTo(17.5f, 15.0f);
                pathBuilder.lineTo(9.0f, 15.0f);
                // nodes is the builder's own list, so it already holds the arc and every move,
                // line and close made above.
                ImageVector.Builder.addPath(iconBuilder, nodes, 0, null, fill, 2.0f, 1, 1, 4.0f);
                return iconBuilder.build();
            }
            case 7:
                return unit;
            case 8:
                return StateFactory.create(EmptyValues.NONE);
            case 9: {
                FeedSnapshot$Stored.Companion companion = FeedSnapshot$Stored.Companion;
                return new ArrayListSerializer(FeedSnapshot$Item.$serializer.INSTANCE);
            }
            case 10:
                return Durations.ofMillis(1000L);
            case 11:
                return unit;
            case 12:
                return Boolean.FALSE;
            case 13:
                // The hidden method may be missing on some platform versions; null is returned then
                try {
                    // A null parameter-type array matches the no-argument overload, and
                    // setAccessible allows the method to be invoked whatever its access modifier.
                    Method declaredMethod = SQLiteDatabase.class.getDeclaredMethod("getThreadSession", (Class<?>[]) null);
                    declaredMethod.setAccessible(true);
                    method = declaredMethod;
                } catch (Throwable e) {
                }
                return method;
            case 14:
                try {
                    // The session class is taken from the return type of the method that kind 13
                    // finds, via LazyMethods. On that class, beginTransaction with parameters
                    // (int, SQLiteTransactionListener, int, CancellationSignal) is looked up. If
                    // the first method is absent, or either lookup throws, null is returned.
                    Method value = (Method) LazyMethods.getThreadSessionMethod.getValue();
                    if (value != null) {
                        Class returnType = value.getReturnType();
                        if (returnType != null) {
                            Class[] parameterTypes = new Class[4];
                            parameterTypes[0] = int.class;
                            parameterTypes[1] = SQLiteTransactionListener.class;
                            parameterTypes[2] = int.class;
                            parameterTypes[3] = CancellationSignal.class;
                            method = returnType.getDeclaredMethod("beginTransaction", parameterTypes);
                        }
                    }
                } catch (Throwable e) {
                }
                return method;
            case 15:
                // This kind has no default value and always throws.
                throw new IllegalStateException("CompositionLocal LocalHostDefaultProvider not present");
            case 16: {
                SharedDispatcher dispatcher = DispatcherRegistry.DEFAULT;
                // Returns the immediate variant of the dispatcher held in MainDispatcherHolder.
                return MainDispatcherHolder.instance.immediate;
            }
            case 17:
                return (LayoutSpec) LayoutSpecs.DEFAULT.getValue();
            case 18: {
                SharedInstance shared = SharedInstances.DEFAULT;
                return EmptyLocal.INSTANCE;
            }
            case 19:
                return null;
            case 20:
                return new Dimension(48.0f);
            case 21:
            case 22:
                return unit;
            case 23:
                return TypographyTokens.INSTANCE;
            case 24:
                return ColorTokens.INSTANCE;
            case 25:
                return SpacingTokens.INSTANCE;
            case 26:
                return ShapeTokens.INSTANCE;
            case 27:
                return ElevationTokens.INSTANCE;
            case 28:
                return new ValueBox(3);
            default:
                // Any kind outside 0 through 28 yields a zero Size2.
                return new Size2(0, 0);
        }
    }

    public ValueFactory(ProviderOwner owner, byte b) {
        this.kind = b;
    }
}
