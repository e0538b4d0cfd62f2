/*
 * Routes a dialog notification to one of four static click handlers, chosen by the integer tag
 * given at construction, and casts the stored listener and target to the types that handler takes.
 */
package unnamed;

import android.view.View;

import selraren.greater.safely.inroom.category.BalanceHostActivity;
import selraren.greater.safely.inroom.category.avatar.BlockHostActivity;

public final class ContextMenuDelegate implements ResultNotifier {
	public final int tag;
	public final Object target;
	public final View.OnCreateContextMenuListener listener;

	public ContextMenuDelegate(View.OnCreateContextMenuListener listener, Object target, int tag) {
		this.tag = tag;
		this.listener = listener;
		this.target = target;
	}


	@Override
	public final void onNotify(DialogInterface2 dialogInterface, int i) {
		int tag = this.tag;
		Object target = this.target;
		View.OnCreateContextMenuListener listener = this.listener;

		// Tags 0, 1 and 2 each pick one handler, and any other value falls to the last one. A
		// listener or target of the wrong type throws ClassCastException here.
		switch (tag) {
			case 0:
				BalanceDialogFragment.onGoToPayClicked((CountdownTextDialog)listener, (BalanceHostActivity)target, dialogInterface, i);
				return;
			case 1:
				BlockHostActivity.onBlackConfirm((CountdownTextDialog)listener, (BlockHostActivity)target, dialogInterface, i);
				return;
			case 2:
				BookActionFragment.onBookDialogClick((BookActionFragment)listener, (BookInfo)target, dialogInterface, i);
				return;
			default:
				FragmentFactoryCompat.onBookDialogClick((FragmentFactoryCompat)listener, (BookInfo)target, dialogInterface, i);
				return;
		}
	}
}
