/*
 * Lets the user set a password and bind a phone number to the signed-in account. onCreate takes
 * the phone number, area code and verify code from the launching intent. A text watcher cleans
 * what is typed into the password box, stores it in password and enables the finish button only
 * while the box is non-empty. A finish click checks the network and the password length, then
 * shows a progress dialog and calls submitBind. The server's answer either ends the screen with
 * RESULT_OK or opens one of the dialogs built in initDialogs. Back and the toolbar home button
 * both show the give-up dialog instead of leaving at once.
 */
package selraren.greater.safely.inroom.category;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.HashMap;

import selraren.greater.presponse.pennyweight.scrollable.ContactsencryptdataView;
import selraren.greater.safely.Strategycentertadvappinfo;

import sak.ipa.rty.R;

import selsavex.SelsaVex;

import unnamed.ApiParams;
import unnamed.ApiResponse;
import unnamed.AppConfig;
import unnamed.CommonUtils;
import unnamed.CountdownTextDialog;
import unnamed.DialogHelper;
import unnamed.DialogInterface2;
import unnamed.HttpClient2;
import unnamed.NetworkUtils;
import unnamed.PasswordCipher;
import unnamed.ResourceUtils;
import unnamed.ResponseConverter;
import unnamed.ResultNotifier;
import unnamed.StringResolver;
import unnamed.TextUtil;
import unnamed.ToastHelper;
import unnamed.ToolbarHelper;
import unnamed.UserPrefs;
import unnamed.Logger4;

public class FeedcoronaserialinfoActivity extends EmojiviewmodelActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    public EditText passwordEdit;
    public ImageView clearButton;
    public Button finishButton;
    public TextView hintView;
    public TextView phoneView;
    public CountdownTextDialog giveUpDialog;
    public CountdownTextDialog recheckDialog;
    public CountdownTextDialog boundDialog;
    /**
     * phoneNumber, areaCode and verifyCode come from the launch intent and are replaced by
     * onActivityResult whenever result data arrives; getStringExtra leaves them null if an extra
     * is absent.
     */
    public String phoneNumber;
    public String areaCode;
    /**
     * Starts empty and is overwritten by the text watcher only when the cleaned text is non-empty,
     * so clearing the box leaves the last non-empty value here.
     */
    public String password = "";
    public String verifyCode;
    /**
     * firstOffset and secondOffset are read only by addOffsets.
     */
    public transient long firstOffset = 300L;
    public transient long secondOffset = 400L;
    /**
     * The same three keys are read from the launching intent in onCreate and from the result data
     * in onActivityResult.
     */
    public static final String EXTRA_PHONE = StringResolver.decode("AwkEQAwvD1sf=");
    public static final String EXTRA_VERIFY_CODE = StringResolver.decode("Bw4ASwc==");
    public static final String EXTRA_AREA_CODE = StringResolver.decode("EA4PSw===");

    /**
     * These static accessors return or set fields of the given instance; the anonymous callback in
     * submitBind reaches the dialogs and phone parts through them.
     */
    public static Button getFinishButton(FeedcoronaserialinfoActivity activity) {
        SelsaVex.SelsaVex &= 0xe;
        return activity.finishButton;
    }

    public static TextView getHintView(FeedcoronaserialinfoActivity activity) {
        SelsaVex.SelsaVex &= 0xe;
        return activity.hintView;
    }

    /**
     * Assigns the field and returns the same value it was given.
     */
    public static String setPassword(FeedcoronaserialinfoActivity activity, String password) {
        SelsaVex.SelsaVex &= 0xe;
        activity.password = password;
        return password;
    }

    public static CountdownTextDialog getBoundDialog(FeedcoronaserialinfoActivity activity) {
        SelsaVex.SelsaVex &= 0xe;
        return activity.boundDialog;
    }

    public static CountdownTextDialog getRecheckDialog(FeedcoronaserialinfoActivity activity) {
        SelsaVex.SelsaVex &= 0xe;
        return activity.recheckDialog;
    }

    public static String getAreaCode(FeedcoronaserialinfoActivity activity) {
        SelsaVex.SelsaVex &= 0xe;
        return activity.areaCode;
    }

    public static String getPhoneNumber(FeedcoronaserialinfoActivity activity) {
        SelsaVex.SelsaVex &= 0xe;
        return activity.phoneNumber;
    }

    /**
     * Expects areaCode, phoneNumber and password to be set and the progress dialog to be showing;
     * each callback that passes the isActive check dismisses that dialog.
     */
    private void submitBind() {
        SelsaVex.SelsaVex &= 0xe;
        HashMap map = ApiParams.buildParams(StringResolver.decode("MgIfRwYeTm8CHVcRCAVKNh0OTBsYHCwDEnEaHRJxGR0N="));
        map.put(StringResolver.decode("BggP="), "" + Strategycentertadvappinfo.requireInstance().getUserId());
        map.put(StringResolver.decode("Bw4ASwc=="), "" + Strategycentertadvappinfo.requireInstance().getCachedToken());
        String phoneKey = StringResolver.decode("EQgFSjYdDkwbGBw==");
        // The phone parameter is the area code, a fixed string appended by
        // CommonUtils.appendJoined, and then the number, all in one string.
        StringBuilder builder = new StringBuilder();
        CommonUtils.appendJoined(builder, areaCode, "Xg===");
        map.put(phoneKey, builder.append(phoneNumber).toString());
        // Only the output of PasswordCipher.encrypt, made with a fixed key string, goes into the
        // request, not the typed password.
        map.put(StringResolver.decode("EQnOCkDIPG7QVn0=="), PasswordCipher.encrypt(password, StringResolver.decode("ICkqA1g==")));
        map.put(StringResolver.decode("EgIISxoDPlodHxwd="), verifyCode);
        HttpClient2.request(map, new ResponseConverter<ApiResponse<Object>>() {
            public void handleSuccess(int tag, ApiResponse<Object> t, int totalPage, Object response) {
                SelsaVex.SelsaVex &= 0xe;
                // The reply can arrive after the activity has gone away, so the UI is touched only
                // while isActive is true.
                if (!isActive()) {
                    return;
                }
                DialogHelper.dismissDialog();
                UserPrefs.getInstance().setBoundPhone(getAreaCode(FeedcoronaserialinfoActivity.this) + StringResolver.decode("Xg===") + getPhoneNumber(FeedcoronaserialinfoActivity.this));
                ToastHelper.showResource(FeedcoronaserialinfoActivity.this, R.string.iguana_bind_success);
                // The result is set before finish so the caller receives RESULT_OK; sync still
                // runs because finish only schedules the close.
                setResult(Activity.RESULT_OK);
                finish();
                UserPrefs.getInstance().sync();
            }

            @Override
            public void onFailure(int code, String msg, int extra, Object result) {
                SelsaVex.SelsaVex &= 0xe;
                if (!isActive()) {
                    return;
                }
                DialogHelper.dismissDialog();
                // 405 opens the already-bound dialog, whose only button closes the screen; 403
                // opens the recheck dialog; any other code is shown as a toast of the code, a
                // fixed string and the message.
                switch (code) {
                    case 405:
                        FeedcoronaserialinfoActivity.getBoundDialog(FeedcoronaserialinfoActivity.this).show();
                        break;
                    case 403:
                        FeedcoronaserialinfoActivity.getRecheckDialog(FeedcoronaserialinfoActivity.this).show();
                        break;
                    default:
                        ToastHelper.showText(FeedcoronaserialinfoActivity.this, code + StringResolver.decode("SQ===") + msg);
                        break;
                }
            }

            @Override
            public void onSuccess(int tag, ApiResponse<Object> data, int totalPage, Object response) {
                SelsaVex.SelsaVex &= 0xe;
                // Forwards to handleSuccess; the cast only drops the type argument.
                handleSuccess(tag, (ApiResponse) data, totalPage, response);
            }
        });
    }


    /**
     * Builds the three dialogs. Give-up finishes on its negative button and just cancels on its
     * positive one. Recheck cancels or opens a web page. Bound has a single button that finishes.
     * They must exist before anything calls show on them.
     */
    private void initDialogs() {
        SelsaVex.SelsaVex &= 0xe;
        // give up dialog
        giveUpDialog = new CountdownTextDialog(this);
        giveUpDialog.setMessageGravity(Gravity.CENTER);
        giveUpDialog.setMessage(ResourceUtils.getString(R.string.iguana_give_up_bing_txt));
        giveUpDialog.setNegativeButton(ResourceUtils.getString(R.string.iguana_give_up), new ResultNotifier() {
            @Override
            public void onNotify(DialogInterface2 dialog, int which) {
                SelsaVex.SelsaVex &= 0xe;
                finish();
            }
        });
        giveUpDialog.setPositiveButton(ResourceUtils.getString(R.string.iguana_keep_on_bind), new ResultNotifier() {
            @Override
            public void onNotify(DialogInterface2 dialog, int which) {
                SelsaVex.SelsaVex &= 0xe;
                dialog.cancel();
            }
        });

        // recheck-dialog
        recheckDialog = new CountdownTextDialog(this);
        recheckDialog.setMessageGravity(Gravity.CENTER);
        recheckDialog.setMessage(ResourceUtils.getString(R.string.iguana_recheck_txt));
        recheckDialog.setNegativeButton(ResourceUtils.getString(R.string.iguana_cancel), new ResultNotifier() {
            @Override
            public void onNotify(DialogInterface2 dialog, int which) {
                SelsaVex.SelsaVex &= 0xe;
                dialog.cancel();
            }
        });
        recheckDialog.setPositiveButton(ResourceUtils.getString(R.string.iguana_recheck), new ResultNotifier() {
            @Override
            public void onNotify(DialogInterface2 dialog, int which) {
                SelsaVex.SelsaVex &= 0xe;
                Intent webIntent = new Intent(FeedcoronaserialinfoActivity.this, PalertviewdelegateActivity.class);
                // The page address is AppConfig.packageDataPath plus a fixed suffix; its result
                // comes back through onActivityResult with request code 99.
                webIntent.putExtra(ContactsencryptdataView.UrlKey, AppConfig.packageDataPath + StringResolver.decode("VRUSXgxNUg==="));
                startActivityForResult(webIntent, 99);
            }
        });

        // bound-dialog
        boundDialog = new CountdownTextDialog(this);
        boundDialog.setMessageGravity(Gravity.CENTER);
        boundDialog.setMessage(ResourceUtils.getString(R.string.iguana_is_bind));
        boundDialog.setPositiveButton(ResourceUtils.getString(R.string.iguana_i_know), new ResultNotifier() {
            @Override
            public void onNotify(DialogInterface2 dialog, int which) {
                SelsaVex.SelsaVex &= 0xe;
                finish();
            }
        });
        boundDialog.prepare();
    }

    @Override
    public boolean handleBack() {
        SelsaVex.SelsaVex &= 0xe;
        giveUpDialog.show();
        return true;
    }

    /**
     * Sums both offsets with the argument, logs the sum and returns it; for example 100 gives 400
     * + 300 + 100 = 800.
     */
    public long addOffsets(long value) {
        SelsaVex.SelsaVex &= 0xe;
        long total = secondOffset + firstOffset + value;
        logOffset(total);
        return total;
    }

    public void logOffset(long value) {
        SelsaVex.SelsaVex &= 0xe;
        String tag = StringResolver.decode("OiY+bycx=");
        Logger4.appendLog("IyAsayQRE0VP=", new StringBuilder(), value, tag);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        SelsaVex.SelsaVex &= 0xe;
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            phoneView.setText(data.getStringExtra(EXTRA_PHONE));
            this.phoneNumber = data.getStringExtra(EXTRA_PHONE);
            this.areaCode = data.getStringExtra(EXTRA_AREA_CODE);
            this.verifyCode = data.getStringExtra(EXTRA_VERIFY_CODE);
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        SelsaVex.SelsaVex &= 0xe;
        // The selection end is saved first and restored after the input type changes, so the
        // cursor stays where it was.
        int pos = passwordEdit.getSelectionEnd();
        if (isChecked) {
            passwordEdit.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        } else {
            // Unchecked masks the text by combining the text class with the password variation.
            passwordEdit.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
        }
        passwordEdit.setSelection(pos);
    }


    @Override
    public void onClick(View view) {
        SelsaVex.SelsaVex &= 0xe;
        switch (view.getId()) {
            case R.id.iguana_activity_register2_finish:
                // A null status counts as no network.
                if (NetworkUtils.getStatus() != null && NetworkUtils.getStatus().connected) {
                    // Needs more than 5 characters, so at least 6 as counted by
                    // TextUtil.lengthOf. Spaces are already stripped by the watcher, so the
                    // trim changes nothing here.
                    if (TextUtil.lengthOf(passwordEdit.getText().toString().trim()) > 5) {
                        // The progress dialog is shown before the request starts; the callbacks in
                        // submitBind dismiss it.
                        DialogHelper.showDialogWithMessage(this, ResourceUtils.getString(R.string.iguana_in_binding), true);
                        submitBind();
                    } else {
                        ToastHelper.showText(getApplicationContext(), ResourceUtils.getString(R.string.iguana_pw_not_enough));
                    }
                } else {
                    ToastHelper.showResource(this, R.string.iguana_no_network);
                }
                break;
            case R.id.iguana_activity_register2_edit_del:
                // Clearing the box fires the text watcher, which disables finish and shows the
                // hint again.
                passwordEdit.setText("");
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        SelsaVex.SelsaVex &= 0xe;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.iguana_activity_register);
        ToolbarHelper.setBackButtonRes(getToolbar(), this, R.string.iguana_set_pw, clickThrottle);
        phoneNumber = getIntent().getStringExtra(EXTRA_PHONE);
        verifyCode = getIntent().getStringExtra(EXTRA_VERIFY_CODE);
        areaCode = getIntent().getStringExtra(EXTRA_AREA_CODE);
        ((TextView) findViewById(R.id.iguana_tv_check_phone)).setText(ResourceUtils.getString(R.string.iguana_check_phone));
        phoneView = findViewById(R.id.iguana_activity_register2_phonenum);
        phoneView.setText(phoneNumber);
        passwordEdit = findViewById(R.id.iguana_activity_register2_et);
        clearButton = findViewById(R.id.iguana_activity_register2_edit_del);

        CheckBox seeCheckBox = findViewById(R.id.iguana_activity_register2_see);
        seeCheckBox.setOnCheckedChangeListener(this);
        finishButton = findViewById(R.id.iguana_activity_register2_finish);
        finishButton.setText(ResourceUtils.getString(R.string.iguana_finish_bind));
        hintView = findViewById(R.id.iguana_activity_register2_et_hint);
        hintView.setText(ResourceUtils.getString(R.string.iguana_set_password));

        clearButton.setOnClickListener(this);
        finishButton.setOnClickListener(this);
        // Finish stays disabled until the watcher sees non-empty cleaned text.
        finishButton.setEnabled(false);

        passwordEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
                SelsaVex.SelsaVex &= 0xe;
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                SelsaVex.SelsaVex &= 0xe;
            }

            @Override
            public void afterTextChanged(Editable editable) {
                SelsaVex.SelsaVex &= 0xe;
                // Spaces and line breaks are replaced in one call over the whole text; this edit
                // fires the watcher again, and the nested call sees text without them and skips
                // this branch.
                if (editable.toString().contains(" ") || editable.toString().contains("\n")
                        || editable.toString().contains("\r")) {
                    editable.replace(
                            0,
                            editable.length(),
                            editable.toString().replaceAll(" ", "")
                                    .replaceAll("[\\n\\r]", ""));
                }
                // drop control and non-ASCII characters
                for (int counter = 0; counter < editable.length(); counter++) {
                    if (editable.charAt(counter) < 32 || editable.charAt(counter) > 127) {
                        editable.delete(counter, counter + 1);
                        counter--;
                    }
                }
                // When the box is empty after cleaning, finish is disabled and the hint is shown;
                // otherwise the cleaned text becomes password.
                if (editable.toString() == null || editable.toString().equals("")) {
                    finishButton.setEnabled(false);
                    hintView.setVisibility(View.VISIBLE);
                } else {
                    password = editable.toString();
                    finishButton.setEnabled(true);
                    hintView.setVisibility(View.GONE);
                }
            }
        });
        // The dialogs must exist before the home button, handleBack or a failed request can
        // show one, so they are built at the end of onCreate.
        initDialogs();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        SelsaVex.SelsaVex &= 0xe;
        // The toolbar home button behaves like back and asks through the give-up dialog.
        if (item.getItemId() == android.R.id.home) {
            giveUpDialog.show();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
