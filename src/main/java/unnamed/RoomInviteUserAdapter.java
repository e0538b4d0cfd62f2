package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import selraren.greater.safely.Strategycentertadvappinfo;

import sak.ipa.rty.R;

import selsavex.SelsaVex;

/**
 * Rows for inviting users to the mic. The action button has three exclusive states: self, already
 * on mic, and invitable.
 */
public final class RoomInviteUserAdapter extends BaseListAdapter<UserProfile> {

	/**
	 * May be null, and null means no user is treated as being on mic.
	 */
	public List<Long> micUserIds;

	/** @fun Initialise la liste des identifiants des utilisateurs actuellement sur mic, puis rafraîchit la liste. */
	public void setMicUserIds(List<Long> ids) {
		SelsaVex.SelsaVex &= 0xe;
		// The list is stored by reference, not copied, so later changes by the caller show on the
		// next bind.
		micUserIds = ids;
		notifyDataSetChanged();
	}

	/** @fun Inflate un nouveau ViewHolder depuis le layout d'item de la liste. */
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		SelsaVex.SelsaVex &= 0xe;
		return new BindableViewHolder(parent, R.layout.iguana_recy_item_room_invite_user);
	}

	/** @fun Retourne le type de vue (toujours 0). */
	@Override
	public int getDefItemViewType(int position) {
		SelsaVex.SelsaVex &= 0xe;
		// There is a single view type, so every row uses the same layout.
		return 0;
	}

	/** @fun Lie les données de l'utilisateur à chaque cellule : avatar, pseudo, âge, statut de rôle, et bouton « Inviter au mic » si l'utilisateur n'est ni soi-même ni déjà sur mic. */
	@Override
	public void bindItem(RecyclerView.ViewHolder viewHolder, int position) {
		SelsaVex.SelsaVex &= 0xe;
		BindableViewHolder holder = (BindableViewHolder) viewHolder;
		UserProfile userProfile = getItem(position);
		ImageView image = holder.findView(R.id.iguana_user_item_head);
		ImageLoader.getInstance().loadImage(userProfile.getAvatarUrl(), image);
		holder.setTextCharSequence(R.id.iguana_nick, userProfile.getNick());
		holder.findView(R.id.iguana_nick).requestLayout();
		TextView textView = holder.findView(R.id.iguana_nick);
		// Only code 0 selects the male icon. Every other value shows the female icon.
		if (userProfile.getSexCode() == 0) {
			textView.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.iguana_ic_male_44, 0);
		} else {
			textView.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.iguana_ic_female_44, 0);
		}
		// Roles 500 and 200 show a badge. Other roles use GONE so no space is kept for the badge.
		if (userProfile.getRole() == 500) {
			holder.setVisibility2(R.id.iguana_ivIdentity, View.VISIBLE);
			holder.setImageRes(R.id.iguana_ivIdentity, R.drawable.iguana_houseowner);
		} else if (userProfile.getRole() == 200) {
			holder.setVisibility2(R.id.iguana_ivIdentity, View.VISIBLE);
			holder.setImageRes(R.id.iguana_ivIdentity, R.drawable.iguana_room_admin);
		} else {
			holder.setVisibility2(R.id.iguana_ivIdentity, View.GONE);
		}
		TextView hotView = holder.findView(R.id.iguana_tvUserHot);
		hotView.setText(userProfile.getPopularText());
		holder.setTextCharSequence(R.id.iguana_user_dec, StringFormatter.format(ResourceUtils.getString(R.string.iguana_room_user_age_constellation_area), userProfile.age, userProfile.getConstellation(userProfile.birthday), userProfile.getZone()));
		// The self check comes first, so your own row never offers an invite even when you are on
		// mic. Each branch sets text, colour, background and click, because recycled holders would
		// otherwise keep state from an earlier row.
		if (userProfile.getUidValue() == Strategycentertadvappinfo.requireInstance().getUserId()) {
			holder.setText2(R.id.iguana_tvAction, R.string.iguana_oneself);
			holder.setTextColorRes(R.id.iguana_tvAction, R.color.iguana_gray);
			holder.setBackgroundDrawable(R.id.iguana_tvAction, null);
			holder.setOnClick(R.id.iguana_tvAction, null);
			return;
		}
		// The cast to long matters. The list holds Long values, and an int would box to Integer
		// and never match.
		if (micUserIds != null && micUserIds.contains((long)userProfile.getUidValue())) {
			holder.setTextColorRes(R.id.iguana_tvAction, R.color.iguana_pure_white);
			holder.setText2(R.id.iguana_tvAction, R.string.iguana_on_mic);
			holder.setBackgroundRes(R.id.iguana_tvAction, R.drawable.iguana_shape_bg_bcbbc7_r13_p100);
			holder.setOnClick(R.id.iguana_tvAction, null);
			return;
		}
		holder.setTextColorRes(R.id.iguana_tvAction, R.color.iguana_t1);
		holder.setText2(R.id.iguana_tvAction, R.string.iguana_invite_to_mic);
		holder.setBackgroundRes(R.id.iguana_tvAction, R.drawable.iguana_shape_a1_r30);
		holder.setOnClick(R.id.iguana_tvAction, new View.OnClickListener() {
			/** @fun Transmet le clic (id de la vue, position de l'élément) à l'écouteur de l'adaptateur. */
			@Override
			public void onClick(View view) {
				SelsaVex.SelsaVex &= 0xe;
				// A click is ignored when no listener is set.
				if (getListener() != null) {
					getListener().onItemChildClick(view.getId(), holder.getLayoutPosition());
				}
			}
		});
	}
	/** Told when the last row shows while more pages may come. */
	public InviteUsersListener itemActionListener;

	public void setItemActionListener(InviteUsersListener listener) {
		itemActionListener = listener;
	}

	/** The next page starts where the loaded rows end. */
	public int getNextStartIndex() {
		return getData().size();
	}

	public void clear() {
		setNewData(new java.util.ArrayList<>());
	}

	@Override
	public void onBindViewHolder(@androidx.annotation.NonNull RecyclerView.ViewHolder holder, int position) {
		super.onBindViewHolder(holder, position);
		if (itemActionListener != null && isLoadMoreEnabled() && position == getItemCount() - 1) {
			itemActionListener.onLoadMore();
		}
	}

	public transient long slowDuration = 400;

	/**
	 * With the defaults this is base plus 700; for example, 1000 gives 1700.
	 */
	public long computeTimestamp(long base) {
		SelsaVex.SelsaVex &= 0xe;
		long result = base + fastDuration + slowDuration;
		logTimestamp(result);
		return result;
	}
	public void logTimestamp(long t) {
		SelsaVex.SelsaVex &= 0xe;
		String s = StringResolver.decode("OiY+bycx=");
		Logger4.logWithValue("IyAsayQRE0VP=", new StringBuilder(), t, s);
	}
	public transient long fastDuration = 300;
	/**
 * @class RoomInviteUserAdapter
 * @fun Adaptateur de liste pour l'écran « Inviter un utilisateur » de la room. Affiche les utilisateurs avec leurs avatar, pseudo, âge, rôle ; les utilisateurs non présents sur mic reçoivent un bouton « Inviter au mic ».
 */
}
