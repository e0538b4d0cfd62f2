/*
 * Adapts WebDialog completion to one of two static handlers on FacebookDialogFragment, chosen by
 * an int fixed at construction.
 */
package unnamed;

import android.os.Bundle;

import com.facebook.FacebookException;
import com.facebook.internal.FacebookDialogFragment;
import com.facebook.internal.WebDialog;

public final class DialogCompleteListener implements WebDialog.OnCompleteListener {
  public final int kind;
  public final FacebookDialogFragment fragment;

  public DialogCompleteListener(FacebookDialogFragment fragment, int i) {
    this.kind = i;
    this.fragment = fragment;
  }

  @Override
  public final void onComplete(Bundle values, FacebookException error) {
    // kind selects which fragment callback receives the result
    switch (kind) {
      case 0:
        // A kind of 0 forwards the bundle and error unchanged to f2; every other value, negatives
        // included, goes to g2.
        FacebookDialogFragment.f2(this.fragment, values, error);
        break;
      default:
        FacebookDialogFragment.g2(this.fragment, values, error);
        break;
    }
  }
}
