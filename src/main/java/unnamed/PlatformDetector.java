/*
 * Decides at class initialization whether code runs on an Android device, by probing for
 * libcore.io.Memory and for Robolectric's entry class.
 */
package unnamed;

/**
 * 平台检测器
 */
public final class PlatformDetector {
    public static final Class<?> memoryClass = loadClass("libcore.io.Memory");
    public static final boolean robolectricPresent = loadClass("org.robolectric.Robolectric") != null;

    private static <T> Class<T> loadClass(String name) {
        try {
            return (Class<T>) Class.forName(name);
        } catch (Throwable e) {
            return null;
        }
    }

    /**
     * 如果当前平台运行在android设备上则返回true
     */
    public static boolean isAndroid() {
        // True only when Memory loaded and Robolectric did not, so runs under Robolectric report
        // false.
        return memoryClass != null && !robolectricPresent;
    }

    public static Class<?> getMemoryClass() {
        return memoryClass;
    }
}
