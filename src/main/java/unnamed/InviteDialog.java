package unnamed;

/**
 * The room's invite dialog, shown by RoomDialogManager.
 */
public class InviteDialog extends BaseDialogFragment2 {
}
