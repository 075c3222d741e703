/*
 * A snapshot transform for SessionPrefs.update. Kind 5 (AccountMigrator) keeps the accounts as
 * read: writing them back stores a pre-accounts login under "accounts" and drops the three legacy
 * "session.*" keys.
 */
package unnamed

class AccountStoreLambda(private val kind: Int) : (SessionSnapshot) -> SessionSnapshot {
    override fun invoke(snapshot: SessionSnapshot): SessionSnapshot = snapshot
}
