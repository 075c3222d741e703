/*
 * Two-argument suspend block that records a per-wrap timestamp in one of four places, picked by
 * the state byte the constructor fixes. invoke calls create to get a fresh copy and then runs
 * invokeSuspend on it. State 0 inserts a dropped_wraps row and state 1 calls
 * Account.recordReadState. State 2 writes a hint time to preferences only when none is stored. Any
 * other state copies two per-wrap notification times into shared preference keys. States 0 and 1
 * keep the receiver from construction; the others take the preferences passed to invoke.
 */
package unnamed;

import android.content.ContentValues;

public final class ReadStateTask extends rk5 implements js1 {
    /**
     * Picks the body: 0, 1 and 2 have their own cases, and any other value takes the last branch.
     */
    public final byte state;
    public Object receiver;
    public final String wrapId;
    public final long timestamp;
    public final Object payload;

    public ReadStateTask(AppDatabase appDatabase, String str, long j, ProposalState proposalState, ni0 continuation) {
        super(2, continuation);
        this.state = (byte) 0;
        this.receiver = appDatabase;
        this.wrapId = str;
        this.timestamp = j;
        this.payload = proposalState;
    }

    @Override
    public final ni0 create(Object obj, ni0 continuation) {
        Object obj2 = this.payload;
        String str = this.wrapId;
        long j = this.timestamp;
        switch (this.state) {
            // States 0 and 1 ignore obj and pass on the receiver they were built with.
            case 0:
                return new ReadStateTask((AppDatabase) this.receiver, str, j, (ProposalState) obj2, continuation);
            case 1:
                return new ReadStateTask((Account) this.receiver, str, (ReadState) obj2, j, continuation);
            case 2:
                ReadStateTask readStateTask = new ReadStateTask((HintRepository) obj2, str, j, continuation, (byte) 2);
                // The five-argument constructor leaves receiver null, so it is set here from
                // create's argument, which invokeSuspend then casts to MutablePrefs.
                readStateTask.receiver = obj;
                return readStateTask;
            default:
                ReadStateTask readStateTask2 = new ReadStateTask((SettingsRepository) obj2, str, j, continuation, (byte) 3);
                readStateTask2.receiver = obj;
                return readStateTask2;
        }
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.state) {
            case 0:
                break;
            case 1:
                break;
            case 2:
                ((ReadStateTask) create((MutablePrefs) obj, (ni0) obj2)).invokeSuspend(h66.a);
                h66 unit = h66.a;
                return unit;
            default:
                ((ReadStateTask) create((MutablePrefs) obj, (ni0) obj2)).invokeSuspend(h66.a);
                h66 unit2 = h66.a;
                return unit2;
        }
        // States 0 and 1 return invokeSuspend's result as it comes: the row id for state 0,
        // recordReadState's result for state 1. States 2 and 3 return h66.a instead.
        return ((ReadStateTask) create((uk0) obj, (ni0) obj2)).invokeSuspend(h66.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Object obj2 = this.payload;
        String str = this.wrapId;
        long j = this.timestamp;
        switch (this.state) {
            case 0:
                c91.M(obj);
                ContentValues contentValues = new ContentValues();
                contentValues.put("wrap_id", str);
                contentValues.put("at", Long.valueOf(j));
                contentValues.put("reason", ((ProposalState) obj2).reason);
                // Conflict algorithm 4 is SQLiteDatabase.CONFLICT_IGNORE, so a row that breaks a
                // constraint is skipped instead of raising.
                return new Long(((AppDatabase) this.receiver).getWritableDatabase().insertWithOnConflict("dropped_wraps", null, contentValues, 4));
            case 1:
                c91.M(obj);
                return Account.recordReadState(str, (ReadState) obj2, j);
            case 2:
                c91.M(obj);
                ((HintRepository) obj2).getClass();
                // Writes only when the hint key has no value yet, so the first time wins: a stored
                // 1000 with j of 5000 keeps 1000.
                if (((MutablePrefs) this.receiver).c(HintRepository.toHint(str)) == null) {
                    ((MutablePrefs) this.receiver).f(HintRepository.toHint(str), new Long(j));
                }
                break;
            default:
                MutablePrefs mutablePrefs = (MutablePrefs) this.receiver;
                c91.M(obj);
                SettingsRepository.companion().getClass();
                ((SettingsRepository) obj2).getClass();
                // A missing per-wrap value falls back to timestamp, so both shared keys are
                // written on every run.
                String strG = "notifications.read_at." + str;
                Long l2 = (Long) mutablePrefs.c(new FirstLoginHint(strG));
                long jLongValue = l2 != null ? l2.longValue() : j;
                Long l3 = new Long(jLongValue);
                mutablePrefs.e(SettingsRepository.readAtKey, l3);
                SettingsRepository.companion().getClass();
                String strG2 = HashUtil.g("notifications.last_tip_notified_at.", str);
                Long l4 = (Long) mutablePrefs.c(new FirstLoginHint(strG2));
                long jLongValue2 = l4 != null ? l4.longValue() : j;
                Long l5 = new Long(jLongValue2);
                mutablePrefs.e(SettingsRepository.lastTipNotifiedAtKey, l5);
                break;
        }
        return h66.a;
    }

    public ReadStateTask(Account account, String str, ReadState readState, long j, ni0 continuation) {
        super(2, continuation);
        this.state = (byte) 1;
        this.receiver = account;
        this.wrapId = str;
        this.payload = readState;
        this.timestamp = j;
    }

    /**
     * create uses this for states 2 and 3: the byte becomes state, and receiver stays null until
     * create sets it.
     */
    public ReadStateTask(Object obj, String str, long j, ni0 continuation, byte b) {
        super(2, continuation);
        this.state = b;
        this.payload = obj;
        this.wrapId = str;
        this.timestamp = j;
    }
}
