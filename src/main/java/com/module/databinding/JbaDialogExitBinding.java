/*
 * Binds the exit dialog layout: inflation goes through bind, which collects tvMessage, tvNo,
 * tvTitle and tvYes by ID under the CardView root and returns the binding only when all four
 * exist. As in the buy-adfree binding, cvMain is the root view itself rather than a separate
 * child.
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

public final class JbaDialogExitBinding implements ViewBinding {

  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView cvMain;

  @NonNull
  public final AppCompatTextView tvMessage;

  @NonNull
  public final AppCompatTextView tvNo;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final AppCompatTextView tvYes;

  private JbaDialogExitBinding(@NonNull CardView rootView, @NonNull CardView cvMain,
      @NonNull AppCompatTextView tvMessage, @NonNull AppCompatTextView tvNo,
      @NonNull AppCompatTextView tvTitle, @NonNull AppCompatTextView tvYes) {
    this.rootView = rootView;
    this.cvMain = cvMain;
    this.tvMessage = tvMessage;
    this.tvNo = tvNo;
    this.tvTitle = tvTitle;
    this.tvYes = tvYes;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static JbaDialogExitBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, inflation runs without parent-generated layout params and the view is left
    // unattached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JbaDialogExitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.jba_dialog_exit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JbaDialogExitBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      CardView cvMain = (CardView) rootView;

      // Lookups run in field order and stop at the first null, so only one missing ID is reported
      // even when several are absent.
      id = R.id.tvMessage;
      AppCompatTextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tvNo;
      AppCompatTextView tvNo = ViewBindings.findChildViewById(rootView, id);
      if (tvNo == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvYes;
      AppCompatTextView tvYes = ViewBindings.findChildViewById(rootView, id);
      if (tvYes == null) {
        break missingId;
      }

      // The same root is passed twice: once as the private root returned by getRoot and once as
      // the public cvMain field.
      return new JbaDialogExitBinding((CardView) rootView, cvMain, tvMessage, tvNo, tvTitle, tvYes);
    }
    // getResourceName turns the int ID into its package:type/entry name, so a missing tvYes yields
    // a message ending in ":id/tvYes".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
