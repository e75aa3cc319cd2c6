/*
 * Gives typed access to the screen that asks for authorization: a top text, a description input
 * and a request button. A one-argument inflate delegates with no parent and no attachment. The
 * full inflate creates the layout and hands its root to bind, which finds the three views in
 * order. bind returns the binding or throws naming the first id it could not find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.R;

/**
 * Binds layout/money_credit_request_auth.xml (com.ralmetia.creditV2.controllers.CreditRequestAuthFragment): the explanation, the description field and the request button.
 */
public final class CreditRequestAuthBinding implements ViewBinding {
  /**
   * bind casts the root to LinearLayout, so only a layout with that root type can be bound.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView requestAuthTopText;

  @NonNull
  public final EditText requestAuthDescriptionInput;

  @NonNull
  public final Button requestAuthButton;

  private CreditRequestAuthBinding(@NonNull LinearLayout rootView,
      @NonNull TextView requestAuthTopText,
      @NonNull EditText requestAuthDescriptionInput,
      @NonNull Button requestAuthButton) {
    this.rootView = rootView;
    this.requestAuthTopText = requestAuthTopText;
    this.requestAuthDescriptionInput = requestAuthDescriptionInput;
    this.requestAuthButton = requestAuthButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the root is neither attached nor given parent layout params.
   */
  @NonNull
  public static CreditRequestAuthBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CreditRequestAuthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done after inflation so that bind receives the layout root. attachToParent true
    // with a null parent fails at addView.
    View root = inflater.inflate(R.layout.money_credit_request_auth, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CreditRequestAuthBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup breaks out with id still holding the id just tried.
    missingId: {
      id = R.id.requestAuthTopText;
      TextView requestAuthTopText = ViewBindings.findChildViewById(rootView, id);
      if (requestAuthTopText == null) {
        break missingId;
      }

      id = R.id.requestAuthDescriptionInput;
      EditText requestAuthDescriptionInput = ViewBindings.findChildViewById(rootView, id);
      if (requestAuthDescriptionInput == null) {
        break missingId;
      }

      id = R.id.requestAuthButton;
      Button requestAuthButton = ViewBindings.findChildViewById(rootView, id);
      if (requestAuthButton == null) {
        break missingId;
      }

      // Reached only when the text, input and button all exist.
      return new CreditRequestAuthBinding((LinearLayout) rootView, requestAuthTopText, requestAuthDescriptionInput, requestAuthButton);
    }
    // The exception names the missing view by its resource name, which getResourceName resolves
    // from the int id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
