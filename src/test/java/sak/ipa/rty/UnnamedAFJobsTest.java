package sak.ipa.rty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.RectF;
import android.os.Binder;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicReference;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPoolAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;

import unnamed.BinderProxyHost;
import unnamed.BirthdayTipsItem;
import unnamed.CropTransformation;
import unnamed.FocusFriendAdapter;
import unnamed.FriendsInRoomDialog;
import unnamed.ImageConfig;
import unnamed.ImageLoader;
import unnamed.PartyAudioApi;
import unnamed.UserProfile;

/**
 * The jobs of the unnamed A-F files that the program now runs: a round picture asked for with a
 * border (the avatars of the square's rows, the mode icons of the room's mode dialog) is drawn by
 * CircleCropWithBorderTransformation, through ImageLoader as those screens load it; the room's
 * event notice guide is BirthdayTipsItem; a row of the share screen's friend list is
 * FocusFriendAdapter's.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class UnnamedAFJobsTest {

    /** A 40 px red square, loaded round (and with a 4 px blue border when border is set). */
    private static Bitmap loadRound(boolean border) throws Exception {
        Application app = Host.start();
        Bitmap source = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        source.eraseColor(Color.RED);
        File file = new File(app.getCacheDir(), "square.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            source.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ImageConfig.Builder config = new ImageConfig.Builder().enableCircle().setMaxSize(40, 40);
        if (border) {
            config.setSizeLimit(4, Color.BLUE);
        }
        ImageConfig options = config.build();
        // Glide hands a bitmap back synchronously only off the main thread.
        AtomicReference<Bitmap> loaded = new AtomicReference<>();
        Thread loader = new Thread(() -> loaded.set(ImageLoader.getInstance().loadBitmap(file, options)));
        loader.start();
        loader.join(20_000);
        assertNotNull(loaded.get());
        return loaded.get();
    }

    /** Images: a round picture with a border shows the border at its edge, the picture inside, and nothing at the corners. */
    @Test
    public void roundImageGetsItsBorder() throws Exception {
        Bitmap round = loadRound(true);

        assertEquals(Color.BLUE, round.getPixel(20, 1));
        assertEquals(Color.RED, round.getPixel(20, 20));
        assertEquals(0, Color.alpha(round.getPixel(0, 0)));
    }

    /** Images, the other branch: without a border the round picture reaches its edge. */
    @Test
    public void roundImageWithoutBorderHasNone() throws Exception {
        Bitmap round = loadRound(false);

        assertEquals(Color.RED, round.getPixel(20, 1));
        assertEquals(0, Color.alpha(round.getPixel(0, 0)));
    }

    /**
     * Rooms: the guide that the room screen pops up under its top event notice
     * (MusicRoomFragment.showActivityNoticeGuide adds this item; the room screen itself stops on
     * hidden colour text) tells that the birthday event hasn't started, with its pointer.
     */
    @Test
    public void eventNoticeGuideTellsBirthdayNotStarted() throws Exception {
        Application app = Host.start();
        View guide = new BirthdayTipsItem().getView(LayoutInflater.from(app));

        TextView text = guide.findViewById(R.id.iguana_tvDesc);
        assertEquals(app.getString(R.string.iguana_kroom_act_birthday_no_start), text.getText().toString());
        assertNotNull(((ImageView) guide.findViewById(R.id.iguana_ivIndicator)).getDrawable());
    }

    /**
     * Share to friends: with a search keyword set, a reused row bound to a friend whose nick holds
     * it (FocusFriendAdapter) shows that friend's sign and not the in-room mark of the row's
     * previous friend.
     */
    @Test
    public void searchedFriendRowShowsItsOwnSignAndMark() throws Exception {
        Application app = Host.start();
        UserProfile ann = new UserProfile();
        ann.nick = "Ann";
        ann.sign = "at a party";
        ann.inRoom = 1;
        UserProfile bob = new UserProfile();
        bob.nick = "Bob";
        bob.sign = "out";
        FocusFriendAdapter adapter = new FocusFriendAdapter(new ArrayList<>(List.of(ann, bob)));
        FocusFriendAdapter.FocusFriendViewHolder row = (FocusFriendAdapter.FocusFriendViewHolder) adapter.onCreateViewHolder(new FrameLayout(app), 0);
        adapter.bindItem(row, 0);
        adapter.setKeyword("Bo");
        adapter.bindItem(row, 1);

        assertEquals("out", row.descView.getText().toString());
        assertEquals(View.GONE, row.inRoomIcon.getVisibility());
    }

    /** Square's friends-in-room dialog: a pull to refresh whose page fails stops the spinner. */
    @Test
    public void friendsInRoomFailedRefreshStopsSpinner() throws Exception {
        Host.start();
        Stand.url();
        Stand.answer("", null);
        FriendsInRoomDialog dialog = new FriendsInRoomDialog();
        dialog.show(Robolectric.setupActivity(FragmentActivity.class).getSupportFragmentManager(), "");
        shadowOf(Looper.getMainLooper()).idle();
        dialog.refreshLayout.setRefreshing(true);
        dialog.onRefresh();

        assertEquals(Boolean.TRUE, Screens.await(() -> dialog.refreshLayout.isRefreshing() ? null : true));
    }

    /** Voice engine: the proxy of the engine's calls (BinderProxyHost) can be kept in a set, as its hashCode is no service call. */
    @Test
    public void binderProxyGoesIntoASet() {
        PartyAudioApi api = BinderProxyHost.Factory.createProxy(PartyAudioApi.class, new Binder());

        assertTrue(new HashSet<>(List.of(api)).contains(api));
    }

    /** Images: in a right-to-left locale a framed crop's left inset is kept on the right. */
    @Test
    public void rtlCropMirrorsBothInsets() {
        Locale locale = Locale.getDefault();
        Locale.setDefault(new Locale("ar"));
        try {
            Bitmap source = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
            source.eraseColor(Color.RED);
            Bitmap out = new CropTransformation(null, new RectF(10, 0, 0, 0)).transform(null, new BitmapPoolAdapter(), source, 40, 40);

            assertEquals(Color.RED, out.getPixel(5, 20));
            assertEquals(0, Color.alpha(out.getPixel(35, 20)));
        } finally {
            Locale.setDefault(locale);
        }
    }
}
