/*
 * Wraps layout afl_glossary: a LinearLayout root holding a ComposeView, a SwipeRefreshLayout and a
 * ListView. bind finds them by id in that order and throws a NullPointerException naming the first
 * one absent; inflate creates the layout and passes its root to bind. getRoot returns the
 * LinearLayout under which the three views sit.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import androidx.compose.ui.platform.ComposeView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.R;

/**
 * Binds the layout of the glossary (com.ralmetia.learn.controllers.GlossaryActivity): the search bar above the pull-to-refresh list of terms.
 */
public final class GlossaryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A ComposeView, so its content is set from Compose code rather than from child views in the
   * layout.
   */
  @NonNull
  public final ComposeView searchBarCompose;

  @NonNull
  public final SwipeRefreshLayout swipeContainer;

  /**
   * findChildViewById searches the full subtree below the root's children, so this list is found
   * at any depth.
   */
  @NonNull
  public final ListView glossaryList;

  private GlossaryBinding(@NonNull LinearLayout rootView, @NonNull ComposeView searchBarCompose, @NonNull SwipeRefreshLayout swipeContainer, @NonNull ListView glossaryList) {
    this.rootView = rootView;
    this.searchBarCompose = searchBarCompose;
    this.swipeContainer = swipeContainer;
    this.glossaryList = glossaryList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GlossaryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GlossaryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.afl_glossary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GlossaryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before each lookup, so if swipeContainer is absent the error names
      // R.id.swipeContainer and glossaryList is never searched.
      id = R.id.searchBarCompose;
      ComposeView searchBarCompose = ViewBindings.findChildViewById(rootView, id);
      if (searchBarCompose == null) {
        break missingId;
      }
      id = R.id.swipeContainer;
      SwipeRefreshLayout swipeContainer = ViewBindings.findChildViewById(rootView, id);
      if (swipeContainer == null) {
        break missingId;
      }
      id = R.id.glossaryList;
      ListView glossaryList = ViewBindings.findChildViewById(rootView, id);
      if (glossaryList == null) {
        break missingId;
      }

      return new GlossaryBinding((LinearLayout) rootView, searchBarCompose, swipeContainer, glossaryList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
