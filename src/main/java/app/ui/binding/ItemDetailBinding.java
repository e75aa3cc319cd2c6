/*
 * Binds a LinearLayout root to a divider and three text views looked up by id beneath it. Only
 * bind exists, so the root is inflated elsewhere. bind checks the divider and then the three texts
 * in order, and throws naming the first id that is missing.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.graphql.R;

public final class ItemDetailBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    private final LinearLayout root;

    /**
     * Typed as plain View, so bind takes it without a cast and accepts any kind of view under
     * detail_divider.
     */
    @NonNull
    public final View divider;

    @NonNull
    public final TextView firstText;

    @NonNull
    public final TextView secondText;

    @NonNull
    public final TextView thirdText;

    private ItemDetailBinding(@NonNull LinearLayout root, @NonNull View divider,
            @NonNull TextView firstText, @NonNull TextView secondText,
            @NonNull TextView thirdText) {
        this.root = root;
        this.divider = divider;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
    }

    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static ItemDetailBinding bind(@NonNull View view) {
        int id;
        // A null lookup skips all remaining lookups and reaches the throw with id already set to
        // the missing view's id.
        missingId:
        {
            id = R.id.detail_divider;
            View divider = androidx.viewbinding.ViewBindings.findChildViewById(view, id);
            if (divider != null) {
                id = R.id.detail_first_text;
                TextView firstText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                if (firstText != null) {
                    id = R.id.detail_second_text;
                    TextView secondText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                    if (secondText != null) {
                        id = R.id.detail_third_text;
                        TextView thirdText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                        if (thirdText != null) {
                            return new ItemDetailBinding((LinearLayout) view, divider, firstText,
                                    secondText, thirdText);
                        }
                    }
                }
            }
            break missingId;
        }
        // Example: with detail_second_text absent, detail_third_text is never looked up and the
        // message names detail_second_text.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
