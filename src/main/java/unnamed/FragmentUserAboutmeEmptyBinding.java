/*
 * Binds the layout shown for an empty about-me section to typed fields. Its root must be an
 * InternalmemebervideoanalysisviewLayout, and it holds one required TextView. inflate builds the
 * tree and hands its root to bind. bind throws a NullPointerException naming the ID if that text
 * view is absent.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import selraren.greater.presponse.pennyweight.scrollable.InternalmemebervideoanalysisviewLayout;

import sak.ipa.rty.R;

public final class FragmentUserAboutmeEmptyBinding implements ViewBinding {
	@NonNull
	public final InternalmemebervideoanalysisviewLayout rootView;

	@NonNull
	public final TextView emptyDescView;

	private FragmentUserAboutmeEmptyBinding(@NonNull InternalmemebervideoanalysisviewLayout rootView,
			@NonNull TextView emptyDescView) {
		this.rootView = rootView;
		this.emptyDescView = emptyDescView;
	}

	@Override
	@NonNull
	public InternalmemebervideoanalysisviewLayout getRoot() {
		return rootView;
	}

	@NonNull
	public static FragmentUserAboutmeEmptyBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	@NonNull
	public static FragmentUserAboutmeEmptyBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup parent, boolean attachToParent) {
		// The parent supplies layout params only; the root is added by hand when attachToParent is
		// true, which then needs a non-null parent.
		View root = inflater.inflate(R.layout.iguana_fragment_user_aboutme_empty, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static FragmentUserAboutmeEmptyBinding bind(@NonNull View rootView) {
		TextView emptyDescView = ViewBinder.findView(rootView, R.id.iguana_tvEmptyDesc);
		if (emptyDescView == null) {
			// The ID is resolved to its resource name so the message says which view is missing.
			int viewID = R.id.iguana_tvEmptyDesc;
			String missingId = rootView.getResources().getResourceName(viewID);
			throw new NullPointerException("Missing required view with ID: ".concat(missingId));
		}
		// Throws ClassCastException if the layout root is of another view type.
		return new FragmentUserAboutmeEmptyBinding((InternalmemebervideoanalysisviewLayout) rootView, emptyDescView);
	}
}
