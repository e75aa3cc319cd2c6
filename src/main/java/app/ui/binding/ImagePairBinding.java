/*
 * Binds a RelativeLayout root to two image views found under it by id. There is no inflate method,
 * so callers pass an already inflated root to bind, which throws if either image is missing.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import app.graphql.R;

public final class ImagePairBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    private final RelativeLayout root;

  @Override
  public RelativeLayout getRoot() { return root; }

    @NonNull
    public final ImageView firstImage;

    @NonNull
    public final ImageView secondImage;

    private ImagePairBinding(@NonNull RelativeLayout root, @NonNull ImageView firstImage,
            @NonNull ImageView secondImage) {
        this.root = root;
        this.firstImage = firstImage;
        this.secondImage = secondImage;
    }

    @NonNull
    public static ImagePairBinding bind(@NonNull View view) {
        int id;
        // id is set before each lookup, so breaking out of this block leaves it naming the first
        // image not found.
        missingId:
        {
            id = R.id.pair_first_image;
            ImageView firstImage = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
            if (firstImage != null) {
                id = R.id.pair_second_image;
                ImageView secondImage = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                if (secondImage != null) {
                    // The root must itself be a RelativeLayout, or this cast throws
                    // ClassCastException.
                    return new ImagePairBinding((RelativeLayout) view, firstImage, secondImage);
                }
            }
            break missingId;
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
