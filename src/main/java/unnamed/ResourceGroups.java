/*
 * R8's outline of a string resource read inside its own replace group (FeedContent's empty text
 * without Tor): the group under key is opened on group, the string read with composer, and the
 * group closed again (end is the false R8 passed to the group's end call).
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.res.StringResources_androidKt;

public final class ResourceGroups {
    private ResourceGroups() {
    }

    public static String stringInGroup(Composer group, int key, int res, Composer composer, boolean end) {
        group.startReplaceGroup(key);
        String text = StringResources_androidKt.stringResource(res, composer, 0);
        group.endReplaceGroup();
        return text;
    }
}
