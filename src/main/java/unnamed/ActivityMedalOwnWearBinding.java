/*
 * Binds the views of one inflated screen layout to typed, non-null fields. The inflate methods
 * build the view tree and hand its root to bind. bind looks up each required child by ID in a
 * fixed order: the included preview, the medal background, the tab layout, cancel, save, the tip
 * and title texts, and the pager. The first ID that is not found stops the lookup and is named in
 * a NullPointerException. The included preview is wrapped in its own IncludePreviewBinding, and
 * the root must be a RelativeLayout.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import selraren.greater.presponse.pennyweight.scrollable.Adtsendingmessageslistener;

import sak.ipa.rty.R;

public final class ActivityMedalOwnWearBinding implements ViewBinding {
	@NonNull
	public final RelativeLayout rootView;

	/**
	 * Binding of the included sub-layout, made by IncludePreviewBinding.bind on the view found at
	 * the include's ID.
	 */
	@NonNull
	public final IncludePreviewBinding includePreview;

	@NonNull
	public final ImageView medalBg;

	@NonNull
	public final Adtsendingmessageslistener tabLayout;

	@NonNull
	public final TextView cancelButton;

	@NonNull
	public final TextView saveButton;

	@NonNull
	public final TextView wearTipView;

	@NonNull
	public final TextView wearTitleView;

	@NonNull
	public final ViewPager2 viewPager;

	/**
	 * Private, so instances come only from bind, which has already checked every argument for
	 * null.
	 */
	private ActivityMedalOwnWearBinding(@NonNull RelativeLayout rootView, @NonNull IncludePreviewBinding includePreview,
			@NonNull ImageView medalBg, @NonNull Adtsendingmessageslistener tabLayout,
			@NonNull TextView cancelButton, @NonNull TextView saveButton, @NonNull TextView wearTipView,
			@NonNull TextView wearTitleView, @NonNull ViewPager2 viewPager) {
		this.rootView = rootView;
		this.includePreview = includePreview;
		this.medalBg = medalBg;
		this.tabLayout = tabLayout;
		this.cancelButton = cancelButton;
		this.saveButton = saveButton;
		this.wearTipView = wearTipView;
		this.wearTitleView = wearTitleView;
		this.viewPager = viewPager;
	}

	@Override
	@NonNull
	public RelativeLayout getRoot() {
		return rootView;
	}

	@NonNull
	public static ActivityMedalOwnWearBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	@NonNull
	public static ActivityMedalOwnWearBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup parent, boolean attachToParent) {
		// attachToRoot is always false here, and attaching is done by hand below, so the returned
		// root is the layout's own root and not the parent. The parent is still passed so the
		// inflater can build fitting layout params.
		View root = inflater.inflate(R.layout.iguana_activity_medal_own_wear, parent, false);
		if (attachToParent) {
			// When attachToParent is true, parent must be non-null or this line throws.
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static ActivityMedalOwnWearBinding bind(@NonNull View rootView) {
		// viewID always holds the ID of the lookup in progress, so a failed check falls through to
		// the throw with that ID. For example, if the tab layout is absent, viewID is
		// iguana_tab_layout when the lookup stops.
		int viewID = R.id.iguana_include_preview;
		View include_previewinclude = ViewBinder.findView(rootView, R.id.iguana_include_preview);
		if (include_previewinclude != null) {
			// The included binding is built before the remaining views are checked; if a later
			// lookup fails it is dropped along with the exception.
			IncludePreviewBinding includePreview = IncludePreviewBinding.bind(include_previewinclude);
			viewID = R.id.iguana_iv_medal_bg;
			ImageView medal_bg_image = ViewBinder.findView(rootView, R.id.iguana_iv_medal_bg);
			if (medal_bg_image != null) {
				viewID = R.id.iguana_tab_layout;
				Adtsendingmessageslistener tab_layoutadtsending = ViewBinder.findView(rootView, R.id.iguana_tab_layout);
				if (tab_layoutadtsending != null) {
					viewID = R.id.iguana_tv_cancel;
					TextView cancel_buttontextview = ViewBinder.findView(rootView, R.id.iguana_tv_cancel);
					if (cancel_buttontextview != null) {
						viewID = R.id.iguana_tv_save;
						TextView save_buttontextview = ViewBinder.findView(rootView, R.id.iguana_tv_save);
						if (save_buttontextview != null) {
							viewID = R.id.iguana_tv_wear_tip;
							TextView wear_tip_viewtextview = ViewBinder.findView(rootView, R.id.iguana_tv_wear_tip);
							if (wear_tip_viewtextview != null) {
								viewID = R.id.iguana_tv_wear_title;
								TextView wear_title_viewtextview = ViewBinder.findView(rootView, R.id.iguana_tv_wear_title);
								if (wear_title_viewtextview != null) {
									viewID = R.id.iguana_view_pager2;
									ViewPager2 view_pager2viewpager2 = ViewBinder.findView(rootView, R.id.iguana_view_pager2);
									if (view_pager2viewpager2 != null) {
										// The cast throws ClassCastException if the layout's root
										// is not a RelativeLayout.
										return new ActivityMedalOwnWearBinding((RelativeLayout) rootView, includePreview,
												medal_bg_image, tab_layoutadtsending, cancel_buttontextview,
												save_buttontextview, wear_tip_viewtextview, wear_title_viewtextview,
												view_pager2viewpager2);
									}
								}
							}
						}
					}
				}
			}
		}
		// getResourceName turns the numeric ID into its full resource name for the message; an ID
		// unknown to these resources raises Resources.NotFoundException instead.
		String missingId = rootView.getResources().getResourceName(viewID);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
