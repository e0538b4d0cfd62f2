/*
 * Shows a two-column grid of party dress items passed in through the intent, sums their prices,
 * and shows the user's balance next to the total. Pressing buy opens a confirmation dialog;
 * confirming hands the total to a balance dialog, and only when that reports success is the
 * selection submitted with the room id, the source type and the comma-joined ids of both intent
 * lists. A successful response finishes the screen with result code 111, and an error shows the
 * server's message in a toast.
 */
package selraren.greater.safely.inroom.category;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import selraren.greater.safely.keypath.SafeGridLayoutManager;

import sak.ipa.rty.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import selsavex.SelsaVex;

import unnamed.ApiParams;
import unnamed.ApiResponse;
import unnamed.BalanceDialogFragment;
import unnamed.BalanceManager;
import unnamed.DialogHelper;
import unnamed.DialogInterface2;
import unnamed.DressAdapter;
import unnamed.GoodsList;
import unnamed.HttpClient2;
import unnamed.Logger4;
import unnamed.RcDialogAdapter;
import unnamed.ResourceUtils;
import unnamed.ResultNotifier;
import unnamed.ResponseConverter;
import unnamed.RoomController;
import unnamed.StringResolver;
import unnamed.ToolbarHelper;

/**
 * 派对装扮列表，确认后购买并提交所选装扮
 */
public class LynxmallviewActivity extends EmojiviewmodelActivity {
    /**
     * Intent extra key for the list that is shown in the grid and priced; the caller must supply
     * it, because onCreate calls size() on it without a null check.
     */
    public static final String EXTRA_DRESS_LIST = StringResolver.decode("FhkfXAgvA1sLKxUaEh8==");
    /**
     * Intent extra key for a second item list, whose ids are appended after the grid items' ids on
     * submit; it is also read without a null check.
     */
    public static final String EXTRA_SELECTED_ITEMS = StringResolver.decode("FhkfXAgvEk8EESYfCBha=");

    public RecyclerView recyclerView;
    public DressAdapter adapter;
    public TextView priceText;
    public TextView totalPriceText;
    public TextView buyButton;
    public ArrayList<GoodsList.Item> selectedItems;
    /**
     * Accumulated from zero in onCreate and passed to the balance dialog as the amount to check.
     */
    public long totalPrice;
    public int sourceType;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        SelsaVex.SelsaVex &= 0xe;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.iguana_activity_birthday_div);
        initViews();
        ToolbarHelper.setBackButtonRes(getTitleBar(), this, R.string.iguana_party_dress_list, titleBarOption);

        // The list read from EXTRA_DRESS_LIST feeds the adapter, the total and the first part of
        // the submitted id string.
        selectedItems = (ArrayList<GoodsList.Item>) getIntent().getSerializableExtra(EXTRA_DRESS_LIST);
        adapter.setList(selectedItems);

        // Example: item prices 100 and 250 give a totalPrice of 350, which is then shown as plain
        // text.
        for (int i =0;i<selectedItems.size(); i++){
            totalPrice += selectedItems.get(i).getPrice();
        }
        totalPriceText.setText(totalPrice+"");
        // The key is defined on another activity; a missing extra yields 0, and the value is sent
        // with the request.
        sourceType = getIntent().getIntExtra(OoosystemlecturedetailapiActivity.EXTRA_PARTY_ID,0);

        // The balance arrives asynchronously, and only the balance argument is shown; until the
        // callback runs, the view keeps its layout text.
        BalanceManager.getInstance().requestBalance(new BalanceManager.Callback() {
            @Override
            public void onBalance(int myMoney, long balance, long earned, int total, String totalUsdt) {
                SelsaVex.SelsaVex &= 0xe;
                priceText.setText(balance+"");
            }
        });
    }

    private void initViews() {
        SelsaVex.SelsaVex &= 0xe;
        recyclerView = findViewById(R.id.iguana_rv_list);
        recyclerView.setLayoutManager(new SafeGridLayoutManager(this, 2));
        adapter = new DressAdapter();
        recyclerView.setAdapter(adapter);
        ((TextView)findViewById(R.id.iguana_tv_price_text)).setText(ResourceUtils.getString(R.string.iguana_balance));
        priceText = findViewById(R.id.iguana_tv_price);
        ((TextView)findViewById(R.id.iguana_tv_total_price_text)).setText(ResourceUtils.getString(R.string.iguana_total));
        totalPriceText = findViewById(R.id.iguana_tv_total_price);

        buyButton = findViewById(R.id.iguana_tv_buy);
        buyButton.setText(ResourceUtils.getString(R.string.iguana_buy));
        buyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SelsaVex.SelsaVex &= 0xe;
                showConfirmDialog();
            }
        });

    }

    public RcDialogAdapter confirmDialog;

    private void showConfirmDialog() {
        SelsaVex.SelsaVex &= 0xe;
        // The dialog and its button listeners are built once and reused on later buy clicks.
        if (confirmDialog == null) {
            confirmDialog = new RcDialogAdapter(this);
            // Not cancelable, so only the two buttons close it.
            confirmDialog.setCancelable(false);
            confirmDialog.setMessage(ResourceUtils.getString(R.string.iguana_save_party_dress_up_text));
            confirmDialog.setNegativeButton(ResourceUtils.getString(R.string.iguana_cancel), new ResultNotifier() {
                @Override
                public void onNotify(DialogInterface2 dialog, int which) {
                    SelsaVex.SelsaVex &= 0xe;
                    dialog.dismiss();
                }
            });
            confirmDialog.setPositiveButton(ResourceUtils.getString(R.string.iguana_confirm), new ResultNotifier() {
                @Override
                public void onNotify(DialogInterface2 dialog, int which) {
                    SelsaVex.SelsaVex &= 0xe;
                    // Mode 2 and totalPrice go to the balance dialog, and submitSelection runs
                    // only when its callback reports success; on failure nothing further happens
                    // here.
                    BalanceDialogFragment.create((EmojiviewmodelActivity)LynxmallviewActivity.this.getActivity(),2, totalPrice ,new Function2<Boolean, Long, Unit>(){
                        @Override
                        public Unit invoke(Boolean isSuccess, Long errorCode) {
                            SelsaVex.SelsaVex &= 0xe;
                            if(isSuccess){
                                submitSelection();
                            }
                            return null;
                        }
                    });
                }
            });
        }
        confirmDialog.show();
    }

    private void submitSelection() {
        SelsaVex.SelsaVex &= 0xe;
        // This loading dialog is dismissed in both the response and the error callbacks.
        DialogHelper.showDialog(this);

        HashMap<String, Object> params = ApiParams.buildParams(StringResolver.decode("MgIfRwYeTnwdGxQyAh8AGhEXSzMXDTcECEEbERVL="));
        params.put(StringResolver.decode("AQgP="), RoomController.getInstance().getRoomId());
        params.put(StringResolver.decode("EgIfZw0=="), sourceType);

        StringBuilder idStr = new StringBuilder();
        // Grid ids are joined with commas and no trailing comma: ids 5 and 7 give "5,7".
        for (int i = 0; i < selectedItems.size(); i++) {
            idStr.append(selectedItems.get(i).getId());
            if (i != selectedItems.size() - 1) {
                idStr.append(",");
            }
        }

        ArrayList<GoodsList.Item> dressItems = (ArrayList<GoodsList.Item>) getIntent().getSerializableExtra(EXTRA_SELECTED_ITEMS);
        for (int i = 0; i < dressItems.size(); i++) {
            // The comma before the second list's first id is added here; continuing the example,
            // ids 9 and 11 give "5,7,9,11".
            if (i == 0) {
                idStr.append(",");
            }
            idStr.append(dressItems.get(i).getId());
            if (i != dressItems.size() - 1) {
                idStr.append(",");
            }
        }
        params.put(StringResolver.decode("GgUY="), idStr);
        HttpClient2.request(params, new ResponseConverter<ApiResponse<List>>() {
            @Override
            public void handleResponse(int what, ApiResponse<List> response, int errorType, Object tag) {
                SelsaVex.SelsaVex &= 0xe;
                // The loader closes before the success check; a non-success response leaves the
                // screen open without a message.
                DialogHelper.dismissDialog();
                if (response.isSuccess()) {
                    // Result code 111 lets the caller recognize a completed submission.
                    LynxmallviewActivity.this.setResult(111);
                    LynxmallviewActivity.this.finish();
                }
            }

            @Override
            public void handleError(int what, String message, int errorType, Object tag) {
                SelsaVex.SelsaVex &= 0xe;
                DialogHelper.dismissDialog();
                Toast.makeText(LynxmallviewActivity.this, message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    public transient long firstDelay = 300, secondDelay = 400;

    /**
     * Adds 700 with the default delays, so base 1000 returns 1700 after logging it.
     */
    public long applyDelay(long base) {
        SelsaVex.SelsaVex &= 0xe;
        base += firstDelay + secondDelay;
        logDelay(base);
        return base;
    }

    public void logDelay(long base) {
        SelsaVex.SelsaVex &= 0xe;
        Logger4.appendLog("IyAsayQRE0VP=", new StringBuilder(), base, StringResolver.decode("OiY+bycx="));
    }
}
