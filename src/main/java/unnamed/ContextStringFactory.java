/*
 * Supplies a String that ContextStrings.read derives from a Context. The Context is taken from the
 * ValueProvider on each get call, nothing is cached, and a null result is rejected by
 * Preconditions2.checkNotNull with the given message.
 */
package unnamed;

import android.content.Context;

public final class ContextStringFactory implements TaskResult<String> {
  public final ValueProvider<Context> contextProvider;

  public ContextStringFactory(ValueProvider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public String get() {
    return provideString(contextProvider.get());
  }

  public static ContextStringFactory of(ValueProvider<Context> contextProvider) {
    return new ContextStringFactory(contextProvider);
  }

  public static String provideString(Context context) {
    return Preconditions2.checkNotNull(ContextStrings.read(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
