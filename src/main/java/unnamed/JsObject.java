/*
 * Models a script object as a HashMap from property names to JsValue values, with script-style
 * conversions: it is always truthy, converts to NaN as a number and to "[object Object]" as a
 * string. Reading an absent key gives JsValue.UNDEFINED, and set treats a null value as delete, so
 * set never stores null. Method calls other than toString go to JsHelpers.callMethod with this
 * object as the receiver. equals and hashCode look only at the map, so objects with equal
 * properties are equal.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class JsObject implements JsValue, JsCopyable {
    public final HashMap map;

    public JsObject() {
        this.map = new HashMap<String, JsValue>();
    }

    @Override
    public final Boolean toBoolean() {
        return Boolean.TRUE;
    }

    @Override
    public final Iterator keyIterator() {
        return JsHelpers.mapIterator(this.map);
    }

    @Override
    public final boolean has(String name) {
        return this.map.containsKey(name);
    }

    @Override
    public JsValue invoke(String name, ExecutionContext ec, List list) {
        if ("toString".equals(name) == true) {
            // "toString" is answered here with the debug text from toString(), not with
            // toStringValue's "[object Object]".
            return new TextValue(toString());
        } else {
            return JsHelpers.callMethod(this, new TextValue(name), ec, list);
        }
    }

    public final List keys() {
        return new ArrayList<String>(this.map.keySet());
    }

    @Override
    public final Double toNumber() {
        return Double.NaN;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof JsObject)) {
            return false;
        }
        return this.map.equals(((JsObject)obj).map);
    }

    @Override
    public final JsValue get(String key) {
        if (this.map.containsKey(key) == true) {
            return (JsValue)this.map.get(key);
        }
        // has can tell an absent key apart from one that holds UNDEFINED, but get returns
        // UNDEFINED for both.
        return JsValue.UNDEFINED;
    }

    @Override
    public final int hashCode() {
        return this.map.hashCode();
    }

    @Override
    public final void set(String key, JsValue value) {
        if (value == null) {
            this.map.remove(key);
        } else {
            this.map.put(key, value);
        }
    }

    @Override
    public final String toString() {
        StringBuilder sb;
        sb = new StringBuilder("{");
        if (this.map.isEmpty() == false) {
            for (String key: (Set<String>) this.map.keySet()) {
                // Example: entries a=1 and b=2 build "{a: 1,b: 2,". Dropping the last comma and
                // appending the brace gives "{a: 1,b: 2}". Key order follows HashMap iteration,
                // not insertion.
                sb.append(String.format("%s: %s,", key, this.map.get(key)));
            }
            // This runs only after at least one entry was appended, so a comma is always there. An
            // empty map prints "{}".
            sb.deleteCharAt(sb.lastIndexOf(","));
        }
        return sb.append("}").toString();
    }

    @Override
    public final String toStringValue() {
        return "[object Object]";
    }

    // Values that are JsCopyable are shared; all others are copied.
    @Override
    public final JsValue copy() {
        JsObject jsObject = new JsObject();

        for (Map.Entry<String, JsValue> entry: (Set<Map.Entry<String, JsValue>>) this.map.entrySet()) {
            // JsObject is itself JsCopyable, so a nested object is shared by reference and the
            // copy goes only one level deep.
            if (entry.getValue() instanceof JsCopyable) {
                jsObject.map.put(entry.getKey(), entry.getValue());
            } else {
                jsObject.map.put(entry.getKey(), ((JsValue)entry.getValue()).copy());
            }
        }
        return jsObject;
    }
}
