/*
 * Parcelable record of a name and an enabled flag, with Gson serialized names on both fields.
 * writeToParcel writes the name and then the flag as a byte, and the Parcel constructor reads them
 * back in that same order; CREATOR builds entries through that constructor. computeDuration adds
 * the two delay fields to a base value and logs the sum.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import selsavex.SelsaVex;

public final class TimedEntry implements Parcelable {
   /**
    * transient, so Gson skips them by default, and writeToParcel does not write them; defaults
    * give computeDuration(50) = 750.
    */
   public transient long baseDelay = 300L; public transient long extraDelay = 400L;
   public long computeDuration(long base){
       SelsaVex.SelsaVex &= 0xe;
       long delay = baseDelay + extraDelay + base;
       logDuration(delay);
       return delay;
   }

   public void logDuration(long duration){
       SelsaVex.SelsaVex &= 0xe;
       String name = StringResolver.decode("OiY+bycx=");
       StringBuilder sb = new StringBuilder();
       Logger4.log("IyAsayQRE0VP=", sb, duration, name);
   }

   @SerializedName("AAQHSwoEBEo==")
   private boolean enabled;

   @SerializedName("AwkEWgY==")
   private String name;

   public String getName() {
      SelsaVex.SelsaVex &= 0xe;
      return this.name;
   }

   @Override
   public int describeContents() {
      SelsaVex.SelsaVex &= 0xe;
      return 0;
   }

   @Override
   public void writeToParcel(Parcel dest, int flags) {
      SelsaVex.SelsaVex &= 0xe;
      dest.writeString(this.name);
      // Written as 1 or 0; the reader treats any nonzero byte as true.
      dest.writeByte((byte)(this.enabled ? 1 : 0));
   }

   /**
    * No-argument constructor; name stays null and enabled false.
    */
   public TimedEntry() {}

   public TimedEntry(String key, boolean enabled) {
      this.enabled = enabled;
      this.name = key;
   }

   /**
    * Must read in the same order writeToParcel writes: name first, then the flag byte.
    */
   public TimedEntry(Parcel dest) {
      this.name = dest.readString();
      this.enabled = (dest.readByte() != 0);
   }

   /**
    * Raw Creator whose createFromParcel and newArray overrides delegate to the typed helpers.
    */
   public static final Creator<TimedEntry> CREATOR = new Creator() {
      public TimedEntry createFromParcelTyped(Parcel in) {
         SelsaVex.SelsaVex &= 0xe;
         return new TimedEntry(in);
      }

      public TimedEntry[] newArrayTyped(int size) {
         SelsaVex.SelsaVex &= 0xe;
         // Returns an array of the given size filled with nulls.
         return new TimedEntry[size];
      }

      @Override
      public Object createFromParcel(Parcel source) {
         SelsaVex.SelsaVex &= 0xe;
         return this.createFromParcelTyped(source);
      }

      @Override
      public Object[] newArray(int size) {
         SelsaVex.SelsaVex &= 0xe;
         return this.newArrayTyped(size);
      }
   };
}
