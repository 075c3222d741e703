/*
 * Immutable holder that bundles a caller-supplied Android Context with a PackageManager as public
 * final fields.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;

public final class AppContextHolder {
	public final Context context;
	public final PackageManager packageManager;

	public AppContextHolder(Context context, PackageManager packageManager) {
		this.context = context;
		this.packageManager = packageManager;
	}
}
