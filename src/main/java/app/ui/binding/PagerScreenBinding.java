/*
 * Binds a ConstraintLayout root to an image view and a NoSwipeViewPager found under it by id. The
 * inflate overloads inflate pager_screen_layout and pass its root to bind. bind checks pager_image
 * first, then pager, and throws naming the first one missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.ralmetia.core.views.NoSwipeViewPager;

import app.graphql.R;

public final class PagerScreenBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final NoSwipeViewPager pager;

    private PagerScreenBinding(@NonNull ConstraintLayout root, @NonNull ImageView imageView,
            @NonNull NoSwipeViewPager pager) {
        this.root = root;
        this.imageView = imageView;
        this.pager = pager;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static PagerScreenBinding bind(@NonNull View view) {
        int id;
        // A null lookup breaks out with id holding that view's id; success returns the binding
        // from inside.
        missingId:
        {
            id = R.id.pager_image;
            ImageView imageView = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
            if (imageView != null) {
                id = R.id.pager;
                NoSwipeViewPager pager = (NoSwipeViewPager) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                if (pager != null) {
                    // The passed view must be a ConstraintLayout and pager must be a
                    // NoSwipeViewPager, or the casts throw ClassCastException.
                    return new PagerScreenBinding((ConstraintLayout) view, imageView, pager);
                }
            }
            break missingId;
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static PagerScreenBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent and without attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PagerScreenBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false keeps the returned view the layout root. A null parent with attachToParent true
        // throws in addView.
        View root = inflater.inflate(R.layout.pager_screen_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
