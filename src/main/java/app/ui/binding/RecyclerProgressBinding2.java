/*
 * Gives typed access to the recycler_progress layout, a LinearLayout holding two inner
 * LinearLayouts, four RecyclerViews, two TextViews and a ProgressBar, all required. Only the
 * three-argument inflate is offered; it builds the tree and passes it to bind. bind looks up the
 * nine children in declaration order and throws on the first one missing. The four list fields are
 * distinct views found under distinct IDs.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import app.graphql.R;

public final class RecyclerProgressBinding2 implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final LinearLayout headerLayout;

  /**
   * primaryList, secondaryList, tertiaryList and quaternaryList are separate RecyclerView
   * instances, each read from its own ID.
   */
  @NonNull
  public final RecyclerView primaryList;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final RecyclerView secondaryList;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final LinearLayout footerLayout;

  @NonNull
  public final RecyclerView tertiaryList;

  @NonNull
  public final RecyclerView quaternaryList;

  @NonNull
  public final TextView countText;

  private RecyclerProgressBinding2(@NonNull LinearLayout rootView,
      @NonNull LinearLayout headerLayout, @NonNull RecyclerView primaryList,
      @NonNull TextView emptyText, @NonNull RecyclerView secondaryList,
      @NonNull ProgressBar progressBar, @NonNull LinearLayout footerLayout,
      @NonNull RecyclerView tertiaryList, @NonNull RecyclerView quaternaryList,
      @NonNull TextView countText) {
    this.root = rootView;
    this.headerLayout = headerLayout;
    this.primaryList = primaryList;
    this.emptyText = emptyText;
    this.secondaryList = secondaryList;
    this.progressBar = progressBar;
    this.footerLayout = footerLayout;
    this.tertiaryList = tertiaryList;
    this.quaternaryList = quaternaryList;
    this.countText = countText;
  }

  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static RecyclerProgressBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given for layout params with attachToRoot false; attaching happens on the next
    // line only when asked for, and a null parent then throws a NullPointerException.
    View root = inflater.inflate(R.layout.recycler_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerProgressBinding2 bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block and throws.
    int id;
    missingId: {
      // The ID is recyclerHeaderLayout while the field is headerLayout; the other eight IDs match
      // their field names.
      id = R.id.recyclerHeaderLayout;
      LinearLayout headerLayout = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      // The lookups interleave lists, text and layouts in the layout's declaration order;
      // reordering them changes only which ID is reported when several are missing.
      id = R.id.primaryList;
      RecyclerView primaryList = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (primaryList == null) {
        break missingId;
      }

      id = R.id.emptyText;
      TextView emptyText = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      id = R.id.secondaryList;
      RecyclerView secondaryList = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (secondaryList == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.footerLayout;
      LinearLayout footerLayout = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      id = R.id.tertiaryList;
      RecyclerView tertiaryList = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tertiaryList == null) {
        break missingId;
      }

      id = R.id.quaternaryList;
      RecyclerView quaternaryList = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (quaternaryList == null) {
        break missingId;
      }

      id = R.id.countText;
      TextView countText = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root and throws ClassCastException otherwise, after every
      // child was found.
      return new RecyclerProgressBinding2((LinearLayout) rootView, headerLayout, primaryList,
          emptyText, secondaryList, progressBar, footerLayout, tertiaryList, quaternaryList,
          countText);
    }
    // id is the ID of the failed lookup; with progressBar missing, the header, primary list, empty
    // text and secondary list were found, and the message ends in the resource name of
    // R.id.progressBar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
