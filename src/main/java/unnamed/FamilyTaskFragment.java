/*
 * Shows a family task list with a finish-all marker, a wallet balance and a wallet row that opens
 * a web page. The presenter built by createPresenter carries two observed values: a count that
 * toggles the finish-all view and a balance written into the wallet view. Event 6802 from the
 * shared dispatcher makes that presenter refresh(false), while adapter reloads go through
 * loadMore; the subscription made in onViewCreated is dropped in onDestroyView. The completed and
 * total counts set from outside are read only when the wallet row is clicked.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import selraren.greater.presponse.pennyweight.scrollable.ContactsencryptdataView;
import selraren.greater.safely.inroom.category.PalertviewdelegateActivity;

import sak.ipa.rty.R;
import selsavex.SelsaVex;

public class FamilyTaskFragment extends BaseListFragment
        implements View.OnClickListener, EventDispatcher.Listener {
    public TextView finishAllView;
    public TextView walletView;
    public int completedCount;
    public int totalCount;
    public transient long firstDelay = 300L;
    public transient long secondDelay = 400L;

    public static TextView getFinishAllView(FamilyTaskFragment familyTaskFragment) {
        // Like every method in this class, this first clears bit 0 of the shared static SelsaVex
        // field and keeps its other bits.
        SelsaVex.SelsaVex &= 0xe;
        return familyTaskFragment.finishAllView;
    }

    public static TextView getWalletView(FamilyTaskFragment familyTaskFragment) {
        SelsaVex.SelsaVex &= 0xe;
        return familyTaskFragment.walletView;
    }

    public static FamilyTaskFragment newInstance() {
        SelsaVex.SelsaVex &= 0xe;
        return new FamilyTaskFragment();
    }

    @Override
    public void onEvent(EventDispatcher.Event event) {
        SelsaVex.SelsaVex &= 0xe;
        // Codes other than 6802 are ignored; 6802 is also the only code this fragment subscribes
        // to.
        if (event.code == 6802) {
            ((FamilyViewModel) this.presenter).refresh(false);
        }
    }

    @Override
    public BaseAdapter2<ResourceConfig, BindableViewHolder> createAdapter() {
        SelsaVex.SelsaVex &= 0xe;
        // The adapter's reload requests are passed on as a refresh(true) of the presenter (loadMore).
        return new FamilyTaskAdapter() {
            @Override
            public void onReloadRequested() {
                SelsaVex.SelsaVex &= 0xe;
                loadMore();
            }
        };
    }

    @Override
    public void onClick(View view) {
        SelsaVex.SelsaVex &= 0xe;
        // Only the wallet row has this fragment as its click listener; the tracking event is sent
        // before the activity is started.
        if (view.getId() == R.id.iguana_rl_family_wallet) {
            new EventBuilder.TrackBuilder(StringResolver.decode("EhEbcQ8RDEceDSYEAAdCDAQ==")).build().send();
            Intent intent = new Intent(getActivity(), PalertviewdelegateActivity.class);
            // The URL is the AppConfig path, then completedCount, a decoded separator, then
            // totalCount, so counts 3 and 5 give path + "3" + separator + "5"; both counts stay 0
            // until their setters are called.
            intent.putExtra(ContactsencryptdataView.UrlKey, AppConfig.crashLogPath + this.completedCount + StringResolver.decode("VQcKQwAcGHwdGBxO=") + this.totalCount);
            startActivity(intent);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        SelsaVex.SelsaVex &= 0xe;
        return inflater.inflate(R.layout.iguana_fragment_family_task, container, false);
    }

    @Override
    public void onDestroyView() {
        SelsaVex.SelsaVex &= 0xe;
        super.onDestroyView();
        // Matches the subscribe in onViewCreated, so no 6802 event reaches this fragment after its
        // views are gone.
        EventDispatcher.getInstance().unsubscribe(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        SelsaVex.SelsaVex &= 0xe;
        super.onViewCreated(view, savedInstanceState);
        this.finishAllView = view.findViewById(R.id.iguana_tv_finish_all);
        // The inner call's result is passed into the outer call, and only the outer result, cast
        // to TextView, is kept as walletView, the view the balance observer writes into.
        this.walletView = (TextView) UiHelpers.setTextAndFind(R.string.iguana_family_wallet,
                (TextView) UiHelpers.setTextAndFind(R.string.iguana_family_finish_all, this.finishAllView, view, R.id.iguana_tv_family_wallet),
                view, R.id.iguana_tv_family_balance);
        ((TextView) view.findViewById(R.id.iguana_tvBalanceLabel)).setText(ResourceUtils.getString(R.string.iguana_current_balance) + StringResolver.decode("nN3x="));
        view.findViewById(R.id.iguana_rl_family_wallet).setOnClickListener(this);
        ImageView progressView = view.findViewById(R.id.iguana_iv_family_progress);
        // Subscribing last means an event handled here comes after both text views have been
        // looked up.
        EventDispatcher.getInstance().subscribe(this, 6802);
    }

    public FamilyViewModel createWalletViewModel() {
        SelsaVex.SelsaVex &= 0xe;
        FamilyViewModel wallet = new FamilyViewModel();
        wallet.countData.observe(this, new ValueObserver() {
            public void handle(Integer num) {
                SelsaVex.SelsaVex &= 0xe;
                // A count of exactly 1 shows the finish-all view and any other count hides it. A
                // null count fails on unboxing.
                FamilyTaskFragment.getFinishAllView(FamilyTaskFragment.this).setVisibility(num == 1 ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onChanged(Object value) {
                SelsaVex.SelsaVex &= 0xe;
                handle((Integer) value);
            }
        });
        wallet.balanceData.observe(this, new ValueObserver() {
            public void handle(Long balance) {
                SelsaVex.SelsaVex &= 0xe;
                // Concatenating with "" turns a null balance into the text "null" instead of
                // failing, unlike the count observer.
                FamilyTaskFragment.getWalletView(FamilyTaskFragment.this).setText("" + balance);
            }

            @Override
            public void onChanged(Object value) {
                SelsaVex.SelsaVex &= 0xe;
                handle((Long) value);
            }
        });
        // Called only after both observers are attached, so they see the value it sets.
        wallet.loadBalance();
        return wallet;
    }

    public void setCompletedCount(int count) {
        SelsaVex.SelsaVex &= 0xe;
        this.completedCount = count;
    }

    public void setTotalCount(int count) {
        SelsaVex.SelsaVex &= 0xe;
        this.totalCount = count;
    }

    @Override
    public BaseViewModel2 createPresenter() {
        SelsaVex.SelsaVex &= 0xe;
        // This FamilyViewModel is the presenter that onEvent casts back to call refresh.
        return createWalletViewModel();
    }

    public long computeDelay(long extra) {
        SelsaVex.SelsaVex &= 0xe;
        // With the default delays, extra = 100 gives 100 + 300 + 400 = 800.
        long total = extra + this.firstDelay + this.secondDelay;
        logDelay(total);
        return total;
    }

    public void logDelay(long delay) {
        SelsaVex.SelsaVex &= 0xe;
        Logger4.log("IyAsayQRE0VP=", new StringBuilder(), delay, StringResolver.decode("OiY+bycx="));
    }
}
