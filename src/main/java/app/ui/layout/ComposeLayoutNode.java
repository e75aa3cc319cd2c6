package app.ui.layout;

import T0.v_2;

import c1.O_2;

import k0.V0_2;

/**
 * Subclasses must supply the modifier and handle layout direction, text style and drawing.
 */
public abstract class ComposeLayoutNode implements V0_2 {
    public abstract androidx.compose.ui.d_2 getModifier();

    public abstract void setLayoutDirection(O_2 value);

    public abstract void setTextStyle(v_2 value);

    public abstract void draw(G0.f_2 drawScope);
}
