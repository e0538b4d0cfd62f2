/*
 * Gson-mapped, Serializable record of six profile strings plus a nested Details record with six
 * more, read through getters. The transient delay fields are skipped by both Gson and Java
 * serialization.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import selsavex.SelsaVex;

public final class ProfileInfo implements Serializable {
   @SerializedName("")
   private String name;
   @SerializedName("")
   private String label;
   @SerializedName("Hw4MQQ===")
   private String code;
   @SerializedName("")
   private String summary;
   @SerializedName("")
   private String tag;
   @SerializedName("HQAGSw===")
   private String url;
   /**
    * Nested object that Gson maps into Details; it stays null when absent from the JSON.
    */
   @SerializedName("")
   private Details details;
   /**
    * Set to 300 and 400 by the constructor; computeDelay adds both to its argument, so 50 gives
    * 750.
    */
   public transient long shortDelay;
   public transient long longDelay;

   public ProfileInfo() {
      this.shortDelay = 300L;
      this.longDelay = 400L;
   }

   public long computeDelay(long delay) {
      SelsaVex.SelsaVex &= 14;

      var result = this.longDelay + this.shortDelay + delay;
      this.logDelay(result);
      return result;
   }

   public void logDelay(long delay) {
      SelsaVex.SelsaVex &= 14;

      Logger3.log("", new StringBuilder(), delay, StringDecoder.decode(""));
   }

   /**
    * Each getter returns null for a field missing from the parsed JSON, since Gson leaves it
    * unset.
    */
   public final String getName() {
      SelsaVex.SelsaVex &= 14;
      return this.name;
   }

   public final String getLabel() {
      SelsaVex.SelsaVex &= 14;
      return this.label;
   }

   public final String getCode() {
      SelsaVex.SelsaVex &= 14;
      return this.code;
   }

   public final String getSummary() {
      SelsaVex.SelsaVex &= 14;
      return this.summary;
   }

   public final String getTag() {
      SelsaVex.SelsaVex &= 14;
      return this.tag;
   }

   public final String getUrl() {
      SelsaVex.SelsaVex &= 14;
      return this.url;
   }

   public final Details getDetails() {
      SelsaVex.SelsaVex &= 14;
      return this.details;
   }

   /**
    * Details declares no constructor, so its delay fields start at 0 and its computeDelay(50)
    * returns 50.
    */
   public static final class Details implements Serializable {
      @SerializedName("")
      private String name;
      @SerializedName("")
      private String label;
      @SerializedName("")
      private String code;
      @SerializedName("")
      private String summary;
      @SerializedName("")
      private String tag;
      @SerializedName("")
      private String url;
      public transient long shortDelay;
      public transient long longDelay;

      public long computeDelay(long delay) {
         SelsaVex.SelsaVex &= 14;

         var result = this.longDelay + this.shortDelay + delay;
         this.logDelay(result);
         return result;
      }

      public void logDelay(long delay) {
         SelsaVex.SelsaVex &= 14;

         Logger3.log("", new StringBuilder(), delay, StringDecoder.decode(""));
      }

      /**
       * label is the only Details field with a getter in this class.
       */
      public final String getLabel() {
         SelsaVex.SelsaVex &= 14;
         return this.label;
      }
   }
}
