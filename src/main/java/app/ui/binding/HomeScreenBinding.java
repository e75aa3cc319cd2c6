/*
 * Binds the home screen layout: a LinearLayout root with twenty-three required children, among
 * them twelve text views, five nested linear layouts, a card, an icon, a loading animation, a
 * submit button and two included sub-layouts wrapped in their own bindings. Both inflate overloads
 * end in bind. bind looks up each child by id in a fixed order, wraps the included views with
 * InnerBinding.bind and IncludedToolbarBinding.bind, and builds the instance only when every
 * lookup succeeds. The first absent id is turned into its resource name and thrown, so a
 * constructed binding never holds a null field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.graphql.R;

import com.airbnb.lottie.LottieAnimationView;
import com.ralmetia.snui.widget.SNUIButtonPrimary;

public final class HomeScreenBinding implements ViewBinding {
  @NonNull
  public final LinearLayout actionLayout;

  @NonNull
  public final TextView amountText;

  @NonNull
  public final LinearLayout cardLayout;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final TextView captionText;

  @NonNull
  public final TextView countText;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final TextView detailText;

  @NonNull
  public final LinearLayout headerLayout;

  @NonNull
  public final ImageView iconImage;

  /**
   * Binding for the view found under home_inner, produced by InnerBinding.bind during bind; it is
   * not the raw included view.
   */
  @NonNull
  public final InnerBinding innerBinding;

  @NonNull
  public final LottieAnimationView loadingAnimation;

  @NonNull
  public final LinearLayout listLayout;

  @NonNull
  public final TextView noteText;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final SNUIButtonPrimary submitButton;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView valueText;

  @NonNull
  public final TextView labelText;

  /**
   * Binding over the view with id home_footer, built with IncludedToolbarBinding.bind.
   */
  @NonNull
  public final IncludedToolbarBinding footerBinding;

  /**
   * Parameter order follows the lookup order in bind, not the field declaration order. With twelve
   * TextView parameters, and six LinearLayout parameters counting the root, swapping two arguments
   * of the same type at the call site compiles and silently cross-wires the fields.
   */
  private HomeScreenBinding(
    @NonNull LinearLayout rootView,
    @NonNull LinearLayout actionLayout,
    @NonNull LinearLayout cardLayout,
    @NonNull LottieAnimationView loadingAnimation,
    @NonNull LinearLayout headerLayout,
    @NonNull TextView amountText,
    @NonNull SNUIButtonPrimary submitButton,
    @NonNull TextView captionText,
    @NonNull LinearLayout listLayout,
    @NonNull LinearLayout contentLayout,
    @NonNull ImageView iconImage,
    @NonNull TextView countText,
    @NonNull TextView dateText,
    @NonNull InnerBinding innerBinding,
    @NonNull CardView cardView,
    @NonNull TextView detailText,
    @NonNull TextView noteText,
    @NonNull TextView statusText,
    @NonNull TextView subtitleText,
    @NonNull TextView timeText,
    @NonNull TextView titleText,
    @NonNull TextView valueText,
    @NonNull TextView labelText,
    @NonNull IncludedToolbarBinding footerBinding
  ) {
    // rootLayout and contentLayout are final fields declared below the constructor. Java still
    // requires each of them to be assigned exactly once here, which these two assignments do.
    this.rootLayout = rootView;
    this.actionLayout = actionLayout;
    this.amountText = amountText;
    this.cardLayout = cardLayout;
    this.cardView = cardView;
    this.captionText = captionText;
    this.countText = countText;
    this.dateText = dateText;
    this.detailText = detailText;
    this.headerLayout = headerLayout;
    this.iconImage = iconImage;
    this.innerBinding = innerBinding;
    this.loadingAnimation = loadingAnimation;
    this.listLayout = listLayout;
    this.noteText = noteText;
    this.statusText = statusText;
    this.submitButton = submitButton;
    this.subtitleText = subtitleText;
    this.timeText = timeText;
    this.titleText = titleText;
    this.valueText = valueText;
    this.labelText = labelText;
    this.footerBinding = footerBinding;
    this.contentLayout = contentLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the LinearLayout passed as the root to bind, which is also the view inflate added to
    // the parent when attachToParent is true.
    return rootLayout;
  }

  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final LinearLayout contentLayout;

  /**
   * Inflates with no parent and without attaching, so the root gets no layout params derived from
   * a parent; use the three-argument overload when a parent's params are needed.
   */
  @NonNull
  public static HomeScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the inflated root itself. When
    // attachToParent is true, the root is added to the parent afterwards, and bind always sees the
    // layout's own root.
    View root = inflater.inflate(R.layout.home_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeScreenBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup breaks to the code after this block with id still holding the id that
    // failed. For example, if home_card_layout is absent, the action layout is found first, then
    // id becomes R.id.home_card_layout and the break skips everything else. The exception names
    // that id even if later views are also missing.
    missingId: {
      id = R.id.home_action_layout;
      LinearLayout actionLayout = ViewBindings.findChildViewById(rootView, id);
      if (actionLayout == null) {
        break missingId;
      }

      id = R.id.home_card_layout;
      LinearLayout cardLayout = ViewBindings.findChildViewById(rootView, id);
      if (cardLayout == null) {
        break missingId;
      }

      id = R.id.home_loading_animation;
      LottieAnimationView loadingAnimation = ViewBindings.findChildViewById(rootView, id);
      if (loadingAnimation == null) {
        break missingId;
      }

      id = R.id.home_header_layout;
      LinearLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.home_amount_text;
      TextView amountText = ViewBindings.findChildViewById(rootView, id);
      if (amountText == null) {
        break missingId;
      }

      id = R.id.home_submit_button;
      SNUIButtonPrimary submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.home_caption_text;
      TextView captionText = ViewBindings.findChildViewById(rootView, id);
      if (captionText == null) {
        break missingId;
      }

      id = R.id.home_list_layout;
      LinearLayout listLayout = ViewBindings.findChildViewById(rootView, id);
      if (listLayout == null) {
        break missingId;
      }

      id = R.id.home_content_layout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.home_icon_image;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.home_count_text;
      TextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      id = R.id.home_date_text;
      TextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      // The included view is looked up as a plain View and only then wrapped by InnerBinding.bind.
      // Anything that call throws propagates out of this method before the remaining lookups run.
      id = R.id.home_inner;
      View innerBinding = ViewBindings.findChildViewById(rootView, id);
      if (innerBinding == null) {
        break missingId;
      }
      InnerBinding binding_innerBinding = InnerBinding.bind(innerBinding);

      id = R.id.home_card_view;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.home_detail_text;
      TextView detailText = ViewBindings.findChildViewById(rootView, id);
      if (detailText == null) {
        break missingId;
      }

      id = R.id.home_note_text;
      TextView noteText = ViewBindings.findChildViewById(rootView, id);
      if (noteText == null) {
        break missingId;
      }

      id = R.id.home_status_text;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.home_subtitle_text;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.home_time_text;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.home_title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.home_value_text;
      TextView valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      id = R.id.home_label_text;
      TextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      // This is the last lookup; its binding is built only after all twenty-two earlier children
      // were found.
      id = R.id.home_footer;
      View footerBinding = ViewBindings.findChildViewById(rootView, id);
      if (footerBinding == null) {
        break missingId;
      }
      IncludedToolbarBinding binding_footerBinding = IncludedToolbarBinding.bind(footerBinding);

      // Casting throws ClassCastException if the root is not a LinearLayout. The cast comes after
      // all lookups, so a missing child is reported before a wrong root type.
      return new HomeScreenBinding((LinearLayout) rootView, actionLayout, cardLayout,
          loadingAnimation, headerLayout, amountText, submitButton, captionText, listLayout,
          contentLayout, iconImage, countText, dateText, binding_innerBinding, cardView,
          detailText, noteText, statusText, subtitleText, timeText, titleText, valueText,
          labelText, binding_footerBinding);
    }
    // Reached only through a break; getResourceName turns the stored id into its full
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
