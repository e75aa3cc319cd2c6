/*
 * Binds one numbered report row to its container, message badge, position label and title. inflate
 * builds the row detached, attaches it to parent only on request, and calls bind. bind resolves
 * the four children in that order and throws a NullPointerException naming the first id it cannot
 * find. The root must be a LinearLayout.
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
 * Binds one numbered report row: its badge, position and title.
 */
public final class ReportItem2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ImageView messageBadge;

  @NonNull
  public final TextView position;

  @NonNull
  public final TextView title;

  private ReportItem2Binding(@NonNull LinearLayout rootView, @NonNull LinearLayout container, @NonNull ImageView messageBadge, @NonNull TextView position, @NonNull TextView title) {
    this.rootView = rootView;
    this.container = container;
    this.messageBadge = messageBadge;
    this.position = position;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReportItem2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false defers attachment to the addView below. parent must be non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.report_item2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReportItem2Binding bind(@NonNull View rootView) {
    // Reassigned before each lookup, so the throw reports the id whose lookup returned null.
    int id;
    // The labelled block lets every null check share one throw. A missing container is reported
    // before any later child is looked up.
    missingId: {
      id = R.id.report_item_2_container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.report_item_2_message_badge;
      ImageView messageBadge = ViewBindings.findChildViewById(rootView, id);
      if (messageBadge == null) {
        break missingId;
      }

      id = R.id.report_item_2_position;
      TextView position = ViewBindings.findChildViewById(rootView, id);
      if (position == null) {
        break missingId;
      }

      id = R.id.report_item_2_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // All four children are non-null here. Because the constructor takes the two TextViews as
      // position and then title, passing them in the other order would still compile and swap the
      // fields.
      return new ReportItem2Binding((LinearLayout) rootView, container, messageBadge, position, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
