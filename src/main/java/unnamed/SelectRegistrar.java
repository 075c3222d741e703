/*
 * Adapts a three-argument call so that a select clause can wait on a job. If the job's state is
 * not a tk2, the select gets the unit value at once. Otherwise a handler built from the job and
 * the select is attached to the job.
 */
package unnamed;

public final class SelectRegistrar extends a82 implements q72 {
    public static final SelectRegistrar REGISTER_SELECT = new SelectRegistrar(3, gr2.class, "registerSelectForOnJoin", "registerSelectForOnJoin(Lkotlinx/coroutines/selects/SelectInstance;Ljava/lang/Object;)V", 0);

    public SelectRegistrar(int i, Class cls, String str, String str2, int i2) {
        super(i, cls, str, str2, i2);
    }

    @Override
    public final Object b(Object obj, Object obj2, Object obj3) {
        Object state;
        gr2 job = (gr2) obj;
        vz5 select = (vz5) obj2;
        int i = gr2.q;
        // Re-reads the state while i0 returns a negative value, so a concurrent change is seen
        // before a handler is attached.
        do {
            state = job.P();
            if (!(state instanceof tk2)) {
                select.s = ec7.a;
                return ec7.a;
            }
        } while (job.i0(state) < 0);
        select.q = t02.A(job, true, new dr2(job, select));
        return ec7.a;
    }
}
