/*
 * Binds a LinearLayout root holding one segmented group view, which bind finds by id and the
 * constructor stores with the root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.graphql.R;

import com.ralmetia.loans.client.views.SegmentedGroup;

public final class SegmentedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SegmentedGroup segmentedGroup;

  private SegmentedBinding(@NonNull LinearLayout rootView, @NonNull SegmentedGroup segmentedGroup) {
    this.rootView = rootView;
    this.segmentedGroup = segmentedGroup;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SegmentedBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.Ak;
      // The generic return of the lookup is cast to SegmentedGroup on assignment, so a view of
      // another type at this id throws ClassCastException instead of reaching the null check.
      SegmentedGroup segmentedGroup = ViewBindings.findChildViewById(rootView, id);
      if (segmentedGroup == null) {
        break missingId;
      }

      return new SegmentedBinding((LinearLayout) rootView, segmentedGroup);
    }
    // Only one lookup exists, so the message always names the segmented group's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
