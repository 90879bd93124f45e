/*
 * Lists saved translations in a RecyclerView, each row showing input and output text, a "source >
 * target" pair of language codes, and the save date and time. updateItems replaces the adapter's
 * own list and rebinds everything, and onBindViewHolder fills each row from that list by position.
 * One selectionMode flag, shared by all rows, chooses between a selection checkbox and the edit,
 * delete, favorite and share buttons; a long press switches it on. Row highlight follows each
 * model's isSelected field, and every tap is handed to the SaveDataListener.
 */
package app.history

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ItemSaveTextBinding
import com.quaroria.texttoaudiotranslator.R
import com.quaroria.texttoaudiotranslator.database.SaveDataModel
import java.text.SimpleDateFormat
import java.util.Locale

open class TranslationHistoryAdapter(
    private val context: Context,
    private val itemClick: SaveDataListener
) :
    RecyclerView.Adapter<TranslationHistoryAdapter.HistoryViewHolder>() {
    /**
     * Adapter-owned rows; getItemCount and onBindViewHolder read only this list.
     */
    private val items = mutableListOf<SaveDataModel>()
    /**
     * Read at bind time by every row; changing it does not by itself redraw rows already on
     * screen.
     */
    private var selectionMode = false
    /**
     * Copies the new elements in and calls notifyDataSetChanged, so each visible row is bound
     * again with the current selectionMode.
     */
    fun updateItems(newItems: List<SaveDataModel>) {
        items.clear()
        items.addAll(newItems)
        notifyDataSetChanged()
    }

    fun isSelectionMode(): Boolean {
        return selectionMode
    }

    fun setSelectionMode(selectionMode: Boolean) {
        this.selectionMode = selectionMode
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HistoryViewHolder {
        val binding = ItemSaveTextBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return HistoryViewHolder(binding)
    }

    override fun onBindViewHolder(holder: HistoryViewHolder, position: Int) {
        val data = items[position]

        // Time
        val outputDateFormat = SimpleDateFormat("dd/MM/yyyy", Locale.getDefault())
        // The formatter is created per bind and uses the device locale, so separators and digits
        // follow the device settings.
        val formattedDate = outputDateFormat.format(data.time)
        holder.binding.tvDate.text = formattedDate

        holder.binding.tvOutputText.text = data.outputtext
        holder.binding.tvInputText.text = data.inputtext
        // Both languages go through languageCodeOf, e.g. defaultLanguage "German" and
        // selectedLanguage "Spanish" show "de > es"; a name missing from the table is shown as it
        // is.
        holder.binding.tvLanguages.text =
            "${languageCodeOf(data.defaultLanguage)} > ${languageCodeOf(data.selectedLanguage)}"

        val outputTimeFormat = SimpleDateFormat("HH:mm", Locale.getDefault())
        val formattedTime = outputTimeFormat.format(data.time)
        holder.binding.tvTime.text = formattedTime

        // Update selection visual
        val gradientDrawable =
            ContextCompat.getDrawable(context, R.drawable.drawable_selection_layer)?.mutate()
                    as GradientDrawable
        // The drawable was mutated above, so this stroke and fill belong to this row alone.
        // Selected rows get a 3-pixel accent stroke, a half-transparent white fill and a checked
        // icon; others get transparent stroke and fill and an empty box.
        if (data.isSelected) {
            gradientDrawable.setStroke(3, ContextCompat.getColor(context, com.module.R.color.colorAccent))
            gradientDrawable.setColor(Color.parseColor("#80FFFFFF"))
            holder.binding.ivSelection.setImageResource(R.drawable.ic_select_all)
        } else {
            gradientDrawable.setStroke(3, Color.TRANSPARENT)
            gradientDrawable.setColor(Color.TRANSPARENT)
            holder.binding.ivSelection.setImageResource(R.drawable.ic_unchecked_square)
        }
        // Foreground, so the highlight is drawn over the row's content rather than behind it.
        holder.binding.root.foreground = gradientDrawable

        // INVISIBLE keeps the four buttons' space in selection mode, so the row keeps its size;
        // outside it the checkbox is GONE.
        if (selectionMode) {
            holder.binding.ivSelection.visibility = View.VISIBLE
            holder.binding.btnEdit.visibility = View.INVISIBLE
            holder.binding.btnDelete.visibility = View.INVISIBLE
            holder.binding.btnFavorite.visibility = View.INVISIBLE
            holder.binding.btnShare.visibility = View.INVISIBLE
        } else {
            holder.binding.ivSelection.visibility = View.GONE
            holder.binding.btnEdit.visibility = View.VISIBLE
            holder.binding.btnDelete.visibility = View.VISIBLE
            holder.binding.btnFavorite.visibility = View.VISIBLE
            holder.binding.btnShare.visibility = View.VISIBLE
        }

        // Handle delete item click
        holder.binding.btnDelete.setOnClickListener {
            itemClick.onDeleteClicked(data)
        }

        // Flips the shared flag without a notify call and reports the item with true; returning
        // true consumes the press so the tap listener below does not also run.
        holder.itemView.setOnLongClickListener {
            selectionMode = true
            itemClick.onItemSelected(position, data, true)
            true
        }

        // Reports a plain tap with false whether or not selection mode is on; the listener decides
        // what it means.
        holder.itemView.setOnClickListener {
            itemClick.onItemSelected(position, data, false)
        }

        // Edit also passes the position captured when this row was bound, alongside the holder and
        // data.
        holder.binding.btnEdit.setOnClickListener {
            itemClick.onEditClicked(holder, data, position)
        }

        holder.binding.btnShare.setOnClickListener {
            itemClick.onShareClicked(holder, data)
        }

        holder.binding.btnFavorite.setOnClickListener {
            itemClick.onFavoriteClicked(data)
        }
    }

    override fun getItemCount(): Int = items.size

    /**
     * Holds the generated binding so onBindViewHolder can set views without lookups.
     */
    class HistoryViewHolder(val binding: ItemSaveTextBinding) :
        RecyclerView.ViewHolder(binding.root)

    /**
     * Rebuilds the table per call and falls back to the input when no key matches. "English"
     * appears twice; mapOf keeps the later "en", so the first "EN" is never returned.
     */
    private fun languageCodeOf(language: String): String {
        val map = mapOf(
            "English" to "EN",
            "Afrikaans" to "af",
            "Albanian" to "sq",
            "Catalan" to "ca",
            "Chinese" to "zh",
            "Croatian" to "hr",
            "Czech" to "cs",
            "Danish" to "da",
            "Dutch" to "nl",
            "English" to "en",
            "Estonian" to "et",
            "Finnish" to "fi",
            "French" to "fr",
            "German" to "de",
            "Hindi" to "hi",
            "Hungarian" to "hu",
            "Icelandic" to "is",
            "Indonesian" to "id",
            "Italian" to "it",
            "Japanese" to "ja",
            "Korean" to "ko",
            "Latvian" to "lv",
            "Lithuanian" to "lt",
            "Malay" to "ms",
            "Marathi" to "mr",
            "Norwegian" to "no",
            "Polish" to "pl",
            "Portuguese" to "pt",
            "Romanian" to "ro",
            "Slovak" to "sk",
            "Slovenian" to "sl",
            "Spanish" to "es",
            "Swedish" to "sv",
            "Turkish" to "tr",
            "Vietnamese" to "vi",
            "Esperanto" to "eo",
            "Galician" to "gl",
            "Haitian Creole" to "ht",
            "Irish" to "ga",
            "Maltese" to "mt",
            "Swahili" to "sw",
            "Welsh" to "cy"
        )

        return map[language] ?: language
    }
}
