package unnamed

// 中间的参数不保存
class IntPair(val first: Int, middle: Int, val second: Int)
