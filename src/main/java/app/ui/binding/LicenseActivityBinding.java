/*
 * Gives typed access to the license_activity layout: a nested loading-indicator binding, a label
 * and a LinearLayout for the personal licences, and the same pair for company licences. Both
 * inflate overloads end in bind. bind resolves the children in a fixed order and wraps the
 * included spinner layout in its own binding. It throws at the first child it cannot find.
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
import app.R;

/**
 * Binds layout license_activity: the loan officer's licences (com.ralmetia.contacts.controllers.LicenseActivity): the personal and company sections, each a label over its cards, and the loading spinner.
 */
public final class LicenseActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Binding for the included spinner layout, built by LoadingIndicatorBinding.bind from the child
   * whose id is loadingIndicator.
   */
  @NonNull
  public final LoadingIndicatorBinding loadingIndicator;

  @NonNull
  public final TextView licensesLabel;

  @NonNull
  public final LinearLayout licensesList;

  @NonNull
  public final TextView companyLicensesLabel;

  @NonNull
  public final LinearLayout companyLicensesList;

  private LicenseActivityBinding(@NonNull LinearLayout rootView, @NonNull LoadingIndicatorBinding loadingIndicator, @NonNull TextView licensesLabel, @NonNull LinearLayout licensesList, @NonNull TextView companyLicensesLabel, @NonNull LinearLayout companyLicensesList) {
    this.rootView = rootView;
    this.loadingIndicator = loadingIndicator;
    this.licensesLabel = licensesLabel;
    this.licensesList = licensesList;
    this.companyLicensesLabel = companyLicensesLabel;
    this.companyLicensesList = companyLicensesList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LicenseActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LicenseActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is passed to the inflater as false so that the row itself is returned. It is
    // then added to the parent by hand only when the caller asks for it.
    View root = inflater.inflate(R.layout.license_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LicenseActivityBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.loadingIndicator;
      View loadingIndicatorView = ViewBindings.findChildViewById(rootView, id);
      if (loadingIndicatorView == null) {
        break missingId;
      }
      // The included view must itself be a FrameLayout that holds a progressView. If it is not,
      // the nested bind throws with its own id, and the remaining lookups here never run.
      LoadingIndicatorBinding loadingIndicator = LoadingIndicatorBinding.bind(loadingIndicatorView);
      id = R.id.licensesLabel;
      TextView licensesLabel = ViewBindings.findChildViewById(rootView, id);
      if (licensesLabel == null) {
        break missingId;
      }
      id = R.id.licensesList;
      LinearLayout licensesList = ViewBindings.findChildViewById(rootView, id);
      if (licensesList == null) {
        break missingId;
      }
      id = R.id.companyLicensesLabel;
      TextView companyLicensesLabel = ViewBindings.findChildViewById(rootView, id);
      if (companyLicensesLabel == null) {
        break missingId;
      }
      id = R.id.companyLicensesList;
      LinearLayout companyLicensesList = ViewBindings.findChildViewById(rootView, id);
      if (companyLicensesList == null) {
        break missingId;
      }
      // rootView must be a LinearLayout, or this cast throws ClassCastException. The lookups above
      // search only the views below rootView, not rootView itself.
      return new LicenseActivityBinding((LinearLayout) rootView, loadingIndicator, licensesLabel, licensesList, companyLicensesLabel, companyLicensesList);
    }
    // This is reached only through a break, and id then holds the first id that was absent. For
    // example, it is companyLicensesList when every earlier lookup succeeded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
