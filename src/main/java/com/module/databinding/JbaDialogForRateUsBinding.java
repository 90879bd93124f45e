/*
 * Binds the rate-us dialog layout, a CardView root holding a LinearLayout title row and four text
 * views. Inflation delegates to bind, which finds each child by ID in order and throws a
 * NullPointerException naming the first one absent. Unlike the other two dialog bindings, it
 * exposes no field for the card itself; the root is reachable only through getRoot.
 */
package com.module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.module.R;

public final class JbaDialogForRateUsBinding implements ViewBinding {

  @NonNull
  private final CardView rootView;

  @NonNull
  public final LinearLayout llTopTitle;

  @NonNull
  public final AppCompatTextView rateAppTitle;

  @NonNull
  public final AppCompatTextView tvAppName;

  @NonNull
  public final AppCompatTextView tvNotNow;

  @NonNull
  public final AppCompatTextView tvRateUs;

  private JbaDialogForRateUsBinding(@NonNull CardView rootView, @NonNull LinearLayout llTopTitle,
      @NonNull AppCompatTextView rateAppTitle, @NonNull AppCompatTextView tvAppName,
      @NonNull AppCompatTextView tvNotNow, @NonNull AppCompatTextView tvRateUs) {
    this.rootView = rootView;
    this.llTopTitle = llTopTitle;
    this.rateAppTitle = rateAppTitle;
    this.tvAppName = tvAppName;
    this.tvNotNow = tvNotNow;
    this.tvRateUs = tvRateUs;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static JbaDialogForRateUsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JbaDialogForRateUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the layout root itself, which bind needs; when attachToParent
    // is true the parent must be non-null for the manual addView.
    View root = inflater.inflate(R.layout.jba_dialog_for_rate_us, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JbaDialogForRateUsBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out with id still set to that lookup; if llTopTitle and
    // rateAppTitle are found but tvAppName is not, id is R.id.tvAppName when the message is built
    // and tvNotNow and tvRateUs are never searched.
    missingId: {
      id = R.id.llTopTitle;
      LinearLayout llTopTitle = ViewBindings.findChildViewById(rootView, id);
      if (llTopTitle == null) {
        break missingId;
      }

      id = R.id.rateAppTitle;
      AppCompatTextView rateAppTitle = ViewBindings.findChildViewById(rootView, id);
      if (rateAppTitle == null) {
        break missingId;
      }

      id = R.id.tvAppName;
      AppCompatTextView tvAppName = ViewBindings.findChildViewById(rootView, id);
      if (tvAppName == null) {
        break missingId;
      }

      id = R.id.tvNotNow;
      AppCompatTextView tvNotNow = ViewBindings.findChildViewById(rootView, id);
      if (tvNotNow == null) {
        break missingId;
      }

      id = R.id.tvRateUs;
      AppCompatTextView tvRateUs = ViewBindings.findChildViewById(rootView, id);
      if (tvRateUs == null) {
        break missingId;
      }

      // The cast to CardView happens only after all five children are found, so a root of another
      // type fails here with a ClassCastException, while a missing child is reported first by the
      // NullPointerException below.
      return new JbaDialogForRateUsBinding((CardView) rootView, llTopTitle, rateAppTitle,
          tvAppName, tvNotNow, tvRateUs);
    }
    // The resource name, in package:type/entry form, makes the message say which ID the layout
    // lacks instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
