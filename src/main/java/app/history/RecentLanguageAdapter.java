/*
 * Lists recently used languages as LanguageModel rows, each with its name and a check mark. The
 * mark is visible only where the row's code equals the selectedLanguage given at construction. A
 * click reports the code with the flags false and true. updateList copies the new rows into the
 * adapter's own list.
 */
package app.history;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.quaroria.texttoaudiotranslator.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import app.ui.binding.ItemLanguageBinding;
import data.LanguageModel;
import listener.OnLanguageChosenListener;

public class RecentLanguageAdapter extends RecyclerView.Adapter<RecentLanguageAdapter.LanguageViewHolder> {

    private final OnLanguageChosenListener languageSelector;
    private final Context context;
    private ArrayList<LanguageModel> languages = new ArrayList<>();
    /**
     * Fixed after construction, so moving the check mark to another row needs a new adapter.
     */
    private String selectedLanguage;

    public RecentLanguageAdapter(
            Context context,
            OnLanguageChosenListener selectLanguage,
            String selectedLanguage
    ) {
        this.context = context;
        this.languageSelector = selectLanguage;
        this.selectedLanguage = selectedLanguage;
    }

    @Override
    public LanguageViewHolder onCreateViewHolder(
            ViewGroup parent,
            int viewType
    ) {
        return new LanguageViewHolder(ItemLanguageBinding.inflate(
                LayoutInflater.from(parent.getContext()),
                parent,
                false));
    }

    @Override
    public void onBindViewHolder(
            LanguageViewHolder holder,
            int position
    ) {
        LanguageModel model = languages.get(position);
        holder.getBinding().tvGetLanguageRV.setText(model.getLanguageName());
        // The icon is always the done image, and visibility alone marks the current language. With
        // selectedLanguage "es", only the row coded "es" shows it, while the others stay INVISIBLE
        // and keep their space.
        holder.getBinding().ivSymbolDownload.setImageResource(R.drawable.ic_done_selected_language);
        if (Objects.equals(selectedLanguage, model.getLanguageCode())) {
            holder.getBinding().ivSymbolDownload.setVisibility(View.VISIBLE);
        } else {
            holder.getBinding().ivSymbolDownload.setVisibility(View.INVISIBLE);
        }
        // Set again on every bind because holders are recycled and must report the model now
        // bound.
        holder.itemView.setOnClickListener(view -> {
            onItemClicked(RecentLanguageAdapter.this, model, view);
        });
    }

    @Override
    public int getItemCount() {
        return languages.size();
    }

    public static final class LanguageViewHolder extends RecyclerView.ViewHolder {
        private final ItemLanguageBinding binding;
        public LanguageViewHolder(ItemLanguageBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public final ItemLanguageBinding getBinding() {
            return this.binding;
        }
    }

    /**
     * The flags false and true mark this choice as coming from the recent list, where the list
     * adapter sends true and false and the search adapter sends false and false.
     */
    private static void onItemClicked(RecentLanguageAdapter adapter, LanguageModel model, View view) {
        adapter.languageSelector.onLanguageChosen(model.getLanguageCode(), false, true);
    }

    /**
     * Clears the owned list, adds the new rows and rebinds everything.
     */
    public final void updateList(List<LanguageModel> lstLanguages) {
        this.languages.clear();
        this.languages.addAll(lstLanguages);
        notifyDataSetChanged();
    }
}
