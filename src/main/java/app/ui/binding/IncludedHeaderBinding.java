/*
 * Pairs a text input with its clear icon inside an already inflated search header, so callers can
 * read or change the input and react to the icon. bind finds the icon first, then the input, under
 * the given root. It fails with an exception naming the first ID it cannot find, and keeps the
 * root itself uncast.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.graphql.R;

/**
 * Binds the included search header; the layouts that include it bind it through bind().
 */
public final class IncludedHeaderBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView snClearIcon;

  /**
   * Typed as EditText, so the view with this ID must be an EditText or subclass, or the assignment
   * throws ClassCastException.
   */
  @NonNull
  public final EditText snSearchTextView;

  private IncludedHeaderBinding(@NonNull View rootView, @NonNull ImageView snClearIcon, @NonNull EditText snSearchTextView) {
    this.rootView = rootView;
    this.snClearIcon = snClearIcon;
    this.snSearchTextView = snSearchTextView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludedHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Order matters only for the message: if both views are missing, the clear icon's ID is the
      // one reported.
      id = R.id.snClearIcon;
      ImageView snClearIcon = ViewBindings.findChildViewById(rootView, id);
      if (snClearIcon == null) {
        break missingId;
      }

      id = R.id.snSearchTextView;
      EditText snSearchTextView = ViewBindings.findChildViewById(rootView, id);
      if (snSearchTextView == null) {
        break missingId;
      }

      return new IncludedHeaderBinding(rootView, snClearIcon, snSearchTextView);
    }
    // id names whichever lookup broke out of the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
