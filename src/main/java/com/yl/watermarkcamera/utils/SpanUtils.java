/*
 * Builds styled text for a TextView in chained steps. appendText queues a segment, and the style
 * setters record attributes for that queued segment. The next appendText or create flushes the
 * segment into a SpannableStringBuilder with one span per set attribute, then resets the
 * attributes. create flushes the last segment, puts the result on the TextView and marks the
 * builder finished. The nested span classes supply shadows, fixed line heights, drawable and
 * blank-space replacements, and vertically centered text.
 */
package com.yl.watermarkcamera.utils;

import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.BackgroundColorSpan;
import android.text.style.CharacterStyle;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.LeadingMarginSpan;
import android.text.style.LineHeightSpan;
import android.text.style.MaskFilterSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.ReplacementSpan;
import android.text.style.ScaleXSpan;
import android.text.style.StyleSpan;
import android.text.style.UpdateAppearance;
import android.widget.TextView;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.yl.watermarkcamera.app.App;

import java.io.Serializable;
import java.lang.ref.WeakReference;

public final class SpanUtils {

    /**
     * Applies a text shadow through the paint's shadow layer whenever the text is drawn; the
     * constructor leaves the offset at zero and the color transparent, and the public fields can
     * be changed afterwards.
     */
    public static final class ShadowSpan extends CharacterStyle implements UpdateAppearance {
        public float radius;
        public float dx;
        public float dy;
        public int shadowColor;

        public ShadowSpan(float radius) {
            this.radius = radius;
            this.dx = 0;
            this.dy = 0;
            this.shadowColor = Color.TRANSPARENT;
        }

        @Override
        public void updateDrawState(TextPaint tp) {
            tp.setShadowLayer(radius, dx, dy, shadowColor);
        }
    }

    /**
     * Reserves a leading margin of two radii plus the gap, and draws a filled circle centered
     * vertically on the line where the span starts.
     */
    public static final class BulletSpan implements LeadingMarginSpan {

        public final int bulletColor;
        public Path circlePath = null;
        private final int bulletRadius = 0;
        private final int gapWidth = 0;

        public BulletSpan(int bulletColor) {
            this.bulletColor = bulletColor;
        }

        @Override
        public int getLeadingMargin(boolean first) {
            return 2 * bulletRadius + gapWidth;
        }

        @Override
        public void drawLeadingMargin(Canvas c, Paint p, int x, int dir,
                                      int top, int baseline, int bottom,
                                      @NonNull CharSequence text, int start, int end,
                                      boolean first, Layout layout) {
            // Only the first line of the span gets a bullet; continuation lines keep the margin
            // but draw nothing.
            if (((Spanned) text).getSpanStart(this) == start) {
                // The paint's style and color are saved and restored below because the same Paint
                // goes on to draw the rest of the line.
                Paint.Style style = p.getStyle();
                int oldColor = p.getColor();

                p.setColor(bulletColor);
                p.setStyle(Paint.Style.FILL);

                // On hardware-accelerated canvases the circle is built once as a Path around the
                // origin and moved into place with translate, reusing the cached path on later
                // lines; software canvases draw the circle directly.
                if (c.isHardwareAccelerated()) {
                    if (circlePath == null) {
                        circlePath = new Path();
                        circlePath.addCircle(0.0f, 0.0f, bulletRadius, Path.Direction.CW);
                    }
                    c.save();
                    c.translate(x + dir * bulletRadius, (top + bottom) / 2.0f);
                    c.drawPath(circlePath, p);
                    c.restore();
                } else {
                    c.drawCircle(x + dir * bulletRadius, (top + bottom) / 2.0f, bulletRadius, p);
                }
                p.setColor(oldColor);
                p.setStyle(style);
            }
        }
    }

    public static final class ImageSpan extends DrawableSpan {

        public int resId;

        public ImageSpan(int resId, int verticalAlignment) {
            this.resId = resId;
        }
    }

    /**
     * Replaces its characters with a blank gap exactly width pixels wide, ignoring the text's own
     * measure, and fills it with a transparent paint.
     */
    public static final class SpaceSpan extends ReplacementSpan {

        public final Paint paint = new Paint();
        public final int width;

        public SpaceSpan(int width) {
            this.width = width;
            paint.setColor(Color.TRANSPARENT);
            paint.setStyle(Paint.Style.FILL);
        }

        @Override
        public int getSize(@NonNull Paint paint,
                           CharSequence text,
                           @IntRange(from = 0) int start,
                           @IntRange(from = 0) int end,
                           @Nullable Paint.FontMetricsInt fm) {
            return width;
        }

        @Override
        public void draw(@NonNull Canvas canvas,
                         CharSequence text,
                         @IntRange(from = 0) int start,
                         @IntRange(from = 0) int end,
                         float x,
                         int top,
                         int y,
                         int bottom,
                         @NonNull Paint paint) {
            canvas.drawRect(x, top, x + width, bottom, this.paint);
        }
    }

    /**
     * Grows each line of the span to at least height pixels by pushing ascent and top upward; it
     * never shrinks a line.
     */
    public static final class FixedLineHeightSpan implements LineHeightSpan {
        public final int height;

        public FixedLineHeightSpan(int height) {
            this.height = height;
        }

        /**
         * Static, so it is shared by every instance: it holds the metrics from the first line
         * seen, so later lines start from those unmodified values instead of the already-enlarged
         * ones.
         */
        public static Paint.FontMetricsInt savedMetrics = null;

        @Override
        public void chooseHeight(CharSequence text,
                                 int start, int end,
                                 int spanstartv,
                                 int lineHeight, Paint.FontMetricsInt fm) {
            if (savedMetrics == null) {
                savedMetrics = new Paint.FontMetricsInt();
                savedMetrics.top = fm.top;
                savedMetrics.ascent = fm.ascent;
                savedMetrics.descent = fm.descent;
                savedMetrics.bottom = fm.bottom;
                savedMetrics.leading = fm.leading;
            } else {
                fm.top = savedMetrics.top;
                fm.ascent = savedMetrics.ascent;
                fm.descent = savedMetrics.descent;
                fm.bottom = savedMetrics.bottom;
                fm.leading = savedMetrics.leading;
            }

            // Extra room needed above the baseline: with height 60, a line whose lineHeight equals
            // spanstartv, descent 10 and ascent -30 needs 60 - 40 = 20, so ascent becomes -50.
            int need = height - (lineHeight + fm.descent - fm.ascent - spanstartv);
            if (need > 0) {
                fm.ascent -= need;
            }

            need = height - (lineHeight + fm.bottom - fm.top - spanstartv);
            if (need > 0) {
                fm.top -= need;
            }

            // When layout reaches the span's last line, the saved metrics are cleared so the next
            // span starts fresh.
            int textEnd = ((Spanned) text).getSpanEnd(this);
            if (end == textEnd) {
                savedMetrics = null;
            }
        }
    }

    /**
     * Paints a solid bar width pixels wide at the start of each line and reserves twice that width
     * as margin, leaving a gap equal to the bar between it and the text.
     */
    public static final class ColorBarSpan implements LeadingMarginSpan {
        public final int color;
        private final int width = 0;

        public ColorBarSpan(int color) {
            this.color = color;
        }

        @Override
        public int getLeadingMargin(boolean first) {
            return 2 * width;
        }

        @Override
        public void drawLeadingMargin(Canvas c, Paint p, int x, int dir,
                                      int top, int baseline, int bottom,
                                      CharSequence text, int start, int end,
                                      boolean first, Layout layout) {
            Paint.Style style = p.getStyle();
            int oldColor = p.getColor();
            p.setStyle(Paint.Style.FILL);
            p.setColor(color);
            // x + dir * width extends the bar in the paragraph direction: to the right for
            // left-to-right text and to the left for right-to-left.
            c.drawRect(x, top, x + dir * width, bottom, p);
            p.setStyle(style);
            p.setColor(oldColor);
        }
    }

    /**
     * Draws its text at its normal width but shifted so the glyphs' vertical center meets the
     * center of the line box.
     */
    public static final class VerticalCenterSpan extends ReplacementSpan {
        @Override
        public int getSize(@NonNull Paint paint, CharSequence text,
                           int start, int end,
                           @Nullable Paint.FontMetricsInt fm) {
            CharSequence subText = text.subSequence(start, end);
            return (int) paint.measureText(subText.toString());
        }

        @Override
        public void draw(@NonNull Canvas canvas,
                         CharSequence text,
                         int start, int end,
                         float x,
                         int top, int y, int bottom,
                         @NonNull Paint paint) {
            CharSequence subText = text.subSequence(start, end);
            Paint.FontMetricsInt fontMetricsInt = paint.getFontMetricsInt();
            // textY / 2 is the glyph center, the baseline plus half of ascent plus descent. With y
            // 40, ascent -30, descent 8, top 0 and bottom 50 it is 29; the line center is 25, so
            // transY is 4 and the text is drawn at baseline 36.
            int textY = y + y
                    + fontMetricsInt.descent + fontMetricsInt.ascent;
            int transY = (textY / 2) - (bottom + top) / 2;
            canvas.drawText(subText.toString(), x, y - transY, paint);
        }
    }

    /**
     * Replaces its characters with a drawable, fetched lazily and held through a WeakReference so
     * it is reloaded if collected. getSize widens the line to fit a tall drawable, and draw
     * positions it by verticalAlignment; any value other than the three constants aligns to the
     * bottom.
     */
    public abstract static class DrawableSpan extends ReplacementSpan {
        static final int ALIGN_BASELINE = 1;
        static final int ALIGN_CENTER = 2;
        static final int ALIGN_TOP = 3;

        public final int verticalAlignment;
        public WeakReference<Drawable> drawableRef;

        public DrawableSpan() {
            this.verticalAlignment = 0;
        }

        public final Drawable getDrawable() {
            Drawable drawable = drawableRef != null ? drawableRef.get() : null;
            if (drawable == null) {
                drawable = getCachedDrawable();
                drawableRef = new WeakReference<>(drawable);
            }
            return drawable;
        }

        private Drawable getCachedDrawable() {
            Drawable drawable = null;
            // The cast means every subclass must be ImageSpan; resource lookup failures are caught
            // and leave the drawable null.
            ImageSpan imageSpan = (ImageSpan) this;
            try {
                drawable = ContextCompat.getDrawable(App.Companion.getContext(), imageSpan.resId);
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            } catch (Exception ignore) {
            }
            return drawable;
        }

        @Override
        public final void draw(@NonNull Canvas canvas, CharSequence text,
                         int start, int end,
                         float x,
                         int top, int y, int bottom,
                         @NonNull Paint paint) {
            Drawable drawable = getDrawable();
            Rect rect = drawable.getBounds();
            canvas.save();
            // Only a drawable shorter than the line is aligned; a taller one is drawn from the
            // line top, since getSize has already grown the line to fit it.
            if (rect.height() < (bottom - top)) {
                float transY;
                if (verticalAlignment == ALIGN_BASELINE) {
                    transY = y - rect.height();
                } else if (verticalAlignment == ALIGN_CENTER) {
                    transY = (top + bottom - rect.height()) / 2;
                } else if (verticalAlignment == ALIGN_TOP) {
                    transY = top;
                } else {
                    transY = bottom - rect.height();
                }
                canvas.translate(x, transY);
            } else {
                canvas.translate(x, top);
            }
            drawable.draw(canvas);
            canvas.restore();
        }

        @Override
        public final int getSize(@NonNull Paint paint, CharSequence text,
                           int start, int end, Paint.FontMetricsInt fm) {
            Drawable drawable = getDrawable();
            Rect rect = drawable.getBounds();
            // fm is null when only the width is being measured; otherwise the metrics grow when
            // the drawable is taller than the font. With top -40, bottom 10 and an 80-px drawable
            // under bottom alignment, top and ascent become -70 and descent stays 10.
            if (fm != null) {
                int fontHeight = fm.bottom - fm.top;
                int drHeight = rect.height();
                if (fontHeight < drHeight) {
                    if (verticalAlignment == ALIGN_BASELINE) {
                        fm.top = fm.bottom - rect.height();
                    } else if (verticalAlignment == ALIGN_CENTER) {
                        fm.top = -rect.height() / 2 - (fontHeight / 4);
                        fm.bottom = rect.height() / 2 - (fontHeight / 4);
                    } else if (verticalAlignment == ALIGN_TOP) {
                        fm.bottom = fm.top + rect.height();
                    } else {
                        fm.top = -rect.height() + fm.bottom;
                    }
                    fm.ascent = fm.top;
                    fm.descent = fm.bottom;
                }
            }
            // The width is the bounds' right edge, which equals the intrinsic width because the
            // bounds start at 0.
            return rect.right;
        }
    }

    /**
     * The same builder made Serializable with a fixed serialVersionUID; the private constructor
     * leaves creation to SpanUtils.
     */
    public static class SerializableSpannableStringBuilder extends SpannableStringBuilder implements Serializable {
        private static final long serialVersionUID = 4909567650765875771L;

        private SerializableSpannableStringBuilder() {
        }
    }

    public int flag;
    public int foregroundColor;
    public int backgroundColor;
    public int lineHeight;
    public int quoteColor;
    public int firstLineIndent;
    public int bulletColor;
    public int fontSize;
    public boolean isFontSizeDp;
    public float proportion;
    public float xProportion;
    public boolean isBold;
    public int alignLine;
    public ClickableSpan clickSpan;
    public float blurRadius;
    public float shadowRadius;
    public int imgResId;
    public int width;

    public TextView textView;
    public SerializableSpannableStringBuilder builder;
    public CharSequence text;
    /**
     * Kind of the queued segment: TEXT, IMAGE or SPACE. The constructor's -1 matches none of them,
     * so the first flush adds nothing.
     */
    public int type;
    /**
     * Set by create; once true, applyLast returns at once, so segments appended afterwards never
     * reach the builder.
     */
    public boolean isCreate;

    private static final int IMAGE = 1;
    private static final int TEXT = 0;
    private static final int SPACE = 2;

    /**
     * Starts with empty text and no segment type, so the first appendText's flush only resets
     * styles; textView may be null, in which case create only builds the text.
     */
    public SpanUtils(TextView textView) {
        builder = new SerializableSpannableStringBuilder();
        text = "";
        type = -1;
        resetStyles();
        this.textView = textView;
    }

    /**
     * Flushes the previous segment with the styles set since its own append, then queues this one;
     * style setters called after this call apply to this text.
     */
    public final SpanUtils appendText(@NonNull CharSequence text) {
        applyLast();
        type = TEXT;
        this.text = text;
        return this;
    }

    public final SpanUtils setBold() {
        isBold = true;
        return this;
    }

    public final SpanUtils setFontSize(int size, boolean isDp) {
        fontSize = size;
        isFontSizeDp = isDp;
        return this;
    }

    public final SpanUtils setForegroundColor(int color) {
        foregroundColor = color;
        return this;
    }

    /**
     * Image and space segments append placeholder characters through applyText, so they also get
     * the current styles. Those exact characters are then covered with a replacement span; an
     * image with imgResId -1 leaves the placeholder as plain text.
     */
    public final void applyLast() {
        if (isCreate) {
            return;
        }
        if (type == TEXT) {
            applyText();
        } else if (type == IMAGE) {
            final int start = builder.length();
            text = "<img>";
            applyText();
            final int end = builder.length();
            if (imgResId != -1) {
                builder.setSpan(new ImageSpan(imgResId, 0), start, end, flag);
            }
        } else if (type == SPACE) {
            final int start = builder.length();
            text = "< >";
            applyText();
            final int end = builder.length();
            builder.setSpan(new SpaceSpan(width), start, end, flag);
        }
        resetStyles();
    }

    public final void create() {
        applyLast();
        if (textView != null) {
            textView.setText(builder);
        }
        isCreate = true;
    }

    /**
     * A ClickableSpan only receives taps when the TextView has a movement method, so
     * LinkMovementMethod is installed unless one is already set.
     */
    public final SpanUtils setClickSpan(@NonNull ClickableSpan clickSpan) {
        if (textView != null && textView.getMovementMethod() == null) {
            textView.setMovementMethod(LinkMovementMethod.getInstance());
        }
        this.clickSpan = clickSpan;
        return this;
    }

    /**
     * The -1 and -16777217 values mark an attribute as unset; applyText skips any attribute still
     * holding its marker, so an attribute given exactly that value is treated as unset.
     */
    public final void resetStyles() {
        flag = Spannable.SPAN_EXCLUSIVE_EXCLUSIVE;
        foregroundColor = -16777217;
        backgroundColor = -16777217;
        lineHeight = -1;
        quoteColor = -16777217;
        firstLineIndent = -1;
        bulletColor = -16777217;
        fontSize = -1;
        proportion = -1;
        xProportion = -1;
        isBold = false;
        alignLine = -1;
        clickSpan = null;
        blurRadius = -1;
        shadowRadius = -1;
        imgResId = -1;
        this.width = -1;
    }

    public final void applyText() {
        // Empty text adds nothing, not even spans.
        if (text.length() == 0) {
            return;
        }
        int start = builder.length();
        if (start == 0) {
            if (lineHeight != -1) {
                // invisible first line so the fixed line height also applies to the first line
                final String placeholder = Character.toString((char) 2);
                builder.append(placeholder)
                        .append("\n")
                        .setSpan(new AbsoluteSizeSpan(0), 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                // The spans below start after the placeholder and its newline, so they leave the
                // hidden line alone.
                start = 2;
            }
        }
        final int end = builder.append(text).length();
        // Each attribute that differs from its marker adds one span over the new text only; the
        // reset flag, SPAN_EXCLUSIVE_EXCLUSIVE, keeps text appended next to it from inheriting the
        // style.
        if (alignLine != -1) {
            builder.setSpan(new VerticalCenterSpan(), start, end, flag);
        }
        if (foregroundColor != -16777217) {
            builder.setSpan(new ForegroundColorSpan(foregroundColor), start, end, flag);
        }
        if (backgroundColor != -16777217) {
            builder.setSpan(new BackgroundColorSpan(backgroundColor), start, end, flag);
        }
        if (firstLineIndent != -1) {
            builder.setSpan(new LeadingMarginSpan.Standard(firstLineIndent, 0), start, end, flag);
        }
        if (quoteColor != -16777217) {
            builder.setSpan(new ColorBarSpan(quoteColor), start, end, flag);
        }
        if (bulletColor != -16777217) {
            builder.setSpan(new BulletSpan(bulletColor), start, end, flag);
        }
        if (fontSize != -1) {
            builder.setSpan(new AbsoluteSizeSpan(fontSize, isFontSizeDp), start, end, flag);
        }
        if (proportion != -1) {
            builder.setSpan(new RelativeSizeSpan(proportion), start, end, flag);
        }
        if (xProportion != -1) {
            builder.setSpan(new ScaleXSpan(xProportion), start, end, flag);
        }
        if (lineHeight != -1) {
            builder.setSpan(new FixedLineHeightSpan(lineHeight), start, end, flag);
        }
        if (isBold) {
            builder.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), start, end, flag);
        }
        if (clickSpan != null) {
            builder.setSpan(clickSpan, start, end, flag);
        }
        if (blurRadius != -1) {
            builder.setSpan(new MaskFilterSpan(new BlurMaskFilter(blurRadius, BlurMaskFilter.Blur.NORMAL)), start, end, flag);
        }
        if (shadowRadius != -1) {
            builder.setSpan(new ShadowSpan(shadowRadius), start, end, flag);
        }
    }

    /**
     * Alias of appendText that drops the returned builder, so it cannot be chained.
     */
    public final void append(@NonNull CharSequence text) {
        appendText(text);
    }
}
