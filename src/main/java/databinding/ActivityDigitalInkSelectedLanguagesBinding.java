/*
 * Finds the views of one layout by id and holds them as typed fields. inflate builds the layout
 * and passes it to bind. bind looks up each required child in turn and wraps included layouts in
 * their own bindings. It then returns the filled binding, or throws naming the first id it could
 * not find.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.ui.binding.AdsBinding;
import app.ui.binding.ToolbarBinding;

import com.common.module.databinding.LayoutRecyclerEmptyviewBinding;
import com.common.module.view.CustomRecyclerView;
import com.quaroria.texttoaudiotranslator.R;

/**
 * Holds the views of activity_digital_ink_selected_languages: search and one list that carries both
 * the downloaded and the all-languages sections, with its empty view.
 */
public final class ActivityDigitalInkSelectedLanguagesBinding implements ViewBinding {
  /**
   * The layout's top view, returned by getRoot; the cast in bind expects it to be a
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Included layouts are held as their own bindings, and plain views as their widget types.
   */
  @NonNull
  public final AdsBinding adBanner;

  @NonNull
  public final LayoutRecyclerEmptyviewBinding emptyLayout;

  @NonNull
  public final AppCompatEditText etSearch;

  @NonNull
  public final CustomRecyclerView rvAllLanguage;

  @NonNull
  public final ToolbarBinding tbOthers;

  private ActivityDigitalInkSelectedLanguagesBinding(@NonNull RelativeLayout rootView,
      @NonNull AdsBinding adBanner, @NonNull LayoutRecyclerEmptyviewBinding emptyLayout,
      @NonNull AppCompatEditText etSearch, @NonNull CustomRecyclerView rvAllLanguage,
      @NonNull ToolbarBinding tbOthers) {
    this.rootView = rootView;
    this.adBanner = adBanner;
    this.emptyLayout = emptyLayout;
    this.etSearch = etSearch;
    this.rvAllLanguage = rvAllLanguage;
    this.tbOthers = tbOthers;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDigitalInkSelectedLanguagesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDigitalInkSelectedLanguagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated with attachToParent false, so inflate returns the layout root itself. A
    // given parent only supplies layout params, and the view is added to it afterwards only when
    // asked.
    View root = inflater.inflate(R.layout.activity_digital_ink_selected_languages, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDigitalInkSelectedLanguagesBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its id in id, and a missing view breaks out of the block with id
    // still naming it. For example, a layout without etSearch breaks after adBanner and
    // emptyLayout were found, with id equal to R.id.etSearch.
    missingId: {
      id = R.id.adBanner;
      View adBanner = ViewBindings.findChildViewById(rootView, id);
      if (adBanner == null) {
        break missingId;
      }
      // Each included layout is wrapped as soon as its root is found, before the next lookup.
      AdsBinding binding_adBanner = AdsBinding.bind(adBanner);

      id = R.id.emptyLayout;
      View emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }
      LayoutRecyclerEmptyviewBinding binding_emptyLayout = LayoutRecyclerEmptyviewBinding.bind(emptyLayout);

      id = R.id.etSearch;
      AppCompatEditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.rvAllLanguage;
      CustomRecyclerView rvAllLanguage = ViewBindings.findChildViewById(rootView, id);
      if (rvAllLanguage == null) {
        break missingId;
      }

      id = R.id.tbOthers;
      View tbOthers = ViewBindings.findChildViewById(rootView, id);
      if (tbOthers == null) {
        break missingId;
      }
      ToolbarBinding binding_tbOthers = ToolbarBinding.bind(tbOthers);

      return new ActivityDigitalInkSelectedLanguagesBinding((RelativeLayout) rootView,
          binding_adBanner, binding_emptyLayout, etSearch, rvAllLanguage, binding_tbOthers);
    }
    // Reached only through break. The resource name turns the numeric id into a readable name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
