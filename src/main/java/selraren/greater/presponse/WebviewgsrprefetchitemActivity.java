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

    private void handlePrefetch(final String s, final String s2, final long n)
    {
        SelsaVex.SelsaVex &= 0xe;
        if (n > 0 && !StringFormatter.isEmpty(s2))
        {
            AnalyticsReporter.reportPageTime(s2, n);
            AnalyticsReporter.reportSessionTime(s2, n);
        }
        String s3 = s;
        if (StringFormatter.isEmpty(s))
        {
            s3 = StringResolver.decode("CBw==");
        }
        ActivityRouter.handleJsonRoute(s3);
        Logger2.debug(StringResolver.decode("OgYeTwcRL08ENRoHCB1HHQk=="),
                StringResolver.decode("FwAfT1Q==") + s);
    }

    @Override
    public void onCreate(final Bundle bundle)
    {
        SelsaVex.SelsaVex &= 0xe;
        super.onCreate(bundle);

        final Intent intent = this.getIntent();
        final boolean booleanExtra = intent.getBooleanExtra(WebviewgsrprefetchitemActivity.EXTRA_PREFETCH_FLAG, false);
        String s = intent.getDataString();
        if (booleanExtra)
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
        } else if (s != null)
        {
            try
            {
                s = URLDecoder.decode(s, StringResolver.decode("BhUNA1E=="));
            } catch (UnsupportedEncodingException ex)
            {
                ex.printStackTrace();
            }
            if (s != null)
            {
                Logger2.debug(StringResolver.decode("OgYeTwcRL08ENRoHCB1HHQk=="),
                        StringResolver.decode("FwAfT1Q==") + s);
                ActivityRouter.launchUriTask(s, false);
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

    public long computeDelay(long n)
    {
        SelsaVex.SelsaVex &= 0xe;
        n += this.extraDelay;
        this.logDelay(n += this.baseDelay);
        return n;
    }

    public void logDelay(long delay)
    {
        SelsaVex.SelsaVex &= 0xe;
        final String decode = StringResolver.decode("OiY+bycx=");
        LogFormatter.logValue("IyAsayQRE0VP=", new StringBuilder(), delay, decode);
    }
}
