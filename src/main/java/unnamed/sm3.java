/*
 * Builder lambdas of the navigation calls in RouteNavigator, chosen by kind: 0 configures the
 * options of a navigation to a raw uri (a single top copy of the destination), 18, 19 and 20
 * declare the settings routes' arguments "section", "page" and "focus" as strings; section and focus
 * are optional (nullable, default null), page is required.
 */
package unnamed;

import androidx.navigation.NavArgumentBuilder;
import androidx.navigation.NavOptionsBuilder;
import androidx.navigation.NavType;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class sm3 implements Function1<Object, Unit> {
    public final byte kind;

    public sm3(byte kind) {
        this.kind = kind;
    }

    @Override
    public Unit invoke(Object builder) {
        switch (kind) {
            case 0:
                ((NavOptionsBuilder) builder).setLaunchSingleTop(true);
                break;
            case 19: {
                NavArgumentBuilder argument = (NavArgumentBuilder) builder;
                argument.setType(NavType.StringType);
                argument.setNullable(false);
                break;
            }
            default: {
                NavArgumentBuilder argument = (NavArgumentBuilder) builder;
                argument.setType(NavType.StringType);
                argument.setNullable(true);
                argument.setDefaultValue(null);
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
