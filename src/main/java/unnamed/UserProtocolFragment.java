/*
 * Shows the user-protocol step: a formatted, HTML-styled terms text, an icon and a join button.
 * Views are bound in onActivityCreated. The privacy handler opens a page activity with a title,
 * the privacy URL and an exit-confirm flag, and the submit handler starts the info activity in a
 * cleared task. A task posted to the icon resizes it and adjusts the content layout once layout
 * params exist. The static forwarders give other classes access to the private handlers.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import selraren.greater.presponse.pennyweight.scrollable.ContactsencryptdataView;
import selraren.greater.safely.AppEnvironment;
import selraren.greater.safely.inroom.category.PalertviewdelegateActivity;
import selraren.greater.safely.inroom.category.LiveinnerpbupdatedcommentaryvideoinfoActivity;

import selsavex.SelsaVex;

public class UserProtocolFragment extends BaseFragment2
{

    public ImageView iconView;
    public TextView protocolText;
    public transient long shortDelay;
    public transient long longDelay;

    public UserProtocolFragment()
    {
        shortDelay = 300L;
        longDelay = 400L;
    }

    public static void onPrivacyClicked(UserProtocolFragment fragment, View view)
    {
        fragment.openPrivacyPage(view);
    }

    public static void onSubmitClicked(UserProtocolFragment fragment, View view)
    {
        fragment.proceedToInfo(view);
    }

    public static void onLayoutReady(UserProtocolFragment fragment, View view)
    {
        fragment.adjustIconSize(view);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        SelsaVex.SelsaVex &= 0xe;
        // attachToRoot is false because the fragment machinery attaches the returned view to the
        // container itself.
        return LayoutInflater.from(getActivity()).inflate(sak.ipa.rty.R.layout.iguana_fragment_basic_info_user_protocol, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        SelsaVex.SelsaVex &= 0xe;
        super.onActivityCreated(savedInstanceState);
        // getView is non-null here because onCreateView returned the inflated layout, and super
        // runs first.
        initViews(getView());
    }

    private void initViews(View view)
    {
        SelsaVex.SelsaVex &= 0xe;
        iconView = view.findViewById(sak.ipa.rty.R.id.iguana_iv_complete_registration);
        protocolText = (TextView)ViewFinder.setTextAndFind(sak.ipa.rty.R.string.iguana_complete_registration, view.findViewById(sak.ipa.rty.R.id.iguana_tv_complete_registration), view, sak.ipa.rty.R.id.iguana_tv_user_protocol);
        // The tips string is filled with the app name and parsed as HTML. No image getter is
        // given, and TagFilterHandler receives colour a1 to handle tags that Html does not support
        // itself.
        protocolText.setText(Html.fromHtml(Formatter.format(ResourceUtils.getString(sak.ipa.rty.R.string.iguana_user_protocol_tips), ResourceUtils.getString(sak.ipa.rty.R.string.iguana_app)), null, new TagFilterHandler(ResourceUtils.getColorRes(AppEnvironment.getContext(), sak.ipa.rty.R.color.iguana_a1))));
        protocolText.setOnClickListener(new OnClickAction(this, 0));
        TextView submitText = view.findViewById(sak.ipa.rty.R.id.iguana_iv_user_protocol_submit);
        submitText.setText(Formatter.format(ResourceUtils.getString(sak.ipa.rty.R.string.iguana_join_app), ResourceUtils.getString(sak.ipa.rty.R.string.iguana_app)));
        submitText = view.findViewById(sak.ipa.rty.R.id.iguana_iv_user_protocol_submit);
        submitText.setOnClickListener(new OnClickAction(this, 1));
        // Posting to the icon's queue delays the resize until after the view is attached, when its
        // layout params are available.
        iconView.post(new TaskRunnable(this, view, 4));
    }

    private void openPrivacyPage(View view)
    {
        SelsaVex.SelsaVex &= 0xe;
        Intent intent = new Intent(getActivity(), PalertviewdelegateActivity.class);
        String s = Formatter.format(ResourceUtils.getString(sak.ipa.rty.R.string.iguana_privacy_title), ResourceUtils.getString(sak.ipa.rty.R.string.iguana_app_name));
        intent.putExtra(ContactsencryptdataView.TitleArgKey, s);
        intent.putExtra(ContactsencryptdataView.UrlKey, AppConfig.PRIVACY_URL);
        // Passes true under the exit-confirm key; the extras are read by the started activity.
        intent.putExtra(ContactsencryptdataView.ExitConfirmKey, true);
        // NEW_TASK is needed if the intent is started from a context outside an activity task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    private void proceedToInfo(View view)
    {
        SelsaVex.SelsaVex &= 0xe;
        openInfoActivity();
    }

    private void openInfoActivity()
    {
        SelsaVex.SelsaVex &= 0xe;
        Intent intent = new Intent(getActivity(), LiveinnerpbupdatedcommentaryvideoinfoActivity.class);
        // CLEAR_TASK together with NEW_TASK empties the current task, so Back does not return to
        // this screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    private void adjustIconSize(View view)
    {
        SelsaVex.SelsaVex &= 0xe;
        // Null layout params mean the icon is not laid out yet, and the whole adjustment,
        // including the text colour, is skipped.
        if(iconView.getLayoutParams() != null)
        {
            ViewGroup.LayoutParams layoutParams = iconView.getLayoutParams();
            // Wrap-content sizing lets the new drawable set the icon's size.
            layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            iconView.setLayoutParams(layoutParams);
            iconView.setImageResource(sak.ipa.rty.R.drawable.iguana_hi);
            // The parameter is reused to hold the content container; findViewById returns null if
            // that id is not in the tree.
            view = (LinearLayout)view.findViewById(sak.ipa.rty.R.id.iguana_ll_content);
            if(view != null)
            {
                ((LinearLayout) view).setGravity(Gravity.CENTER_HORIZONTAL);
                ((LinearLayout) view).setPadding(0, Dimens.contentTopPadding, 0, 0);
            }
            // The colour changes only when the adjustment runs, so text keeps its original colour
            // if it is skipped.
            protocolText.setTextColor(ResourceUtils.getColorRes(AppEnvironment.getContext(), sak.ipa.rty.R.color.iguana_t2));
        }
    }

    public long addDelay(long base)
    {
        SelsaVex.SelsaVex &= 0xe;
        // With the defaults, base 0 returns 700.
        long total = longDelay + shortDelay + base;
        logDelay(total);
        return total;
    }

    public void logDelay(long delay)
    {
        SelsaVex.SelsaVex &= 0xe;
        String s = StringResolver.decode("OiY+bycx=");
        Logger4.log("IyAsayQRE0VP=", new StringBuilder(), delay, s);
    }
}
