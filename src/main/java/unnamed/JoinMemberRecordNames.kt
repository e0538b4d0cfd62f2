package unnamed

/** BillingParcelable, the record a request is tagged with, under the name the join-member requests use. */
typealias JoinMemberRecord = BillingParcelable
