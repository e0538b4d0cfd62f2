/*
 * Converts values into the JsValue family in two ways. fromObject walks plain Java values,
 * recursing into maps and lists, while convertEntity walks RawEntity trees by their type code. A
 * null input maps to a different constant in each method, and each throws IllegalArgumentException
 * on a type it does not handle.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class ValueConverter2 {

    public static JsValue fromObject(Object obj) {
        if (obj == null) {
            return JsValue.NULL;
        } else if (obj instanceof String) {
            return new TextValue((String) obj);
        } else if (obj instanceof Double) {
            return new NumberValue((Double) obj);
        } else if (obj instanceof Long) {
            // Long and Integer become doubles, so a long beyond 2^53 loses precision.
            return new NumberValue(((Long) obj).doubleValue());
        } else if (obj instanceof Integer) {
            return new NumberValue(((Integer) obj).doubleValue());
        } else if (obj instanceof Boolean) {
            return new JsonBoolean((Boolean) obj);
        } else if (obj instanceof Map) {
            JsObject jsObject = new JsObject();
            Map<?, ?> map = (Map<?, ?>) obj;
            for (Object key : map.keySet()) {
                JsValue value = fromObject(map.get(key));
                // The value is converted before a null key is skipped. Other keys are stored by
                // toString, so keys 1 and "1" map to the same name.
                if (key == null) continue;
                jsObject.set(key instanceof String ? (String) key : key.toString(), value);
            }
            return jsObject;
        } else if (obj instanceof List) {
            IteratorHolder jsArray = new IteratorHolder();
            List<?> list = (List<?>) obj;
            for (Object item : list) {
                JsValue jsValue = fromObject(item);
                // Appends at the current length, so items keep list order.
                jsArray.setAt(jsArray.length(), jsValue);
            }
            return jsArray;
        } else {
            throw new IllegalArgumentException("Invalid value type");
        }
    }

    public static JsValue convertEntity(RawEntity valueEntity) {
        if (valueEntity == null) return JsValue.EMPTY;

        // Type codes are shifted down by one: 2 is text, 3 number, 4 boolean, 5 named array. Code
        // 1 and any others throw.
        switch (valueEntity.getType() - 1) {
            case 1: {
                if (valueEntity.hasString()) {
                    return new TextValue(valueEntity.getString());
                } else {
                    // A missing string gives UNDEFINED, while a missing number or boolean gives a
                    // value wrapping null.
                    return JsValue.UNDEFINED;
                }
            }
            case 2: {
                if (valueEntity.hasNumber()) {
                    return new NumberValue(valueEntity.getNumber());
                } else {
                    return new NumberValue(null);
                }
            }
            case 4: {
                List<RawEntity> list = valueEntity.getItems();
                ArrayList<JsValue> jsValueList = new ArrayList<>();
                // Children are converted recursively, and a null child becomes EMPTY.
                for (RawEntity entity : list) {
                    jsValueList.add(convertEntity(entity));
                }
                return new JsonNamedArray(
                        valueEntity.getName(), jsValueList
                );
            }
            case 3: {
                if (valueEntity.hasBoolean()) {
                    return new JsonBoolean(valueEntity.getBoolean());
                } else {
                    return new JsonBoolean(null);
                }
            }
            default:
                throw new IllegalArgumentException("Unknown type found. Cannot convert entity");
        }
    }

}
