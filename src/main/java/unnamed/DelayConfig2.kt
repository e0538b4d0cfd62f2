package unnamed

/** The status part of a server answer (its code and message): ErrorBody, under another name. */
typealias DelayConfig2 = ErrorBody

/** The same status part under the name the ring requests read it by. */
typealias ResponseResultBean = ErrorBody
