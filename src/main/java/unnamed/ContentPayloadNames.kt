package unnamed

/** CpMessageBody, under the name the banner requests and lists use for a banner. */
typealias ContentPayload = CpMessageBody
