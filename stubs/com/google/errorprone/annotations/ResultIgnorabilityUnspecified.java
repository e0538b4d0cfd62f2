// Stand-in for the Error Prone annotation ResultIgnorabilityUnspecified
// (com.google.errorprone.annotations), which no served error_prone_annotations or Play services
// jar holds: it marks a method whose result callers may or may not use. It has no effect at run time.
package com.google.errorprone.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target({ElementType.METHOD, ElementType.CONSTRUCTOR, ElementType.TYPE, ElementType.PACKAGE})
public @interface ResultIgnorabilityUnspecified {
}
