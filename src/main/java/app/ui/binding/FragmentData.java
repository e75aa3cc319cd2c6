/*
 * Gives typed access to a searchable list dialog's views under a LinearLayout root: an EditText, a
 * clear ImageView, a ProgressBar and a ListView. inflate creates searchable_list_dialog and passes
 * its root to bind, which looks up the four in that order. If any is missing it throws naming the
 * first missing id; otherwise it builds the instance through the private constructor.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.graphql.R;

/**
 * Binds the searchable list dialog (CountyDialog): the search field with its clear button, the
 * progress bar shown while the list loads, and the list.
 */
public final class FragmentData implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText searchInput;

  @NonNull
  public final ImageView actionClear;

  @NonNull
  public final ProgressBar searchableListProgressBar;

  @NonNull
  public final ListView countyList;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private FragmentData(@NonNull LinearLayout rootView, @NonNull EditText searchInput,
      @NonNull ImageView actionClear, @NonNull ProgressBar searchableListProgressBar,
      @NonNull ListView countyList) {
    this.rootView = rootView;
    this.searchInput = searchInput;
    this.actionClear = actionClear;
    this.searchableListProgressBar = searchableListProgressBar;
    this.countyList = countyList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentData inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Only the three-argument form exists here, so callers must pass parent and attachToParent
    // explicitly.
    View root = inflater.inflate(R.layout.searchable_list_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentData bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.search_input;
      EditText searchInput = ViewBindings.findChildViewById(rootView, id);
      if (searchInput == null) {
        break missingId;
      }

      id = R.id.action_clear;
      ImageView actionClear = ViewBindings.findChildViewById(rootView, id);
      if (actionClear == null) {
        break missingId;
      }

      id = R.id.searchable_list_progress_bar;
      ProgressBar searchableListProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (searchableListProgressBar == null) {
        break missingId;
      }

      // The list is looked up last, so when several views are absent the message names an earlier
      // one.
      id = R.id.county_list;
      ListView countyList = ViewBindings.findChildViewById(rootView, id);
      if (countyList == null) {
        break missingId;
      }

      return new FragmentData((LinearLayout) rootView, searchInput, actionClear,
          searchableListProgressBar, countyList);
    }
    // The NullPointerException carries the full resource name, for example
    // <package>:id/county_list when the list is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
