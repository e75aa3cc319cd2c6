/*
 * Binds the profile_form_layout tree: a LinearLayout root holding a form container, an
 * autocomplete field, title and subtitle texts, a progress bar, a spinner, two buttons, a status
 * text, an icon button and several row containers. Callers either use one of the two inflate
 * overloads, both of which feed bind, or call bind on an existing root. bind looks up sixteen
 * children by id in a fixed order and fails on the first one not found. The seventeenth public
 * field, rowSeven, is the root view itself, and no field changes after construction.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralmetia.core.views.SNProgressBar;

import app.graphql.R;

public final class ProfileFormBinding implements ViewBinding {
  /**
   * The same LinearLayout object is stored here and in rowSeven, so getRoot() and rowSeven refer
   * to one view.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout formContainer;

  @NonNull
  public final AutoCompleteTextView autoComplete;

  @NonNull
  public final LinearLayout rowOne;

  @NonNull
  public final LinearLayout rowTwo;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final LinearLayout rowThree;

  /**
   * Each typed lookup casts at assignment, so if the view found under progress, or under any other
   * id here, has a different class, bind throws ClassCastException rather than the missing-view
   * exception.
   */
  @NonNull
  public final SNProgressBar progress;

  @NonNull
  public final LinearLayout rowFour;

  @NonNull
  public final Spinner spinner;

  @NonNull
  public final Button primaryButton;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final Button secondaryButton;

  @NonNull
  public final LinearLayout rowFive;

  @NonNull
  public final ImageButton iconButton;

  @NonNull
  public final LinearLayout rowSix;

  /**
   * rowSeven is not found by id; bind sets it to the root itself.
   */
  @NonNull
  public final LinearLayout rowSeven;

  private ProfileFormBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout formContainer, @NonNull AutoCompleteTextView autoComplete,
      @NonNull LinearLayout rowOne, @NonNull LinearLayout rowTwo, @NonNull TextView titleText,
      @NonNull TextView subtitleText, @NonNull LinearLayout rowThree,
      @NonNull SNProgressBar progress, @NonNull LinearLayout rowFour, @NonNull Spinner spinner,
      @NonNull Button primaryButton, @NonNull TextView statusText, @NonNull Button secondaryButton,
      @NonNull LinearLayout rowFive, @NonNull ImageButton iconButton,
      @NonNull LinearLayout rowSix, @NonNull LinearLayout rowSeven) {
    this.rootView = rootView;
    this.formContainer = formContainer;
    this.autoComplete = autoComplete;
    this.rowOne = rowOne;
    this.rowTwo = rowTwo;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.rowThree = rowThree;
    this.progress = progress;
    this.rowFour = rowFour;
    this.spinner = spinner;
    this.primaryButton = primaryButton;
    this.statusText = statusText;
    this.secondaryButton = secondaryButton;
    this.rowFive = rowFive;
    this.iconButton = iconButton;
    this.rowSix = rowSix;
    this.rowSeven = rowSeven;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileFormBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so the returned root is detached and the caller must
    // add it to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets parent produce layout params for the root while the
    // add happens below; bind then runs on the same root either way. attachToParent true with a
    // null parent fails at addView.
    View root = inflater.inflate(R.layout.profile_form_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileFormBinding bind(@NonNull View rootView) {
    // Each missing child view breaks out to the exception below.
    int id;
    missingId: {
      id = R.id.form_container;
      // Lookup order decides which id is reported: with form_container and spinner both absent,
      // binding stops at form_container and the message names it.
      LinearLayout formContainer = ViewBindings.findChildViewById(rootView, id);
      if (formContainer == null) {
        break missingId;
      }

      id = R.id.auto_complete;
      AutoCompleteTextView autoComplete = ViewBindings.findChildViewById(rootView, id);
      if (autoComplete == null) {
        break missingId;
      }

      id = R.id.row_one;
      LinearLayout rowOne = ViewBindings.findChildViewById(rootView, id);
      if (rowOne == null) {
        break missingId;
      }

      id = R.id.row_two;
      LinearLayout rowTwo = ViewBindings.findChildViewById(rootView, id);
      if (rowTwo == null) {
        break missingId;
      }

      id = R.id.profile_title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.profile_subtitle_text;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.row_three;
      LinearLayout rowThree = ViewBindings.findChildViewById(rootView, id);
      if (rowThree == null) {
        break missingId;
      }

      id = R.id.progress;
      SNProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.row_four;
      LinearLayout rowFour = ViewBindings.findChildViewById(rootView, id);
      if (rowFour == null) {
        break missingId;
      }

      id = R.id.spinner;
      Spinner spinner = ViewBindings.findChildViewById(rootView, id);
      if (spinner == null) {
        break missingId;
      }

      id = R.id.primary_button;
      Button primaryButton = ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      id = R.id.status_text;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.secondary_button;
      Button secondaryButton = ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }

      id = R.id.row_five;
      LinearLayout rowFive = ViewBindings.findChildViewById(rootView, id);
      if (rowFive == null) {
        break missingId;
      }

      id = R.id.icon_button;
      ImageButton iconButton = ViewBindings.findChildViewById(rootView, id);
      if (iconButton == null) {
        break missingId;
      }

      id = R.id.row_six;
      LinearLayout rowSix = ViewBindings.findChildViewById(rootView, id);
      if (rowSix == null) {
        break missingId;
      }

      // The root doubles as rowSeven with no lookup, so no id is checked for it and it cannot
      // trigger the missing-view exception; a root that is not a LinearLayout fails this cast with
      // ClassCastException.
      LinearLayout rowSeven = (LinearLayout) rootView;

      return new ProfileFormBinding((LinearLayout) rootView, formContainer, autoComplete, rowOne,
          rowTwo, titleText, subtitleText, rowThree, progress, rowFour, spinner, primaryButton,
          statusText, secondaryButton, rowFive, iconButton, rowSix, rowSeven);
    }
    // Reached only by a break, with id holding the last id tried, which is the one not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
