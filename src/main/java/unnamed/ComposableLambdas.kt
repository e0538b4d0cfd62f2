package unnamed

object ComposableLambdas {
   fun composableLambda(
      composer: Composer,
      key: Int,
      tracked: Boolean,
      block: Any
   ): ComposableLambda {
      composer.e(key)
      val slot = composer.f()
      val result: ComposableLambdaImpl
      // A new instance is made only when the slot is Composer.Empty. Otherwise the stored one is
      // reused and only its block is replaced, so identity holds across calls.
      if (slot === Composer.Empty) {
         result = ComposableLambdaImpl(key, tracked)
         composer.H(result)
      } else {
         result = slot as ComposableLambdaImpl
      }
      result.h(block)
      composer.L()
      return result
   }

   fun composableLambdaInstance(key: Int, tracked: Boolean, block: Any): ComposableLambda {
      val result = ComposableLambdaImpl(key, tracked)
      result.h(block)
      return result
   }

   /**
    * Shifts a value by a power determined by the index.
    */
   fun shiftBy(n: Int, index: Int): Int {
      // Power ranges over 1..28 for non-negative index. For example, index 3 gives 10, so
      // shiftBy(1, 3) is 1024.
      val power = (index % 10) * 3 + 1
      return n shl power
   }

   /**
    * Shifts the value 2 by the power for index [n]
    */

   fun shiftByTwo(n: Int): Int {
      return shiftBy(2, n)
   }

   /**
    * Shifts the value 1 by the power for index [n]
    */

   fun shiftByOne(n: Int): Int {
      return shiftBy(1, n)
   }

   fun areEquivalent(a: dd3?, other: dd3): Boolean {
      // A null a always matches. If a.s() is false, any ed3 pair matches.
      return a == null ||
         (a is ed3 &&
            other is ed3 &&
            (!a.s() || a == other || a.j() == other.j()))
   }
}
