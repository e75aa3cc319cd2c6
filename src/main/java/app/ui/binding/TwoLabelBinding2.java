/*
 * Binds a LinearLayout root to two text views found under it by id. Only bind is offered; it takes
 * an already inflated root and throws if label_first_text or label_second_text is absent.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.graphql.R;

public final class TwoLabelBinding2 implements androidx.viewbinding.ViewBinding {
    @NonNull
    private final LinearLayout root;

  @Override
  public LinearLayout getRoot() { return root; }

    @NonNull
    public final TextView firstText;

    @NonNull
    public final TextView secondText;

    private TwoLabelBinding2(@NonNull LinearLayout root, @NonNull TextView firstText,
            @NonNull TextView secondText) {
        this.root = root;
        this.firstText = firstText;
        this.secondText = secondText;
    }

    @NonNull
    public static TwoLabelBinding2 bind(@NonNull View view) {
        int id;
        // id is updated before each lookup, so the break leaves it naming the first text view not
        // found.
        missingId:
        {
            id = R.id.label_first_text;
            TextView firstText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
            if (firstText != null) {
                id = R.id.label_second_text;
                TextView secondText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                if (secondText != null) {
                    // A root that is not a LinearLayout fails this cast with ClassCastException
                    // even when both texts exist.
                    return new TwoLabelBinding2((LinearLayout) view, firstText, secondText);
                }
            }
            break missingId;
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
