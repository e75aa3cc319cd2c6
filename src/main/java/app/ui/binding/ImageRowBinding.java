/*
 * Wraps a LinearLayout row that contains an ImageView and gives typed access to it. There is no
 * inflate method, so bind must be handed a view inflated elsewhere.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.graphql.R;

public final class ImageRowBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView imageView;

    private ImageRowBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageView) {
        this.rootView = rootView;
        this.imageView = imageView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ImageRowBinding bind(@NonNull View rootView) {
        int id;
        // With a single lookup, the only failure reported by name is an absent rowImage. A root
        // that is not a LinearLayout fails the cast below instead.
        missingId: {
            id = R.id.rowImage;
            ImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            return new ImageRowBinding((LinearLayout) rootView, imageView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
