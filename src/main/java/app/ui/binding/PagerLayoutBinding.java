/*
 * Binds the pagerLayout tree, a ConstraintLayout holding a header with three text views, a
 * ViewPager and its controls, a footer, a bottom bar, a progress bar, an overlay and an included
 * loading indicator. Two children are included layouts, and bind wraps each in its own nested
 * binding before construction, so the fields mix plain views with binding objects. Both inflate
 * forms end in bind, which checks twelve ids in a fixed order and throws on the first absent one.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import com.ralmetia.core.views.SNProgressBar;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.graphql.R;

public final class PagerLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout header;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView statusText;

  /**
   * Same object as the root; bind gets it by cast, not by lookup.
   */
  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final LinearLayout footer;

  @NonNull
  public final LinearLayout bottomBarLayout;

  /**
   * Nested binding built from the view found under R.id.pagerControls.
   */
  @NonNull
  public final PagerControlsBinding pagerControls;

  @NonNull
  public final ViewPager pager;

  @NonNull
  public final SNProgressBar progressBar;

  /** The loading indicator over the form (OBSearchFragment hides it). */
  @NonNull
  public final LoadingIndicatorBinding loadingLayout;

  @NonNull
  public final FrameLayout overlay;

  /**
   * Parameter order differs from field order: overlay comes before loadingLayout here, and three
   * TextView parameters sit side by side. A swapped argument of the same type would still compile,
   * so arguments must follow this signature exactly.
   */
  private PagerLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout header,
      @NonNull TextView titleText, @NonNull TextView subtitleText, @NonNull TextView statusText,
      @NonNull ConstraintLayout content, @NonNull TextView footerText,
      @NonNull LinearLayout footer, @NonNull LinearLayout bottomBarLayout,
      @NonNull PagerControlsBinding pagerControls,
      @NonNull ViewPager pager, @NonNull SNProgressBar progressBar,
      @NonNull FrameLayout overlay, @NonNull LoadingIndicatorBinding loadingLayout) {
    this.rootView = rootView;
    this.header = header;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.statusText = statusText;
    this.content = content;
    this.footerText = footerText;
    this.footer = footer;
    this.bottomBarLayout = bottomBarLayout;
    this.pagerControls = pagerControls;
    this.pager = pager;
    this.progressBar = progressBar;
    this.overlay = overlay;
    this.loadingLayout = loadingLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PagerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, so the root's XML layout parameters are not
    // applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PagerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation returns the layout root itself, which bind requires; addView attaches it
    // only on request.
    View root = inflater.inflate(R.layout.pagerLayout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PagerLayoutBinding bind(@NonNull View rootView) {
    // Every required child view must be present; otherwise the missing id is reported.
    int id;
    missingId: {
      id = R.id.pagerHeader;
      LinearLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.pagerTitleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.pagerSubtitleText;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.pagerStatusText;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      // The cast sits between the status text and footer text checks. A wrong root type therefore
      // throws ClassCastException only after the first four children are found.
      ConstraintLayout content = (ConstraintLayout) rootView;

      id = R.id.pagerFooterText;
      TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      id = R.id.pagerFooter;
      LinearLayout footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }

      id = R.id.pagerBottomBarLayout;
      LinearLayout bottomBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomBarLayout == null) {
        break missingId;
      }

      id = R.id.pagerControls;
      // Found as a plain View because PagerControlsBinding.bind receives it and builds the nested
      // binding from it.
      View pagerControls = ViewBindings.findChildViewById(rootView, id);
      if (pagerControls == null) {
        break missingId;
      }
      PagerControlsBinding binding_pagerControls = PagerControlsBinding.bind(pagerControls);

      id = R.id.pager;
      ViewPager pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.pagerProgressBar;
      SNProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.pagerOverlay;
      FrameLayout overlay = ViewBindings.findChildViewById(rootView, id);
      if (overlay == null) {
        break missingId;
      }

      id = R.id.pagerLoadingLayout;
      // The loading indicator is checked last, after the overlay; its nested binding is built only
      // once the view exists.
      View loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }
      LoadingIndicatorBinding loadingLayout = LoadingIndicatorBinding.bind(loadingView);

      // Passes fourteen arguments in constructor order. overlay precedes loadingLayout to match
      // the signature, even though the fields are declared the other way round.
      return new PagerLayoutBinding((ConstraintLayout) rootView, header, titleText, subtitleText,
          statusText, content, footerText, footer, bottomBarLayout, binding_pagerControls, pager, progressBar,
          overlay, loadingLayout);
    }
    // For example, if every view up to the overlay is found but the loading view is not, id is
    // still R.id.pagerLoadingLayout, and that name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
