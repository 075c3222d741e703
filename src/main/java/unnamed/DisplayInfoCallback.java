/*
 * Turns each telephony display info change into a single number reported to a DisplayListener.
 */
package unnamed;

import android.telephony.TelephonyCallback;
import android.telephony.TelephonyDisplayInfo;

public final class DisplayInfoCallback extends TelephonyCallback implements TelephonyCallback.DisplayInfoListener {
  public final DisplayListener listener;

  public DisplayInfoCallback(DisplayListener displayListener) {
    this.listener = displayListener;
  }

  public final void onDisplayInfoChanged(TelephonyDisplayInfo telephonyDisplayInfo) {
    int overrideNetworkType = telephonyDisplayInfo.getOverrideNetworkType();
    // Override types 3, 4 and 5 report 10, and every other type reports 5; for example, type 2
    // gives 5.
    int i = (overrideNetworkType == 3 || overrideNetworkType == 4 || overrideNetworkType == 5) ? 1 : 0;
    listener.onNetworkTypeChanged(i != 0 ? 10 : 5);
  }
}
