/*
 * Shows saved text-to-audio entries in a RecyclerView, one row per SaveDataModel with its date,
 * time, text and a short language code. updateItems replaces the adapter's own list, and
 * onBindViewHolder fills each row from it by position. A single selectionMode flag, shared by
 * every row, switches rows between a selection checkbox and the play, delete and favorite buttons,
 * and a long press turns it on. Each row's highlight follows the model's isSelected field, and
 * every click is handed to the SaveDataListener given at construction.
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
import app.ui.binding.ItemLanguageHistoryBinding
import com.quaroria.texttoaudiotranslator.R
import com.quaroria.texttoaudiotranslator.database.SaveDataModel
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * Open so it can be subclassed; context is used only for drawable and color lookups during
 * binding.
 */
open class LanguageHistoryAdapter(
    private val context: Context,
    private val itemClick: SaveDataListener
) :
    RecyclerView.Adapter<LanguageHistoryAdapter.LanguageViewHolder>() {
    /**
     * Adapter-owned list: elements are copied in by updateItems, and getItemCount and
     * onBindViewHolder read only from here.
     */
    private val items = mutableListOf<SaveDataModel>()
    /**
     * Clears and refills, then calls notifyDataSetChanged so every visible row is bound again; an
     * empty list leaves zero rows.
     */
    fun updateItems(newItems: List<SaveDataModel>) {
        items.clear()
        items.addAll(newItems)
        notifyDataSetChanged()
    }

    fun isSelectionMode(): Boolean {
        return selectionMode
    }

    /**
     * Only stores the flag; rows already on screen show the change the next time they are bound,
     * for example after updateItems.
     */
    fun setSelectionMode(selectionMode: Boolean) {
        this.selectionMode = selectionMode
    }

    /**
     * Read on every bind to pick the row layout, and set to true by a long press as well as by
     * setSelectionMode.
     */
    private var selectionMode = false
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LanguageViewHolder {
        val binding = ItemLanguageHistoryBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return LanguageViewHolder(binding)
    }

    override fun onBindViewHolder(holder: LanguageViewHolder, position: Int) {
        val data = items[position]

        // A new formatter is built on each bind, and the same time value is shown twice, as
        // day/month/year here and as 24-hour hour:minute below, both in the device locale.
        val outputDateFormat = SimpleDateFormat("dd/MM/yyyy", Locale.getDefault())
        val formattedDate = outputDateFormat.format(data.time)
        holder.binding.tvDate.text = formattedDate

        holder.binding.tvText.text = data.textExportAudio
        // Turns the stored voice language name into its short code, e.g. "French" gives "fr".
        holder.binding.tvLanguage.text = languageCodeOf(data.getLanguageVoice)

        val outputTimeFormat = SimpleDateFormat("HH:mm", Locale.getDefault())
        val formattedTime = outputTimeFormat.format(data.time)
        holder.binding.tvTime.text = formattedTime

        // In selection mode the action buttons become INVISIBLE and so keep their space, while the
        // checkbox shows; otherwise the checkbox is GONE and takes no space.
        if (selectionMode) {
            holder.binding.ivSelection.visibility = View.VISIBLE
            holder.binding.btnPlay.visibility = View.INVISIBLE
            holder.binding.btnDelete.visibility = View.INVISIBLE
            holder.binding.btnFavorite.visibility = View.INVISIBLE
        } else {
            holder.binding.ivSelection.visibility = View.GONE
            holder.binding.btnPlay.visibility = View.VISIBLE
            holder.binding.btnDelete.visibility = View.VISIBLE
            holder.binding.btnFavorite.visibility = View.VISIBLE
        }

        // Update selection visual
        val gradientDrawable =
            ContextCompat.getDrawable(context, R.drawable.drawable_selection_layer)?.mutate()
                    as GradientDrawable
        // mutate() above gives this row its own drawable state, so setting stroke and fill here
        // does not change other rows using the same resource. A selected row gets a 3-pixel accent
        // stroke over a half-transparent white fill and a checked icon; any other row gets a
        // transparent stroke and fill and an empty box.
        if (data.isSelected) {
            gradientDrawable.setStroke(3, ContextCompat.getColor(context, com.module.R.color.colorAccent))
            gradientDrawable.setColor(Color.parseColor("#80FFFFFF"))
            holder.binding.ivSelection.setImageResource(R.drawable.ic_select_all)
        } else {
            gradientDrawable.setStroke(3, Color.TRANSPARENT)
            gradientDrawable.setColor(Color.TRANSPARENT)
            holder.binding.ivSelection.setImageResource(R.drawable.ic_unchecked_square)
        }
        // Set as the root's foreground so the highlight draws over the row's content.
        holder.binding.root.foreground = gradientDrawable

        // Listeners are reassigned on each bind because holders are recycled; each closure
        // captures this bind's data and position.
        holder.binding.btnPlay.setOnClickListener {
            itemClick.onPlayClicked(holder, data)
        }

        // Handle delete item click
        holder.binding.btnDelete.setOnClickListener {
            itemClick.onDeleteClicked(data)
        }

        holder.binding.btnFavorite.setOnClickListener {
            itemClick.onFavoriteClicked(data)
        }

        // Sets the shared flag without notifying the adapter, then reports the item with true;
        // returning true consumes the long press so the tap listener does not also fire.
        holder.itemView.setOnLongClickListener {
            selectionMode = true
            itemClick.onItemSelected(position, data, true)
            true
        }

        // A plain tap reports the same item with false; the adapter does not check selectionMode
        // here, so the listener decides what a tap means.
        holder.itemView.setOnClickListener {
            itemClick.onItemSelected(position, data, false)
        }
    }

    override fun getItemCount(): Int = items.size

    /**
     * Builds the table on each call and returns the mapped code, or the input unchanged when
     * absent, e.g. "Greek" stays "Greek". English is listed twice and mapOf keeps the last pair,
     * so it yields "en", not "EN".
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

    /**
     * Keeps the generated binding so onBindViewHolder can reach the row's views directly.
     */
    class LanguageViewHolder(val binding: ItemLanguageHistoryBinding) :
        RecyclerView.ViewHolder(binding.root)
}
