/*
 * An Editable factory kept as a lazily created, process-wide singleton. Its constructor looks up
 * the platform's hidden DynamicLayout ChangeWatcher class once. When that class is found,
 * newEditable builds editables through emoji2's SpannableBuilder with it; otherwise it falls back
 * to the default Editable.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.text.Editable;

public final class DynamicLayoutFactory extends Editable.Factory {
  public static volatile DynamicLayoutFactory instance;

  public static final Object lock = new Object();

  public static Class<?> changeWatcherClass;

  public static Editable.Factory getInstance() {
    // Uses double-checked locking; the volatile field makes the second read see a fully
    // constructed instance.
    if (instance == null) {
      synchronized (lock) {
        if (instance == null) {
          instance = new DynamicLayoutFactory();
        }
      }
    }

    return instance;
  }

  @SuppressLint("PrivateApi")
  private DynamicLayoutFactory() {
    // Any failure, including the class not being present, leaves changeWatcherClass null, which
    // selects the fallback path in newEditable.
    try {
      changeWatcherClass =
          Class.forName("android.text.DynamicLayout$ChangeWatcher", false,
              DynamicLayoutFactory.class.getClassLoader());

    } catch (Throwable ignore) {
    }
  }

  @Override
  public Editable newEditable(CharSequence source) {
    if (changeWatcherClass != null) {
      return androidx.emoji2.text.SpannableBuilder.create(changeWatcherClass, source);
    }

    return super.newEditable(source);
  }
}
