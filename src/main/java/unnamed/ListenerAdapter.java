/*
 * One class serves as bind, click and long-click listener for MyRoomFragment. Each callback goes
 * to the fragment's primary static handler when variant is 0 and to its secondary handler for any
 * other value.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

public final class ListenerAdapter
	implements ViewBinder.OnBindListener, BaseAdapter2.OnItemLongClickListener2, BaseAdapter2.OnItemClickListener {
		/**
		 * Only 0 selects the primary handlers; every other value, not just 1, selects the
		 * secondary ones.
		 */
		public final int variant;
		public final MyRoomFragment fragment;
		
		public ListenerAdapter(MyRoomFragment fragment, int variant) {
			this.variant = variant;
			this.fragment = fragment;
		}
		
		/**
		 * The fragment handler's boolean is returned unchanged to the adapter.
		 */
		@Override public boolean onItemLongClick(BaseAdapter2 adapter, View view, int position) {
			switch (variant) {
			case 0:
				return MyRoomFragment.onPrimaryItemLongClick(fragment, adapter, view, position);
			default:
				return MyRoomFragment.onSecondaryItemLongClick(fragment, adapter, view, position);
			}
		}
		
		@Override public void onItemClick(BaseAdapter2 adapter, View view, int position) {
			switch (variant) {
			case 0:
				MyRoomFragment.onPrimaryItemClick(fragment, adapter, view, position);
				break;
			default:
				MyRoomFragment.onSecondaryItemClick(fragment, adapter, view, position);
				break;
			}
		}
		
		@Override public void onBind(View view, int position, ViewGroup parent) {
			switch (variant) {
			case 0:
				MyRoomFragment.onPrimaryBind(fragment, view, position, parent);
				break;
			default:
				MyRoomFragment.onSecondaryBind(fragment, view, position, parent);
				break;
			}
		}
	}
