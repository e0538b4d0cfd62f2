package selraren.greater.safely.inroom.qualifier;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;

import java.io.Serializable;

import selraren.greater.presponse.sorting.repetition.forestry.PpluginfacialrecognitionverifyActivity;
import selraren.greater.safely.inroom.category.EmojiviewmodelActivity;
import selraren.greater.safely.keypath.Componentshomeitemcell;

import sak.ipa.rty.R;

import kotlin.Unit;

import unnamed.ActivityRouter;
import unnamed.BirthdayTipDialog;
import unnamed.CpMessageBody;
import unnamed.DialogQueue;
import unnamed.DialogQueueInfo;
import unnamed.InviteStatusManager;
import unnamed.MessageListFragment;
import unnamed.NewUserPackDialog;
import unnamed.ResourceUtils;
import unnamed.RoomAdViewModel;
import unnamed.StringResolver;
import unnamed.TabPagerFragment;
import unnamed.TabSelectionHandler;

/**
 * Main screen: the home tabs (rooms, messages, moments, me) above the bottom tab bar. The tab and
 * the page inside it come from the intent extras that the other screens and the router put in.
 */
public class PanspaceinfocellActivity extends EmojiviewmodelActivity
        implements Componentshomeitemcell.TabListener, TabSelectionHandler {

    /** The launch screen's ad, opened once the main screen is up. */
    public static final String EXTRA_SERIALIZABLE = "iguana_extra_serializable";
    /** Set by the login screens; the main screen opens the same way after them. */
    public static final String EXTRA_FROM_LOGIN = "iguana_extra_from_login";
    /** Set by the account binding screen; the main screen opens the same way after it. */
    public static final String EXTRA_JUMP_ACTION = "iguana_extra_jump_action";
    /** The page a web page asks for. */
    public static final String EXTRA_ROUTE = "iguana_extra_route";
    public static final String ROUTE_VERIFY = "iguana_route_verify";
    /**
     * Query parameters of a route link, handed on as extras of the same name: the class name of
     * the tab's fragment and of the page inside it.
     */
    public static final String PARAM_PRIMARY = "iguana_param_primary";
    public static final String PARAM_SECONDARY = "iguana_param_secondary";

    public static final int TAB_SQUARE = 0;
    public static final int TAB_MESSAGE = 1;
    public static final int TAB_DYNAMIC = 2;
    public static final int TAB_ME = 3;

    /**
     * Class names of the bottom tabs' fragments, in tab order; each is made by name when its tab is
     * first shown, and the name is its tag.
     */
    private static final String[] TAB_FRAGMENTS = {
            "unnamed.SquareListFragment", "unnamed.MessageFragment", "unnamed.DynamicTabFragment",
            "unnamed.MyPageFragment"
    };
    private static final String[] TAB_ASSETS = {
            "iguana_svga/iguana_main/iguana_tab_square.svga",
            "iguana_svga/iguana_main/iguana_tab_message.svga",
            "iguana_svga/iguana_main/iguana_tab_dynamic.svga",
            "iguana_svga/iguana_main/iguana_tab_me.svga"
    };
    private static final int[] TAB_LABELS = {
            R.string.iguana_main_tab_square, R.string.iguana_main_tab_message,
            R.string.iguana_main_tab_dynamic, R.string.iguana_main_tab_me
    };
    private static final int[] TAB_ICONS = {
            R.drawable.iguana_main_tab_square, R.drawable.iguana_main_tab_message,
            R.drawable.iguana_main_tab_dynamic, R.drawable.iguana_main_tab_me
    };
    private static final int[] TAB_ICONS_SELECTED = {
            R.drawable.iguana_main_tab_square_selected, R.drawable.iguana_main_tab_message_selected,
            R.drawable.iguana_main_tab_dynamic_selected, R.drawable.iguana_main_tab_me_selected
    };

    public Componentshomeitemcell tabBar;
    public DialogQueue dialogQueue;
    public int currentTab = -1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (isFinishing()) {
            return;
        }
        setContentView(R.layout.iguana_activity_main);
        tabBar = findViewById(R.id.iguana_main_tab_bar);
        tabBar.setShowLabels(true);
        tabBar.setListener(this);
        tabBar.setAdapter(new MainTabAdapter());

        dialogQueue = DialogQueue.Companion.create();
        InviteStatusManager.register(this, dialogQueue);

        // A screen made again after a stop keeps the tab it had; the extras were handled before.
        if (savedInstanceState != null) {
            showTab(savedInstanceState.getInt(tabKey(), TAB_SQUARE));
        } else {
            showTab(TAB_SQUARE);
            handleIntent(getIntent());
            showStartDialogs();
        }
    }

    /**
     * A new account's welcome pack and a noble's birthday tip, each in the screen's dialog queue
     * when the server offers it.
     */
    private void showStartDialogs() {
        RoomAdViewModel model = new ViewModelProvider(this).get(RoomAdViewModel.class);
        model.checkNewUser(isNew -> {
            if (isNew) {
                NewUserPackDialog.Launcher.showNewUserPack(null, this, dialogQueue);
            }
            return Unit.INSTANCE;
        });
        model.syncBirthdayState(show -> {
            if (show) {
                runOnUiThread(() -> {
                    BirthdayTipDialog tip = new BirthdayTipDialog();
                    dialogQueue.enqueue(new DialogQueueInfo(tip, () -> {
                        tip.show(getSupportFragmentManager(), "");
                        return Unit.INSTANCE;
                    }, null), false);
                });
            }
            return Unit.INSTANCE;
        });
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        handleIntent(intent);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(tabKey(), currentTab);
    }

    @Override
    public void onResume() {
        super.onResume();
        launchNoticeSync();
    }

    /** The main screen is the bottom of the task: back sends the app to the background. */
    @Override
    public boolean handleBack() {
        exitToBackground();
        return true;
    }

    @Override
    public void onTabSelected(int index) {
        showTab(index);
    }

    private static String tabKey() {
        return StringResolver.decode("GRQGXg===");
    }

    private static String childKey() {
        return StringResolver.decode("EAkCQg0vC1sfBA===");
    }

    /**
     * Tab and page come from the extras; the ad of the launch screen and a web page's route are
     * opened on top.
     */
    private void handleIntent(Intent intent) {
        if (intent == null) {
            return;
        }
        if (intent.hasExtra(tabKey())) {
            int tab = intent.getIntExtra(tabKey(), TAB_SQUARE);
            showTab(tab);
            int child = intent.getIntExtra(childKey(), -1);
            Fragment fragment = findTab(tab);
            if (child >= 0 && fragment instanceof TabPagerFragment) {
                ((TabPagerFragment) fragment).selectPosition(child);
            }
        }
        String primary = intent.getStringExtra(PARAM_PRIMARY);
        if (!TextUtils.isEmpty(primary)) {
            for (int i = 0; i < TAB_FRAGMENTS.length; i++) {
                if (fragmentTag(i).equals(primary)) {
                    showTab(i);
                    Fragment fragment = findTab(i);
                    String secondary = intent.getStringExtra(PARAM_SECONDARY);
                    if (!TextUtils.isEmpty(secondary) && fragment instanceof TabPagerFragment) {
                        ((TabPagerFragment) fragment).selectTabByClassName(secondary);
                    }
                }
            }
        }
        Serializable ad = intent.getSerializableExtra(EXTRA_SERIALIZABLE);
        if (ad instanceof CpMessageBody) {
            intent.removeExtra(EXTRA_SERIALIZABLE);
            ActivityRouter.openContentRoute(this, (CpMessageBody) ad);
        }
        if (ROUTE_VERIFY.equals(intent.getStringExtra(EXTRA_ROUTE))) {
            intent.removeExtra(EXTRA_ROUTE);
            PpluginfacialrecognitionverifyActivity.Launcher.start(this);
        }
    }

    private String fragmentTag(int index) {
        return TAB_FRAGMENTS[index];
    }

    private Fragment findTab(int index) {
        if (index < 0 || index >= TAB_FRAGMENTS.length) {
            return null;
        }
        return getSupportFragmentManager().findFragmentByTag(fragmentTag(index));
    }

    /**
     * Shows the fragment of the tab, adding it on first use, and hides the others. An index outside
     * the tabs is ignored.
     */
    public void showTab(int index) {
        if (index < 0 || index >= TAB_FRAGMENTS.length) {
            return;
        }
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        for (int i = 0; i < TAB_FRAGMENTS.length; i++) {
            Fragment fragment = manager.findFragmentByTag(fragmentTag(i));
            if (i == index) {
                if (fragment == null) {
                    fragment = manager.getFragmentFactory().instantiate(getClassLoader(), fragmentTag(i));
                    transaction.add(R.id.iguana_main_container, fragment, fragmentTag(i));
                } else {
                    transaction.show(fragment);
                }
            } else if (fragment != null) {
                transaction.hide(fragment);
            }
        }
        transaction.commitNowAllowingStateLoss();
        if (tabBar != null && Componentshomeitemcell.getSelectedIndex(tabBar) != index) {
            tabBar.selectTab(index);
            View tab = tabBar.getTabAt(index);
            if (tab instanceof Componentshomeitemcell.IguanaTabView) {
                ((Componentshomeitemcell.IguanaTabView) tab).animateSelection(true);
            }
        }
        currentTab = index;
    }

    /**
     * Counts what the message list has unread (official notices and new fans) and shows it as the
     * badge of the message tab.
     */
    public void launchNoticeSync() {
        final int count = countUnread(findTab(TAB_MESSAGE));
        if (tabBar != null) {
            tabBar.updateBadge(count, TAB_MESSAGE);
        }
    }

    private static int countUnread(Fragment messages) {
        if (messages == null || !messages.isAdded()) {
            return 0;
        }
        int count = 0;
        for (Fragment page : messages.getChildFragmentManager().getFragments()) {
            if (page instanceof MessageListFragment) {
                MessageListFragment list = (MessageListFragment) page;
                count += list.getNoticeCount() + list.getFansCount();
            }
        }
        return count;
    }

    /** The four home tabs; labels and icons are shown by the static tab style. */
    private final class MainTabAdapter implements Componentshomeitemcell.TabAdapter {
        @Override
        public int getCount() {
            return TAB_FRAGMENTS.length;
        }

        @Override
        public String getKey(int index) {
            return TAB_ASSETS[index];
        }

        @Override
        public int getIconResource(int index, boolean selected) {
            return selected ? TAB_ICONS_SELECTED[index] : TAB_ICONS[index];
        }

        @Override
        public CharSequence getLabel(int index) {
            return ResourceUtils.getString(TAB_LABELS[index]);
        }

        @Override
        public boolean isAvailable() {
            return !isFinishing();
        }
    }
}
