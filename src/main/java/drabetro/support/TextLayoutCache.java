/*
 * Caches Spannables by id and, for short texts, the width that a laid-out text of two to seven
 * lines needs. measureLines keys its results by text and line count, building each key in one
 * shared StringBuilder that is emptied after every use.
 */
package drabetro.support;

import android.text.Layout;
import android.text.Spannable;
import android.util.LruCache;

public class TextLayoutCache {
    private static volatile StringBuilder textBuilder;
    /**
     * LruCache counts entries by default, so this keeps up to 400 Spannables and evicts the least
     * recently used; the line cache below keeps 200 results.
     */
    private static volatile LruCache<Long, Spannable> spannableCache;
    private static volatile LruCache<String, Integer> lineCountCache;

    private static LruCache<Long, Spannable> getSpannableCache() {
        if(spannableCache == null) {
            synchronized (TextLayoutCache.class) {
                if(spannableCache == null) {
                    spannableCache = new LruCache<>(400);
                }
            }
        }
        return spannableCache;
    }
    private static LruCache<String, Integer> getLineCountCache() {
        if(lineCountCache == null) {
            synchronized (TextLayoutCache.class) {
                if(lineCountCache == null) {
                    lineCountCache = new LruCache<>(200);
                }
            }
        }
        return lineCountCache;
    }

    private static StringBuilder getTextBuilder() {
        if(textBuilder == null) {
            synchronized (TextLayoutCache.class) {
                if(textBuilder == null) {
                    textBuilder = new StringBuilder();
                }
            }
        }
        return textBuilder;
    }



    public static Spannable getSpannable(long id) {
        return getSpannableCache().get(id);
    }

    public static void putSpannable(long id, Spannable builder) {
        getSpannableCache().put(id, builder);
    }

    /**
     * Returns 0 without caching for texts of 300 or more characters. For shorter ones the key is
     * length, text and line count, for example "8_Hi there_2". On a miss it stores the ceiling of
     * the widest line when the layout has 2 to 7 lines, and 0 otherwise; line widths of 120.4 and
     * 98.0 give 121.
     */
    public static int measureLines(Layout layout) {
        Integer result = 0;
        LruCache<String, Integer> cache = getLineCountCache();
        CharSequence text = layout.getText();

        if(text.length() < 300) {
            int lineCount = layout.getLineCount();
            StringBuilder builder = getTextBuilder();

            // key: text length, whole text and line count
            builder.append(text.length()).append('_')
                    .append(text)
                    .append('_').append(String.valueOf(lineCount));

            String key = builder.toString();

            // Clearing the builder right after the key is built leaves it empty for the next call,
            // and trimming lets it give back capacity grown by a long text.
            builder.delete(0, builder.length());
            builder.trimToSize();

            result = cache.get(key);
            if(result == null) {
                result = 0;
                if(lineCount > 1 && lineCount < 8) {
                    result = (int) Math.ceil(maxLineWidth(layout, lineCount));
                }
                cache.put(key, result);
            }
        }

        return result;
    }

    /**
     * Scans only the first lineCount lines; measureLines passes the layout's own line count.
     */
    private static float maxLineWidth(Layout layout, int lineCount) {
        float max = 0.0F;

        for(int i = 0; i < lineCount; ++i) {
            max = Math.max(layout.getLineWidth(i), max);
        }

        return max;
    }
}
