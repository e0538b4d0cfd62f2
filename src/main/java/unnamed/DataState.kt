package unnamed

/** A status code with its text; SafeStringCallback hands the text on unless the status is 1. */
class DataState(val status: Int, val text: String?)
