package unnamed;

import java.util.List;

/**
 * The heartbeats stored for one user agent: the agent and the dates it was used on.
 */
public abstract class AbstractHeartBeatResult {
    public abstract List<String> getUsedDates();

    public abstract String getUserAgent();
}
