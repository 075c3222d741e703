/*
 * Outcome of TranslatorServiceClient.bindTranslationService: the bound translator service's
 * handle, or the result translate hands back without calling the service (ServiceUnavailable when
 * the translator app is missing, refuses the binding or gives no usable binder).
 */
package unnamed

sealed interface BindResult

/** The service is bound; [service] is the handle requests go through. */
class Bound(@JvmField val service: TranslationServiceInterface) : BindResult

/** The binding failed; [error] is what translate returns for the request. */
class BindFailed(@JvmField val error: TranslationResult) : BindResult

/** The translator service could not be bound. */
object ServiceUnavailable : TranslationResult
