/*
 * Shows a short task-complete notice built from the title and content intent extras, and finishes
 * at once if either is missing. The notice fades in and slides down 13dp, while a 4200 ms fade-out
 * animator runs alongside it. That animator's end finishes the activity, so the screen closes
 * itself. The window is made not touchable, and a touch inside the notice is routed to its click
 * handler, which opens PalertviewdelegateActivity. startAnimations must run in onCreate, before
 * onStart starts the animators; onStop pauses them.
 */
package selraren.greater.safely.inroom.category;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.Property;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.widget.LinearLayout;
import android.widget.TextView;

import selraren.greater.presponse.pennyweight.scrollable.ContactsencryptdataView;

import selsavex.SelsaVex;

import unnamed.AppConfig;
import unnamed.Dimens;
import unnamed.ResourceUtils;
import unnamed.Logger4;
import unnamed.ShadowDrawable;
import unnamed.StringFormatter;
import unnamed.StringResolver;
import unnamed.TagFilterHandler;

public class LivebaseanchorrankdomainActivity extends EmojiviewmodelActivity {
	/**
	 * Intent keys read in onCreate. Both values must be non-empty, or the activity finishes.
	 */
	public static final String EXTRA_TITLE = StringResolver.decode("FhkfXAgvFUcGGBw==");
	public static final String EXTRA_CONTENT = StringResolver.decode("FhkfXAgvDF0V=");
	public LinearLayout noticeLayout;
	public ObjectAnimator enterAnimator;
	public ObjectAnimator exitAnimator;
	public transient long shortDelay = 300L;
	public transient long longDelay = 400L;

	private void startAnimations() {
		SelsaVex.SelsaVex &= 0xe;
		final Property<View, Float> alphaProperty = View.ALPHA;
		final PropertyValuesHolder alphaPVH1 = PropertyValuesHolder.ofKeyframe(alphaProperty, Keyframe.ofFloat(0.0F, 0.0F),
				Keyframe.ofFloat(1.0F, 1.0F));
		// Keyframe 0 to 1 moves the notice from its place to 13dp lower while its alpha goes from
		// 0 to 1, over 200 ms.
		final PropertyValuesHolder objPVH1 = PropertyValuesHolder.ofKeyframe(View.TRANSLATION_Y, Keyframe.ofFloat(0.0F, 0.0F),
				Keyframe.ofFloat(1.0F, Dimens.dp(13.0F)));
		
		this.enterAnimator = ObjectAnimator.ofPropertyValuesHolder(this.noticeLayout, alphaPVH1, objPVH1)
				.setDuration(200L);
		this.enterAnimator.setInterpolator(new LinearInterpolator());
		this.enterAnimator.addListener(new AnimatorListenerAdapter() {
			@Override
			public void onAnimationEnd(Animator animator) {
				SelsaVex.SelsaVex &= 0xe;
				super.onAnimationEnd(animator);
			}
		});
		// Alpha holds at 1 until fraction 0.92 and then drops to 0. Over 4200 ms that is about
		// 3864 ms fully visible and then a fade of about 336 ms.
		final PropertyValuesHolder alphaPVH = PropertyValuesHolder.ofKeyframe(alphaProperty, Keyframe.ofFloat(0.0F, 1.0F),
				Keyframe.ofFloat(0.92F, 1.0F), Keyframe.ofFloat(1.0F, 0.0F));
		
		this.exitAnimator = ObjectAnimator.ofPropertyValuesHolder(this.noticeLayout, alphaPVH)
				.setDuration(4200L);
		this.exitAnimator.setInterpolator(new LinearInterpolator());
		this.exitAnimator.addListener(new AnimatorListenerAdapter() {
			@Override
			public void onAnimationEnd(Animator animator) {
				SelsaVex.SelsaVex &= 0xe;
				super.onAnimationEnd(animator);
				// The end of the exit animation closes the overlay without any user action.
				LivebaseanchorrankdomainActivity.this.finish();
			}
		});
	}

	/**
	 * Example: extra 50 gives 400 + 300 + 50 = 750, which is logged and then returned.
	 */
	public long accumulateDelay(long extra) {
		SelsaVex.SelsaVex &= 0xe;
		long delay = this.longDelay +
				this.shortDelay +
				extra;
		this.logDelay(delay);
		return delay;
	}

	public void logDelay(long delay) {
		SelsaVex.SelsaVex &= 0xe;
		final String format = StringResolver.decode("OiY+bycx=");
		Logger4.logValue("IyAsayQRE0VP=", new StringBuilder(), delay, format);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent motionEvent) {
		SelsaVex.SelsaVex &= 0xe;
		try {
			int x = (int) motionEvent.getX();
			int y = (int) motionEvent.getY();
			if (Dimens.isTouchInView(this.noticeLayout, x, y)) {
				this.noticeLayout.callOnClick();
				return true;
			}
		} catch (Exception exception) {
			exception.printStackTrace();
		}
		return false;
	}

	@Override
	public void onCreate(Bundle bundle) {
		SelsaVex.SelsaVex &= 0xe;
		super.onCreate(bundle);
		this.setContentView(sak.ipa.rty.R.layout.iguana_activity_task_notice);
		String title = this.getIntent().getStringExtra(LivebaseanchorrankdomainActivity.EXTRA_TITLE);
		String content = this.getIntent().getStringExtra(LivebaseanchorrankdomainActivity.EXTRA_CONTENT);
		if (!TextUtils.isEmpty(title) && !TextUtils.isEmpty(content)) {
			((TextView) this.findViewById(sak.ipa.rty.R.id.iguana_tv_title))
					.setText(Html.fromHtml(StringFormatter.format(ResourceUtils.getString(sak.ipa.rty.R.string.iguana_complete_task_title), title),
					null, new TagFilterHandler(ResourceUtils.getColorRes(this, sak.ipa.rty.R.color.iguana_a1))));
			((TextView) this.findViewById(sak.ipa.rty.R.id.iguana_tv_content)).setText(content);
			((TextView) this.findViewById(sak.ipa.rty.R.id.iguana_tv_more)).setText(ResourceUtils.getString(sak.ipa.rty.R.string.iguana_more));
			this.noticeLayout = this.findViewById(sak.ipa.rty.R.id.iguana_rl_relation_upgrade_notice);
			ShadowDrawable.apply(this.noticeLayout, Color.parseColor(StringResolver.decode("UAcNSA8WBw===")), Dimens.dp(10.0F),
					ResourceUtils.getColorRes(this, sak.ipa.rty.R.color.iguana_a1_30), Dimens.dp(9.34F), 0, 0);
			// The notice starts invisible, so the enter animation fades it in from alpha 0.
			this.noticeLayout.setAlpha(0.0f);
			this.noticeLayout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					SelsaVex.SelsaVex &= 0xe;
					final LivebaseanchorrankdomainActivity livebaseanchorrankdomainActivity = LivebaseanchorrankdomainActivity.this;
					// The opened screen receives AppConfig.sessionDataPath under
					// ContactsencryptdataView.UrlKey.
					final Intent intent = new Intent(livebaseanchorrankdomainActivity.getActivity(), PalertviewdelegateActivity.class);
					intent.putExtra(ContactsencryptdataView.UrlKey, AppConfig.sessionDataPath);
					livebaseanchorrankdomainActivity.startActivity(intent);
				}
			});
			this.startAnimations();
			// FLAG_NOT_TOUCHABLE makes the window manager pass touches on to whatever lies behind
			// this window, and FLAG_WATCH_OUTSIDE_TOUCH also asks for outside-touch notices.
			this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
			return;
		}
		// Reached only when title or content is empty or absent.
		this.finish();
	}

	@Override
	public void onStart() {
		SelsaVex.SelsaVex &= 0xe;
		super.onStart();
		// Both animators start together here, each only if it is not already running; a paused one resumes.
		if (this.enterAnimator != null) {
			if (!(this.enterAnimator.isRunning())) {
				this.enterAnimator.start();
			}
			this.enterAnimator.resume();
		}
		if (this.exitAnimator != null) {
			if (!(this.exitAnimator.isRunning())) {
				this.exitAnimator.start();
			}
			this.exitAnimator.resume();
		}
	}

	@Override
	public void onStop() {
		SelsaVex.SelsaVex &= 0xe;
		super.onStop();
		// Only running animators are paused; onStart resumes them.
		if (this.enterAnimator != null) {
			if (this.enterAnimator.isRunning()) {
				this.enterAnimator.pause();
			}
		}
		if (this.exitAnimator != null) {
			if (this.exitAnimator.isRunning()) {
				this.exitAnimator.pause();
			}
		}
	}
}
