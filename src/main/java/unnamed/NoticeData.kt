package unnamed

/** The notice check's answer; its callers read no field of it. */
class NoticeData
