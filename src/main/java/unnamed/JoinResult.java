package unnamed;

/**
 * The server's answer to a join or submit request: its code (1 or 0 means done, see the callers),
 * a message to show otherwise, and any reward (title, amount).
 */
public class JoinResult {
    public int code;
    public String message;
    public String title;
    public int amount;

    public int getStatusCode() {
        return code;
    }
}
