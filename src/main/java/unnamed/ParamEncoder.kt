package unnamed

/** JsonBodies, under the name the room requests use for it (encode, sign, toBody, handle, ...). */
typealias ParamEncoder = JsonBodies
