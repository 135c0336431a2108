/*
 * Two-method setup contract: attach takes a Context, and initialize takes no arguments.
 */
package drabetro.support;

import android.content.Context;

public interface Initializer {
    void attach(Context context);

    void initialize();
}
