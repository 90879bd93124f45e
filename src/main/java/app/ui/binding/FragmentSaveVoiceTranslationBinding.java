/*
 * Binds the fragment_save_voice_translation layout, a FrameLayout root with a CustomRecyclerView
 * and a child wrapped in a LayoutRecyclerEmptyviewBinding. Its only inflate takes a parent and an
 * attach flag, inflates without attaching, adds the root to the parent when asked and then binds.
 * bind finds emptyViewHistory, builds the nested binding from it, then finds rvVoiceTranslation. A
 * missing child ends in a NullPointerException naming it.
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

public final class FragmentSaveVoiceTranslationBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LayoutRecyclerEmptyviewBinding emptyViewHistory;

  @NonNull
  public final CustomRecyclerView rvVoiceTranslation;

  private FragmentSaveVoiceTranslationBinding(@NonNull FrameLayout rootView,
      @NonNull LayoutRecyclerEmptyviewBinding emptyViewHistory,
      @NonNull CustomRecyclerView rvVoiceTranslation) {
    this.rootView = rootView;
    this.emptyViewHistory = emptyViewHistory;
    this.rvVoiceTranslation = rvVoiceTranslation;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSaveVoiceTranslationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_save_voice_translation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSaveVoiceTranslationBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its name.
    int id;
    missingId: {
      id = R.id.emptyViewHistory;
      // Kept as a plain View because it is only used as input to the nested binding.
      View emptyViewHistory = ViewBindings.findChildViewById(rootView, id);
      if (emptyViewHistory == null) {
        break missingId;
      }
      LayoutRecyclerEmptyviewBinding binding_emptyViewHistory = LayoutRecyclerEmptyviewBinding.bind(emptyViewHistory);

      id = R.id.rvVoiceTranslation;
      CustomRecyclerView rvVoiceTranslation = ViewBindings.findChildViewById(rootView, id);
      if (rvVoiceTranslation == null) {
        break missingId;
      }

      // Only reached when both ids are found; the cast fails with ClassCastException if the root
      // is not a FrameLayout.
      return new FragmentSaveVoiceTranslationBinding((FrameLayout) rootView,
          binding_emptyViewHistory, rvVoiceTranslation);
    }
    // For example, if rvVoiceTranslation is absent, id still holds R.id.rvVoiceTranslation and its
    // resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
