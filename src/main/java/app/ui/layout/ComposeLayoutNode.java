/*
 * An abstract Compose node contract: subclasses provide a Modifier, take layout-direction and
 * text-style updates, and draw into a DrawScope. The ComposeNodeLifecycleCallback methods onReuse,
 * onDeactivate and onRelease are not defined here, so concrete subclasses must supply them.
 */
package app.ui.layout;

import androidx.compose.ui.text.TextStyle;

import androidx.compose.ui.unit.LayoutDirection;

import androidx.compose.runtime.ComposeNodeLifecycleCallback;

public abstract class ComposeLayoutNode implements ComposeNodeLifecycleCallback {
    public abstract androidx.compose.ui.Modifier getModifier();

    public abstract void setLayoutDirection(LayoutDirection value);

    public abstract void setTextStyle(TextStyle value);

    public abstract void draw(androidx.compose.ui.graphics.drawscope.DrawScope drawScope);
}
