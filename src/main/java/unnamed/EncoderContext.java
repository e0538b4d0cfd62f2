/*
 * Holds the shared state of a multi-encoder pass over one message: the input converted to
 * ISO-8859-1 characters, a read position, the codeword buffer, the requested symbol shape and size
 * limits, and the chosen SymbolInfo. Encoders read characters at pos, append codewords and may
 * request a switch through newEncoding, where -1 means no request. The symbol is looked up again
 * only when the codeword count outgrows the capacity of the current one.
 */
package unnamed;

import java.nio.charset.StandardCharsets;

/**
 * 用于在不同编码器之间传递处理信息，因此它们可以从数据流中选取并使用它。
 */
public final class EncoderContext {
    public final String msg;
    public final StringBuilder codewords;
    public SymbolShape shape;
    public Dimension minSize;
    public Dimension maxSize;
    public int skipAtEnd;
    public int pos;
    public int newEncoding;
    public SymbolInfo symbolInfo;

    public EncoderContext(String msg) {
        byte[] bytesAsLatin1 = msg.getBytes(StandardCharsets.ISO_8859_1);
        StringBuilder sb = new StringBuilder(bytesAsLatin1.length);
        for (int i = 0, c = bytesAsLatin1.length; i < c; i++) {
            // Masking with 0xff turns the signed byte into 0 to 255; byte -23 becomes char 233,
            // 'é'.
            char ch = (char) (bytesAsLatin1[i] & 0xff);
            // Characters with no Latin-1 form are encoded as '?', so a '?' byte where the original
            // character is not '?' marks one of them; "é?" passes, while "€" throws.
            if (ch == '?' && msg.charAt(i) != '?') {
                throw new IllegalArgumentException(
                        "Message contains characters outside ISO-8859-1 encoding.");
            }
            sb.append(ch);
        }
        this.msg = sb.toString();
        this.shape = SymbolShape.FORCE_NONE;
        this.codewords = new StringBuilder(msg.length());
        // -1 means no encoding switch is pending; resetNewEncoding restores this value.
        this.newEncoding = -1;
    }

    public void setSizeLimits(Dimension minSize, Dimension maxSize) {
        this.minSize = minSize;
        this.maxSize = maxSize;
    }

    public void setSkipAtEnd(int count) {
        // skipAtEnd shortens the input that hasMoreChars and getRemainingCount see; with a message
        // of length 10, a skip of 2 and pos 5, three characters remain.
        this.skipAtEnd = count;
    }

    public char getCurrentChar() {
        return msg.charAt(pos);
    }

    public String getMessage() {
        return msg;
    }

    public void setShape(SymbolShape shape) {
        this.shape = shape;
    }

    public void setNewEncoding(int newEncoding) {
        this.newEncoding = newEncoding;
    }

    // 不计末尾跳过部分的消息字符总数
    private int totalCharCount() {
        return msg.length() - skipAtEnd;
    }

    public int getRemainingCount() {
        return totalCharCount() - pos;
    }

    public boolean hasMoreChars() {
        return pos < totalCharCount();
    }

    public void writeChar(char c) {
        codewords.append(c);
    }

    public void writeString(String str) {
        codewords.append(str);
    }

    public int getCodewordCount() {
        return codewords.length();
    }

    public StringBuilder getCodewords() {
        return codewords;
    }

    public int getNewEncoding() {
        return newEncoding;
    }

    public void updateSymbolInfo() {
        updateSymbolInfoFor(getCodewordCount());
    }

    public void updateSymbolInfoFor(int len) {
        // A new lookup happens only when no symbol is chosen or len exceeds its capacity; a
        // smaller len keeps the larger symbol already chosen, until resetSymbolInfo clears it.
        if (symbolInfo == null || len > symbolInfo.getCapacity()) {
            symbolInfo = SymbolInfo.lookup(len, shape, minSize, maxSize, true);
        }
    }

    public void resetSymbolInfo() {
        symbolInfo = null;
    }

    public void resetNewEncoding() {
        newEncoding = -1;
    }

    public SymbolInfo getSymbolInfo() {
        return symbolInfo;
    }
}
