/*
 * Process-wide lazy singleton: getInstance uses double-checked locking on the class, and the
 * volatile field lets threads that skip the lock see a fully built instance.
 */
package unnamed;

public final class WorkManagerHolder extends AsyncHelper{
    public static volatile WorkManagerHolder instance;
    public static final SettingsConfig defaultConfig = new SettingsConfig((byte) 0);
    public final InstanceStore store = new InstanceStore();

    public static WorkManagerHolder getInstance() {
        if (instance != null) {
            return instance;
        } else {
            synchronized (WorkManagerHolder.class) {
                if (instance == null) {
                    instance = new WorkManagerHolder();
                }
            }
            return instance;
        }
    }
}
