/*
 * Keeps the root LinearLayout of layout county_list_item and its required county text view.
 * inflate creates a row and passes it to bind, which returns the binding or throws
 * NullPointerException naming the missing id.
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
 * Binds one row of the county list: the county's name.
 */
public final class CountyItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView countyText;

  private CountyItemBinding(@NonNull LinearLayout rootView, @NonNull TextView countyText) {
    this.rootView = rootView;
    this.countyText = countyText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CountyItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the row itself, which bind needs as its root, while parent
    // lends layout params; attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.county_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CountyItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.county_text;
      TextView countyText = ViewBindings.findChildViewById(rootView, id);
      if (countyText == null) {
        break missingId;
      }

      // Reached only when the text was found; the cast requires the row's root to be a
      // LinearLayout.
      return new CountyItemBinding((LinearLayout) rootView, countyText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
