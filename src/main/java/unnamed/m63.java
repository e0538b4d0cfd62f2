/*
 * Encodes objects to a byte stream using per-class encoders gathered in a Builder. build copies
 * the Builder's maps into a new m63. Each encodeTo call hands those maps and the fallback to a new
 * StreamEncodingContext over the given stream, and encodeToBytes runs encodeTo into an in-memory
 * buffer.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;

/** 对象编码类 */
public final class m63 {
    public static final class Builder implements EncoderRegistry<Builder> {
        /**
         * Every Builder starts with this one shared instance as its fallback encoder.
         */
        public static final DispatchConsumer defaultBuffer = new DispatchConsumer(2);

        public final HashMap encoders;
        public final HashMap instanceEncoders;
        public final DispatchConsumer fallbackEncoder;

        public Builder() {
            encoders = new HashMap<>();
            instanceEncoders = new HashMap<>();
            fallbackEncoder = defaultBuffer;
        }

        public static void reportMissingEncoder(Object obj, CallbackError context) {
            try {
                // encodeWithFallback throws unconditionally, so this method always ends by
                // throwing a LoadException that names the object's class, rethrown unchecked.
                encodeWithFallback(obj, context);
            } catch (Throwable thrown) {
                throw rethrow(thrown);
            }
        }

        private static void encodeWithFallback(Object obj, CallbackError fallbackEncoder) throws IOException {
            throw new LoadException("Couldn't find encoder for type " + obj.getClass().getCanonicalName());
        }

        public final m63 build() {
            // Because the maps are copied, encoders registered on this Builder afterwards do not
            // reach the built m63.
            return new m63(new HashMap(encoders), new HashMap(instanceEncoders), fallbackEncoder);
        }

        public final Builder configure(EncoderConfigurator configurator) {
            configurator.configure(this);
            return this;
        }

        @Override
        public final <U> Builder registerEncoder(Class<U> cls, TypeEncoder<? super U> encoder) {
            encoders.put(cls, encoder);
            // Registering a class-level encoder drops any instance encoder stored for the same
            // class.
            instanceEncoders.remove(cls);
            return this;
        }

        // 不声明受检异常地重新抛出
        private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
            // The cast to T is erased, so the original Throwable, even a checked one, is thrown
            // without wrapping, and no value is ever returned.
            throw (T) thrown;
        }
    }

    public final Map<Class<?>, TypeEncoder<?>> encoders;
    public final Map<Class<?>, jo4<?>> instanceEncoders;
    public final TypeEncoder<Object> fallbackEncoder;

    /** @return 获取一个构建器*/
    public static Builder builder() {
        return new Builder();
    }

    public m63(Map<Class<?>, TypeEncoder<?>> map, Map<Class<?>, jo4<?>> map2, TypeEncoder<Object> fallback) {
        encoders = map;
        instanceEncoders = map2;
        fallbackEncoder = fallback;
    }

    /**
     * 将obj写入out
     *
     * @param obj 要编码的对象的值
     * @param out 用于写入编码数据的输出
     */
    public void encodeTo(Object obj, OutputStream out) throws IOException {
        // 读取静态字段，确保 StreamEncodingContext 已初始化
        Object unused = StreamEncodingContext.SHARED;
        // Each call builds its own StreamEncodingContext over out with this instance's maps and
        // fallback.
        new StreamEncodingContext(out, encoders, instanceEncoders, fallbackEncoder).encode(obj);
    }

    /** 将obj编码成一个字节序列 */
    public byte[] encodeToBytes(Object obj) {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        try {
            encodeTo(obj, byteArrayOutputStream);
        } catch (IOException ignored) {}
        return byteArrayOutputStream.toByteArray();
    }
}
