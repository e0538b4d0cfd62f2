/*
 * Pairs a class with a qualifier annotation to serve as a lookup key. Two keys are equal only when
 * the other object is exactly AnnotatedTypeKey and both the class and the annotation class match.
 * ofType uses the Unqualified marker as the annotation, and ofAnnotated uses the qualifier it is
 * given.
 */
package unnamed;

import java.lang.annotation.Annotation;

public final class AnnotatedTypeKey<T> {
    public final Class<? extends Annotation> annotationType;
    public final Class<T> rawType;

    public @interface Unqualified {}

    public AnnotatedTypeKey(Class<? extends Annotation> annotationType, Class<T> rawType) {
        this.annotationType = annotationType;
        this.rawType = rawType;
    }

    public static <T> AnnotatedTypeKey<T> ofType(Class<T> type) {
        return new AnnotatedTypeKey<>(Unqualified.class, type);
    }

    public static <T> AnnotatedTypeKey<T> ofAnnotated(Class<? extends Annotation> qualifier, Class<T> type) {
        return new AnnotatedTypeKey<>(qualifier, type);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || AnnotatedTypeKey.class != obj.getClass()) {
            return false;
        }
        AnnotatedTypeKey annotatedTypeKey = (AnnotatedTypeKey) obj;
        if (rawType.equals(annotatedTypeKey.rawType)) {
            return annotationType.equals(annotatedTypeKey.annotationType);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return (rawType.hashCode() * 31) + annotationType.hashCode();
    }

    @Override
    public String toString() {
        // An unqualified key prints just the class name. A qualified key prints '@', the
        // annotation name, a space and the class name, for example "@java.lang.Deprecated
        // java.lang.String". The builder capacity adds 2 for the '@' and the space.
        if (annotationType == Unqualified.class) {
            return rawType.getName();
        }
        String valueOf = String.valueOf(annotationType.getName());
        String name = rawType.getName();
        return new StringBuilder((valueOf.length() + 2) + name.length()).append('@').append(valueOf).append(' ').append(name).toString();
    }
}
