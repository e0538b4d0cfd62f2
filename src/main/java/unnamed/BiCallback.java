package unnamed;

import kotlin.jvm.functions.Function2;

/** A callback of two values, in the Kotlin function form its takers expect. */
@SuppressWarnings("rawtypes")
public interface BiCallback extends Function2 {
}
