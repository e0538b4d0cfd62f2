/*
 * Turns ProfileInfo items into family cards. onCreateDefViewHolder inflates a FamilyBinding and
 * hands it to a new holder through setBinding, and bindItem passes each non-null item to the
 * holder's bindData, which fills the images, URL, ID, role and summary views. bindData depends on
 * setBinding having run first and does nothing while the binding is still null. The adapter and
 * the holder each carry a computeDelay/logDelay pair that adds two fixed delays to a position,
 * logs the total and returns it.
 */
package unnamed

import android.annotation.SuppressLint
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import sak.ipa.rty.R
import selsavex.SelsaVex

class FamilyAdapter : QuickAdapter<ProfileInfo, FamilyAdapter.FamilyViewHolder>() {
    private var baseDelay = 0x12cL
    private var extraDelay = 0x190L
    /**
     * Adds both delay fields to position, so with the defaults 0x12c (300) + 0x190 (400) and a
     * position of 5, the total is 705, which is logged and then returned.
     */
    fun computeDelay(position: Long): Long {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        val totalMs = baseDelay + extraDelay + position
        logDelay(totalMs)
        return totalMs
    }

    fun logDelay(totalMs: Long) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        Log.i(
            StringResolver.decode("OiY+bycx="),
            StringResolver.format("IyAsayQRE0VPHR4GAAVPNlNQCEM==", totalMs)
        )
    }

    /**
     * A null item is skipped, so the holder keeps whatever it last showed.
     */
    override fun bindItem(holder: FamilyViewHolder, item: ProfileInfo?) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        if (item == null) {
            return
        }
        holder.bindData(item)
    }

    /**
     * The binding is stored on the holder right after construction, because bindData reads it.
     */
    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): FamilyViewHolder {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        val binding = FamilyBinding.inflate(LayoutInflater.from(parent.context))
        return FamilyViewHolder(binding.root).apply {
            setBinding(binding)
        }
    }

    class FamilyViewHolder(view: View) : BindableViewHolder(view) {
        private var baseDelay = 0x12cL
        private var extraDelay = 0x190L

        /**
         * Same arithmetic as the adapter's computeDelay, but uses this holder's own copies of the
         * delay fields.
         */
        fun computeDelay(position: Long): Long {
            SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
            val totalMs = baseDelay + extraDelay + position
            logDelay(totalMs)
            return totalMs
        }

        fun logDelay(totalMs: Long) {
            SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
            Log.i(
                StringResolver.decode("OiY+bycx="),
                StringResolver.format("IyAsayQRE0VPHR4GAAVPNlNQCEM==", totalMs)
            )
        }

        /**
         * Stays null until setBinding runs.
         */
        @JvmField
        var viewBinding: FamilyBinding? = null

        @SuppressLint("SetTextI18n")
        fun bindData(family: ProfileInfo) {
            SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
            val binding = viewBinding ?: return

            // The label, parsed as an int, picks the avatar and badge URLs whose displays are
            // cancelled on those views, and it also picks the trailing icon resource.
            val type = StringFormatter.toInt(family.label)
            ImageLoader.getInstance().cancelDisplay(FamilyResources.getAvatarUrl(type), binding.avatarView)
            ImageLoader.getInstance().cancelDisplay(FamilyResources.getBadgeUrl(type), binding.badgeView)
            ImageLoader.getInstance().loadImage(family.code, binding.iconView)

            val url = family.url
            binding.urlText.apply {
                text = url
                val resources = binding.root.resources
                val icon = FamilyResources.getIconRes(StringFormatter.toInt(family.label))
                // The bounds are set to 20x17 dp before the drawable goes on the end side, because
                // setCompoundDrawablesRelative uses the bounds already on the drawable. A null
                // drawable leaves the text with no icon.
                androidx.core.content.res.ResourcesCompat.getDrawable(resources, icon, null)?.apply {
                    setBounds(0, 0, Dimens.dp(20.0f), Dimens.dp(17.0f))
                    setCompoundDrawablesRelative(null, null, this, null)
                }
            }

            binding.idText.text = StringFormatter.format(ResourceUtils.getString(R.string.iguana_family_id), family.name)
            // Role codes 1, 2 and 3 map to head, deputy head and assistant, and any other value
            // falls back to member.
            val role = when (StringFormatter.toInt(family.details?.label)) {
                1 -> R.string.iguana_family_role_head

                2 -> R.string.iguana_family_role_deputy_head

                3 -> R.string.iguana_family_role_assistant
                else -> R.string.iguana_family_role_member
            }
            binding.roleText.text = StringFormatter.format(ResourceUtils.getString(R.string.iguana_family_role),
                ResourceUtils.getString(role))

            // Tag and summary are joined with a decoded separator string.
            val summary = family.tag + StringResolver.decode("XA===") + family.summary
            binding.summaryText.text = summary
        }

        /**
         * Must run before bindData can fill any views.
         */
        fun setBinding(binding: FamilyBinding) {
            SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
            this.viewBinding = binding
        }
    }
}
