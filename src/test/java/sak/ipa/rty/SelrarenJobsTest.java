package sak.ipa.rty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;
import com.google.gson.Gson;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import selraren.greater.presponse.documents.rotating.attenuation.registe.GiftCustomListDialog;
import selraren.greater.presponse.documents.rotating.finders.FloatingBannerView;
import selraren.greater.safely.Strategycentertadvappinfo;
import selraren.greater.safely.inroom.category.AttachmentsourceActivity;
import selraren.greater.safely.inroom.category.avatar.AvatarFragment2;
import selraren.greater.safely.inroom.category.avatar.FullscreenflappyeggaiobasechatvcexActivity;
import selraren.greater.safely.inroom.category.coalescing.blackboard.TabbarrecolivemerchantanchorviewmodelActivity;
import selraren.greater.safely.keypath.ArttaskqueueView;
import selraren.greater.safely.keypath.prebuffer.BannerPagerView;
import selraren.greater.safely.keypath.shandow.zige.FaceFragment;
import selraren.greater.safely.keypath.shandow.zige.FaceGroupTabView;
import selraren.greater.safely.keypath.shandow.zige.DotIndicatorView;
import unnamed.GsonUtils;
import unnamed.HttpClientProvider;
import unnamed.ImageLoadTracker;
import unnamed.ResourceUtils;
import unnamed.SsidInfo;
import unnamed.VideoInfo;

/**
 * The jobs of the selraren and com files, one test a job, through the program's own classes and
 * the server stand-in (Stand), as JobsTest does.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class SelrarenJobsTest {


    /** The first view under root that shows text, or null. */
    private static View withText(View root, CharSequence text) {
        if (root instanceof TextView && text.toString().contentEquals(((TextView) root).getText())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The views of type under root, in the order they are laid out. */
    private static <T extends View> List<T> all(View root, Class<T> type, List<T> found) {
        if (type.isInstance(root)) {
            found.add(type.cast(root));
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                all(((ViewGroup) root).getChildAt(i), type, found);
            }
        }
        return found;
    }

    /**
     * Answers: the app's Gson reads a quoted number, an empty one as 0, and a null as 0 even into a
     * Long field (the family IM entry's time), where an Integer would not go.
     */
    @Test
    public void answersReadNumbersLeniently() {
        Gson gson = GsonUtils.getGson();
        VideoInfo room = gson.fromJson("{\"id\":\"\",\"title\":\"Night talk\"}", VideoInfo.class);
        SsidInfo.ImInfo quoted = gson.fromJson("{\"EBMOTx0VPlobGRw==\":\"1700000000\"}", SsidInfo.ImInfo.class);
        SsidInfo.ImInfo none = gson.fromJson("{\"EBMOTx0VPlobGRw==\":null}", SsidInfo.ImInfo.class);

        assertEquals(0, room.getId());
        assertEquals("Night talk", room.getTitle());
        assertEquals(Long.valueOf(1700000000L), quoted.getCreateTime());
        assertEquals(Long.valueOf(0L), none.getCreateTime());
    }

    /** Images: Glide finds the app's module (ImageGlideModule) and loads addresses through the app's client. */
    @Test
    public void glideLoadsThroughAppClient() {
        Application app = Host.start();
        ModelLoader<GlideUrl, ?> loader = null;
        for (ModelLoader<GlideUrl, ?> l : Glide.get(app).getRegistry().getModelLoaders(new GlideUrl("http://127.0.0.1/a.png"))) {
            if (l instanceof OkHttpUrlLoader) {
                loader = l;
            }
        }
        assertNotNull(loader);
        assertSame(ImageLoadTracker.getOkHttpClient(), ReflectionHelpers.getField(loader, "client"));
    }

    /** Banner (the room's and the square's): it moves on a page at a time and from the last page on to the first. */
    @Test
    public void bannerLoopsThroughPages() {
        Host.start();
        Activity activity = Robolectric.setupActivity(Activity.class);
        BannerPagerView banner = new BannerPagerView(activity);
        banner.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new RecyclerView.ViewHolder(new TextView(parent.getContext())) { };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                ((TextView) holder.itemView).setText("page " + position);
            }

            @Override
            public int getItemCount() {
                return 3;
            }
        });
        activity.setContentView(banner);
        shadowOf(Looper.getMainLooper()).idle();
        int[] shown = new int[3];
        for (int i = 0; i < 3; i++) {
            banner.loopTask.run();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            shown[i] = banner.currentPage;
        }

        assertEquals("[1, 2, 0]", java.util.Arrays.toString(shown));
        assertEquals(0, banner.indicator.currentPage);
    }

    /** Profile: the medal card of a user's profile page opens that user's medals. */
    @Test
    public void profileMedalCardOpensMedals() throws Exception {
        Host.start();
        Stand.url();
        FragmentActivity host = Robolectric.setupActivity(FragmentActivity.class);
        host.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, AvatarFragment2.Companion.newInstance(42)).commitNow();
        // The page's list, laid out tall enough to show every section's card.
        RecyclerView list = host.findViewById(R.id.iguana_rv_gift);
        shadowOf(Looper.getMainLooper()).idle();
        list.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 320, 4000);
        View title = withText(list, ResourceUtils.getString(R.string.iguana_my_medal));
        View card = title;
        while (!card.hasOnClickListeners()) {
            card = (View) card.getParent();
        }
        card.performClick();

        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(TabbarrecolivemerchantanchorviewmodelActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(42, next.getIntExtra(TabbarrecolivemerchantanchorviewmodelActivity.EXTRA_MEDAL_ID, 0));
    }

    /** Gifts: the custom gift dialog loads its cards first, shows them, and a later visit reloads them. */
    @Test
    public void customGiftDialogShowsCards() throws Exception {
        Host.start();
        Stand.url();
        Stand.answer("XA===/get", "{" + Stand.OK + "," + Stand.DATA + ":{\"list\":[{\"cardId\":3,\"name\":\"Rose\"}]}}");
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        FragmentActivity host = controller.get();
        GiftCustomListDialog dialog = new GiftCustomListDialog();
        // As GiftCustomTip.handleSelection shows it when the custom gift is picked.
        dialog.show(host, "custom");

        RecyclerView list = Screens.await(() -> dialog.isAdded() && dialog.getView() != null
                ? dialog.requireView().findViewById(R.id.iguana_gift_custom_rv) : null);
        assertEquals(1, list.getAdapter().getItemCount());

        String two = "{" + Stand.OK + "," + Stand.DATA + ":{\"list\":[{\"cardId\":3},{\"cardId\":4}]}}";
        Stand.answer("XA===/reqGet", two);
        Stand.answer("XA===/fetchData", two);
        dialog.setRefreshPending(true);
        controller.pause().resume();
        assertEquals(2, (int) Screens.await(() -> list.getAdapter().getItemCount() == 2 ? 2 : null));
    }

    /** Gifts, error path: with no answer the custom gift dialog is not shown; a toast says there is no data. */
    @Test
    public void customGiftDialogStaysClosedWithoutCards() throws Exception {
        Host.start();
        Stand.url();
        Stand.answer("XA===/get", null);
        FragmentActivity host = Robolectric.setupActivity(FragmentActivity.class);
        GiftCustomListDialog dialog = new GiftCustomListDialog();
        dialog.show(host, "custom");

        assertEquals(ResourceUtils.getString(R.string.iguana_no_data), Screens.await(ShadowToast::getTextOfLatestToast));
        assertNull(host.getSupportFragmentManager().findFragmentByTag("custom"));
    }

    /** Floating banner: an item handed to the banner with no icon to fetch first shows its title. */
    @Test
    public void floatingBannerShowsItem() throws Exception {
        Host.start();
        Activity activity = Robolectric.setupActivity(Activity.class);
        FloatingBannerView banner = new FloatingBannerView(activity);
        activity.setContentView(banner);
        FloatingBannerView.BannerItem item = new FloatingBannerView.BannerItem();
        item.setType(11800);
        item.setTitle("Welcome");
        item.setIcon("");
        banner.enqueueItem(item);

        assertNotNull(Screens.await(() -> withText(banner, "Welcome")));
    }

    /** Profile screen: it loads its user's profile (InfoCache, under its own name) and shows the nickname as its title. */
    @Test
    public void profileScreenShowsLoadedNick() throws Exception {
        Application app = Host.start();
        Host.installDatabase(app);
        Stand.url();
        Strategycentertadvappinfo.sessionCount = 1;
        Stand.answer("BhIOXEcXBFonBxwBCAVIBg===", "{" + Stand.STATUS + ":{}," + Stand.DATA + ":{\"uid\":\"7\",\"nick\":\"Mia\"}}");
        Activity caller = Robolectric.setupActivity(Activity.class);
        FullscreenflappyeggaiobasechatvcexActivity.start(caller, 7);
        Intent intent = shadowOf(caller).getNextStartedActivity();
        FullscreenflappyeggaiobasechatvcexActivity profile =
                Robolectric.buildActivity(FullscreenflappyeggaiobasechatvcexActivity.class, intent).setup().get();

        assertNotNull(Screens.await(profile::getProfile));
        assertEquals("Mia", profile.getTitle().toString());
    }

    /** Face panel (the room's face dialog): a tab a face group, the chosen group's faces a page at a time, a dot a page. */
    @Test
    public void facePanelShowsGroupsAndPages() throws Exception {
        Host.start();
        Stand.url();
        String page = "[{\"FBMEWxk5BQ===\":\"Smile\"}]";
        Stand.answer("", "{" + Stand.OK + "," + Stand.DATA + ":[{\"tag\":\"a\",\"title\":\"Hot\",\"groups\":["
                + page + "," + page + "]},{\"tag\":\"b\",\"title\":\"New\",\"groups\":[" + page + "]}]}");
        FragmentActivity host = Robolectric.setupActivity(FragmentActivity.class);
        FaceFragment faces = FaceFragment.newInstance(0);
        faces.show(host.getSupportFragmentManager(), "faces");

        List<FaceGroupTabView> tabs = Screens.await(() -> {
            List<FaceGroupTabView> found = faces.getView() == null ? new ArrayList<>()
                    : all(faces.getView(), FaceGroupTabView.class, new ArrayList<>());
            return found.size() == 2 ? found : null;
        });
        DotIndicatorView dots = all(faces.getView(), DotIndicatorView.class, new ArrayList<>()).get(0);
        assertEquals("Hot", tabs.get(0).titleView.getText().toString());
        assertTrue(tabs.get(0).isSelected());
        assertEquals(2, dots.getChildCount());

        tabs.get(1).performClick();
        assertTrue(tabs.get(1).isSelected());
        assertFalse(tabs.get(0).isSelected());
        assertEquals(1, dots.getChildCount());
    }

    /** Sounds (AttachmentsourceActivity): scrolling to the end of the list asks the server for the next page. */
    @Test
    public void soundListLoadMoreAsksNextPage() throws Exception {
        Host.start();
        Stand.url();
        Stand.answer("", null);
        List<String> pages = new java.util.concurrent.CopyOnWriteArrayList<>();
        OkHttpClient client = HttpClientProvider.getClient();
        ReflectionHelpers.setStaticField(HttpClientProvider.class, "client", client.newBuilder().addInterceptor(chain -> {
            if (chain.request().body() instanceof FormBody) {
                FormBody form = (FormBody) chain.request().body();
                for (int i = 0; i < form.size(); i++) {
                    if (form.name(i).equals("HwAYWjYFEkcW=")) {
                        pages.add(form.value(i));
                    }
                }
            }
            return chain.proceed(chain.request());
        }).build());
        try {
            ActivityController<AttachmentsourceActivity> screen = Robolectric.buildActivity(AttachmentsourceActivity.class);
            try {
                screen.create();
            } catch (IllegalArgumentException stopped) {
                // Its toolbar stops on hidden colour text (see README), after the list and its adapter are in place.
            }
            screen.get().onLoadMore();

            assertEquals("1", Screens.await(() -> pages.isEmpty() ? null : pages.get(0)));
        } finally {
            ReflectionHelpers.setStaticField(HttpClientProvider.class, "client", client);
        }
    }

    /**
     * Voice messages (ArttaskqueueView, the chat screen's recording panel): in the last seconds
     * the hint counts down, its number coloured up to the hint's last character.
     */
    @Test
    public void recordCountdownColoursSecondsLeft() {
        Host.start();
        FragmentActivity host = Robolectric.setupActivity(FragmentActivity.class);
        ArttaskqueueView panel = new ArttaskqueueView(host, null);
        panel.onProgress(52000);
        shadowOf(Looper.getMainLooper()).idle();

        Spanned hint = (Spanned) ((TextView) panel.findViewById(R.id.iguana_record_hint_text)).getText();
        ForegroundColorSpan[] seconds = hint.getSpans(0, hint.length(), ForegroundColorSpan.class);
        assertEquals(1, seconds.length);
        assertEquals("8", hint.subSequence(hint.getSpanStart(seconds[0]), hint.getSpanEnd(seconds[0])).toString());
    }
}
