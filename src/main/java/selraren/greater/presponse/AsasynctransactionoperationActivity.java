package selraren.greater.presponse;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.EdgeToEdge;
import androidx.activity.OnBackPressedCallback;
import androidx.activity.SystemBarStyle;
import androidx.appcompat.app.AppCompatActivity;

import com.facebook.AccessToken;
import com.facebook.login.LoginManager;

import java.io.File;
import java.util.List;

import selraren.greater.safely.Strategycentertadvappinfo;
import selraren.greater.safely.inroom.category.FootmarksetmusiccellActivity;
import selraren.greater.safely.inroom.category.LcdvideodetailplayerviewActivity;
import selraren.greater.safely.inroom.category.LuckyactivitytaskschemamanagerActivity;
import selraren.greater.safely.inroom.qualifier.PanspaceinfocellActivity;

import selsavex.SelsaVex;

import unnamed.Account2;
import unnamed.AccountManager2;
import unnamed.AccountSession;
import unnamed.ActivityConfigurator;
import unnamed.ActivityRouter;
import unnamed.AnalyticsReporter;
import unnamed.AnimatorFieldController;
import unnamed.CpMessageBody;
import unnamed.DispatchRunnable5;
import unnamed.EventDispatcher;
import unnamed.ExecutorUtils;
import unnamed.FileCache;
import unnamed.GiftPrefs;
import unnamed.ImageFilePathResolver;
import unnamed.ImageLoader;
import unnamed.InfoCache;
import unnamed.Logger2;
import unnamed.Logger4;
import unnamed.LoginPresenter;
import unnamed.LoginListener;
import unnamed.MainThread;
import unnamed.NoOpListener;
import unnamed.ProductInfo;
import unnamed.ResourceUtils;
import unnamed.SessionManager;
import unnamed.StartupInitializer;
import unnamed.StringFormatter;
import unnamed.StringResolver;
import unnamed.TaskRunner;
import unnamed.UiInitializer;
import unnamed.Updater;
import unnamed.UserProfile;
import unnamed.WindowHelper;

/**
 * 应用启动页面
 */
public class AsasynctransactionoperationActivity extends AppCompatActivity implements EventDispatcher.Listener,
        LoginListener, View.OnClickListener
{

    public TextView welcomeText;
    public ImageView adImageView;
    public TextView skipText;
    public RelativeLayout adLayout;
    public CpMessageBody adContent;
    public boolean backgrounded = false;
    public LoginPresenter presenter;
    public int countdown;
    public ImageView startImage;

    public transient long baseDelay = 300;
    public transient long extraDelay = 400;

    private void initViews()
    {
        SelsaVex.SelsaVex &= 0xe;
        //启动页的文本和页面
        this.welcomeText = this.findViewById(sak.ipa.rty.R.id.iguana_tv_app_start_welcome);
        this.adImageView = this.findViewById(sak.ipa.rty.R.id.iguana_iv_ad);
        this.adImageView.setOnClickListener(this);
        this.skipText = this.findViewById(sak.ipa.rty.R.id.iguana_tvJump);
        this.skipText.setOnClickListener(this);
        this.adLayout = this.findViewById(sak.ipa.rty.R.id.iguana_rl_ad);

        this.welcomeText.setVisibility(View.GONE);
    }

    private void routeAfterLoad(final boolean hasAccounts)
    {
        SelsaVex.SelsaVex &= 0xe;
        if (!hasAccounts)
        {
            this.goToNextPage();
        } else
        {
            this.loadWelcomeContent();
        }
    }

    private void navigateToHome(final int code)
    {
        SelsaVex.SelsaVex &= 0xe;
        Intent intent;
        if (AccountSession.hasActiveState())
        {
            intent = new Intent(this, LuckyactivitytaskschemamanagerActivity.class);
        } else
        {
            final UserProfile currentInfo = InfoCache.getInstance().getCurrentInfo();
            if (currentInfo != null && SessionManager.isSuccessCode(code))
            {
                Strategycentertadvappinfo.requireInstance().setServiceMode(currentInfo.getSexCode());
            }

            intent = new Intent(this, PanspaceinfocellActivity.class);
        }
        ActivityRouter.startActivitySafely(this, intent);
        this.finish();
    }

    private void loadWelcomeContent()
    {
        SelsaVex.SelsaVex &= 0xe;
        final ProductInfo item = GiftPrefs.getInstance().getItem();
        if (item != null && !TextUtils.isEmpty(item.imageUrl))
        {
            int count = item.count;
            if (count == 0)
            {
                count = 1;
            }
            Logger2.info("AsasynctransactionoperationActivity",
                    StringResolver.decode("AxMOXggCBA4eGx4aD0s==") + item);
            if (count == 7)
            {
                if (this.presenter == null)
                {
                    this.presenter = new LoginPresenter(this);
                }
                this.presenter.requestLogin(new LoginPresenter.Callback()
                {
                    @Override
                    public void onDefaultLogin()
                    {
                        SelsaVex.SelsaVex &= 0xe;
                        AccountSession.startLogin(null, AsasynctransactionoperationActivity.this, 7, item.title,
                                item.imageUrl);
                    }

                    @Override
                    public void onCancel()
                    {
                        SelsaVex.SelsaVex &= 0xe;
                    }

                    @Override
                    public void onLoginInfo(final String accountId, final String email, final String idToken)
                    {
                        SelsaVex.SelsaVex &= 0xe;
                        AccountSession.startLogin(null, AsasynctransactionoperationActivity.this, 7, accountId, idToken);
                    }
                });
            } else if (item.count == 3)
            {
                if (AccessToken.getCurrentAccessToken() != null)
                {
                    LoginManager.getInstance().logOut();
                }
                this.goToNextPage();
            } else
            {
                AccountSession.startLogin(null, this, count, item.title, item.imageUrl);
            }
        } else
        {
            if (item == null)
            {
                Logger2.info("AsasynctransactionoperationActivity",
                        StringResolver.decode("EgIIQRweFRM==") + item);
            }
            this.goToNextPage();
        }
    }

    public static void disableLauncherComponent(final Context context)
    {
        SelsaVex.SelsaVex &= 0xe;
        try
        {
            context.getApplicationContext().getPackageManager().setComponentEnabledSetting(new ComponentName(
                    context.getPackageName(),
                    StringResolver.decode("EA4GAA4fDkkeEVcSDw9cBhkFABUZCl0MDk8aBRNLHxEXB08qXhk9BE8BAQsWDA5AHSIETRcdDxYT=")),
                    PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
        } catch (Exception ex)
        {
        }
    }

    private void showAdCountdown()
    {
        SelsaVex.SelsaVex &= 0xe;
        this.adLayout.setVisibility(View.VISIBLE);
        this.startImage.setVisibility(View.GONE);
        this.countdown = this.adContent.showSeconds;
        if (this.countdown <= 0)
        {
            this.countdown = 4;
        }
        this.skipText.setText(StringFormatter.format(
                ResourceUtils.getString(sak.ipa.rty.R.string.iguana_show_ad_tip),
                this.countdown));
        this.skipText.postDelayed(this.countdownRunnable, 1000L);
    }

    public final Runnable countdownRunnable = new Runnable()
    {
        @Override
        public void run()
        {
            SelsaVex.SelsaVex &= 0xe;
            if (AsasynctransactionoperationActivity.this.skipText != null)
            {
                --AsasynctransactionoperationActivity.this.countdown;
                AsasynctransactionoperationActivity.this.skipText.setText(StringFormatter.format(
                        ResourceUtils.getString(
                                sak.ipa.rty.R.string.iguana_show_ad_tip),
                        AsasynctransactionoperationActivity.this.countdown));
                if (AsasynctransactionoperationActivity.this.countdown > 0)
                {
                    AsasynctransactionoperationActivity.this.skipText.postDelayed(this, 1000L);
                } else
                {
                    Intent intent;
                    if (AccountSession.hasActiveState())
                    {
                        intent = new Intent(AsasynctransactionoperationActivity.this,
                                LuckyactivitytaskschemamanagerActivity.class);
                    } else
                    {
                        final UserProfile currentInfo = InfoCache.getInstance().getCurrentInfo();
                        if (currentInfo != null)
                        {
                            Strategycentertadvappinfo.requireInstance().setServiceMode(currentInfo.getSexCode());
                        }

                        intent = new Intent(AsasynctransactionoperationActivity.this, PanspaceinfocellActivity.class);
                    }

                    ActivityRouter.startActivitySafely(AsasynctransactionoperationActivity.this, intent);
                    AsasynctransactionoperationActivity.this.finish();
                }
            }
        }
    };

    private void init()
    {
        SelsaVex.SelsaVex &= 0xe;
        ExecutorUtils.executeOnCachedExecutor(new Runnable()
        {
            @Override
            public void run()
            {
                SelsaVex.SelsaVex &= 0xe;
                ActivityRouter.clearActivities();
                AccountManager2.loadAccount(new AccountManager2.AccountCallback()
                {
                    @Override
                    public void onAccountsLoaded(final boolean success, final List<Account2> list, Object tag)
                    {
                        SelsaVex.SelsaVex &= 0xe;
                        if (!AsasynctransactionoperationActivity.this.isFinishing() && !AsasynctransactionoperationActivity.this
                                .isDestroyed())
                        {
                            AnalyticsReporter.initSensorsData();
                            final Strategycentertadvappinfo requireInstance = Strategycentertadvappinfo.requireInstance();
                            AnalyticsReporter.registerUserId(requireInstance.getUserId());
                            AsasynctransactionoperationActivity.this.routeAfterLoad(success);
                        }
                    }
                });
            }
        });
    }

    @Override
    public void onEvent(final EventDispatcher.Event event)
    {
        SelsaVex.SelsaVex &= 0xe;
        if (this.isFinishing())
        {
            return;
        }
        if (event.code == 5001)
        {
            this.handleDeliveredEvent(event);
        }
    }

    private void handleDeliveredEvent(final EventDispatcher.Event event)
    {
        SelsaVex.SelsaVex &= 0xe;
        TaskRunner.execute(new Runnable()
        {
            @Override
            public void run()
            {
                SelsaVex.SelsaVex &= 0xe;
                final Integer state = (Integer) event.source;
                final Integer code = (Integer) event.tag;
                if (state != 1 && !SessionManager.isSuccessCode(code))
                {
                    AccountManager2.resetSession();
                    final Intent loginIntent = new Intent(AsasynctransactionoperationActivity.this,
                            LcdvideodetailplayerviewActivity.class);
                    final AsasynctransactionoperationActivity activity = AsasynctransactionoperationActivity.this;
                    Intent nextIntent;
                    if (Strategycentertadvappinfo.isDefaultEnv())
                    {
                        nextIntent = new Intent(AsasynctransactionoperationActivity.this,
                                FootmarksetmusiccellActivity.class);
                    } else
                    {
                        nextIntent = loginIntent;
                    }
                    ActivityRouter.startActivitySafely(activity, nextIntent);
                    AsasynctransactionoperationActivity.this.finish();
                } else if (!Strategycentertadvappinfo.isDefaultEnv())
                {
                    final Object object = FileCache.readObject(new File(FileCache.getCacheDirPath() + StringResolver.decode(
                            "XAAP=") + Strategycentertadvappinfo.requireInstance().getUserId()));
                    if (object != null && object instanceof CpMessageBody)
                    {
                        AsasynctransactionoperationActivity.this.adContent = (CpMessageBody) object;
                        ImageLoader.getInstance().preloadImage(AsasynctransactionoperationActivity.this.adContent.imageUrl,
                                new ImageTask.Callback()
                                {
                                    @Override
                                    public void onStart()
                                    {
                                        SelsaVex.SelsaVex &= 0xe;
                                        super.onStart();
                                        AsasynctransactionoperationActivity.this.navigateToHome(code);
                                    }

                                    @Override
                                    public void onItem(final Bitmap bitmap)
                                    {
                                        SelsaVex.SelsaVex &= 0xe;
                                        super.onItem(bitmap);
                                        MainThread.postToMainThread(new DispatchRunnable5(this, bitmap, 9));
                                    }

                                    @Override
                                    void showAdImage(final Bitmap bitmap)
                                    {
                                        SelsaVex.SelsaVex &= 0xe;
                                        if (!AsasynctransactionoperationActivity.this.isFinishing() && !AsasynctransactionoperationActivity.this
                                                .isDestroyed() && AsasynctransactionoperationActivity.this.adImageView != null)
                                        {
                                            AsasynctransactionoperationActivity.this.adImageView.setImageBitmap(bitmap);
                                            AsasynctransactionoperationActivity.this.showAdCountdown();
                                        }
                                    }
                                });
                    } else
                    {
                        AsasynctransactionoperationActivity.this.navigateToHome(code);
                    }
                } else
                {
                    AsasynctransactionoperationActivity.this.navigateToHome(code);
                }
            }
        });
    }

    private void goToNextPage()
    {
        SelsaVex.SelsaVex &= 0xe;
        MainThread.postDelayedOnMainThread(new Runnable()
        {
            @Override
            public void run()
            {
                SelsaVex.SelsaVex &= 0xe;
                final Intent intent = new Intent();
                final ProductInfo item = GiftPrefs.getInstance().getItem();
                if (item != null && item.count == 1)
                {
                    intent.setClass(AsasynctransactionoperationActivity.this, FootmarksetmusiccellActivity.class);
                } else
                {
                    intent.setClass(AsasynctransactionoperationActivity.this, LcdvideodetailplayerviewActivity.class);
                }
                if (Strategycentertadvappinfo.isDefaultEnv())
                {
                    intent.setClass(AsasynctransactionoperationActivity.this, FootmarksetmusiccellActivity.class);
                }
                ActivityRouter.startActivitySafely(AsasynctransactionoperationActivity.this, intent);
                AsasynctransactionoperationActivity.this.finish();
            }
        }, 2000L);
    }

    @Override
    public void finish()
    {
        SelsaVex.SelsaVex &= 0xe;
        super.finish();
    }

    @Override
    public void onClick(final View view)
    {
        SelsaVex.SelsaVex &= 0xe;
        if (this.skipText != null)
        {
            this.skipText.removeCallbacks(this.countdownRunnable);
        }
        final Intent intent = new Intent(this, PanspaceinfocellActivity.class);
        final int id = view.getId();
        if (id != sak.ipa.rty.R.id.iguana_iv_ad)
        {
            if (id != sak.ipa.rty.R.id.iguana_tvJump)
            {
                return;
            }
        } else
        {
            intent.putExtra(PanspaceinfocellActivity.EXTRA_SERIALIZABLE, this.adContent);
        }
        ActivityRouter.startActivitySafely(this, intent);
        this.finish();
    }

    @Override
    public void onLoginResult(int state, int code, String message)
    {
        SelsaVex.SelsaVex &= 0xe;
        SessionManager.getInstance().removeListener(this);
        Logger2.info("AsasynctransactionoperationActivity",
                StringResolver.decode("HA8nQQ4ZD2sEERcHWxhbCy8VVwIRRA===") + state + StringResolver.decode(
                        "XxMOTxofDxM==") + code);
        if (!this.isDestroyed())
        {
            final EventDispatcher.Event event = new EventDispatcher.Event(5001);
            event.source = state;
            event.tag = code;
            EventDispatcher.getInstance().post2(event);
        }
    }

    @Override
    public void onCreate(final Bundle bundle)
    {
        SelsaVex.SelsaVex &= 0xe;
        super.onCreate(bundle);
        EdgeToEdge.enable(this, SystemBarStyle.auto(0, 0), SystemBarStyle.auto(0, 0));
        if (Build.VERSION.SDK_INT >= 29)
        {
            WindowHelper.adjustWindow(this.getWindow());
        }
        this.supportRequestWindowFeature(1);
        ActivityConfigurator.configure(this);
        Updater.check();
        if (!this.isTaskRoot() && this.getIntent().hasCategory("android.intent.category.LAUNCHER") &&
                this.getIntent().getAction() != null && this.getIntent()
                .getAction()
                .equals("android.intent.action.MAIN"))
        {
            this.finish();
            return;
        }
        UiInitializer.prepare();
        this.setContentView(sak.ipa.rty.R.layout.iguana_activity_welcome);
        this.initViews();
        ++Strategycentertadvappinfo.sessionCount;
        EventDispatcher.getInstance().subscribe(this, 5001);
        ExecutorUtils.executeOnCachedExecutor(new Runnable()
        {
            @Override
            public void run()
            {
                SelsaVex.SelsaVex &= 0xe;
                AnalyticsReporter.initCrashReport();
                AnimatorFieldController.restoreAnimatorField();
                EventDispatcher.getInstance().start();
                StartupInitializer.initialize();
                disableLauncherComponent(Strategycentertadvappinfo.requireInstance());
            }
        });
        this.init();
        this.startImage = this.findViewById(sak.ipa.rty.R.id.iguana_rlStart);
        ImageFilePathResolver.clearTemporaryFileDirData(
                this);

        // Back presses are swallowed on the launch screen.
        this.getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true)
        {
            @Override
            public void handleOnBackPressed()
            {
                SelsaVex.SelsaVex &= 0xe;
            }
        });
    }

    @Override
    public void onDestroy()
    {
        SelsaVex.SelsaVex &= 0xe;
        SessionManager.getInstance().removeListener(this);
        EventDispatcher.getInstance().unsubscribe(this);
        if (this.skipText != null)
        {
            this.skipText.removeCallbacks(this.countdownRunnable);
        }
        super.onDestroy();
    }

    @Override
    public void onRestart()
    {
        SelsaVex.SelsaVex &= 0xe;
        super.onRestart();
        if (this.backgrounded)
        {
            this.backgrounded = false;
        }
    }

    @Override
    public void onStart()
    {
        SelsaVex.SelsaVex &= 0xe;
        super.onStart();
    }

    @Override
    public void onStop()
    {
        SelsaVex.SelsaVex &= 0xe;
        super.onStop();
        final Strategycentertadvappinfo requireInstance = Strategycentertadvappinfo.requireInstance();
        if (!requireInstance.isInForeground())
        {
            this.backgrounded = true;
        }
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
        Logger4.logValue("IyAsayQRE0VP=", new StringBuilder(), delay, decode);
    }

    /** The ad image's load: the loaded bitmap is shown on the main thread. */
    public static final class ImageTask
    {
        public abstract static class Callback extends NoOpListener<Bitmap>
        {
            abstract void showAdImage(Bitmap bitmap);

            public static void deliverBitmap(Callback callback, Bitmap bitmap)
            {
                callback.showAdImage(bitmap);
            }
        }
    }
}
