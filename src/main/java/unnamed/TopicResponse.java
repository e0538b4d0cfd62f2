package unnamed;

/** The reply to a topic detail request: the topic itself. */
public class TopicResponse {
    public ReportPayload topic;
}
