/*
 * Loading this class runs a static block that builds a RouteDiscoveryPreference from um5.s with
 * active scanning disabled.
 */
package unnamed;

import android.media.RouteDiscoveryPreference;

public final class RoutePreferenceHolder {
    static {
        a12 constant = jk2.p;
        um5 emptyList = um5.s;
        new RouteDiscoveryPreference.Builder(emptyList, false).build();
    }
}
