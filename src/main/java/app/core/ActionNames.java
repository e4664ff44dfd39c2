package app.core;

/**
 * Names of the app's events (EventMessage types) and broadcast actions.
 */
public class ActionNames {
    public static final String ACTION_CLOSE_LOGIN_SMS = "action_close_login_sms";
    public static final String ACTION_FINISH_PAGE = "action_finish_page";
    public static final String ACTION_QIYU_NOTIFICATION_MESSAGE = "action_qiyu_notification_message";
    public static final String ACTION_REFRESH_BILL = "action_refresh_bill";
    public static final String ACTION_REFRESH_REFUND = "action_refresh_refund";
    public static final String ACTION_REFRESH_TERMINAL = "action_refresh_terminal";
    public static final String ACTION_REFRESH_TERMINAL_CLOSE = "action_refresh_terminal_close";
    public static final String ACTION_REFRESH_USER_AVATAR = "action_refresh_user_avatar";
    public static final String ACTION_SELECT_MENU = "action_select_menu";
    public static final String ACTION_SELECT_MENU_BILL = "action_select_menu_bill";

    // The same events under the names some screens use.
    public static final String REFRESH_TRANSACTION_DETAIL = ACTION_REFRESH_REFUND;
    /**
     * These aliases hold the same string as ACTION_FINISH_PAGE, and REFRESH_TRANSACTION_DETAIL
     * holds the same string as ACTION_REFRESH_REFUND. Posting an alias reaches every listener of
     * the original. A receiver cannot tell which name was used, and changing one value splits the
     * pair.
     */
    public static final String ACTION_AUTH_RESULT_CLOSED = ACTION_FINISH_PAGE;
    public static final String FINISH_PRE_ACTIVITY = ACTION_FINISH_PAGE;
    public static final String EVENT_MODIFY_TURMERIC_SUCCESS = ACTION_FINISH_PAGE;
}
