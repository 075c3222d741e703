/*
 * Disposes OrientationLockAction three times on a Robolectric activity with different boolean
 * inputs. After each disposal it counts how often the callback ran and reads the orientation the
 * activity requests.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import androidx.compose.runtime.DisposableEffectScope;
import kotlin.Unit;
import kotlin.jvm.internal.Ref;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;

/** Job 43: leaving the fullscreen player locks portrait, then hands rotation back. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class OrientationLockActionTest {
    @Test
    public void withoutASensorTheLockIsReleasedUnlessAutoRotateIsOff() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AtomicInteger locked = new AtomicInteger();
        Ref.ObjectRef callback = new Ref.ObjectRef();
        // The callback sits in a Kotlin Ref.ObjectRef box, and as a Kotlin Function0<Unit> the
        // Java lambda has to return Unit.INSTANCE itself.
        callback.element = (kotlin.jvm.functions.Function0<Unit>) () -> {
            locked.incrementAndGet();
            return Unit.INSTANCE;
        };
        new OrientationLockAction(true, callback, activity, new DisposableEffectScope(), new AtomicBoolean(false)).dispose();
        assertEquals(1, locked.get());
        // 13 is Android's SCREEN_ORIENTATION_FULL_USER, so this disposal ran the callback once and
        // handed rotation back to the user's setting.
        assertEquals(13, activity.getRequestedOrientation());

        new OrientationLockAction(true, callback, activity, new DisposableEffectScope(), new AtomicBoolean(true)).dispose();
        // With the AtomicBoolean set to true the requested orientation is 1,
        // SCREEN_ORIENTATION_PORTRAIT.
        assertEquals(1, activity.getRequestedOrientation());

        new OrientationLockAction(false, callback, activity, new DisposableEffectScope(), new AtomicBoolean(false)).dispose();
        // The count reaching 2 means the second and third disposals together ran the callback one
        // more time.
        assertEquals(2, locked.get());
        assertEquals(1, activity.getRequestedOrientation());
    }
}
