package unnamed

import android.view.LayoutInflater
import android.view.ViewGroup

/** The CP section: the user and the user's CP, avatars and nicknames side by side. */
class CpAdapter : QuickAdapter<UserInfo?, BindableViewHolder>() {

    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BindableViewHolder =
        BindableViewHolder(UserAboutMeCpFragmentBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun bindItem(holder: BindableViewHolder, item: UserInfo?) {
        val binding = UserAboutMeCpFragmentBinding.bind(holder.itemView)
        if (item == null) return
        ImageLoader.getInstance().loadImage(item.avatarUrl, binding.iguanaRivMyAvatar)
        binding.iguanaTvMyNick.text = item.nickname
        val cp = item.cpInfo ?: run {
            binding.iguanaRivCpAvatar.setImageDrawable(null)
            binding.iguanaTvCpNick.text = ""
            return
        }
        ImageLoader.getInstance().loadImage(cp.avatarUrl, binding.iguanaRivCpAvatar)
        binding.iguanaTvCpNick.text = cp.nickname
    }
}
