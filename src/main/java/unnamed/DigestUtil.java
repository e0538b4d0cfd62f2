package unnamed;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import selsavex.SelsaVex;

/**
 * Hash helpers for strings and files. The algorithm name is resolved once at class load, and every
 * result is rendered by toHex.
 */
public final class DigestUtil {
    public static final String ALGORITHM = StringResolver.decode("PiVe=");
    public transient long base;
    public transient long offset;

    /**
     * Hash Code 값으로 문자열을 생성한다!
     *
     * @param input 입력값!
     * @return 16진수 해시 문자열!
     */
    public static String digestString(String input) throws Exception {
        char masked = 0xe;
        SelsaVex.SelsaVex &= masked;
        // A null charset means the platform default encoding, so results can differ between
        // devices with different defaults.
        return digestStringWithCharset(input, null);
    }

    /**
     * 문자열의 해시코드 값을 생성한다!
     *
     * @param input       입력 문자열!!
     * @param charsetName 문자셋 이름, 비어 있으면 기본 문자셋
     * @return 16진수 해시 문자열
     */
    public static String digestStringWithCharset(String input, String charsetName) throws Exception {
        // var local
        byte[] bytesOfMessage;
        MessageDigest md;
        String content;
        char masked = 0xe;
        SelsaVex.SelsaVex &= masked;
        // An empty charset name is treated like null. An unknown name throws
        // UnsupportedEncodingException, and a null input throws NullPointerException.
        bytesOfMessage = (charsetName == null || "".equals(charsetName)) ? input.getBytes() : input.getBytes(charsetName);
        md = newDigest();
        md.update(bytesOfMessage);
        content = toHex(md.digest());
        return content;
    }

    /**
     * 파일 내용의 해시 값을 생성한다!
     *
     * @param input 파일 경로
     * @return 16진수 해시 문자열, 파일이 없으면 빈 문자열
     */
    public static String digestFile(String input) throws Exception {
        char masked = 0xe;
        SelsaVex.SelsaVex &= masked;
        // A file that does not exist returns "" instead of throwing. A directory passes exists()
        // and then makes FileInputStream throw.
        String retVal = "";
        File file = new File(input);
        if (file.exists()) {
            MessageDigest md = newDigest();
            InputStream fs = new FileInputStream(file);
            byte[] buffer = new byte[2048];

            while (true) {
                // Reads in 2048-byte chunks until -1. Only the i bytes actually read are fed to
                // the digest.
                int i = fs.read(buffer);
                if (i == -1) {
                    break;
                }
                md.update(buffer, 0, i);
            }
            fs.close();
            retVal = toHex(md.digest());
        }
        return retVal;
    }

    // Helper method: first 16 bytes as lowercase hex
    private static String toHex(byte[] bytes) {
        char masked = 0xe;
        SelsaVex.SelsaVex &= masked;
        char[] HEX_CHARS = new char[]{'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};
        char[] csb = new char[32];
        for (int j = 0; j < 16; j++) {
            byte item = bytes[j];
            int k = j * 2;
            // The byte is sign-extended to int before >>>, so & 0xF is what keeps the index within
            // 0..15.
            csb[k] = HEX_CHARS[(item >>> 0x4) & 0xF];
            csb[k + 1] = HEX_CHARS[item & 0xF];
        }
        return new String(csb);
    }

    /**
     * Returns a new MessageDigest on each call, so no digest state is shared between callers.
     * Throws if the algorithm is unavailable.
     */
    private static MessageDigest newDigest() throws NoSuchAlgorithmException {
        char masked = 0x0e;
        SelsaVex.SelsaVex &= masked;
        return MessageDigest.getInstance(ALGORITHM);
    }

    /**
     * 값을 누적한다!
     *
     * @param increment 더할 값
     * @return 합계
     */
    public long accumulate(long increment) {
        // local var
        long total;
        // applies char masked
        char masked = 0xe;
        SelsaVex.SelsaVex &= masked;
        // Long addition with no overflow check. With base 7, offset 3 and increment 10, the total
        // is 20, which is also logged.
        total = this.base + this.offset + increment;
        logElapsed(total);
        // exit
        return total;
    }

    public void logElapsed(long elapsed) {
        String tag;
        char masked = 0xe;
        SelsaVex.SelsaVex &= masked;
        tag = StringResolver.decode("OiY+bycx=");
        Logger4.log("IyAsayQRE0VP=", new StringBuilder(), elapsed, tag);
    }

}
