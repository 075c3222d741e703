/*
 * The account's data repository (ServiceFactory index 21), over the accounts' settings store. The
 * first commit shows no more of it than this construction; what the account keeps through it lives
 * in [store].
 */
package com.melneno.app.data;

import unnamed.AccountSettingsStore;

public final class AccountDataRepository {
    public final AccountSettingsStore store;

    public AccountDataRepository(AccountSettingsStore store) {
        this.store = store;
    }
}
