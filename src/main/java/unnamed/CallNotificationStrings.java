/*
 * Holds integer resource identifiers for call-notification action labels, call status texts and
 * the status-bar overflow text. Code can then reach those strings through named constants instead
 * of raw numbers.
 */
package unnamed;

public final class CallNotificationStrings {

    public static final int call_notification_answer_action             = 2131886120;
    public static final int call_notification_answer_video_action       = 2131886121;
    public static final int call_notification_decline_action            = 2131886122;
    public static final int call_notification_hang_up_action            = 2131886123;
    public static final int call_notification_incoming_text             = 2131886124;
    public static final int call_notification_ongoing_text              = 2131886125;
    public static final int call_notification_screening_text            = 2131886126;
    public static final int status_bar_notification_info_overflow       = 2131888127;

}
