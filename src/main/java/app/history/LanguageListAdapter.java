/*
 * Shows a single-layout list of LanguageModel rows, each with its language name and a check mark.
 * The mark is visible only on the row whose code equals the selectedLanguage given at
 * construction. A click reports the row's code to the listener with the flags true and false. Rows
 * come from an internal list that updateList refills.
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

public final class LanguageListAdapter extends RecyclerView.Adapter<LanguageListAdapter.LanguageViewHolder> {

    private final OnLanguageChosenListener languageSelector;
    private final Context context;
    /**
     * Owned by the adapter and refilled in place by updateList, so changing the caller's list
     * afterwards does not alter the rows until the next updateList.
     */
    private ArrayList<LanguageModel> languages = new ArrayList<>();
    private String selectedLanguage;

    public LanguageListAdapter(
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

        // The icon is always the done image, and only its visibility changes. Objects.equals also
        // matches a null selectedLanguage to a null code. INVISIBLE rather than GONE keeps the
        // label position the same on every row.
        holder.getBinding().ivSymbolDownload.setImageResource(R.drawable.ic_done_selected_language);
        if (Objects.equals(selectedLanguage, model.getLanguageCode())) {
            holder.getBinding().ivSymbolDownload.setVisibility(View.VISIBLE);
        } else {
            holder.getBinding().ivSymbolDownload.setVisibility(View.INVISIBLE);
        }

        holder.getBinding().tvGetLanguageRV.setText(model.getLanguageName());
        // Replaced on each bind so a recycled holder reports its current model, not the one it
        // showed before.
        holder.itemView.setOnClickListener(view -> {
            onItemClicked(LanguageListAdapter.this, model, view);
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
     * The flags true and false set this source apart from the search adapter (false, false) and
     * the recent adapter (false, true), which call the same listener method.
     */
    private static void onItemClicked(LanguageListAdapter adapter, LanguageModel model, View view) {
        adapter.languageSelector.onLanguageChosen(model.getLanguageCode(), true, false);
    }

    /**
     * Copies the given elements into the owned list, then rebinds all rows.
     */
    public final void updateList(List<LanguageModel> lstLanguages) {
        this.languages.clear();
        this.languages.addAll(lstLanguages);
        notifyDataSetChanged();
    }
}
