package unnamed;

/**
 * The room's seat management sheet (the mic rank list), shown by RoomDialogManager.showSeatManage.
 */
public class MicRankDialog extends BaseDialogFragment2 {
}
