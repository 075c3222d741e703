/*
 * Transform step for account-scoped preference flows, with mode selecting the behaviour. Mode 0
 * takes an account id and re-emits that account's preferences, or the store's own scope when the
 * id is null. Mode 1 takes a Boolean. When it is true, the step follows activeAccountId through
 * transformLatest, so each new id cancels the previous account's stream. When it is false, nothing
 * is emitted.
 */
package unnamed

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.transformLatest

internal class SwitchAccountLambda(
  private val repository: AccountSettingsStore,
  private val mode: Byte
) : suspend (FlowCollector<Preferences>, Any?) -> Unit {
  @OptIn(ExperimentalCoroutinesApi::class)
  override suspend fun invoke(collector: FlowCollector<Preferences>, value: Any?) {
    when (mode.toInt()) {
      0 -> {
        val arg = value as String?
        val account = when {
          arg == null -> repository.scope
          else -> repository.getOrCreateAccount(arg).scope
        }
        collector.emitAll(account.data)
      }
      else -> {
        val flow = if (value as Boolean) {
          repository.activeAccountId.transformLatest<String?, Preferences>(SwitchAccountLambda(repository, 0))
        } else {
          emptyFlow()
        }
        collector.emitAll(flow)
      }
    }
  }
}
