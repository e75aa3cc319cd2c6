/*
 * Maps one account row of the VOA report viewer onto ten required views: a group label, the
 * account card, a selection checkbox, four account text fields, a timestamp and two status icons.
 * Both inflate overloads pass an unattached root to bind. bind looks the views up in a fixed order
 * and throws at the first absent one, so a row binding is never partial. Every view sits in a
 * final field, set once by the private constructor.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Binds layout loansa_voa_account_item: one account row of the VOA report viewer (VOAViewerActivity.VOAViewHolder).
 */
public final class VoaAccountItemBinding implements androidx.viewbinding.ViewBinding {
    private final LinearLayout rootView;

    /**
     * A group label that is part of every row; showing or hiding it per row is left to the code
     * using the binding.
     */
    public final TextView groupName;
    /**
     * The account card is a LinearLayout nested in the root, so it can carry its own background or
     * click handling apart from the group label.
     */
    public final LinearLayout accountCard;
    /**
     * A CheckBox, so its checked state can be read or set directly from this field.
     */
    public final CheckBox accountCheckbox;
    public final TextView accountName;
    public final TextView accountType;
    public final TextView accountNumber;
    public final TextView accountBalance;
    public final TextView timestamp;
    /**
     * The error and selection indicators are separate ImageViews and can be shown independently of
     * each other.
     */
    public final ImageView errorIndicator;
    public final ImageView selectionIndicator;

    private VoaAccountItemBinding(LinearLayout rootView, TextView groupName, LinearLayout accountCard, CheckBox accountCheckbox, TextView accountName, TextView accountType, TextView accountNumber, TextView accountBalance, TextView timestamp, ImageView errorIndicator, ImageView selectionIndicator) {
        this.rootView = rootView;
        this.groupName = groupName;
        this.accountCard = accountCard;
        this.accountCheckbox = accountCheckbox;
        this.accountName = accountName;
        this.accountType = accountType;
        this.accountNumber = accountNumber;
        this.accountBalance = accountBalance;
        this.timestamp = timestamp;
        this.errorIndicator = errorIndicator;
        this.selectionIndicator = selectionIndicator;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static VoaAccountItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static VoaAccountItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching so bind receives the row's own root; parent must be non-null
        // if attachToParent is true.
        View root = inflater.inflate(app.R.layout.loansa_voa_account_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static VoaAccountItemBinding bind(View rootView) {
        int id;
        missingId: {
            // The lookup order runs from group name to selection indicator; with timestamp and
            // error indicator both absent, the error names voaAccountTimestamp.
            id = app.R.id.voaGroupName;
            TextView groupName = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (groupName == null) {
                break missingId;
            }
            id = app.R.id.voaAccountCard;
            LinearLayout accountCard = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (accountCard == null) {
                break missingId;
            }
            // Typed as CheckBox, so the view under voaAccountCheckbox must be a CheckBox or a
            // subclass.
            id = app.R.id.voaAccountCheckbox;
            CheckBox accountCheckbox = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (accountCheckbox == null) {
                break missingId;
            }
            id = app.R.id.voaAccountName;
            TextView accountName = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (accountName == null) {
                break missingId;
            }
            id = app.R.id.voaAccountType;
            TextView accountType = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (accountType == null) {
                break missingId;
            }
            id = app.R.id.voaAccountNumber;
            TextView accountNumber = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (accountNumber == null) {
                break missingId;
            }
            id = app.R.id.voaAccountBalance;
            TextView accountBalance = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (accountBalance == null) {
                break missingId;
            }
            id = app.R.id.voaAccountTimestamp;
            TextView timestamp = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (timestamp == null) {
                break missingId;
            }
            id = app.R.id.voaAccountErrorIndicator;
            ImageView errorIndicator = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (errorIndicator == null) {
                break missingId;
            }
            // Last lookup: reaching the constructor means all ten views were found.
            id = app.R.id.voaAccountSelectionIndicator;
            ImageView selectionIndicator = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (selectionIndicator == null) {
                break missingId;
            }
            // The row's root must be a LinearLayout for this cast to succeed.
            return new VoaAccountItemBinding((LinearLayout) rootView, groupName, accountCard, accountCheckbox, accountName, accountType, accountNumber, accountBalance, timestamp, errorIndicator, selectionIndicator);
        }
        // Turns the failing id into its full resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
