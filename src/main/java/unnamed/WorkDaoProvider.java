/*
 * Supplies one accessor object over a single shared WorkDatabase_Impl, with the kind byte choosing
 * the accessor class; each call to getValue2 builds a new instance rather than returning an
 * earlier one.
 */
package unnamed;

import androidx.work.impl.WorkDatabase_Impl;

public final class WorkDaoProvider implements ValueProvider2 {
    public final byte kind;
    public final WorkDatabase_Impl database;

    public WorkDaoProvider(WorkDatabase_Impl database, byte b) {
        this.kind = b;
        this.database = database;
    }

    @Override
    public final Object getValue2() {
        byte b = this.kind;
        WorkDatabase_Impl db = this.database;
        switch (b) {
            case 0:
                return new WorkSpecAccessor(db);
            case 1:
                return new DependencyAccessor(db);
            case 2:
                return new WorkTagAccessor(db);
            case 3:
                return new SessionHolder2(db);
            case 4:
                return new StateHolder2(db);
            case 5:
                return new WorkNameAccessor(db);
            default:
                // Kind 6 and any other unlisted value, including negative bytes, get a
                // Dispatcher3.
                return new Dispatcher3(db);
        }
    }
}
