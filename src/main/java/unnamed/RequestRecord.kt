package unnamed

/**
 * The record of one call (its action, times, HTTP and server codes) that SignedApiClient tags
 * each signed request with: BillingParcelable, under the name most callers use.
 */
typealias RequestRecord = BillingParcelable

/** The same record under the name the quitRoomVip requests read from the request's tag. */
typealias SelsaVexComponentDefinitions = BillingParcelable
