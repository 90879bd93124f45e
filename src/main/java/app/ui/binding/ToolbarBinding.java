/*
 * Binds a toolbar layout whose root is itself a Toolbar, giving typed access to its image views,
 * two linear layouts and two text views. There are no inflate methods: other bindings find this
 * view in their own tree and pass it to bind. bind checks each child id in turn and throws a
 * NullPointerException naming the first one missing. The root is stored twice, as rootView and as
 * tbMain, both pointing to the same Toolbar.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaroria.texttoaudiotranslator.R;

public final class ToolbarBinding implements ViewBinding {
  private final Toolbar rootView;

  public final AppCompatImageView ivBack;

  public final AppCompatImageView ivDelete;

  public final AppCompatImageView ivInApp;

  public final AppCompatImageView ivNotification;

  public final AppCompatImageView ivPremium;

  public final AppCompatImageView ivRateHome;

  public final AppCompatImageView ivSelectAll;

  public final AppCompatImageView ivSettings;

  public final AppCompatImageView ivShare;

  public final LinearLayout llAdFree;

  public final LinearLayout llEnd;

  public final AppCompatImageView refreshButton;

  /**
   * Not looked up by id: bind assigns the root view itself here, so tbMain is the same object
   * getRoot returns.
   */
  public final Toolbar tbMain;

  public final AppCompatTextView tvAddFree;

  public final AppCompatTextView tvToolbarTitle;

  /**
   * Called only from bind, with every reference non-null.
   */
  private ToolbarBinding(Toolbar rootView, AppCompatImageView ivBack, AppCompatImageView ivDelete,
      AppCompatImageView ivInApp, AppCompatImageView ivNotification, AppCompatImageView ivPremium,
      AppCompatImageView ivRateHome, AppCompatImageView ivSelectAll, AppCompatImageView ivSettings,
      AppCompatImageView ivShare, LinearLayout llAdFree, LinearLayout llEnd,
      AppCompatImageView refreshButton, Toolbar tbMain, AppCompatTextView tvAddFree,
      AppCompatTextView tvToolbarTitle) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivDelete = ivDelete;
    this.ivInApp = ivInApp;
    this.ivNotification = ivNotification;
    this.ivPremium = ivPremium;
    this.ivRateHome = ivRateHome;
    this.ivSelectAll = ivSelectAll;
    this.ivSettings = ivSettings;
    this.ivShare = ivShare;
    this.llAdFree = llAdFree;
    this.llEnd = llEnd;
    this.refreshButton = refreshButton;
    this.tbMain = tbMain;
    this.tvAddFree = tvAddFree;
    this.tvToolbarTitle = tvToolbarTitle;
  }

  @Override
  public Toolbar getRoot() {
    return rootView;
  }

  /**
   * rootView must be the Toolbar; the search covers only its children, so the root's own id never
   * takes part in the lookups.
   */
  public static ToolbarBinding bind(View rootView) {
    // Every lookup leaves the block on a missing view, reporting the id it was looking for.
    int id;
    // id is kept outside the label so the failed lookup's id survives the break.
    missingId: {
      id = R.id.ivBack;
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivDelete;
      AppCompatImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.ivInApp;
      AppCompatImageView ivInApp = ViewBindings.findChildViewById(rootView, id);
      if (ivInApp == null) {
        break missingId;
      }

      id = R.id.ivNotification;
      AppCompatImageView ivNotification = ViewBindings.findChildViewById(rootView, id);
      if (ivNotification == null) {
        break missingId;
      }

      id = R.id.ivPremium;
      AppCompatImageView ivPremium = ViewBindings.findChildViewById(rootView, id);
      if (ivPremium == null) {
        break missingId;
      }

      id = R.id.ivRateHome;
      AppCompatImageView ivRateHome = ViewBindings.findChildViewById(rootView, id);
      if (ivRateHome == null) {
        break missingId;
      }

      id = R.id.ivSelectAll;
      AppCompatImageView ivSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectAll == null) {
        break missingId;
      }

      // ivSettings, like tvToolbarTitle below, takes its id from com.module.R, while the other
      // children use this app's R.
      id = com.module.R.id.ivSettings;
      AppCompatImageView ivSettings = ViewBindings.findChildViewById(rootView, id);
      if (ivSettings == null) {
        break missingId;
      }

      id = R.id.ivShare;
      AppCompatImageView ivShare = ViewBindings.findChildViewById(rootView, id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.llAdFree;
      LinearLayout llAdFree = ViewBindings.findChildViewById(rootView, id);
      if (llAdFree == null) {
        break missingId;
      }

      id = R.id.llEnd;
      LinearLayout llEnd = ViewBindings.findChildViewById(rootView, id);
      if (llEnd == null) {
        break missingId;
      }

      id = R.id.refreshButton;
      AppCompatImageView refreshButton = ViewBindings.findChildViewById(rootView, id);
      if (refreshButton == null) {
        break missingId;
      }

      // The root is cast here, between lookups, so a root that is not a Toolbar throws
      // ClassCastException before tvAddFree and tvToolbarTitle are checked, even when ivBack
      // through refreshButton were all found.
      Toolbar tbMain = (Toolbar) rootView;

      id = R.id.tvAddFree;
      AppCompatTextView tvAddFree = ViewBindings.findChildViewById(rootView, id);
      if (tvAddFree == null) {
        break missingId;
      }

      id = com.module.R.id.tvToolbarTitle;
      AppCompatTextView tvToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvToolbarTitle == null) {
        break missingId;
      }

      // This cast repeats the one above and cannot fail once that one passed.
      return new ToolbarBinding((Toolbar) rootView, ivBack, ivDelete, ivInApp, ivNotification,
          ivPremium, ivRateHome, ivSelectAll, ivSettings, ivShare, llAdFree, llEnd, refreshButton,
          tbMain, tvAddFree, tvToolbarTitle);
    }
    // id still holds the failed lookup; getResourceName turns it into a package-qualified name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
