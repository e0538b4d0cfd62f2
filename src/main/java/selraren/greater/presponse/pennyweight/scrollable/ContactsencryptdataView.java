/*
 * A frame layout that hosts one WebView page and connects it to native features. initView reads
 * the launch Bundle, builds the menu entries, fills placeholders in the start URL and adds two
 * query parameters if they are missing. It then calls initWebSettings, which configures the
 * WebView, installs PageWebViewClient, a chrome client and the JsBridge, and loads the page.
 * Script in the page reaches native code through the bridge, and native code answers by running
 * script through callJs, which moves the call to the main thread when needed. File picks,
 * purchases and share results come back through fileCallback, the PurchaseManager listener and the
 * SharePresenter callback, and are passed to the page as script. Lifecycle events, window attach
 * and visibility changes all go through onHostPause and onHostResume, which the paused flag
 * guards; initView must run first, because it sets activity and creates webView.
 */
package selraren.greater.presponse.pennyweight.scrollable;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.CookieManager;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebStorage;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.annotations.SerializedName;
import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import selraren.greater.safely.Strategycentertadvappinfo;
import selraren.greater.safely.backdrop.benchmark.PhotoSourceDialog;
import selraren.greater.safely.backdrop.benchmark.ImagePicker;
import selraren.greater.safely.inroom.category.Cloudplaybackmodule13timescaleviewActivity;
import selraren.greater.safely.inroom.category.EmojiviewmodelActivity;
import selraren.greater.safely.inroom.category.MallfilterviewmodelActivity;
import selraren.greater.safely.inroom.category.avatar.FullscreenflappyeggaiobasechatvcexActivity;
import selraren.greater.safely.keypath.Adttangle2onsliceableexceptioncallbackinternalView;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import selsavex.SelsaVex;

import unnamed.AccountStore;
import unnamed.ActivityRouter;
import unnamed.ApiParams;
import unnamed.ApiResponse;
import unnamed.AppConfig;
import unnamed.AppInfo;
import unnamed.Base64Util;
import unnamed.DialogHelper;
import unnamed.ExecutorUtils;
import unnamed.FileCache;
import unnamed.GsonUtils;
import unnamed.HandlerUtil;
import unnamed.HttpClient2;
import unnamed.HttpClientProvider;
import unnamed.JsBridge;
import androidx.lifecycle.LifecycleOwner;
import unnamed.DispatchRunnable5;
import unnamed.Logger2;
import unnamed.Logger4;
import unnamed.NetworkUtils;
import unnamed.ProductItem;
import unnamed.PurchaseManager;
import unnamed.ResourceUtils;
import unnamed.ResponseConverter;
import unnamed.RoomController;
import unnamed.SharePopupWindow;
import unnamed.SharePresenter;
import unnamed.StringFormatter;
import unnamed.StringResolver;
import unnamed.UserProfile;
import unnamed.WebViewHelper;

public class ContactsencryptdataView extends RatioFrameLayout implements SharePresenter.ShareCallback, PurchaseManager.PurchaseListener {

    /**
     * Keys for the launch Bundle extras that initView reads. The static block below assigns them
     * from resolved strings when the class loads.
     */
    public static final String UrlKey;
    public static final String ModeKey;
    public static final String TitleKey;
    public static final String TitleArgKey;
    public static final String ShowShareKey;
    public static final String ShareTitleKey;
    public static final String ShareTextKey;
    public static final String ShareLinkKey;
    public static final String ShareDescKey;
    public static final String ShareImageKey;
    public static final String ExitConfirmKey;
    public static final String ShowToolbarKey;
    public static final String MenuItemsKey;
    public static final String WidthKey;
    public static final String HeightKey;

    public static final String ExtraDataKey;
    public static final String ExtraFlagKey;
    public static final String TransparentKey;
    public static final String ExtraOptionKey;
    /** Height of a web page shown in a dialog, as a ratio of its width (float extra). */
    public static final String RatioKey = "iguana_web_ratio";
    /** Marks a web screen opened as a floating page (boolean extra). */
    public static final String FloatingKey = "iguana_web_floating";

    /**
     * Format string, loaded from a string resource, that callJsInternal fills with a script to
     * build what it hands to the WebView.
     */
    public static final String JsCallTemplate;

    /**
     * handleUrlScheme compares the start of each navigated URL with these prefixes to open a
     * native screen instead of loading the URL.
     */
    public static final String PositionPrefix;
    public static final String CloudPrefix;
    public static final String ScriptPrefix;
    public static final String MallPrefix;

    /**
     * Host activity set by initView. It finishes the screen, starts other activities and owns the
     * lifecycle the observer follows. Most methods use it without a null check, so they must not
     * run before initView.
     */
    public EmojiviewmodelActivity activity;

    /**
     * Callbacks from the page to the screen that hosts it. Every call site in this view checks
     * listener for null first, so any method may be left unimplemented only by not setting a
     * listener.
     */
    public interface WebViewListener {
        /**
         * Called from getTopInset with the zoom scale that awaitScale found, which can be 0 or
         * less if the scale never became known.
         */
        int getTopInset(float scale);

        void onPageStart(String url);

        void onPageDone(String url);

        /**
         * Despite the name, it receives the WebView's vertical scroll offset from the scroll
         * listener set in initView, not load progress.
         */
        void onProgressChanged2(int progress);

        /**
         * 如果没处理,返回false,让页面继续向上销毁;如果处理了,返回true
         */
        boolean handleBack();

        /**
         * 如果没处理,返回false,让页面继续向上销毁;如果处理了,返回true
         */
        boolean handleFinish();

        /**
         * Fed by notifyStatusChanged, which the bridge side can call with a close flag and a text.
         */
        void onStatusChanged(boolean isClose, String title);

        void onTitleChanged(String title);

        void setTitleText(String title);
    }

    /**
     * A menu entry shown by the host screen. Only title, type and url pass through a Parcel, so
     * extra, clickListener and the delay fields are lost when parceled, which is why initView
     * gives each parceled item a new listener.
     */
    public static final class MenuItem2 implements Parcelable {
        @SerializedName("BwgfQgw==")
        public String title;

        /**
         * Holds a drawable resource id. The constructor's resId argument lands here, for example
         * the share icon for the share entry.
         */
        @SerializedName("GgIEQDsVEg===")
        public int type;

        @SerializedName("GRQGXj0f=")
        public String url;

        /**
         * For the share entry, initView stores the whole launch Bundle here, and that entry's
         * click listener reads the share fields back out of it.
         */
        @SerializedName("FwAfTw===")
        public Object extra;
        @SerializedName("EgIfRwYe=")
        public MenuItemClickListener clickListener;
        /**
         * Delays that computeDelay adds together. They are transient, so Gson leaves them out.
         */
        public transient long baseDelay = 300L;
        public transient long extraDelay = 400L;

        public MenuItem2(String title, int resId, MenuItemClickListener clickListener) {
            this.title = title;
            this.type = resId;
            this.clickListener = clickListener;
        }

        /**
         * Returns extraDelay + baseDelay + delay and logs it. With the defaults, delay 100 gives
         * 400 + 300 + 100 = 800 ms.
         */
        public long computeDelay(long delay) {
            SelsaVex.SelsaVex &= 0xe;
            long millis = this.extraDelay + this.baseDelay + delay;
            logDelay(millis);
            return millis;
        }

        public MenuItem2() {
        }

        /**
         * Reads title, type and url in the same order writeToParcel writes them. A change to one
         * method needs the same change to the other.
         */
        public MenuItem2(Parcel in) {
            this.title = in.readString();
            this.type = in.readInt();
            this.url = in.readString();
        }

        public void logDelay(long delayMillis) {
            SelsaVex.SelsaVex &= 0xe;
            Logger4.log("IyAsayQRE0VP=", new StringBuilder(), delayMillis, StringResolver.decode("OiY+bycx="));
        }

        @Override
        public int describeContents() {
            SelsaVex.SelsaVex &= 0xe;
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            SelsaVex.SelsaVex &= 0xe;
            dest.writeString(this.title);
            dest.writeInt(this.type);
            dest.writeString(this.url);
        }

        /**
         * Both Parcelable entry points delegate to parseParcel and newArrayOf.
         */
        public static final Creator<MenuItem2> CREATOR = new Creator<MenuItem2>() {
            public MenuItem2 parseParcel(Parcel in) {
                SelsaVex.SelsaVex &= 0xe;
                return new MenuItem2(in);
            }

            public MenuItem2[] newArrayOf(int size) {
                SelsaVex.SelsaVex &= 0xe;
                return new MenuItem2[size];
            }

            @Override
            public MenuItem2 createFromParcel(Parcel parcel) {
                SelsaVex.SelsaVex &= 0xe;
                return parseParcel(parcel);
            }

            @Override
            public MenuItem2[] newArray(int size) {
                SelsaVex.SelsaVex &= 0xe;
                return newArrayOf(size);
            }
        };
    }

    public interface MenuItemClickListener {
        void onClick(MenuItem2 menuItem);
    }

    static {
        StringResolver.decode("KQI4Xz4VA3gbEQ4==");
        // Unlike the other keys, the script template comes from a string resource, so it follows
        // the resource configuration.
        JsCallTemplate = ResourceUtils.getString(sak.ipa.rty.R.string.iguana_conver_data);
        UrlKey = StringResolver.decode("EQAYSzYHBEwEHRwEPh5cBQ===");
        ModeKey = StringResolver.decode("FhkfXAgvDloaEQssFRJeDA===");
        TitleKey = StringResolver.decode("FhkfXAgvDloaEQssFQRFDB4==");
        TitleArgKey = StringResolver.decode("EgIfRwYeA08AKw0aFQdL=");
        ShowShareKey = StringResolver.decode("FhkfXAgvCF0tBxEcFjRdARETSw===");
        ShareTitleKey = StringResolver.decode("FhkfXAgvA08cGhwBPgJK=");
        ShareTextKey = StringResolver.decode("FhkfXAgvEkYTBhwsFBlC=");
        ShareLinkKey = StringResolver.decode("FhkfXAgvEkYTBhwsFQJaBRU==");
        ShareDescKey = StringResolver.decode("FhkfXAgvEkYTBhwsAgRADB4V=");
        ShareImageKey = StringResolver.decode("FhkfXAgvEkYTBhwsCAZPDhU+WwAY=");
        ExitConfirmKey = StringResolver.decode("GhIhWwQAU2gbBgoHMQpJDA===");
        ShowToolbarKey = StringResolver.decode("GhI0XQEfFnEGGwksFQRBBRIAXA===");
        MenuItemsKey = StringResolver.decode("BAQJcRsZBkYGKxQWDx5HBxYOXQ===");
        WidthKey = StringResolver.decode("FhkfXAgvFEcW=");
        HeightKey = StringResolver.decode("FhkfXAgvEkcW=");
        ExtraDataKey = StringResolver.decode("FhkfXAgvBk8fESYaBQ===");
        ExtraFlagKey = StringResolver.decode("GwQCSQEEPlkbEA0bPhlPHRkOQA===");
        TransparentKey = StringResolver.decode("BAQJcQADNVwTGgoDABlLBwQ==");
        ExtraOptionKey = StringResolver.decode("BAQJcQweBXERGBYABA===");
        PositionPrefix = StringResolver.decode("BggPFA===");
        CloudPrefix = StringResolver.decode("EQgFSlNfTg===");
        ScriptPrefix = StringResolver.decode("FA4fQVM==");
        MallPrefix = StringResolver.decode("GAICXQQJEkEcTlZc=");
        String tag = HttpClient2.TAG;
    }

    public WebViewListener listener;
    /**
     * Menu entries in insertion order: the share entry first if ShowShareKey is set, then any
     * entries from the Bundle. getMenuItems returns this same list.
     */
    public final ArrayList menuItems;
    public ScrollWebView webView;
    public SharePopupWindow sharePopup;
    public SharePresenter shareDialog;
    public PurchaseManager permissionHandler;
    public Adttangle2onsliceableexceptioncallbackinternalView loadingView;
    public LinearLayout noNetLayout;
    /**
     * The WebView file chooser callback that is still waiting. Each delivery path clears it
     * afterwards, so the page receives a result at most once per request.
     */
    public ValueCallback<Uri[]> fileCallback;
    /**
     * Set by pickFileWithName when the page asks for a file by name. While it is non-empty,
     * uploadFile sends the picked file to the page as base64 script instead of to fileCallback.
     */
    public String pendingFileName;
    /**
     * The picker callback that getFileCallbackAdapter creates lazily and reuses for every picker
     * this view opens.
     */
    public ImagePicker.PickCallback shareListener;
    /**
     * The WebView's own user agent, saved before initWebSettings replaces it. loadUrlWithUserAgent
     * restores it for hosts outside the special list.
     */
    public String defaultUserAgent;
    /**
     * When true, back navigation returns to currentUrl instead of stepping back through history.
     */
    public boolean exitOnBack;
    /**
     * Guards onHostPause and onHostResume. Lifecycle, attach and visibility can each trigger them,
     * so without it the WebView would be paused or resumed twice and the resume scripts would run
     * twice.
     */
    public boolean paused;
    /**
     * When true, each real resume runs extra scripts, chosen by mode.
     */
    public boolean showJpHint;
    /**
     * Launch mode from the Bundle. Any value above 0 adds extra bridge names and the exit and
     * close steps. The value 7 selects a different resume script.
     */
    public int mode;
    /**
     * Read from the TitleKey extra and sent with the close report in reportPageClose.
     */
    public String accountId;
    /**
     * One-shot flag: the next real resume sends the current uid to the page and clears it.
     */
    public boolean sendPageInfo;
    /**
     * The start URL after placeholder filling and the added query parameters. Back navigation
     * returns to it when exitOnBack is set, and isSameUrl compares other URLs against it.
     */
    public String currentUrl;
    /**
     * Last known zoom scale. onScaleChanged in PageWebViewClient updates it, and awaitScale treats
     * 0 or less as unknown.
     */
    public float scale;
    public boolean transparent;
    /**
     * Number of checks awaitScale has made so far. awaitScale sets it back to 0 before returning.
     */
    public int retryCount;
    public transient long baseDelay = 300L;
    public transient long extraDelay = 400L;

    public ContactsencryptdataView(Context context) {
        this(context, null);
    }

    public ContactsencryptdataView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Only the menu list and flags are set here. The WebView and all other views are created in
     * initView.
     */
    public ContactsencryptdataView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.menuItems = new ArrayList();
        this.transparent = false;
        this.retryCount = 0;
    }

    /**
     * The order matters: the observer is registered, the WebView is added, and only then is the
     * overlay layout inflated, so the findViewById lookups succeed. If the URL is empty, the
     * activity is finished before initWebSettings, so the WebView is created but never configured
     * or loaded.
     */
    public void initView(EmojiviewmodelActivity preActivity, Bundle bundle, WebViewListener listener) {
        SelsaVex.SelsaVex &= 0xe;
        this.activity = preActivity;
        registerLifecycle(this.activity);
        setPadding(0, 0, 0, 0);
        setBackgroundColor(ResourceUtils.getColorRes(Strategycentertadvappinfo.getInstance(), sak.ipa.rty.R.color.iguana_pure_white));
        this.webView = new ScrollWebView(preActivity);
        addView(this.webView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // The layout is inflated into this view after the WebView, so its loading and no-network
        // views draw above the page.
        View.inflate(getContext(), sak.ipa.rty.R.layout.iguana_layout_sq_webwiew, this);
        // If the tip view is missing or setting its text fails, the error is swallowed and setup
        // continues.
        try {
            TextView text = findViewById(sak.ipa.rty.R.id.iguana_tvNetIsInvalidTip);
            text.setText(ResourceUtils.getString(sak.ipa.rty.R.string.iguana_load_fail));
        } catch (Exception e) {
        }
        this.mode = bundle.getInt(ModeKey, 0);
        this.accountId = bundle.getString(TitleKey);
        this.loadingView = findViewById(sak.ipa.rty.R.id.iguana_loadingText);
        this.loadingView.show();
        this.noNetLayout = findViewById(sak.ipa.rty.R.id.iguana_noNetLayout);
        // This only reflects connectivity at setup time. PageWebViewClient shows the overlay again
        // for main-frame errors on transparent pages.
        if (NetworkUtils.isConnected()) {
            this.noNetLayout.setVisibility(GONE);
        } else {
            this.noNetLayout.setVisibility(VISIBLE);
        }
        this.webView.setScrollListener(new ScrollWebView.ScrollListener() {
            @Override
            public void onScrollChanged(int scrollY) {
                SelsaVex.SelsaVex &= 0xe;
                WebViewListener current = ContactsencryptdataView.this.listener;
                if (current != null) {
                    current.onProgressChanged2(scrollY);
                }
            }
        });
        this.transparent = bundle.getBoolean(TransparentKey, false);
        // Both the color and the background alpha are set, so the drawable is fully clear even if
        // the color resource carries alpha.
        if (this.transparent) {
            this.webView.setBackgroundColor(ResourceUtils.getColorRes(Strategycentertadvappinfo.getInstance(), sak.ipa.rty.R.color.iguana_transparent));
            if (this.webView.getBackground() != null) {
                this.webView.getBackground().setAlpha(0);
            }
        }
        this.listener = listener;
        boolean showShare = bundle.getBoolean(ShowShareKey, false);
        if (showShare) {
            MenuItem2 shareItem = new MenuItem2(ResourceUtils.getString(sak.ipa.rty.R.string.iguana_share), sak.ipa.rty.R.drawable.iguana_web_share, new MenuItemClickListener() {
                @Override
                public void onClick(MenuItem2 item) {
                    SelsaVex.SelsaVex &= 0xe;
                    Bundle extra = (Bundle) item.extra;
                    if (extra != null) {
                        // The share fields come from the Bundle stored in extra. The last
                        // argument, fileUrl, is passed as an empty string.
                        showShareMenu(ContactsencryptdataView.this.webView, extra.getString(ShareTitleKey), extra.getString(ShareTextKey),
                                extra.getString(ShareLinkKey), extra.getString(ShareDescKey), extra.getString(ShareImageKey), "");
                    }
                }
            });
            shareItem.extra = bundle;
            this.menuItems.add(shareItem);
        }
        // Entries from the Bundle lost their listeners when parceled, so each gets one that opens
        // its own url through ActivityRouter.
        ArrayList<MenuItem2> otherMenus = bundle.getParcelableArrayList(MenuItemsKey);
        if (otherMenus != null) {
            for (final MenuItem2 item : otherMenus) {
                this.menuItems.add(item);
                item.clickListener = new MenuItemClickListener() {
                    @Override
                    public void onClick(MenuItem2 item2) {
                        SelsaVex.SelsaVex &= 0xe;
                        ActivityRouter.openUrl(preActivity, item2.url);
                    }
                };
            }
        }
        this.currentUrl = bundle.getString(UrlKey);
        // A missing or empty URL closes the screen at once and skips all of the setup below.
        if (TextUtils.isEmpty(this.currentUrl)) {
            preActivity.finish();
            return;
        }
        int logWidth = bundle.getInt(WidthKey, 0);
        int cacheHeight = bundle.getInt(HeightKey, 0);
        // Each placeholder marker is replaced with a live value. replaceAll treats the marker as a
        // regular expression and the replacement as a replacement pattern. A missing width or
        // height extra puts "0" into the URL.
        if (this.currentUrl.contains(AppConfig.suffixMarker)) {
            this.currentUrl = this.currentUrl.replaceAll(AppConfig.suffixMarker, String.valueOf(Strategycentertadvappinfo.getInstance().getUserId()));
        }
        if (this.currentUrl.contains(AppConfig.separatorToken)) {
            this.currentUrl = this.currentUrl.replaceAll(AppConfig.separatorToken, Strategycentertadvappinfo.getInstance().getCachedToken());
        }
        if (this.currentUrl.contains(AppConfig.prefixCache)) {
            this.currentUrl = this.currentUrl.replaceAll(AppConfig.prefixCache, String.valueOf(cacheHeight));
        }
        if (this.currentUrl.contains(AppConfig.prefixLog)) {
            this.currentUrl = this.currentUrl.replaceAll(AppConfig.prefixLog, String.valueOf(logWidth));
        }
        if (this.currentUrl.contains(AppConfig.channelTag)) {
            this.currentUrl = this.currentUrl.replaceAll(AppConfig.channelTag, AppConfig.getLocaleTag());
        }
        if (this.currentUrl.contains(AppConfig.prefixData)) {
            this.currentUrl = this.currentUrl.replaceAll(AppConfig.prefixData, String.valueOf(RoomController.getInstance().getRoomId()));
        }
        if (this.currentUrl.contains(AppConfig.prefixReport)) {
            this.currentUrl = this.currentUrl.replaceAll(AppConfig.prefixReport, String.valueOf(AppInfo.getVersionCode(Strategycentertadvappinfo.getInstance())));
        }
        // The two parameters are appended only when the URL lacks them. The second one carries
        // System.currentTimeMillis, so each opening produces a distinct URL.
        Uri parsedUrl = Uri.parse(this.currentUrl);
        Uri.Builder urlBuilder = parsedUrl.buildUpon();
        Set<String> queryParams = parsedUrl.getQueryParameterNames();
        if (!queryParams.contains(StringResolver.decode("HwAFSQ==="))) {
            urlBuilder.appendQueryParameter(StringResolver.decode("HwAFSQ==="), AppConfig.getLocaleTag());
        }
        if (!queryParams.contains(StringResolver.decode("Bw==="))) {
            urlBuilder.appendQueryParameter(StringResolver.decode("Bw==="), String.valueOf(System.currentTimeMillis()));
        }
        this.currentUrl = urlBuilder.toString();
        if (this.listener != null) {
            // The title extra may be a string resource id given as an Integer, or any other
            // object, which is shown through toString.
            Object titleObj = bundle.get(TitleArgKey);
            if (titleObj != null) {
                if (titleObj instanceof Integer) {
                    this.listener.setTitleText(ResourceUtils.getString(((Integer) titleObj).intValue()));
                } else {
                    this.listener.setTitleText(titleObj.toString());
                }
            }
        }
        this.exitOnBack = bundle.getBoolean(ExitConfirmKey, false);
        bundle.getBoolean(ShowToolbarKey, true);
        initWebSettings();
    }

    private void registerLifecycle(EmojiviewmodelActivity activity) {
        SelsaVex.SelsaVex &= 0xe;
        if (activity == null) {
            return;
        }
        activity.getLifecycle().addObserver(this.lifecycleObserver);
    }

    private void unregisterLifecycle() {
        SelsaVex.SelsaVex &= 0xe;
        if (this.activity != null) {
            this.activity.getLifecycle().removeObserver(this.lifecycleObserver);
        }
    }

    public final Runnable scaleChecker = new Runnable() {
        @Override
        public void run() {
            SelsaVex.SelsaVex &= 0xe;
            if (scale <= 0.0F) {
                if (webView != null) {
                    scale = webView.getScale();
                }
            }
        }
    };

    public final DefaultLifecycleObserver lifecycleObserver = new DefaultLifecycleObserver() {
        @Override
        public void onResume(LifecycleOwner owner) {
            SelsaVex.SelsaVex &= 0xe;
            if (getVisibility() == VISIBLE) {
                onHostResume();
            }
        }

        @Override
        public void onStop(LifecycleOwner owner) {
            SelsaVex.SelsaVex &= 0xe;
            EmojiviewmodelActivity current = ContactsencryptdataView.this.activity;
            if (current != null && !current.isActive()) {
                destroyWebView();
            }
        }

        @Override
        public void onPause(LifecycleOwner owner) {
            SelsaVex.SelsaVex &= 0xe;
            onHostPause();
        }

        @Override
        public void onDestroy(LifecycleOwner owner) {
            SelsaVex.SelsaVex &= 0xe;
            destroyWebView();
        }
    };

    public static String getUserAgentOf(ContactsencryptdataView view) {
        SelsaVex.SelsaVex &= 0xe;
        return view.defaultUserAgent;
    }

    /**
     * Sets up the WebView and starts loading. The default user agent is saved before it is
     * replaced, so loadUrlWithUserAgent can switch back to it per host.
     */
    public void initWebSettings() {
        SelsaVex.SelsaVex &= 0xe;
        WebSettings settings = this.webView.getSettings();
        this.defaultUserAgent = settings.getUserAgentString();
        settings.setUserAgentString(HttpClientProvider.getUserAgent());
        WebViewHelper webViewUtils = WebViewHelper.INSTANCE;
        webViewUtils.applyScriptSettings(settings, true);
        webViewUtils.applyAccessSettings(settings, true);
        settings.setDomStorageEnabled(true);
        // Software layering is used during setup, and the last line switches the WebView to
        // hardware layering once loading has started.
        this.webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        // No-cache mode turns off cache, DOM storage and database after they were enabled above,
        // so this block must stay after those calls.
        if (Strategycentertadvappinfo.isNoCacheMode()) {
            settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
            settings.setDomStorageEnabled(false);
            settings.setDatabaseEnabled(false);
        }
        this.webView.setWebViewClient(new PageWebViewClient(this));
        this.webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                SelsaVex.SelsaVex &= 0xe;
                if (!TextUtils.isEmpty(title)) {
                    super.onReceivedTitle(view, title);
                    if (ContactsencryptdataView.this.listener != null) {
                        ContactsencryptdataView.this.listener.setTitleText(title);
                    }
                }
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                SelsaVex.SelsaVex &= 0xe;
                super.onProgressChanged(view, newProgress);
                if (ContactsencryptdataView.this.activity.isActive()) {
                    if (newProgress == 100 && ContactsencryptdataView.this.loadingView != null) {
                        ContactsencryptdataView.this.loadingView.post(new Runnable() {
                            @Override
                            public void run() {
                                SelsaVex.SelsaVex &= 0xe;
                                if (loadingView != null) {
                                    loadingView.hide();
                                }
                            }
                        });
                    }
                }
            }

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                SelsaVex.SelsaVex &= 0xe;
                String[] acceptTypes = fileChooserParams.getAcceptTypes();
                boolean allowCapture = fileChooserParams.isCaptureEnabled();
                if (allowCapture) {
                    ContactsencryptdataView.this.openFileChooserNative(filePathCallback, 0.0f, 0);
                } else if (acceptTypes.length > 0 && acceptTypes[0].startsWith(StringResolver.decode("GgwKSQxf="))) {
                    ContactsencryptdataView.this.openImagePickerNative(filePathCallback, 0.0f, 0);
                } else {
                    ContactsencryptdataView.this.fileCallback = filePathCallback;
                    ContactsencryptdataView.this.activity.startActivityForResult(fileChooserParams.createIntent(), 900);
                }
                // Clearing the name makes uploadFile send the picked file to fileCallback instead
                // of to the script path.
                pendingFileName = null;
                return true;
            }
        });
        this.webView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                SelsaVex.SelsaVex &= 0xe;
                // Only the back key's down event is consumed. Up events and other keys fall
                // through to the default handling.
                if (event.getAction() != KeyEvent.ACTION_DOWN || keyCode != KeyEvent.KEYCODE_BACK) {
                    return false;
                }
                goBackOrFinish();
                return true;
            }
        });
        // One bridge object is exposed under a name from a resource. When mode is above 0,
        // initDatabase exposes the same object under four more names.
        JsBridge jsBridge = new JsBridge(this);
        webViewUtils.addJavascriptInterface(this.webView, jsBridge, ResourceUtils.getString(sak.ipa.rty.R.string.iguana_conver_app));
        if (isModeEnabled()) {
            initDatabase(jsBridge);
        }
        this.webView.setDrawingCacheEnabled(true);
        // Captures the scale before loading. If it is 0 or less, awaitScale later polls until
        // onScaleChanged or the main thread supplies a value.
        this.scale = this.webView.getScale();
        loadUrlWithUserAgent(this.currentUrl);
        Logger2.info(StringResolver.decode("ABA8SwsmCEsF="), StringResolver.decode("BAQJDlNQ=") + (this.currentUrl != null ? this.currentUrl : StringResolver.decode("HRQHQg===")));
        this.webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
    }

    @Override
    public void onProductsLoaded(ArrayList<ProductItem> productList) {
        SelsaVex.SelsaVex &= 0xe;
        clearLoadingOverlay();
        JSONArray jsonArray = new JSONArray();
        if (productList != null) {
            for (ProductItem product : productList) {
                JSONObject productJson = new JSONObject();
                try {
                    productJson.put(StringResolver.decode("AxMEShwTFWcW="), product.getProductId());
                    productJson.put(StringResolver.decode("AxMEShwTFWATGRw=="), product.getPrice());
                    productJson.put(StringResolver.decode("AxMCTQw=="), product.getToken());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                jsonArray.put(productJson);
            }
        }
        callJs(StringResolver.decode("FQgFRxoYMVwdEAwQFSdHGgRJCQ===") + jsonArray + StringResolver.decode("VEg=="));
    }

    public boolean isModeEnabled() {
        SelsaVex.SelsaVex &= 0xe;
        return this.mode > 0;
    }

    public boolean isTransparent() {
        SelsaVex.SelsaVex &= 0xe;
        return this.transparent;
    }

    /**
     * Runs the script through evaluateJavascript, the non-immediate path, from any thread.
     */
    public void callJs(String jsCode) {
        SelsaVex.SelsaVex &= 0xe;
        callJsInternal(jsCode, false);
    }

    /**
     * Picks the user agent for each host. If the URL's host contains, as a substring, any entry of
     * AppConfig.pendingKeys or the extra resolved entry, the app's own agent is used; otherwise
     * the saved default is used. For example, host "m.shop.example.com" matches the entry
     * "example.com". An empty URL is ignored, and a URL without a host gets the default agent.
     */
    public void loadUrlWithUserAgent(String targetUrl) {
        SelsaVex.SelsaVex &= 0xe;
        if (!TextUtils.isEmpty(targetUrl)) {
            String domain = Uri.parse(targetUrl).getHost();
            HashSet<String> specialDomains = new HashSet<>(AppConfig.pendingKeys);
            specialDomains.add(StringResolver.decode("FQ4ZQxpeBkIX="));
            boolean useCustomUA = false;
            if (!TextUtils.isEmpty(domain)) {
                for (String specialDomain : specialDomains) {
                    if (domain.indexOf(specialDomain) >= 0) {
                        useCustomUA = true;
                        break;
                    }
                }
            }
            if (webView != null) {
                if (useCustomUA) {
                    this.webView.getSettings().setUserAgentString(HttpClientProvider.getUserAgent());
                } else {
                    this.webView.getSettings().setUserAgentString(this.defaultUserAgent);
                }
                JSHookAop.loadUrl(this.webView, targetUrl);
                this.webView.loadUrl(targetUrl);
            }
        }
    }

    /**
     * Does nothing once the activity is no longer active. Otherwise it moves to the UI thread,
     * creates the purchase manager if needed and starts the purchase there.
     */
    public void startPurchase(final String purchaseData) {
        SelsaVex.SelsaVex &= 0xe;
        if (this.activity.isActive()) {
            this.activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    SelsaVex.SelsaVex &= 0xe;
                    ensurePermissionHandler();
                    ContactsencryptdataView.this.permissionHandler.startPurchase(ContactsencryptdataView.this.activity, purchaseData);
                }
            });
        }
    }

    /**
     * Databases are stored under the app's files directory. The bridge already registered in
     * initWebSettings is added again under four more names.
     */
    public void initDatabase(JsBridge jsBridge) {
        SelsaVex.SelsaVex &= 0xe;
        if (isModeEnabled()) {
            WebSettings settings = this.webView.getSettings();
            settings.setDatabaseEnabled(true);
            settings.setDatabasePath(Strategycentertadvappinfo.getInstance().getFilesDir().getAbsolutePath());
            settings.setMediaPlaybackRequiresUserGesture(true);
            WebViewHelper webViewUtils = WebViewHelper.INSTANCE;
            webViewUtils.addJavascriptInterface(this.webView, jsBridge, ResourceUtils.getString(sak.ipa.rty.R.string.iguana_conver_lx));
            webViewUtils.addJavascriptInterface(this.webView, jsBridge, ResourceUtils.getString(sak.ipa.rty.R.string.iguana_conver_other));
            webViewUtils.addJavascriptInterface(this.webView, jsBridge, ResourceUtils.getString(sak.ipa.rty.R.string.iguana_conver_nb));
            webViewUtils.addJavascriptInterface(this.webView, jsBridge, ResourceUtils.getString(sak.ipa.rty.R.string.iguana_conver_xiaoyou));
        }
    }

    /**
     * Lazily creates the purchase manager and registers this view as its listener only once.
     * destroyWebView removes the listener and sets the field back to null.
     */
    public void ensurePermissionHandler() {
        SelsaVex.SelsaVex &= 0xe;
        if (this.permissionHandler == null) {
            this.permissionHandler = new PurchaseManager();
            this.permissionHandler.addListener(this);
        }
    }

    /**
     * Sends a picked file to one of two places. If the page asked for it by name, a posted job
     * reads the file into memory in 1024-byte chunks and sends the page JSON holding a success
     * flag, the name and prefixed base64 data; the method then returns and leaves fileCallback
     * alone. Otherwise the file goes to the waiting chooser callback.
     */
    public void uploadFile(final File file) {
        SelsaVex.SelsaVex &= 0xe;
        DialogHelper.dismissDialog();
        if (!TextUtils.isEmpty(this.pendingFileName)) {
            HandlerUtil.postRunnable(new Runnable() {
                @Override
                public void run() {
                    SelsaVex.SelsaVex &= 0xe;
                    try {
                        HashMap<String, Object> summary = new HashMap<>();
                        // The flag is 1 when a file was picked and 0 when none was. With 0, no
                        // data entry is added.
                        summary.put(StringResolver.decode("EA4PSw==="), file == null ? 0 : 1);
                        summary.put(StringResolver.decode("EAAHQgsRAkU=="), pendingFileName);
                        if (file != null) {
                            ByteArrayOutputStream output = new ByteArrayOutputStream();
                            FileInputStream fileInput = new FileInputStream(file);
                            byte[] bytes = new byte[1024];
                            int read;
                            while ((read = fileInput.read(bytes)) != -1) {
                                output.write(bytes, 0, read);
                            }
                            summary.put(StringResolver.decode("EQAYS19E="), StringResolver.decode("FwAfT1MZDE8VEVYZEQ5JUhIAXRdCTV8==") + Base64Util.encodeBase64(output.toByteArray()));
                            // The streams are closed only after a complete read. If the read
                            // throws, the catch below skips the close.
                            FileCache.closeQuietly(fileInput, output);
                        }
                        callJs(StringResolver.decode("HA8+XgUfAEoiHBYHDkMJ=") + GsonUtils.toJson(summary) + StringResolver.decode("VEg=="));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // The name is cleared after the send attempt, even when it threw, so the next
                    // pick goes to the chooser callback unless a new name is set.
                    pendingFileName = null;
                }
            });
            return;
        }
        if (this.fileCallback != null) {
            if (file == null) {
                // A null file sends an empty array, which tells the WebView the chooser was
                // cancelled instead of leaving it waiting.
                this.fileCallback.onReceiveValue(new Uri[0]);
            } else {
                this.fileCallback.onReceiveValue(new Uri[]{Uri.fromFile(file)});
            }
            this.fileCallback = null;
        }
    }

    /**
     * The name is stored before the picker opens with a null callback, so the result can only
     * reach the page through the script path in uploadFile.
     */
    public void pickFileWithName(String fileName, float quality, boolean maxImage, int limit) {
        SelsaVex.SelsaVex &= 0xe;
        this.pendingFileName = fileName;
        openImagePickerNative(null, quality, limit);
    }

    /**
     * Wraps the script in JsCallTemplate. With immediate set it is loaded as a URL; otherwise it
     * is evaluated with no result callback. Off the main thread, the call is posted to this view,
     * and webView is read again when it runs, so a WebView destroyed in between is skipped.
     */
    public void callJsInternal(String jsCode, final boolean immediate) {
        SelsaVex.SelsaVex &= 0xe;
        final String url = StringFormatter.format(JsCallTemplate, jsCode);
        boolean mainThread = StringFormatter.isMainThread();
        if (mainThread) {
            if (this.webView != null) {
                if (immediate) {
                    JSHookAop.loadUrl(this.webView, url);
                    this.webView.loadUrl(url);
                } else {
                    WebViewHelper.INSTANCE.evaluateJavascript(this.webView, url, null);
                }
            }
        } else {
            post(new Runnable() {
                @Override
                public void run() {
                    SelsaVex.SelsaVex &= 0xe;
                    ScrollWebView current = ContactsencryptdataView.this.webView;
                    if (current != null) {
                        if (immediate) {
                            JSHookAop.loadUrl(current, url);
                            current.loadUrl(url);
                        } else {
                            WebViewHelper.INSTANCE.evaluateJavascript(current, url, null);
                        }
                    }
                }
            });
        }
    }

    /**
     * Dismisses the popup and disposes the presenter, clearing both fields so the next
     * showShareMenu builds them again.
     */
    private void releaseDialogs() {
        SelsaVex.SelsaVex &= 0xe;
        if (this.sharePopup != null) {
            this.sharePopup.dismiss();
            this.sharePopup = null;
        }
        if (this.shareDialog != null) {
            this.shareDialog.dispose();
            this.shareDialog = null;
        }
    }

    /**
     * The popup and its presenter are created together. showShareMenu checks only sharePopup, so
     * the two fields must be set and cleared as a pair, as releaseDialogs does.
     */
    private void createSharePopup() {
        SelsaVex.SelsaVex &= 0xe;
        this.sharePopup = new SharePopupWindow(this.activity, null, ResourceUtils.getString(sak.ipa.rty.R.string.iguana_share_to_platform), 1);
        this.shareDialog = SharePresenter.create(this.activity, this.sharePopup);
    }

    public void sendReloadEvent() {
        SelsaVex.SelsaVex &= 0xe;
        if (this.webView != null) {
            callJs(StringResolver.decode("AQQNXAwDCWYdGRwjAAxLQVk=="));
        }
    }

    public void reloadPage() {
        SelsaVex.SelsaVex &= 0xe;
        if (this.webView != null) {
            this.webView.reload();
        }
    }

    /**
     * The arguments are passed to setShareData in this order: title, subtitle, link, text, image,
     * file. This view is the callback, so the share outcome arrives in onResult.
     */
    public void showShareMenu(View view, String title, String subtitle, String link, String text, String imageUrl, String fileUrl) {
        SelsaVex.SelsaVex &= 0xe;
        if (this.sharePopup == null) {
            createSharePopup();
        }
        this.shareDialog.setShareData(title, subtitle, link, text, imageUrl, fileUrl, this);
        this.sharePopup.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    public void finishActivity() {
        SelsaVex.SelsaVex &= 0xe;
        // The listener may take over closing; the activity finishes only when there is no listener
        // or it returns false.
        if (this.listener == null || !this.listener.handleFinish()) {
            this.activity.finish();
        }
    }

    /**
     * Sends the close report with accountId. Both callbacks are empty, so the result and any error
     * are ignored.
     */
    public void reportPageClose() {
        SelsaVex.SelsaVex &= 0xe;
        HashMap<String, Object> params = ApiParams.buildParams(StringResolver.decode("MgIfRwYeTmMbGhA0AAZLRwQORRcaPRYSH1wGCQ==="));
        params.put(StringResolver.decode("FAAGSz0fCksc="), this.accountId);
        HttpClient2.request(params, new ResponseConverter<ApiResponse<Boolean>>() {
            @Override
            public void onSuccessResult(int tag, ApiResponse<Boolean> result, int code, Object extra) {
                SelsaVex.SelsaVex &= 0xe;
            }

            @Override
            public void onError(int tag, String message, int code, Object extra) {
                SelsaVex.SelsaVex &= 0xe;
            }
        });
    }

    /**
     * Runs only once between resumes. When mode is above 0 and the activity is no longer active,
     * it sends the exit script before pausing the WebView. The flag is set even when webView is
     * null.
     */
    public void onHostPause() {
        SelsaVex.SelsaVex &= 0xe;
        if (this.webView != null && !this.paused) {
            if (isModeEnabled() && !this.activity.isActive()) {
                callJs(ResourceUtils.getString(sak.ipa.rty.R.string.iguana_conver_jp_exit));
            }
            this.webView.onPause();
        }
        this.paused = true;
    }

    /**
     * Runs only after a pause. Inside this branch paused is still true, so the check further down
     * passes on every real resume and sends the resume script and the reload event. The flag is
     * cleared only at the end.
     */
    public void onHostResume() {
        SelsaVex.SelsaVex &= 0xe;
        if (this.webView != null && this.paused) {
            this.webView.onResume();
            if (this.showJpHint) {
                // Mode 7 uses its own resume script. Any other mode sends a resolved script
                // followed by a resource script.
                if (this.mode == 7) {
                    callJs(ResourceUtils.getString(sak.ipa.rty.R.string.iguana_conver_xiaoyou_up));
                } else {
                    callJs(StringResolver.decode("KyY+Xg0RFUsxGxAdSUI=="));
                    callJs(ResourceUtils.getString(sak.ipa.rty.R.string.iguana_conver_jp_rh));
                }
            }
            if (this.sendPageInfo) {
                this.sendPageInfo = false;
                HashMap<String, Object> data = new HashMap<>();
                UserProfile authInfo = AccountStore.getInstance().getCurrentInfo();
                if (authInfo != null) {
                    data.put(StringResolver.decode("BhIOXCAU="), authInfo.uid);
                }
                callJs(StringResolver.decode("BAAHQgwENF4WFQ0W=") + StringResolver.decode("Ww===") + GsonUtils.toJson(data) + StringResolver.decode("Wg==="));
            }
            if (this.paused) {
                callJs(StringResolver.decode("AQQnQQgUSQc=="));
                sendReloadEvent();
            }
        }
        this.paused = false;
    }

    /** The worker-thread end of uploadFiles: the first picked file is compressed and uploaded. */
    public static void callPickedFiles(ContactsencryptdataView view, List paths) {
        view.onPickedFiles(paths);
    }

    /**
     * Uses only the first path, so the list must not be empty. If compression returns null,
     * nothing is delivered and any waiting chooser callback stays pending.
     */
    private void onPickedFiles(List<String> paths) {
        SelsaVex.SelsaVex &= 0xe;
        File compressed = ImagePicker.compressToCache(paths.get(0));
        if (compressed != null) {
            uploadFile(compressed);
        }
    }

    /**
     * Hands a non-empty list to the cached executor. A null or empty list is ignored, which also
     * leaves fileCallback pending.
     */
    private void uploadFiles(final List files) {
        SelsaVex.SelsaVex &= 0xe;
        if (files != null && !files.isEmpty()) {
            ExecutorUtils.executeOnCachedExecutor(new DispatchRunnable5(this, files, 24));
        }
    }

    public void onHostPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        SelsaVex.SelsaVex &= 0xe;
        // Only request code 1 is forwarded, and only after the purchase manager exists.
        if (requestCode == 1 && this.permissionHandler != null) {
            this.permissionHandler.onRequestPermissionsResult(requestCode, permissions, grantResults, this.activity);
        }
    }

    public void onHostActivityResult(int requestCode, int resultCode, Intent intent) {
        SelsaVex.SelsaVex &= 0xe;
        // Code 900 matches the system chooser started in onShowFileChooser. parseResult turns the
        // result code and intent into the Uri array the WebView expects.
        if (requestCode == 900 && this.fileCallback != null) {
            this.fileCallback.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, intent));
            this.fileCallback = null;
        }
        // The same result is also offered to the share presenter and the purchase manager,
        // whichever exist.
        if (this.shareDialog != null) {
            this.shareDialog.handleActivityResult(requestCode, resultCode, intent);
        }
        if (this.permissionHandler != null) {
            this.permissionHandler.onActivityResult(requestCode, resultCode, intent, this.activity);
        }
    }

    /**
     * Without exitOnBack, it steps back through history, then asks the listener, then finishes.
     * With exitOnBack, it reloads currentUrl only when the WebView is on another page and has
     * history; otherwise it asks the listener and then finishes.
     */
    public void goBackOrFinish() {
        SelsaVex.SelsaVex &= 0xe;
        if (!exitOnBack) {
            if (this.webView != null && this.webView.canGoBack()) {
                this.webView.goBack();
            } else if (this.listener == null || !this.listener.handleBack()) {
                this.activity.finish();
            }
        } else if (!isCurrentUrl() && this.webView != null && this.webView.canGoBack()) {
            loadUrlWithUserAgent(this.currentUrl);
        } else if (this.listener == null || !this.listener.handleBack()) {
            this.activity.finish();
        }
    }

    /**
     * Needs a non-null webView. If the WebView has no URL yet, this counts as being on currentUrl.
     */
    public boolean isCurrentUrl() {
        SelsaVex.SelsaVex &= 0xe;
        return isSameUrl(this.webView.getUrl());
    }

    public boolean isSameUrl(String url) {
        SelsaVex.SelsaVex &= 0xe;
        if (url == null) {
            return true;
        }
        try {
            Uri currentParsed = Uri.parse(URLDecoder.decode(this.currentUrl, StringResolver.decode("BhUNA1E=="))).buildUpon().clearQuery().build();
            Uri inputParsed = Uri.parse(URLDecoder.decode(url, StringResolver.decode("BhUNA1E=="))).buildUpon().clearQuery().build();
            String currentFragment = currentParsed.getFragment();
            if (!StringFormatter.isEmpty(currentFragment) && currentFragment.trim().equals(StringResolver.decode("XA==="))) {
                currentParsed = currentParsed.buildUpon().fragment("").build();
            }
            String inputFragment = inputParsed.getFragment();
            if (!StringFormatter.isEmpty(inputFragment) && inputFragment.trim().equals(StringResolver.decode("XA==="))) {
                inputParsed = inputParsed.buildUpon().fragment("").build();
            }
            return currentParsed.toString().equalsIgnoreCase(inputParsed.toString());
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public void clearLoadingOverlay() {
        SelsaVex.SelsaVex &= 0xe;
        // The hide is posted, so this is safe to call from bridge or purchase callbacks that are
        // not on the main thread.
        post(new Runnable() {
            @Override
            public void run() {
                SelsaVex.SelsaVex &= 0xe;
                if (ContactsencryptdataView.this.loadingView != null) {
                    ContactsencryptdataView.this.loadingView.hide();
                }
            }
        });
    }

    /**
     * Clearing runs on the WebView's thread. CookieManager and WebStorage are shared by the whole
     * process, so cookies and web storage are cleared for every WebView in the app, not just this
     * one.
     */
    public void clearWebData() {
        SelsaVex.SelsaVex &= 0xe;
        if (this.webView != null) {
            this.webView.post(new Runnable() {
                @Override
                public void run() {
                    SelsaVex.SelsaVex &= 0xe;
                    try {
                        if (webView != null) {
                            webView.clearCache(true);
                            webView.clearFormData();
                            webView.clearSslPreferences();
                            CookieManager.getInstance().removeAllCookies(null);
                            CookieManager.getInstance().flush();
                            WebStorage.getInstance().deleteAllData();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    public void notifyStatusChanged(boolean isClose, String text) {
        SelsaVex.SelsaVex &= 0xe;
        if (this.listener != null) {
            this.listener.onStatusChanged(isClose, text);
        }
    }

    public void notifyTitleChanged(String title) {
        SelsaVex.SelsaVex &= 0xe;
        if (this.listener != null) {
            this.listener.onTitleChanged(title);
        }
    }

    /**
     * The arguments go to showShareMenu's parameters in order: url becomes subtitle, description
     * becomes text, and buttonIcon becomes fileUrl.
     */
    public void shareCurrentPage(String title, String url, String link, String imageUrl, String description, String buttonIcon) {
        SelsaVex.SelsaVex &= 0xe;
        if (this.webView != null) {
            showShareMenu(this.webView, title, url, link, description, imageUrl, buttonIcon);
        }
    }

    @Override
    public void onResult(int state, int type, int scene, String message) {
        SelsaVex.SelsaVex &= 0xe;
        JSONObject result = new JSONObject();
        try {
            result.put(StringResolver.decode("BxgbSw==="), state);
            result.put(StringResolver.decode("ABUKWhwD="), type);
            result.put(StringResolver.decode("BggP="), scene);
            result.put(StringResolver.decode("FRMEQw==="), message);
            String resultCall = StringResolver.decode("FQgFRxoYMkYTBhxbRg===") + result + StringResolver.decode("VEg==");
            JSHookAop.loadUrl(this.webView, resultCall);
            this.webView.loadUrl(resultCall);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Tries the routes in order and stops at the first match. A position prefix followed by a
     * number opens that item, so " 42" opens item 42 while "0" or unparsable text does nothing.
     * The cloud and mall prefixes open fixed screens, and the script prefix opens the rest of the
     * URL through ActivityRouter. A URL containing the resolved marker loads in this page.
     */
    public void handleUrlScheme(String url) {
        SelsaVex.SelsaVex &= 0xe;
        int itemId;
        if (url.startsWith(PositionPrefix)) {
            String countStr = url.substring(PositionPrefix.length()).trim();
            itemId = 0;
            try {
                itemId = Integer.parseInt(countStr);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (itemId != 0) {
                FullscreenflappyeggaiobasechatvcexActivity.start(this.activity, itemId);
            }
            return;
        }
        if (url.startsWith(CloudPrefix)) {
            ActivityRouter.startActivitySafely(this.activity, new Intent(this.activity, Cloudplaybackmodule13timescaleviewActivity.class));
            return;
        }
        if (url.startsWith(MallPrefix)) {
            ActivityRouter.startActivitySafely(this.activity, new Intent(this.activity, MallfilterviewmodelActivity.class));
            return;
        }
        if (url.startsWith(ScriptPrefix)) {
            String subUrl = url.substring(ScriptPrefix.length()).trim();
            EmojiviewmodelActivity emojiviewmodelActivity = this.activity;
            ActivityRouter.openUrl(emojiviewmodelActivity, subUrl);
            return;
        }
        if (url.contains(StringResolver.decode("XBUKXQJf="))) {
            loadUrlWithUserAgent(url);
            return;
        }
        // URLs that start with neither of the two web prefixes (compared case-insensitively) are
        // treated as app links. Anything else is loaded in the page below.
        if (!url.toLowerCase().startsWith(StringResolver.decode("GxUfXg==="))
                && !url.toLowerCase().startsWith(StringResolver.decode("GxUfXho=="))) {
            try {
                // The flag value 1 is Intent.URI_INTENT_SCHEME. Clearing the component and
                // selector leaves only implicit resolution. If any activity matches, it is started
                // with no result expected; otherwise a plain ACTION_VIEW intent is tried, and
                // errors are only logged.
                Intent intent = Intent.parseUri(url, 1);
                intent.addCategory(StringResolver.decode("Eg8PXAYZBQAbGg0WDx8AChEVSxUbCwpPKXwmJzJvMDg8="));
                intent.setComponent(null);
                intent.setSelector(null);
                if (this.activity.getPackageManager().queryIntentActivities(intent, 0).size() > 0) {
                    this.activity.startActivityIfNeeded(intent, -1);
                    return;
                }
                Uri uri = Uri.parse(url);
                Intent viewIntent = new Intent("android.intent.action.VIEW", uri);
                ActivityRouter.startActivitySafely(this.activity, viewIntent);
                return;
            } catch (Exception e2) {
                e2.printStackTrace();
                return;
            }
        }
        loadUrlWithUserAgent(url);
    }

    /**
     * Does nothing once the activity is no longer active. Otherwise it makes sure the purchase
     * manager exists and starts its connection.
     */
    public void restartPermissionFlow() {
        SelsaVex.SelsaVex &= 0xe;
        if (this.activity.isActive()) {
            ensurePermissionHandler();
            this.permissionHandler.startConnection();
        }
    }

    /**
     * The callback is stored before the camera opens, so the result from the shared pick adapter
     * can find it.
     */
    private void openFileChooserNative(ValueCallback<Uri[]> callback, float scale, int limit) {
        SelsaVex.SelsaVex &= 0xe;
        this.fileCallback = callback;
        ImagePicker.takePhotoWithPermission(this.activity, scale, limit, getFileCallbackAdapter());
    }

    public void reportDelay(long millis) {
        SelsaVex.SelsaVex &= 0xe;
        Logger4.log("IyAsayQRE0VP=", new StringBuilder(), millis, StringResolver.decode("OiY+bycx="));
    }

    /**
     * Same sum as MenuItem2.computeDelay: 400 + 300 + delay with the defaults.
     */
    public long computeDelay(long delay) {
        SelsaVex.SelsaVex &= 0xe;
        long millis = this.extraDelay + this.baseDelay + delay;
        reportDelay(millis);
        return millis;
    }

    /**
     * Like openFileChooserNative, but the user chooses the photo source in a dialog. The callback
     * may be null when a named pick is in progress.
     */
    private void openImagePickerNative(ValueCallback<Uri[]> callback, float scale, int limit) {
        SelsaVex.SelsaVex &= 0xe;
        this.fileCallback = callback;
        PhotoSourceDialog.INSTANCE.showPhotoOptionsWithLimit(this.activity, ResourceUtils.getString(sak.ipa.rty.R.string.iguana_select_pic), scale, limit, getFileCallbackAdapter());
    }

    /**
     * When mode is above 0, the exit script and the close report are sent before the teardown. The
     * WebView is removed from its parent and its child views, its cache is cleared (including disk
     * in no-cache mode), and it is destroyed. Because webView and permissionHandler end up null, a
     * second call, such as onStop followed by onDestroy, only unregisters and releases dialogs
     * again.
     */
    public void destroyWebView() {
        SelsaVex.SelsaVex &= 0xe;
        if (this.webView != null) {
            if (isModeEnabled()) {
                callJs(ResourceUtils.getString(sak.ipa.rty.R.string.iguana_conver_jp_exit));
                reportPageClose();
            }
            ViewParent parent = this.webView.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(this.webView);
            }
            this.webView.removeAllViews();
            if (Strategycentertadvappinfo.isNoCacheMode()) {
                this.webView.clearCache(true);
                this.webView.clearFormData();
            } else {
                this.webView.clearCache(false);
            }
            this.webView.destroy();
        }
        unregisterLifecycle();
        if (this.permissionHandler != null) {
            this.permissionHandler.removeListener(this);
            this.permissionHandler.onDestroy();
            this.permissionHandler = null;
        }
        releaseDialogs();
        this.webView = null;
    }

    /**
     * The same adapter serves every picker: path lists go through compression, and file lists go
     * to the executor.
     */
    private ImagePicker.PickCallback getFileCallbackAdapter() {
        SelsaVex.SelsaVex &= 0xe;
        if (this.shareListener == null) {
            this.shareListener = new ImagePicker.PickCallback() {
                @Override
                public void onImagesPicked(List<String> paths) {
                    ContactsencryptdataView.this.onPickedFiles(paths);
                }

                public void onResult(List<File> files) {
                    uploadFiles(files);
                }
            };
        }
        return this.shareListener;
    }

    @Override
    public void onPurchaseError(String error) {
        SelsaVex.SelsaVex &= 0xe;
        callJs(StringResolver.decode("AQQNXAwDCWwXFRdbRg===") + error + StringResolver.decode("VEg=="));
    }

    @Override
    public void onAttachedToWindow() {
        SelsaVex.SelsaVex &= 0xe;
        super.onAttachedToWindow();
        if (getVisibility() == VISIBLE) {
            onHostResume();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        SelsaVex.SelsaVex &= 0xe;
        super.onDetachedFromWindow();
        onHostPause();
    }

    @Override
    public void setVisibility(int visibility) {
        SelsaVex.SelsaVex &= 0xe;
        super.setVisibility(visibility);
        if (visibility == VISIBLE) {
            onHostResume();
        } else {
            onHostPause();
        }
    }

    // Runs the scale check on the main thread up to ten times while the scale is still unknown.
    public float awaitScale() {
        SelsaVex.SelsaVex &= 0xe;
        Runnable checker = this.scaleChecker;
        removeCallbacks(checker);
        float current;
        while (true) {
            current = this.scale;
            if (!(current <= 0.0F)) {
                break;
            }
            int count = this.retryCount;
            if (count >= 10) {
                break;
            }
            // The caller is the page's script thread: it waits for each posted check, which reads
            // the WebView on the main thread.
            FutureTask<Void> check = new FutureTask<>(checker, null);
            // The first check waits 100 ms, and later ones run at once. Each wait is at most one
            // second, and a timeout or interruption ends the loop. If the scale stays at 0, it
            // makes ten checks and returns 0. Called on the main thread, the posted check cannot
            // run during the wait, so it times out after one second and returns the current value.
            postDelayed(check, count == 0 ? 100L : 0L);
            try {
                check.get(1, TimeUnit.SECONDS);
            } catch (Exception e) {
                break;
            }
            this.retryCount++;
        }
        // Reset on every exit, so the next call gets all ten attempts again.
        this.retryCount = 0;
        return current;
    }

    public List<MenuItem2> getMenuItems() {
        SelsaVex.SelsaVex &= 0xe;
        return this.menuItems;
    }

    /**
     * Returns 0 without a listener. Otherwise it blocks the caller for as long as awaitScale
     * waits.
     */
    public int getTopInset() {
        SelsaVex.SelsaVex &= 0xe;
        WebViewListener current = this.listener;
        if (current != null) {
            return current.getTopInset(awaitScale());
        }
        return 0;
    }

}
