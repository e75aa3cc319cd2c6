/*
 * Binds an already inflated credit form with a CardView root to typed fields for its title, form
 * layout, four CreditInputbox inputs, card icon, submit button and error text. Only bind is
 * offered, so the view tree must be created elsewhere and passed in. bind casts the root first,
 * then finds each child by id in a fixed order. It builds the binding only when all nine children
 * are present; otherwise it throws a NullPointerException naming the first missing id.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.graphql.R;

import com.ralmetia.creditV2.views.CreditInputbox;

public final class CreditFormBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    private final CardView rootView;

    @NonNull
    public final ImageView cardIcon;

    /**
     * Refers to the same CardView object as rootView; it is not a separate child view.
     */
    @NonNull
    public final CardView cardContainer;

    @NonNull
    public final CreditInputbox nameInput;

    @NonNull
    public final CreditInputbox expiryInput;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final ConstraintLayout formLayout;

    @NonNull
    public final CreditInputbox cardNumberInput;

    @NonNull
    public final CreditInputbox cvvInput;

    @NonNull
    public final Button submitButton;

    @NonNull
    public final TextView errorText;

    private CreditFormBinding(@NonNull CardView rootView, @NonNull CardView cardContainer,
            @NonNull TextView titleText, @NonNull ConstraintLayout formLayout,
            @NonNull CreditInputbox cardNumberInput, @NonNull CreditInputbox expiryInput,
            @NonNull TextView errorText, @NonNull CreditInputbox cvvInput,
            @NonNull ImageView cardIcon, @NonNull Button submitButton,
            @NonNull CreditInputbox nameInput) {
        this.rootView = rootView;
        this.cardContainer = cardContainer;
        this.titleText = titleText;
        this.formLayout = formLayout;
        this.cardNumberInput = cardNumberInput;
        this.expiryInput = expiryInput;
        this.errorText = errorText;
        this.cvvInput = cvvInput;
        this.cardIcon = cardIcon;
        this.submitButton = submitButton;
        this.nameInput = nameInput;
    }

    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static CreditFormBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The root is cast before any lookup, so a root of another type fails at once with
            // ClassCastException, even when children are missing too.
            CardView cardContainer = (CardView) rootView;

            // id is set before each lookup so the throw below can report which one failed. If
            // cvvInput and nameInput were both absent, the message would name cvvInput, because it
            // is checked earlier.
            id = R.id.creditTitleText;
            TextView titleText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.creditFormLayout;
            ConstraintLayout formLayout = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (formLayout == null) {
                break missingId;
            }

            id = R.id.cardNumberInput;
            // The cast assumes the view under this id is a CreditInputbox. A view of another class
            // gives ClassCastException before the null check, not the missing-view message.
            CreditInputbox cardNumberInput = (CreditInputbox) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (cardNumberInput == null) {
                break missingId;
            }

            id = R.id.expiryInput;
            CreditInputbox expiryInput = (CreditInputbox) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (expiryInput == null) {
                break missingId;
            }

            id = R.id.creditErrorText;
            TextView errorText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (errorText == null) {
                break missingId;
            }

            id = R.id.cvvInput;
            CreditInputbox cvvInput = (CreditInputbox) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (cvvInput == null) {
                break missingId;
            }

            id = R.id.cardIcon;
            ImageView cardIcon = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (cardIcon == null) {
                break missingId;
            }

            id = R.id.creditSubmitButton;
            Button submitButton = (Button) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (submitButton == null) {
                break missingId;
            }

            id = R.id.nameInput;
            CreditInputbox nameInput = (CreditInputbox) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (nameInput == null) {
                break missingId;
            }

            // rootView is cast again here and passed alongside cardContainer, so both fields end
            // up holding the identical object.
            return new CreditFormBinding((CardView) rootView, cardContainer, titleText, formLayout, cardNumberInput, expiryInput, errorText, cvvInput, cardIcon, submitButton, nameInput);
        }
        // Runs only after a break, when id holds the missing view's id; its full resource name
        // goes into the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
