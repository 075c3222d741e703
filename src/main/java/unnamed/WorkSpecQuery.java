/*
 * Runs one database statement chosen by kind against a DbConnection, binding argument as its only
 * parameter. Kinds 0, 4, 7 and the default read rows into a new list; 1, 2 and 5 update a work
 * spec and return the changed-row count; 3 and 6 update or delete and return EmptyResult. Each
 * statement is closed in a finally block, and failures are rethrown unchanged.
 */
package unnamed;

import java.util.ArrayList;

public final class WorkSpecQuery implements UnaryFunction {
    public final byte kind;
    public final String argument;

    /**
     * argument is a work name for kinds 0 and 7 and a work spec id for the rest.
     */
    public WorkSpecQuery(String argument, byte b) {
        this.kind = b;
        this.argument = argument;
    }

    @Override // unnamed.UnaryFunction
    public final Object invoke(Object obj) {
        try {
            byte b = this.kind;
            String str = this.argument;
            DbConnection connection = (DbConnection) obj;
            switch (b) {
                case 0: {
                    // Ids of specs linked to that name whose state is not 2, 3 or 5; an empty list
                    // when nothing matches.
                    DbStatement statement = connection.prepare("SELECT id FROM workspec WHERE state NOT IN (2, 3, 5) AND id IN (SELECT work_spec_id FROM workname WHERE name=?)");
                    try {
                        statement.bindText(1, str);
                        ArrayList arrayList = new ArrayList();
                        while (statement.step()) {
                            arrayList.add(statement.getText(0));
                        }
                        return arrayList;
                    } finally {
                        // Closing in finally releases the statement even when binding or stepping
                        // throws.
                        statement.close();
                    }
                }
                case 1: {
                    // SET expressions read the row's old values, so stop_reason is 1 only if state
                    // was 1 before it became 5, otherwise -256.
                    DbStatement statement = connection.prepare("UPDATE workspec SET stop_reason = CASE WHEN state=1 THEN 1 ELSE -256 END, state=5 WHERE id=?");
                    try {
                        statement.bindText(1, str);
                        statement.step();
                        // Read straight after step on the same connection so the count reflects
                        // this UPDATE; 0 means no row had that id.
                        return Integer.valueOf(WorkDatabaseUtils.changedRowCount(connection));
                    } finally {
                        statement.close();
                    }
                }
                case 2: {
                    DbStatement statement = connection.prepare("UPDATE workspec SET run_attempt_count=0 WHERE id=?");
                    try {
                        statement.bindText(1, str);
                        statement.step();
                        return Integer.valueOf(WorkDatabaseUtils.changedRowCount(connection));
                    } finally {
                        statement.close();
                    }
                }
                case 3: {
                    // Unlike kinds 1, 2 and 5, no row count is returned.
                    DbStatement statement = connection.prepare("UPDATE workspec SET period_count=period_count+1 WHERE id=?");
                    try {
                        statement.bindText(1, str);
                        statement.step();
                        return EmptyResult.INSTANCE;
                    } finally {
                        statement.close();
                    }
                }
                case 4: {
                    // One decoded WorkData per prerequisite output blob; without ORDER BY the
                    // order is whatever the database yields.
                    DbStatement statement = connection.prepare("SELECT output FROM workspec WHERE id IN\n             (SELECT prerequisite_id FROM dependency WHERE work_spec_id=?)");
                    try {
                        statement.bindText(1, str);
                        ArrayList arrayList2 = new ArrayList();
                        while (statement.step()) {
                            byte[] blob = statement.getBlob(0);
                            WorkData unusedDefault = WorkData.DEFAULT;
                            arrayList2.add(WorkDataCodec.fromBytes(blob));
                        }
                        return arrayList2;
                    } finally {
                        statement.close();
                    }
                }
                case 5: {
                    // Kinds 2 and 5 differ only in setting run_attempt_count to 0 versus adding 1;
                    // both report changed rows.
                    DbStatement statement = connection.prepare("UPDATE workspec SET run_attempt_count=run_attempt_count+1 WHERE id=?");
                    try {
                        statement.bindText(1, str);
                        statement.step();
                        return Integer.valueOf(WorkDatabaseUtils.changedRowCount(connection));
                    } finally {
                        statement.close();
                    }
                }
                case 6: {
                    DbStatement statement = connection.prepare("DELETE FROM workspec WHERE id=?");
                    try {
                        statement.bindText(1, str);
                        statement.step();
                        return EmptyResult.INSTANCE;
                    } finally {
                        statement.close();
                    }
                }
                case 7: {
                    // Each row's integer state is converted to a WorkInfoState through
                    // WorkStateMapper.intToState and paired with its id.
                    DbStatement statement = connection.prepare("SELECT id, state FROM workspec WHERE id IN (SELECT work_spec_id FROM workname WHERE name=?)");
                    try {
                        statement.bindText(1, str);
                        ArrayList arrayList3 = new ArrayList();
                        while (statement.step()) {
                            String id = statement.getText(0);
                            WorkInfoState state = WorkStateMapper.intToState((int) statement.getLong(1));
                            IdStatePair idStatePair = new IdStatePair();
                            idStatePair.id = id;
                            idStatePair.state = state;
                            arrayList3.add(idStatePair);
                        }
                        return arrayList3;
                    } finally {
                        statement.close();
                    }
                }
                default: {
                    // DISTINCT means a tag stored twice for the spec appears once.
                    DbStatement statement = connection.prepare("SELECT DISTINCT tag FROM worktag WHERE work_spec_id=?");
                    try {
                        statement.bindText(1, str);
                        ArrayList arrayList4 = new ArrayList();
                        while (statement.step()) {
                            arrayList4.add(statement.getText(0));
                        }
                        return arrayList4;
                    } finally {
                        statement.close();
                    }
                }
            }
        } catch (Throwable th4) {
            // Any Throwable, checked or not, leaves invoke as is, neither wrapped nor declared.
            throw sneakyThrow(th4);
        }
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased and never checked, so the original throwable is thrown; the
        // RuntimeException return type only lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
