/*
 * Kind 2: the restoring half of ProfileScreen's navigation-controller saver: a new controller for
 * the context (as NavControllerFactory builds it) with the saved back stack put back.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import androidx.navigation.NavHostController;
import kotlin.jvm.functions.Function1;

public final class d6 implements Function1 {
    public final Context context;
    public final byte kind;

    public d6(Context context, byte kind) {
        this.context = context;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object saved) {
        NavHostController controller = NavControllerFactory.createNavController(context);
        controller.restoreState((Bundle) saved);
        return controller;
    }
}
