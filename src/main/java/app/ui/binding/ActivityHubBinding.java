/*
 * Binds the activity_hub layout: an ads sub-tree and a toolbar sub-tree, each wrapped in its own
 * binding, plus a TabLayout and a ViewPager2. Both inflate methods end in bind, which checks all
 * four ids and throws a NullPointerException naming the first one missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.quaroria.texttoaudiotranslator.R;

public final class ActivityHubBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final AdsBinding rlAds;

  /**
   * The toolbar sub-tree here has the id tbOthers yet is bound with ToolbarBinding, so it must
   * hold every child id that ToolbarBinding.bind requires.
   */
  public final ToolbarBinding tbOthers;

  public final TabLayout tlTranslation;

  public final ViewPager2 vpTranslation;

  private ActivityHubBinding(RelativeLayout rootView, AdsBinding rlAds, ToolbarBinding tbOthers,
      TabLayout tlTranslation, ViewPager2 vpTranslation) {
    this.rootView = rootView;
    this.rlAds = rlAds;
    this.tbOthers = tbOthers;
    this.tlTranslation = tlTranslation;
    this.vpTranslation = vpTranslation;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static ActivityHubBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation itself never attaches; with attachToParent true and a null parent, addView throws.
   */
  public static ActivityHubBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_hub, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up rlAds, tbOthers, tlTranslation and vpTranslation in that order; a missing child
   * inside either sub-tree makes its nested bind throw before the later lookups run.
   */
  public static ActivityHubBinding bind(View rootView) {
    // Every lookup leaves the block on a missing view, reporting the id it was looking for.
    int id;
    missingId: {
      id = R.id.rlAds;
      View rlAds = ViewBindings.findChildViewById(rootView, id);
      if (rlAds == null) {
        break missingId;
      }
      AdsBinding binding_rlAds = AdsBinding.bind(rlAds);

      id = R.id.tbOthers;
      View tbOthers = ViewBindings.findChildViewById(rootView, id);
      if (tbOthers == null) {
        break missingId;
      }
      ToolbarBinding binding_tbOthers = ToolbarBinding.bind(tbOthers);

      id = R.id.tlTranslation;
      TabLayout tlTranslation = ViewBindings.findChildViewById(rootView, id);
      if (tlTranslation == null) {
        break missingId;
      }

      id = R.id.vpTranslation;
      ViewPager2 vpTranslation = ViewBindings.findChildViewById(rootView, id);
      if (vpTranslation == null) {
        break missingId;
      }

      return new ActivityHubBinding((RelativeLayout) rootView, binding_rlAds, binding_tbOthers, tlTranslation,
          vpTranslation);
    }
    // Reached only by a break, with id still holding the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
