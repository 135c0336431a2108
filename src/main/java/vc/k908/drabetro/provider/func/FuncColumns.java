/*
 * Declares the content URI and column names for the func table, whose rows carry a status, a data
 * string, a type and a key. PROJECTION names all four after _ID.
 */
package vc.k908.drabetro.provider.func;

import android.net.Uri;
import android.provider.BaseColumns;

/**
 * обработчик функций
 */
public class FuncColumns implements BaseColumns {
    public static final Uri CONTENT_URI = Uri.parse("content://vc.k908.drabetro/func");

    public static final String STATUS = "status";
    public static final String DATA = "data";
    public static final String TYPE = "type";

    public static final String KEY = "key";

    public static final String[] PROJECTION = {
            _ID ,
            STATUS ,
            DATA ,
            TYPE ,
            KEY };
}
