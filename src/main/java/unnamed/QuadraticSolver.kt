/*
 * Solves a*x^2 + b*x + c = 0 as (-b plus or minus the root of b*b - 4ac) / 2a and returns both
 * roots as complex a10 values. complexSqrt gives a real root for a non-negative discriminant and a
 * purely imaginary one otherwise, and root2 negates it first. Example: a=1, b=0, c=1 gives i and
 * -i.
 */
package unnamed

object QuadraticSolver {
   // a10.b/a10.d 读写实部，a10.a/a10.c 读写虚部
   fun solveQuadratic(a: Double, b: Double, c: Double): Pair<a10, a10> {
      val m = -b
      // 判别式
      val n = b * b - 4 * a * c

      // 使用复数表示法求解二次方程
      val root1 = complexSqrt(n)
      a10.d(root1, a10.b(root1) + m)
      val twoA = a * 2.0
      a10.d(root1, a10.b(root1) / twoA)
      a10.c(root1, a10.a(root1) / twoA)

      // 第二个根使用平方根的相反数
      val root2 = complexSqrt(n)
      val negate = -1.0
      a10.d(root2, a10.b(root2) * negate)
      a10.c(root2, a10.a(root2) * negate)
      a10.d(root2, a10.b(root2) + m)
      a10.d(root2, a10.b(root2) / twoA)
      a10.c(root2, a10.a(root2) / twoA)

      return Pair(root1, root2)
   }

   // 复数开平方函数
   fun complexSqrt(x: Double): a10 {
      return if (x < 0) {
         a10(0.toDouble(), Math.sqrt(Math.abs(x)))
      } else {
         a10(Math.sqrt(x), 0.toDouble())
      }
   }
}
