/*
 * Holds the title and status TextViews and the view icon of one loans_document card, whose root is
 * a LinearLayout. inflate needs a parent argument and passes the new card to bind. bind looks up
 * the three children in order and throws with the name of the first one that is absent.
 */
package app.ui.binding;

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
import app.graphql.R;

/**
 * A loan document card: title, status and view icon (app.loans.ui.LoanDetailViewHolder).
 */
public final class LoanDocumentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView docTitle;

  @NonNull
  public final TextView docStatus;

  @NonNull
  public final ImageView viewIcon;

  private LoanDocumentBinding(@NonNull LinearLayout rootView, @NonNull TextView docTitle, @NonNull TextView docStatus, @NonNull ImageView viewIcon) {
    this.rootView = rootView;
    this.docTitle = docTitle;
    this.docStatus = docStatus;
    this.viewIcon = viewIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoanDocumentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // With false, the card gets the parent's layout params but is not attached yet. It is then
    // added to the parent only when the caller asks for it.
    View root = inflater.inflate(R.layout.loans_document, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoanDocumentBinding bind(@NonNull View rootView) {
    // id is reassigned before each lookup. For example, if both TextViews are found but
    // loans_document_view_icon is not, that is the name in the message.
    int id;
    missingId: {
      id = R.id.loans_document_title;
      TextView docTitle = ViewBindings.findChildViewById(rootView, id);
      if (docTitle == null) {
        break missingId;
      }

      id = R.id.loans_document_status;
      TextView docStatus = ViewBindings.findChildViewById(rootView, id);
      if (docStatus == null) {
        break missingId;
      }

      id = R.id.loans_document_view_icon;
      // A child with this id that is not an ImageView fails on assignment with ClassCastException,
      // not with the missing-view exception.
      ImageView viewIcon = ViewBindings.findChildViewById(rootView, id);
      if (viewIcon == null) {
        break missingId;
      }

      // rootView must be a LinearLayout for this cast to succeed.
      return new LoanDocumentBinding((LinearLayout) rootView, docTitle, docStatus, viewIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
