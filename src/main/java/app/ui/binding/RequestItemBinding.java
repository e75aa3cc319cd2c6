/*
 * Binds a loan request row to its three text lines, three status icons and a chevron. inflate
 * inflates the row detached, optionally adds it to parent, and calls bind. bind resolves the seven
 * children in order: title, subtitle, detail, pending, complete, rejected, chevron. It throws a
 * NullPointerException naming the first id it cannot find. All three status icons are required in
 * the layout, whichever one a caller shows.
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
 * A loan request row: title, subtitle, detail line, status icons and chevron (app.loans.ui.RequestListAdapter).
 */
public final class RequestItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView detailText;

  @NonNull
  public final ImageView pendingIcon;

  @NonNull
  public final ImageView completeIcon;

  @NonNull
  public final ImageView rejectedIcon;

  @NonNull
  public final ImageView chevron;

  private RequestItemBinding(@NonNull LinearLayout rootView, @NonNull TextView titleText, @NonNull TextView subtitleText, @NonNull TextView detailText, @NonNull ImageView pendingIcon, @NonNull ImageView completeIcon, @NonNull ImageView rejectedIcon, @NonNull ImageView chevron) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.detailText = detailText;
    this.pendingIcon = pendingIcon;
    this.completeIcon = completeIcon;
    this.rejectedIcon = rejectedIcon;
    this.chevron = chevron;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RequestItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent supplies layout parameters only. It must be non-null when attachToParent is true,
    // because addView is called on it.
    View root = inflater.inflate(R.layout.loans_request_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RequestItemBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it names the child that was missing.
    int id;
    // Every null check breaks to the one throw after the block. The return runs only when all
    // seven lookups succeeded.
    missingId: {
      id = R.id.loans_request_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.loans_request_subtitle;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.loans_request_detail;
      TextView detailText = ViewBindings.findChildViewById(rootView, id);
      if (detailText == null) {
        break missingId;
      }

      id = R.id.loans_request_pending_icon;
      // The three status icons are separate required views, so removing any of them from the
      // layout makes bind throw for that id.
      ImageView pendingIcon = ViewBindings.findChildViewById(rootView, id);
      if (pendingIcon == null) {
        break missingId;
      }

      id = R.id.loans_request_complete_icon;
      ImageView completeIcon = ViewBindings.findChildViewById(rootView, id);
      if (completeIcon == null) {
        break missingId;
      }

      id = R.id.loans_request_rejected_icon;
      ImageView rejectedIcon = ViewBindings.findChildViewById(rootView, id);
      if (rejectedIcon == null) {
        break missingId;
      }

      id = R.id.loans_request_chevron;
      // The chevron is checked last, so its absence is reported only when every earlier child was
      // found.
      ImageView chevron = ViewBindings.findChildViewById(rootView, id);
      if (chevron == null) {
        break missingId;
      }

      // Several arguments share a type: three TextViews and four ImageViews. Their order must
      // match the constructor's parameters, because a swap would still compile.
      return new RequestItemBinding((LinearLayout) rootView, titleText, subtitleText, detailText, pendingIcon, completeIcon, rejectedIcon, chevron);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
