/*
 * Inflates or wraps the buy-adfree dialog layout and exposes its CardView root and four text views
 * as final fields. Both inflate overloads funnel into bind, which looks up each child by ID and
 * builds the binding only when all are found, otherwise throwing with the missing ID's resource
 * name. The root itself serves as cvMain, so getRoot and cvMain return the same CardView.
 */
package com.module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.module.R;

public final class JbaDialogBuyAdfreeBinding implements ViewBinding {

  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView cvMain;

  @NonNull
  public final AppCompatTextView dialogText;

  @NonNull
  public final AppCompatTextView dialogTitle;

  @NonNull
  public final AppCompatTextView tvBuy;

  @NonNull
  public final AppCompatTextView tvCancel;

  private JbaDialogBuyAdfreeBinding(@NonNull CardView rootView, @NonNull CardView cvMain,
      @NonNull AppCompatTextView dialogText, @NonNull AppCompatTextView dialogTitle,
      @NonNull AppCompatTextView tvBuy, @NonNull AppCompatTextView tvCancel) {
    this.rootView = rootView;
    this.cvMain = cvMain;
    this.dialogText = dialogText;
    this.dialogTitle = dialogTitle;
    this.tvBuy = tvBuy;
    this.tvCancel = tvCancel;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static JbaDialogBuyAdfreeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JbaDialogBuyAdfreeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the layout root rather than the parent, so bind
    // receives the CardView; attaching is then done by hand, which needs a non-null parent
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.jba_dialog_buy_adfree, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JbaDialogBuyAdfreeBinding bind(@NonNull View rootView) {
    int id;
    // A break out of this labeled block leaves id holding the first child ID that was not found;
    // for example, if dialogText exists but dialogTitle does not, id is R.id.dialogTitle when the
    // exception is built.
    missingId: {
      // The root is cast rather than searched for, so a root that is not a CardView fails here
      // with a ClassCastException before any child lookup.
      CardView cvMain = (CardView) rootView;

      id = R.id.dialogText;
      AppCompatTextView dialogText = ViewBindings.findChildViewById(rootView, id);
      if (dialogText == null) {
        break missingId;
      }

      id = R.id.dialogTitle;
      AppCompatTextView dialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitle == null) {
        break missingId;
      }

      id = R.id.tvBuy;
      AppCompatTextView tvBuy = ViewBindings.findChildViewById(rootView, id);
      if (tvBuy == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      AppCompatTextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      return new JbaDialogBuyAdfreeBinding((CardView) rootView, cvMain, dialogText, dialogTitle,
          tvBuy, tvCancel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
