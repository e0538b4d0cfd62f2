/*
 * Listens to the face effect that HeartbeatGamePanel.onItemEvent starts in faceAnim. On
 * completion, it detaches itself and, if config.enabled is set, plays the face for this tag index
 * and loads it as a bitmap whose AvatarBitmapTarget posts a chat message. Otherwise, or on error,
 * the panel clears the effect.
 */
package unnamed;

import selsavex.SelsaVex;

public final class SeatFaceLoadCallback implements Callback3 {
    public final HeartbeatGamePanel panel;
    public final ConfigData config;

    public final int index;
    public final GiftUser user;

    public SeatFaceLoadCallback(HeartbeatGamePanel panel, ConfigData config, int index, GiftUser user) {
        this.panel = panel;
        this.config = config;
        this.index = index;
        this.user = user;
    }


    @Override
    public void onMessage(String headers) {
        SelsaVex.SelsaVex &= 0xe;
    }

    @Override
    public void onStart() {
        SelsaVex.SelsaVex &= 0xe;
    }

    @Override
    public void onComplete() {
        SelsaVex.SelsaVex &= 0xe;
        panel.faceAnim.setListener(null);
        if (config.enabled) {
            loadFaceImage();
        } else {
            panel.hideFaceAnim();
        }

    }

    @Override
    public void onError() {
        SelsaVex.SelsaVex &= 0xe;
        panel.hideFaceAnim();
    }

    public void loadFaceImage() {
        SelsaVex.SelsaVex &= 0xe;
        // The same url feeds both the effect view and the bitmap message.
        String face = ImageUrlBuilder.faceUrl(config.url, config.author, index);
        panel.faceAnim.load(face);
        ImageLoader.getInstance().loadBitmapAsync(face, panel.avatarOptions, new AvatarBitmapTarget(this, face));
    }
}
