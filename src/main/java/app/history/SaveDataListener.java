/*
 * Callbacks for actions on saved translation rows. Play receives a LanguageHistoryAdapter holder,
 * while edit and share receive a TranslationHistoryAdapter holder, so one implementer serves both
 * adapters.
 */
package app.history;

import com.quaroria.texttoaudiotranslator.database.SaveDataModel;

public interface SaveDataListener {
    void onItemSelected(int position, SaveDataModel item, boolean isSelected);
    void onPlayClicked(LanguageHistoryAdapter.LanguageViewHolder holder, SaveDataModel item);
    void onEditClicked(TranslationHistoryAdapter.HistoryViewHolder holder, SaveDataModel item, int position);
    void onDeleteClicked(SaveDataModel item);
    void onShareClicked(TranslationHistoryAdapter.HistoryViewHolder holder, SaveDataModel item);
    void onFavoriteClicked(SaveDataModel item);
}
