package unnamed

/** The payload ResponsePayloadTypeToken names for Gson; its callers read no member of it yet. */
class ResponsePayload
