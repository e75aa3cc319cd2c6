/*
 * Binds a scrolling screen whose root is a NestedScrollView. It holds two RecyclerViews, a
 * ComposeView, buttons, images, texts, a progress bar, a TextSwitcher, and two included
 * sub-layouts wrapped by ImagePairBinding and TripleTextBinding. The inflate overloads create the
 * view from R.layout.scroll_content and pass it to bind. bind looks up fourteen children in a
 * fixed order and builds the binding only if all are present; otherwise it throws with the
 * resource name of the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.graphql.R;

import com.ralmetia.core.views.SNProgressBar;

public final class ScrollContentBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ImageView badgeImage;

  @NonNull
  public final ComposeView composeView;

  @NonNull
  public final LinearLayout emptyLayout;

  /**
   * Holds the TextSwitcher found under scroll_text_switcher.
   */
  @NonNull
  public final TextSwitcher footerBinding;

  @NonNull
  public final Button firstButton;

  @NonNull
  public final TextView headerText;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final RecyclerView itemsList;

  /**
   * Binding built by ImagePairBinding.bind from the view under scroll_nav_bar.
   */
  @NonNull
  public final ImagePairBinding navBarBinding;

  @NonNull
  public final SNProgressBar progressBar;

  @NonNull
  public final RecyclerView secondList;

  @NonNull
  public final Button secondButton;

  /**
   * Binding built by TripleTextBinding.bind from the view under scroll_triple_text.
   */
  @NonNull
  public final TripleTextBinding switcherText;

  @NonNull
  public final LinearLayout toolbarLayout;

  /**
   * Parameter order is the field declaration order, not bind's lookup order. Because there are two
   * ImageView, two RecyclerView, two Button and two LinearLayout parameters, a swapped argument at
   * the call site compiles unnoticed.
   */
  private ScrollContentBinding(@NonNull NestedScrollView rootView, @NonNull ImageView badgeImage,
      @NonNull ComposeView composeView, @NonNull LinearLayout emptyLayout,
      @NonNull TextSwitcher footerBinding, @NonNull Button firstButton,
      @NonNull TextView headerText, @NonNull ImageView iconImage, @NonNull RecyclerView itemsList,
      @NonNull ImagePairBinding navBarBinding, @NonNull SNProgressBar progressBar,
      @NonNull RecyclerView secondList, @NonNull Button secondButton,
      @NonNull TripleTextBinding switcherText, @NonNull LinearLayout toolbarLayout) {
    this.rootView = rootView;
    this.badgeImage = badgeImage;
    this.composeView = composeView;
    this.emptyLayout = emptyLayout;
    this.footerBinding = footerBinding;
    this.firstButton = firstButton;
    this.headerText = headerText;
    this.iconImage = iconImage;
    this.itemsList = itemsList;
    this.navBarBinding = navBarBinding;
    this.progressBar = progressBar;
    this.secondList = secondList;
    this.secondButton = secondButton;
    this.switcherText = switcherText;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ScrollContentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no parent-derived layout params and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScrollContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflated NestedScrollView itself is returned and bound;
    // attaching, when asked for, happens afterwards with addView.
    View root = inflater.inflate(R.layout.scroll_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScrollContentBinding bind(@NonNull View rootView) {
    int id;
    // A break leaves id set to the failing lookup. For example, if scroll_compose_view is absent
    // after the first two lookups succeed, the message names scroll_compose_view.
    missingId: {
      id = R.id.scroll_items_list;
      RecyclerView itemsList = ViewBindings.findChildViewById(rootView, id);
      if (itemsList == null) {
        break missingId;
      }

      id = R.id.scroll_empty_layout;
      LinearLayout emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }

      id = R.id.scroll_compose_view;
      ComposeView composeView = ViewBindings.findChildViewById(rootView, id);
      if (composeView == null) {
        break missingId;
      }

      id = R.id.scroll_icon_image;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.scroll_second_list;
      RecyclerView secondList = ViewBindings.findChildViewById(rootView, id);
      if (secondList == null) {
        break missingId;
      }

      id = R.id.scroll_header_text;
      TextView headerText = ViewBindings.findChildViewById(rootView, id);
      if (headerText == null) {
        break missingId;
      }

      id = R.id.scroll_toolbar_layout;
      LinearLayout toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }

      // The included navigation view is fetched as a plain View and wrapped right away, so a
      // failure inside ImagePairBinding.bind surfaces before the buttons, the progress bar and the
      // later views are checked.
      id = R.id.scroll_nav_bar;
      View navBarBinding = ViewBindings.findChildViewById(rootView, id);
      if (navBarBinding == null) {
        break missingId;
      }
      ImagePairBinding binding_navBarBinding = ImagePairBinding.bind(navBarBinding);

      id = R.id.scroll_first_button;
      Button firstButton = ViewBindings.findChildViewById(rootView, id);
      if (firstButton == null) {
        break missingId;
      }

      id = R.id.scroll_progress_bar;
      SNProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.scroll_second_button;
      Button secondButton = ViewBindings.findChildViewById(rootView, id);
      if (secondButton == null) {
        break missingId;
      }

      id = R.id.scroll_badge_image;
      ImageView badgeImage = ViewBindings.findChildViewById(rootView, id);
      if (badgeImage == null) {
        break missingId;
      }

      id = R.id.scroll_text_switcher;
      TextSwitcher footerBinding = ViewBindings.findChildViewById(rootView, id);
      if (footerBinding == null) {
        break missingId;
      }

      // When this is the only absent view, the id set here is the one named in the exception.
      id = R.id.scroll_triple_text;
      View switcherText = ViewBindings.findChildViewById(rootView, id);
      if (switcherText == null) {
        break missingId;
      }
      TripleTextBinding binding_switcherText = TripleTextBinding.bind(switcherText);

      // The NestedScrollView cast happens only after all fourteen lookups, so a wrong root type is
      // reported only when every child exists.
      return new ScrollContentBinding((NestedScrollView) rootView, badgeImage, composeView,
          emptyLayout, footerBinding, firstButton, headerText, iconImage, itemsList,
          binding_navBarBinding, progressBar, secondList, secondButton, binding_switcherText,
          toolbarLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
