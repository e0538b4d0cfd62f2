/*
 * View contract a presenter drives: on top of MagicViewHolder it adds callbacks to hide loading,
 * report an error code, show lists, files, an item event, info, selected and removed ids, and a
 * result.
 */
package unnamed;

import java.util.List;

import selraren.greater.presponse.documents.headed.HeartbeatGameResult;

public interface GroupMoveView extends MagicViewHolder {
    void hideLoading();

    void onError(RoomInfo3 code);

    void showList(List<GiftUser> list);
    void showFiles(List<HeartbeatGameResult> list);
    void onItemEvent(int what, ConfigData config, int index);
    void showInfo(TimeSource2 extra);
    void showSelectedIds(List<Integer> list);
    void showRemovedIds(List<Integer> list);
    void showResult(StepFlow data);
}
