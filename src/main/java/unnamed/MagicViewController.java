package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import java.util.List;

import sak.ipa.rty.R;
import selraren.greater.presponse.documents.rotating.finders.AvmediacaptiontrackView;
import selraren.greater.presponse.documents.rotating.finders.CommentdetaiviewcontrollerView;
import selraren.greater.presponse.documents.rotating.finders.KtvNormalView;
import selraren.greater.presponse.documents.rotating.finders.KtvReadyView;
import selraren.greater.safely.App;

/**
 * The KTV stage in the room's frame (iguana_kroom_layout_ktv_stage): one KTV card at a time,
 * picked by the singer that the room's KTV config names (guess): the idle card (KtvNormalView)
 * while nobody sings, the singing card (AvmediacaptiontrackView) for the singer, the audience card
 * (CommentdetaiviewcontrollerView) for the others. When a singer comes on, the lead singer's ready
 * card (KtvReadyView) covers the stage until the song's progress starts, then fades out. The cards
 * read the song and its lyric file themselves.
 */
public final class MagicViewController extends ContainerHolder<PlaybackControls> implements ChatRoomView {
    public final ChatMagicManager manager;
    private View stage;
    private KtvNormalView normalCard;
    private KtvReadyView readyCard;
    private AvmediacaptiontrackView singCard;
    private CommentdetaiviewcontrollerView audienceCard;
    private int singerId;

    public MagicViewController(ChatContext host, FrameLayout container, PlaybackControls content, ChatMagicManager manager) {
        super(host, container, content);
        this.manager = manager;
    }

    @Override
    public void onAttach() {
        if (stage == null) {
            stage = LayoutInflater.from(container.getContext()).inflate(R.layout.iguana_kroom_layout_ktv_stage, container, false);
            normalCard = stage.findViewById(R.id.iguana_ktvNormalView);
            readyCard = stage.findViewById(R.id.iguana_ktvReadyView);
            singCard = stage.findViewById(R.id.iguana_ktvSingView);
            audienceCard = stage.findViewById(R.id.iguana_ktvAudienceView);
            container.addView(stage);
        }
    }

    @Override
    public void onDetach() {
        if (stage != null) {
            container.removeView(stage);
            stage = null;
            singerId = 0;
        }
    }

    @Override
    public void updateConfig(ChatMagicManager.MagicConfig config) {
        if (stage == null) {
            return;
        }
        UserProfile singer = config.getDefaultItem();
        int id = singer == null ? 0 : singer.getUidValue();
        boolean self = id != 0 && id == App.requireInstance().getUserId();
        normalCard.setVisibility(id == 0 ? View.VISIBLE : View.GONE);
        singCard.setVisibility(self ? View.VISIBLE : View.GONE);
        audienceCard.setVisibility(id != 0 && !self ? View.VISIBLE : View.GONE);
        if (id != 0 && id != singerId) {
            readyCard.setVisibility(View.VISIBLE);
        } else if (id == 0) {
            readyCard.setVisibility(View.GONE);
        }
        singerId = id;
    }

    /** The idle card's close button (KTV off) shows for a user on a seat with a role (guess). */
    @Override
    public void updateSeats(List<Seat> seats, Object extra) {
        if (stage != null) {
            GiftUser self = RoomController.getInstance().getSelfSeat();
            normalCard.updateCloseButton(self == null ? 0 : self.getRole());
        }
    }

    @Override
    public void updateProgress(int time) {
        if (stage != null && time > 0 && readyCard.getVisibility() == View.VISIBLE && readyCard.getAnimation() == null) {
            readyCard.startAnimation(readyCard.fadeAnimation);
        }
    }

    @Override
    public void setBgmEnabled(boolean enabled) {
    }

    @Override
    public void updateVideoSize(int width, int height) {
    }

    @Override
    public void updateLyric(String lyric, int line) {
    }
}
