package app.tooltip;

import B4.g_2;
import B4.h_2;
import B4.i_2;
import B4.k_2;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.google.android.material.internal.B_2;
import com.google.android.material.internal.y_2;

import app.res.e_2;
import app.res.l_2;
import app.res.m_2;

import y4.d_2;

/**
 * Tooltip drawable that shifts sideways to stay inside the anchor's visible window and scales in
 * from below while revealing.
 */
public class TooltipDrawable extends i_2 implements y_2.b_2 {
    private static final int defaultStyleAttr = l_2.S;
    private static final int defaultStyleRes = k4.c_2.E0;
    private int arrowSize;
    private boolean autoShapeEnabled;
    private final Context context;
    private int edgeMargin;
    private final Paint.FontMetrics fontMetrics = new Paint.FontMetrics();
    private int horizontalPadding;
    private final View.OnLayoutChangeListener layoutChangeListener = new View.OnLayoutChangeListener() {
        @Override
        public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
            TooltipDrawable.this.updateAnchorBounds(view);
        }
    };
    private int minHeight;
    private int minWidth;
    private final float pivotX = 0.5f;
    private float pivotY = 0.5f;
    private float revealAlpha = 1.0f;
    private int screenX;
    private float scaleX = 1.0f;
    private float scaleY = 1.0f;
    private CharSequence text;
    private final y_2 textHelper = new y_2(this);
    private final Rect windowFrame = new Rect();

    @Override // com.google.android.material.internal.y_2.b_2
    public void a() {
        invalidateSelf();
    }

    private TooltipDrawable(Context context2, AttributeSet attributeSet, int i, int i2) {
        super(context2, attributeSet, i, i2);
        this.context = context2;
        this.textHelper.g().density = context2.getResources().getDisplayMetrics().density;
        this.textHelper.g().setTextAlign(Paint.Align.CENTER);
    }

    /**
     * Attributes are read only after the constructor returns, so context and the paint density are
     * set before setText and createArrowShape use them.
     */
    public static TooltipDrawable create(Context context2, AttributeSet attributeSet, int i, int i2) {
        TooltipDrawable tooltipDrawable = new TooltipDrawable(context2, attributeSet, i, i2);
        tooltipDrawable.initAttributes(attributeSet, i, i2);
        return tooltipDrawable;
    }

    private void initAttributes(AttributeSet attributeSet, int i, int i2) {
        TypedArray attributes = B_2.i(this.context, attributeSet, m_2.Nc, i, i2);
        // Loaded before the check so that turning auto shape off zeroes it, which also removes the
        // upward shift in draw.
        this.arrowSize = this.context.getResources().getDimensionPixelSize(e_2.V0);
        this.autoShapeEnabled = attributes.getBoolean(m_2.Wc, true);
        if (this.autoShapeEnabled) {
            setShapeAppearanceModel(E().v().s(createArrowShape()).m());
        } else {
            this.arrowSize = 0;
        }
        setText(attributes.getText(m_2.Uc));
        d_2 textAppearance = y4.c_2.h(this.context, attributes, m_2.Oc);
        // The text color is replaced only when a text appearance exists and the attribute is set.
        if (textAppearance != null && attributes.hasValue(m_2.Pc)) {
            textAppearance.k(y4.c_2.a(this.context, attributes, m_2.Pc));
        }
        setTextAppearance(textAppearance);
        int color = r4.a_2.c(this.context, k4.c_2.q, TooltipDrawable.class.getCanonicalName());
        // This blended fallback is used only when m_2.Vc is unset.
        b0(ColorStateList.valueOf(attributes.getColor(m_2.Vc, r4.a_2.i(androidx.core.graphics.d_2.o(r4.a_2.c(this.context, android.R.attr.colorBackground, TooltipDrawable.class.getCanonicalName()), 229), androidx.core.graphics.d_2.o(color, 153)))));
        l0(ColorStateList.valueOf(r4.a_2.c(this.context, k4.c_2.v, TooltipDrawable.class.getCanonicalName())));
        this.horizontalPadding = attributes.getDimensionPixelSize(m_2.Qc, 0);
        this.minWidth = attributes.getDimensionPixelSize(m_2.Sc, 0);
        this.minHeight = attributes.getDimensionPixelSize(m_2.Tc, 0);
        this.edgeMargin = attributes.getDimensionPixelSize(m_2.Rc, 0);
        // Recycle after the last read; the array must not be touched afterward.
        attributes.recycle();
    }

    /**
     * A null view is ignored. Bounds are taken now and again on every layout change until
     * detachFrom is called with the same view.
     */
    public void attachTo(View view) {
        if (view == null) {
            return;
        }
        updateAnchorBounds(view);
        view.addOnLayoutChangeListener(this.layoutChangeListener);
    }

    public void detachFrom(View view) {
        if (view == null) {
            return;
        }
        view.removeOnLayoutChangeListener(this.layoutChangeListener);
    }

    /**
     * Only the x position is kept; the visible display frame is the limit computeXOffset keeps to.
     */
    private void updateAnchorBounds(View view) {
        int[] iArr = new int[2];
        view.getLocationOnScreen(iArr);
        this.screenX = iArr[0];
        view.getWindowVisibleDisplayFrame(this.windowFrame);
    }

    public void setRevealProgress(float f) {
        // A pivot at 120% of the height puts the scale origin below the bottom edge, and it stays
        // there after the reveal.
        this.pivotY = 1.2f;
        // Progress is used directly as scale: 0 collapses to a point, 1 is full size.
        this.scaleX = f;
        this.scaleY = f;
        this.revealAlpha = l4.a_2.b(0.0f, 1.0f, 0.19f, 1.0f, f);
        invalidateSelf();
    }

    // Horizontal shift that keeps the tooltip inside the visible window frame.
    private float computeXOffset() {
        int i;
        // Right overflow is checked first and wins when both sides overflow. Example: frame right
        // 1080, bounds right 300, screenX 800, margin 16 gives -36, a 36 px shift left. Frame left
        // 0, bounds left 0, screenX 10, margin 16 gives +6.
        if (((this.windowFrame.right - getBounds().right) - this.screenX) - this.edgeMargin < 0) {
            i = ((this.windowFrame.right - getBounds().right) - this.screenX) - this.edgeMargin;
        } else if (((this.windowFrame.left - getBounds().left) - this.screenX) + this.edgeMargin <= 0) {
            return 0.0f;
        } else {
            i = ((this.windowFrame.left - getBounds().left) - this.screenX) + this.edgeMargin;
        }
        return (float) i;
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.save();
        float computeXOffset = computeXOffset();
        // Moves the body up by the extra height of the rotated arrow.
        float f = (float) -((this.arrowSize * Math.sqrt(2.0d)) - this.arrowSize);
        // Scaling comes before translating, so the sideways and upward shifts shrink with the
        // reveal too.
        canvas.scale(this.scaleX, this.scaleY, getBounds().left + (((float) getBounds().width()) * 0.5f), ((float) getBounds().top) + (((float) getBounds().height()) * this.pivotY));
        canvas.translate(computeXOffset, f);
        super.draw(canvas);
        drawText(canvas);
        canvas.restore();
    }

    public void setText(CharSequence charSequence) {
        // Equal text, including both null, is a no-op and skips the invalidate.
        if (!TextUtils.equals(this.text, charSequence)) {
            this.text = charSequence;
            this.textHelper.m(true);
            invalidateSelf();
        }
    }

    public void setTextAppearance(d_2 textAppearance) {
        this.textHelper.k(textAppearance, this.context);
    }

    private float getTextWidth() {
        CharSequence charSequence = this.text;
        if (charSequence == null) {
            return 0.0f;
        }
        return this.textHelper.h(charSequence.toString());
    }

    private float getTextBaselineOffset() {
        this.textHelper.g().getFontMetrics(this.fontMetrics);
        Paint.FontMetrics fontMetrics2 = this.fontMetrics;
        // Ascent is negative. Example: ascent -20 and descent 6 give -7, so the baseline lands 7
        // px below the center and the glyphs sit centered.
        return (fontMetrics2.descent + fontMetrics2.ascent) / 2.0f;
    }

    private float getTextYForRect(Rect rect) {
        return ((float) rect.centerY()) - getTextBaselineOffset();
    }

    private void drawText(Canvas canvas) {
        // Null text draws nothing.
        if (this.text != null) {
            Rect bounds = getBounds();
            int textYForRect = (int) getTextYForRect(bounds);
            // The paint alpha follows revealAlpha only inside this branch.
            if (!(this.textHelper.e() == null)) {
                this.textHelper.g().drawableState = getState();
                this.textHelper.n(this.context);
                this.textHelper.g().setAlpha((int) (this.revealAlpha * 255.0f));
            }
            CharSequence charSequence = this.text;
            canvas.drawText(charSequence, 0, charSequence.length(), (float) bounds.centerX(), (float) textYForRect, this.textHelper.g());
        }
    }

    @Override
    public int getIntrinsicWidth() {
        // Example: padding 8 and text 50 px give 66, raised to 80 by a minWidth of 80. Null text
        // counts as 0.
        return (int) Math.max((float) ((this.horizontalPadding * 2) + getTextWidth()), (float) this.minWidth);
    }

    @Override
    public int getIntrinsicHeight() {
        // Height uses the text size, not the full font metrics height.
        return (int) Math.max(this.textHelper.g().getTextSize(), (float) this.minHeight);
    }

    @Override
    protected void onBoundsChange(Rect rect) {
        super.onBoundsChange(rect);
        // The arrow position depends on the bounds, so the shape is rebuilt on every bounds
        // change.
        if (this.autoShapeEnabled) {
            setShapeAppearanceModel(E().v().s(createArrowShape()).m());
        }
    }

    @Override
    public boolean onStateChange(int[] iArr) {
        return super.onStateChange(iArr);
    }

    private g_2 createArrowShape() {
        // The arrow moves opposite to the body shift so it stays over the anchor, clamped to half
        // the width left after the arrow's diagonal. Example: width 200 and arrowSize 10 give
        // about 92.9, so a body shift of -120 puts the arrow at +92.9.
        float f = -computeXOffset();
        float width = (float) (getBounds().width() - this.arrowSize * Math.sqrt(2.0d)) / 2.0f;
        return new k_2(new h_2(this.arrowSize), Math.min(Math.max(f, -width), width));
    }
}
