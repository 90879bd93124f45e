/*
 * Holds typed references to the views of layout activity_selected_languages: a search field, two
 * CustomRecyclerView lists, two text views, two empty-view sub-bindings, an ads sub-binding and a
 * toolbar sub-binding. The inflate overloads build the layout and pass its root to bind. Bind
 * looks up each child by id in field order, wraps the included layouts in their own binding
 * classes, and builds the instance only if all are found. Otherwise it throws with the name of the
 * first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.common.module.databinding.LayoutRecyclerEmptyviewBinding;
import com.common.module.view.CustomRecyclerView;
import com.quaroria.texttoaudiotranslator.R;

public final class ActivitySelectedLanguagesBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatEditText edtSearch;

  /**
   * Built from its own included view, separate from emptyViewHistory1, so the two share a binding
   * type but no views.
   */
  @NonNull
  public final LayoutRecyclerEmptyviewBinding emptyViewHistory;

  @NonNull
  public final LayoutRecyclerEmptyviewBinding emptyViewHistory1;

  @NonNull
  public final AdsBinding rlAds;

  @NonNull
  public final CustomRecyclerView rvAllLanguage;

  @NonNull
  public final CustomRecyclerView rvDownloadedLanguage;

  /**
   * Unlike the other screens' toolbars, this one is looked up by this app's R.id.tbOthers rather
   * than an id from com.module.R.
   */
  @NonNull
  public final ToolbarBinding tbOthers;

  /**
   * Found under the id tvAllAlnguage, spelled differently from this field. The layout's id and the
   * one used in bind must stay identical for the lookup to succeed.
   */
  @NonNull
  public final AppCompatTextView tvAllLanguage;

  @NonNull
  public final AppCompatTextView tvDownloadedLanguage;

  private ActivitySelectedLanguagesBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatEditText edtSearch,
      @NonNull LayoutRecyclerEmptyviewBinding emptyViewHistory,
      @NonNull LayoutRecyclerEmptyviewBinding emptyViewHistory1, @NonNull AdsBinding rlAds,
      @NonNull CustomRecyclerView rvAllLanguage, @NonNull CustomRecyclerView rvDownloadedLanguage,
      @NonNull ToolbarBinding tbOthers, @NonNull AppCompatTextView tvAllLanguage,
      @NonNull AppCompatTextView tvDownloadedLanguage) {
    this.rootView = rootView;
    this.edtSearch = edtSearch;
    this.emptyViewHistory = emptyViewHistory;
    this.emptyViewHistory1 = emptyViewHistory1;
    this.rlAds = rlAds;
    this.rvAllLanguage = rvAllLanguage;
    this.rvDownloadedLanguage = rvDownloadedLanguage;
    this.tbOthers = tbOthers;
    this.tvAllLanguage = tvAllLanguage;
    this.tvDownloadedLanguage = tvDownloadedLanguage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectedLanguagesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectedLanguagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the inflater returns the layout root. Attaching, if requested, happens below
    // with addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_selected_languages, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectedLanguagesBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one ends the lookup.
    int id;
    // Each step records its id before searching, so a break leaves id naming the missing view. If
    // several are missing, only the first in this order is reported.
    missingId: {
      id = R.id.edtSearch;
      AppCompatEditText edtSearch = ViewBindings.findChildViewById(rootView, id);
      if (edtSearch == null) {
        break missingId;
      }

      id = R.id.emptyViewHistory;
      View emptyViewHistory = ViewBindings.findChildViewById(rootView, id);
      if (emptyViewHistory == null) {
        break missingId;
      }
      // The empty-view layout's own binding checks its inner views. It may throw on its own,
      // before the lookups that follow are attempted.
      LayoutRecyclerEmptyviewBinding binding_emptyViewHistory = LayoutRecyclerEmptyviewBinding.bind(emptyViewHistory);

      id = R.id.emptyViewHistory1;
      View emptyViewHistory1 = ViewBindings.findChildViewById(rootView, id);
      if (emptyViewHistory1 == null) {
        break missingId;
      }
      LayoutRecyclerEmptyviewBinding binding_emptyViewHistory1 = LayoutRecyclerEmptyviewBinding.bind(emptyViewHistory1);

      id = R.id.rlAds;
      View rlAds = ViewBindings.findChildViewById(rootView, id);
      if (rlAds == null) {
        break missingId;
      }
      AdsBinding binding_rlAds = AdsBinding.bind(rlAds);

      id = R.id.rvAllLanguage;
      CustomRecyclerView rvAllLanguage = ViewBindings.findChildViewById(rootView, id);
      if (rvAllLanguage == null) {
        break missingId;
      }

      id = R.id.rvDownloadedLanguage;
      CustomRecyclerView rvDownloadedLanguage = ViewBindings.findChildViewById(rootView, id);
      if (rvDownloadedLanguage == null) {
        break missingId;
      }

      id = R.id.tbOthers;
      View tbOthers = ViewBindings.findChildViewById(rootView, id);
      if (tbOthers == null) {
        break missingId;
      }
      // Stores the toolbar's binding rather than the raw view, so its children are reached through
      // tbOthers.
      ToolbarBinding binding_tbOthers = ToolbarBinding.bind(tbOthers);

      id = R.id.tvAllAlnguage;
      AppCompatTextView tvAllLanguage = ViewBindings.findChildViewById(rootView, id);
      if (tvAllLanguage == null) {
        break missingId;
      }

      id = R.id.tvDownloadedLanguage;
      AppCompatTextView tvDownloadedLanguage = ViewBindings.findChildViewById(rootView, id);
      if (tvDownloadedLanguage == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a RelativeLayout. It runs only after
      // all nine child lookups have succeeded.
      return new ActivitySelectedLanguagesBinding((RelativeLayout) rootView, edtSearch,
          binding_emptyViewHistory, binding_emptyViewHistory1, binding_rlAds, rvAllLanguage,
          rvDownloadedLanguage, binding_tbOthers, tvAllLanguage, tvDownloadedLanguage);
    }
    // Turns the id of the first missing view into its resource name, in the form package:id/entry,
    // for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
