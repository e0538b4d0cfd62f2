package selraren.greater.presponse.wrap.transit.ampere;

import android.os.Bundle;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import java.util.ArrayList;
import java.util.List;

import selraren.greater.presponse.pennyweight.scrollable.Adtsendingmessageslistener;
import selraren.greater.safely.MainApplication;
import selraren.greater.safely.inroom.category.BaseActivity;

import sak.ipa.rty.R;

import unnamed.GiftGiveDialog;
import unnamed.GiveGoodsCallback;
import unnamed.GoodNumberFragment;
import unnamed.ItemBatch;
import unnamed.ObserverCenterFragment;
import unnamed.PurchaseViewModel;
import unnamed.ResourceUtils;

/**
 * The store (Router's store link, the goods type under EXTRA_TYPE; -1: none given): a page of
 * goods for each type (ObserverCenterFragment) and the good numbers (GoodNumberFragment), all
 * sharing this screen's PurchaseViewModel; its own back button, a buy button for the goods
 * item selected on a page, and a give button that gives it to a user picked in GiftGiveDialog.
 */
public class Ncalc15multibuttonviewActivity extends BaseActivity implements GiftGiveDialog.OnGiveListener, GiveGoodsCallback {
    public static final String EXTRA_TYPE = "type";

    /** The goods types of the pages, as ObserverCenterFragment names them (3, its avatar frames: guess). */
    private static final int[] TYPES = {1, 2, 3, 5, 6, 8};
    private static final int[] TITLES = {R.string.iguana_car, R.string.iguana_store_ring,
            R.string.iguana_store_avatar, R.string.iguana_store_pager_show,
            R.string.iguana_store_bubble_box, R.string.iguana_store_info_card};

    public PurchaseViewModel purchaseViewModel;
    public GiftGiveDialog giveDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.iguana_activity_store);
        purchaseViewModel = new ViewModelProvider(this).get(PurchaseViewModel.class);
        findViewById(R.id.iguana_back).setOnClickListener(v -> finish());

        final List<Fragment> pages = new ArrayList<>();
        List<CharSequence> titles = new ArrayList<>();
        for (int i = 0; i < TYPES.length; i++) {
            pages.add(ObserverCenterFragment.Companion.newInstance(TYPES[i]));
            titles.add(ResourceUtils.getString(TITLES[i]));
        }
        pages.add(new GoodNumberFragment());
        titles.add(ResourceUtils.getString(R.string.iguana_good_num));

        ViewPager2 pager = findViewById(R.id.iguana_viewPager);
        pager.setAdapter(new FragmentStateAdapter(this) {
            @Override
            public Fragment createFragment(int position) {
                return pages.get(position);
            }

            @Override
            public int getItemCount() {
                return pages.size();
            }
        });
        ((Adtsendingmessageslistener) findViewById(R.id.iguana_tab_layout)).setTitles(pager, titles);
        int type = getIntent().getIntExtra(EXTRA_TYPE, -1);
        for (int i = 0; i < TYPES.length; i++) {
            if (TYPES[i] == type) {
                pager.setCurrentItem(i, false);
            }
        }

        TextView buy = findViewById(R.id.iguana_tv_buy);
        buy.setText(ResourceUtils.getString(R.string.iguana_buy));
        buy.setOnClickListener(v -> buySelected());
        TextView give = findViewById(R.id.iguana_tv_give);
        give.setText(ResourceUtils.getString(R.string.iguana_give));
        give.setOnClickListener(v -> giveSelected());
    }

    /** Buys one of the item selected on the pages, for this user (guess: the receiver of sendRing). */
    public void buySelected() {
        ItemBatch.Item item = purchaseViewModel.getSelectedBean();
        if (item != null) {
            purchaseViewModel.sendRing(item, 1, MainApplication.requireInstance().getUserId());
        }
    }

    /** Opens the give dialog for the item selected on the pages, showing its picture. */
    public void giveSelected() {
        ItemBatch.Item item = purchaseViewModel.getSelectedBean();
        if (item != null) {
            giveDialog = new GiftGiveDialog();
            giveDialog.showWithListener(getSupportFragmentManager(), this, item.getPath());
        }
    }

    /** The give dialog's give button: the selected item goes to the user picked there. */
    @Override
    public void onGive(int userId) {
        ItemBatch.Item item = purchaseViewModel.getSelectedBean();
        if (item != null) {
            purchaseViewModel.giveAway(item, userId);
        }
        giveDialog.dismiss();
    }
}
