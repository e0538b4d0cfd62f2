package unnamed;

/**
 * The heartbeat gift dialog; its arguments carry the page to open (0 or 1).
 */
public class HeartGiftDialog extends BaseDialogFragment2 {
}
