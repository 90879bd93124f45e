/*
 * Holds typed references to the views of the activity_demo layout, built either by inflating that
 * layout or by binding a root that is already inflated. bind looks up each required child under
 * the root by id, wraps the included toolbar in its own ToolbarBinding, and either builds the
 * binding or throws with the name of the first missing view. getRoot returns the root
 * LinearLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaroria.texttoaudiotranslator.R;

/**
 * Binding for activity_demo, the page that tells about a changed app. Its toolbar include is found
 * by the com.module id tbMain and bound with ToolbarBinding.
 */
public final class ActivityDemoBinding implements ViewBinding {
  /**
   * The root passed to bind, cast to LinearLayout; every other field is a view found under it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivAppLogo;

  @NonNull
  public final ToolbarBinding tbMain;

  @NonNull
  public final AppCompatTextView tvDescription;

  @NonNull
  public final AppCompatTextView tvNavigate;

  @NonNull
  public final AppCompatTextView tvSkip;

  @NonNull
  public final AppCompatTextView tvTitle;

  private ActivityDemoBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView ivAppLogo,
      @NonNull ToolbarBinding tbMain, @NonNull AppCompatTextView tvDescription,
      @NonNull AppCompatTextView tvNavigate, @NonNull AppCompatTextView tvSkip,
      @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.ivAppLogo = ivAppLogo;
    this.tbMain = tbMain;
    this.tvDescription = tvDescription;
    this.tvNavigate = tvNavigate;
    this.tvSkip = tvSkip;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDemoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout parameters are not resolved against any
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDemoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and adds by hand when asked, so bind always receives the layout root;
    // parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_demo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDemoBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its name.
    int id;
    missingId: {
      id = R.id.ivAppLogo;
      AppCompatImageView ivAppLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivAppLogo == null) {
        break missingId;
      }

      // This include's id comes from com.module's R rather than the app's, and the included root
      // is bound before the remaining lookups.
      id = com.module.R.id.tbMain;
      View tbMain = ViewBindings.findChildViewById(rootView, id);
      if (tbMain == null) {
        break missingId;
      }
      ToolbarBinding binding_tbMain = ToolbarBinding.bind(tbMain);

      id = R.id.tvDescription;
      AppCompatTextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvNavigate;
      AppCompatTextView tvNavigate = ViewBindings.findChildViewById(rootView, id);
      if (tvNavigate == null) {
        break missingId;
      }

      id = R.id.tvSkip;
      AppCompatTextView tvSkip = ViewBindings.findChildViewById(rootView, id);
      if (tvSkip == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other root fails here with
      // ClassCastException.
      return new ActivityDemoBinding((LinearLayout) rootView, ivAppLogo, binding_tbMain,
          tvDescription, tvNavigate, tvSkip, tvTitle);
    }
    // id still holds the last id tried, which is the missing one, and its resource name in
    // package:id/entry form becomes the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
