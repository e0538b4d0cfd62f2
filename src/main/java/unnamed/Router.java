/*
 * Turns a deep-link Uri into an Intent for one of the app's screens, or carries out the link's
 * action on the spot, such as entering a room, showing a dialog, saving an image or reporting app
 * info. buildIntent joins the Uri's authority and path into a route key. One key reads a JSON
 * description of a target class and its typed extras; any other key goes to buildIntentFromUri,
 * which compares it case-insensitively against a long chain of route names. Screen branches set
 * the target class and copy query parameters into a Bundle. Action branches end by throwing
 * RuntimeException, so the caller gets no intent. Pay routes go through applyPayRule, which loads
 * the pay state and then picks a dialog or page from the shared config.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Base64;
import android.view.Gravity;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import selraren.greater.presponse.duid.combation.swipeable.McsceneryexplainpackageheaderActivity;
import selraren.greater.presponse.hosts.scene.commemt.TrackeractiontargetcontextActivity;
import selraren.greater.presponse.sorting.repetition.forestry.ContactuserurlhandlerActivity;
import selraren.greater.presponse.sorting.repetition.forestry.TocropviewdelegateActivity;
import selraren.greater.presponse.wrap.transit.ampere.Ncalc15multibuttonviewActivity;
import selraren.greater.presponse.wrap.transit.comets.ProductPreviewFragment;
import selraren.greater.safely.Strategycentertadvappinfo;
import selraren.greater.safely.inroom.category.B18charmatcher_javalowercaseActivity;
import selraren.greater.safely.inroom.category.EmojiviewmodelActivity;
import selraren.greater.safely.inroom.category.EnginecontrollerviewActivity;
import selraren.greater.safely.inroom.category.FootmarksetmusiccellActivity;
import selraren.greater.safely.inroom.category.KandiannewrefreshcontroldelegateActivity;
import selraren.greater.safely.inroom.category.KtvhcdatacallbackActivity;
import selraren.greater.safely.inroom.category.MusicwidealbumthumbnailsupportedrenderersActivity;
import selraren.greater.safely.inroom.category.OoosystemlecturedetailapiActivity;
import selraren.greater.safely.inroom.category.TopicDetailsActivity;
import selraren.greater.safely.inroom.category.avatar.ForumdetailrulesbackgroundviewActivity;
import selraren.greater.safely.inroom.category.avatar.FullscreenflappyeggaiobasechatvcexActivity;
import selraren.greater.safely.inroom.qualifier.PanspaceinfocellActivity;
import selraren.greater.safely.inroom.recyler.FxzoomblurparamsActivity;

import org.json.JSONArray;
import org.json.JSONObject;

import sak.ipa.rty.R;

public final class Router {

    /**
     * Summed with offset and the argument in accumulate. transient only keeps it out of Java
     * serialization; nothing in buildIntent or applyPayRule reads it.
     */
    public transient long total;

    /**
     * Second addend of accumulate, alongside total. Only accumulate reads it.
     */
    public transient long offset;

    /**
     * Does nothing unless activity.isActive() is true. applyPayRule passes its resolved dataType2
     * as showDialog, so the gift-box dialog is built with the config-chosen type, not the raw Uri
     * value.
     */
    private static void showAmountDialog(final EmojiviewmodelActivity activity, int showDialog, final int dataType) {
        if (activity.isActive()) {
            FirstChargeGiftBoxDialog.newInstance(showDialog).show(activity.getSupportFragmentManager(), "");
        }
    }

    /**
     * Opens the page through KtvhcdatacallbackActivity.start2. It starts nothing if the activity
     * no longer reports isActive(). Used for popup type 4, for a match in pageTypes, and for
     * dialog type 4.
     */
    private static void openKtvPage(final EmojiviewmodelActivity activity, int dataType) {
        if (activity.isActive()) {
            KtvhcdatacallbackActivity.start2(activity);
        }
    }

    /**
     * Fallback dialog of applyPayRule, reached when no other rule matched. The message is centred.
     * Both buttons dismiss the dialog first; only the positive one then opens the wallet, and only
     * when the route asked for it through openWallet.
     */
    private static void showPayErrorDialog(final EmojiviewmodelActivity activity, final boolean openWallet) {
        if (activity.isActive()) {
            CountdownTextDialog underLineDialog = new CountdownTextDialog(activity);
            underLineDialog.setMessageGravity(Gravity.CENTER);
            underLineDialog.setMessage(ResourceUtils.getString(R.string.iguana_error_10022));
            underLineDialog.setNegativeButton(ResourceUtils.getString(R.string.iguana_cancel), new ResultNotifier() {
                @Override
                public void onNotify(DialogInterface2 dialogInterface, int which) {
                    dialogInterface.cancel();
                }
            });
            underLineDialog.setPositiveButton(ResourceUtils.getString(R.string.iguana_go_to_pay), new ResultNotifier() {
                @Override
                public void onNotify(DialogInterface2 dialogInterface, int which) {
                    dialogInterface.cancel();
                    if (openWallet) {
                        ActivityRouter.startWalletPage(activity);
                    }
                }
            });
            underLineDialog.show();
        }
    }

    /**
     * Shows the fee dialog for popup type 5, or for dialog type 5 when timeInterval is under the
     * configured limit. Skipped when the activity is not active.
     */
    private static void showFeeDialog(final EmojiviewmodelActivity activity) {
        if (activity.isActive()) {
            new RushingDialog().show(activity.getSupportFragmentManager(), "");
        }
    }

    /**
     * Returns isBusy() of the context when it is an EmojiviewmodelActivity. Any other context,
     * including null, yields false, since instanceof is false for null. The first route branch
     * refuses to enter a room when this returns true.
     */
    public static boolean isActivityActive(Context context) throws RuntimeException {
        if (context instanceof EmojiviewmodelActivity) {
            EmojiviewmodelActivity activity = (EmojiviewmodelActivity) context;
            return activity.isBusy();
        }

        return false;
    }

    /**
     * Resolves one route key against a chain of case-insensitive comparisons; the first match
     * wins. A key that matches nothing, or one of the branches marked as having no target, returns
     * a new Intent with no class set. Action branches never reach the final return, because they
     * throw RuntimeException with a message built from the Uri.
     */
    public static Intent buildIntentFromUri(final Context context, String type, final Uri uri, final RouteCallback callback) throws RuntimeException {

        Intent intent = new Intent();
        Bundle bundle = new Bundle();

        // Room entry. A busy activity stops it with an exception before any parameter is read.
        if (StringResolver.decode("AQ4EQw===").equalsIgnoreCase(type)) {

            if (isActivityActive(context)) {
                throw new RuntimeException(StringResolver.decode("ltbZydL/hIr2k+n1idydgc3Ny/rEn/vegrndn920Tw==="));
            }

            // Read as a string and handed to VideoInfo unchanged. The room id beside it is
            // converted to an int with 0 passed as the default.
            String strCode = uri.getQueryParameter(StringResolver.decode("AQgP="));
            String strRoomId = uri.getQueryParameter(StringResolver.decode("FRMEQzwZBQ==="));

            VideoInfo videoInfo = new VideoInfo();
            videoInfo.setCode(strCode);
            RoomController.getInstance().enterRoom(videoInfo, StringFormatter.toIntOrDefault(strRoomId, 0));
            // Thrown after entering the room so the caller does not also try to start an activity
            // for this link.
            throw new RuntimeException(StringFormatter.format(StringResolver.decode("ltbZydL/hIr2k+n1FBlCU1US="), uri.toString()));

        } else if (StringResolver.decode("EQ4fWgUVEl4TExw==").equalsIgnoreCase(type)) {
            // This branch and the next two target PanspaceinfocellActivity with the same first key
            // set to 0. The next two add a second key set to 1, which makes them identical to each
            // other.
            bundle.putInt(StringResolver.decode("GRQGXg==="), 0);
            intent.setClass(context, PanspaceinfocellActivity.class);

        } else if (StringResolver.decode("AQ4JYwATEU8VEQ===").equalsIgnoreCase(type)) {
            bundle.putInt(StringResolver.decode("GRQGXg==="), 0);
            bundle.putInt(StringResolver.decode("EAkCQg0vC1sfBA==="), 1);
            intent.setClass(context, PanspaceinfocellActivity.class);

        } else if (StringResolver.decode("BQ4CTQwzCU8GBBgUBA===").equalsIgnoreCase(type)) {
            bundle.putInt(StringResolver.decode("GRQGXg==="), 0);
            bundle.putInt(StringResolver.decode("EAkCQg0vC1sfBA==="), 1);
            intent.setClass(context, PanspaceinfocellActivity.class);

        } else if (StringResolver.decode("HgAASzofFEAWNhYHFQdLGgAASRc==").equalsIgnoreCase(type) || StringResolver.decode("HwQKSjofD0kCFR4W=").equalsIgnoreCase(type)) {
            String strType = uri.getQueryParameter(StringResolver.decode("BxgbSw==="));
            bundle.putInt(TocropviewdelegateActivity.EXTRA_TYPE, StringFormatter.toInt(strType));
            intent.setClass(context, TocropviewdelegateActivity.class);

        } else if (StringResolver.decode("BAAHQgwEEU8VEQ===").equalsIgnoreCase(type)) {
            // The wallet opens only outside the default environment. In both cases the branch
            // throws instead of returning an intent.
            if (!Strategycentertadvappinfo.isDefaultEnv()) {
                ActivityRouter.startWalletPage(context);
            }
            throw new RuntimeException(StringFormatter.format(StringResolver.decode("ltbZydL/hIr2k+n1FBlCU1US="), uri.toString()));

        } else if (StringResolver.decode("BhIOXCAeB0E==").equalsIgnoreCase(type)) {
            // The tab parameter may be missing. In that case only the id extra is stored.
            String strCode = uri.getQueryParameter(StringResolver.decode("BggP="));
            String strTab = uri.getQueryParameter(StringResolver.decode("AwAMSw==="));
            if (!StringFormatter.isEmpty(strTab)) {
                int tabIndex = -1;
                // Maps three fixed tab names to indexes 0, 1 and 2. An unknown name leaves
                // tabIndex at -1, so no tab extra is stored; the same happens if tabIndex were
                // never set.
                if (StringResolver.decode("HgQ==").equalsIgnoreCase(strTab)) {
                    tabIndex = 0;
                } else if (StringResolver.decode("FxgFTwQZAg===").equalsIgnoreCase(strTab)) {
                    tabIndex = 1;
                } else if (StringResolver.decode("Gw4FQRs==").equalsIgnoreCase(strTab)) {
                    tabIndex = 2;
                }
                if (tabIndex != -1) {
                    bundle.putInt(FullscreenflappyeggaiobasechatvcexActivity.EXTRA_TAB_INDEX, tabIndex);
                }
            }
            bundle.putInt(FullscreenflappyeggaiobasechatvcexActivity.EXTRA_ID, StringFormatter.toInt(strCode));
            intent.setClass(context, FullscreenflappyeggaiobasechatvcexActivity.class);

        } else if (StringResolver.decode("EBEjQRwDBA===").equalsIgnoreCase(type)) {
            String strCode = uri.getQueryParameter(StringResolver.decode("Bw4+Rw0=="));
            // The key comes from a Kotlin companion getter rather than a plain static field.
            bundle.putInt(McsceneryexplainpackageheaderActivity.Companion.getEXTRA_USER_ID(), StringFormatter.toInt(strCode));
            intent.setClass(context, McsceneryexplainpackageheaderActivity.class);
            // Sends a tracking message alongside opening the screen. It runs before the intent is
            // returned, whether or not the caller ever starts that screen.
            UiHelpers.sendMessage("ldXQy+PY=", new EventParams.TrackBuilder(StringResolver.decode("EhEbcQofFF4eESYbDgZLGREGSw===")), StringResolver.decode("Gw4GSxkRBkstERcHEwpAChU=="));

        } else if (StringResolver.decode("BA4ZRS0VFU8bGAo==").equalsIgnoreCase(type)) {
            String strCode = uri.getQueryParameter(StringResolver.decode("BhICSg==="));
            bundle.putInt(ContactuserurlhandlerActivity.EXTRA_COUNT, StringFormatter.toInt(strCode));
            intent.setClass(context, ContactuserurlhandlerActivity.class);

        } else if (StringResolver.decode("AAgFSQoeFQ===").equalsIgnoreCase(type) || StringResolver.decode("AAQKXAoYMVsQGBAACQ5cJQkTRxE==").equalsIgnoreCase(type) || StringResolver.decode("HgAASw8CCEscEBoSEw9eCBcE=").equalsIgnoreCase(type)) {
            intent.setClass(context, ForumdetailrulesbackgroundviewActivity.class);

        } else if (StringResolver.decode("GwQKSh4VAFwhHBYD=").equalsIgnoreCase(type)) {
            String strId = uri.getQueryParameter(StringResolver.decode("AwAMSw==="));
            // A missing or unparsable value is given -1 as the default rather than 0.
            bundle.putInt(Ncalc15multibuttonviewActivity.EXTRA_TYPE, StringFormatter.toIntOrDefault(strId, -1));
            intent.setClass(context, Ncalc15multibuttonviewActivity.class);

        } else if (StringResolver.decode("IwAZWhA0E0sBBywDMgNBGQ===").equalsIgnoreCase(type)) {
            // Two ids, each converted with toInt, go to the lecture screen under the theme and
            // party keys.
            String strCode = uri.getQueryParameter(StringResolver.decode("Bw4+Rw0=="));
            String strLectureId = uri.getQueryParameter(StringResolver.decode("EgIfZw0=="));
            bundle.putInt(OoosystemlecturedetailapiActivity.EXTRA_THEME_ID, StringFormatter.toInt(strCode));
            bundle.putInt(OoosystemlecturedetailapiActivity.EXTRA_PARTY_ID, StringFormatter.toInt(strLectureId));
            intent.setClass(context, OoosystemlecturedetailapiActivity.class);

        } else if (StringResolver.decode("EAkKWg===").equalsIgnoreCase(type)) {
            String strCode = uri.getQueryParameter(StringResolver.decode("Bw4+Rw0=="));
            bundle.putInt(FxzoomblurparamsActivity.EXTRA_USER_ID, StringFormatter.toInt(strCode));
            intent.setClass(context, FxzoomblurparamsActivity.class);

        } else if (StringResolver.decode("FggPXgwCEkEcFRU3BB9PABwS=").equalsIgnoreCase(type) || StringResolver.decode("FgUCWjkVE10dGhgfJQ5aCBkNXQ===").equalsIgnoreCase(type)) {
            // no target; an empty intent is returned
        } else if (StringResolver.decode("BhIOXCURA0seBw===").equalsIgnoreCase(type)) {
            // no target; an empty intent is returned
        } else if (StringResolver.decode("EBMOTx0VE0EdGQ===").equalsIgnoreCase(type)) {
            intent.setClass(context, MusicwidealbumthumbnailsupportedrenderersActivity.class);

        } else if (StringResolver.decode("BQ4CTQw9AFoRHA===").equalsIgnoreCase(type) || StringResolver.decode("GwQKXB0SBE8GORgHAgM==").equalsIgnoreCase(type)) {
            // no target; an empty intent is returned
        } else if (StringResolver.decode("Bw4bRwo0BFoTHRUA=").equalsIgnoreCase(type)) {
            // The topic id is converted with toInt. setClass comes before the extra here, which
            // makes no difference because the bundle is separate from the intent.
            String strId = uri.getQueryParameter(StringResolver.decode("BxECSg==="));
            intent.setClass(context, TopicDetailsActivity.class);
            bundle.putInt(TopicDetailsActivity.EXTRA_TOPIC_ID, StringFormatter.toInt(strId));

        } else if (StringResolver.decode("AAQFSjsfDkM1HR8H=").equalsIgnoreCase(type)) {
            // The id query parameter is read inside the runnable, when it runs on the main thread,
            // not when the route is parsed. The exception below is thrown at once, without waiting
            // for the popup.
            MainThread.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    RoomDialogManager.getInstance().showGiftPopup(StringFormatter.toInt(uri.getQueryParameter(StringResolver.decode("BggP="))));
                }
            });
            throw new RuntimeException(StringFormatter.format(StringResolver.decode("ltbZydL/hIr2k+n1FBlCUw==="), uri.toString()));

        } else if (StringResolver.decode("BwAYRToZBkA==").equalsIgnoreCase(type)) {
            // The dialog launches only when the context is a ListPageView. Other contexts just get
            // the exception.
            if (context instanceof ListPageView) {
                ContentDialogFragment.Companion.launch(true, (ListPageView) context, null);
            }
            throw new RuntimeException(StringFormatter.format(StringResolver.decode("ltbZydL/hIr2k+n1FBlCUw==="), uri.toString()));

        } else if (StringResolver.decode("HgACQDkRBks==").equalsIgnoreCase(type)) {

            // Both values pass through as strings under the same keys they were read with. Missing
            // parameters are stored as null.
            bundle.putString(PanspaceinfocellActivity.PARAM_PRIMARY, uri.getQueryParameter(PanspaceinfocellActivity.PARAM_PRIMARY));
            bundle.putString(PanspaceinfocellActivity.PARAM_SECONDARY, uri.getQueryParameter(PanspaceinfocellActivity.PARAM_SECONDARY));
            intent.setClass(context, PanspaceinfocellActivity.class);

        } else if (StringResolver.decode("ABcMTzkCBFgbEQ4==").equalsIgnoreCase(type)) {
            if (context instanceof ListPageView) {
                final AppCompatActivity activity = (AppCompatActivity) ((ListPageView) context).getActivity();
                // Read once, before posting. The runnable percent-decodes it with Uri.decode and
                // shows the preview only if it is non-empty and the page is still active when the
                // runnable runs.
                final String authCode = uri.getQueryParameter( StringResolver.decode("AQQYQRwCBHEHBhU==") );
                // A missing or non-numeric level is given -1 as the default.
                final int level = StringFormatter.toIntOrDefault( uri.getQueryParameter( StringResolver.decode("BxgbSw===") ) , -1);
                MainThread.runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        if (((ListPageView) context).isActive() && !TextUtils.isEmpty(authCode)) {
                            ProductPreviewFragment.showDialog(activity.getSupportFragmentManager(), Uri.decode(authCode), level);
                        }
                    }
                });
            }
            throw new RuntimeException(StringFormatter.format(StringResolver.decode("ltbZydL/hIr2k+n1FBlCU1US="), uri.toString()));

        } else if (StringResolver.decode("Hw4MQRwE=").equalsIgnoreCase(type)) {
            // Asks for an account refresh. When the route comes from a ListPageView, that page is
            // closed as well.
            AccountSession.requestRefresh();
            if (context instanceof ListPageView) {
                ((ListPageView) context).finish();
            }
            throw new RuntimeException(StringFormatter.format(StringResolver.decode("ltbZydL/hIr2k+n1FBlCU1US="), uri.toString()));

        } else if (StringResolver.decode("ERQSfhsZF0ceER4WTh1HGQ===").equalsIgnoreCase(type)) {
            // no target; an empty intent is returned
        } else if (StringResolver.decode("ERQSfhsZF0ceER4WTgdHAhU==").equalsIgnoreCase(type)) {
            // Recognised, but performs no action, and still reports through the exception rather
            // than returning an intent.
            throw new RuntimeException(StringFormatter.format(StringResolver.decode("ltbZydL/hIr2k+n1FBlCU1US="), uri.toString()));

        } else if (StringResolver.decode("FA4HSigXBEAG=").equalsIgnoreCase(type)) {
            // no target; an empty intent is returned
        } else if (StringResolver.decode("HxQIRRAyAEk==").equalsIgnoreCase(type)) {
            if (context instanceof ListPageView) {
                // A missing or non-positive id skips the whole action. The exception is still
                // thrown.
                final int openId = StringFormatter.toInt(uri.getQueryParameter( StringResolver.decode( "EQgP=") ));
                if (openId > 0) {
                    MainThread.runOnMainThread(new Runnable() {
                        @Override
                        public void run() {
                            // Resolved inside the runnable so the active check sees the state at
                            // the moment the bag is opened.
                            final EmojiviewmodelActivity activity = (EmojiviewmodelActivity) ((ListPageView) context).getActivity();
                            if (activity.isActive()) {
                                LuckyBagDialogFragment.ResultCallback resultCallback = new LuckyBagDialogFragment.ResultCallback() {
                                    @Override
                                    public void onResult(int code, int giftId) {
                                        if (callback != null) {
                                            // The JSON is built by placing the result code between
                                            // two fixed text pieces. It is reported with code 2,
                                            // the same code the app-info branch uses.
                                            String json = StringResolver.decode("EQAMfAwTBEcEER1bRg===") + code + StringResolver.decode("VEg==");
                                            callback.onResult(2, json);
                                        }
                                    }
                                };
                                LuckyBagDialogFragment.openLuckyBag(activity, openId, resultCallback, 2);
                            }
                        }
                    });
                }
            }
            throw new RuntimeException(StringFormatter.format(StringResolver.decode("ltbZydL/hIr2k+n1FBlCU1US="), uri.toString()));
        } else if (StringResolver.decode("FQgZXR0gAFc==").equalsIgnoreCase(type)) {
            // All three parameters are parsed on the main thread when the runnable runs.
            // Boolean.parseBoolean yields true only for the text "true" in any case, so a missing
            // parameter means false.
            MainThread.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    final int showDialog = StringFormatter.toIntOrDefault(uri.getQueryParameter(StringResolver.decode("EQAMehAABA===")), 0);
                    final boolean openWallet = Boolean.parseBoolean(uri.getQueryParameter(StringResolver.decode("Bw48TwUcBFo==")));
                    final int dataType = StringFormatter.toInt(uri.getQueryParameter(StringResolver.decode("GhIqXhkfCEAG=")));
                    if (context instanceof ListPageView) {
                        FragmentActivity activity = ((ListPageView) context).getActivity();
                        // applyPayRule runs only for an EmojiviewmodelActivity host. Any other
                        // host ignores the route.
                        if (activity != null && activity instanceof EmojiviewmodelActivity) {
                            applyPayRule((EmojiviewmodelActivity) activity, openWallet, showDialog, dataType);
                        }
                    }
                }
            });
            throw new RuntimeException(StringFormatter.format(StringResolver.decode("ltbZydL/hIr2k+n1FBlCU1US="), uri.toString()));

        } else if (StringResolver.decode("FAgNWho==").equalsIgnoreCase(type)) {
            intent.setClass(context, TrackeractiontargetcontextActivity.class);
            String strTab = uri.getQueryParameter(StringResolver.decode("BggP="));
            if (!StringFormatter.isEmpty(strTab)) {
                // A missing tab parameter leaves KEY_TAB_INDEX unset.
                bundle.putInt(TrackeractiontargetcontextActivity.KEY_TAB_INDEX, StringFormatter.toIntOrDefault(strTab, Strategycentertadvappinfo.requireInstance().getUserId()));
            }
            // The page index is given 0 as the default.
            bundle.putInt(TrackeractiontargetcontextActivity.KEY_PAGE_INDEX, StringFormatter.toIntOrDefault(uri.getQueryParameter(StringResolver.decode("AwAMSw===")), 0));

        }else if (StringResolver.decode("FQAGRwUJTk0AERgHBA===").equalsIgnoreCase(type)) {
            intent.setClass(context, B18charmatcher_javalowercaseActivity.class);
        } else if (StringResolver.decode("FQAGRwUJTkYdGRw==").equalsIgnoreCase(type)) {
            intent.setClass(context, KandiannewrefreshcontroldelegateActivity.class);
            bundle.putInt(KandiannewrefreshcontroldelegateActivity.EXTRA_FAMILY_ID, StringFormatter.toInt(uri.getQueryParameter(StringResolver.decode("FQAGRwUJPkcW="))));
        } else if (StringResolver.decode("Hw4MRwc==").equalsIgnoreCase(type)) {
            intent.setClass(context, FootmarksetmusiccellActivity.class);
            // Together with NEW_TASK, CLEAR_TASK makes this activity start a fresh task after the
            // existing one is cleared. Android honours CLEAR_TASK only with NEW_TASK.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            bundle.putString(FootmarksetmusiccellActivity.EXTRA_ACCOUNT, uri.getQueryParameter(StringResolver.decode("AwkEQAwvD1sf=")));
            bundle.putInt(FootmarksetmusiccellActivity.EXTRA_COUNTRY_CODE, StringFormatter.toInt(uri.getQueryParameter(StringResolver.decode("AwkEQAwvAkEWEQ==="))));
        } else if (StringResolver.decode("AQQMRxoEBFw==").equalsIgnoreCase(type)) {
            // The whole Uri text is rewritten by a substring replacement and parsed again. The
            // three reads below must use replacedUri, not uri, to see the rewritten values.
            Uri replacedUri = Uri.parse(uri.toString().replace(StringResolver.decode("WA==="), StringResolver.decode("VlMp=")));

            intent.setClass(context, EnginecontrollerviewActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            bundle.putString(EnginecontrollerviewActivity.EXTRA_PHONE, replacedUri.getQueryParameter(StringResolver.decode("AwkEQAwvD1sf=")));
            bundle.putString(EnginecontrollerviewActivity.EXTRA_COUNTRY, replacedUri.getQueryParameter(StringResolver.decode("Bw4ASwc==")));
            bundle.putString(EnginecontrollerviewActivity.EXTRA_ACCOUNT_ID, replacedUri.getQueryParameter(StringResolver.decode("EA4PSw===")));

        } else if (StringResolver.decode("AAAdSysREktEQD8aDQ4==").equalsIgnoreCase(type)) {
            // Only the first value of a repeated parameter is used. A missing or empty one shows
            // the failure toast and throws.
            List<String> base64Arr = uri.getQueryParameters(StringResolver.decode("FwAfTw==="));
            final String base64Url = ((base64Arr == null || base64Arr.isEmpty()) ? "" : base64Arr.get(0));
            if (TextUtils.isEmpty(base64Url)) {
                ToastHelper.showRes(Strategycentertadvappinfo.requireInstance(), R.string.iguana_save_fail);
                throw new RuntimeException(StringResolver.decode("ltbZydL/hIr2k+n1FBlCUxERXkhbVgAAHUsrERJLREA/Gg0O="));
            } else {
                String base64Data = "";
                Bitmap.CompressFormat format = Bitmap.CompressFormat.JPEG;
                // The prefix decides both where the data starts and the image format: the first
                // prefix gives JPEG, the second PNG. If neither matches, base64Data stays empty
                // and the failure toast is shown. For example, a value beginning with the second
                // prefix keeps only the text after that prefix's length and saves as PNG.
                if (base64Url.startsWith(StringResolver.decode("FwAfT1MZDE8VEVYZEQ5JUhIAXRdCTV8=="))) {
                    base64Data = base64Url.substring(StringResolver.decode("FwAfT1MZDE8VEVYZEQ5JUhIAXRdCTV8==").length());
                    format = Bitmap.CompressFormat.JPEG;
                } else if (base64Url.startsWith(StringResolver.decode("FwAfT1MZDE8VEVYDDwwVCxESS0RAVQ==="))) {
                    base64Data = base64Url.substring(StringResolver.decode("FwAfT1MZDE8VEVYDDwwVCxESS0RAVQ===").length());
                    format = Bitmap.CompressFormat.PNG;
                }
                if (TextUtils.isEmpty(base64Data)) {
                    ToastHelper.showRes(Strategycentertadvappinfo.requireInstance(), R.string.iguana_save_fail);
                } else {
                    boolean hasSuccess = false;
                    try {
                        // Base64.decode throws IllegalArgumentException on malformed input. That
                        // is caught here, hasSuccess stays false, and the failure toast follows.
                        hasSuccess = ImageSaver.save(Strategycentertadvappinfo.requireInstance(), Base64.decode(base64Data, Base64.DEFAULT), format);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (hasSuccess) {
                        // A caller-supplied success message wins. When it is empty, the default
                        // saved-success string is used.
                        String successTip = uri.getQueryParameter(StringResolver.decode("HhIM="));
                        if (TextUtils.isEmpty(successTip)) {
                            successTip = ResourceUtils.getString(R.string.iguana_save_success);
                        }
                        ToastHelper.showText(Strategycentertadvappinfo.requireInstance(), successTip);
                    } else {
                        ToastHelper.showRes(Strategycentertadvappinfo.requireInstance(), R.string.iguana_save_fail);
                    }
                }
                // Every non-empty path of this branch ends here, after its toast, so saving never
                // yields an intent.
                throw new RuntimeException(StringResolver.decode("ltbZydL/hIr2k+n1FBlCUxERXkhbVgAAHUsrERJLREA/Gg0O="));
            }
        } else if (StringResolver.decode("BAAfTQEgE0cEHRUWBg4BHxkRfgAdAxYS=").equalsIgnoreCase(type)) {
            throw new RuntimeException(StringResolver.decode("ltbZydL/hIr2k+n1FBlCUxERXkhbVgQAH00BIBNHBB0VFgYOAR8ZEX4AHQMWEg==="));
        } else if (StringResolver.decode("GBMEQQRfDEsfEQsACQJe=").equalsIgnoreCase(type)) {
            // Resets the room dialog manager on the main thread, then throws at once.
            MainThread.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    RoomDialogManager.getInstance().reset();
                }
            });
            throw new RuntimeException(StringResolver.decode("ltbZydL/hIr2k+n1FBlCUxERXkhbVhIRGxRGXwpcHRsUXAwOQwwCEkYbBA==="));
        } else if (StringResolver.decode("AQ4EQ0YBFEcRHyoHABla=").equalsIgnoreCase(type)) {
            // Requests a room with both arguments 0. The exception below is thrown straight after
            // the request is queued, so entering the room happens later, if at all.
            HttpClient2.request(RoomApi.create(0, 0), new ResponseConverter<ApiResponse<RoomEntry>>() {
                public void handleResponse(int requestId, ApiResponse<RoomEntry> response, int responseCode, Object extra) {
                    // Enters only when the response is successful, carries data and has a non-zero
                    // code. Failures and empty results do nothing, as onFailure is empty.
                    if (response != null && response.isSuccess() && response.getData() != null && response.data.getCode() != 0) {
                        final VideoInfo videoInfo = new VideoInfo();
                        videoInfo.setCode(String.valueOf(response.data.getCode()));
                        RoomController.getInstance().enterRoom(videoInfo);
                    }
                }

                @Override
                public void onFailure(int requestId, String errCode, int responseCode, Object errMsg) {
                }

                @Override
                public void onResponse(int requestId, ApiResponse<RoomEntry> response, int responseCode, Object extra) {
                    // Forwards to handleResponse through a raw ApiResponse cast.
                    handleResponse(requestId, (ApiResponse) response, responseCode, extra);
                }
            });
            throw new RuntimeException(StringResolver.decode("ltbZydL/hIr2k+n1FBlCUxERXkhbVgEOBENGARRHER8qBwAZWg==="));

        } else if (StringResolver.decode("FwQdRwoVKEAUGw===").equalsIgnoreCase(type)) {
            // The info map is built and reported only when a callback exists. The route throws
            // either way.
            if (callback != null) {
                HashMap infoMap = new HashMap<>();
                infoMap.put(CommonUtils.putDecoded("FwQdRwoVKEAUGw===", infoMap, StringResolver.decode("BxgbSw==="), "FwQdRwoVKEAUGw==="), AppInfo.getName());
                infoMap.put(StringResolver.decode("FwQdRwoVCEo=="), AppInfo.getDeviceId(Strategycentertadvappinfo.requireInstance()));
                String idKey = StringResolver.decode("FgweQggEDlw==");
                String ignoredValue = String.valueOf(AppState.INSTANCE.getState());
                // The id entry is always stored as the string "0".
                infoMap.put(idKey, String.valueOf(0));
                // The map is serialised to JSON and wrapped between two fixed text pieces before
                // being passed back with code 2.
                String callJson = StringResolver.decode("EA4GQwYeLEsGHBYXEkMJ=") + GsonUtils.toJson(infoMap) + StringResolver.decode("VEg==");
                callback.onResult(2, callJson);
            }
            throw new RuntimeException(StringResolver.decode("ltbZydL/hIr2k+n1FBlCUw===") + uri.toString());

        }else if (StringResolver.decode("FA4fQS4RDEs==").equalsIgnoreCase(type)) {
            String strCode = uri.getQueryParameter(StringResolver.decode("AQgP="));
            int gameId = StringFormatter.toInt(uri.getQueryParameter(StringResolver.decode("FAAGSz0JEUs==")));
            // A missing or non-positive game id skips everything but the exception.
            if (gameId > 0) {
                int ruleId = StringFormatter.toIntOrDefault(uri.getQueryParameter(StringResolver.decode("AQ4EQzoEAFoHBw===")), 0);
                // A positive room id enters that room and passes a launch string formatted with
                // the game id. Otherwise the game opens directly, with ruleId given 0 as its
                // default.
                int roomId = StringFormatter.toIntOrDefault(strCode, 0);
                if (roomId > 0) {
                    VideoInfo videoInfo = new VideoInfo();
                    videoInfo.setCode(strCode);
                    RoomController.getInstance().enterRoom(videoInfo, 0, StringFormatter.format(StringResolver.decode("EhEbFEZfBkEGGz4SDA4RDhEMSyYNCRZcTl1PAg5BHycNEhUeXVRA="), gameId), 0.0f);

                } else {
                    GameLauncher.openGame(context, gameId, ruleId, "");
                }
            }
            throw new RuntimeException(StringFormatter.format(StringResolver.decode("ltbZydL/hIr2k+n1FBlCU1US="), uri.toString()));
        }
        return intent;
    }

    /**
     * Entry point for a Uri. It returns null when the class-description route has an empty
     * parameter. JSON, class-loading and number-parsing errors propagate, as does the
     * RuntimeException that action routes throw.
     */
    public static Intent buildIntent(final Context context, final Uri uri, RouteCallback callback) throws Exception {
        // The route key is the authority and path formatted together. The loop then drops the
        // first character while the key starts with the fixed prefix, so repeated leading prefixes
        // are all removed.
        String fullUri = StringFormatter.format(StringResolver.decode("VhJOXQ==="), uri.getAuthority(), uri.getPath());
        while (fullUri.startsWith(StringResolver.decode("XA==="))) {
            fullUri = fullUri.substring(1);
        }
        Intent intent = null;
        if (StringResolver.decode("FA4fQTkRBks==").equalsIgnoreCase(fullUri)) {
            String param = uri.getQueryParameter(StringResolver.decode("FwAfTw==="));
            // With an empty parameter the intent stays null and null is returned.
            if (!TextUtils.isEmpty(param)) {
                JSONObject paramObj = new JSONObject(param);
                String clsPath = paramObj.getString(StringResolver.decode("AwAMSw==="));
                // Passing false as initialize means the class's static initializer does not run
                // during this lookup, before the type and package check below has passed.
                Class<?> cls = Class.forName(clsPath, false, context.getClassLoader());
                // A page may open the app's own screens only, not any class or a library's screen.
                if (!Activity.class.isAssignableFrom(cls) || !clsPath.startsWith("selraren.greater.")) {
                    throw new ClassNotFoundException(clsPath);
                }

                intent = new Intent();
                intent.setClass(context, cls);

                // The extras list is optional. Each item names a type, a key and a value, all read
                // as strings, with the type compared case-insensitively.
                if (paramObj.has(StringResolver.decode("FwAfTxo=="))) {
                    JSONArray paramsArr = paramObj.getJSONArray(StringResolver.decode("FwAfTxo=="));
                    int size = paramsArr.length();
                    for (int i = 0; i < size; i++) {
                        JSONObject paramItem = paramsArr.getJSONObject(i);
                        String typeStr = paramItem.getString(StringResolver.decode("AwAZTwQkGF4X="));
                        String keyStr = paramItem.getString(StringResolver.decode("AwAZTwQ+AEMX="));
                        String valueStr = paramItem.getString(StringResolver.decode("AwAZTwQmAEIHEQ==="));
                        if (StringResolver.decode("Gg8f=").equalsIgnoreCase(typeStr)) {
                            // Integer, long, double and float values are parsed with the standard
                            // parse methods. A bad number throws NumberFormatException out of
                            // buildIntent.
                            intent.putExtra(keyStr, Integer.parseInt(valueStr));

                        } else if (StringResolver.decode("Hw4FSQ===").equalsIgnoreCase(typeStr)) {
                            intent.putExtra(keyStr, Long.parseLong(valueStr));

                        } else if (StringResolver.decode("Fw4eTAUV=").equalsIgnoreCase(typeStr)) {
                            intent.putExtra(keyStr, Double.parseDouble(valueStr));

                        } else if (StringResolver.decode("FQ0ETx0==").equalsIgnoreCase(typeStr)) {
                            intent.putExtra(keyStr, Float.parseFloat(valueStr));

                        } else if (StringResolver.decode("ABUZRwcX=").equalsIgnoreCase(typeStr)) {
                            intent.putExtra(keyStr, valueStr);

                        } else if (StringResolver.decode("HwgYWg===").equalsIgnoreCase(typeStr)) {
                            // For the list type, the value string is itself a JSON object with its
                            // own type and array. putJsonArrayExtra adds it.
                            putJsonArrayExtra(intent, keyStr, new JSONObject(valueStr));
                        } else {
                            // Any other type name is loaded as a class and its value is parsed
                            // from JSON. Serializable is checked first, so a class that implements
                            // both interfaces is stored as Serializable. A class implementing
                            // neither makes the method throw.
                            Class<?> typeCls = Class.forName(typeStr);
                            if (Serializable.class.isAssignableFrom(typeCls)) {
                                intent.putExtra(keyStr, (Serializable) GsonUtils.fromJsonClass(valueStr, typeCls));
                            } else if (Parcelable.class.isAssignableFrom(typeCls)) {
                                intent.putExtra(keyStr, (Parcelable) GsonUtils.fromJsonClass(valueStr, typeCls));
                            } else {
                                throw new RuntimeException(StringUtils.appendDecoded("UxUSXgxQD0FSEhAdBQ===", Logger4.describe(typeStr)));
                            }
                        }
                    }
                }
            }

        } else {
            intent = buildIntentFromUri(context, fullUri, uri, callback);
        }
        return intent;
    }

    /**
     * paramItem holds an element type and a JSON array of values. An empty array still stores an
     * empty list under the key.
     */
    public static void putJsonArrayExtra(Intent intent, String keyStr, JSONObject paramItem) throws Exception {
        String typeStr = paramItem.getString(StringResolver.decode("AwAZTwQkGF4X="));
        JSONArray valueArr = paramItem.getJSONArray(StringResolver.decode("AwAZTwQmAEIHEQ==="));
        int size = valueArr.length();
        // Integer elements use getInt and string elements use getString. Each becomes the matching
        // typed ArrayList extra.
        if (StringResolver.decode("Gg8f=").equalsIgnoreCase(typeStr)) {
            ArrayList<Integer> valueList = new ArrayList<>();
            for (int i = 0; i < size; i++) {
                valueList.add(valueArr.getInt(i));
            }
            intent.putIntegerArrayListExtra(keyStr, valueList);

        } else if (StringResolver.decode("ABUZRwcX=").equalsIgnoreCase(typeStr)) {
            ArrayList<String> valueList = new ArrayList<>();
            for (int i = 0; i < size; i++) {
                valueList.add(valueArr.getString(i));
            }
            intent.putStringArrayListExtra(keyStr, valueList);
        } else {
            // For any other class name, each array element is read as a JSON string and parsed
            // into that class. Serializable is tried before Parcelable, so a class implementing
            // both goes into a plain Serializable list.
            Class<?> typeCls = Class.forName(typeStr);
            ArrayList valueList = new ArrayList();
            if (Serializable.class.isAssignableFrom(typeCls)) {
                for (int i = 0; i < size; i++) {
                    valueList.add(GsonUtils.fromJsonClass(valueArr.getString(i), typeCls));
                }
                intent.putExtra(keyStr, valueList);

            } else if (Parcelable.class.isAssignableFrom(typeCls)) {
                for (int i = 0; i < size; i++) {
                    valueList.add(GsonUtils.fromJsonClass(valueArr.getString(i), typeCls));
                }
                intent.putParcelableArrayListExtra(keyStr, valueList);
            } else {
                throw new RuntimeException(StringUtils.appendDecoded("UxUSXgxQD0FSEhAdBQ===", Logger4.describe(typeStr)));
            }
        }
    }

    /**
     * Shows the first-recharge dialog when the activity is active. applyPayRule chooses it when
     * dialog type 0 is listed, or when nonRecharge is 0.
     */
    public static void showAlertFragment(final EmojiviewmodelActivity activity) {
        if (activity.isActive()) {
            FirstRechargeDialog fragment = new FirstRechargeDialog();
            fragment.show(activity.getSupportFragmentManager(), "");
        }
    }

    /**
     * Returns at once in the default environment or for a null activity. Otherwise it loads the
     * pay state and decides in the callback, which checks again that the activity is active and
     * that ConfigRefresher.config is set.
     */
    public static void applyPayRule(final EmojiviewmodelActivity activity, final boolean openWallet, final int showDialog, final int dataType) {
        if (Strategycentertadvappinfo.isDefaultEnv()) {
            return;
        }
        if (activity == null) {
            return;
        }
        PayStateLoader.getInstance().load(new PayStateLoader.Callback() {
            @Override
            public void onLoaded(int result, long timeInterval, long timeDelay, int nonRecharge, String errMsg) {
                if (!activity.isActive()) {
                    return;
                }
                TimedConfig rule = ConfigRefresher.config;
                if (rule == null) {
                    return;
                }
                // dataType2 starts as the route's showDialog value and is replaced by the expiry
                // type when that is non-zero. For example, showDialog 1 with expiry type 3 gives
                // 3.
                int dataType2 = showDialog;
                TimedConfig.ConfigExpiry payTypeInfo = rule.expiry;
                if (payTypeInfo != null && payTypeInfo.getType() != 0) {
                    dataType2 = rule.expiry.getType();
                }
                // When the route's dataType is 1 and a popup config exists, the popup type alone
                // decides. Types 2 and 3 show the amount dialog, 4 opens the page and 5 shows the
                // fee dialog. Any other type shows nothing, but the tracking event is still sent,
                // with an empty parameter, before returning.
                if (dataType == 1 && rule.getPopupConfig() != null) {

                    int type = rule.getPopupConfig().getType();
                    String trackingParam = "";
                    switch (type) {
                        case 2: {
                            trackingParam = StringResolver.decode("ldXVy8bJhorOkfX2=");
                            showAmountDialog(activity, dataType2, dataType);
                            break;
                        }
                        case 3: {
                            trackingParam = StringResolver.decode("ldnTyOH/horOkfX2=");
                            showAmountDialog(activity, dataType2, dataType);
                            break;
                        }
                        case 4: {
                            trackingParam = StringResolver.decode("m9fuydPXhJfKnMbjhs+SjPzk=");
                            openKtvPage(activity, dataType);
                            break;
                        }
                        case 5: {
                            trackingParam = StringResolver.decode("lufZyMjThorOkfX2=");
                            showFeeDialog(activity);
                            break;
                        }
                    }

                    CommonUtils.sendRequest("AQQcTxsUPloLBBw==", new EventParams.TrackBuilder(StringResolver.decode("EhEbcRsVAkYTBh4WPghCABMK="))
                            .put(StringResolver.decode("AQQIRggCBkstERcHEwpAChU=="), StringResolver.decode("mvPay+X1iI/HFhgdDw5cjPXEy/3X=")), trackingParam);
                    return;
                }

                // Otherwise the checks run in a fixed order. A dataType2 listed in pageTypes opens
                // the page. Next come dialog type 4, then type 5 while timeInterval is under
                // intervalLimit, then a listed dataType2 other than 5, then type 0 or nonRecharge
                // 0. The pay-error dialog is the fallback.
                if  (rule.pageTypes != null && rule.pageTypes.contains(dataType2)) {
                    openKtvPage(activity, dataType);
                } else {
                    if  (rule.dialogTypes != null && !rule.dialogTypes.isEmpty()) {
                        if (rule.dialogTypes.contains(4)) {
                            openKtvPage(activity, dataType);
                            return;
                        } else if (rule.dialogTypes.contains(5) && timeInterval < ConfigRefresher.config.intervalLimit) {
                            showFeeDialog(activity);
                            return;
                        }
                        // For example, with dialogTypes {2, 5}, timeInterval at or over the limit,
                        // and dataType2 2, the type-5 check fails and the amount dialog opens with
                        // 2.
                        if  (dataType2 != 5 && rule.dialogTypes.contains(dataType2)) {
                            showAmountDialog(activity, dataType2, dataType);
                            return;
                        }
                        if  (rule.dialogTypes.contains(0) || nonRecharge == 0) {
                            showAlertFragment(activity);
                            return;
                        }
                    } else {
                        // With no dialogTypes, the alert appears only when nonRecharge is 0 and
                        // there is no popup config. Otherwise the pay-error dialog follows.
                        if (nonRecharge == 0 && rule.getPopupConfig() == null) {
                            showAlertFragment(activity);
                            return;
                        }
                    }
                    showPayErrorDialog(activity, openWallet);
                }
            }
        });
    }

    /**
     * Returns offset + total + value, wrapping on long overflow, and logs it first. For example,
     * offset 5, total 10 and value 3 give 18.
     */
    public long accumulate(long value) {
        long result = offset + total + value;
        logValue(result);
        return result;
    }

    /**
     * Passes the value, a fixed tag and a new StringBuilder to Logger4.log on each call.
     */
    public void logValue(long value) {
        String tag = StringResolver.decode("OiY+bycx=");
        Logger4.log("IyAsayQRE0VP=", new StringBuilder(), value, tag);
    }

    /** Told the result of a route opened for a caller (a web page's script): a code and its JSON. */
    public interface RouteCallback {
        /**
         * Every caller in this class passes code 2, with a JSON string as data.
         */
        void onResult(int code, String data);
    }
}
