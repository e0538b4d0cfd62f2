/*
 * Encodes one step of the message in mode 0 and advances context.pos. Two or more consecutive
 * digits become one codeword. Otherwise CharUtils.lookAheadMode decides whether to write a switch
 * code and hand off to another mode. If it does not, the character is written alone, with a shift
 * code first for extended characters.
 */
package unnamed;

/**
 * 模式 0 的编码器：两位连续数字合并为一个码字，其余字符单独编码，
 * 或在需要时写入切换码并转到其他模式。
 */
public final class ChineseEncoder implements Encoder {

  @Override
  public void encode(EncoderContext context) {
    // 至少两个连续数字时合并为一个码字
    if (CharUtils.countConsecutiveDigits(context.getMessage(), context.pos) >= 2) {
      context.writeChar(encodeDigitPair(context.getMessage().charAt(context.pos),
          context.getMessage().charAt(context.pos + 1)));
      // The switch branch below leaves pos unchanged, so the next mode's encoder starts on the
      // same character.
      context.pos += 2;
    } else {
      int currentChar = context.getCurrentChar();
      int mode = CharUtils.lookAheadMode(context.getMessage(), context.pos, getMode());
      // 模式变化时写入对应的切换码并切换模式
      if (mode != getMode()) {
        switch (mode) {
          case 1:
            context.writeChar('\u00e6');
            context.setNewEncoding(1);
            break;
          case 2:
            context.writeChar('\u00ef');
            context.setNewEncoding(2);
            break;
          case 3:
            context.writeChar('\u00ee');
            context.setNewEncoding(3);
            break;
          case 4:
            context.writeChar('\u00f0');
            context.setNewEncoding(4);
            break;
          case 5:
            context.writeChar('\u00e7');
            context.setNewEncoding(5);
            break;
          default:
            // Any mode outside 1 to 5 that differs from 0 fails here instead of being encoded.
            throw new IllegalStateException("Illegal mode: " + mode);
        }
      } else if (CharUtils.isExtendedAscii((char) currentChar)) {
        // 扩展字符：先写入移位码，再写入减去 127 后的值
        context.writeChar('\u00eb');
        // Example: character 200 is written as the shift code followed by 73.
        context.writeChar((char) (currentChar - 127));
        context.pos += 1;
      } else {
        // Plain characters are shifted up by one, e.g. 'A' (65) is written as 66.
        context.writeChar((char) (currentChar + 1));
        context.pos += 1;
      }
    }
  }

  private static char encodeDigitPair(char c1, char c2) {
    if (CharUtils.isDigit(c1) && CharUtils.isDigit(c2)) {
      // Maps the pair into 130 to 229, e.g. '4','7' gives 47 + 130 = 177.
      return (char) (((c1 - 48) * 10) + (c2 - 48) + 130);
    } else {
      throw new IllegalArgumentException("not digits: " + c1 + c2);
    }
  }

  public int getMode() {
    return 0;
  }
}
