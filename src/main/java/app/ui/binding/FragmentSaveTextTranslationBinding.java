/*
 * Binds the fragment_save_text_translation layout: a FrameLayout root holding a CustomRecyclerView
 * and a child that is wrapped in its own LayoutRecyclerEmptyviewBinding. Only the three-argument
 * inflate is offered, so callers supply a parent and an attach flag. It inflates, attaches when
 * asked, then calls bind. bind returns a binding only after both children are resolved.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.common.module.databinding.LayoutRecyclerEmptyviewBinding;
import com.common.module.view.CustomRecyclerView;
import com.quaroria.texttoaudiotranslator.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentSaveTextTranslationBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Holds a binding built from the child with id emptyViewHistory, not the child view itself.
   */
  @NonNull
  public final LayoutRecyclerEmptyviewBinding emptyViewHistory;

  @NonNull
  public final CustomRecyclerView rvTextTranslation;

  private FragmentSaveTextTranslationBinding(@NonNull FrameLayout rootView,
      @NonNull LayoutRecyclerEmptyviewBinding emptyViewHistory,
      @NonNull CustomRecyclerView rvTextTranslation) {
    this.rootView = rootView;
    this.emptyViewHistory = emptyViewHistory;
    this.rvTextTranslation = rvTextTranslation;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSaveTextTranslationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the layout's own root comes back; addView attaches it only
    // when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_save_text_translation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSaveTextTranslationBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its name.
    int id;
    missingId: {
      id = R.id.emptyViewHistory;
      View emptyViewHistory = ViewBindings.findChildViewById(rootView, id);
      if (emptyViewHistory == null) {
        break missingId;
      }
      // The found view goes to the nested binding's bind before the recycler view is looked up, so
      // anything that call throws surfaces first.
      LayoutRecyclerEmptyviewBinding binding_emptyViewHistory = LayoutRecyclerEmptyviewBinding.bind(emptyViewHistory);

      id = R.id.rvTextTranslation;
      CustomRecyclerView rvTextTranslation = ViewBindings.findChildViewById(rootView, id);
      if (rvTextTranslation == null) {
        break missingId;
      }

      return new FragmentSaveTextTranslationBinding((FrameLayout) rootView,
          binding_emptyViewHistory, rvTextTranslation);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
