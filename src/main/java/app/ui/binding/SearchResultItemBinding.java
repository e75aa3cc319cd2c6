/*
 * Gives typed access to the three views of a search result row: avatar, primary text and secondary
 * text. Either inflate overload builds the row and forwards its root to bind. bind checks the
 * three ids in order and either constructs the binding or throws, naming the first absent id.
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
import com.ralmetia.snui.widget.SNUIAvatar;
import app.R;

/**
 * Binds layout share_flow_search_result_item: a suggestion under a field of the share flow's main page (avatar, the matching text, the contact's other details).
 */
public final class SearchResultItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SNUIAvatar searchItemAvatar;

  @NonNull
  public final TextView searchItemPrimary;

  @NonNull
  public final TextView searchItemSecondary;

  private SearchResultItemBinding(@NonNull LinearLayout rootView, @NonNull SNUIAvatar searchItemAvatar, @NonNull TextView searchItemPrimary, @NonNull TextView searchItemSecondary) {
    this.rootView = rootView;
    this.searchItemAvatar = searchItemAvatar;
    this.searchItemPrimary = searchItemPrimary;
    this.searchItemSecondary = searchItemSecondary;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchResultItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and no attaching: the row comes back detached, and the
    // layout_ attributes on its root tag are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchResultItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.share_flow_search_result_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchResultItemBinding bind(@NonNull View rootView) {
    // id holds the last id tried, so a break out of the labelled block sends exactly that id to
    // the error message; the return inside the block is the only way out on success.
    int id;
    missingId: {
      id = R.id.searchItemAvatar;
      SNUIAvatar searchItemAvatar = ViewBindings.findChildViewById(rootView, id);
      if (searchItemAvatar == null) {
        break missingId;
      }
      id = R.id.searchItemPrimary;
      TextView searchItemPrimary = ViewBindings.findChildViewById(rootView, id);
      if (searchItemPrimary == null) {
        break missingId;
      }
      id = R.id.searchItemSecondary;
      TextView searchItemSecondary = ViewBindings.findChildViewById(rootView, id);
      if (searchItemSecondary == null) {
        break missingId;
      }

      // Throws ClassCastException if the row's root is not a LinearLayout.
      return new SearchResultItemBinding((LinearLayout) rootView, searchItemAvatar, searchItemPrimary, searchItemSecondary);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
