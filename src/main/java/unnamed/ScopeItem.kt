/*
 * Holds an index, optional left and right float bounds and axis anchors for one scope, plus the
 * list of all scopes it is checked against.
 */
package unnamed

public class ScopeItem(
   index: Int,
   allScopes: List<ScopeItem>,
   leftBound: Float?,
   rightBound: Float?,
   leftAnchor: AxisRange?,
   rightAnchor: AxisRange?,
) :
   SnapshotObservable {
   /**
    * contains uses equals, which this class does not override, so this is an identity check done
    * by a linear scan.
    */
   public override val containsSelf: Boolean
      public get() {
         return this.allScopes.contains(this);
      }


   val index: Int
   private val allScopes: List<ScopeItem>
   var leftBound: Float?;
   var rightBound: Float?;
   var leftAnchor: AxisRange?;
   var rightAnchor: AxisRange?;

   init {
      this.index = index;
      this.allScopes = allScopes;
      this.leftBound = leftBound;
      this.rightBound = rightBound;
      this.leftAnchor = leftAnchor;
      this.rightAnchor = rightAnchor;
   }
}
