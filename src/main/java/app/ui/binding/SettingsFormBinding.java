/*
 * Binds the settings_form layout under a RelativeLayout root. Its seventeen final fields cover
 * text inputs, input layouts, switches, two buttons, a header, a scroll view and a spacer. Two
 * inflate overloads lead to bind: the one-argument form passes no parent and no attachment, and
 * the three-argument form inflates without attaching and adds the root when asked. bind resolves
 * the seventeen children in a fixed order and stops at the first ID it cannot find, so the form is
 * bound completely or not at all.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.legacy.widget.Space;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.graphql.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SettingsFormBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Although a Space draws nothing, it is a required lookup like the rest, so removing it from the
   * layout makes bind throw.
   */
  @NonNull
  public final Space spacer;

  @NonNull
  public final Button saveButton;

  /**
   * These fields use the platform android.widget.Switch class, so code handling them works with
   * the framework widget's API.
   */
  @NonNull
  public final Switch notificationsSwitch;

  @NonNull
  public final TextInputLayout notificationsLayout;

  @NonNull
  public final Switch darkModeSwitch;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextInputLayout nameLayout;

  @NonNull
  public final TextInputLayout emailLayout;

  @NonNull
  public final TextInputLayout phoneLayout;

  @NonNull
  public final TextInputEditText nameInput;

  @NonNull
  public final TextInputEditText emailInput;

  @NonNull
  public final TextInputEditText phoneInput;

  /**
   * Unlike the name, email and phone inputs, this input has no TextInputLayout field of its own in
   * this binding. Reaching any wrapper around it needs a lookup outside this class.
   */
  @NonNull
  public final TextInputEditText addressInput;

  @NonNull
  public final TextView headerText;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final Switch syncSwitch;

  @NonNull
  public final Switch autoSaveSwitch;

  private SettingsFormBinding(@NonNull RelativeLayout rootView, @NonNull Space spacer,
      @NonNull Button saveButton, @NonNull Switch notificationsSwitch,
      @NonNull TextInputLayout notificationsLayout, @NonNull Switch darkModeSwitch,
      @NonNull ScrollView scrollView, @NonNull TextInputLayout nameLayout,
      @NonNull TextInputLayout emailLayout, @NonNull TextInputLayout phoneLayout,
      @NonNull TextInputEditText nameInput, @NonNull TextInputEditText emailInput,
      @NonNull TextInputEditText phoneInput, @NonNull TextInputEditText addressInput,
      @NonNull TextView headerText, @NonNull Button cancelButton, @NonNull Switch syncSwitch,
      @NonNull Switch autoSaveSwitch) {
    this.rootView = rootView;
    this.spacer = spacer;
    this.saveButton = saveButton;
    this.notificationsSwitch = notificationsSwitch;
    this.notificationsLayout = notificationsLayout;
    this.darkModeSwitch = darkModeSwitch;
    this.scrollView = scrollView;
    this.nameLayout = nameLayout;
    this.emailLayout = emailLayout;
    this.phoneLayout = phoneLayout;
    this.nameInput = nameInput;
    this.emailInput = emailInput;
    this.phoneInput = phoneInput;
    this.addressInput = addressInput;
    this.headerText = headerText;
    this.cancelButton = cancelButton;
    this.syncSwitch = syncSwitch;
    this.autoSaveSwitch = autoSaveSwitch;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, for callers that attach the root themselves. With
   * no parent, the root's own layout parameters from the layout file have nothing to be resolved
   * against.
   */
  @NonNull
  public static SettingsFormBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, the parent must be non-null, because the root is added to it by
    // hand.
    View root = inflater.inflate(R.layout.settings_form, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsFormBinding bind(@NonNull View rootView) {
    // A failed lookup leaves the block with the ID of the missing view.
    int id;
    missingId: {
      id = R.id.spacer;
      // Lookups run in declaration order, starting with spacer. If both spacer and save_button are
      // absent, the message names spacer only, so fixing one ID can reveal the next missing one.
      Space spacer = (Space) ViewBindings.findChildViewById(rootView, id);
      if (spacer == null) {
        break missingId;
      }

      id = R.id.save_button;
      Button saveButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.notifications_switch;
      Switch notificationsSwitch = (Switch) ViewBindings.findChildViewById(rootView, id);
      if (notificationsSwitch == null) {
        break missingId;
      }

      id = R.id.notifications_layout;
      // notifications_layout must be a TextInputLayout. A different widget with that ID passes the
      // null check but fails the cast with ClassCastException.
      TextInputLayout notificationsLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (notificationsLayout == null) {
        break missingId;
      }

      id = R.id.dark_mode_switch;
      Switch darkModeSwitch = (Switch) ViewBindings.findChildViewById(rootView, id);
      if (darkModeSwitch == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      ScrollView scrollView = (ScrollView) ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.name_layout;
      TextInputLayout nameLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (nameLayout == null) {
        break missingId;
      }

      id = R.id.email_layout;
      TextInputLayout emailLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (emailLayout == null) {
        break missingId;
      }

      id = R.id.phone_layout;
      TextInputLayout phoneLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (phoneLayout == null) {
        break missingId;
      }

      id = R.id.name_input;
      TextInputEditText nameInput = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (nameInput == null) {
        break missingId;
      }

      id = R.id.email_input;
      TextInputEditText emailInput = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (emailInput == null) {
        break missingId;
      }

      id = R.id.phone_input;
      TextInputEditText phoneInput = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (phoneInput == null) {
        break missingId;
      }

      id = R.id.address_input;
      TextInputEditText addressInput = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (addressInput == null) {
        break missingId;
      }

      id = R.id.header_text;
      TextView headerText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (headerText == null) {
        break missingId;
      }

      id = R.id.cancel_button;
      Button cancelButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      // These two IDs are camelCase while the others here are snake_case. Each constant must match
      // the layout's exact ID spelling, or the lookup reports the view as missing.
      id = R.id.syncSwitch;
      Switch syncSwitch = (Switch) ViewBindings.findChildViewById(rootView, id);
      if (syncSwitch == null) {
        break missingId;
      }

      id = R.id.autoSaveSwitch;
      Switch autoSaveSwitch = (Switch) ViewBindings.findChildViewById(rootView, id);
      if (autoSaveSwitch == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order. Four Switches and four
      // TextInputEditTexts share types, so swapping two of them would still compile but bind the
      // wrong widgets to the fields.
      return new SettingsFormBinding((RelativeLayout) rootView, spacer, saveButton,
          notificationsSwitch, notificationsLayout, darkModeSwitch, scrollView, nameLayout,
          emailLayout, phoneLayout, nameInput, emailInput, phoneInput, addressInput, headerText,
          cancelButton, syncSwitch, autoSaveSwitch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
