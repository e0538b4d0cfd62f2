package unnamed;

/** A part of the room screen that a room presenter drives. */
public interface MagicViewHolder {
}
