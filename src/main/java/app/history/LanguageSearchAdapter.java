/*
 * Lists search results as LanguageModel rows showing only the language name, with no check-mark
 * handling. A click reports the row's code with the flags false and false. updateList refills the
 * adapter's own list and rebinds every row.
 */
package app.history;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.ui.binding.ItemLanguageBinding;
import data.LanguageModel;
import listener.OnLanguageChosenListener;

public class LanguageSearchAdapter extends RecyclerView.Adapter<LanguageSearchAdapter.LanguageViewHolder> {

    private final OnLanguageChosenListener languageSelector;
    private final Context context;
    /**
     * Owned by the adapter and refilled in place, so the caller's list is not held after
     * updateList returns.
     */
    private ArrayList<LanguageModel> languages = new ArrayList<>();

    public LanguageSearchAdapter(
            Context context,
            OnLanguageChosenListener selectLanguage
    ) {
        this.context = context;
        this.languageSelector = selectLanguage;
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
        // The ivSymbolDownload icon is not touched here, so it keeps whatever the inflated layout
        // gives it.
        holder.getBinding().tvGetLanguageRV.setText(model.getLanguageName());
        // Re-set on every bind because holders are recycled, so each click reports the model now
        // bound to this row.
        holder.itemView.setOnClickListener(view -> {
            onItemClicked(LanguageSearchAdapter.this, model, view);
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
     * The flags false and false tell the shared listener that the choice came from search results,
     * unlike the list (true, false) and recent (false, true) adapters.
     */
    private static void onItemClicked(LanguageSearchAdapter adapter, LanguageModel model, View view) {
        adapter.languageSelector.onLanguageChosen(model.getLanguageCode(), false, false);
    }

    /**
     * Copies the given elements into the owned list and rebinds all rows.
     */
    public final void updateList(List<LanguageModel> lstLanguages) {
        this.languages.clear();
        this.languages.addAll(lstLanguages);
        notifyDataSetChanged();
    }
}
