/*
 * Wraps an already inflated ScrollView that holds two LinearLayout containers and an included
 * footer. Only bind is offered; it reuses the root as scrollView, finds the two containers, and
 * wraps the footer view in its own IncludedFooterBinding. The first absent id stops the lookup and
 * is named in the error.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.graphql.R;

public final class ScrollFormBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * Same object as the root, obtained by cast because the child search never returns the root.
   */
  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final IncludedFooterBinding footer;

  @NonNull
  public final LinearLayout leftContainer;

  @NonNull
  public final LinearLayout rightContainer;

  /**
   * Parameter order is not field order: both containers come before the footer binding. The two
   * containers share a type, so swapping them would compile but exchange left and right.
   */
  private ScrollFormBinding(@NonNull ScrollView rootView, @NonNull ScrollView scrollView,
      @NonNull LinearLayout leftContainer, @NonNull LinearLayout rightContainer,
      @NonNull IncludedFooterBinding footer) {
    this.rootView = rootView;
    this.scrollView = scrollView;
    this.footer = footer;
    this.leftContainer = leftContainer;
    this.rightContainer = rightContainer;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ScrollFormBinding bind(@NonNull View rootView) {
    // Every required child view must be present; otherwise the missing id is reported.
    int id;
    missingId: {
      // Cast before any lookup, so a root that is not a ScrollView fails with ClassCastException
      // first.
      ScrollView scrollView = (ScrollView) rootView;

      id = R.id.leftContainer;
      LinearLayout leftContainer = ViewBindings.findChildViewById(rootView, id);
      if (leftContainer == null) {
        break missingId;
      }

      id = R.id.rightContainer;
      LinearLayout rightContainer = ViewBindings.findChildViewById(rootView, id);
      if (rightContainer == null) {
        break missingId;
      }

      id = R.id.scrollFooter;
      View footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }
      // The footer is exposed as a nested binding built from the found view, so its children are
      // reached through that object.
      IncludedFooterBinding binding_footer = IncludedFooterBinding.bind(footer);

      return new ScrollFormBinding((ScrollView) rootView, scrollView, leftContainer, rightContainer,
          binding_footer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
