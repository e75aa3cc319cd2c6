package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.Space;

import com.ralmetia.pdf.ScrollableTouchImageView;

import androidx.annotation.NonNull;

import app.graphql.ResourceIds;

/**
 * Binds a spacer and a scrollable image under a LinearLayout root. Only bind is offered.
 */
public final class ScrollImageBinding implements E2.a_2 {
    @NonNull
    private final LinearLayout root;

    @NonNull
    public final ScrollableTouchImageView image;

    @NonNull
    public final Space space;

    private ScrollImageBinding(@NonNull LinearLayout root, @NonNull Space space,
            @NonNull ScrollableTouchImageView image) {
        this.root = root;
        this.space = space;
        this.image = image;
    }

    @NonNull
    public static ScrollImageBinding bind(@NonNull View view) {
        int id;
        missingId:
        {
            // The space is checked first. If it is missing, the exception names scroll_space and
            // the image is never looked up.
            id = ResourceIds.scroll_space;
            Space space = (Space) E2.b_2.a(view, id);
            if (space != null) {
                id = ResourceIds.scroll_image;
                ScrollableTouchImageView image = (ScrollableTouchImageView) E2.b_2.a(view, id);
                if (image != null) {
                    // The constructor takes space before image.
                    return new ScrollImageBinding((LinearLayout) view, space, image);
                }
            }
            break missingId;
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
