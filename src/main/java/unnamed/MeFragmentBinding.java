/*
 * Binds the view tree of the iguana_fragment_me layout to typed fields, so callers can reach its
 * children without repeated lookups. Either inflate overload inflates the layout and hands the
 * root to bind. bind finds each required child by ID in a fixed order, wraps fourteen row children
 * in RowItemBinding and passes everything to the private constructor. The constructor stores the
 * views that have fields and then fetches four more views straight from the root. If a required
 * child is absent, bind throws a NullPointerException naming the first missing ID instead of
 * returning a binding.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;

import selraren.greater.presponse.nuan.identity.PlaymodeviewcontrollerdelegateView;
import selraren.greater.presponse.pennyweight.scrollable.InternalmemebervideoanalysisviewLayout;
import selraren.greater.presponse.pennyweight.scrollable.PhotosviewcontrollerView;
import selraren.greater.presponse.pennyweight.scrollable.PoiresultcontentsextdetailinfobusinessservicenuomientityLayout;
import selraren.greater.presponse.pennyweight.scrollable.ProfilerecommendanchorLayout;
import selraren.greater.presponse.pennyweight.scrollable.ShareimmergedpanelposterscollectionviewpaginglayoutLayout;
import selraren.greater.presponse.pennyweight.scrollable.SvggelementView;
import selraren.greater.presponse.pennyweight.scrollable.TpplayerbufferingendeventinfoView;
import selraren.greater.safely.keypath.ValbumpreviewsView;

import sak.ipa.rty.R;

/**
 * Instances come only from bind or the two inflate overloads, because the constructor is private,
 * and every field is final and set once during construction.
 */
public final class MeFragmentBinding implements ViewBinding {
  /**
   * The root is typed as CoordinatorLayout because bind casts the view it receives to that class;
   * a root of any other type makes bind fail with a ClassCastException at its very end, after
   * every child lookup has passed.
   */
  @NonNull
  public final CoordinatorLayout rootView;

  /**
   * Card found under iguana_approval_family_cp, the second ID bind checks, right after the app
   * bar.
   */
  @NonNull
  public final CardView iguanaApprovalFamilyCp;

  @NonNull
  public final CardView iguanaApprovalNobleHonnorStoreTool;

  /**
   * One of four fields of this layout type, found under iguana_approval_tasks_wallet;
   * iguanaFragmentMeNoble, iguanaLevelLayout and iguanaWealthLayout share the same type.
   */
  @NonNull
  public final PoiresultcontentsextdetailinfobusinessservicenuomientityLayout iguanaApprovalTasksWallet;

  /**
   * Rows like this one are held as RowItemBinding rather than as a plain View, so a caller reaches
   * the row's inner views through that binding's fields; bind builds it from the view found under
   * iguana_fragment_anchor_data.
   */
  @NonNull
  public final RowItemBinding iguanaFragmentAnchorData;

  @NonNull
  public final RowItemBinding iguanaFragmentInviteNewUsers;

  @NonNull
  public final RowItemBinding iguanaFragmentMeBd;

  /**
   * One of three ProfilerecommendanchorLayout fields, with the fans and focus ones below, that
   * bind requires under the charm, fans and focus IDs before it will build the binding.
   */
  @NonNull
  public final ProfilerecommendanchorLayout iguanaFragmentMeCharmLl;

  @NonNull
  public final ImageView iguanaFragmentMeCheckin;

  @NonNull
  public final RowItemBinding iguanaFragmentMeCp;

  @NonNull
  public final RowItemBinding iguanaFragmentMeFamily;

  @NonNull
  public final ProfilerecommendanchorLayout iguanaFragmentMeFansLl;

  @NonNull
  public final RowItemBinding iguanaFragmentMeFeedbackLl;

  @NonNull
  public final ProfilerecommendanchorLayout iguanaFragmentMeFocusLl;

  @NonNull
  public final RowItemBinding iguanaFragmentMeHonorLl;

  @NonNull
  public final ValbumpreviewsView iguanaFragmentMeIcon;

  @NonNull
  public final InternalmemebervideoanalysisviewLayout iguanaFragmentMeInfo;

  @NonNull
  public final PoiresultcontentsextdetailinfobusinessservicenuomientityLayout iguanaFragmentMeNoble;

  @NonNull
  public final RowItemBinding iguanaFragmentMeProxy;

  @NonNull
  public final RowItemBinding iguanaFragmentMeRewardRecord;

  @NonNull
  public final RowItemBinding iguanaFragmentMeSettingLl;

  @NonNull
  public final RowItemBinding iguanaFragmentMeStore;

  @NonNull
  public final RowItemBinding iguanaFragmentMeTaskLl;

  @NonNull
  public final RowItemBinding iguanaFragmentMeTool;

  @NonNull
  public final RowItemBinding iguanaFragmentMeUnion;

  @NonNull
  public final ImageView iguanaIvNobleLevel;

  @NonNull
  public final ImageView iguanaIvNobleMedal;

  @NonNull
  public final ImageView iguanaIvWealthLevel;

  @NonNull
  public final PlaymodeviewcontrollerdelegateView iguanaIvWealthLevelNum;

  @NonNull
  public final ImageView iguanaIvWealthMedal;

  @NonNull
  public final PoiresultcontentsextdetailinfobusinessservicenuomientityLayout iguanaLevelLayout;

  @NonNull
  public final CardView iguanaLlHideItem;

  @NonNull
  public final TextView iguanaNickLayout;

  /**
   * Filled from the bind local named iguanaNoble, which holds the view found under
   * iguana_noble_bg, so the field, the local and the ID do not share one name.
   */
  @NonNull
  public final ImageView iguanaNobleBg;

  @NonNull
  public final TextView iguanaTvCharm;

  @NonNull
  public final TextView iguanaTvCharmValue;

  @NonNull
  public final TextView iguanaTvFansValue;

  @NonNull
  public final TextView iguanaTvFirstRecharge;

  @NonNull
  public final TextView iguanaTvFocus;

  @NonNull
  public final TextView iguanaTvFocusValue;

  @NonNull
  public final TextView iguanaTvNoble;

  @NonNull
  public final TextView iguanaTvNobleEmpty;

  @NonNull
  public final TextView iguanaTvWealth;

  @NonNull
  public final TextView iguanaTvfans;

  @NonNull
  public final PhotosviewcontrollerView iguanaUidView;

  @NonNull
  public final SvggelementView iguanaWalletBg;

  @NonNull
  public final ImageView iguanaWealthBg;

  @NonNull
  public final PoiresultcontentsextdetailinfobusinessservicenuomientityLayout iguanaWealthLayout;

  @NonNull
  public final TpplayerbufferingendeventinfoView iguanaWealthLevelView;

  /** The approval-task rows, their divider and the wallet rows, which restricted mode hides. */
  @NonNull
  public final View iguanaApprovalTasks;

  /**
   * Like iguanaApprovalTasks just above, this field and the two wallet fields below are looked up
   * in the constructor rather than in bind, so their IDs are not among those bind checks before
   * building the binding.
   */
  @NonNull
  public final View iguanaApprovalTasksLine;

  @NonNull
  public final View iguanaLlWalletLine;

  @NonNull
  public final View iguanaLlWalletGroup;

  /**
   * Receives the views in the same order in which bind looks them up, and bind is the only caller
   * in this class, so each argument has already passed bind's presence check when it arrives here.
   */
  private MeFragmentBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout iguanaAppBarLayout,
      @NonNull CardView iguanaApprovalFamilyCp, @NonNull ProfilerecommendanchorLayout iguanaApprovalFocusFansCharm,
      @NonNull CardView iguanaApprovalNobleHonnorStoreTool,
      @NonNull PoiresultcontentsextdetailinfobusinessservicenuomientityLayout iguanaApprovalTasksWallet,
      @NonNull ShareimmergedpanelposterscollectionviewpaginglayoutLayout iguanaFlWealth,
      @NonNull RowItemBinding iguanaFragmentAnchorData, @NonNull RowItemBinding iguanaFragmentInviteNewUsers,
      @NonNull RowItemBinding iguanaFragmentMeBd, @NonNull ProfilerecommendanchorLayout iguanaFragmentMeCharmLl,
      @NonNull ImageView iguanaFragmentMeCheckin, @NonNull RowItemBinding iguanaFragmentMeCp,
      @NonNull RowItemBinding iguanaFragmentMeFamily, @NonNull ProfilerecommendanchorLayout iguanaFragmentMeFansLl,
      @NonNull RowItemBinding iguanaFragmentMeFeedbackLl, @NonNull ProfilerecommendanchorLayout iguanaFragmentMeFocusLl,
      @NonNull RowItemBinding iguanaFragmentMeHonorLl, @NonNull ValbumpreviewsView iguanaFragmentMeIcon,
      @NonNull InternalmemebervideoanalysisviewLayout iguanaFragmentMeInfo,
      @NonNull PoiresultcontentsextdetailinfobusinessservicenuomientityLayout iguanaFragmentMeNoble,
      @NonNull RowItemBinding iguanaFragmentMeProxy, @NonNull RowItemBinding iguanaFragmentMeRewardRecord,
      @NonNull RowItemBinding iguanaFragmentMeSettingLl, @NonNull RowItemBinding iguanaFragmentMeStore,
      @NonNull RowItemBinding iguanaFragmentMeTaskLl, @NonNull RowItemBinding iguanaFragmentMeTool,
      @NonNull RowItemBinding iguanaFragmentMeUnion, @NonNull ImageView iguanaIvNobleLevel,
      @NonNull ImageView iguanaIvNobleMedal, @NonNull ImageView iguanaIvWallet,
      @NonNull ImageView iguanaIvWealthLevel, @NonNull PlaymodeviewcontrollerdelegateView iguanaIvWealthLevelNum,
      @NonNull ImageView iguanaIvWealthMedal,
      @NonNull PoiresultcontentsextdetailinfobusinessservicenuomientityLayout iguanaLevelLayout,
      @NonNull CardView iguanaLlHideItem, @NonNull ProfilerecommendanchorLayout iguanaLlInfo,
      @NonNull ImageView iguanaNationFlag, @NonNull TextView iguanaNickLayout, @NonNull ImageView iguanaNobleBg,
      @NonNull NestedScrollView iguanaScrollView, @NonNull TextView iguanaTvCharm,
      @NonNull TextView iguanaTvCharmValue, @NonNull TextView iguanaTvFansValue,
      @NonNull TextView iguanaTvFirstRecharge, @NonNull TextView iguanaTvFocus,
      @NonNull TextView iguanaTvFocusValue, @NonNull TextView iguanaTvNoble, @NonNull TextView iguanaTvNobleEmpty,
      @NonNull TextView iguanaTvWealth, @NonNull TextView iguanaTvfans,
      @NonNull PhotosviewcontrollerView iguanaUidView, @NonNull ImageView iguanaView,
      @NonNull SvggelementView iguanaWalletBg, @NonNull ImageView iguanaWealthBg,
      @NonNull PoiresultcontentsextdetailinfobusinessservicenuomientityLayout iguanaWealthLayout,
      @NonNull TpplayerbufferingendeventinfoView iguanaWealthLevelView) {
    this.rootView = rootView;
    this.iguanaApprovalFamilyCp = iguanaApprovalFamilyCp;
    this.iguanaApprovalNobleHonnorStoreTool = iguanaApprovalNobleHonnorStoreTool;
    this.iguanaApprovalTasksWallet = iguanaApprovalTasksWallet;
    this.iguanaFragmentAnchorData = iguanaFragmentAnchorData;
    this.iguanaFragmentInviteNewUsers = iguanaFragmentInviteNewUsers;
    this.iguanaFragmentMeBd = iguanaFragmentMeBd;
    this.iguanaFragmentMeCharmLl = iguanaFragmentMeCharmLl;
    this.iguanaFragmentMeCheckin = iguanaFragmentMeCheckin;
    this.iguanaFragmentMeCp = iguanaFragmentMeCp;
    this.iguanaFragmentMeFamily = iguanaFragmentMeFamily;
    this.iguanaFragmentMeFansLl = iguanaFragmentMeFansLl;
    this.iguanaFragmentMeFeedbackLl = iguanaFragmentMeFeedbackLl;
    this.iguanaFragmentMeFocusLl = iguanaFragmentMeFocusLl;
    this.iguanaFragmentMeHonorLl = iguanaFragmentMeHonorLl;
    this.iguanaFragmentMeIcon = iguanaFragmentMeIcon;
    this.iguanaFragmentMeInfo = iguanaFragmentMeInfo;
    this.iguanaFragmentMeNoble = iguanaFragmentMeNoble;
    this.iguanaFragmentMeProxy = iguanaFragmentMeProxy;
    this.iguanaFragmentMeRewardRecord = iguanaFragmentMeRewardRecord;
    this.iguanaFragmentMeSettingLl = iguanaFragmentMeSettingLl;
    this.iguanaFragmentMeStore = iguanaFragmentMeStore;
    this.iguanaFragmentMeTaskLl = iguanaFragmentMeTaskLl;
    this.iguanaFragmentMeTool = iguanaFragmentMeTool;
    this.iguanaFragmentMeUnion = iguanaFragmentMeUnion;
    this.iguanaIvNobleLevel = iguanaIvNobleLevel;
    this.iguanaIvNobleMedal = iguanaIvNobleMedal;
    this.iguanaIvWealthLevel = iguanaIvWealthLevel;
    this.iguanaIvWealthLevelNum = iguanaIvWealthLevelNum;
    this.iguanaIvWealthMedal = iguanaIvWealthMedal;
    this.iguanaLevelLayout = iguanaLevelLayout;
    this.iguanaLlHideItem = iguanaLlHideItem;
    this.iguanaNickLayout = iguanaNickLayout;
    this.iguanaNobleBg = iguanaNobleBg;
    this.iguanaTvCharm = iguanaTvCharm;
    this.iguanaTvCharmValue = iguanaTvCharmValue;
    this.iguanaTvFansValue = iguanaTvFansValue;
    this.iguanaTvFirstRecharge = iguanaTvFirstRecharge;
    this.iguanaTvFocus = iguanaTvFocus;
    this.iguanaTvFocusValue = iguanaTvFocusValue;
    this.iguanaTvNoble = iguanaTvNoble;
    this.iguanaTvNobleEmpty = iguanaTvNobleEmpty;
    this.iguanaTvWealth = iguanaTvWealth;
    this.iguanaTvfans = iguanaTvfans;
    this.iguanaUidView = iguanaUidView;
    this.iguanaWalletBg = iguanaWalletBg;
    this.iguanaWealthBg = iguanaWealthBg;
    this.iguanaWealthLayout = iguanaWealthLayout;
    this.iguanaWealthLevelView = iguanaWealthLevelView;
    // These four views come from rootView.findViewById with their own IDs instead of from the
    // argument list, and the lookups run only after all the passed views have been assigned to
    // their fields.
    this.iguanaApprovalTasks = rootView.findViewById(R.id.iguana_approval_tasks);
    this.iguanaApprovalTasksLine = rootView.findViewById(R.id.iguana_approval_tasks_line);
    this.iguanaLlWalletLine = rootView.findViewById(R.id.iguana_ll_wallet_line);
    this.iguanaLlWalletGroup = rootView.findViewById(R.id.iguana_ll_wallet_group);
  }

  /**
   * Satisfies ViewBinding with the narrower CoordinatorLayout return type, so code that holds a
   * MeFragmentBinding gets the layout root without a cast.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /** Inflates the layout with no parent, for a fragment that returns the root as its view. */
  @NonNull
  public static MeFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no parent to build LayoutParams for the layout root
    // from, and false keeps the new view unattached; the caller is then expected to place the
    // returned root itself.
    return bind(inflater.inflate(R.layout.iguana_fragment_me, null, false));
  }

  /**
   * Inflates against a parent so that the layout root gets LayoutParams of that parent's type,
   * then attaches the root to the parent only when attachToParent asks for it.
   */
  @NonNull
  public static MeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, even when attachToParent is true; with false the inflater
    // returns the layout root itself rather than the parent, and the layout root is what bind
    // needs as its argument.
    View root = inflater.inflate(R.layout.iguana_fragment_me, parent, false);
    if (attachToParent) {
      // addView runs before bind, so if bind then throws for a missing child, the inflated root
      // has already been added to parent and stays there.
      parent.addView(root);
    }
    // bind always receives the inflated layout root, never the parent, whether or not the root was
    // attached.
    return bind(root);
  }

  /**
   * Works on any already inflated view whose tree holds the required IDs. It builds a new binding
   * on every call, so binding the same root twice gives two separate binding objects.
   */
  @NonNull
  public static MeFragmentBinding bind(@NonNull View rootView) {
    // Looks up every required child view in turn; the first one missing is reported by its resource name.
    int id;
    // Every failed check leaves this labeled block with break, and a full pass returns from inside
    // it. The code after the block therefore runs only when a view is missing, and id still holds
    // that view's ID there.
    missingId: {
      // id is assigned before each lookup, never after, so at a break it names the lookup that
      // just failed; for example, if the app bar is found but iguana_approval_family_cp is not, id
      // equals R.id.iguana_approval_family_cp when control leaves the block.
      id = R.id.iguana_appBarLayout;
      AppBarLayout iguanaAppBarLayout = ViewBinder.findChildViewById(rootView, id);
      if (iguanaAppBarLayout == null) {
        break missingId;
      }

      id = R.id.iguana_approval_family_cp;
      CardView iguanaApprovalFamilyCp = ViewBinder.findChildViewById(rootView, id);
      if (iguanaApprovalFamilyCp == null) {
        break missingId;
      }

      id = R.id.iguana_approval_focus_fans_charm;
      ProfilerecommendanchorLayout iguanaApprovalFocusFansCharm = ViewBinder.findChildViewById(rootView, id);
      if (iguanaApprovalFocusFansCharm == null) {
        break missingId;
      }

      id = R.id.iguana_approval_noble_honnor_store_tool;
      CardView iguanaApprovalNobleHonnorStoreTool = ViewBinder.findChildViewById(rootView, id);
      if (iguanaApprovalNobleHonnorStoreTool == null) {
        break missingId;
      }

      id = R.id.iguana_approval_tasks_wallet;
      PoiresultcontentsextdetailinfobusinessservicenuomientityLayout iguanaApprovalTasksWallet = ViewBinder.findChildViewById(rootView, id);
      if (iguanaApprovalTasksWallet == null) {
        break missingId;
      }

      id = R.id.iguana_fl_wealth;
      ShareimmergedpanelposterscollectionviewpaginglayoutLayout iguanaFlWealth = ViewBinder.findChildViewById(rootView, id);
      if (iguanaFlWealth == null) {
        break missingId;
      }

      // Row children are first found as a plain View and checked for null; only then are they
      // wrapped by RowItemBinding.bind, so the wrapper is called only with a view that was found.
      id = R.id.iguana_fragment_anchor_data;
      View iguanaFragmentAnchorData = ViewBinder.findChildViewById(rootView, id);
      if (iguanaFragmentAnchorData == null) {
        break missingId;
      }
      // The 0 suffix keeps the wrapping binding apart from the raw View local of the same name;
      // the binding, not the raw view, is what the constructor receives and stores.
      RowItemBinding iguanaFragmentAnchorData0 = RowItemBinding.bind(iguanaFragmentAnchorData);

      id = R.id.iguana_fragment_invite_new_users;
      View iguanaFragmentInviteNewUsers = ViewBinder.findChildViewById(rootView, id);
      if (iguanaFragmentInviteNewUsers == null) {
        break missingId;
      }
      RowItemBinding iguanaFragmentInviteNewUsers0 = RowItemBinding.bind(iguanaFragmentInviteNewUsers);

      id = R.id.iguana_fragment_me_bd;
      View iguanaFragmentMeBd = ViewBinder.findChildViewById(rootView, id);
      if (iguanaFragmentMeBd == null) {
        break missingId;
      }
      RowItemBinding iguanaFragmentMeBd0 = RowItemBinding.bind(iguanaFragmentMeBd);

      // Children that need no wrapping, like this layout, go to the constructor exactly as they
      // were found.
      id = R.id.iguana_fragment_me_charm_ll;
      ProfilerecommendanchorLayout iguanaFragmentMeCharmLl = ViewBinder.findChildViewById(rootView, id);
      if (iguanaFragmentMeCharmLl == null) {
        break missingId;
      }

      id = R.id.iguana_fragment_me_checkin;
      ImageView iguanaFragmentMeCheckin = ViewBinder.findChildViewById(rootView, id);
      if (iguanaFragmentMeCheckin == null) {
        break missingId;
      }

      id = R.id.iguana_fragment_me_cp;
      View iguanaFragmentMeCp = ViewBinder.findChildViewById(rootView, id);
      if (iguanaFragmentMeCp == null) {
        break missingId;
      }
      RowItemBinding iguanaFragmentMeCp0 = RowItemBinding.bind(iguanaFragmentMeCp);

      id = R.id.iguana_fragment_me_family;
      View iguanaFragmentMeFamily = ViewBinder.findChildViewById(rootView, id);
      if (iguanaFragmentMeFamily == null) {
        break missingId;
      }
      RowItemBinding iguanaFragmentMeFamily0 = RowItemBinding.bind(iguanaFragmentMeFamily);

      id = R.id.iguana_fragment_me_fans_ll;
      ProfilerecommendanchorLayout iguanaFragmentMeFansLl = ViewBinder.findChildViewById(rootView, id);
      if (iguanaFragmentMeFansLl == null) {
        break missingId;
      }

      id = R.id.iguana_fragment_me_feedback_ll;
      View iguanaFragmentMeFeedbackLl = ViewBinder.findChildViewById(rootView, id);
      if (iguanaFragmentMeFeedbackLl == null) {
        break missingId;
      }
      RowItemBinding iguanaFragmentMeFeedbackLl0 = RowItemBinding.bind(iguanaFragmentMeFeedbackLl);

      id = R.id.iguana_fragment_me_focus_ll;
      ProfilerecommendanchorLayout iguanaFragmentMeFocusLl = ViewBinder.findChildViewById(rootView, id);
      if (iguanaFragmentMeFocusLl == null) {
        break missingId;
      }

      id = R.id.iguana_fragment_me_honor_ll;
      View iguanaFragmentMeHonorLl = ViewBinder.findChildViewById(rootView, id);
      if (iguanaFragmentMeHonorLl == null) {
        break missingId;
      }
      RowItemBinding iguanaFragmentMeHonorLl0 = RowItemBinding.bind(iguanaFragmentMeHonorLl);

      id = R.id.iguana_fragment_me_icon;
      ValbumpreviewsView iguanaFragmentMeIcon = ViewBinder.findChildViewById(rootView, id);
      if (iguanaFragmentMeIcon == null) {
        break missingId;
      }

      id = R.id.iguana_fragment_me_info;
      InternalmemebervideoanalysisviewLayout iguanaFragmentMeInfo = ViewBinder.findChildViewById(rootView, id);
      if (iguanaFragmentMeInfo == null) {
        break missingId;
      }

      id = R.id.iguana_fragment_me_noble;
      PoiresultcontentsextdetailinfobusinessservicenuomientityLayout iguanaFragmentMeNoble = ViewBinder.findChildViewById(rootView, id);
      if (iguanaFragmentMeNoble == null) {
        break missingId;
      }

      id = R.id.iguana_fragment_me_proxy;
      View iguanaFragmentMeProxy = ViewBinder.findChildViewById(rootView, id);
      if (iguanaFragmentMeProxy == null) {
        break missingId;
      }
      RowItemBinding iguanaFragmentMeProxy0 = RowItemBinding.bind(iguanaFragmentMeProxy);

      id = R.id.iguana_fragment_me_reward_record;
      View iguanaFragmentMeRewardRecord = ViewBinder.findChildViewById(rootView, id);
      if (iguanaFragmentMeRewardRecord == null) {
        break missingId;
      }
      RowItemBinding iguanaFragmentMeRewardRecord0 = RowItemBinding.bind(iguanaFragmentMeRewardRecord);

      id = R.id.iguana_fragment_me_setting_ll;
      View iguanaFragmentMeSettingLl = ViewBinder.findChildViewById(rootView, id);
      if (iguanaFragmentMeSettingLl == null) {
        break missingId;
      }
      RowItemBinding iguanaFragmentMeSettingLl0 = RowItemBinding.bind(iguanaFragmentMeSettingLl);

      id = R.id.iguana_fragment_me_store;
      View iguanaFragmentMeStore = ViewBinder.findChildViewById(rootView, id);
      if (iguanaFragmentMeStore == null) {
        break missingId;
      }
      RowItemBinding iguanaFragmentMeStore0 = RowItemBinding.bind(iguanaFragmentMeStore);

      id = R.id.iguana_fragment_me_task_ll;
      View iguanaFragmentMeTaskLl = ViewBinder.findChildViewById(rootView, id);
      if (iguanaFragmentMeTaskLl == null) {
        break missingId;
      }
      RowItemBinding iguanaFragmentMeTaskLl0 = RowItemBinding.bind(iguanaFragmentMeTaskLl);

      id = R.id.iguana_fragment_me_tool;
      View iguanaFragmentMeTool = ViewBinder.findChildViewById(rootView, id);
      if (iguanaFragmentMeTool == null) {
        break missingId;
      }
      RowItemBinding iguanaFragmentMeTool0 = RowItemBinding.bind(iguanaFragmentMeTool);

      id = R.id.iguana_fragment_me_union;
      View iguanaFragmentMeUnion = ViewBinder.findChildViewById(rootView, id);
      if (iguanaFragmentMeUnion == null) {
        break missingId;
      }
      RowItemBinding iguanaFragmentMeUnion0 = RowItemBinding.bind(iguanaFragmentMeUnion);

      id = R.id.iguana_iv_noble_level;
      ImageView iguanaIvNobleLevel = ViewBinder.findChildViewById(rootView, id);
      if (iguanaIvNobleLevel == null) {
        break missingId;
      }

      id = R.id.iguana_iv_noble_medal;
      ImageView iguanaIvNobleMedal = ViewBinder.findChildViewById(rootView, id);
      if (iguanaIvNobleMedal == null) {
        break missingId;
      }

      id = R.id.iguana_iv_wallet;
      ImageView iguanaIvWallet = ViewBinder.findChildViewById(rootView, id);
      if (iguanaIvWallet == null) {
        break missingId;
      }

      id = R.id.iguana_iv_wealth_level;
      ImageView iguanaIvWealthLevel = ViewBinder.findChildViewById(rootView, id);
      if (iguanaIvWealthLevel == null) {
        break missingId;
      }

      id = R.id.iguana_iv_wealth_level_num;
      PlaymodeviewcontrollerdelegateView iguanaIvWealthLevelNum = ViewBinder.findChildViewById(rootView, id);
      if (iguanaIvWealthLevelNum == null) {
        break missingId;
      }

      id = R.id.iguana_iv_wealth_medal;
      ImageView iguanaIvWealthMedal = ViewBinder.findChildViewById(rootView, id);
      if (iguanaIvWealthMedal == null) {
        break missingId;
      }

      id = R.id.iguana_level_layout;
      PoiresultcontentsextdetailinfobusinessservicenuomientityLayout iguanaLevelLayout = ViewBinder.findChildViewById(rootView, id);
      if (iguanaLevelLayout == null) {
        break missingId;
      }

      id = R.id.iguana_ll_hide_item;
      CardView iguanaLlHideItem = ViewBinder.findChildViewById(rootView, id);
      if (iguanaLlHideItem == null) {
        break missingId;
      }

      id = R.id.iguana_ll_info;
      ProfilerecommendanchorLayout iguanaLlInfo = ViewBinder.findChildViewById(rootView, id);
      if (iguanaLlInfo == null) {
        break missingId;
      }

      id = R.id.iguana_nation_flag;
      ImageView iguanaNationFlag = ViewBinder.findChildViewById(rootView, id);
      if (iguanaNationFlag == null) {
        break missingId;
      }

      id = R.id.iguana_nick_layout;
      TextView iguanaNickLayout = ViewBinder.findChildViewById(rootView, id);
      if (iguanaNickLayout == null) {
        break missingId;
      }

      // The local is named iguanaNoble, but it holds the view under iguana_noble_bg and ends up in
      // the iguanaNobleBg field.
      id = R.id.iguana_noble_bg;
      ImageView iguanaNoble = ViewBinder.findChildViewById(rootView, id);
      if (iguanaNoble == null) {
        break missingId;
      }

      id = R.id.iguana_scrollView;
      NestedScrollView iguanaScrollView = ViewBinder.findChildViewById(rootView, id);
      if (iguanaScrollView == null) {
        break missingId;
      }

      id = R.id.iguana_tv_charm;
      TextView iguanaTvCharm = ViewBinder.findChildViewById(rootView, id);
      if (iguanaTvCharm == null) {
        break missingId;
      }

      id = R.id.iguana_tvCharmValue;
      TextView iguanaTvCharmValue = ViewBinder.findChildViewById(rootView, id);
      if (iguanaTvCharmValue == null) {
        break missingId;
      }

      id = R.id.iguana_tvFansValue;
      TextView iguanaTvFansValue = ViewBinder.findChildViewById(rootView, id);
      if (iguanaTvFansValue == null) {
        break missingId;
      }

      id = R.id.iguana_tv_first_recharge;
      TextView iguanaTvFirstRecharge = ViewBinder.findChildViewById(rootView, id);
      if (iguanaTvFirstRecharge == null) {
        break missingId;
      }

      id = R.id.iguana_tv_focus;
      TextView iguanaTvFocus = ViewBinder.findChildViewById(rootView, id);
      if (iguanaTvFocus == null) {
        break missingId;
      }

      id = R.id.iguana_tvFocusValue;
      TextView iguanaTvFocusValue = ViewBinder.findChildViewById(rootView, id);
      if (iguanaTvFocusValue == null) {
        break missingId;
      }

      id = R.id.iguana_tv_noble;
      TextView iguanaTvNoble = ViewBinder.findChildViewById(rootView, id);
      if (iguanaTvNoble == null) {
        break missingId;
      }

      id = R.id.iguana_tv_noble_empty;
      TextView iguanaTvNobleEmpty = ViewBinder.findChildViewById(rootView, id);
      if (iguanaTvNobleEmpty == null) {
        break missingId;
      }

      id = R.id.iguana_tv_wealth;
      TextView iguanaTvWealth = ViewBinder.findChildViewById(rootView, id);
      if (iguanaTvWealth == null) {
        break missingId;
      }

      id = R.id.iguana_tvfans;
      TextView iguanaTvfans = ViewBinder.findChildViewById(rootView, id);
      if (iguanaTvfans == null) {
        break missingId;
      }

      id = R.id.iguana_uidView;
      PhotosviewcontrollerView iguanaUidView = ViewBinder.findChildViewById(rootView, id);
      if (iguanaUidView == null) {
        break missingId;
      }

      id = R.id.iguana_view;
      ImageView iguanaView = ViewBinder.findChildViewById(rootView, id);
      if (iguanaView == null) {
        break missingId;
      }

      id = R.id.iguana_wallet_bg;
      SvggelementView iguanaWalletBg = ViewBinder.findChildViewById(rootView, id);
      if (iguanaWalletBg == null) {
        break missingId;
      }

      id = R.id.iguana_wealth_bg;
      ImageView iguanaWealthBg = ViewBinder.findChildViewById(rootView, id);
      if (iguanaWealthBg == null) {
        break missingId;
      }

      id = R.id.iguana_wealth_layout;
      PoiresultcontentsextdetailinfobusinessservicenuomientityLayout iguanaWealthLayout = ViewBinder.findChildViewById(rootView, id);
      if (iguanaWealthLayout == null) {
        break missingId;
      }

      // This is the last required lookup; once it passes, no break remains, and control reaches
      // the return that builds the binding.
      id = R.id.iguana_wealthLevelView;
      TpplayerbufferingendeventinfoView iguanaWealthLevelView = ViewBinder.findChildViewById(rootView, id);
      if (iguanaWealthLevelView == null) {
        break missingId;
      }

      // The cast to CoordinatorLayout happens only here, after all lookups, so a root of another
      // type surfaces as a ClassCastException rather than as the missing-ID exception. The
      // arguments must follow the constructor's parameter order exactly; swapping two of the same
      // type, such as two RowItemBinding rows, would still compile but bind the wrong views to the
      // fields.
      return new MeFragmentBinding((CoordinatorLayout) rootView, iguanaAppBarLayout,
          iguanaApprovalFamilyCp, iguanaApprovalFocusFansCharm, iguanaApprovalNobleHonnorStoreTool,
          iguanaApprovalTasksWallet, iguanaFlWealth,
          iguanaFragmentAnchorData0, iguanaFragmentInviteNewUsers0, iguanaFragmentMeBd0,
          iguanaFragmentMeCharmLl, iguanaFragmentMeCheckin, iguanaFragmentMeCp0, iguanaFragmentMeFamily0,
          iguanaFragmentMeFansLl, iguanaFragmentMeFeedbackLl0, iguanaFragmentMeFocusLl,
          iguanaFragmentMeHonorLl0, iguanaFragmentMeIcon, iguanaFragmentMeInfo, iguanaFragmentMeNoble,
          iguanaFragmentMeProxy0, iguanaFragmentMeRewardRecord0, iguanaFragmentMeSettingLl0,
          iguanaFragmentMeStore0, iguanaFragmentMeTaskLl0, iguanaFragmentMeTool0, iguanaFragmentMeUnion0,
          iguanaIvNobleLevel, iguanaIvNobleMedal, iguanaIvWallet, iguanaIvWealthLevel,
          iguanaIvWealthLevelNum, iguanaIvWealthMedal, iguanaLevelLayout, iguanaLlHideItem, iguanaLlInfo,
          iguanaNationFlag, iguanaNickLayout, iguanaNoble, iguanaScrollView, iguanaTvCharm,
          iguanaTvCharmValue, iguanaTvFansValue, iguanaTvFirstRecharge, iguanaTvFocus, iguanaTvFocusValue,
          iguanaTvNoble, iguanaTvNobleEmpty, iguanaTvWealth, iguanaTvfans, iguanaUidView, iguanaView,
          iguanaWalletBg, iguanaWealthBg, iguanaWealthLayout, iguanaWealthLevelView);
    }
    // Reached only through a break. getResourceName turns the numeric ID into its full name, in
    // the form package:type/entry, which says more in the message than the raw integer would.
    String missingId = rootView.getResources().getResourceName(id);
    // Neither inflate overload catches this exception, so callers of any of the three factory
    // methods see it directly when the layout lacks a required view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
