/*
 * Subclasses add column conditions through addEquals and addNullCheck, which join onto one where
 * clause with " AND " and collect the ? values in the order they appear. getSelection,
 * getSelectionArgs and getSortOrder return null when nothing was added, the form ContentResolver
 * takes for no clause. getQueryUri carries the limit and offset as query parameters of the content
 * URI, and delete runs the clause against the same table.
 */
package vc.k908.drabetro.provider.base;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds a where clause with ? arguments, a sort order and a limit for one table.
 */
public abstract class BaseSelection<T extends BaseSelection<?>> {
    private final StringBuilder mSelection = new StringBuilder();
    private final List<String> mSelectionArgs = new ArrayList<>();
    private final StringBuilder mOrderBy = new StringBuilder();
    private Integer mLimit;
    private Integer mOffset;

    protected abstract Uri getContentUri();

    /**
     * Puts " AND " only between conditions: nothing before the first one, and nothing after and(),
     * an " OR " or an opening "(".
     */
    private void appendOperator() {
        String s = mSelection.toString();
        if (s.length() > 0 && !s.endsWith(" AND ") && !s.endsWith(" OR ") && !s.endsWith("(")) {
            mSelection.append(" AND ");
        }
    }

    /**
     * A null array adds "column IS NULL". Otherwise each element becomes one alternative, so {5,
     * null} gives "(column=? OR column IS NULL)" with the single argument "5".
     */
    protected void addEquals(String column, Object[] value) {
        appendOperator();
        mSelection.append("(");
        if (value == null) {
            mSelection.append(column).append(" IS NULL");
        } else {
            for (int i = 0; i < value.length; i++) {
                if (i > 0) mSelection.append(" OR ");
                if (value[i] == null) {
                    mSelection.append(column).append(" IS NULL");
                } else {
                    mSelection.append(column).append("=?");
                    mSelectionArgs.add(valueOf(value[i]));
                }
            }
        }
        mSelection.append(")");
    }

    protected void addNullCheck(String column, boolean notNull) {
        appendOperator();
        mSelection.append(column).append(notNull ? " IS NOT NULL" : " IS NULL");
    }

    private static String valueOf(Object obj) {
        // Booleans are bound as "1" or "0", the integers that BaseCursor.getBoolean reads back as
        // true or false.
        if (obj instanceof Boolean) return (Boolean) obj ? "1" : "0";
        return String.valueOf(obj);
    }

    protected static Object[] toObjectArray(int... array) {
        Object[] res = new Object[array.length];
        for (int i = 0; i < array.length; i++) res[i] = array[i];
        return res;
    }

    protected static Object[] toObjectArray(long... array) {
        Object[] res = new Object[array.length];
        for (int i = 0; i < array.length; i++) res[i] = array[i];
        return res;
    }

    protected static Object[] toObjectArray(boolean... array) {
        Object[] res = new Object[array.length];
        for (int i = 0; i < array.length; i++) res[i] = array[i];
        return res;
    }

    @SuppressWarnings("unchecked")
    public T and() {
        // Appends unconditionally; the next condition then sees the trailing " AND " and adds no
        // second one.
        mSelection.append(" AND ");
        return (T) this;
    }

    @SuppressWarnings("unchecked")
    public T orderBy(String column, boolean desc) {
        // Columns accumulate in call order, so orderBy("date", true) then orderBy("_id", false)
        // gives "date DESC,_id".
        if (mOrderBy.length() > 0) mOrderBy.append(",");
        mOrderBy.append(column);
        if (desc) mOrderBy.append(" DESC");
        return (T) this;
    }

    @SuppressWarnings("unchecked")
    public T limit(int limit) {
        mLimit = limit;
        return (T) this;
    }

    @SuppressWarnings("unchecked")
    public T offset(int offset) {
        mOffset = offset;
        return (T) this;
    }

    public String getSelection() {
        return mSelection.length() == 0 ? null : mSelection.toString();
    }

    public String[] getSelectionArgs() {
        return mSelectionArgs.isEmpty() ? null : mSelectionArgs.toArray(new String[mSelectionArgs.size()]);
    }

    public String getSortOrder() {
        return mOrderBy.length() == 0 ? null : mOrderBy.toString();
    }

    public Uri getQueryUri() {
        Uri uri = getContentUri();
        // Without a limit the plain URI is returned, so an offset set on its own is not passed on.
        if (mLimit == null) return uri;
        Uri.Builder builder = uri.buildUpon().appendQueryParameter(BaseContentProvider.QUERY_LIMIT, String.valueOf(mLimit));
        if (mOffset != null) builder.appendQueryParameter(BaseContentProvider.QUERY_OFFSET, String.valueOf(mOffset));
        return builder.build();
    }

    public int delete(ContentResolver contentResolver) {
        return contentResolver.delete(getContentUri(), getSelection(), getSelectionArgs());
    }

    public int deleteAll(Context context) {
        return delete(context.getContentResolver());
    }
}
