/*
 * Shows a two-column grid of purchasable rings, a bottom bar with the balance and a buy button,
 * and drives the purchase flow. Each time the fragment becomes visible, loadRingList fetches the
 * list and preselects the first item through onBuyClicked, which stores mSelectedItem and restyles
 * the buy button. The buy button handles count-1 items by opening an event page. For other items
 * it runs BuyCountDialog, then a balance payment dialog, then requestBuy. After a successful
 * purchase the user's cpInfo decides the next step: opening RingPurchaseActivity, showing a send
 * prompt, or showing a success dialog that calls buyRing.
 */
package unnamed;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;

import selraren.greater.presponse.pennyweight.scrollable.EventInfoView;
import selraren.greater.presponse.wrap.transit.comets.ProductPreviewFragment;
import selraren.greater.safely.AppHolder;
import selraren.greater.safely.inroom.category.EmojiviewmodelActivity;
import selraren.greater.safely.inroom.category.EventDetailActivity;
import selraren.greater.safely.inroom.category.MessageservicegroupguideruletaskActivity;
import selraren.greater.safely.inroom.category.RingPurchaseActivity;
import selraren.greater.safely.keypath.EmptyStateView;
import selraren.greater.safely.keypath.GridListHelper;

import org.json.JSONObject;

import sak.ipa.rty.R;
import selsavex.SelsaVex;
import unnamed.ItemBatch.Item;

public class RingStoreFragment2 extends BaseFragment implements RingStoreAdapter.ItemSelectionListener {

    /**
     * Argument keys read in onViewCreated. KEY_INDEX gives mTabIndex and KEY_EXTRA gives mRingTt,
     * and both are later forwarded to RingPurchaseActivity after a purchase.
     */
    public static final String KEY_INDEX = StringResolver.decode("FhkfXAgvAl4tARAX=");
    public static final String KEY_EXTRA = StringResolver.decode("FhkfXAgvAl4tFQ8SFQpc=");

    /**
     * Root view from onCreateView; every findViewById in onViewCreated goes through this field
     * rather than through the method's view parameter.
     */
    public View mView;
    public RecyclerView mRecyclerView;
    public RingStoreAdapter mAdapter;
    public RcDialogAdapter mSendDialog;
    /**
     * Tab index from the arguments. When the user has no cp score, zero makes a successful
     * purchase show the send dialog; any other value opens RingPurchaseActivity directly.
     */
    public int mTabIndex;
    public String mRingTt;
    public LinearLayout mLlBottom;
    public TextView mTvBalance;
    public TextView mTvBuy;
    public TextView mTvTop;
    /**
     * Item chosen by onBuyClicked. It stays null until a load returns at least one item, and while
     * it is null the buy button does nothing.
     */
    public Item mSelectedItem;
    /**
     * True when hosted by MessageservicegroupguideruletaskActivity; it picks the bottom bar
     * background and the balance text color.
     */
    public boolean mInMessageActivity;
    /**
     * Snapshot of the current user's info, taken once in onViewCreated. Its cpInfo.cpScore decides
     * the tip visibility and which post-purchase path requestBuy takes.
     */
    public UserProfile mUserProfile;
    public BuyCountDialog mBuyCountDialog;
    public CountdownTextDialog mBuySuccessDialoga;
    public CountdownTextDialog mBuyFailDialog;
    public ProductPreviewFragment mCardinfoFragment;
    /**
     * A non-null value means a listener is already registered with BalanceMonitor, which makes
     * updateBalance a no-op until onDestroyView clears it.
     */
    private BalanceMonitor.Listener mBalanceListener;

    /**
     * Read only by computeDelay, which adds both delays to its argument.
     */
    public transient long rampDelayMs = 300L;
    public transient long baseDelayMs = 400L;

    /**
     * The arguments should carry KEY_INDEX and KEY_EXTRA; missing keys fall back to 0 and an empty
     * string when the view is created.
     */
    public static BaseFragment newInstance(Bundle args) {
        SelsaVex.SelsaVex &= 0xe;

        RingStoreFragment2 fragment = new RingStoreFragment2();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        SelsaVex.SelsaVex &= 0xe;

        mView = inflater.inflate(R.layout.iguana_fragment_ring_store, container, false);
        return mView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        SelsaVex.SelsaVex &= 0xe;

        super.onViewCreated(view, savedInstanceState);

        mTvTop = mView.findViewById(R.id.iguana_tv_ring_store_tip);
        // Prefixes the tip text with an image: the span covers the single space, so the drawable
        // appears before the tip string.
        SpannableStringBuilder builder = new SpannableStringBuilder();
        SpannableString spannableString = new SpannableString(" ");
        DrawableImageSpan span = new DrawableImageSpan(AppHolder.requireInstance(), R.drawable.iguana_ring_store_tip, 4);
        spannableString.setSpan(span, 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.append(spannableString);
        builder.append(ResourceUtils.getString(R.string.iguana_ring_store_tip));
        mTvTop.setText(builder);

        // With no arguments at all, mTabIndex stays 0 and mRingTt stays null, not an empty string.
        if (getArguments() != null) {
            mTabIndex = getArguments().getInt(KEY_INDEX, 0);
            mRingTt = getArguments().getString(KEY_EXTRA, "");
        }
        mUserProfile = InfoCache.getInstance().getCurrentInfo();
        // The tip is shown only when cpInfo exists with a nonzero cpScore. This is the same test
        // requestBuy uses to choose its success path.
        mTvTop.setVisibility((mUserProfile != null && mUserProfile.cpInfo != null && mUserProfile.cpInfo.cpScore != 0) ? View.VISIBLE : View.GONE);
        mInMessageActivity = getActivity() instanceof MessageservicegroupguideruletaskActivity;
        mRecyclerView = mView.findViewById(R.id.iguana_recycler_view);
        mRecyclerView.setLayoutManager(new GridListHelper(getActivity(), 2));
        mAdapter = new RingStoreAdapter(getActivity());
        EmptyStateView emptyView = new EmptyStateView(getContext());
        emptyView.setMessageRes(R.string.iguana_no_ring);
        emptyView.showNoData();
        mAdapter.setEmptyView(emptyView);
        mAdapter.setListener(this);
        mAdapter.setLoadMoreEnabled(false);
        mRecyclerView.setAdapter(mAdapter);
        mLlBottom = mView.findViewById(R.id.iguana_ll_bottom);
        mLlBottom.setBackgroundResource(mInMessageActivity ? R.drawable.iguana_ring_store_list_bottom_bg : R.drawable.iguana_store_list_bottom_bg);
        mLlBottom.setVisibility(View.VISIBLE);
        mTvBalance = mView.findViewById(R.id.iguana_tv_commodity_discount_price);
        mTvBalance.setTextColor(ResourceUtils.getColorRes(requireContext(), mInMessageActivity ? R.color.iguana_black : R.color.iguana_pure_white));

        mTvBuy = mView.findViewById(R.id.iguana_tv_buy);
        mTvBuy.setText(ResourceUtils.getString(R.string.iguana_buy));
        mTvBuy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SelsaVex.SelsaVex &= 0xe;

                // Count-1 items are not bought here: for them the button, relabelled by
                // onBuyClicked, opens the event page instead. With nothing selected, buySelected
                // returns without doing anything.
                if (mSelectedItem != null && mSelectedItem.getCount() == 1) {
                    openActivityForSelected();
                } else {
                    buySelected();
                }
            }
        });
        // The dialogs must exist before any buy click, because showBuyConfirmDialog and the
        // payment callback use mBuyCountDialog without a null check.
        initDialogs();
        // Runs after mTvBalance is assigned, so balance updates find the text view ready.
        updateBalance();
    }

    /**
     * Builds the reusable dialogs for this view. mSendDialog gets only its left button here;
     * showSendRingDialog sets the right button once the item to send is known.
     */
    private void initDialogs() {
        SelsaVex.SelsaVex &= 0xe;

        mBuyCountDialog = new BuyCountDialog();

        mSendDialog = new RcDialogAdapter(getActivity());
        mSendDialog.setMessageGravity(Gravity.CENTER);
        mSendDialog.setMessage(ResourceUtils.getString(R.string.iguana_store_buy_ring_success_and_courting));
        mSendDialog.setLeftButton(ResourceUtils.getString(R.string.iguana_think), new ResultNotifier() {
            @Override
            public void onNotify(DialogInterface2 dialog, int button) {
                SelsaVex.SelsaVex &= 0xe;

                dialog.dismiss();
            }
        });

        mBuyFailDialog = new CountdownTextDialog(getActivity());
        mBuyFailDialog.setMessageGravity(Gravity.CENTER);
        mBuyFailDialog.setMessage(ResourceUtils.getString(R.string.iguana_store_confirm_buy_fail_tip));
        mBuyFailDialog.setLeftButton(ResourceUtils.getString(R.string.iguana_wait), new ResultNotifier() {
            @Override
            public void onNotify(DialogInterface2 dialog, int button) {
                SelsaVex.SelsaVex &= 0xe;

                dialog.dismiss();
            }
        });
    }

    /**
     * Registers at most one balance listener per view; because onDestroyView clears
     * mBalanceListener, the next view registers again.
     */
    private void updateBalance() {
        SelsaVex.SelsaVex &= 0xe;

        if (mBalanceListener != null) {
            return;
        }
        mBalanceListener = createBalanceListener(this);
        BalanceMonitor.getInstance().addListener(mBalanceListener);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregisters and clears the listener so the monitor stops calling into this fragment and
        // a recreated view can register a fresh one.
        BalanceMonitor.getInstance().removeListener(mBalanceListener);
        mBalanceListener = null;
    }

    /**
     * Static, holding only a weak reference, so the BalanceMonitor singleton that keeps the
     * listener does not keep the fragment alive.
     */
    private static BalanceMonitor.Listener createBalanceListener(RingStoreFragment2 fragment) {
        final WeakReference<RingStoreFragment2> ref = new WeakReference<>(fragment);
        return new BalanceMonitor.Listener() {
            @Override
            public void onBalanceChanged(int type, long beanBalance, long diamondBalance, int flag, String message) {
                SelsaVex.SelsaVex &= 0xe;

                RingStoreFragment2 f = ref.get();
                // Drops updates once the fragment is collected or its view is gone. Only the bean
                // balance is displayed; the diamond balance, flag and message are ignored.
                if (f == null || f.getView() == null || f.mTvBalance == null) {
                    return;
                }
                f.mTvBalance.setText("" + beanBalance);
            }
        };
    }

    /**
     * Receives the count chosen in BuyCountDialog for one item, computes the total price and opens
     * the payment dialog; a confirmed payment then triggers requestBuy.
     */
    public final class BuyCountCallback implements BuyCountDialog.Callback {

        private final Item mItem;

        public BuyCountCallback(Item _item) {
            mItem = _item;
        }

        @Override
        public void onCountSelected(int count, int position) {
            SelsaVex.SelsaVex &= 0xe;

            // Unit price comes from the item's name when it parses to a nonzero int, otherwise
            // from its url. For example, name "5" with count 3 gives a total of 15, and an empty
            // name with url "20" and count 3 gives 60.
            long price = StringFormatter.toLongSafe(mItem.getUrl());
            long unitPrice;
            if (!TextUtils.isEmpty(mItem.getName()) && StringFormatter.parseInt(mItem.getName()) != 0) {
                unitPrice = StringFormatter.toLongSafe(mItem.getName());
            } else {
                unitPrice = price;
            }

            // The host activity must be an EmojiviewmodelActivity, or this cast throws
            // ClassCastException.
            BalanceDialogFragment.newInstance(true, (EmojiviewmodelActivity) getActivity(), 2, unitPrice * count,
            new PaymentResultListener(count));
        }

        /**
         * Adapts the Kotlin two-argument callback from BalanceDialogFragment: invoke casts its
         * arguments to Boolean and Long, and only the Boolean is used.
         */
        public final class PaymentResultListener implements kotlin.jvm.functions.Function2 {

            private final int count;

            public PaymentResultListener(int i) {
                count = i;
            }

            public kotlin.Unit onResult(Boolean aBoolean, Long aLong) {
                SelsaVex.SelsaVex &= 0xe;

                // A confirmed payment sends the purchase request with the remembered count and
                // item; a declined one closes the count dialog.
                if (aBoolean.booleanValue()) {
                    requestBuy(count, mItem);
                } else {
                    mBuyCountDialog.dismiss();
                }
                return null;
            }

            @Override
            public Object invoke(Object first, Object second) {
                SelsaVex.SelsaVex &= 0xe;

                return onResult((Boolean) first, (Long) second);
            }
        }

    }

    public void buySelected() {
        SelsaVex.SelsaVex &= 0xe;

        if (mSelectedItem != null) {
            showBuyConfirmDialog(mSelectedItem);
        }
    }

    public void openActivityForSelected() {
        SelsaVex.SelsaVex &= 0xe;

        if (mSelectedItem != null) {
            // The event page receives only the item's description.
            Intent intent = new Intent(getContext(), EventDetailActivity.class);
            intent.putExtra(EventInfoView.KEY_DESCRIPTION, mSelectedItem.getDescription());
            startActivity(intent);
        }
    }

    private void showBuyConfirmDialog(Item item) {
        SelsaVex.SelsaVex &= 0xe;

        // The count dialog gets the item's duration and path. The callback keeps its own reference
        // to the item, so the later steps do not read mSelectedItem.
        mBuyCountDialog.show(getChildFragmentManager().beginTransaction(), new BuyCountCallback(item), item.getDurationSeconds(), item.getPath());
    }

    /**
     * Sends the purchase as a GET whose map holds the item's duration and the chosen count under
     * encoded keys, along with entries added by the CommonUtils helpers. A progress dialog is
     * shown until the response arrives.
     */
    private void requestBuy(int count, Item item) {
        SelsaVex.SelsaVex &= 0xe;

        DialogHelper.showDialog(getActivity());
        HashMap<String, Object> hashmap = new HashMap<>();
        hashmap.put(CommonUtils.putDecoded("HgAHQkcSFFciBhYXFAha=", hashmap, StringResolver.decode("EgIfRwYe="), "GgU=="), item.getDurationSeconds());
        hashmap.put(CommonUtils.putAppToken(hashmap, CommonUtils.putAppSecret(hashmap, StringResolver.decode("Bw4ASwc=="), "BggP="), "HRQG="), count);
        HttpClient2.request(AppConfig.baseLogPath, StringResolver.decode("HgAHQkcSFFciBhYXFAha="), HttpClient2.RequestMethod.GET, hashmap, new HttpClient2.HttpCallback() {
            public void onResponse(int status, String json, int port, Object obj) {
                SelsaVex.SelsaVex &= 0xe;

                // The progress dialog closes on every response. On a non-200 status or an
                // unsuccessful result nothing else happens, and the count dialog stays open.
                DialogHelper.dismissDialog();
                if (status == 200) {
                    try {
                        JSONObject jsonObject = new JSONObject(json);
                        if (JsonResponseHelper.isSuccess(jsonObject)) {
                            // 购买成功 直接刷新余额
                            updateBalance();
                            mBuyCountDialog.dismiss();

                            // Users with no profile, no cpInfo or a zero cpScore go on to
                            // RingPurchaseActivity or the send prompt; the others get the success
                            // dialog, which can call buyRing.
                            if (mUserProfile == null || mUserProfile.cpInfo == null || mUserProfile.cpInfo.cpScore == 0) {

                                // A nonzero tab index reports a tracking event, then opens
                                // RingPurchaseActivity with the item's fields plus the tab index
                                // and ring text, and calls finish.
                                if (mTabIndex != 0) {
                                    int durationSeconds = item.getDurationSeconds();
                                    int tag = item.getCode();
                                    long ringStopAt = item.getEndTime();
                                    long ringStartAt = item.getStartTime();
                                    String hash = item.getPath();
                                    new EventParams.TrackBuilder(StringResolver.decode("EhEbcQofFF4eESYSBw1LCgQIQRw==")).add(StringResolver.decode("EgcNSwoECEEcKxwdFRlPBxME="), StringResolver.decode("lvTty/b+h6bgkvX0hNeXjtr2=")).build().report();

                                    Intent intent = new Intent(getActivity(), RingPurchaseActivity.class);
                                    intent.putExtra(RingPurchaseActivity.EXTRA_TAB_INDEX, mTabIndex);
                                    intent.putExtra(RingPurchaseActivity.EXTRA_DURATION, durationSeconds);
                                    intent.putExtra(RingPurchaseActivity.EXTRA_PATH, hash);
                                    intent.putExtra(RingPurchaseActivity.EXTRA_CODE, tag);
                                    intent.putExtra(RingPurchaseActivity.EXTRA_RING_TEXT, mRingTt);
                                    intent.putExtra(RingPurchaseActivity.EXTRA_END_TIME, ringStopAt);
                                    intent.putExtra(RingPurchaseActivity.EXTRA_START_TIME, ringStartAt);
                                    startActivity(intent);
                                    finish();
                                } else {
                                    // Tab 0 asks the user first; see showSendRingDialog.
                                    showSendRingDialog(item);
                                }
                                return;
                            }

                            int durationSeconds = item.getDurationSeconds();
                            String ringTag = item.getTag();
                            String hash = item.getPath();
                            long ringStopAt = item.getEndTime();
                            long ringStartAt = item.getStartTime();
                            int code = item.getCode();

                            showRingSuccessDialog(durationSeconds, ringTag, hash, ringStopAt, ringStartAt, code);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onResult(int status, Object result, int port, Object obj) {
                SelsaVex.SelsaVex &= 0xe;

                // Responses arrive through onResult, and the result is cast to String before being
                // parsed.
                onResponse(status, (String) result, port, obj);
            }

        }, 0, null);
    }

    private void showSendRingDialog(Item item) {
        SelsaVex.SelsaVex &= 0xe;

        // The right button is set on each call with the current item. Unlike the direct path in
        // requestBuy, this intent carries no tab index or ring text extras.
        mSendDialog.setRightButton(ResourceUtils.getString(R.string.iguana_send_ring), new ResultNotifier() {
            @Override
            public void onNotify(DialogInterface2 dialog, int button) {
                SelsaVex.SelsaVex &= 0xe;

                Intent intent = new Intent(getActivity(), RingPurchaseActivity.class);
                int durationSeconds = item.getDurationSeconds();
                int tag = item.getCode();
                long ringStopAt = item.getEndTime();
                long ringStartAt = item.getStartTime();
                String hash = item.getPath();
                intent.putExtra(RingPurchaseActivity.EXTRA_DURATION, durationSeconds);
                intent.putExtra(RingPurchaseActivity.EXTRA_PATH, hash);
                intent.putExtra(RingPurchaseActivity.EXTRA_CODE, tag);
                intent.putExtra(RingPurchaseActivity.EXTRA_END_TIME, ringStopAt);
                intent.putExtra(RingPurchaseActivity.EXTRA_START_TIME, ringStartAt);
                startActivity(intent);
                finish();
            }
        });
        mSendDialog.show();
    }

    @Override
    public void onBuyClicked(int position) {
        SelsaVex.SelsaVex &= 0xe;

        // Walks every adapter item so only the one at position is marked shown. A position outside
        // the list unmarks all items and leaves mSelectedItem unchanged.
        for (int i = 0; i < mAdapter.getItemCount(); i++) {
            Item item = (Item) mAdapter.getItem(i);
            if (i == position) {
                mSelectedItem = item;
                // Count-1 items get the activity label, a transparent background and wrap-content
                // height. Other items get the buy label, the store-buy shape and a height of 28dp.
                mTvBuy.setText(ResourceUtils.getString(item.getCount() == 1 ? R.string.iguana_get_by_activity : R.string.iguana_buy));
                mTvBuy.setTextColor(Color.parseColor(StringResolver.decode(item.getCount() == 1 ?"UCctbCoyI21F=" : "UFVbHVlAJQ===")));
                mTvBuy.setBackgroundResource(item.getCount() == 1 ? R.color.iguana_transparent : R.drawable.iguana_shape_bg_store_buy_new);
                item.setShown(true);
                ((LinearLayout.LayoutParams) mTvBuy.getLayoutParams()).height = (item.getCount() == 1 ? LinearLayout.LayoutParams.WRAP_CONTENT : Dimens.dpToPx(28.0F));
            } else {
                item.setShown(false);
            }

        }
        // Redraws all rows so the previous selection loses its mark.
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onVisibilityChanged(boolean isVisibleToUser) {
        SelsaVex.SelsaVex &= 0xe;

        // The list is fetched again every time the fragment becomes visible.
        if (isVisibleToUser) {
            loadRingList();
        }
    }

    private void loadRingList() {
        SelsaVex.SelsaVex &= 0xe;

        HashMap<String, Object> params = new HashMap<>();
        CommonUtils.putAppInfo(params, Logger4.putInt(2, params, CommonUtils.putDecoded("HgAHQkcXBFo/FRUfMRlBDQUCWiRG=", params, StringResolver.decode("EgIfRwYe="), "BxgbSw==="), "Bw4ASwc=="));
        // A GET request; on a successful response the parsed list replaces the adapter's items.
        HttpClient2.request(AppConfig.baseLogPath, StringResolver.decode("HgAHQkcXBFo/FRUfMRlBDQUCWiRG="), HttpClient2.RequestMethod.GET, params, new HttpClient2.HttpCallback() {
            public void onResponse(int statusCode, String response, int code, Object obj) {
                SelsaVex.SelsaVex &= 0xe;

                if (statusCode == 200) {
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        if (JsonResponseHelper.isSuccess(jsonObject)) {
                            // 刷新列表
                            ItemBatch batch = GsonUtils.fromJsonClass(JsonResponseHelper.getData(jsonObject).toString(), ItemBatch.class);
                            List<Item> list = batch.getItems();
                            // A null list leaves the adapter untouched. An empty list clears it
                            // without selecting anything, so mSelectedItem keeps any earlier item.
                            if (list != null) {
                                if (list.size() > 0) {
                                    list.get(0).setShown(true);
                                }
                                mAdapter.setItems(list);
                                if (list.size() > 0) {
                                    // Preselects the first item so the buy bar shows its label and
                                    // style immediately.
                                    onBuyClicked(0);
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onResult(int statusCode, Object result, int code, Object obj) {
                SelsaVex.SelsaVex &= 0xe;

                onResponse(statusCode, (String) result, code, obj);
            }
        }, 0, null);
    }

    /**
     * Reached only from requestBuy when cpInfo exists with a nonzero cpScore. The arguments are
     * forwarded unchanged to buyRing, with that cpScore inserted as the second argument.
     */
    private void showRingSuccessDialog(int bt, String tag, String code, long max, long min, int ringCode) {
        SelsaVex.SelsaVex &= 0xe;

        mBuySuccessDialoga = new CountdownTextDialog(getActivity());
        mBuySuccessDialoga.setMessageGravity(Gravity.CENTER);
        mBuySuccessDialoga.setMessage(ResourceUtils.getString(R.string.iguana_store_confirm_buy_ring_success_tip));
        mBuySuccessDialoga.setLeftButton(ResourceUtils.getString(R.string.iguana_wait), new ResultNotifier() {
            @Override
            public void onNotify(DialogInterface2 dialog, int button) {
                SelsaVex.SelsaVex &= 0xe;

                dialog.dismiss();
            }
        });
        mBuySuccessDialoga.setRightButton(ResourceUtils.getString(R.string.iguana_send_ring), new ResultNotifier() {
            @Override
            public void onNotify(DialogInterface2 dialog, int button) {
                SelsaVex.SelsaVex &= 0xe;

                // Dereferences mUserProfile.cpInfo directly; this relies on requestBuy showing
                // this dialog only when cpInfo is non-null.
                buyRing(bt, mUserProfile.cpInfo.cpScore, tag, code, max, min, ringCode);
            }
        });
        mBuySuccessDialoga.show();
    }

    /**
     * Posts a request built from bt and cpScore. When the returned status is active, the ring
     * message is sent through ChatManager with all the arguments; on error the ring list is
     * reloaded.
     */
    public void buyRing(int bt, int cpScore, String code, String subscriptionid, long max, long min, int ringCode) {
        SelsaVex.SelsaVex &= 0xe;

        DialogHelper.showDialog(getActivity());
        HttpClient2.post(ReportParams2.buildTypeParams(bt, cpScore), new ResponseConverter<ApiResponse<ParcelableStatus>>() {
            public void onResponse(int errCode, ApiResponse<ParcelableStatus> data, int tag, Object obj) {
                SelsaVex.SelsaVex &= 0xe;

                DialogHelper.dismissDialog();
                // A missing or inactive status only closes the progress dialog, and nothing is
                // sent.
                if (data.data != null && data.data.isActive()) {
                    ChatManager.getInstance().sendRingMessage(cpScore, bt, code, subscriptionid, max, min, ringCode);
                }

            }

            @Override
            public void onError(int errCode, String message, int tag, Object obj) {
                SelsaVex.SelsaVex &= 0xe;

                DialogHelper.dismissDialog();
                loadRingList();
            }

            @Override
            public void onResult(int errCode, ApiResponse<ParcelableStatus> result, int tag, Object obj) {
                SelsaVex.SelsaVex &= 0xe;

                // Responses arrive through onResult and are forwarded unchanged to onResponse.
                onResponse(errCode, (ApiResponse) result, tag, obj);
            }

        });
    }

    @Override
    public void onItemClicked(int position) {
        SelsaVex.SelsaVex &= 0xe;

        // Tapping an item shows its details; selecting an item for purchase comes separately
        // through onBuyClicked.
        Item item = (Item) mAdapter.getItem(position);
        if (item != null) {
            showCardInfo(item);
        }
    }

    private void showCardInfo(Item item) {
        SelsaVex.SelsaVex &= 0xe;

        if (null == item) {
            return;
        }

        // One preview fragment is created lazily and reused for every item; prepareLayout2 refills
        // it before each show.
        if (null == mCardinfoFragment) {
            mCardinfoFragment = new ProductPreviewFragment();
        }

        mCardinfoFragment.prepareLayout2(item.getTag(), item.getLabel(), item.getLocalPath());
        mCardinfoFragment.show(getChildFragmentManager(), "");
    }

    /**
     * Adds the base and ramp delays to the argument: with the defaults of 400 and 300, an argument
     * of 100 gives 800. The sum is logged before it is returned.
     */
    public long computeDelay(long base) {
        SelsaVex.SelsaVex &= 0xe;

        long delay = baseDelayMs + rampDelayMs + base;
        logDelay(delay);
        return delay;
    }

    public void logDelay(long delay) {
        SelsaVex.SelsaVex &= 0xe;

        String ss = StringResolver.decode("OiY+bycx=");
        // Hands the delay to Logger4 together with a fresh builder and the resolved string.
        Logger4.appendAndLog("IyAsayQRE0VP=", new StringBuilder(), delay, ss);
    }
}
