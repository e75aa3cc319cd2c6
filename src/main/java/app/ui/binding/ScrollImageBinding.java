/*
 * Binds a LinearLayout root to a Space and a ScrollableTouchImageView found beneath it by id.
 * Callers pass an already inflated root to bind. bind checks scroll_space before scroll_image and
 * throws naming the first absent one.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.Space;

import com.ralmetia.pdf.ScrollableTouchImageView;

import androidx.annotation.NonNull;

import app.graphql.R;

public final class ScrollImageBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    private final LinearLayout root;

  @Override
  public LinearLayout getRoot() { return root; }

    @NonNull
    public final ScrollableTouchImageView image;

    @NonNull
    public final Space space;

    /**
     * The constructor takes space before image, matching bind's lookup order.
     */
    private ScrollImageBinding(@NonNull LinearLayout root, @NonNull Space space,
            @NonNull ScrollableTouchImageView image) {
        this.root = root;
        this.space = space;
        this.image = image;
    }

    @NonNull
    public static ScrollImageBinding bind(@NonNull View view) {
        int id;
        // Breaking out leaves id set to whichever of the two lookups returned null.
        missingId:
        {
            id = R.id.scroll_space;
            Space space = (Space) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
            if (space != null) {
                id = R.id.scroll_image;
                ScrollableTouchImageView image = (ScrollableTouchImageView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                if (image != null) {
                    // A root of any type other than LinearLayout fails this cast with
                    // ClassCastException.
                    return new ScrollImageBinding((LinearLayout) view, space, image);
                }
            }
            break missingId;
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
