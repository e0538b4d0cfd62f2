/*
 * Builds a Typeface from one font family object by calling Typeface's declared static
 * createFromFamiliesWithDefault through reflection. The family class and the Method it uses are
 * held in inherited fields.
 */
package unnamed;

import android.graphics.Typeface;

import java.lang.reflect.Array;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class ReflectiveTypefaceApi extends BaseReflectiveTypefaceApi {
    @Override // unnamed.BaseReflectiveTypefaceApi
    public Typeface createTypeface(Object obj) {
        try {
            // The method takes an array, so the single family goes into a one-element array of
            // fontFamilyClass. Array.set throws IllegalArgumentException if obj is not of that
            // class.
            Object newInstance = Array.newInstance(fontFamilyClass, 1);
            Array.set(newInstance, 0, obj);
            return (Typeface) createFromFamiliesMethod.invoke(null, newInstance, "sans-serif", -1, -1);
        } catch (IllegalAccessException | InvocationTargetException e) {
            // Reflection failures become an unchecked RuntimeException, so callers handle no
            // checked exceptions.
            throw new RuntimeException(e);
        }
    }

    @Override // unnamed.BaseReflectiveTypefaceApi
    public Method getCreateMethod(Class<?> cls) throws NoSuchMethodException {
        Method declaredMethod = Typeface.class.getDeclaredMethod("createFromFamiliesWithDefault", Array.newInstance(cls, 1).getClass(), String.class, Integer.TYPE, Integer.TYPE);
        declaredMethod.setAccessible(true);
        return declaredMethod;
    }
}
