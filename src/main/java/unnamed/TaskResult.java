package unnamed;

import javax.inject.Provider;

/** A provider whose get() builds or hands back the value it stands for. */
public interface TaskResult<T> extends Provider<T> {
}
