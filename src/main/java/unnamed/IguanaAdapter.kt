/*
 * Displays CpUserList items in a RecyclerView, each with an avatar, a nickname and an action
 * button whose look and text depend on the item type. The base adapter calls onCreateViewHolder
 * and bindItem, which pass the work to createHolder and bindHolder. Click handlers are attached
 * once per holder and report the item position to the adapter's child-click listener.
 */
package unnamed

import android.graphics.Typeface
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import selraren.greater.safely.keypath.NickLayout

import sak.ipa.rty.R

import selsavex.SelsaVex

class IguanaAdapter : BaseListAdapter<Any?>() {
    private val fastDuration = 300L
    private val slowDuration = 400L

    override fun bindItem(holder: RecyclerView.ViewHolder, iguana: Any?) {
        // Keeps only bits 1 to 3 of SelsaVex; every method here does this first.
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        // Both casts throw if the base list holds other types. A null item passes the nullable
        // cast and is then skipped by bindHolder.
        bindHolder(holder as BindableViewHolder, iguana as CpUserList.Item?)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        return createHolder(parent, viewType)
    }


    companion object {

        @JvmStatic fun handleAvatarClick(adapter: IguanaAdapter, holder: BindableViewHolder, view: View) {
            SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
            // The position is read at click time, and the header count is taken off so that it
            // indexes the data list rather than the adapter; layoutPosition 3 with 1 header gives
            // 2. If no listener is set, the click is ignored.
            adapter.getOnItemChildClickListener()
                ?.onItemChildClick(adapter, view, holder.layoutPosition - adapter.getHeaderCount())
        }

        @JvmStatic fun handleActionClick(adapter: IguanaAdapter, holder: BindableViewHolder, view: View) {
            SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
            adapter.getOnItemChildClickListener()
                ?.onItemChildClick(adapter, view, holder.layoutPosition - adapter.getHeaderCount())
        }
    }


    /**
     * Sums both durations and the extra, then logs the total; extra 100 gives 400 + 300 + 100 =
     * 800.
     */
    fun computeDelay(extra: Long): Long {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        return (slowDuration + fastDuration + extra).also {
            logDelay(it)
        }
    }

    fun logDelay(delay: Long) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        Log.i(
            StringResolver.decode("OiY+bycx="),
            StringResolver.format("IyAsayQRE0VPHR4GAAVPNlNQCEM==", delay)
        )
    }

    fun bindHolder(holder: BindableViewHolder, commonBean: CpUserList.Item?) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        // A null item leaves the holder's views as they were. Type 1 picks the filled background
        // and the confession text, and any other type gets the outlined background and the
        // private-message text.
        commonBean?.let { iguanaBean ->
            holder.setBackgroundRes(
                R.id.iguana_tvAction,
                if (iguanaBean.type == 1) R.drawable.iguana_shape_a1_r30 else R.drawable.iguana_shape_bg_tran_stroke_primary_r30
            )
            holder.setText2(
                R.id.iguana_tvAction,
                if (iguanaBean.type == 1) R.string.iguana_confession else R.string.iguana_private_message
            )
            ImageLoader.getInstance().loadImage(iguanaBean.avatar, holder.findView<ImageView>(R.id.iguana_ivAvatar))
            holder.findView<NickLayout>(R.id.iguana_nick_layout).setNickText(iguanaBean.nickname)

        }
    }

    fun createHolder(parent: ViewGroup, viewType: Int): BindableViewHolder {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        val holder = ViewHolderFactory.create(
            parent,
            "parent",
            parent,
            R.layout.iguana_cp_recy_item_not_user
        )
        // Handlers are set here rather than in bindHolder, so each holder gets them once however
        // often it is rebound. handleActionClick works the same as handleAvatarClick, and the
        // listener tells the two apart by the view passed.
        holder.setOnClick(R.id.iguana_ivAvatar) { view -> handleAvatarClick(this, holder, view) }
        holder.findView<NickLayout>(R.id.iguana_nick_layout).nickView.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        holder.setOnClick(R.id.iguana_tvAction) { view -> handleActionClick(this, holder, view) }
        return holder
    }
}
