/*
 * Holds the views of the dialog_buy_adfree_pending layout, whose root is a LinearLayout containing
 * a nested LinearLayout and two text views. inflate creates the tree and passes it straight to
 * bind. bind resolves the three children by id and only then builds the object, so a returned
 * binding never has a null field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.quaroria.texttoaudiotranslator.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogBuyAdfreePendingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llapp;

  @NonNull
  public final AppCompatTextView tvBuy;

  @NonNull
  public final AppCompatTextView tvDesc;

  private DialogBuyAdfreePendingBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llapp,
      @NonNull AppCompatTextView tvBuy, @NonNull AppCompatTextView tvDesc) {
    this.rootView = rootView;
    this.llapp = llapp;
    this.tvBuy = tvBuy;
    this.tvDesc = tvDesc;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBuyAdfreePendingBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form called with a null parent and false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBuyAdfreePendingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied after inflating, through addView, not by the inflater; a true
    // value needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_buy_adfree_pending, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBuyAdfreePendingBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its name.
    int id;
    // Each break leaves this block with id still set to the child that was not found, skipping the
    // return and landing on the throw below.
    missingId: {
      id = R.id.llapp;
      LinearLayout llapp = ViewBindings.findChildViewById(rootView, id);
      if (llapp == null) {
        break missingId;
      }

      id = R.id.tvBuy;
      AppCompatTextView tvBuy = ViewBindings.findChildViewById(rootView, id);
      if (tvBuy == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      AppCompatTextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      return new DialogBuyAdfreePendingBinding((LinearLayout) rootView, llapp, tvBuy, tvDesc);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
