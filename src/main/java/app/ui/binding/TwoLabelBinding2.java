package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.graphql.ResourceIds;

/**
 * Binds two text views under a LinearLayout root. Only bind is offered.
 */
public final class TwoLabelBinding2 implements E2.a_2 {
    @NonNull
    private final LinearLayout root;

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
        // id tracks the lookup in progress. If the first text is missing, the second is never
        // looked up.
        missingId:
        {
            id = ResourceIds.label_first_text;
            TextView firstText = (TextView) E2.b_2.a(view, id);
            if (firstText != null) {
                id = ResourceIds.label_second_text;
                TextView secondText = (TextView) E2.b_2.a(view, id);
                if (secondText != null) {
                    // Swapping the two same-typed arguments would compile and bind the wrong text
                    // views.
                    return new TwoLabelBinding2((LinearLayout) view, firstText, secondText);
                }
            }
            break missingId;
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
