/*
 * Seat playback hooks: prepare, bind or unbind a seat view holder for a play mode, and destroy.
 */
package unnamed;

public interface PlaybackControls {
    void prepare();

    void bindItem(SeatAdapter.SeatViewHolder viewHolder, int playMode);

    void unbindItem(SeatAdapter.SeatViewHolder viewHolder, int playMode);

    void destroy();
}
