/*
 * Kind 5: the initializer ProfileScreen saves its navigation controller with (rememberNavController
 * inlined): a new NavHostController for the context, with the navigators a Compose NavHost needs
 * (its graph navigator, the composable-destination navigator and the dialog navigator).
 */
package unnamed;

import android.content.Context;
import androidx.navigation.NavHostController;
import androidx.navigation.NavigatorProvider;
import androidx.navigation.compose.ComposeNavGraphNavigator;
import androidx.navigation.compose.ComposeNavigator;
import androidx.navigation.compose.DialogNavigator;
import kotlin.jvm.functions.Function0;

public final class NavControllerFactory implements Function0 {
    public final Context context;
    public final byte kind;

    public NavControllerFactory(Context context, byte kind) {
        this.context = context;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        return createNavController(context);
    }

    /** What navigation-compose's own createNavController builds. */
    public static NavHostController createNavController(Context context) {
        NavHostController controller = new NavHostController(context);
        NavigatorProvider provider = controller.getNavigatorProvider();
        provider.addNavigator(new ComposeNavGraphNavigator(provider));
        provider.addNavigator(new ComposeNavigator());
        provider.addNavigator(new DialogNavigator());
        return controller;
    }
}
