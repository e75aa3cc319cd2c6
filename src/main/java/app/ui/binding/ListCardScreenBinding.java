/*
 * Gives typed access to the list_card_screen layout, whose LinearLayout root contains a
 * ComposeView, a ListCard view, header and side layouts, a button, a subtitle, a ConstraintLayout,
 * a refresh layout and an included empty-state layout. inflate builds the tree, and bind resolves
 * these eleven children in declaration order, wrapping the included one in IncludedToolbarBinding
 * before constructing the instance. A null lookup aborts with an exception naming that ID, so no
 * partly bound instance is ever returned.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.graphql.R;

import com.ralmetia.contacts.views.ListCard;

public final class ListCardScreenBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final LinearLayout root;

  /**
   * Found like any other child; bind only stores the reference and sets no Compose content.
   */
  @NonNull
  public final ComposeView composeView;

  @NonNull
  public final ImageView avatarView;

  @NonNull
  public final LinearLayout headerLayout;

  /**
   * Typed as ListCard, so a view of another class under R.id.listCard makes the lookup's result
   * cast fail with ClassCastException rather than returning null.
   */
  @NonNull
  public final ListCard listCard;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final TextView subtitleView;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final LinearLayout leftLayout;

  @NonNull
  public final LinearLayout rightLayout;

  /**
   * Nested binding for the included layout found under R.id.emptyState, not the raw included view.
   */
  @NonNull
  public final IncludedToolbarBinding emptyState;

  private ListCardScreenBinding(@NonNull LinearLayout rootView, @NonNull ComposeView composeView,
      @NonNull ImageView avatarView, @NonNull LinearLayout headerLayout,
      @NonNull ListCard listCard, @NonNull Button actionButton, @NonNull TextView subtitleView,
      @NonNull ConstraintLayout contentLayout, @NonNull SwipeRefreshLayout refreshLayout,
      @NonNull LinearLayout leftLayout, @NonNull LinearLayout rightLayout,
      @NonNull IncludedToolbarBinding emptyState) {
    this.root = rootView;
    this.composeView = composeView;
    this.avatarView = avatarView;
    this.headerLayout = headerLayout;
    this.listCard = listCard;
    this.actionButton = actionButton;
    this.subtitleView = subtitleView;
    this.contentLayout = contentLayout;
    this.refreshLayout = refreshLayout;
    this.leftLayout = leftLayout;
    this.rightLayout = rightLayout;
    this.emptyState = emptyState;
  }

  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ListCardScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and false, leaving the root detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListCardScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here; attaching is done on the next line when
    // requested, and a null parent then throws a NullPointerException.
    View root = inflater.inflate(R.layout.list_card_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListCardScreenBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block and throws.
    int id;
    missingId: {
      id = R.id.composeView;
      ComposeView composeView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (composeView == null) {
        break missingId;
      }

      id = R.id.avatarView;
      ImageView avatarView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.headerLayout;
      LinearLayout headerLayout = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.listCard;
      // The generic lookup casts to ListCard at this assignment, so a mismatched class fails here
      // instead of taking the break.
      ListCard listCard = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (listCard == null) {
        break missingId;
      }

      // The actionButton, subtitleView, contentLayout and refreshLayout fields are read from
      // listCard-prefixed IDs; each lookup must use those IDs, not the field names.
      id = R.id.listCardActionButton;
      Button actionButton = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.listCardSubtitleView;
      TextView subtitleView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      id = R.id.listCardContentLayout;
      ConstraintLayout contentLayout = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.listCardRefreshLayout;
      SwipeRefreshLayout refreshLayout = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.leftLayout;
      LinearLayout leftLayout = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (leftLayout == null) {
        break missingId;
      }

      id = R.id.rightLayout;
      LinearLayout rightLayout = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (rightLayout == null) {
        break missingId;
      }

      id = R.id.emptyState;
      View emptyState = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (emptyState == null) {
        break missingId;
      }
      // Any exception from binding the included layout propagates out of this bind directly,
      // outside the missing-view branch.
      IncludedToolbarBinding binding_emptyState = IncludedToolbarBinding.bind(emptyState);

      // The cast assumes a LinearLayout root and throws ClassCastException otherwise, even though
      // every child was found.
      return new ListCardScreenBinding((LinearLayout) rootView, composeView, avatarView,
          headerLayout, listCard, actionButton, subtitleView, contentLayout, refreshLayout,
          leftLayout, rightLayout, binding_emptyState);
    }
    // id is the ID whose lookup failed; with leftLayout missing, every earlier child was found and
    // the message ends in the resource name of R.id.leftLayout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
