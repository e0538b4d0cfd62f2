/*
 * Collects a nickname, birthday, gender and avatar for the current user, then saves them and
 * uploads the avatar before opening the next screen. onCreate subscribes to dispatcher event 104
 * and registers for save results, builds the views, then prefills nickname and avatar from the
 * stored login. The submit click fills a fallback nickname, requires a gender, and runs the
 * nickname through WordFilter via NickCheckCallback and NickCheckResultCallback. Those end in
 * submitInfo, whose save result starts the avatar upload. The upload's event 104 then either opens
 * WpklogfilewriterActivity or shows a failure toast. Many static accessors give inner listeners
 * and those callback classes access to private state.
 */
package selraren.greater.safely.inroom.category;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import java.io.File;
import java.io.InputStream;
import java.util.List;
import java.util.Map;

import selraren.greater.safely.Strategycentertadvappinfo;
import selraren.greater.safely.backdrop.benchmark.PhotoSourceDialog;
import selraren.greater.safely.backdrop.benchmark.ImagePicker;
import selraren.greater.safely.keypath.CampcriclemodelView;

import sak.ipa.rty.R;
import selsavex.SelsaVex;

import unnamed.AdapterItemListener;
import unnamed.ApiParams;
import unnamed.ExecutorUtils;
import unnamed.AvatarUploadTask;
import unnamed.BirthdayPickerDialog;
import unnamed.BuildInfo;
import unnamed.EventBuilder;
import unnamed.EventDispatcher;
import unnamed.FileCache;
import unnamed.Formatter;
import unnamed.GenderDialog;
import unnamed.GiftPrefs;
import unnamed.HttpCallback;
import unnamed.HttpClient;
import unnamed.ApiResponse;
import unnamed.ImageLoader;
import unnamed.LoadingDialogs;
import unnamed.Logger3;
import unnamed.WordFilter;
import unnamed.NoOpListener;
import unnamed.ProductInfo;
import unnamed.ResourceUtils;
import unnamed.UserPrefs;
import unnamed.ShareMimeTypes;
import unnamed.StringDecoder;
import unnamed.StringUtils;
import unnamed.TabStyler;
import unnamed.ToastUtil;
import unnamed.ToolbarHelper;
import unnamed.ViewFinder;

public class LiveinnerpbupdatedcommentaryvideoinfoActivity extends MiddlewaresearchActivity implements
    View.OnClickListener, EventDispatcher.Listener, ShareMimeTypes.SaveCallback {

  /**
   * firstDelay and secondDelay are only read by computeDelay in this class.
   */
  public transient long firstDelay = 300L;

  public transient long secondDelay = 400L;

  public CampcriclemodelView avatarView;
  public LinearLayout boyLayout;
  public LinearLayout girlLayout;
  public ImageView boyIcon;
  public ImageView girlIcon;
  public TextInputEditText nickInput;
  public TextView nickTips;
  public TextView birthdayView;
  public TextView boyText;
  public TextView girlText;
  public TextView genderTips;
  public TextView submitView;
  /**
   * Set by image picking, by a loaded remote avatar or by the bundled default; updateSubmitState
   * and uploadAvatar both depend on it being non-null.
   */
  public File avatarFile;
  public String nick;

  /**
   * -1 means no gender chosen yet, which makes the submit click open the gender dialog; the boy
   * layout sets 0 and the girl layout sets 1.
   */
  public int gender = -1;

  public String birthday = StringDecoder.decode("QlhSGERBTB8==");

  /**
   * Guards loadFlagStatus so one activity instance sends at most one flag request.
   */
  public boolean flagStatusRequested = false;

  /**
   * Created on first need and reused on later submit clicks.
   */
  public GenderDialog genderDialog;

  /**
   * Must run after setContentView, since every view is looked up by id here; it also sets the
   * click listeners for avatar, birthday, gender and submit, which onClick dispatches.
   */
  private void initViews() {
    SelsaVex.SelsaVex &= 0xe;
    TextView ta = findViewById(R.id.iguana_tv_hi);
    String greeting = ResourceUtils.getString(R.string.iguana_hi);
    String appName = ResourceUtils.getString(R.string.iguana_app_name);
    ta.setText(Formatter.format(greeting, appName));
    TextView taLogin = findViewById(R.id.iguana_tv_phone_login);
    taLogin.setText(ResourceUtils.getString(R.string.iguana_complete_info_text));

    ConstraintLayout avatarPanel = findViewById(R.id.iguana_cl_avatar);
    TextView tv = findViewById(R.id.iguana_tv_avatar);
    tv.setText(ResourceUtils.getString(R.string.iguana_avatar));
    this.avatarView = findViewById(R.id.iguana_riv_avatar);
    avatarView.setOnClickListener(this);

    ConstraintLayout nickPanel = findViewById(R.id.iguana_cl_nick);
    ((TextInputLayout) findViewById(R.id.iguana_textinputlayout)).setHint(ResourceUtils.getString(R.string.iguana_nick));
    this.nickInput = findViewById(R.id.iguana_activity_nick);
    // Each edit stores the trimmed text as nick, so the field stays in step even when initData
    // sets the text programmatically.
    nickInput.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
        SelsaVex.SelsaVex &= 0xe;
      }

      @Override
      public void onTextChanged(CharSequence cs, int start, int before, int count) {
        SelsaVex.SelsaVex &= 0xe;
      }

      @Override
      public void afterTextChanged(Editable editable) {
        SelsaVex.SelsaVex &= 0xe;
        String s = editable.toString().trim();
        LiveinnerpbupdatedcommentaryvideoinfoActivity.setNick(
            LiveinnerpbupdatedcommentaryvideoinfoActivity.this, s);
        String myNickString = LiveinnerpbupdatedcommentaryvideoinfoActivity.getNick(
            LiveinnerpbupdatedcommentaryvideoinfoActivity.this);

        // Sends a tracking event on every edit that leaves a non-empty nickname, not only once.
        if (myNickString.length() > 0) {
          new EventBuilder.TrackBuilder(StringDecoder.decode("EhEbcRsVBkcBABwBPghCABMK="))
              .put(StringDecoder.decode("AQQMRxoEBFwtEQ8WDx8=="), StringDecoder.decode("lfneyc7AiZDhkfzW="))
              .put(StringDecoder.decode("AQQMRxoEBFwtBxYGEwhL="),
                  LiveinnerpbupdatedcommentaryvideoinfoActivity.loginSourceOf(
                      LiveinnerpbupdatedcommentaryvideoinfoActivity.this))
              .build()
              .send();
        }

        // An empty (or all-space) nickname shows the tip and sends a tracking message; anything
        // else hides the tip.
        if (TextUtils.isEmpty(LiveinnerpbupdatedcommentaryvideoinfoActivity.getNick(
            LiveinnerpbupdatedcommentaryvideoinfoActivity.this))) {
          LiveinnerpbupdatedcommentaryvideoinfoActivity.getNickTips(
                  LiveinnerpbupdatedcommentaryvideoinfoActivity.this)
              .setVisibility(View.VISIBLE);
          LiveinnerpbupdatedcommentaryvideoinfoActivity.getNickTips(
                  LiveinnerpbupdatedcommentaryvideoinfoActivity.this)
              .setText(ResourceUtils.getString(R.string.iguana_basic_info_nick_tips));
          ViewFinder.sendMessage(
              "m9/4y+zVh7bHk97D=",
              new EventBuilder.TrackBuilder(StringDecoder.decode("EhEbcRsVBkcBABwBNQJeGi8FRwEEFRIY=")),
              StringDecoder.decode("BwgbcR0JEUs=="));
        } else {
          LiveinnerpbupdatedcommentaryvideoinfoActivity.getNickTips(
                  LiveinnerpbupdatedcommentaryvideoinfoActivity.this)
              .setVisibility(View.GONE);
        }
      }
    });
    // Assigned after the watcher is attached, which is fine because the watcher only fires on
    // later edits, including the ones initData posts.
    this.nickTips = findViewById(R.id.iguana_tv_input_tips);
    nickTips.setText(
        ResourceUtils.getString(R.string.iguana_basic_info_nick_tips));

    ConstraintLayout birthdayPanel = findViewById(R.id.iguana_cl_birthday);
    TextView tvBirthday = findViewById(R.id.iguana_tv_birthday);
    tvBirthday.setText(
        ResourceUtils.getString(R.string.iguana_birthday));
    this.birthdayView = findViewById(R.id.iguana_tv_birthday_date);
    birthdayView.setOnClickListener(this);
    // Shows the initial birthday value before the user picks one.
    birthdayView.setText(birthday);

    ConstraintLayout genderPanel = findViewById(R.id.iguana_cl_gender);
    TextView tvGender = findViewById(R.id.iguana_tv_gender);
    tvGender.setText(
        ResourceUtils.getString(R.string.iguana_gender));
    this.boyLayout = findViewById(R.id.iguana_ll_boy);
    boyLayout.setOnClickListener(this);
    this.girlLayout = findViewById(R.id.iguana_ll_girl);
    girlLayout.setOnClickListener(this);
    this.boyText = findViewById(R.id.iguana_tv_gender_boy);
    boyText.setText(
        ResourceUtils.getString(R.string.iguana_man));
    this.boyIcon = findViewById(R.id.iguana_iv_gender_boy);
    this.girlText = findViewById(R.id.iguana_tv_gender_girl);
    girlText.setText(
        ResourceUtils.getString(R.string.iguana_woman));
    this.girlIcon = findViewById(R.id.iguana_iv_gender_girl);
    this.genderTips = findViewById(R.id.iguana_tv_gender_tips);
    genderTips.setText(
        ResourceUtils.getString(R.string.iguana_gender_tip));
    this.submitView = findViewById(R.id.iguana_tv_login);
    submitView.setOnClickListener(this);
    submitView.setText(
        ResourceUtils.getString(R.string.iguana_submit));
    // Stays disabled until updateSubmitState sees both a birthday and an avatar file.
    submitView.setEnabled(false);
  }

  /**
   * Only the first picked path is used; a null or empty list leaves the current avatar unchanged.
   */
  private void onImagePicked(List<String> files) {
    SelsaVex.SelsaVex &= 0xe;
    if (files == null || files.isEmpty()) {
      return;
    }
    this.avatarFile = new File(files.get(0));
    // Submit state is refreshed before decoding, so it depends only on the path and not on whether
    // the file decodes.
    updateSubmitState();
    if (avatarFile != null) {
      Bitmap openedbitmap = BitmapFactory.decodeFile(avatarFile.getAbsolutePath());
      avatarView.setImageBitmap(openedbitmap);
    }
  }

  /**
   * Writes the bitmap to a cache file and points avatarFile at it, because uploadAvatar works from
   * a file path rather than a bitmap; remote avatars and the bundled default both arrive here.
   */
  private void applyAvatarBitmap(Bitmap bitmap) {
    SelsaVex.SelsaVex &= 0xe;
    avatarFile = new File(FileCache.getCacheTag(),
        StringUtils.appendDecodedSuffix(new StringBuilder(), BuildInfo.appTag, "EBMEXjYADlwGBhgaFUVEGRc=="));
    FileCache.saveBitmap(avatarFile, bitmap);
    avatarView.setImageBitmap(bitmap);
    updateSubmitState();
  }

  /**
   * If the dialog reports a pick, the matching layout is clicked to set gender and selection
   * state; onSubmitRequested clicks submit again, which gets past the gender check once a pick has
   * been made.
   */
  private void showGenderDialog() {
    SelsaVex.SelsaVex &= 0xe;
    if (genderDialog == null) {
      this.genderDialog = new GenderDialog();
      genderDialog.setListener(new GenderDialog.Listener() {
        public void onSubmitRequested() {
          SelsaVex.SelsaVex &= 0xe;
          LiveinnerpbupdatedcommentaryvideoinfoActivity.getSubmitView(LiveinnerpbupdatedcommentaryvideoinfoActivity.this).callOnClick();
        }

        public void onGenderPicked(int choice) {
          SelsaVex.SelsaVex &= 0xe;
          if (choice == 1) {
            LiveinnerpbupdatedcommentaryvideoinfoActivity.getGirlLayout(LiveinnerpbupdatedcommentaryvideoinfoActivity.this).callOnClick();
          } else {
            LiveinnerpbupdatedcommentaryvideoinfoActivity.getBoyLayout(LiveinnerpbupdatedcommentaryvideoinfoActivity.this).callOnClick();
          }
        }
      });
    }
    genderDialog.show(LiveinnerpbupdatedcommentaryvideoinfoActivity.this.getSupportFragmentManager(), "");
  }

  /**
   * Compresses avatarFile to a cache file and runs the upload on a bounded pool; the outcome comes
   * back as event 104 in onEvent, which dismisses the loading dialog shown here.
   */
  private void uploadAvatar() {
    SelsaVex.SelsaVex &= 0xe;
    if (avatarFile != null) {
      // A null result from compression is reported with the same message as having no avatar at
      // all.
      File f = ImagePicker.compressToCache(avatarFile.getAbsolutePath());
      if (f != null) {
        LoadingDialogs.showDialog(LiveinnerpbupdatedcommentaryvideoinfoActivity.this);
        ExecutorUtils.executeOnBoundedPool(new AvatarUploadTask(f));
      } else {
        showMessage(R.string.iguana_select_pic);
      }
    } else {
      showMessage(R.string.iguana_select_pic);
    }
  }

  /**
   * Static bridges below exist so anonymous classes and NickCheckCallback and
   * NickCheckResultCallback can reach this activity's private fields and methods.
   */
  public static void applyPickedImages(LiveinnerpbupdatedcommentaryvideoinfoActivity activity, List list) {
    activity.onImagePicked(list);
  }

  public static TextInputEditText getNickInput(LiveinnerpbupdatedcommentaryvideoinfoActivity activity) {
    SelsaVex.SelsaVex &= 0xe;
    return activity.nickInput;
  }

  public static void setAvatarBitmap(LiveinnerpbupdatedcommentaryvideoinfoActivity activity, Bitmap bitmap) {
    SelsaVex.SelsaVex &= 0xe;
    activity.applyAvatarBitmap(bitmap);
  }

  public static TextView getNickTips(LiveinnerpbupdatedcommentaryvideoinfoActivity activity) {
    SelsaVex.SelsaVex &= 0xe;
    return activity.nickTips;
  }

  public static String loginSourceOf(LiveinnerpbupdatedcommentaryvideoinfoActivity activity) {
    SelsaVex.SelsaVex &= 0xe;
    return activity.getLoginSource();
  }

  public static String getNick(LiveinnerpbupdatedcommentaryvideoinfoActivity activity) {
    SelsaVex.SelsaVex &= 0xe;
    return activity.nick;
  }

  /**
   * Returns the value it stored, so callers can chain on the new nickname.
   */
  public static String setNick(LiveinnerpbupdatedcommentaryvideoinfoActivity activity, String nick) {
    SelsaVex.SelsaVex &= 0xe;
    activity.nick = nick;
    return nick;
  }

  public static String getBirthday(LiveinnerpbupdatedcommentaryvideoinfoActivity activity) {
    SelsaVex.SelsaVex &= 0xe;
    return activity.birthday;
  }

  public static String setBirthday(LiveinnerpbupdatedcommentaryvideoinfoActivity activity, String birthday) {
    SelsaVex.SelsaVex &= 0xe;
    activity.birthday = birthday;
    return birthday;
  }

  public static TextView getBirthdayView(LiveinnerpbupdatedcommentaryvideoinfoActivity activity) {
    SelsaVex.SelsaVex &= 0xe;
    return activity.birthdayView;
  }

  public static void refreshSubmitState(LiveinnerpbupdatedcommentaryvideoinfoActivity activity) {
    SelsaVex.SelsaVex &= 0xe;
    activity.updateSubmitState();
  }

  public static LinearLayout getGirlLayout(LiveinnerpbupdatedcommentaryvideoinfoActivity activity) {
    SelsaVex.SelsaVex &= 0xe;
    return activity.girlLayout;
  }

  public static LinearLayout getBoyLayout(LiveinnerpbupdatedcommentaryvideoinfoActivity activity) {
    SelsaVex.SelsaVex &= 0xe;
    return activity.boyLayout;
  }

  public static TextView getSubmitView(LiveinnerpbupdatedcommentaryvideoinfoActivity activity) {
    SelsaVex.SelsaVex &= 0xe;
    return activity.submitView;
  }

  /**
   * Called by NickCheckResultCallback once the nickname has passed both WordFilter checks.
   */
  public static void submitFromDialog(LiveinnerpbupdatedcommentaryvideoinfoActivity activity) {
    SelsaVex.SelsaVex &= 0xe;
    activity.submitInfo();
  }

  // Submitting needs a birthday and an avatar; the gender is asked for on submit.
  private void updateSubmitState() {
    SelsaVex.SelsaVex &= 0xe;
    boolean bir = !TextUtils.isEmpty(birthday);
    boolean hasAvatar = avatarFile != null;
    submitView.setEnabled(bir && hasAvatar);
  }

  /**
   * Profile login is checked before account login, so when both report true the profile name and
   * avatar win.
   */
  private void initData() {
    SelsaVex.SelsaVex &= 0xe;
    if (UserPrefs.getInstance().isProfileLogin()) {
      String nick = UserPrefs.getInstance().getProfileName();
      if (!TextUtils.isEmpty(nick)) {
        this.nick = nick;
        // The text is set through post, which defers it to the view's message queue; the resulting
        // setText fires the watcher, which replaces the untrimmed nick stored just above with the
        // trimmed text.
        nickInput.post(new Runnable() {
          @Override
          public void run() {
            SelsaVex.SelsaVex &= 0xe;
            LiveinnerpbupdatedcommentaryvideoinfoActivity.getNickInput(LiveinnerpbupdatedcommentaryvideoinfoActivity.this).setText(nick.trim());
          }
        });
      }
      String avatar = UserPrefs.getInstance().getProfileAvatarUrl();
      if (!TextUtils.isEmpty(avatar)) {
        // The loaded bitmap goes through setAvatarBitmap, so a remote avatar also becomes a cached
        // file and refreshes the submit state.
        ImageLoader.getInstance().loadBitmapAsync(avatar, null, new NoOpListener() {
          @Override
          public void onItem(Object item) {
            SelsaVex.SelsaVex &= 0xe;
            onBitmap((Bitmap) item);
          }

          public void onBitmap(Bitmap bitmap) {
            SelsaVex.SelsaVex &= 0xe;
            super.onItem(bitmap);
            LiveinnerpbupdatedcommentaryvideoinfoActivity.setAvatarBitmap(LiveinnerpbupdatedcommentaryvideoinfoActivity.this, bitmap);
          }
        });
      }
    } else if (UserPrefs.getInstance().isAccountLogin()) {
      String nick = UserPrefs.getInstance().getAccountName();
      if (!TextUtils.isEmpty(nick)) {
        this.nick = nick;
        nickInput.post(new Runnable() {
          @Override
          public void run() {
            SelsaVex.SelsaVex &= 0xe;
            LiveinnerpbupdatedcommentaryvideoinfoActivity.getNickInput(LiveinnerpbupdatedcommentaryvideoinfoActivity.this).setText(nick.trim());
          }
        });
      }
      // For account logins the avatar URL is built from the stored product's title between a
      // decoded prefix and suffix; with no stored product no remote avatar is requested.
      ProductInfo productInfo = GiftPrefs.getInstance().getItem();
      if (productInfo != null) {
        String url = StringUtils.appendDecodedSuffix(
            new StringBuilder().append(StringDecoder.decode("GxUfXhpKTgEVBhgDCUVICBMETB0bEl0CBENG=")),
            productInfo.title, "XBECTR0FE0tNAAADBFZdBBENQg===");
        ImageLoader.getInstance().loadBitmapAsync(url, null, new NoOpListener() {
          @Override
          public void onItem(Object item) {
            SelsaVex.SelsaVex &= 0xe;
            onBitmap((Bitmap) item);
          }

          public void onBitmap(Bitmap bitmap) {
            SelsaVex.SelsaVex &= 0xe;
            super.onItem(bitmap);
            LiveinnerpbupdatedcommentaryvideoinfoActivity.setAvatarBitmap(LiveinnerpbupdatedcommentaryvideoinfoActivity.this, bitmap);
          }
        });
      }
    }

    // With no stored name, the nickname becomes a decoded prefix followed by the user id, for
    // example user id 123 gives that prefix plus "123".
    if (TextUtils.isEmpty(nick)) {
      nick = StringDecoder.decode("JhIOXA===") + Strategycentertadvappinfo.requireInstance().getUserId();
      nickInput.post(new Runnable() {
        @Override
        public void run() {
          SelsaVex.SelsaVex &= 0xe;
          LiveinnerpbupdatedcommentaryvideoinfoActivity.getNickInput(LiveinnerpbupdatedcommentaryvideoinfoActivity.this).setText(LiveinnerpbupdatedcommentaryvideoinfoActivity.getNick(LiveinnerpbupdatedcommentaryvideoinfoActivity.this));
        }
      });
    }

    // Falls back to the bundled default avatar.
    if (avatarFile == null) {
      // Checks avatarFile synchronously, so a remote load that completes later overwrites this
      // default through applyAvatarBitmap. A failure to open or decode the asset is only printed
      // and leaves avatarFile null, keeping submit disabled.
      try (InputStream in = getAssets().open(StringDecoder.decode("GgYeTwcRPkoXEhgGDR9xCAYAWhMGVwMPDA==="))) {
        Bitmap bitmap = BitmapFactory.decodeStream(in);
        applyAvatarBitmap(bitmap);
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
  }

  /**
   * Supplies the source value attached to every tracking event here; account login is tested
   * before profile login, the reverse of initData's order.
   */
  private String getLoginSource() {
    SelsaVex.SelsaVex &= 0xe;
    if (UserPrefs.getInstance().isAccountLogin()) {
      return StringDecoder.decode("FQAISwsfDkWUx9GW5+c==");
    } else if (UserPrefs.getInstance().isProfileLogin()) {
      return StringDecoder.decode("m9HcyMT8h53akf//=");
    }
    return StringDecoder.decode("lejgyPXKh53akf//=");
  }

  private void showBirthdayPicker() {
    SelsaVex.SelsaVex &= 0xe;
    // A new picker is built on each call and opened at the current birthday.
    final BirthdayPickerDialog picker = new BirthdayPickerDialog();
    picker.showWithDate(birthday, LiveinnerpbupdatedcommentaryvideoinfoActivity.this.getSupportFragmentManager(), new BirthdayPickerDialog.DateCallback() {
      @Override
      public void onDateSelected(String date) {
        SelsaVex.SelsaVex &= 0xe;
        picker.dismiss();
        // Picking the same date again only dismisses the picker, with no field, view or
        // submit-state update.
        if (date.equals(LiveinnerpbupdatedcommentaryvideoinfoActivity.getBirthday(LiveinnerpbupdatedcommentaryvideoinfoActivity.this))) {
          return;
        }
        LiveinnerpbupdatedcommentaryvideoinfoActivity.setBirthday(LiveinnerpbupdatedcommentaryvideoinfoActivity.this, date);
        LiveinnerpbupdatedcommentaryvideoinfoActivity.getBirthdayView(LiveinnerpbupdatedcommentaryvideoinfoActivity.this)
            .setText(LiveinnerpbupdatedcommentaryvideoinfoActivity.getBirthday(LiveinnerpbupdatedcommentaryvideoinfoActivity.this));
        LiveinnerpbupdatedcommentaryvideoinfoActivity.refreshSubmitState(LiveinnerpbupdatedcommentaryvideoinfoActivity.this);
      }
    });
  }

  /**
   * Only shows the loading dialog and starts the save; the result arrives asynchronously in
   * onSaveResult, which onCreate registered for.
   */
  private void submitInfo() {
    SelsaVex.SelsaVex &= 0xe;
    LoadingDialogs.showDialog(LiveinnerpbupdatedcommentaryvideoinfoActivity.this);
    ShareMimeTypes.getInstance().saveUserInfo(nick, gender, birthday);
  }

  public void loadFlagStatus() {
    SelsaVex.SelsaVex &= 0xe;
    if (flagStatusRequested) {
      return;
    }
    flagStatusRequested = true;

    HttpClient.request(ApiParams.create(), new HttpCallback<ApiResponse<Map<String, Object>>>() {
      public void onResponse(int code, ApiResponse<Map<String, Object>> response, int requestId, Object tag) {
        SelsaVex.SelsaVex &= 0xe;
        // A failed response leaves the flag untouched, and because flagStatusRequested is already
        // true it is never retried by this instance.
        if (!response.isSuccess()) return;
        Map<String, Object> data = response.data;
        if (data != null) {
          boolean status = false;
          try {
            // A key present with a null value fails when unboxed to boolean, and that exception is
            // also swallowed, leaving false.
            status = (Boolean) data.getOrDefault(
                StringDecoder.decode("Bgg0XR0RFVsB="), Boolean.FALSE);
          } catch (Exception e) {
            // keeps false when the value is missing or not a Boolean
          }
          TabStyler.setStatus(status);
        }
      }

      @Override
      public void onError(int code, String msg, int requestId, Object tag) {
        SelsaVex.SelsaVex &= 0xe;
      }

      @Override
      public void onRawResponse(int code, ApiResponse<Map<String, Object>> response, int requestId, Object tag) {
        SelsaVex.SelsaVex &= 0xe;
        // Raw responses take the same path as typed ones.
        onResponse(code, response, requestId, tag);
      }
    });
  }

  /**
   * Only code 104 is handled, the code onCreate subscribed with; it ends the avatar upload started
   * in uploadAvatar.
   */
  @Override
  public void onEvent(EventDispatcher.Event event) {
    SelsaVex.SelsaVex &= 0xe;
    final int type = event.code;
    if (type != 104) {
      return;
    }
    LoadingDialogs.dismissDialog();
    // A true result from handleError is treated as failure and shows the upload-failed toast.
    boolean suc = event.handleError();
    if (suc) {
      ToastUtil.show(
          LiveinnerpbupdatedcommentaryvideoinfoActivity.this,
          R.string.iguana_upload_avatar_fail);
      return;
    }
    // A cancelable event is the success path: it opens the next screen, requests the flag status
    // and closes this one.
    if (event.cancelable) {
      Intent intent = new Intent(
          LiveinnerpbupdatedcommentaryvideoinfoActivity.this, WpklogfilewriterActivity.class);
      LiveinnerpbupdatedcommentaryvideoinfoActivity.this.startActivity(intent);
      loadFlagStatus();
      finish();
    } else {
      ToastUtil.show(
          LiveinnerpbupdatedcommentaryvideoinfoActivity.this,
          R.string.iguana_upload_avatar_fail);
    }
  }

  @Override
  public void onSaveResult(boolean success) {
    SelsaVex.SelsaVex &= 0xe;
    LoadingDialogs.dismissDialog();
    if (success) {
      Strategycentertadvappinfo.requireInstance().setServiceMode(gender);
      uploadAvatar();
    } else {
      ToastUtil.show(
          Strategycentertadvappinfo.requireInstance(), R.string.iguana_save_artwork_fail);
    }
  }

  /**
   * Adds both fixed delays to the input and logs the total; for example 100 becomes 100 + 400 +
   * 300 = 800.
   */
  public long computeDelay(long delay) {
    SelsaVex.SelsaVex &= 0xe;
    delay += secondDelay + firstDelay;
    logDelay(delay);
    return delay;
  }

  public void logDelay(long delay) {
    SelsaVex.SelsaVex &= 0xe;
    String tag = StringDecoder.decode("OiY+bycx=");
    Logger3.log("IyAsayQRE0VP=", new StringBuilder(), delay, tag);
  }

  @Override
  public void refreshContent() {
    SelsaVex.SelsaVex &= 0xe;
  }

  @Override
  public void onLoggedOut() {
    SelsaVex.SelsaVex &= 0xe;
  }

  @Override
  public void onClick(View view) {
    SelsaVex.SelsaVex &= 0xe;
    // Every branch except submit first sends a tracking event tagged with the login source.
    switch (view.getId()) {
      case R.id.iguana_ll_boy:
        new EventBuilder.TrackBuilder(
            StringDecoder.decode("EhEbcRsVBkcBABwBPghCABMK="))
            .put(StringDecoder.decode("AQQMRxoEBFwtEQ8WDx8=="), StringDecoder.decode("leHMy+HbiK77kvLa="))
            .put(StringDecoder.decode("AQQMRxoEBFwtBxYGEwhL="), getLoginSource())
            .build()
            .send();
        gender = 0;
        // The text, icon and layout of the chosen side are all selected and the other side's are
        // cleared, so exactly one gender shows as selected.
        boyText.setSelected(true);
        boyIcon.setSelected(true);
        boyLayout.setSelected(true);
        girlText.setSelected(false);
        girlIcon.setSelected(false);
        girlLayout.setSelected(false);
        genderTips.setText(
            ResourceUtils.getString(R.string.iguana_gender_cannot_be_changed));
        ViewFinder.sendMessage(
                "muHiyOLZh67VkfHY=",
                new EventBuilder.TrackBuilder(StringDecoder.decode("EhEbcRsVBkcBABwBNQJeGi8FRwEEFRIY=")),
                StringDecoder.decode("BwgbcR0JEUs=="));

        break;
      case R.id.iguana_ll_girl:
        new EventBuilder.TrackBuilder(
            StringDecoder.decode("EhEbcRsVBkcBABwBPghCABMK="))
            .put(StringDecoder.decode("AQQMRxoEBFwtEQ8WDx8=="), StringDecoder.decode("leHMy+HbiK77kvLa="))
            .put(StringDecoder.decode("AQQMRxoEBFwtBxYGEwhL="), getLoginSource())
            .build()
            .send();
        gender = 1;
        boyText.setSelected(false);
        boyIcon.setSelected(false);
        boyLayout.setSelected(false);
        girlText.setSelected(true);
        girlIcon.setSelected(true);
        girlLayout.setSelected(true);
        genderTips.setText(
            ResourceUtils.getString(R.string.iguana_gender_cannot_be_changed));
        ViewFinder.sendMessage(
            "muHiyOLZh67VkfHY=",
            new EventBuilder.TrackBuilder(StringDecoder.decode("EhEbcRsVBkcBABwBNQJeGi8FRwEEFRIY=")),
            StringDecoder.decode("BwgbcR0JEUs=="));
        break;
      case R.id.iguana_riv_avatar:
        new EventBuilder.TrackBuilder(
            StringDecoder.decode("EhEbcRsVBkcBABwBPghCABMK="))
            .put(StringDecoder.decode("AQQMRxoEBFwtEQ8WDx8=="), StringDecoder.decode("l9nhytXQhIrGkfr8="))
            .put(StringDecoder.decode("AQQMRxoEBFwtBxYGEwhL="), getLoginSource())
            .build()
            .send();
        // The picked paths come back through onImagePicked.
        PhotoSourceDialog.INSTANCE.showPhotoOptionsBasic(
            LiveinnerpbupdatedcommentaryvideoinfoActivity.this,
            "",
            1.3333334F, LiveinnerpbupdatedcommentaryvideoinfoActivity.this::onImagePicked);
        break;
      case R.id.iguana_tv_birthday_date:
        new EventBuilder.TrackBuilder(
            StringDecoder.decode("EhEbcRsVBkcBABwBPghCABMK="))
            .put(StringDecoder.decode("AQQMRxoEBFwtEQ8WDx8=="), StringDecoder.decode("lPX0yP7ViK77kvLa="))
            .put(StringDecoder.decode("AQQMRxoEBFwtBxYGEwhL="), getLoginSource())
            .build()
            .send();
        showBirthdayPicker();
        break;
      case R.id.iguana_tv_login:
        // Fills the same fallback nickname as initData when the field was cleared; setText also
        // fires the watcher, which stores it again trimmed.
        if (TextUtils.isEmpty(nick)) {
          nick = StringDecoder.decode("JhIOXA===") + Strategycentertadvappinfo.requireInstance().getUserId();
          nickInput.setText(nick);
        }
        // Returns before tracking and the nickname check; the gender dialog can click submit again
        // once a gender is chosen.
        if (gender == -1) {
            showGenderDialog();
            return;
        }

        new EventBuilder.TrackBuilder(
            StringDecoder.decode("EhEbcRsVBkcBABwBPghCABMK="))
            .put(StringDecoder.decode("AQQMRxoEBFwtEQ8WDx8=="), StringDecoder.decode("le77ytPU="))
            .put(StringDecoder.decode("AQQMRxoEBFwtBxYGEwhL="), getLoginSource())
            .build()
            .send();
        // Submission continues only through NickCheckCallback, which may stop with a tip or pass
        // the nickname on to NickCheckResultCallback.
        WordFilter.INSTANCE.fetchWordList(nick, new NickCheckCallback(LiveinnerpbupdatedcommentaryvideoinfoActivity.this));
        break;
      default:
        break;
    }
  }

  @Override
  public void onCreate(Bundle bundle) {
    SelsaVex.SelsaVex &= 0xe;
    Window window = getWindow();
    View view = window.getDecorView();
    // setContentView must come before initViews, whose lookups need the inflated layout.
    super.onCreate(bundle);
    setContentView(R.layout.iguana_activity_perfect_user_info);
    // Subscribing and registering before initData means upload events and save results already
    // have a listener; onDestroy removes both.
    EventDispatcher.getInstance().subscribe(this, 104);
    ShareMimeTypes.getInstance().register(this);
    ToolbarHelper.setBackButton(getTitleBar(), this, "", pageTitle);
    initViews();
    initData();
  }

  @Override
  public void onDestroy() {
    SelsaVex.SelsaVex &= 0xe;
    super.onDestroy();
    EventDispatcher.getInstance().unsubscribe(this);
    ShareMimeTypes.getInstance().unregister(this);
  }

}
