/*
 * Shows a form that either creates a new family or edits an existing one, depending on whether the
 * launching intent carries a nonzero id. onCreate reads the id, builds the views with their input
 * filters and text watchers, then either loads the existing record or the creation price from the
 * server. Typing or picking a cover calls refreshPreview, which copies the inputs into a preview
 * card and sets the confirm button's highlight. Confirm passes the name through WordFilter, checks
 * cover, name and tag, then uploads create or update params, mapping failure codes 100 to 102 onto
 * inline tips or a balance dialog. The approval choice lives only in the selected state of two
 * views that act as a two-way toggle.
 */
package selraren.greater.safely.inroom.category;

import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.google.android.material.imageview.ShapeableImageView;

import java.io.File;
import java.util.HashMap;
import java.util.List;

import selraren.greater.safely.backdrop.benchmark.ImagePicker;
import selraren.greater.safely.backdrop.benchmark.PhotoSourceDialog;

import sak.ipa.rty.R;

import selsavex.SelsaVex;

import unnamed.ApiParams;
import unnamed.ApiResponse;
import unnamed.AppConfig;
import unnamed.BalanceDialogFragment;
import unnamed.Dimens;
import unnamed.DialogHelper;
import unnamed.ErrorInfo;
import unnamed.EventDispatcher;
import unnamed.HttpCallback;
import unnamed.HttpClient2;
import unnamed.ImageLoader;
import unnamed.Logger4;
import unnamed.ResourceUtils;
import unnamed.ScoreRecord;
import unnamed.StringResolver;
import unnamed.ToastHelper;
import unnamed.ToolbarHelper;
import unnamed.WordFilter;

public class FamilyInformationActivity extends BaseActivity implements View.OnClickListener {
    public EditText nameInput;
    public TextView nameCountView;
    public TextView nameTipsView;
    public EditText tagInput;
    public TextView tagCountView;
    public TextView tagTipsView;
    /**
     * Cover picked on this device. It is null until the user picks one, and stays null in edit
     * mode, where the existing cover is only loaded into image views from the record.
     */
    public File coverFile;
    public ShapeableImageView coverPreview;
    public TextView namePreview;
    public TextView tagPreview;
    public TextView needApprovalView;
    public TextView noApprovalView;
    public TextView confirmButton;
    /**
     * Read from integer resources in initViews and shown as the right-hand part of each counter.
     * The LengthFilters read the same resources separately, so both must change together.
     */
    public int nameMaxLength;
    public int tagMaxLength;

    public LinearLayout nameLayout;
    public LinearLayout tagLayout;

    public TextView createTipsView; // 创建提示
    /**
     * Zero means create mode; any other value is the family being edited. It picks the button
     * text, the title, the tips visibility, which loader runs and whether submit creates or
     * updates.
     */
    public int familyId;
    public TextView priceView;

    /**
     * Intent extra key for the family id. start writes it and onCreate reads it with a default of
     * 0.
     */
    public static final String EXTRA_FAMILY_ID = StringResolver.decode("FQAGRwUJKEo==");
    public ShapeableImageView coverImage;

    /**
     * Pass 0 as familyId to open the create form, or an existing id to open the edit form.
     */
    public static void start(Context context, int familyId) {
        SelsaVex.SelsaVex &= 0xe;
        Intent intent = new Intent(context, FamilyInformationActivity.class);
        intent.putExtra(EXTRA_FAMILY_ID, familyId);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        SelsaVex.SelsaVex &= 0xe;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.iguana_activity_new_family_information);
        // A missing extra yields 0, so the screen falls back to create mode.
        familyId = getIntent().getIntExtra(EXTRA_FAMILY_ID, 0);
        // initViews must run before either loader, because the loaders' callbacks write into the
        // views it looks up.
        initViews();
        // Edit mode fetches the existing record; create mode fetches only the price shown beside
        // the gold icon.
        if (familyId != 0) {
            loadFamilyInfo();
        } else {
            loadPrice();
        }
    }

    public boolean shouldAdjustTop() {
        SelsaVex.SelsaVex &= 0xe;
        return false;
    }

    /**
     * Keeps no state, so one instance is shared by both inputs.
     */
    public final SurrogateBlockingFilter surrogateFilter = new SurrogateBlockingFilter();
    private void initViews() {
        SelsaVex.SelsaVex &= 0xe;
        nameLayout = findViewById(R.id.iguana_ll_family_name);
        tagLayout = findViewById(R.id.iguana_ll_family_tag);

        nameMaxLength = getResources().getInteger(R.integer.iguana_family_name_max_length);
        tagMaxLength = getResources().getInteger(R.integer.iguana_family_tags_max_length);

        coverImage = findViewById(R.id.iguana_iv_add_family_cover);
        coverImage.setOnClickListener(this);
        ((TextView)findViewById(R.id.iguana_tv_add_family_cover)).setText(ResourceUtils.getString(R.string.iguana_add_family_cover));

        ((TextView)findViewById(R.id.iguana_tv_family_name)).setText(ResourceUtils.getString(R.string.iguana_family_name));
        nameInput = findViewById(R.id.iguana_edt_family_name);
        // Filters run in array order, each receiving the previous one's output. The LengthFilter
        // trims to the maximum first, then a surrogate or a character missing from the allowed
        // list drops the whole inserted chunk.
        nameInput.setFilters(new InputFilter[]{
                new InputFilter.LengthFilter(getResources().getInteger(R.integer.iguana_family_name_max_length)),
                surrogateFilter,
                allowedCharFilter
        });
        nameInput.setHint(ResourceUtils.getString(R.string.iguana_no_text));
        nameInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                SelsaVex.SelsaVex &= 0xe;
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                SelsaVex.SelsaVex &= 0xe;
                // Shows the current length, a separator and the maximum. For example, 5 characters
                // with a maximum of 12 shows 5, the separator, then 12.
                nameCountView.setText(s.length() + StringResolver.decode("XA===") + nameMaxLength);
                refreshPreview();
            }

            @Override
            public void afterTextChanged(Editable s) {
                SelsaVex.SelsaVex &= 0xe;
                // Every edit resets the tip to its normal colour and text, clearing a red error
                // set by submit validation or by a server failure.
                nameTipsView.setTextColor(Color.parseColor(StringResolver.decode("UFkoFlBJVA===")));
                nameTipsView.setText(ResourceUtils.getString(R.string.iguana_family_name_tips));
            }
        });

        // The counter and tip views are looked up after the watcher is attached. This works only
        // because no text change happens before initViews returns.
        nameCountView = findViewById(R.id.iguana_tv_family_name_count);
        // Counter text shown before anything is typed: a decoded prefix followed by the maximum.
        nameCountView.setText(StringResolver.decode("Q04==") + nameMaxLength);

        nameTipsView = findViewById(R.id.iguana_tv_family_name_tips);
        nameTipsView.setText(ResourceUtils.getString(R.string.iguana_family_name_tips));

        ((TextView)findViewById(R.id.iguana_tv_family_tag)).setText(ResourceUtils.getString(R.string.iguana_family_tag));
        tagInput = findViewById(R.id.iguana_edt_family_tag);
        tagInput.setHint(ResourceUtils.getString(R.string.iguana_no_text));
        tagInput.setFilters(new InputFilter[]{
                new InputFilter.LengthFilter(getResources().getInteger(R.integer.iguana_family_tags_max_length)),
                surrogateFilter,
                allowedCharFilter
        });
        tagInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                SelsaVex.SelsaVex &= 0xe;
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                SelsaVex.SelsaVex &= 0xe;
                tagCountView.setText(s.length() + StringResolver.decode("XA===") + tagMaxLength);
                refreshPreview();
            }

            @Override
            public void afterTextChanged(Editable s) {
                SelsaVex.SelsaVex &= 0xe;
                tagTipsView.setTextColor(Color.parseColor(StringResolver.decode("UFkoFlBJVA===")));
                tagTipsView.setText(ResourceUtils.getString(R.string.iguana_family_tag_tips));
            }
        });
        tagCountView = findViewById(R.id.iguana_tv_family_tag_count);
        tagCountView.setText(StringResolver.decode("Q04==") + tagMaxLength);

        tagTipsView = findViewById(R.id.iguana_tv_family_tag_tips);
        tagTipsView.setText(ResourceUtils.getString(R.string.iguana_family_tag_tips));

        ((TextView)findViewById(R.id.iguana_tv_family_preview)).setText(ResourceUtils.getString(R.string.iguana_family_preview));
        coverPreview = findViewById(R.id.iguana_ivFamilyCoverPreview);
        ImageView tagPreviewImage = findViewById(R.id.iguana_iv_family_tag_preview);
        namePreview = findViewById(R.id.iguana_tv_family_name_preview);
        namePreview.setText(ResourceUtils.getString(R.string.iguana_family_name));
        tagPreview = findViewById(R.id.iguana_tv_family_tag_preview);
        tagPreview.setText(ResourceUtils.getString(R.string.iguana_family_tag));

        ((TextView)findViewById(R.id.iguana_tv_family_setting)).setText(ResourceUtils.getString(R.string.iguana_family_setting));
        needApprovalView = findViewById(R.id.iguana_tv_need_approval);
        needApprovalView.setText(ResourceUtils.getString(R.string.iguana_need_approval));
        needApprovalView.setOnClickListener(this);
        // Needs-approval is the default selection, so a new family sends approval type 2 unless
        // the user switches.
        needApprovalView.setSelected(true);
        noApprovalView = findViewById(R.id.iguana_tv_dont_need_approval);
        noApprovalView.setText(ResourceUtils.getString(R.string.iguana_dont_need_approval));
        noApprovalView.setOnClickListener(this);
        noApprovalView.setSelected(false);

        confirmButton = findViewById(R.id.iguana_tv_confirm);
        // The same button is labelled for saving changes in edit mode and for creating in create
        // mode.
        confirmButton.setText(ResourceUtils.getString(familyId != 0 ? R.string.iguana_confirm_changes : R.string.iguana_create_family));
        confirmButton.setOnClickListener(this);

        priceView = findViewById(R.id.iguana_tv_price);
        // Hidden until loadPrice reports a positive value, so edit mode never shows it.
        priceView.setVisibility(View.GONE);
        Drawable drawable = getResources().getDrawable(R.drawable.iguana_gold);
        // setCompoundDrawables draws nothing unless bounds are set, so the icon is sized here to a
        // 12dp square.
        drawable.setBounds(0, 0, Dimens.dpToPx(12.0F), Dimens.dpToPx(12.0F));
        priceView.setCompoundDrawables(drawable, null, null, null);

        ToolbarHelper.setBackAndTitle(getTitleBar(), this,
                ResourceUtils.getString(familyId != 0 ? R.string.iguana_edit_family : R.string.iguana_create_family),
                ContextCompat.getDrawable(this, R.drawable.iguana_white_icon_more_70), titleBarCallback, 0);
        ToolbarHelper.findTitleView(getTitleBar()).setTextColor(ResourceUtils.getColorRes(this, R.color.iguana_pure_white));

        createTipsView = findViewById(R.id.iguana_tvCreateTips);
        createTipsView.setText(ResourceUtils.getString(R.string.iguana_family_create_tips));

        if (familyId != 0) {
            // INVISIBLE rather than GONE keeps the tip's space in the layout, so the edit screen
            // has the same spacing as the create screen.
            createTipsView.setVisibility(View.INVISIBLE);
        } else {
            createTipsView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View view) {
        SelsaVex.SelsaVex &= 0xe;
        switch (view.getId()) {
            case R.id.iguana_tv_confirm:
                // The callback receives a name value and a flag. When the flag is true, submit
                // stops with no message here. Otherwise the returned value, not the raw field
                // text, is what gets validated and sent.
                WordFilter.fetchWordList(nameInput.getText().toString(), (nameValue, flagValue) -> {
                    SelsaVex.SelsaVex &= 0xe;
                    String result = nameValue;
                    Boolean allow = flagValue;
                    if (allow) {
                        return null;
                    }

                    String tag = tagInput.getText().toString();
                    // 2 means the needs-approval view is selected and 1 the other. The same codes
                    // come back as the record's count in loadFamilyInfo.
                    int approvalType = needApprovalView.isSelected() ? 2 : 1;

                    // A cover is required only in create mode. An edit keeps the server's cover
                    // unless a new file was picked.
                    if (familyId == 0 && coverFile == null) {
                        ToastHelper.show(getActivity(), ResourceUtils.getString(R.string.iguana_upload_family_cover_tips));
                        return null;
                    }

                    // Checks run cover, then name, then tag, so only the first failure is
                    // reported. Whitespace-only text counts as empty, but the untrimmed value is
                    // what gets sent.
                    if (TextUtils.isEmpty(result.trim())) {
                        nameTipsView.setTextColor(Color.parseColor(StringResolver.decode("UCctG1hFVA===")));
                        nameTipsView.setText(ResourceUtils.getString(R.string.iguana_fill_info));
                        return null;
                    }

                    if (TextUtils.isEmpty(tag.trim())) {
                        tagTipsView.setTextColor(Color.parseColor(StringResolver.decode("UCctG1hFVA===")));
                        tagTipsView.setText(ResourceUtils.getString(R.string.iguana_fill_info));
                        return null;
                    }

                    if (familyId != 0) {
                        updateFamily(result, tag, approvalType);
                    } else {
                        createFamily(result, tag, approvalType);
                    }
                    return null;
                });
                break;

            case R.id.iguana_tv_dont_need_approval:
                // Both toggle branches set the two views together, so exactly one of them is
                // selected after any tap.
                needApprovalView.setSelected(false);
                noApprovalView.setSelected(true);
                break;

            case R.id.iguana_tv_need_approval:
                needApprovalView.setSelected(true);
                noApprovalView.setSelected(false);
                break;

            case R.id.iguana_iv_add_family_cover:
                // Only the first returned path is used. A null or empty list, such as a cancelled
                // pick, leaves the current cover unchanged.
                PhotoSourceDialog.INSTANCE.showPhotoOptionsBasic(getActivity(), ResourceUtils.getString(R.string.iguana_upload_room_avatar), 1.0F, new ImagePicker.PickCallback() {

                    @Override
                    public void onImagesPicked(List<String> imagePaths) {
                        SelsaVex.SelsaVex &= 0xe;
                        if (imagePaths != null) {
                            if (!imagePaths.isEmpty()) {
                                coverFile = new File(imagePaths.get(0));

                                if (coverFile != null) {
                                    // The thumbnail is decoded from the full file, and
                                    // refreshPreview then decodes it again for the preview card.
                                    coverImage.setImageBitmap(BitmapFactory.decodeFile(coverFile.getAbsolutePath()));
                                    refreshPreview();
                                }
                            }
                        }
                    }

                });
                break;
        }
    }

    /**
     * Rejects the entire inserted chunk if any UTF-16 unit in it is a surrogate, which blocks
     * characters outside the Basic Multilingual Plane such as most emoji. For example, pasting a,
     * b and an emoji inserts nothing. Returning null keeps the inserted text as it is.
     */
    private static class SurrogateBlockingFilter implements InputFilter {
        @Override
        public CharSequence filter(CharSequence source, int start, int end,
                                   Spanned dest, int dstart, int dend) {
            SelsaVex.SelsaVex &= 0xe;
            for (int i = start; i < end; i++) {
                char c = source.charAt(i);
                if (Character.getType(c) == Character.SURROGATE) {
                    return "";
                }
            }
            return null;
        }
    }

    public final AllowedCharFilter allowedCharFilter = new AllowedCharFilter();

    /**
     * Whitelist filter. Each inserted character is looked up in the concatenated allowed string
     * with indexOf. A single character missing from the list drops the whole paste, not just that
     * character. The string ends with a plain space, so spaces are allowed.
     */
    private static class AllowedCharFilter implements InputFilter {
        public final String allowedChars =
                StringResolver.decode("EqLK7cmR242x15jJwK+tiMrOz8jFmMnSipTckduZsdaYycSKlM6R24eTztKS28ZMChSlvxe30LDJipTSkduTk87AsMuKlNaR2q+Tz/qS2u7P0vcGSRocELDMqIKIy+jq25XC+AoHQwcfop2xxpjI7qibiMvs7caVwuKA0L2Iy/TPyeOYyPitj4jL+s/J6ZjI/oqVyJHajQIFCwAVHu3Ts9jPydO82oDQi6/AgJXblcLYgNCDiMvOz8nFDwsYqJOIy9LPycOYyNiKldw==") +
                StringResolver.decode("MqLq7emR24yx95jJwa+siMrPz8jEmMnTipTdkduYsfaYycWKlM+R24aTztOS28dsKjSlvje38LDpipTTkduSk87BsOuKlNeR2q6Tz/uS2u/P0vYmaRo8Mj8oqKOq/ICV+rDRktrhYyc/or2x5pjI76i7iMvt7eaVwuOA0LyIy/XPyeKYyPmtjojL+8/J6JjI/4qVyZHajCIlKyA1Pu3zs/jPydK824DQiq/fgJXalcLZgNCCiMvPz8nELys4qLOIy9PPycKYyNmKld0==") +
                StringResolver.decode("EgMISgwWBkYbHhIfDAVBGQETXQYBDwQZElQ==") +
                StringResolver.decode("MiMoaiw2JmY7PjI/LCVhOSEzfSYhLyQ5MnQ==") +
                StringResolver.decode("QlNYGlxGVhZLRA===") +
                StringResolver.decode("q82zg7HeuKmqzaHJuOr366jU9sSt+qrksqix2rmJq/Ch27jh9tqo1fbZrNCq6bOfscK5garEocS50/Tvqeb38q7dqc6zjbHVuYyq1aD3ucz316no9tSs3an5so+w0riNq9Cg1rjN986pyffbrdk==") +
                StringResolver.decode("OqX17fW00evst/6w96+fre+ikhux5rDGqJg==") + " ";

        @Override
        public CharSequence filter(CharSequence source, int start, int end,
                                   Spanned dest, int dstart, int dend) {
            SelsaVex.SelsaVex &= 0xe;
            for (int i = start; i < end; i++) {
                char c = source.charAt(i);
                if (allowedChars.indexOf(c) < 0) {
                    return "";
                }
            }

            return null;
        }
    }

    /**
     * Runs on every keystroke and after each cover pick or record load. Empty fields leave the
     * preview showing its previous text, such as the default label or the last nonempty value,
     * rather than clearing it.
     */
    private void refreshPreview() {
        SelsaVex.SelsaVex &= 0xe;
        if (coverFile != null) {
            coverPreview.setImageBitmap(BitmapFactory.decodeFile(coverFile.getAbsolutePath()));
        }

        if (!TextUtils.isEmpty(nameInput.getText().toString())) {
            namePreview.setText(nameInput.getText().toString());
        }

        if (!TextUtils.isEmpty(tagInput.getText().toString())) {
            tagPreview.setText(tagInput.getText().toString());
        }

        // Highlights confirm only when name, tag and a picked cover are all present. This is
        // visual only, since onClick validates on its own and also submits in edit mode without a
        // new cover.
        confirmButton.setSelected(!TextUtils.isEmpty(nameInput.getText().toString()) &&
                !TextUtils.isEmpty(tagInput.getText().toString()) &&
                coverFile != null);
    }

    /**
     * Shows a progress dialog, then builds params from an endpoint name plus name, tag, approval
     * type and an optional compressed cover. If compression returns null, the cover is left out
     * with no message. Both callbacks dismiss the dialog.
     */
    private void createFamily(String name, String tag, int approvalType) {
        SelsaVex.SelsaVex &= 0xe;
        DialogHelper.showDialog(this);
        HashMap<String, Object> params = ApiParams.buildParams(StringResolver.decode("MgIfRwYeTmgTGRAfGEVNGxUAWhcyGB4IB1c=="));
        params.put(StringResolver.decode("HQAGSw==="), name);
        params.put(StringResolver.decode("BwAM="), tag);
        params.put(StringResolver.decode("GQ4CQDYHAFc=="), approvalType);
        if (coverFile != null) {
            File compressedFile = ImagePicker.compressToCache(coverFile.getAbsolutePath());
            if (compressedFile != null) {
                params.put(StringResolver.decode("Hw4MQQ==="), compressedFile);
            }
        }

        // The activity closes only when the response succeeds and its data is true. A false or
        // unsuccessful response leaves the form open with no message.
        HttpClient2.upload(AppConfig.baseLogPath, params, new HttpCallback<ApiResponse<Boolean>>() {
            @Override
            public void onSuccess(int code, ApiResponse<Boolean> result, int requestCode, Object tag) {
                SelsaVex.SelsaVex &= 0xe;
                ApiResponse<Boolean> response = result;
                DialogHelper.dismissDialog();
                if (response.isSuccess() && response.data) {
                    finish();
                }
            }

            @Override
            public void onFailure(int code, String msg, int requestCode, Object tag) {
                SelsaVex.SelsaVex &= 0xe;
                DialogHelper.dismissDialog();
                // 100 puts the name-exists text in red under the name, 101 does the same under the
                // tag, and 102 opens the balance dialog. Any other code only closes the progress
                // dialog.
                switch (code) {
                    case 100:
                        nameTipsView.setTextColor(Color.parseColor(StringResolver.decode("UCctG1hFVA===")));
                        nameTipsView.setText(ResourceUtils.getString(R.string.iguana_family_name_is_exist));
                        break;

                    case 101:
                        tagTipsView.setTextColor(Color.parseColor(StringResolver.decode("UCctG1hFVA===")));
                        tagTipsView.setText(ResourceUtils.getString(R.string.iguana_family_tag_is_exist));
                        break;

                    case 102:
                        requestLimitCheck();
                        break;
                }
            }
        });
    }

    /**
     * Mirrors createFamily with a different endpoint. The cover is sent only if a new file was
     * picked in this session, and the server call receives no family id from this method.
     */
    private void updateFamily(String name, String tag, int approvalType) {
        SelsaVex.SelsaVex &= 0xe;
        DialogHelper.showDialog(this);
        HashMap<String, Object> params = ApiParams.buildParams(StringResolver.decode("MgIfRwYeTmgTGRAfGEVbGRQAWhcyGB4IB1c=="));
        params.put(StringResolver.decode("HQAGSw==="), name);
        params.put(StringResolver.decode("BwAM="), tag);
        params.put(StringResolver.decode("GQ4CQDYHAFc=="), approvalType);
        if (coverFile != null) {
            File compressedFile = ImagePicker.compressToCache(coverFile.getAbsolutePath());
            if (compressedFile != null) {
                params.put(StringResolver.decode("Hw4MQQ==="), compressedFile);
            }
        }

        HttpClient2.upload(AppConfig.baseLogPath, params, new HttpCallback<ApiResponse<Boolean>>() {
            @Override
            public void onSuccess(int code, ApiResponse<Boolean> result, int requestCode, Object tag) {
                SelsaVex.SelsaVex &= 0xe;
                ApiResponse<Boolean> response = result;
                DialogHelper.dismissDialog();
                if (response.isSuccess() && response.data) {
                    // Event 6801 is posted before finishing, so anything listening for it learns
                    // of the change while this screen is still alive.
                    EventDispatcher.getInstance().post2(new EventDispatcher.Event(6801));
                    finish();
                }
            }

            @Override
            public void onFailure(int code, String msg, int requestCode, Object tag) {
                SelsaVex.SelsaVex &= 0xe;
                DialogHelper.dismissDialog();
                switch (code) {
                    case 100:
                        nameTipsView.setTextColor(Color.parseColor(StringResolver.decode("UCctG1hFVA===")));
                        nameTipsView.setText(ResourceUtils.getString(R.string.iguana_family_name_is_exist));
                        break;

                    case 101:
                        tagTipsView.setTextColor(Color.parseColor(StringResolver.decode("UCctG1hFVA===")));
                        tagTipsView.setText(ResourceUtils.getString(R.string.iguana_family_tag_is_exist));
                        break;

                    case 102:
                        requestLimitCheck();
                        break;
                }
            }
        });
    }

    /**
     * Opens BalanceDialogFragment only when getActivity returns a BaseActivity. The callback
     * ignores its result, so nothing here reacts to the dialog's outcome.
     */
    public void requestLimitCheck() {
        SelsaVex.SelsaVex &= 0xe;
        FragmentActivity activity = getActivity();
        if (activity != null && activity instanceof BaseActivity) {
            BalanceDialogFragment.create((BaseActivity) activity, 2, 2_147_483_647L, (result, amount) -> {
                SelsaVex.SelsaVex &= 0xe;
                return null;
            });
        }
    }

    /**
     * Fetches the record by familyId and fills both the inputs and the previews. On failure
     * nothing happens, so the form keeps its create-mode defaults apart from the edit labels.
     */
    private void loadFamilyInfo() {
        SelsaVex.SelsaVex &= 0xe;
        HashMap<String, Object> params = ApiParams.buildParams(StringResolver.decode("MgIfRwYeTmgTGRAfGEVJDAQnTx8dFQolDloIGQ0=="));
        params.put(StringResolver.decode("GgU=="), familyId);
        HttpClient2.request(AppConfig.baseLogPath, params, new HttpCallback<ApiResponse<ScoreRecord>>() {
            @Override
            public void onSuccess(int code, ApiResponse<ScoreRecord> result, int requestCode, Object tag) {
                SelsaVex.SelsaVex &= 0xe;
                ApiResponse<ScoreRecord> response = result;
                if (response.isSuccess()) {
                    ImageLoader.getInstance().loadImage(response.data.getSubtitle(), coverImage);
                    ImageLoader.getInstance().loadImage(response.data.getSubtitle(), coverPreview);
                    // setText fires the watchers, which update the counter, reset the tip and call
                    // refreshPreview.
                    nameInput.setText(response.data.getDescription());
                    namePreview.setText(response.data.getDescription());
                    tagInput.setText(response.data.getImageUrl());
                    tagPreview.setText(response.data.getImageUrl());
                    // The two views are set independently. If count is neither 1 nor 2, neither is
                    // selected, and a later submit sends 1 because needApprovalView is unselected.
                    needApprovalView.setSelected(response.data.getCount() == 2);
                    noApprovalView.setSelected(response.data.getCount() == 1);

                    // A rank of 0 locks the name field. The lock tip must be set after setText,
                    // because the watcher's afterTextChanged would otherwise overwrite it with the
                    // normal tip.
                    if (response.data.getRank() == 0) {
                        nameLayout.setSelected(true);
                        nameInput.setEnabled(false);
                        nameTipsView.setText(ResourceUtils.getString(R.string.iguana_family_name_no_edit_num_tips));
                        nameCountView.setVisibility(View.GONE);
                    }

                    // A level of 0 locks the tag field in the same way, hiding its counter and
                    // replacing its tip after the text is filled in.
                    if (response.data.getLevel() == 0) {
                        tagLayout.setSelected(true);
                        tagInput.setEnabled(false);
                        tagTipsView.setText(ResourceUtils.getString(R.string.iguana_family_tag_no_edit_num_tips));
                        tagCountView.setVisibility(View.GONE);
                    }

                    // coverFile is still null in edit mode, so this refreshes only the text
                    // previews and leaves confirm unhighlighted.
                    refreshPreview();
                }
            }

            @Override
            public void onFailure(int code, String msg, int requestCode, Object tag) {
                SelsaVex.SelsaVex &= 0xe;
            }
        });
    }

    /**
     * computeOffset returns baseOffset plus extraOffset plus raw. With the defaults, raw 50 gives
     * 300 + 400 + 50 = 750; the sum wraps on long overflow.
     */
    public transient long baseOffset = 300L;
    public transient long extraOffset = 400L;

    public long computeOffset(long raw) {
        SelsaVex.SelsaVex &= 0xe;
        long v = baseOffset + extraOffset + raw;
        logOffset(v);
        return v;
    }

    public void logOffset(long value) {
        SelsaVex.SelsaVex &= 0xe;
        String suffix = StringResolver.decode("OiY+bycx=");
        Logger4.log("IyAsayQRE0VP=", new StringBuilder(), value, suffix);
    }

    /**
     * Fetches the creation price and reads it from the response's error-code field. A value of 0
     * or less keeps the price hidden, and a failed request leaves it hidden as well.
     */
    private void loadPrice() {
        SelsaVex.SelsaVex &= 0xe;
        HashMap<String, Object> params = ApiParams.buildParams(StringResolver.decode("MgIfRwYeTmgTGRAfGEVJDAQiXBcVDRYnCkMAHBhtHR0X="));
        HttpClient2.request(AppConfig.baseLogPath, params, new HttpCallback<ApiResponse<ErrorInfo>>() {
            @Override
            public void onSuccess(int code, ApiResponse<ErrorInfo> result, int requestCode, Object tag) {
                SelsaVex.SelsaVex &= 0xe;
                ApiResponse<ErrorInfo> response = result;
                if (response.isSuccess()) {
                    // Concatenating with an empty string turns the int into text, because setText
                    // with a plain int would be treated as a resource id.
                    priceView.setText("" + response.data.getErrorCode());
                    priceView.setVisibility(response.data.getErrorCode() > 0 ? View.VISIBLE : View.GONE);
                }
            }

            @Override
            public void onFailure(int code, String msg, int requestCode, Object tag) {
                SelsaVex.SelsaVex &= 0xe;
            }
        });
    }
}
