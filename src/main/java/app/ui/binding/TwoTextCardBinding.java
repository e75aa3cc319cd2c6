/*
 * Binds an already inflated LinearLayout-rooted layout holding two required TextViews under the
 * twoTextCard ids. It matches TwoTextBinding except for those ids, and bind is its only factory.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.graphql.R;

public final class TwoTextCardBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView firstText;

  public final TextView secondText;

  private TwoTextCardBinding(LinearLayout rootView, TextView firstText, TextView secondText) {
    this.rootView = rootView;
    this.firstText = firstText;
    this.secondText = secondText;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static TwoTextCardBinding bind(View rootView) {
    // Leaving this block means a required child view is missing.
    int id;
    // Only the first missing view is reported: if twoTextCardFirst is absent, the second id is
    // never looked up.
    missingId: {
      id = R.id.twoTextCardFirst;
      TextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = R.id.twoTextCardSecond;
      TextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after both texts have been found.
      return new TwoTextCardBinding((LinearLayout) rootView, firstText, secondText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
