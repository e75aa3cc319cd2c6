/*
 * Holds typed references to the icon and the two text views of the voie_employer_row layout, under
 * a LinearLayout root. inflate builds the row, optionally adds it to the parent, and passes its
 * root to bind, which finds the three children by id and constructs the binding when all are
 * present.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.R;

/**
 * Binding of a VOIE report's employer row (layout voie_employer_row, VOIEReportFragment): the
 * employer's name, its monthly income and its verified or unverified icon.
 */
public final class StatusAdapter2 implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final TextView nameView;

  @NonNull
  public final TextView amountView;

  private StatusAdapter2(@NonNull LinearLayout rootView, @NonNull ImageView iconView,
      @NonNull TextView nameView, @NonNull TextView amountView) {
    this.rootView = rootView;
    this.iconView = iconView;
    this.nameView = nameView;
    this.amountView = amountView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StatusAdapter2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StatusAdapter2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing the parent with attachToRoot false gives the row layout params of the parent's kind
    // without adding it; addView below does the adding only when attachToParent is true.
    View root = inflater.inflate(R.layout.voie_employer_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StatusAdapter2 bind(@NonNull View rootView) {
    int id;
    // Lookups run icon, name, amount; the first one that returns null ends the block with id
    // pointing at it, e.g. a missing voieEmployerName reports that id even though the icon was
    // found.
    missingId: {
      id = R.id.voieEmployerIcon;
      ImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.voieEmployerName;
      TextView nameView = ViewBindings.findChildViewById(rootView, id);
      if (nameView == null) {
        break missingId;
      }

      id = R.id.voieEmployerAmount;
      TextView amountView = ViewBindings.findChildViewById(rootView, id);
      if (amountView == null) {
        break missingId;
      }

      return new StatusAdapter2((LinearLayout) rootView, iconView, nameView, amountView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
