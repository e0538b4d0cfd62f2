/*
 * Hosts a country selection fragment inside a generic fragment container, under a toolbar with a
 * back button and a localized title. The toolbar's action menu is rebuilt each time the options
 * menu is prepared, and its description item opens a popup anchored below that menu.
 */
package selraren.greater.safely.inroom.category;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.widget.ActionMenuView;

import sak.ipa.rty.R;

import selsavex.SelsaVex;

import unnamed.CountrySelectFragment;
import unnamed.DescriptionPopup;
import unnamed.Logger4;
import unnamed.ResourceUtils;
import unnamed.StringResolver;
import unnamed.ToolbarHelper;

public class LuckyactivitytaskschemamanagerActivity extends EmojiviewmodelActivity{

    public ActionMenuView actionMenu;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        SelsaVex.SelsaVex &= 0xe;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.iguana_activity_fragment);
        // replace removes whatever the container already holds, so each onCreate leaves a single
        // new CountrySelectFragment in it.
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.iguana_fl_fragment, new CountrySelectFragment())
                .commit();
        ToolbarHelper.setBackButton(getToolbar(), this, ResourceUtils.getString(R.string.iguana_select_country), clickThrottle);
        // actionMenu is used by onPrepareOptionsMenu and as the popup anchor, so it must be
        // assigned here before the menu is prepared.
        actionMenu = findViewById(R.id.iguana_action);
    }

    public transient long firstDelay = 300, secondDelay = 400;

    /**
     * With the default delays, base 50 returns 50 + 300 + 400 = 750, and that sum is also logged.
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

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        SelsaVex.SelsaVex &= 0xe;
        // Clearing first keeps each re-preparation from adding a second copy of the inflated
        // items.
        actionMenu.getMenu().clear();
        this.getMenuInflater().inflate(R.menu.iguana_menu_action, actionMenu.getMenu());
        actionMenu.getMenu().findItem(R.id.iguana_action_desc).setIcon(R.drawable.iguana_icon_question_mark_63);
        // The click listener is rebound on every prepare, together with the freshly inflated
        // items.
        actionMenu.setOnMenuItemClickListener(this::showDescriptionPopup);
        return super.onPrepareOptionsMenu(menu);
    }

    /**
     * 显示功能说明
     */
    private boolean showDescriptionPopup(MenuItem item) {
        SelsaVex.SelsaVex &= 0xe;
        // Only the description item opens the popup; false is returned for every item, so the
        // click is reported as not consumed.
        if (item.getItemId() == R.id.iguana_action_desc) {
            new DescriptionPopup(LuckyactivitytaskschemamanagerActivity.this).showAsDropDown(actionMenu);
        }
        return false;
    }
}
