/*
 * Runtime exception that carries a numeric API error code and text for it; getMessageForCode maps
 * known codes to string resources read from the app context and returns "" for any other code. The
 * inherited message is always the code-mapped text, while the message field keeps the caller's
 * text or falls back to that same mapping.
 */
package drabetro.support;

import android.content.Context;
import android.text.TextUtils;

import vc.k908.drabetro.DrabetroApp;
import vc.k908.drabetro.R;

public class ApiException extends RuntimeException {
    private int errorCode;
    private String message;

    public ApiException(int errorCode) {
        this(errorCode, "", "");
    }
    public ApiException(int errorCode, String message) {
        this(errorCode, message, "");
    }

    /**
     * The superclass message is resolved from the code alone, so getMessage ignores the message
     * argument. A null or empty message is replaced by the mapped text unless the code is 0; for
     * an unmapped code the field ends up "".
     */
    public ApiException(int errorCode, String message, String param) {
        super(getMessageForCode(errorCode));
        this.errorCode = errorCode;

        if(TextUtils.isEmpty(message) && (errorCode != 0)) {
            message = getMessageForCode(errorCode);
        }
        this.message = message;
    }

    /**
     * Needs DrabetroApp's context to be available, because every mapped code reads a string
     * resource; codes 401 and 10017 share one text.
     */
    public static String getMessageForCode(int errorCode) {
        Context context = DrabetroApp.getAppContext();
        switch (errorCode) {
            case 908:
                return context.getString(R.string.error_validate_email);
            case 10003:
                return context.getString(R.string.error_registration);
            case 401:
            case 10017:
                return context.getString(R.string.error_wrong_login_password);
            case 10012:
                return context.getString(R.string.error_no_email);
            case 10010:
                return context.getString(R.string.error_wrong_email);
            case 10033:
                return context.getString(R.string.broadcast_send_limit);
            case 10009:
                return context.getString(R.string.lack_of_user);
            case 10022:
                return context.getString(R.string.lack_of_used);
            case 10034:
                return context.getString(R.string.already_fav);
            case 10060:
                return context.getString(R.string.error_lack_of_money);
            case 10002:
                return context.getString(R.string.error_short_search);
            case 10004:
                return context.getString(R.string.error_no_recipient);
            case 10005:
                return context.getString(R.string.error_empty_message);
            case 10007:
                return context.getString(R.string.error_old_event);
            case 10030:
                return context.getString(R.string.lack_of_user_registration_verification);
        }
        return "";
    }
}
