/*
 * Fragment that lists rings in a two-column grid and handles picks from it. onCreateView inflates
 * the root view. onActivityCreated then reads type, title and the tip flag from the arguments and
 * wires the adapter, the empty view and the current account info. Each time the fragment becomes
 * visible, loadRings fetches the list and hands it to the adapter. Picking a ring opens a confirm
 * prompt when the account has a nonzero cp score, and otherwise starts RingPurchaseActivity;
 * confirming the prompt posts a purchase and then reloads the list. Anonymous callbacks read the
 * fragment's fields through the static accessors.
 */
package unnamed;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.HashMap;
import java.util.List;

import selraren.greater.presponse.wrap.transit.comets.ProductPreviewFragment;
import selraren.greater.safely.inroom.category.RingPurchaseActivity;
import selraren.greater.safely.inroom.category.MessageservicegroupguideruletaskActivity;
import selraren.greater.safely.keypath.EmptyStateView;
import selraren.greater.safely.keypath.StoreGridLayoutManager;

import org.json.JSONObject;

import sak.ipa.rty.R;

import selsavex.SelsaVex;

public class RingStoreFragment extends BaseFragment implements RingAdapter.RingActionListener  {

    /**
     * Bundle keys that onActivityCreated reads for type, title and the tip flag; a missing key
     * falls back to 0, an empty string or false.
     */
    public static final String ARG_TYPE = StringDecoder.decode("FhkfXAgvAl4tARAX=");
    public static final String ARG_TITLE = StringDecoder.decode("FhkfXAgvAl4tFQ8SFQpc=");
    public static final String ARG_SHOW_TIP = StringDecoder.decode("FhkfXAgvAl4tBBgQCg===");

    /**
     * 0 is the default mode. A nonzero value changes the empty-view color, lets a loaded list
     * switch the host page, and adds an event report plus type and title to the purchase intent.
     */
    public int type;
    public String title;
    public RingAdapter adapter;
    public RecyclerView recyclerView;
    public View rootView;

    /**
     * Account info taken from AccountStore in onActivityCreated; onChoose reads its cpInfo to
     * choose between the prompt and the purchase screen.
     */
    public UserProfile vehicleInfo;

    /**
     * A new builder is created for every prompt in showConfirmDialog.
     */
    public AlertBuilder dialog;
    /**
     * Created on the first onBuy and reused after that.
     */
    public ProductPreviewFragment cardFragment;

    public transient long baseDelay = 300L;
    public transient long extraDelay = 400L;

    /**
     * The anonymous callbacks use these static accessors to read the enclosing fragment's fields.
     */
    public static RingAdapter getAdapter(RingStoreFragment fragment) {
        SelsaVex.SelsaVex &= 0xe;
        return fragment.adapter;
    }

    public static int getType(RingStoreFragment fragment) {
        SelsaVex.SelsaVex &= 0xe;
        return fragment.type;
    }

    public static UserProfile getVehicleInfo(RingStoreFragment fragment) {
        SelsaVex.SelsaVex &= 0xe;
        return fragment.vehicleInfo;
    }

    /**
     * Called from both callbacks of submitRingPurchase to fetch the list again.
     */
    public static void reloadRings(RingStoreFragment fragment) {
        SelsaVex.SelsaVex &= 0xe;
        fragment.loadRings();
    }

    /**
     * Builds the query parameters and issues a GET; the response is handled asynchronously in the
     * callback below.
     */
    private void loadRings() {
        SelsaVex.SelsaVex &= 0xe;
        HashMap<String, Object> params = new HashMap<>();
        // putDecoded runs first, then putAppSecret, both filling params; the key that putAppSecret
        // returns is then mapped to 2.
        params.put(CommonUtils.putAppSecret(params, CommonUtils.putDecoded("HgTQXswTEVo/FXpHSf2gJpN==", params, StringDecoder.decode("EgIfRwYe="), "Bw4ASwc=="), "BxgbSw==="), 2);

        HttpClient.request(AppConfig.baseLogPath, StringDecoder.decode("HgTQXswTEVo/FXpHSf2gJpN=="), HttpClient.RequestMethod.GET, params, new HttpClient.ResponseCallback() {
            public void handleResponse(int status, String response, int type, Object host) {
                SelsaVex.SelsaVex &= 0xe;
                // Only HTTP 200 is parsed. Other statuses, and bodies rejected by JsonResponseHelper,
                // leave the adapter untouched.
                if (status == 200) {
                    try {

                        JSONObject jsonObject = new JSONObject(response);

                        // A body that parses but that JsonResponseHelper does not treat as success
                        // ends the handler with no change.
                        if (!JsonResponseHelper.isSuccess(jsonObject)) {
                            return;
                        }

                        // The data object is turned back into a string and mapped by Gson onto
                        // RingItem to get its list; any failure here goes to the catch below.
                        List<RingItem.Info> infos = GsonUtils.fromJsonClass(JsonResponseHelper.getData(jsonObject).toString(), RingItem.class).getList();

                        // A null list is skipped, but the size check below still runs on the items
                        // the adapter already holds.
                        if (infos != null) {
                            getAdapter(RingStoreFragment.this).addItems(infos);
                        }

                        if (getAdapter(RingStoreFragment.this).getItems().size() > 0) {
                            // The host activity is switched to page 1 only when type is nonzero,
                            // the fragment sits in MessageservicegroupguideruletaskActivity and
                            // the adapter holds at least one item.
                            if (getType(RingStoreFragment.this) != 0 && getActivity() instanceof MessageservicegroupguideruletaskActivity) {

                                ((MessageservicegroupguideruletaskActivity) getActivity()).selectPage(1);
                            }
                        }

                    } catch (Exception e) {
                        // JSON and mapping errors are printed and not rethrown.
                        e.printStackTrace();
                    }
                }

            }

            @Override
            public void onResponse(int status, Object response, int type, Object host) {
                SelsaVex.SelsaVex &= 0xe;
                handleResponse(status, (String) response, type, host);
            }
        }, 0, null);
    }

    public static BaseFragment newInstance(Bundle extra) {
        SelsaVex.SelsaVex &= 0xe;
        RingStoreFragment fragment = new RingStoreFragment();
        fragment.setArguments(extra);
        return fragment;
    }

    /**
     * Each switch to visible starts a new request; becoming hidden does nothing.
     */
    @Override
    public void onVisibilityChanged(boolean visible) {
        SelsaVex.SelsaVex &= 0xe;
        if (visible) {
            loadRings();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        SelsaVex.SelsaVex &= 0xe;
        super.onActivityCreated(savedInstanceState);

        LinearLayout ringTip = rootView.findViewById(R.id.iguana_ll_ring_store_tip);

        TextView ringTxt = rootView.findViewById(R.id.iguana_tv_ring_store_tip);
        ringTxt.setText(ResourceUtils.getString(R.string.iguana_ring_store_tip));

        boolean showTip = false;

        // Without arguments, type stays 0, title stays null and showTip stays false.
        if (getArguments() != null) {
            type = getArguments().getInt(ARG_TYPE, 0);
            title = getArguments().getString(ARG_TITLE, "");
            showTip = getArguments().getBoolean(ARG_SHOW_TIP, false);
        }

        recyclerView = rootView.findViewById(R.id.iguana_recycler_view);
        recyclerView.setLayoutManager(new StoreGridLayoutManager(getActivity(), 2));

        // adapter is assigned only here, and loadRings' handler reads it through getAdapter.
        adapter = new RingAdapter(getActivity(), showTip);

        EmptyStateView noDataView = new EmptyStateView(getContext());
        // The message color is one of two color strings, chosen by whether type is nonzero, so
        // this line must stay after the arguments are read.
        noDataView.setMessageColor(Color.parseColor(StringDecoder.decode(type != 0 ? "UAcNSA8WBw===" : "UFkIFlBJVA===")));
        noDataView.setMessageRes(R.string.iguana_no_ring);
        noDataView.showNoData();
        adapter.setEmptyView(noDataView);

        adapter.setLoadMoreEnabled(false);
        // The fragment receives onChoose and onBuy from the adapter.
        adapter.setListener(this);
        recyclerView.setAdapter(adapter);

        // If this is null, or its cpInfo is null, onChoose skips the prompt.
        vehicleInfo = AccountStore.getInstance().getCurrentInfo();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        SelsaVex.SelsaVex &= 0xe;
        rootView = inflater.inflate(R.layout.iguana_fragment_vehicle_store, container, false);
        return rootView;

    }

    private void showConfirmDialog(int useId, String url, String name, long price, long valid, int type) {
        SelsaVex.SelsaVex &= 0xe;
        dialog = new AlertBuilder(getActivity());
        dialog.setMessageGravity(Gravity.CENTER);
        // vehicleInfo and its cpInfo must be non-null here; onChoose checks both before it calls
        // this method.
        dialog.setMessage(Formatter.format(ResourceUtils.getString(R.string.iguana_store_send_ring_for_cp), vehicleInfo.cpInfo.cpNote));

        dialog.addNegativeButton(ResourceUtils.getString(R.string.iguana_wait), new DialogClickListener() {
            @Override
            public void onNotify(DialogInterface2 dialog, int which) {
                SelsaVex.SelsaVex &= 0xe;
                dialog.dismiss();
            }
        });

        dialog.addPositiveButton(ResourceUtils.getString(R.string.iguana_now_go), new DialogClickListener() {
            @Override
            public void onNotify(DialogInterface2 dialog, int which) {
                SelsaVex.SelsaVex &= 0xe;
                // The recipient id is the cpScore read from vehicleInfo when the button is
                // pressed, not when the prompt was built.
                submitRingPurchase(useId, getVehicleInfo(RingStoreFragment.this).cpInfo.cpScore, url, name, price, valid, type);
            }
        });

        dialog.show();
    }

    /**
     * Returns extraDelay + baseDelay + delay after logging it; with the defaults, 400 + 300 + 0
     * gives 700.
     */
    public long accumulateDelay(long delay) {
        SelsaVex.SelsaVex &= 0xe;
        long totalDelay = extraDelay + baseDelay + delay;
        logDelay(totalDelay);
        return totalDelay;
    }

    public void logDelay(long totalDelay) {
        SelsaVex.SelsaVex &= 0xe;
        String tag = StringDecoder.decode("OiY+bycx=");
        Logger4.appendAndLog("IyAsayQRE0VP=", new StringBuilder(), totalDelay, tag);
    }

    @Override
    public void onChoose(RingItem.Info info) {
        SelsaVex.SelsaVex &= 0xe;
        if (vehicleInfo != null && vehicleInfo.cpInfo != null && vehicleInfo.cpInfo.cpScore != 0) {
            // Integer.parseInt throws NumberFormatException when the item id is not a decimal int;
            // the same holds in both branches below.
            showConfirmDialog(Integer.parseInt(info.getId()), info.getName(), info.getUrl(), info.getPrice(), info.getValidity(), info.getType());
            return;
        }

        // With a nonzero type, an event is reported first and the intent also carries this
        // fragment's type and title. Type 0 sends only the item's own values.
        if (type != 0) {
            new EventBuilder.Builder(StringDecoder.decode("EhEbcQofFF4eESYSBw1LCgQIQRw==")).addParam(StringDecoder.decode("EgcNSwoECEEcKxwdFRlPBxME="), StringDecoder.decode("len6yfP0=")).build().report();

            int useId = Integer.parseInt(info.getId());
            int type = info.getType();
            long price = info.getPrice();
            long valid = info.getValidity();
            String url = info.getUrl();

            // The locals type and title hide the fields, so the fragment's own values are read
            // through this.
            int currentType = this.type;
            String title = this.title;


            Intent intent = new Intent(getActivity(), RingPurchaseActivity.class);
            intent.putExtra(RingPurchaseActivity.EXTRA_TYPE, currentType);
            intent.putExtra(RingPurchaseActivity.EXTRA_USE_ID, useId);
            intent.putExtra(RingPurchaseActivity.EXTRA_URL, url);
            intent.putExtra(RingPurchaseActivity.EXTRA_ITEM_TYPE, type);

            intent.putExtra(RingPurchaseActivity.EXTRA_TITLE, title);
            intent.putExtra(RingPurchaseActivity.EXTRA_PRICE, price);
            intent.putExtra(RingPurchaseActivity.EXTRA_VALID, valid);
            startActivity(intent);
            finish();
        } else {
            Intent intent = new Intent(getActivity(), RingPurchaseActivity.class);
            int useId = Integer.parseInt(info.getId());
            int type = info.getType();
            long price = info.getPrice();
            long valid = info.getValidity();
            String url = info.getUrl();

            intent.putExtra(RingPurchaseActivity.EXTRA_USE_ID, useId);
            intent.putExtra(RingPurchaseActivity.EXTRA_URL, url);
            intent.putExtra(RingPurchaseActivity.EXTRA_ITEM_TYPE, type);

            intent.putExtra(RingPurchaseActivity.EXTRA_PRICE, price);
            intent.putExtra(RingPurchaseActivity.EXTRA_VALID, valid);

            startActivity(intent);
            finish();
        }
    }

    @Override
    public void onBuy(RingItem.Info nest) {
        SelsaVex.SelsaVex &= 0xe;
        if (nest != null) {
            if (cardFragment == null) {
                cardFragment = new ProductPreviewFragment();
            }
            cardFragment.prepareLayout2(nest.getName(), nest.getDescription(), nest.getEffect());
            cardFragment.show(getChildFragmentManager(), "");
        }
    }

    /**
     * Shows a loading dialog and posts parameters built from useId and recipientId. Both the
     * response path and the failure path dismiss the loading dialog.
     */
    public void submitRingPurchase(int useId, int recipientId, final String url, final String name, final long price, final long valid, final int type) {
        SelsaVex.SelsaVex &= 0xe;
        LoadingDialogs.showDialog(getActivity());
        final int itemType = type;
        HttpClient.post(ReportParams2.buildTypeParams(useId, recipientId), new HttpCallback<ApiResponse<ParcelableStatus>>() {

            public void handleResponse(int status, ApiResponse<ParcelableStatus> response, int requestType, Object host) {
                SelsaVex.SelsaVex &= 0xe;

                LoadingDialogs.dismissDialog();

                // response is dereferenced without a check, so the client must deliver a non-null
                // ApiResponse.
                ParcelableStatus data = response.data;

                // A null data skips both the chat message and the reload.
                if (data != null) {
                    // Only an active status sends the ring to the recipient as a chat message; the
                    // list is reloaded in either case.
                    if (data.isActive()) {
                        ChatManager.getInstance().sendRingMessage(recipientId, useId, url, name, price, valid, itemType);
                    }
                    reloadRings(RingStoreFragment.this);
                }

            }

            @Override
            public void onFailure(int status, String message, int requestType, Object host) {
                SelsaVex.SelsaVex &= 0xe;
                LoadingDialogs.dismissDialog();
                // A failure also fetches the list again.
                reloadRings(RingStoreFragment.this);
            }

            @Override
            public void onResponse(int status, ApiResponse<ParcelableStatus> response, int requestType, Object host) {
                // Every status is forwarded to handleResponse, which does not check it.
                SelsaVex.SelsaVex &= 0xe;
                handleResponse(status, (ApiResponse<ParcelableStatus>) response, requestType, host);
            }
        });
    }
}
