/*
 * Binds the scrollForm layout, a RelativeLayout with a button, a ScrollView, a TextView and a
 * FrameLayout, to typed fields. Both inflate overloads end in bind, which requires all four
 * children.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.graphql.R;

public final class ScrollFormBinding2 implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final Button button;

    @NonNull
    public final FrameLayout frameLayout;

    @NonNull
    public final ScrollView scrollView;

    @NonNull
    public final TextView textView;

    /**
     * The constructor takes the button, scroll view, text view and frame layout in bind's search
     * order.
     */
    private ScrollFormBinding2(@NonNull RelativeLayout rootView, @NonNull Button button,
            @NonNull ScrollView scrollView, @NonNull TextView textView, @NonNull FrameLayout frameLayout) {
        this.rootView = rootView;
        this.button = button;
        this.scrollView = scrollView;
        this.textView = textView;
        this.frameLayout = frameLayout;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates without a parent and without attaching, so the caller must add the returned root to
     * a hierarchy.
     */
    @NonNull
    public static ScrollFormBinding2 inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ScrollFormBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // false stops inflation from attaching. addView below attaches only when asked, and a null
        // parent then throws NullPointerException.
        View root = inflater.inflate(R.layout.scrollForm, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ScrollFormBinding2 bind(@NonNull View rootView) {
        int id;
        // The block exits on the first absent view, with id still set to that view's ID. Example:
        // the button and scroll view are found but formTextView is absent, so formFrameLayout is
        // never searched and the message names formTextView.
        missingId: {
            id = R.id.formButton;
            Button button = ViewBindings.findChildViewById(rootView, id);
            if (button == null) {
                break missingId;
            }

            id = R.id.formScrollView;
            // Each lookup searches every descendant of the root, so a view nested inside the
            // scroll view is still found.
            ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            id = R.id.formTextView;
            TextView textView = ViewBindings.findChildViewById(rootView, id);
            if (textView == null) {
                break missingId;
            }

            id = R.id.formFrameLayout;
            FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
            if (frameLayout == null) {
                break missingId;
            }

            // The root must be a RelativeLayout, or this cast throws ClassCastException.
            return new ScrollFormBinding2((RelativeLayout) rootView, button, scrollView, textView, frameLayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
