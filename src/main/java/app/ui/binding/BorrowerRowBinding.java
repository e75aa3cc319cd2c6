/*
 * Holds the root LinearLayout of layout home_borrower_row and seven required children, found by id
 * in one pass. inflate creates the row and passes it to bind, which looks up each child in the
 * order of the fields and returns a binding only when all seven are present. Otherwise it throws
 * NullPointerException with the full resource name of the first id it failed to find, and the ids
 * after that one are not looked up.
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

import app.R;

/**
 * Binds a credit report row (layout home_borrower_row): the status text, the order date, and a
 * details group with the borrower's and co-borrower's names, each followed by its score rows.
 */
public final class BorrowerRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final LinearLayout detailsGroup;

  @NonNull
  public final TextView firstDetail;

  @NonNull
  public final LinearLayout borrowerScoresLayout;

  @NonNull
  public final TextView secondDetail;

  @NonNull
  public final LinearLayout coborrowerScoresLayout;

  private BorrowerRowBinding(@NonNull LinearLayout rootView, @NonNull TextView nameText,
      @NonNull TextView dateText, @NonNull LinearLayout detailsGroup, @NonNull TextView firstDetail,
      @NonNull LinearLayout borrowerScoresLayout, @NonNull TextView secondDetail,
      @NonNull LinearLayout coborrowerScoresLayout) {
    this.rootView = rootView;
    this.nameText = nameText;
    this.dateText = dateText;
    this.detailsGroup = detailsGroup;
    this.firstDetail = firstDetail;
    this.borrowerScoresLayout = borrowerScoresLayout;
    this.secondDetail = secondDetail;
    this.coborrowerScoresLayout = coborrowerScoresLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BorrowerRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the row itself, which bind needs as its root, while parent
    // still lends layout params; when attachToParent is true, parent must be non-null, and the row
    // is added to it only after it is built.
    View root = inflater.inflate(R.layout.home_borrower_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BorrowerRowBinding bind(@NonNull View rootView) {
    // id is reassigned before every lookup, so at the break it still holds the one that returned
    // null; for example, if dateText is absent, the message names dateText's id, and detailsGroup
    // and the views after it are never searched.
    int id;
    missingId: {
      id = R.id.nameText;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }
      id = R.id.dateText;
      TextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }
      id = R.id.detailsGroup;
      LinearLayout detailsGroup = ViewBindings.findChildViewById(rootView, id);
      if (detailsGroup == null) {
        break missingId;
      }
      id = R.id.firstDetail;
      TextView firstDetail = ViewBindings.findChildViewById(rootView, id);
      if (firstDetail == null) {
        break missingId;
      }
      id = R.id.borrowerScoresLayout;
      LinearLayout borrowerScoresLayout = ViewBindings.findChildViewById(rootView, id);
      if (borrowerScoresLayout == null) {
        break missingId;
      }
      id = R.id.secondDetail;
      TextView secondDetail = ViewBindings.findChildViewById(rootView, id);
      if (secondDetail == null) {
        break missingId;
      }
      id = R.id.coborrowerScoresLayout;
      LinearLayout coborrowerScoresLayout = ViewBindings.findChildViewById(rootView, id);
      if (coborrowerScoresLayout == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so the layout's top element must be one, and each view
      // found must also match its field's declared type, or the assignment above throws
      // ClassCastException.
      return new BorrowerRowBinding((LinearLayout) rootView, nameText, dateText, detailsGroup,
          firstDetail, borrowerScoresLayout, secondDetail, coborrowerScoresLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
