/*
 * Declares reading, combining and assigning a c14 value, with all three combine inputs nullable.
 */
package unnamed

interface Accumulator {
   fun current(): c14

   fun combine(
      updateFunc: c14?,
      boundsTransform: c14?,
      controllingFrequencyBracket: c14?
   ): c14

   fun assign(a: c14?)
}
