/*
 * Feeds a RecyclerView a mixed list of LanguageOption rows, some shown as section headers and the
 * rest as selectable languages. getItemViewType sorts each row into one of two kinds,
 * onCreateViewHolder inflates the matching layout, and onBindViewHolder checks which binding the
 * holder carries to decide how to fill it. A click on a language row sends the option's tag, label
 * and selected flag to the listener, with false as the last argument. updateList swaps in a new
 * list and rebinds every row.
 */
package app.history;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.quaroria.texttoaudiotranslator.R;

import java.util.ArrayList;
import java.util.Objects;

import app.ui.binding.ItemDownloadLanguageBinding;
import app.ui.binding.ItemLanguageBinding;
import app.util.LanguageOption;
import listener.OnLanguageSelectedListener;
import androidx.viewbinding.ViewBinding;

/**
 * Mixed list of section headers and selectable languages; a row counts as a header when it has no
 * language tag (a label-only row) or its label equals one of the two section-title strings.
 */
public class LanguageAdapter extends RecyclerView.Adapter<LanguageAdapter.LanguageViewHolder> {

    private final OnLanguageSelectedListener languageSelector;
    private final Context context;
    /**
     * Holds the caller's list by reference, not a copy, and updateList replaces the reference, so
     * the rows always reflect whichever list was passed last.
     */
    private ArrayList<LanguageOption> languages;
    /**
     * Compared with each option's language tag to decide which check mark is visible; it is set
     * only in the constructor.
     */
    private String selectedLanguage;

    public LanguageAdapter(
            Context context,
            OnLanguageSelectedListener selectLanguage,
            String selectedLanguage,
            ArrayList<LanguageOption> lstLanguages
    ) {
        this.context = context;
        this.languageSelector = selectLanguage;
        this.selectedLanguage = selectedLanguage;
        this.languages = lstLanguages;
    }

    // Header rows ("downloaded" / "all" section titles) use view type 0, language rows use 1
    @Override
    public int getItemViewType(int position) {
        // Each call looks up both section-title strings through the context, so a header label
        // must equal the localized resource text exactly or it is treated as a language row.
        String label = languages.get(position).getLabel();
        boolean isHeader = languages.get(position).getLanguageTag() == null
                || Objects.equals(label, context.getString(com.module.R.string.downloaded_languages))
                || Objects.equals(label, context.getString(com.module.R.string.all_language));
        return isHeader ? 0 : 1;
    }

    @Override
    public LanguageViewHolder onCreateViewHolder(
            ViewGroup parent,
            int viewType
    ) {
        LanguageViewHolder holder;
        // Any view type other than 0 falls through to the language layout.
        if (viewType == 0) {
            holder = new LanguageViewHolder(
                    ItemDownloadLanguageBinding.inflate(
                    LayoutInflater.from(parent.getContext()),
                    parent,
                    false
            ));
        } else {
            holder = new LanguageViewHolder(
                ItemLanguageBinding.inflate(
                    LayoutInflater.from(parent.getContext()),
                    parent,
                    false
            ));
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(
            LanguageViewHolder holder,
            int position
    ) {
        LanguageOption model = languages.get(position);
        // Rows are filled by binding class rather than by position, so a header row only gets its
        // label text and never a click listener.
        if (holder.getBinding() instanceof ItemLanguageBinding) {
            // Selected options show the done icon, but only the one whose tag equals
            // selectedLanguage makes it visible. With selectedLanguage "fr", a selected "de" row
            // keeps the icon INVISIBLE, which still holds its space so labels stay aligned.
            // Unselected options always show the download icon.
            if (model.isSelected()) {
                ((ItemLanguageBinding) holder.getBinding()).ivSymbolDownload.setImageResource(R.drawable.ic_done_selected_language);
                if (Objects.equals(selectedLanguage, model.getLanguageTag())) {
                    ((ItemLanguageBinding) holder.getBinding()).ivSymbolDownload.setVisibility(View.VISIBLE);
                } else {
                    ((ItemLanguageBinding) holder.getBinding()).ivSymbolDownload.setVisibility(View.INVISIBLE);
                }
            } else {
                ((ItemLanguageBinding) holder.getBinding()).ivSymbolDownload.setVisibility(View.VISIBLE);
                ((ItemLanguageBinding) holder.getBinding()).ivSymbolDownload.setImageResource(R.drawable.ic_symbol_download);
            }
            ((ItemLanguageBinding) holder.getBinding()).tvGetLanguageRV.setText(model.getLabel());
            // Set again on every bind because holders are recycled; this replaces the previous
            // row's listener with one that captures this row's model.
            holder.itemView.setOnClickListener(view -> {
                onItemClicked(LanguageAdapter.this, model, view);
            });
        } else if (holder.getBinding() instanceof ItemDownloadLanguageBinding) {
            ((ItemDownloadLanguageBinding) holder.getBinding()).tvHeader.setText(model.getLabel());
        }
    }

    @Override
    public int getItemCount() {
        return languages.size();
    }

    public static final class LanguageViewHolder extends RecyclerView.ViewHolder {
        private final ViewBinding binding;

        public LanguageViewHolder(ViewBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public final ViewBinding getBinding() {
            return this.binding;
        }
    }

    /**
     * The label and the option's own selected flag are passed along with the tag, so the listener
     * can tell a selected option from one still to be downloaded.
     */
    private static void onItemClicked(LanguageAdapter adapter, LanguageOption model, View view) {
        adapter.languageSelector.onLanguageSelected(model.getLanguageTag(), model.getLabel(), model.isSelected(), false);
    }

    /**
     * notifyDataSetChanged makes RecyclerView rebind every row and ask getItemViewType again, so
     * the header and language kinds are recomputed for the new list.
     */
    public final void updateList(ArrayList<LanguageOption> filteredList) {
        this.languages = filteredList;
        notifyDataSetChanged();
    }
}
