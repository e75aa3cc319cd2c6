/*
 * Binds the sheet that shows a cell number with buttons to call or message it. inflate creates the
 * tree and passes the root to bind. bind finds the text, then the call button, then the message
 * button. A binding exists only when all three are found; otherwise the first missing one is named
 * in a NullPointerException.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.R;

/**
 * Binds the layout of CallMessageBottomSheet: the cell number and its call and message buttons.
 */
public final class CallMessageBottomSheetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cellText;

  @NonNull
  public final Button callButton;

  @NonNull
  public final Button messageButton;

  /**
   * Private: instances come only from bind, so every field is non-null once constructed.
   */
  private CallMessageBottomSheetBinding(@NonNull LinearLayout rootView, @NonNull TextView cellText, @NonNull Button callButton, @NonNull Button messageButton) {
    this.rootView = rootView;
    this.cellText = cellText;
    this.callButton = callButton;
    this.messageButton = messageButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CallMessageBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CallMessageBottomSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is this layout's root, with attaching done on the
    // next lines. A true flag with a null parent throws there.
    View root = inflater.inflate(R.layout.call_message_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CallMessageBottomSheetBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cellText;
      TextView cellText = ViewBindings.findChildViewById(rootView, id);
      if (cellText == null) {
        break missingId;
      }
      id = R.id.callButton;
      Button callButton = ViewBindings.findChildViewById(rootView, id);
      if (callButton == null) {
        break missingId;
      }
      id = R.id.messageButton;
      Button messageButton = ViewBindings.findChildViewById(rootView, id);
      if (messageButton == null) {
        break missingId;
      }

      // The root is cast, not looked up; it must be a LinearLayout or a ClassCastException
      // results.
      return new CallMessageBottomSheetBinding((LinearLayout) rootView, cellText, callButton, messageButton);
    }
    // Reached only via break. For example, if callButton is absent, id was last set to
    // R.id.callButton and its resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
