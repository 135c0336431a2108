/*
 * Helpers for the keyboard, the clipboard, the network state, parsing a JSON list of strings, and
 * a quick check for URL-like text. The network and clipboard helpers fetch the context from
 * DrabetroApp.getAppContext() themselves, while the keyboard helpers take the caller's context.
 * checkNetworkConnection can show a toast through ToastHelper, and isOnline calls it with the
 * toast turned off. parseStringList reads its input with the shared static jsonParser.
 */
package vc.k908.drabetro.support.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.ArrayList;

import vc.k908.drabetro.DrabetroApp;
import vc.k908.drabetro.R;
import drabetro.support.ToastHelper;

public class AndroidUtils {

    /**
     * Reads str as a JSON array and adds each element as a string. If anything throws, the whole
     * input is appended as one item. The catch can fire partway through the loop, so ["a",{"k":1}]
     * gives "a" followed by the raw input.
     */
    public static ArrayList<String> parseStringList(String str) {
        ArrayList<String> emails = new ArrayList<String>();
        try {
            JsonArray array = jsonParser.parse(str).getAsJsonArray();
            for (JsonElement e : array) {
                emails.add(e.getAsString());
            }
        } catch (Throwable ignored) {
            emails.add(str);
        }
        return emails;
    }

    public static void showKeyboard(Context cxt, View editText) {
        InputMethodManager imm = (InputMethodManager) cxt.getSystemService(Context
                .INPUT_METHOD_SERVICE);
        imm.showSoftInput(editText, 0);
    }

    public static void hideKeyboard(Context cxt, EditText editText) {
        InputMethodManager imm = (InputMethodManager) cxt.getSystemService(Context
                .INPUT_METHOD_SERVICE);
        // Hides the keyboard through the window token of the given field, so the field must be
        // attached to a window.
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    /**
     * One parser is shared by every call to parseStringList.
     */
    private static JsonParser jsonParser = new JsonParser();

    public static boolean isOnline() {
        return checkNetworkConnection(false);
    }

    /**
     * Returns true when the mobile network is connected or Wi-Fi is connected or still connecting.
     * When showError is set and neither holds, it also shows the network-error toast.
     */
    public static boolean checkNetworkConnection(boolean showError) {
        Context context = DrabetroApp.getAppContext();
        final ConnectivityManager manager =
                (ConnectivityManager) context.getSystemService
                        (Context.CONNECTIVITY_SERVICE);
        boolean networkAvailable = true;

        try {
            NetworkInfo netInfoWifi = manager
                    .getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            NetworkInfo netInfoMobile = manager
                    .getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            // Mobile counts only when fully connected, but Wi-Fi also counts while it is still
            // connecting.
            if ((netInfoMobile != null && netInfoMobile.isConnected())
                    || (netInfoWifi != null && netInfoWifi.isConnectedOrConnecting())) {
                networkAvailable = true;
            } else {
                networkAvailable = false;
            }

            if (showError && !networkAvailable) {
                ToastHelper.showToast(context.getString(R.string.error_network_connection));
            }
        } catch (Exception e) {
            // On any failure, the error is passed to timber.log.Timber.b and the network is assumed
            // available, so callers go ahead.
            timber.log.Timber.e(e, "");
            networkAvailable = true;
        }
        return networkAvailable;
    }

    public static void copyToClipboard(String text, String toastMessage) {
        Context ctx = DrabetroApp.getAppContext();
        ClipboardManager clipboard = (ClipboardManager) ctx.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("label", text);
        clipboard.setPrimaryClip(clip);
        // No toast is shown when the message is null or empty. The copy itself still happens.
        if (!TextUtils.isEmpty(toastMessage)) {
            ToastHelper.showToast(toastMessage);
        }
    }

    /**
     * Scans the text once with a few flags. It returns true on six digits in total, on ":/"
     * followed by another '/', or on a single dot followed by a non-space. Null text, or a length
     * outside 3..20480, gives false.
     */
    public static boolean looksLikeUrl(String messageText) {
        if (messageText == null || messageText.length() < 3 || messageText.length() > 20480) {
            return false;
        }
        char lastChar = 0;
        boolean foundDot = false;
        // 0: nothing, 1: after ':', 2: after ":/"
        int foundProto = 0;
        int numNums = 0;
        int len = messageText.length();
        for (int a = 0; a < len; a++) {
            char ch = messageText.charAt(a);
            if (ch >= '0' && ch <= '9') {
                numNums++;
                // numNums is never reset, so the digits need not be adjacent: "1-2-3-4-5-6"
                // returns true at the sixth digit.
                if (numNums >= 6) {
                    return true;
                }
                // A digit breaks any pending dot or "://" sequence.
                foundDot = false;
                foundProto = 0;
            } else if (ch == ':') {
                if (foundProto == 0) {
                    foundProto = 1;
                } else {
                    foundProto = 0;
                }
            } else if (ch == '/') {
                if (foundProto == 2) {
                    return true;
                }
                if (foundProto == 1) {
                    foundProto++;
                } else {
                    foundProto = 0;
                }
            } else if (ch == '.') {
                // A dot right after a space, or a second dot in a row, clears foundDot. So "a .b"
                // and "a..b" do not match, but "a.com" matches at the 'c'.
                if (!foundDot && lastChar != ' ') {
                    foundDot = true;
                } else {
                    foundDot = false;
                }
            } else if (ch != ' ' && lastChar == '.' && foundDot) {
                return true;
            }
            lastChar = ch;
        }
        return false;
    }

}
