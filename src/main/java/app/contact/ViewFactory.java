/*
 * Abstract base whose subclasses build a View from a given Context.
 */
package app.contact;

import android.content.Context;
import android.view.View;

public abstract class ViewFactory {
    public abstract View createView(Context context);
}
