/*
 * Holds the root LinearLayout of layout loans_detail_address and its required value text, found
 * once by id. inflate builds the row and hands it to bind, which does the lookup and either
 * returns the binding or throws NullPointerException naming the missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.graphql.R;

/**
 * A loan detail address row (app.loans.ui.LoanDetailViewHolder).
 */
public final class AddressBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView addressValue;

  private AddressBinding(@NonNull LinearLayout rootView, @NonNull TextView addressValue) {
    this.rootView = rootView;
    this.addressValue = addressValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddressBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with false returns the row itself rather than parent, which bind needs as its
    // root, while parent still supplies layout params; attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.loans_detail_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddressBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.loans_address_value;
      TextView addressValue = ViewBindings.findChildViewById(rootView, id);
      if (addressValue == null) {
        break missingId;
      }

      return new AddressBinding((LinearLayout) rootView, addressValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
