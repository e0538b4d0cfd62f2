/*
 * Shows a list of photo paths as center-cropped image cells in a RecyclerView. Each cell is built
 * in code and gets a click listener tied to the activity. The shared image loader fills a cell
 * when it is bound. The nested delegate turns the activity's timed entries into name-only list
 * items and asks the activity to show them, starting at the clicked cell's position.
 */
package selraren.greater.safely.inroom.category.avatar

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import unnamed.ImageLoader
import unnamed.ItemClickListener2
import unnamed.ItemViewHolder
import unnamed.ListItem

class AvatarAdapter(private val activity: FullscreenflappyeggaiobasechatvcexActivity, photoList:List<String>):
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val photoList: List<String> = photoList

     /**
      * Each cell is a bare ImageView that fills its parent, so onBindViewHolder can cast itemView
      * straight back to ImageView. The holder is handed to the click listener so that its position
      * can be read when the click happens.
      */
     override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val imageView=   ImageView(activity.applicationContext)
            val memberViewHolder=ItemViewHolder(imageView)
        imageView.scaleType= ImageView.ScaleType.CENTER_CROP
            imageView.layoutParams= ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT)
        imageView.setOnClickListener( ItemClickListener2(
            activity,
            memberViewHolder,
            20))
        return  memberViewHolder

    }

    override fun getItemCount(): Int {
        return photoList.size
    }

    /**
     * The id is just the position, so ids follow list positions rather than the photos at them.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong();
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        ImageLoader.getInstance().loadImage(photoList[position] , holder.itemView as ImageView)
    }

    object clickDelegate{
        /**
         * Builds a fresh list with one name-only item per timed entry, in the same order, so an
         * empty entry list gives an empty list. bindingAdapterPosition is read at click time and
         * is RecyclerView.NO_POSITION (-1) if the holder is no longer bound.
         */
        fun onClickEntry(activity: FullscreenflappyeggaiobasechatvcexActivity, viewHolder: ItemViewHolder, v: View) {
            var photos= mutableListOf<ListItem>()
            for (i in activity.timedEntries.indices) {
                val photo=ListItem()
                val timedEntry=activity.timedEntries[i]
                photo.name=timedEntry.name
                photos.add(photo)
            }

            activity.showPhotos(photos, viewHolder.bindingAdapterPosition)
        }
    }
}
