/*
 * Binds a LinearLayout screen made of an included toolbar row and a RecyclerView. The one-argument
 * inflate delegates with no parent, and the three-argument form inflates money_du_findings_layout.
 * bind resolves the included row into its own IncludedToolbarBinding before finding the list.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.R;

/**
 * Binds layout/money_du_findings_layout.xml (com.ralmetia.underwriting.views.AUSFindingsActivity): the top bar above the list of Desktop Underwriter findings.
 */
public final class DuFindingsLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final IncludedToolbarBinding includedRow;

  @NonNull
  public final RecyclerView listView;

  private DuFindingsLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull IncludedToolbarBinding includedRow,
      @NonNull RecyclerView listView) {
    this.rootView = rootView;
    this.includedRow = includedRow;
    this.listView = listView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DuFindingsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflated root gets no layout parameters from a container, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DuFindingsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.money_du_findings_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DuFindingsLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.includedRow;
      View includedRow = ViewBindings.findChildViewById(rootView, id);
      if (includedRow == null) {
        break missingId;
      }
      // The included row is bound by its own bind, which throws its own exception if one of its
      // children is missing, before the list lookup below runs.
      IncludedToolbarBinding binding_includedRow = IncludedToolbarBinding.bind(includedRow);

      id = R.id.listView;
      RecyclerView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      // Both parts must be found, and the root cast assumes the layout's top view is a
      // LinearLayout.
      return new DuFindingsLayoutBinding((LinearLayout) rootView, binding_includedRow, listView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
