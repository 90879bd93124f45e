/*
 * Binds the dialog_internet_connection layout, whose RelativeLayout root is itself exposed as
 * rlInternetConnection alongside a close image and a text view. inflate produces the tree and
 * passes it to bind. bind looks up the two real children by id and reuses the root for the third
 * field. An instance is built only after both lookups succeed.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.quaroria.texttoaudiotranslator.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogInternetConnectionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView ivClose;

  /**
   * Same object as rootView and getRoot(); it is the root cast, not a child found by id.
   */
  @NonNull
  public final RelativeLayout rlInternetConnection;

  @NonNull
  public final AppCompatTextView tvSecondaryText;

  private DialogInternetConnectionBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView ivClose, @NonNull RelativeLayout rlInternetConnection,
      @NonNull AppCompatTextView tvSecondaryText) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.rlInternetConnection = rlInternetConnection;
    this.tvSecondaryText = tvSecondaryText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogInternetConnectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogInternetConnectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_internet_connection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogInternetConnectionBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its name.
    int id;
    missingId: {
      id = R.id.ivClose;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      // No lookup is needed because the root itself fills this field, so it can never be reported
      // missing; id is left unchanged by this step.
      RelativeLayout rlInternetConnection = (RelativeLayout) rootView;

      id = R.id.tvSecondaryText;
      AppCompatTextView tvSecondaryText = ViewBindings.findChildViewById(rootView, id);
      if (tvSecondaryText == null) {
        break missingId;
      }

      return new DialogInternetConnectionBinding((RelativeLayout) rootView, ivClose,
          rlInternetConnection, tvSecondaryText);
    }
    // id names ivClose or tvSecondaryText, whichever lookup failed; the root's own id is never
    // reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
