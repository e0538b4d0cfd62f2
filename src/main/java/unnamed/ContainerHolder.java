/*
 * Stores a chat host, a containing FrameLayout and typed PlaybackControls content, fixed at
 * construction, for subclasses implementing MagicViewHolder.
 */
package unnamed;

import android.widget.FrameLayout;

public abstract class ContainerHolder<T extends PlaybackControls>
    implements MagicViewHolder {
  public final ChatContext host;
  public final FrameLayout container;
  public final T content;

  public ContainerHolder(ChatContext host, FrameLayout container, T content) {
    this.container = container;
    this.content = content;
    this.host = host;
  }
}
