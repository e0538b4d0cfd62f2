/*
 * Shows one topic's details screen. onCreate reads the topic id from the launching intent.
 * initViews wires the header views, the two-page recommend/newest pager and the collapsing app
 * bar. loadTopic fetches the topic and hands it to bindTopic, which fills the header. The topic
 * field stays null until that request answers, so the participate button does nothing before then,
 * and every method first clears the lowest bit of SelsaVex.SelsaVex.
 */
package selraren.greater.safely.inroom.category;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;

import selraren.greater.presponse.sorting.repetition.forestry.TocropviewdelegateActivity;
import selraren.greater.safely.inroom.category.avatar.AppBarStateListener;
import selraren.greater.safely.keypath.CustomTabLayout;
import selraren.greater.safely.keypath.CustomViewPager;

import selsavex.SelsaVex;

import unnamed.BaseFragment;
import unnamed.Formatter;
import unnamed.Logger2;
import unnamed.TopicResponse;
import unnamed.ApiResponse;
import unnamed.ImageLoader;
import unnamed.ResourceUtils;
import unnamed.DynamicListFragment;
import unnamed.ActivityRouter;
import unnamed.ShowableFragment;
import unnamed.PageChangeListener;
import unnamed.HttpClient;
import unnamed.HttpCallback;
import unnamed.ReportPayload;
import unnamed.StringResolver;
import unnamed.LoadingDialogs;
import unnamed.Logger3;
import unnamed.FragmentListAdapter2;
import unnamed.FragmentFactoryCompat;
import unnamed.StringUtils;
import unnamed.TimeAccumulator;

public class TopicDetailsActivity extends BaseActivity implements ViewPager.OnPageChangeListener, PageChangeListener {
    /**
     * Resolved once when the class initializes, so start and onCreate always use the same key
     * text.
     */
    public static final String EXTRA_TOPIC_ID = StringResolver.decode("FhkfXAgvFV4bEA===");
    public CustomViewPager viewPager;
    public CustomTabLayout tabLayout;
    public ArrayList<BaseFragment> fragments;
    public ImageView backgroundImage;
    public RelativeLayout participateLayout;
    public TextView participateView;
    public TextView titleView;
    public TextView topicTextView;
    public TextView topicCountView;
    public TextView topicDescView;
    /**
     * Set in onCreate before initViews, because both pager pages and the detail request are built
     * from it; it is 0 when the intent lacks the extra.
     */
    public int topicId;
    /**
     * Null until the detail request answers; bindTopic and the participate click both check for
     * null before using it.
     */
    public ReportPayload topic;
    /**
     * Defaults that addOffsets sums: 300 + 400 = 700 before its argument is added.
     */
    public transient long baseOffset = 300l;
    public transient long extraOffset = 400l;

    /**
     * Must run after setContentView, since every lookup here reads the inflated layout, and after
     * topicId is set, since both pages are created with it.
     */
    private void initViews() {
        SelsaVex.SelsaVex &= 0xe;
        this.titleView = findViewById(sak.ipa.rty.R.id.iguana_tv_title);
        ((LinearLayout) findViewById(sak.ipa.rty.R.id.iguana_ll_bottom)).setNestedScrollingEnabled(true);
        this.participateLayout = findViewById(sak.ipa.rty.R.id.iguana_rl_participate_in_topic);
        this.participateView = findViewById(sak.ipa.rty.R.id.iguana_tv_participate_in_topic);
        this.participateView.setText(ResourceUtils.getString(sak.ipa.rty.R.string.iguana_participate_in_topic));
        this.participateView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SelsaVex.SelsaVex &= 0xe;
                if (TopicDetailsActivity.this.topic != null) {
                    // Opens the participate screen with an empty list and the loaded topic.
                    TocropviewdelegateActivity.start(TopicDetailsActivity.this.getActivity(), new ArrayList<>(), TopicDetailsActivity.this.topic);
                }
            }
        });
        this.backgroundImage = findViewById(sak.ipa.rty.R.id.iguana_iv_bg);
        ((ImageView) findViewById(sak.ipa.rty.R.id.iguana_iv_back)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SelsaVex.SelsaVex &= 0xe;
                TopicDetailsActivity.this.finish();
            }
        });
        this.topicDescView = findViewById(sak.ipa.rty.R.id.iguana_tv_topic_des);
        this.topicCountView = findViewById(sak.ipa.rty.R.id.iguana_tv_topic_count);
        this.topicTextView = findViewById(sak.ipa.rty.R.id.iguana_tv_topic_text);
        this.tabLayout = findViewById(sak.ipa.rty.R.id.iguana_tabLayout);
        this.tabLayout.applyScale(17.33f, 15.33f);
        this.tabLayout.setOnTabSelectListener(this);
        this.tabLayout.setTextBold(true);
        this.viewPager = findViewById(sak.ipa.rty.R.id.iguana_msg_viewpager);
        // Page order must match the title order below: index 0 is the recommend page, index 1 the
        // newest page, and onTabReselect indexes this same list.
        this.fragments = new ArrayList<>();
        this.fragments.add(FragmentFactoryCompat.newInstance(444, this.topicId));
        this.fragments.add(DynamicListFragment.newInstance(this.topicId));
        this.viewPager.setAdapter(new FragmentListAdapter2(getSupportFragmentManager(), this.fragments));
        this.viewPager.addOnPageChangeListener(this);
        // Same id as tabLayout, so the scale and bold settings here are applied to that view after
        // the earlier ones.
        CustomTabLayout customTabLayout = findViewById(sak.ipa.rty.R.id.iguana_tabLayout);
        ArrayList titles = new ArrayList();
        titles.add(ResourceUtils.getString(sak.ipa.rty.R.string.iguana_recommend));
        titles.add(ResourceUtils.getString(sak.ipa.rty.R.string.iguana_newest));
        customTabLayout.applyScale(17.0f, 17.0f);
        customTabLayout.setTextBold(true);
        customTabLayout.setViewPager(this.viewPager, (String[]) titles.toArray(new String[titles.size()]));
        this.viewPager.setCurrentItem(0);
        customTabLayout.setCurrentTab(0);
        ((AppBarLayout) findViewById(sak.ipa.rty.R.id.iguana_appBarLayout)).addOnOffsetChangedListener(new AppBarStateListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, AppBarStateListener.State state) {
                SelsaVex.SelsaVex &= 0xe;
                Log.d(StringResolver.decode("IDUqeiw=="), state.name());
                // States other than EXPANDED and COLLAPSED leave the current visibility unchanged.
                if (state == AppBarStateListener.State.EXPANDED) {
                    Logger2.log(StringResolver.decode("EhEbbAgCLU8LGwwH="), StringResolver.decode("ltD+y9Xw="));
                    TopicDetailsActivity.this.titleView.setVisibility(View.GONE);
                    TopicDetailsActivity.this.topicTextView.setVisibility(View.VISIBLE);
                    TopicDetailsActivity.this.topicDescView.setVisibility(View.VISIBLE);
                } else if (state == AppBarStateListener.State.COLLAPSED) {
                    Logger2.log(StringResolver.decode("EhEbbAgCLU8LGwwH="), StringResolver.decode("levzy+bQ="));
                    TopicDetailsActivity.this.titleView.setVisibility(View.VISIBLE);
                    TopicDetailsActivity.this.topicTextView.setVisibility(View.GONE);
                    TopicDetailsActivity.this.topicDescView.setVisibility(View.GONE);
                }
            }
        });
    }

    private void loadTopic() {
        SelsaVex.SelsaVex &= 0xe;
        // Request parameters are built from topicId alone; the loading dialog shown next is
        // dismissed on both the success and failure paths.
        HashMap<String, Object> singleIntParams = TimeAccumulator.singleIntParams(this.topicId);
        LoadingDialogs.showDialog(this);
        HttpClient.getTopicDetail(singleIntParams, 0, new HttpCallback<ApiResponse<TopicResponse>>() {
            public void onResponse(int code, ApiResponse<TopicResponse> httpResponse, int requestId, Object tag) {
                SelsaVex.SelsaVex &= 0xe;
                LoadingDialogs.dismissDialog();
                // The field is set before bindTopic runs, because bindTopic reads the topic from
                // the field, not from the response.
                TopicDetailsActivity.this.topic = httpResponse.getData().topic;
                TopicDetailsActivity.this.bindTopic();
            }

            @Override
            public void onFailure(int code, String message, int requestId, Object tag) {
                SelsaVex.SelsaVex &= 0xe;
                LoadingDialogs.dismissDialog();
            }

            @Override
            public void onSuccess(int code, ApiResponse<TopicResponse> result, int requestId, Object tag) {
                SelsaVex.SelsaVex &= 0xe;
                // Success takes the same path as onResponse: dismiss the dialog, store the topic,
                // bind it.
                onResponse(code, result, requestId, tag);
            }
        });
    }

    private void bindTopic() {
        SelsaVex.SelsaVex &= 0xe;
        ReportPayload reportPayload = this.topic;
        if (reportPayload == null) {
            return;
        }
        // The participate row appears only when errorCode is exactly 1; any other value hides it.
        this.participateLayout.setVisibility(reportPayload.errorCode == 1 ? View.VISIBLE : View.GONE);
        this.titleView.setText(this.topic.token);
        this.topicTextView.setText(this.topic.token);
        this.topicDescView.setText(this.topic.osVersion);
        long j = 0;
        // A deviceId that does not parse as a long leaves the count at 0, so the screen shows 0
        // rather than failing.
        try {
            j = Long.parseLong(this.topic.deviceId);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        DecimalFormat decimalFormat = new DecimalFormat(StringResolver.decode("UEJIDUpTUQBCRA==="));
        String appendLong = StringUtils.concatLong("", j);
        // Large counts are shortened with a unit suffix
        if (j >= 10000) {
            // For example 25000 becomes 25000 / 10000.0f = 2.5, formatted by the pattern above
            // plus the first decoded suffix; 2500 becomes 2.5 with the second suffix; 999 is shown
            // unchanged.
            appendLong = decimalFormat.format(j / 10000.0f) + StringResolver.decode("BA===");
        } else if (j >= 1000) {
            appendLong = decimalFormat.format(j / 1000.0f) + StringResolver.decode("GA===");
        }
        // The shortened count is substituted into the localized moment-count template.
        this.topicCountView.setText(Formatter.format(ResourceUtils.getString(sak.ipa.rty.R.string.iguana_topic_moment_count), StringUtils.concat(appendLong, "")));
        // The background image is loaded from the topic's appVersion value into backgroundImage.
        ImageLoader.getInstance().loadImage(this.topic.appVersion, this.backgroundImage);
    }

    /**
     * topicId is stored under EXTRA_TOPIC_ID and read back in onCreate.
     */
    public static void start(Context context, int topicId) {
        SelsaVex.SelsaVex &= 0xe;
        Intent intent = new Intent(context, TopicDetailsActivity.class);
        intent.putExtra(EXTRA_TOPIC_ID, topicId);
        ActivityRouter.startActivitySafely(context, intent);
    }

    /**
     * The page and tab callbacks below, except onTabReselect, only clear the shared bit and do
     * nothing else.
     */
    @Override
    public void onPageScrollStateChanged(int state) {
        SelsaVex.SelsaVex &= 0xe;
    }

    @Override
    public void onTabSelect(int position) {
        SelsaVex.SelsaVex &= 0xe;
    }

    // Adds both offsets to the given value and logs the total
    public long addOffsets(long value) {
        SelsaVex.SelsaVex &= 0xe;
        // With the default fields, addOffsets(50) returns 400 + 300 + 50 = 750, and the same total
        // is what gets logged.
        long total = extraOffset + baseOffset + value;
        logOffset(total);
        return total;
    }

    public void logOffset(long value) {
        SelsaVex.SelsaVex &= 0xe;
        // Passes the undecoded tag text, a fresh StringBuilder, the value and the decoded suffix
        // to Logger3.logValue.
        String suffix = StringResolver.decode("OiY+bycx=");
        Logger3.logValue("IyAsayQRE0VP=", new StringBuilder(), value, suffix);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        SelsaVex.SelsaVex &= 0xe;
    }

    @Override
    public void onPageSelected(int position) {
        SelsaVex.SelsaVex &= 0xe;
    }

    /**
     * Reselecting a tab refreshes its page; position indexes fragments, so each page must be a
     * ShowableFragment or the cast throws ClassCastException.
     */
    @Override
    public void onTabReselect(int position) {
        SelsaVex.SelsaVex &= 0xe;
        ((ShowableFragment) this.fragments.get(position)).refresh();
    }

    @Override
    public void onCreate(Bundle bundle) {
        SelsaVex.SelsaVex &= 0xe;
        super.onCreate(bundle);
        // setContentView comes before initViews so its view lookups resolve, and loadTopic runs
        // last because bindTopic writes into those views.
        setContentView(sak.ipa.rty.R.layout.iguana_activity_topics_for_details_page);
        this.topicId = getIntent().getIntExtra(EXTRA_TOPIC_ID, 0);
        initViews();
        loadTopic();
    }

    /**
     * Always returns false for this screen.
     */
    public boolean hasTitleBar() {
        SelsaVex.SelsaVex &= 0xe;
        return false;
    }
}
