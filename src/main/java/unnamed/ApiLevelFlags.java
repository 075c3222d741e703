/*
 * Builds one static ok2 of Integer values when the class loads, choosing the set by the running
 * SDK level.
 */
package unnamed;

import android.os.Build;

public abstract class ApiLevelFlags {
    public static final ok2 flagSet;
    static {
        Integer mask6396 = 6396;
        Integer mask252 = 252;
        Integer mask12 = 12;
        Integer mask4 = 4;
        ok2 flags;
        // Below SDK 32 only four values are passed, together with the leading 4.
        if (Build.VERSION.SDK_INT < 32) {
            flags = ok2.j(4, mask12, mask252, mask6396, mask4);
        } else {
            Integer mask3145980 = 3145980;
            Integer mask82172 = 82172;
            Integer[] extraMasks = {737532, 9126140, 33904892, 202070268, 744444, 67108860, 743676, 3152124, 88316, 81980,
                    205215996, 3890172};
            int i = ok2.q;
            Object[] elements = new Object[18];
            elements[0] = mask12;
            elements[1] = mask252;
            elements[2] = mask6396;
            elements[3] = mask4;
            elements[4] = mask3145980;
            elements[5] = mask82172;
            // Copies all twelve extra values into slots 6 through 17, which fills the 18-slot
            // array exactly. Adding a value means changing the array length, the copy count and
            // the 18 passed to j together.
            System.arraycopy(extraMasks, 0, elements, 6, 12);
            flags = ok2.j(18, elements);
        }
        flagSet = flags;
    }
}
