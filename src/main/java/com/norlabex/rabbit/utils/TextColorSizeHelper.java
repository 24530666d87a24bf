/*
 * getTextSpan walks each SpanInfo and sets a RoundBackgroundSpan over every match of its subText.
 * The span then measures and draws the matched characters itself, with the SpanInfo's size, colour
 * and weight over a rounded rectangle. Matches are searched in the plain text, so two SpanInfos
 * can both mark the same characters.
 */
package com.norlabex.rabbit.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.support.annotation.NonNull;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ReplacementSpan;

import java.util.List;

/**
 * Marks every occurrence of some words in a text with their own size, colour and rounded
 * background.
 */
public class TextColorSizeHelper {

    public static CharSequence getTextSpan(Context context, String text, List<SpanInfo> spanInfos) {
        if (text == null) {
            // A null text gives an empty string; a null spanInfos list gives the text with no
            // spans.
            return "";
        }
        SpannableString spannable = new SpannableString(text);
        if (spanInfos == null) {
            return spannable;
        }
        for (SpanInfo info : spanInfos) {
            // An empty subText matches at index 0 and end would equal start, so the search would
            // never advance.
            if (TextUtils.isEmpty(info.subText)) {
                continue;
            }
            int start = text.indexOf(info.subText);
            while (start >= 0) {
                int end = start + info.subText.length();
                spannable.setSpan(new RoundBackgroundSpan(info), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                // Searching again from end gives matches that do not overlap: "aa" in "aaaa" is
                // marked at 0 and 2.
                start = text.indexOf(info.subText, end);
            }
        }
        return spannable;
    }

    /**
     * textSize and radius are pixels; colours are ARGB ints.
     */
    public static class SpanInfo {
        String subText;
        int textSize;
        int textColor;
        int backgroundColor;
        int radius;
        boolean isBold;

        public SpanInfo(String subText, int textSize, int textColor, int backgroundColor, int radius, boolean isBold) {
            this.subText = subText;
            this.textSize = textSize;
            this.textColor = textColor;
            this.backgroundColor = backgroundColor;
            this.radius = radius;
            this.isBold = isBold;
        }
    }

    private static class RoundBackgroundSpan extends ReplacementSpan {
        private final SpanInfo info;

        RoundBackgroundSpan(SpanInfo info) {
            this.info = info;
        }

        /**
         * Works on a copy, so the size, colour and typeface set here do not change the paint the
         * rest of the line is drawn with.
         */
        private Paint textPaint(Paint paint) {
            Paint p = new Paint(paint);
            p.setTextSize(info.textSize);
            p.setColor(info.textColor);
            p.setTypeface(info.isBold ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
            return p;
        }

        @Override
        public int getSize(@NonNull Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
            // The width is the measured text plus one radius on each side: 40 px of text with
            // radius 6 takes 52 px.
            return (int) textPaint(paint).measureText(text, start, end) + info.radius * 2;
        }

        @Override
        public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, @NonNull Paint paint) {
            Paint p = textPaint(paint);
            float width = p.measureText(text, start, end) + info.radius * 2;
            Paint bg = new Paint(Paint.ANTI_ALIAS_FLAG);
            bg.setColor(info.backgroundColor);
            // The rectangle covers the full line height from top to bottom; the text starts one
            // radius in and sits on the line's baseline y.
            canvas.drawRoundRect(new RectF(x, top, x + width, bottom), info.radius, info.radius, bg);
            canvas.drawText(text, start, end, x + info.radius, y, p);
        }
    }
}
