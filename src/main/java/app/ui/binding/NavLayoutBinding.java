/*
 * Binds the seven drawer rows of an included layout to typed fields. Only bind is offered, so
 * callers pass it the root of the already-inflated include rather than inflating the layout here.
 * bind looks up each row under that root and builds the binding when all seven are found.
 * Otherwise it throws, naming the first id that is missing. The fields are final, so the binding
 * keeps pointing at this one include.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaroria.texttoaudiotranslator.R;

/**
 * Binding for nav_layout, the drawer rows that activity_main includes as llNav inside its
 * NavigationView. llAdFree is looked up only inside this include, apart from the toolbar's own
 * llAdFree.
 */
public final class NavLayoutBinding implements ViewBinding {
  /**
   * getRoot returns this as a LinearLayout, matching the cast that bind applies.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llAdFree;

  /**
   * The odd spelling is the view id's own, so it must match the layout exactly.
   */
  @NonNull
  public final LinearLayout llCkeckUpdates;

  @NonNull
  public final LinearLayout llLicensesCredits;

  @NonNull
  public final LinearLayout llPrivacyPolicy;

  @NonNull
  public final LinearLayout llRateApp;

  @NonNull
  public final LinearLayout llShareApp;

  @NonNull
  public final LinearLayout llUserConsent;

  /**
   * Private, so every instance comes from bind with all rows resolved.
   */
  private NavLayoutBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llAdFree,
      @NonNull LinearLayout llCkeckUpdates, @NonNull LinearLayout llLicensesCredits,
      @NonNull LinearLayout llPrivacyPolicy, @NonNull LinearLayout llRateApp,
      @NonNull LinearLayout llShareApp, @NonNull LinearLayout llUserConsent) {
    this.rootView = rootView;
    this.llAdFree = llAdFree;
    this.llCkeckUpdates = llCkeckUpdates;
    this.llLicensesCredits = llLicensesCredits;
    this.llPrivacyPolicy = llPrivacyPolicy;
    this.llRateApp = llRateApp;
    this.llShareApp = llShareApp;
    this.llUserConsent = llUserConsent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NavLayoutBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its name.
    int id;
    // A failed lookup leaves the labelled block with id set to the row that was not found.
    missingId: {
      id = R.id.llAdFree;
      // The search starts at the include's root, so rows with the same id elsewhere in the
      // activity are never matched here.
      LinearLayout llAdFree = ViewBindings.findChildViewById(rootView, id);
      if (llAdFree == null) {
        break missingId;
      }

      id = R.id.llCkeckUpdates;
      LinearLayout llCkeckUpdates = ViewBindings.findChildViewById(rootView, id);
      if (llCkeckUpdates == null) {
        break missingId;
      }

      id = R.id.llLicensesCredits;
      LinearLayout llLicensesCredits = ViewBindings.findChildViewById(rootView, id);
      if (llLicensesCredits == null) {
        break missingId;
      }

      id = R.id.llPrivacyPolicy;
      LinearLayout llPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (llPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.llRateApp;
      LinearLayout llRateApp = ViewBindings.findChildViewById(rootView, id);
      if (llRateApp == null) {
        break missingId;
      }

      id = R.id.llShareApp;
      LinearLayout llShareApp = ViewBindings.findChildViewById(rootView, id);
      if (llShareApp == null) {
        break missingId;
      }

      id = R.id.llUserConsent;
      LinearLayout llUserConsent = ViewBindings.findChildViewById(rootView, id);
      if (llUserConsent == null) {
        break missingId;
      }

      // The cast requires the include's root to be a LinearLayout; another root type throws
      // ClassCastException.
      return new NavLayoutBinding((LinearLayout) rootView, llAdFree, llCkeckUpdates,
          llLicensesCredits, llPrivacyPolicy, llRateApp, llShareApp, llUserConsent);
    }
    // Example: if llRateApp is the first row absent, the rows checked before it were found, and
    // the message carries llRateApp's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
