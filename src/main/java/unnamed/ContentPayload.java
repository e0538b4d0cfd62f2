package unnamed;

/**
 * The share data handed to the in-app share (ShareToFriendsActivity): subject, text, kind,
 * title, link and extra text. It is a ShareContent, since that screen reads its serializable
 * extra as one.
 */
public class ContentPayload extends ShareContent {
    public String subject;
    public String content;
    public String type;
    public String title;
    public String url;
    public String extra;
}
