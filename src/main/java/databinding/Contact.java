/*
 * Binds the share flow's notifications page: a message text, four switch-and-detail pairs and a
 * next button, all required. Only the three-argument inflate exists, so callers always supply a
 * parent, possibly null, and choose whether it is attached. bind searches the ten ids in a fixed
 * order: the message, then each switch followed by its detail, then the button. A binding is built
 * only when all ten are found; the first missing one is named in a NullPointerException.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.R;

/**
 * Binds layout fragment_unified_share_flow_notifications: the share flow's notifications page
 * (com.ralmetia.share.controllers.UnifiedShareFlowNotificationsFragment): its message, four
 * switches with their details, and the next button.
 */
public final class Contact implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView notificationsMessageText;

  /**
   * Each switch is paired by name with the detail field that follows it. The binding keeps them as
   * separate fields and links them in no way.
   */
  @NonNull
  public final Switch firstNotificationSwitch;

  @NonNull
  public final TextView firstNotificationDetail;

  @NonNull
  public final Switch secondNotificationSwitch;

  @NonNull
  public final TextView secondNotificationDetail;

  @NonNull
  public final Switch thirdNotificationSwitch;

  @NonNull
  public final TextView thirdNotificationDetail;

  @NonNull
  public final Switch fourthNotificationSwitch;

  @NonNull
  public final TextView fourthNotificationDetail;

  /**
   * Required like the rest; a page without it cannot be bound.
   */
  @NonNull
  public final Button notificationsNextButton;

  /**
   * Private: only bind constructs it, after all ten lookups have succeeded, so no field is null.
   */
  private Contact(@NonNull LinearLayout rootView, @NonNull TextView notificationsMessageText,
      @NonNull Switch firstNotificationSwitch, @NonNull TextView firstNotificationDetail,
      @NonNull Switch secondNotificationSwitch, @NonNull TextView secondNotificationDetail,
      @NonNull Switch thirdNotificationSwitch, @NonNull TextView thirdNotificationDetail,
      @NonNull Switch fourthNotificationSwitch, @NonNull TextView fourthNotificationDetail,
      @NonNull Button notificationsNextButton) {
    this.rootView = rootView;
    this.notificationsMessageText = notificationsMessageText;
    this.firstNotificationSwitch = firstNotificationSwitch;
    this.firstNotificationDetail = firstNotificationDetail;
    this.secondNotificationSwitch = secondNotificationSwitch;
    this.secondNotificationDetail = secondNotificationDetail;
    this.thirdNotificationSwitch = thirdNotificationSwitch;
    this.thirdNotificationDetail = thirdNotificationDetail;
    this.fourthNotificationSwitch = fourthNotificationSwitch;
    this.fourthNotificationDetail = fourthNotificationDetail;
    this.notificationsNextButton = notificationsNextButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Contact inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attachToRoot is false so the layout's own root comes
    // back, and attaching is done below. Passing attachToParent true with a null parent throws at
    // addView.
    View root = inflater.inflate(R.layout.fragment_unified_share_flow_notifications, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Contact bind(@NonNull View rootView) {
    int id;
    // id is overwritten before every lookup, so after a break it holds exactly the id that failed.
    // The search stops at the first null: a layout missing both thirdNotificationSwitch and the
    // next button reports only the switch.
    missingId: {
      id = R.id.notificationsMessageText;
      TextView notificationsMessageText = ViewBindings.findChildViewById(rootView, id);
      if (notificationsMessageText == null) {
        break missingId;
      }
      // Switches and details alternate, with each switch checked just before its detail, so the
      // first, second, third and fourth pairs are verified in turn.
      id = R.id.firstNotificationSwitch;
      Switch firstNotificationSwitch = ViewBindings.findChildViewById(rootView, id);
      if (firstNotificationSwitch == null) {
        break missingId;
      }
      id = R.id.firstNotificationDetail;
      TextView firstNotificationDetail = ViewBindings.findChildViewById(rootView, id);
      if (firstNotificationDetail == null) {
        break missingId;
      }
      id = R.id.secondNotificationSwitch;
      Switch secondNotificationSwitch = ViewBindings.findChildViewById(rootView, id);
      if (secondNotificationSwitch == null) {
        break missingId;
      }
      id = R.id.secondNotificationDetail;
      TextView secondNotificationDetail = ViewBindings.findChildViewById(rootView, id);
      if (secondNotificationDetail == null) {
        break missingId;
      }
      id = R.id.thirdNotificationSwitch;
      Switch thirdNotificationSwitch = ViewBindings.findChildViewById(rootView, id);
      if (thirdNotificationSwitch == null) {
        break missingId;
      }
      id = R.id.thirdNotificationDetail;
      TextView thirdNotificationDetail = ViewBindings.findChildViewById(rootView, id);
      if (thirdNotificationDetail == null) {
        break missingId;
      }
      id = R.id.fourthNotificationSwitch;
      Switch fourthNotificationSwitch = ViewBindings.findChildViewById(rootView, id);
      if (fourthNotificationSwitch == null) {
        break missingId;
      }
      id = R.id.fourthNotificationDetail;
      TextView fourthNotificationDetail = ViewBindings.findChildViewById(rootView, id);
      if (fourthNotificationDetail == null) {
        break missingId;
      }
      id = R.id.notificationsNextButton;
      Button notificationsNextButton = ViewBindings.findChildViewById(rootView, id);
      if (notificationsNextButton == null) {
        break missingId;
      }

      // The root is cast only now, after every child was found, so a missing view is reported
      // ahead of a wrong root type.
      return new Contact((LinearLayout) rootView, notificationsMessageText, firstNotificationSwitch,
          firstNotificationDetail, secondNotificationSwitch, secondNotificationDetail,
          thirdNotificationSwitch, thirdNotificationDetail, fourthNotificationSwitch,
          fourthNotificationDetail, notificationsNextButton);
    }
    // Only reached by break; getResourceName gives the full resource name of the absent view for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
