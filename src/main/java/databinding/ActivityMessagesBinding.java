/*
 * Gives the message inbox screen typed access to its refresh container, message list, empty-state
 * text and compose bottom bar. inflate creates the tree from activity_messages and passes the root
 * to bind. bind searches for the four views by id in order and builds the binding only if every
 * one exists; otherwise it throws, naming the first missing id. The root must be a LinearLayout.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.R;

/**
 * Binds layout activity_messages: the message inbox (com.ralmetia.messages.controllers.MessagesActivity): the pull-to-refresh list of messages and the bottom bar.
 */
public final class ActivityMessagesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SwipeRefreshLayout swipeContainer;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final TextView emptyView;

  @NonNull
  public final ComposeView bottomNavigation;

  private ActivityMessagesBinding(@NonNull LinearLayout rootView, @NonNull SwipeRefreshLayout swipeContainer, @NonNull RecyclerView list, @NonNull TextView emptyView, @NonNull ComposeView bottomNavigation) {
    this.rootView = rootView;
    this.swipeContainer = swipeContainer;
    this.list = list;
    this.emptyView = emptyView;
    this.bottomNavigation = bottomNavigation;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMessagesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMessagesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies only layout params; attachToRoot stays false so the returned view is the
    // layout's own root. Attaching happens on the next lines.
    View root = inflater.inflate(R.layout.activity_messages, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMessagesBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each search, so after a break it holds the first view not found. For
    // example, if list is absent, the swipeContainer lookup has already succeeded and id equals
    // R.id.list.
    missingId: {
      id = R.id.swipeContainer;
      SwipeRefreshLayout swipeContainer = ViewBindings.findChildViewById(rootView, id);
      if (swipeContainer == null) {
        break missingId;
      }
      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }
      id = R.id.emptyView;
      // The empty view is required like the others, so a layout without it cannot be bound even if
      // it is never shown.
      TextView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }
      id = R.id.bottomNavigation;
      ComposeView bottomNavigation = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigation == null) {
        break missingId;
      }
      // The root is cast rather than searched for, so a root of another type surfaces as a
      // ClassCastException, after all four children were found.
      return new ActivityMessagesBinding((LinearLayout) rootView, swipeContainer, list, emptyView, bottomNavigation);
    }
    // Only reached by break; the resource name makes the message point at the exact view that is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
