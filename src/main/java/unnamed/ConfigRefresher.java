package unnamed;

import android.os.SystemClock;

import java.util.ArrayList;
import java.util.List;

import selraren.greater.safely.AppEnvironment;

import selsavex.SelsaVex;

public final class ConfigRefresher
    implements Runnable
{

    public static TimedConfig config;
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
        config = null;
        HandlerUtil.cancelRunnable(refreshTask);
    }

    private void fetchConfig()
    {
        SelsaVex.SelsaVex &= 0xe;
        if(AppEnvironment.isDefaultEnv())
        {
            return;
        }
        HttpClient2.request(ApiParams.buildParams(StringResolver.decode("MgIfRwYeTm0aFQsUBCxHDwQjTxVaHhYVLEcPBCNPFScNEhUeXQ===")), new ResponseConverter<ApiResponse<TimedConfig>>() {

            public void handleResponse(int i, ApiResponse<TimedConfig> apiresponse, int j, Object obj)
            {
                SelsaVex.SelsaVex &= 0xe;
                if(apiresponse.isSuccess())
                {
                    TimedConfig fetched = apiresponse.data;
                    ConfigRefresher.config = fetched;
                    if(fetched != null && fetched.getSchedule() != null)
                    {
                        TimedConfig current = ConfigRefresher.config;
                        List<Integer> ids = current.scheduleIds;
                        if(ids == null)
                            current.scheduleIds = new ArrayList<>();
                        else
                            ids.clear();
                        TimedConfig updated = ConfigRefresher.config;
                        updated.scheduleIds.add(Integer.valueOf(updated.getSchedule().getId()));
                        TimedConfig.Schedule schedule = ConfigRefresher.config.getSchedule();
                        long l = SystemClock.elapsedRealtime();
                        schedule.setExpireAt(ConfigRefresher.config.getSchedule().intervalSeconds * 1000L + l);
                        // Schedule the next refresh when the current interval runs out.
                        HandlerUtil.postRunnableDelayed(ConfigRefresher.refreshTask, ConfigRefresher.config.getSchedule().intervalSeconds * 1000L);
                    }
                } else
                {
                    ConfigRefresher.config = null;
                }
                EventDispatcher.getInstance().post2(ConfigRefresher.getEvent(ConfigRefresher.this));
            }

            @Override
            public void onFailure(int i, String s, int j, Object obj)
            {
                SelsaVex.SelsaVex &= 0xe;
                ConfigRefresher.config = null;
                EventDispatcher.getInstance().post2(ConfigRefresher.getEvent(ConfigRefresher.this));
            }

            @Override
            public void onResponse(int i, ApiResponse<TimedConfig> obj, int j, Object obj1)
            {
                SelsaVex.SelsaVex &= 0xe;
                handleResponse(i, (ApiResponse)obj, j, obj1);
            }
        });
    }

    public static void refreshIfExpired(boolean isRefresh)
    {
        SelsaVex.SelsaVex &= 0xe;
        TimedConfig current = config;
        if(!isRefresh && current != null && (current.getSchedule() == null || current.getSchedule() != null && current.getSchedule().getRemainingTime() > 0L))
        {
            return;
        }
        HandlerUtil.postRunnable(new ConfigRefresher());
    }

    public long addDelay(long l)
    {
        SelsaVex.SelsaVex &= 0xe;
        long l1 = longDelay + shortDelay + l;
        logDelay(l1);
        return l1;
    }

    @Override
    public void run()
    {
        SelsaVex.SelsaVex &= 0xe;
        fetchConfig();
    }

    public void logDelay(long l)
    {
        SelsaVex.SelsaVex &= 0xe;
        String s = StringResolver.decode("OiY+bycx=");
        Logger4.log("IyAsayQRE0VP=", new StringBuilder(), l, s);
    }

}
