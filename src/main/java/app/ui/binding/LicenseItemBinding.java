/*
 * Wraps one license_item card: a CardView root with two TextViews, one for the state and one for
 * the licence number, so both can be set without repeated lookups. inflate creates the card and
 * hands it to bind. bind checks stateLabel and then licenseLabel, and throws with the resource
 * name of the first one it cannot find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.cardview.widget.CardView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.R;

/**
 * Binds layout license_item: one licence card (LicenseActivity): the state and the licence number.
 */
public final class LicenseItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView stateLabel;

  @NonNull
  public final TextView licenseLabel;

  private LicenseItemBinding(@NonNull CardView rootView, @NonNull TextView stateLabel, @NonNull TextView licenseLabel) {
    this.rootView = rootView;
    this.stateLabel = stateLabel;
    this.licenseLabel = licenseLabel;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LicenseItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LicenseItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false returns the card itself, with layout params taken from
    // the parent. It is added to the parent only when attachToParent is true.
    View root = inflater.inflate(R.layout.license_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LicenseItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.stateLabel;
      TextView stateLabel = ViewBindings.findChildViewById(rootView, id);
      if (stateLabel == null) {
        break missingId;
      }
      id = R.id.licenseLabel;
      TextView licenseLabel = ViewBindings.findChildViewById(rootView, id);
      if (licenseLabel == null) {
        break missingId;
      }
      // rootView must be a CardView. A root of another type that does have both children passes
      // the lookups but fails here with ClassCastException.
      return new LicenseItemBinding((CardView) rootView, stateLabel, licenseLabel);
    }
    // id still holds the id of the failed lookup. For example, if stateLabel is found but
    // licenseLabel is not, the message names licenseLabel.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
