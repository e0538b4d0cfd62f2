package unnamed

public fun String.parseIntOrNull(): Int? {
  return this.parseIntOrNull(10)
}

public fun String.parseIntOrNull(radix: Int): Int? {
  checkRadix(radix)
  
  // A leading plus sign ('+') is ignored,
  // but no other non-digit character is allowed
  val length = this.length
  if (length == 0) return null
  
  var index = 0
  // Digits are accumulated as a negative number, because the negative range reaches one further.
  // The limit is -Int.MAX_VALUE for positive input and Int.MIN_VALUE for negative.
  var limit = -Int.MAX_VALUE
  var isNegative = false
  
  val firstChar = this[0]
  
  if (firstChar < '0') { // Possible leading "+" or "-"
    // A sign with no digits after it is rejected.
    if (length == 1) return null
    
    index++
    if (firstChar == '-') {
      isNegative = true
      limit = Int.MIN_VALUE
    }
    else if (firstChar != '+')
      return null
  }
  
  // -Int.MAX_VALUE / 36; narrowed to limit / radix once a result passes it
  var minValue = -59652323
  
  var result = 0
  while (index < length) {
    val digit = digitOf(this[index], radix)
    if (digit < 0)
      return null
    index++
    
    if (result < minValue) {
      if (minValue != -59652323) return null
      minValue = limit / radix
      if (result < minValue)
        return null
    }
    
    val value = result * radix
    // Checked before subtracting so the result never wraps. For "2147483648" the last step has
    // value -2147483640 and limit + digit = -2147483639, so it returns null. For "-2147483648" it
    // is accepted.
    if (value < limit + digit) return null // would pass the limit
    result = value - digit
  }
  
  // Flips the negative accumulator back for positive input.
  return if (isNegative) result else -result
}

public fun String.parseLongOrNull(): Long? {
  return this.parseLongOrNull(10)
}

public fun String.parseLongOrNull(radix: Int): Long? {
  checkRadix(radix)
  
  // A leading plus sign ('+') is ignored,
  // but no other non-digit character is allowed
  val length = this.length
  if (length == 0) return null
  
  var index = 0
  // Same scheme as the Int version, using Long bounds.
  var limit = -Long.MAX_VALUE
  var isNegative = false
  
  val firstChar = this[index]
  if (firstChar < '0') { // Possible leading "+" or "-"
    if (length == 1) return null
    
    index++
    if (firstChar == '-') {
      isNegative = true
      limit = Long.MIN_VALUE
    }
    else if (firstChar != '+')
      return null
  }
  
  // -Long.MAX_VALUE / 36; narrowed to limit / radix once a result passes it
  var minValue = -256204778801521550L
  
  var result = 0L
  while (index < length) {
    val digit = digitOf(this[index], radix)
    if (digit < 0)
      return null
    index++
    
    if (result < minValue) {
      if (minValue != -256204778801521550L) return null
      minValue = limit / radix
      if (result < minValue)
        return null
    }
    
    val value = result * radix
    if (value < limit + digit) return null // would pass the limit
    result = value - digit
  }
  
  return if (isNegative) result else -result
}
