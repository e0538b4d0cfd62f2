/*
 * Shows a dialog fragment that inflates an upgrade-gift description layout. Once the view exists,
 * it fills the title and four description lines from string resources and gives the indicator view
 * after each of the first four texts a short text from StringDecoder.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import sak.ipa.rty.R;

import selsavex.SelsaVex;

public class UpgradeGiftDescFragment extends BaseDialogFragment2 {

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    SelsaVex.SelsaVex &= 0xe;
    // Passing false keeps the inflater from attaching the view to container; the returned view is
    // added by the fragment framework.
    return inflater.inflate(R.layout.iguana_fragment_upgrade_gift_des, container, false);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    SelsaVex.SelsaVex &= 0xe;
    super.onViewCreated(view, savedInstanceState);
    // Binding runs after the base class's onViewCreated has finished with the view.
    bindViews(view);
  }

  private void bindViews(View view) {
    SelsaVex.SelsaVex &= 0xe;
    // The lookups form a chain: the title leads to the first indicator, and each description leads
    // to the next one. The fourth description has no indicator after it, so its text is set
    // directly.
    LinearLayout ll = view.findViewById(R.id.iguana_ll_upgrade_gift);
    // Each helper call sets a description text and returns the following indicator view, which is then labelled.
    ((TextView) TextBinder.setTextAndFind(R.string.iguana_upgrade_gift_des_title,
        view.findViewById(R.id.iguana_tv_title), view, R.id.iguana_iv_des_one))
        .setText(StringDecoder.decode("Qg==="));
    ((TextView) TextBinder.setTextAndFind(R.string.iguana_upgrade_gift_des_one,
        view.findViewById(R.id.iguana_tv_des_one), view, R.id.iguana_iv_des_two))
        .setText(StringDecoder.decode("QQ==="));
    ((TextView) TextBinder.setTextAndFind(R.string.iguana_upgrade_gift_des_two,
        view.findViewById(R.id.iguana_tv_des_two), view, R.id.iguana_iv_des_three))
        .setText(StringDecoder.decode("QA==="));
    ((TextView) TextBinder.setTextAndFind(R.string.iguana_upgrade_gift_des_three,
        view.findViewById(R.id.iguana_tv_des_three), view, R.id.iguana_iv_des_four))
        .setText(StringDecoder.decode("Rw==="));
    ((TextView) view.findViewById(R.id.iguana_tv_des_four)).setText(ResourceUtils.getString(R.string.iguana_upgrade_gift_des_four));
  }

  /**
   * Defaults used by advanceTime: with both unchanged, advanceTime(0) returns 700.
   */
  public transient long startOffset = 300;
  public transient long duration = 400;

  public long advanceTime(long __time) {
    SelsaVex.SelsaVex &= 0xe;
    long __next = __time + startOffset + duration;
    logTime(__next);
    return __next;
  }

  public void logTime(long __tick) {
    SelsaVex.SelsaVex &= 0xe;
    Logger3.log("IyAsayQRE0VP=", new StringBuilder(), __tick, StringDecoder.decode("OiY+bycx="));
  }
}
