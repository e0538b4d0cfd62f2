package unnamed

import android.os.Parcel
import android.os.Parcelable

/** The entries of a game list's "more" cell. */
class ConfigItems {

    /** One entry: the picture the cell shows for it. */
    class Item(private val imageUrl: String?) : Parcelable {

        fun getImageUrl(): String? = imageUrl

        override fun describeContents(): Int = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(imageUrl)
        }

        companion object CREATOR : Parcelable.Creator<Item> {
            override fun createFromParcel(parcel: Parcel): Item = Item(parcel.readString())

            override fun newArray(size: Int): Array<Item?> = arrayOfNulls(size)
        }
    }
}
