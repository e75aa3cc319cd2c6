/*
 * Inflates and binds a screen rooted at a ConstraintLayout with an icon, a ViewPager with its
 * TabLayout, a title and an included bar. The included bar is bound by a nested SearchBarBinding,
 * so this binding holds that binding object rather than the bar's raw view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import app.graphql.R;

import com.google.android.material.tabs.TabLayout;

public final class TabsPagerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the nested binding for the included bar, whose root is the view that bind finds under
   * its own id.
   */
  @NonNull
  public final SearchBarBinding includedBar;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final ViewPager pager;

  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final TextView titleText;

  private TabsPagerBinding(@NonNull ConstraintLayout rootView,
      @NonNull SearchBarBinding includedBar, @NonNull ImageView iconImage,
      @NonNull ViewPager pager, @NonNull TabLayout tabs, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.includedBar = includedBar;
    this.iconImage = iconImage;
    this.pager = pager;
    this.tabs = tabs;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabsPagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabsPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.O3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabsPagerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.S2;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.gj;
      ViewPager pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.hj;
      TabLayout tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      id = R.id.ok;
      // The included bar is first found as a plain View, so the null check here covers its
      // absence. Its inner children are then resolved by SearchBarBinding.bind.
      View includedBar = ViewBindings.findChildViewById(rootView, id);
      if (includedBar == null) {
        break missingId;
      }
      // This nested bind runs before titleText is looked up. If it throws, that exception surfaces
      // instead of this method's missing-id message, and titleText is never checked.
      SearchBarBinding binding_includedBar = SearchBarBinding.bind(includedBar);

      id = R.id.gm;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The raw included view is not stored; only binding_includedBar is passed, and callers reach
      // the bar's root through it.
      return new TabsPagerBinding((ConstraintLayout) rootView, binding_includedBar, iconImage, pager,
          tabs, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
