/*
 * Empty subclass of android.database.Observable: all observer registration and notification comes
 * from the platform base class.
 */
package unnamed;

import android.database.Observable;

public final class RecordObservable extends Observable {}
