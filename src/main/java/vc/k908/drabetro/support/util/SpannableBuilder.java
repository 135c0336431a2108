/*
 * Builds styled text by appending to one SpannableStringBuilder while a stack records where each
 * open span began. closeSpan pops the most recent span and applies it up to the current end. Calls
 * must nest like brackets, and build() closes whatever is still open. For example, open(bold) "ab"
 * open(italic) "c" close, then build, gives italic on 2..3 and bold on 0..3.
 */
package vc.k908.drabetro.support.util;

import android.text.SpannableStringBuilder;
import android.text.Spanned;

import java.util.ArrayDeque;
import java.util.Deque;

public class SpannableBuilder {

    private final SpannableStringBuilder builder;
    private final Deque<OpenSpan> openSpans;

    public SpannableBuilder() {
        builder = new SpannableStringBuilder();
        openSpans = new ArrayDeque<OpenSpan>();
    }

    public SpannableBuilder appendText(String text) {
        builder.append(text);
        return this;
    }

    public SpannableBuilder appendChar(char ch) {
        builder.append(ch);
        return this;
    }

    public SpannableBuilder appendInt(int val) {
        builder.append(String.valueOf(val));
        return this;
    }

    public SpannableBuilder openSpan(Object what) {
        // Only the start offset is recorded now. The end is fixed when the span is closed.
        openSpans.addLast(new OpenSpan(builder.length(), what));
        return this;
    }

    public SpannableBuilder closeSpan() {
        // removeLast on an empty ArrayDeque throws NoSuchElementException, so every close needs a
        // matching open.
        OpenSpan top = openSpans.removeLast();
        // With INCLUSIVE_EXCLUSIVE, text inserted later at the span's start falls inside it, and
        // text at its end does not.
        builder.setSpan(top.span, top.start, builder.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return this;
    }

    public CharSequence build() {
        while (!openSpans.isEmpty())
            closeSpan();
        // Returns the internal builder itself, so more calls on this SpannableBuilder still change
        // the returned text.
        return builder;
    }

    private static final class OpenSpan {
        final int start;
        final Object span;

        public OpenSpan(int start, Object span) {
            this.start = start;
            this.span = span;
        }
    }

}
