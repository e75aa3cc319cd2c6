/*
 * Draws a tooltip as a MaterialShapeDrawable with an optional bottom-edge arrow and centered text,
 * styled from the Tooltip attributes. create constructs it and then reads attributes; attachTo
 * records an anchor view's screen x and visible window frame and refreshes them on each layout
 * change until detachFrom. At draw time computeXOffset shifts the body to stay inside that frame,
 * while the arrow, rebuilt on bounds changes, is offset by the negated shift. setRevealProgress
 * scales the drawing about a point below it and sets the text alpha.
 */
package app.tooltip;

import com.google.android.material.shape.EdgeTreatment;
import com.google.android.material.shape.MarkerEdgeTreatment;
import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.android.material.shape.OffsetEdgeTreatment;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.graphics.ColorUtils;

import com.google.android.material.animation.AnimationUtils;
import com.google.android.material.color.MaterialColors;
import com.google.android.material.resources.MaterialResources;

import com.google.android.material.internal.ThemeEnforcement;
import com.google.android.material.internal.TextDrawableHelper;

import com.google.android.material.R;

import com.google.android.material.resources.TextAppearance;

public class TooltipDrawable extends MaterialShapeDrawable implements TextDrawableHelper.TextDrawableDelegate {
    private static final int defaultStyleAttr = R.attr.tooltipStyle;
    private static final int defaultStyleRes = R.style.Widget_MaterialComponents_Tooltip;
    private int arrowSize;
    private boolean autoShapeEnabled;
    private final Context context;
    private int edgeMargin;
    private final Paint.FontMetrics fontMetrics = new Paint.FontMetrics();
    private int horizontalPadding;
    /**
     * The same listener object is added and removed, which is what lets detachFrom find it; it
     * refreshes screenX and windowFrame but neither redraws nor rebuilds the arrow.
     */
    private final View.OnLayoutChangeListener layoutChangeListener = new View.OnLayoutChangeListener() {
        @Override
        public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
            TooltipDrawable.this.updateAnchorBounds(view);
        }
    };
    private int minHeight;
    private int minWidth;
    private final float pivotX = 0.5f;
    /**
     * Starts at the vertical center; the first setRevealProgress call sets it to 1.2, below the
     * bottom edge, and nothing here resets it.
     */
    private float pivotY = 0.5f;
    private float revealAlpha = 1.0f;
    private int screenX;
    private float scaleX = 1.0f;
    private float scaleY = 1.0f;
    private CharSequence text;
    private final TextDrawableHelper textHelper = new TextDrawableHelper(this);
    private final Rect windowFrame = new Rect();

    @Override // com.google.android.material.internal.TextDrawableHelper.TextDrawableDelegate
    public void onTextSizeChange() {
        invalidateSelf();
    }

    /**
     * Private, so outside code goes through create, which runs initAttributes after this. The
     * CENTER alignment is why drawText can pass bounds.centerX as x.
     */
    private TooltipDrawable(Context context2, AttributeSet attributeSet, int i, int i2) {
        super(context2, attributeSet, i, i2);
        this.context = context2;
        this.textHelper.getTextPaint().density = context2.getResources().getDisplayMetrics().density;
        this.textHelper.getTextPaint().setTextAlign(Paint.Align.CENTER);
    }

    public static TooltipDrawable create(Context context2, AttributeSet attributeSet, int i, int i2) {
        TooltipDrawable tooltipDrawable = new TooltipDrawable(context2, attributeSet, i, i2);
        tooltipDrawable.initAttributes(attributeSet, i, i2);
        return tooltipDrawable;
    }

    /**
     * Calls setters on this object, so it needs the finished constructor; all reads come before
     * recycle. With showMarker false, arrowSize becomes 0, so draw's upward shift is 0 and no
     * arrow edge is installed.
     */
    private void initAttributes(AttributeSet attributeSet, int i, int i2) {
        TypedArray attributes = ThemeEnforcement.obtainStyledAttributes(this.context, attributeSet, R.styleable.Tooltip, i, i2);
        this.arrowSize = this.context.getResources().getDimensionPixelSize(R.dimen.mtrl_tooltip_arrowSize);
        this.autoShapeEnabled = attributes.getBoolean(R.styleable.Tooltip_showMarker, true);
        if (this.autoShapeEnabled) {
            setShapeAppearanceModel(getShapeAppearanceModel().toBuilder().setBottomEdge(createArrowShape()).build());
        } else {
            this.arrowSize = 0;
        }
        setText(attributes.getText(R.styleable.Tooltip_android_text));
        TextAppearance textAppearance = MaterialResources.getTextAppearance(this.context, attributes, R.styleable.Tooltip_android_textAppearance);
        if (textAppearance != null && attributes.hasValue(R.styleable.Tooltip_android_textColor)) {
            textAppearance.setTextColor(MaterialResources.getColorStateList(this.context, attributes, R.styleable.Tooltip_android_textColor));
        }
        setTextAppearance(textAppearance);
        int color = MaterialColors.getColor(this.context, R.attr.colorOnBackground, TooltipDrawable.class.getCanonicalName());
        // This blended fallback is used only when Tooltip_backgroundTint is unset.
        setFillColor(ColorStateList.valueOf(attributes.getColor(R.styleable.Tooltip_backgroundTint, MaterialColors.layer(ColorUtils.setAlphaComponent(MaterialColors.getColor(this.context, android.R.attr.colorBackground, TooltipDrawable.class.getCanonicalName()), 229), ColorUtils.setAlphaComponent(color, 153)))));
        setStrokeColor(ColorStateList.valueOf(MaterialColors.getColor(this.context, R.attr.colorSurface, TooltipDrawable.class.getCanonicalName())));
        this.horizontalPadding = attributes.getDimensionPixelSize(R.styleable.Tooltip_android_padding, 0);
        this.minWidth = attributes.getDimensionPixelSize(R.styleable.Tooltip_android_minWidth, 0);
        this.minHeight = attributes.getDimensionPixelSize(R.styleable.Tooltip_android_minHeight, 0);
        this.edgeMargin = attributes.getDimensionPixelSize(R.styleable.Tooltip_android_layout_margin, 0);
        attributes.recycle();
    }

    public void attachTo(View view) {
        if (view == null) {
            return;
        }
        updateAnchorBounds(view);
        view.addOnLayoutChangeListener(this.layoutChangeListener);
    }

    /**
     * Only removes the listener; the last screenX and windowFrame stay, so later draws still
     * offset against them.
     */
    public void detachFrom(View view) {
        if (view == null) {
            return;
        }
        view.removeOnLayoutChangeListener(this.layoutChangeListener);
    }

    private void updateAnchorBounds(View view) {
        int[] iArr = new int[2];
        view.getLocationOnScreen(iArr);
        this.screenX = iArr[0];
        view.getWindowVisibleDisplayFrame(this.windowFrame);
    }

    /**
     * Text alpha stays 0 until f passes 0.19 and reaches 1 at f = 1; f = 0.595 gives (0.595 -
     * 0.19) / 0.81 = 0.5. Bounds are untouched; only draw reflects the change.
     */
    public void setRevealProgress(float f) {
        this.pivotY = 1.2f;
        this.scaleX = f;
        this.scaleY = f;
        this.revealAlpha = AnimationUtils.lerp(0.0f, 1.0f, 0.19f, 1.0f, f);
        invalidateSelf();
    }

    // Horizontal shift that keeps the tooltip inside the visible window frame.
    private float computeXOffset() {
        int i;
        // Right overflow is checked first and wins: windowFrame.right 1080, bounds.right 300,
        // screenX 800 and edgeMargin 16 give -36, a 36 px shift left.
        if (((this.windowFrame.right - getBounds().right) - this.screenX) - this.edgeMargin < 0) {
            i = ((this.windowFrame.right - getBounds().right) - this.screenX) - this.edgeMargin;
        } else if (((this.windowFrame.left - getBounds().left) - this.screenX) + this.edgeMargin <= 0) {
            return 0.0f;
        } else {
            // Left overflow: windowFrame.left 0, bounds.left 0, screenX -10 and edgeMargin 16 give
            // 26, a shift right; a result of 0 or less returned 0 above.
            i = ((this.windowFrame.left - getBounds().left) - this.screenX) + this.edgeMargin;
        }
        return (float) i;
    }

    @Override
    public void draw(Canvas canvas) {
        // The offset is recomputed on every draw from the latest screenX; save and restore keep
        // the scale and translate from reaching later drawing on the canvas.
        canvas.save();
        float computeXOffset = computeXOffset();
        // Moves the body up by the extra height of the rotated arrow.
        float f = (float) -((this.arrowSize * Math.sqrt(2.0d)) - this.arrowSize);
        // Because translate follows scale, both shifts are scaled: an offset of -36 at scale 0.5
        // moves 18 px. With arrowSize 10 the upward shift is 10·√2 - 10 ≈ 4.14.
        canvas.scale(this.scaleX, this.scaleY, getBounds().left + (((float) getBounds().width()) * 0.5f), ((float) getBounds().top) + (((float) getBounds().height()) * this.pivotY));
        canvas.translate(computeXOffset, f);
        super.draw(canvas);
        drawText(canvas);
        canvas.restore();
    }

    public void setText(CharSequence charSequence) {
        // TextUtils.equals treats two nulls as equal, so repeats do nothing; a change marks the
        // measured width dirty, but bounds are not resized.
        if (!TextUtils.equals(this.text, charSequence)) {
            this.text = charSequence;
            this.textHelper.setTextWidthDirty(true);
            invalidateSelf();
        }
    }

    public void setTextAppearance(TextAppearance textAppearance) {
        this.textHelper.setTextAppearance(textAppearance, this.context);
    }

    private float getTextWidth() {
        CharSequence charSequence = this.text;
        if (charSequence == null) {
            return 0.0f;
        }
        return this.textHelper.getTextWidth(charSequence.toString());
    }

    private float getTextBaselineOffset() {
        this.textHelper.getTextPaint().getFontMetrics(this.fontMetrics);
        Paint.FontMetrics fontMetrics2 = this.fontMetrics;
        // ascent is negative: ascent -30 and descent 8 give -11, so getTextYForRect puts the
        // baseline 11 px below the center and the glyphs sit centered.
        return (fontMetrics2.descent + fontMetrics2.ascent) / 2.0f;
    }

    private float getTextYForRect(Rect rect) {
        return ((float) rect.centerY()) - getTextBaselineOffset();
    }

    private void drawText(Canvas canvas) {
        if (this.text != null) {
            Rect bounds = getBounds();
            int textYForRect = (int) getTextYForRect(bounds);
            // Drawable state and revealAlpha reach the paint only when a text appearance is set;
            // the y position was truncated to int.
            if (!(this.textHelper.getTextAppearance() == null)) {
                this.textHelper.getTextPaint().drawableState = getState();
                this.textHelper.updateTextPaintDrawState(this.context);
                this.textHelper.getTextPaint().setAlpha((int) (this.revealAlpha * 255.0f));
            }
            CharSequence charSequence = this.text;
            canvas.drawText(charSequence, 0, charSequence.length(), (float) bounds.centerX(), (float) textYForRect, this.textHelper.getTextPaint());
        }
    }

    @Override
    public int getIntrinsicWidth() {
        // Padding counts twice: padding 16 and text width 100 give 132, beating minWidth 88; null
        // text gives max(32, 88) = 88. The height below ignores padding and the arrow.
        return (int) Math.max((float) ((this.horizontalPadding * 2) + getTextWidth()), (float) this.minWidth);
    }

    @Override
    public int getIntrinsicHeight() {
        return (int) Math.max(this.textHelper.getTextPaint().getTextSize(), (float) this.minHeight);
    }

    @Override
    protected void onBoundsChange(Rect rect) {
        super.onBoundsChange(rect);
        if (this.autoShapeEnabled) {
            setShapeAppearanceModel(getShapeAppearanceModel().toBuilder().setBottomEdge(createArrowShape()).build());
        }
    }

    @Override
    public boolean onStateChange(int[] iArr) {
        return super.onStateChange(iArr);
    }

    private EdgeTreatment createArrowShape() {
        // Clamps the negated body shift to ±(width - arrowSize·√2)/2: width 200 and arrowSize 10
        // give 92.93, so a body shift of -150 yields 92.93. When the width is below arrowSize·√2
        // the limit is negative and the result equals that negative limit.
        float f = -computeXOffset();
        float width = (float) (getBounds().width() - this.arrowSize * Math.sqrt(2.0d)) / 2.0f;
        return new OffsetEdgeTreatment(new MarkerEdgeTreatment(this.arrowSize), Math.min(Math.max(f, -width), width));
    }
}
