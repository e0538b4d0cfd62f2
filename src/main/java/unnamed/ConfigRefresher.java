/*
 * Keeps one process-wide timed configuration in the static config field, fetching it over HTTP and
 * refetching it when its schedule runs out. refreshIfExpired decides whether a fetch is needed
 * and, if so, posts a new instance as a Runnable; its run calls fetchConfig. The response callback
 * stores the result, or clears it on failure, then posts that instance's event. When the fetched
 * config has a schedule, its expiry is set to now plus intervalSeconds, and refreshTask is posted
 * with the same delay so it re-enters refreshIfExpired(false). reset clears config and cancels
 * that pending task.
 */
package unnamed;

import android.os.SystemClock;

import java.util.ArrayList;
import java.util.List;

import selraren.greater.safely.AppEnvironment;

import selsavex.SelsaVex;

public final class ConfigRefresher
    implements Runnable
{

    /**
     * Shared by all instances and callbacks; null means there is no usable config, because nothing
     * was fetched yet, the fetch failed, the response was unsuccessful, or reset ran.
     */
    public static TimedConfig config;
    /**
     * Passes false, so this timer fetches again only if config is null or its schedule has no
     * remaining time left.
     */
    public static final Runnable refreshTask = new Runnable() {

        @Override
        public void run()
        {
            SelsaVex.SelsaVex &= 0xe;
            ConfigRefresher.refreshIfExpired(false);
        }
    };
    public transient long shortDelay;
    public transient long longDelay;
    /**
     * Each instance gets its own event with id -639. It is posted after every fetch outcome,
     * success or failure, so listeners should read config again when it arrives.
     */
    public final EventDispatcher.Event event;

    public static EventDispatcher.Event getEvent(ConfigRefresher refresher)
    {
        SelsaVex.SelsaVex &= 0xe;
        return refresher.event;
    }

    public ConfigRefresher()
    {
        shortDelay = 300L;
        longDelay = 400L;
        event = new EventDispatcher.Event(-639);
    }

    public static void reset()
    {
        SelsaVex.SelsaVex &= 0xe;
        // Cancelling the task as well as clearing config stops a pending timer from starting a new
        // fetch after the reset.
        config = null;
        HandlerUtil.cancelRunnable(refreshTask);
    }

    private void fetchConfig()
    {
        SelsaVex.SelsaVex &= 0xe;
        // In the default environment the method returns early, so no request is sent, config is
        // left as it is, and no event is posted.
        if(AppEnvironment.isDefaultEnv())
        {
            return;
        }
        HttpClient2.request(ApiParams.buildParams(StringResolver.decode("MgIfRwYeTm0aFQsUBCxHDwQjTxVaHhYVLEcPBCNPFScNEhUeXQ===")), new ResponseConverter<ApiResponse<TimedConfig>>() {

            public void handleResponse(int code, ApiResponse<TimedConfig> response, int requestId, Object tag)
            {
                SelsaVex.SelsaVex &= 0xe;
                if(response.isSuccess())
                {
                    TimedConfig fetched = response.data;
                    // The result is stored before the schedule check, so a successful response
                    // whose data is null still sets config to null.
                    ConfigRefresher.config = fetched;
                    if(fetched != null && fetched.getSchedule() != null)
                    {
                        TimedConfig current = ConfigRefresher.config;
                        // The id list is created or emptied, so afterwards it holds exactly the
                        // current schedule's id.
                        List<Integer> ids = current.scheduleIds;
                        if(ids == null)
                            current.scheduleIds = new ArrayList<>();
                        else
                            ids.clear();
                        TimedConfig updated = ConfigRefresher.config;
                        updated.scheduleIds.add(Integer.valueOf(updated.getSchedule().getId()));
                        TimedConfig.Schedule schedule = ConfigRefresher.config.getSchedule();
                        long now = SystemClock.elapsedRealtime();
                        // Expiry uses the elapsedRealtime clock, which wall-clock changes do not
                        // move. For example, intervalSeconds 60 with now 5000 gives expireAt
                        // 65000.
                        schedule.setExpireAt(ConfigRefresher.config.getSchedule().intervalSeconds * 1000L + now);
                        // Schedule the next refresh when the current interval runs out.
                        HandlerUtil.postRunnableDelayed(ConfigRefresher.refreshTask, ConfigRefresher.config.getSchedule().intervalSeconds * 1000L);
                    }
                } else
                {
                    // An unsuccessful response drops any old config instead of keeping stale
                    // values.
                    ConfigRefresher.config = null;
                }
                // Reached on both branches, so listeners are notified whether or not the response
                // succeeded.
                EventDispatcher.getInstance().post2(ConfigRefresher.getEvent(ConfigRefresher.this));
            }

            @Override
            public void onFailure(int code, String message, int requestId, Object tag)
            {
                SelsaVex.SelsaVex &= 0xe;
                ConfigRefresher.config = null;
                EventDispatcher.getInstance().post2(ConfigRefresher.getEvent(ConfigRefresher.this));
            }

            @Override
            public void onResponse(int code, ApiResponse<TimedConfig> result, int requestId, Object tag)
            {
                SelsaVex.SelsaVex &= 0xe;
                handleResponse(code, result, requestId, tag);
            }
        });
    }

    public static void refreshIfExpired(boolean isRefresh)
    {
        SelsaVex.SelsaVex &= 0xe;
        TimedConfig current = config;
        // Skips the fetch when it is not forced, a config exists, and it either has no schedule or
        // its remaining time is above zero. A config without a schedule is therefore only
        // refetched when isRefresh is true.
        if(!isRefresh && current != null && (current.getSchedule() == null || current.getSchedule() != null && current.getSchedule().getRemainingTime() > 0L))
        {
            return;
        }
        // A fresh instance per fetch means each request carries its own event object into the
        // callback.
        HandlerUtil.postRunnable(new ConfigRefresher());
    }

    public long addDelay(long extra)
    {
        SelsaVex.SelsaVex &= 0xe;
        // With the constructor defaults, extra 100 gives 400 + 300 + 100 = 800.
        long total = longDelay + shortDelay + extra;
        logDelay(total);
        return total;
    }

    @Override
    public void run()
    {
        SelsaVex.SelsaVex &= 0xe;
        fetchConfig();
    }

    public void logDelay(long delay)
    {
        SelsaVex.SelsaVex &= 0xe;
        String tag = StringResolver.decode("OiY+bycx=");
        // Passes the total to Logger4 with the resolved tag; the value returned by addDelay is not
        // affected.
        Logger4.log("IyAsayQRE0VP=", new StringBuilder(), delay, tag);
    }

}
