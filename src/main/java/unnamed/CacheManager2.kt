package unnamed

/**
 * AnalyticsReporter under the name the request workers use for it: the record a finished request
 * carried (its BillingParcelable tag; null or any other record is dropped) goes to trackEvent.
 */
object CacheManager2 {
    @JvmStatic
    fun trackEvent(record: Any?) {
        AnalyticsReporter.trackEvent(record as? BillingParcelable)
    }
}
