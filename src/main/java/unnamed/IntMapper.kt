/*
 * Declares a two-way mapping of Int values; IDENTITY returns every value unchanged in both
 * directions.
 */
package unnamed

interface IntMapper {
   public fun mapForward(value: Int): Int

   public fun mapBackward(value: Int): Int

   companion object {
      public val IDENTITY: IntMapper = object : IntMapper {
         public override fun mapForward(value: Int): Int {
            return value;
         }


         public override fun mapBackward(value: Int): Int {
            return value;
         }
      }
   }
}
