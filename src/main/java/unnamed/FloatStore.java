/*
 * Keeps float values in a two-level map, first by any object key and then by a string type, where
 * each entry is a float array indexed by i. putValue creates or grows the array on demand, and
 * getValue returns NaN when a level or index is missing.
 */
package unnamed;

import java.util.Arrays;
import java.util.HashMap;

public final class FloatStore {

    public final HashMap<Object, HashMap<String, float[]>> values = new HashMap<>();

    public float getValue(Object view, String type, int i) {
        if (!values.containsKey(view)) {
            return Float.NaN;
        }
        Object valueKeyMap = values.get(view);
        if (valueKeyMap == null) {
            return Float.NaN;
        }
        HashMap<String, float[]> keyMap = (HashMap<String, float[]>) valueKeyMap;
        if (!keyMap.containsKey(type)) {
            return Float.NaN;
        }
        float[] valueMap = keyMap.get(type);
        if (valueMap == null) {
            return Float.NaN;
        }
        // Catches only indexes past the end; a negative i reaches the array access and throws
        // ArrayIndexOutOfBoundsException.
        if (valueMap.length <= i) {
            return Float.NaN;
        }
        return valueMap[i];
    }


    public void putValue(Object view, String type, int i, float value) {
        if (!values.containsKey(view)) {
            HashMap<String, float[]> map = new HashMap<>();
            // The array is sized to i + 1, so unset slots read 0, not NaN: putValue(v, "x", 3, 1f)
            // gives [0, 0, 0, 1], after which getValue for index 1 is 0 and for index 5 is NaN.
            float[] val = new float[i + 1];
            val[i] = value;
            map.put(type, val);
            values.put(view, map);
        }
        else {
            HashMap<String, float[]> keyMap = values.get(view);
            if (keyMap == null) {
                keyMap = new HashMap<>();
            }
            if (!keyMap.containsKey(type)) {
                float[] val = new float[i + 1];
                val[i] = value;
                keyMap.put(type, val);
                values.put(view, keyMap);
            }
            else {
                float[] valueMap = keyMap.get(type);
                if (valueMap == null) {
                    valueMap = new float[0];
                }
                if (valueMap.length <= i) {
                    // Growing pads the new slots with 0 and keeps the old values; because copyOf
                    // returns a new array, it is put back below.
                    valueMap = Arrays.copyOf(valueMap, i + 1);
                }
                valueMap[i] = value;
                keyMap.put(type, valueMap);
            }
        }
    }

}
