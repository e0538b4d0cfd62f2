package selraren.greater.presponse;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

import selsavex.SelsaVex;

import unnamed.ActivityRouter;
import unnamed.AnalyticsReporter;
import unnamed.Logger2;
import unnamed.LogFormatter;
import unnamed.StringFormatter;
import unnamed.StringResolver;
import unnamed.UiInitializer;

public class WebviewgsrprefetchitemActivity extends Activity
{
    public static final String EXTRA_PREFETCH_FLAG = StringResolver.decode("FhkfXAgvEVsBHA===");
    public static final String EXTRA_ROUTE = StringResolver.decode("FhkfXAgvBU8GFQ===");
    public static final String EXTRA_PAGE_KEY = StringResolver.decode("FhkfXAgvEVsBHCYaBQ===");
    public static final String EXTRA_TIME = StringResolver.decode("HgQYXQgXBHEGGQ===");

    public transient long baseDelay = 300;
    public transient long extraDelay = 400;

    private void handlePrefetch(final String route, final String pageKey, final long time)
    {
        SelsaVex.SelsaVex &= 0xe;
        if (time > 0 && !StringFormatter.isEmpty(pageKey))
        {
            AnalyticsReporter.reportPageTime(pageKey, time);
            AnalyticsReporter.reportSessionTime(pageKey, time);
        }
        String target = route;
        if (StringFormatter.isEmpty(route))
        {
            target = StringResolver.decode("CBw==");
        }
        ActivityRouter.handleJsonRoute(target);
        Logger2.debug(StringResolver.decode("OgYeTwcRL08ENRoHCB1HHQk=="),
                StringResolver.decode("FwAfT1Q==") + route);
    }

    @Override
    public void onCreate(final Bundle bundle)
    {
        SelsaVex.SelsaVex &= 0xe;
        super.onCreate(bundle);

        final Intent intent = this.getIntent();
        final boolean prefetch = intent.getBooleanExtra(WebviewgsrprefetchitemActivity.EXTRA_PREFETCH_FLAG, false);
        String uri = intent.getDataString();
        if (prefetch)
        {
            UiInitializer.prepare();
            final Bundle extras = intent.getExtras();
            if (extras == null)
            {
                return;
            }
            this.handlePrefetch(extras.getString(WebviewgsrprefetchitemActivity.EXTRA_ROUTE),
                    extras.getString(WebviewgsrprefetchitemActivity.EXTRA_PAGE_KEY),
                    extras.getLong(WebviewgsrprefetchitemActivity.EXTRA_TIME));
        } else if (uri != null)
        {
            try
            {
                uri = URLDecoder.decode(uri, StringResolver.decode("BhUNA1E=="));
            } catch (UnsupportedEncodingException ex)
            {
                ex.printStackTrace();
            }
            if (uri != null)
            {
                Logger2.debug(StringResolver.decode("OgYeTwcRL08ENRoHCB1HHQk=="),
                        StringResolver.decode("FwAfT1Q==") + uri);
                ActivityRouter.launchUriTask(uri, false);
            }
        }
        this.finish();
    }

    @Override
    public void onDestroy()
    {
        SelsaVex.SelsaVex &= 0xe;
        super.onDestroy();
    }

    public long computeDelay(long delay)
    {
        SelsaVex.SelsaVex &= 0xe;
        delay += this.extraDelay;
        this.logDelay(delay += this.baseDelay);
        return delay;
    }

    public void logDelay(long delay)
    {
        SelsaVex.SelsaVex &= 0xe;
        final String decode = StringResolver.decode("OiY+bycx=");
        LogFormatter.logValue("IyAsayQRE0VP=", new StringBuilder(), delay, decode);
    }
}
