/*
 * Shows a list of font families, each drawn in the given sample text, and passes the chosen family
 * name back through a callback. onCreate sets up the binding, the list adapter and a language
 * popup, then calls updateList, which rebuilds `items` in order: the selected font, the
 * favourites, then the chosen language pack. Families not ending in ".ttf" are requested on a
 * background "fonts" thread. Each result is stored in the row's Font and in `typefaceMap`, so
 * later rebuilds reuse it, and the row is redrawn. Favourites are loaded from SettingsStore once,
 * changed in memory, and the whole set is saved after each star toggle.
 */
package app.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Typeface
import android.os.Bundle
import android.os.Handler
import android.os.HandlerThread
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.AdapterView
import android.widget.AdapterView.OnItemClickListener
import android.widget.FrameLayout
import android.widget.ListAdapter
import androidx.appcompat.widget.ListPopupWindow
import androidx.core.provider.FontsContractCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.SimpleSpinnerAdapter
import app.binding.DialogFontBinding
import app.binding.FontSizeItemBinding
import app.settings.SettingsStore
import app.util.FontLoader
import com.jalratra.valnezo.ValneZoApplication
import com.jalratra.valnezo.R
import com.jalratra.valnezo.pojo.Font
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import np.NPFog

/**
 * `selectedFont` is pinned as the first row and is the only row shown checked.
 * `onFontFormatSelected` receives the family name of the tapped row after the dialog is dismissed.
 */
class FontPickerDialog(
    context: Context,
    val sampleText: String,
    val selectedFont: String,
    private val onFontFormatSelected: (String) -> Unit
) : Dialog(context, R.style.MyCustomTheme) {

    /**
     * Assigned in onCreate, and read by the popup handler and the typeface callbacks, so none of
     * them may run before onCreate.
     */
    private lateinit var binding: DialogFontBinding
    private var adapter: FontListAdapter? = null
    /**
     * Created on first use by getHandler and cleared in onStop.
     */
    private var handler: Handler? = null
    /**
     * Nothing shown here changes it from 0, so the first list built is the default pack.
     */
    private var selectedLanguagePosition = 0
    private var favouritesLoaded = false

    /**
     * These are indices into the `languages` list: Hindi is 1, Gujarati 2, Vietnamese 3 and Thai
     * 4. Index 0, English, falls through to loadFirstLanguage.
     */
    private val hindiPosition = 1
    private val gujaratiPosition = 2
    private val vietnamesePosition = 3
    private val thaiPosition = 4

    private val items: MutableList<Font> = ArrayList()
    private val spinnerPopup by lazy { initSpinnerPopup(context) }
    /**
     * mutableSetOf keeps insertion order, so favourites are listed in the order they were added.
     */
    private val favouriteFonts = mutableSetOf<String>()
    /**
     * A cache keyed by family name that outlives list rebuilds. A missing key and a null value
     * both mean the typeface is not loaded yet.
     */
    private val typefaceMap: MutableMap<String, Typeface?> = mutableMapOf()

    companion object {
        private fun dismissOnClick(dialog: FontPickerDialog, v: View) {
            dialog.dismiss()
        }

        private fun showLanguagePopup(dialog: FontPickerDialog, v: View?) {
            dialog.spinnerPopup.show()
        }

        private fun handleLanguageSelected(
            dialog: FontPickerDialog,
            languages: MutableList<String>,
            spinnerPopup: ListPopupWindow,
            adapterView: AdapterView<*>?,
            view: View?,
            position: Int,
            id: Long
        ) {
            // `position` indexes the same `languages` list that the popup adapter shows, so
            // updateList gets a matching pack index.
            dialog.binding.tvLanguage.text = languages[position]
            spinnerPopup.dismiss()
            dialog.updateList(position)
        }

        private fun initSpinnerPopup(context: Context): ListPopupWindow {
            return ListPopupWindow(context)
        }
    }

    private fun updateList(langPos: Int) {
        // Runs on the main dispatcher, so clearing `items` and notifying the adapter happen on the
        // UI thread.
        ValneZoApplication.applicationScope.launch(Dispatchers.Main) {
            items.clear()
            // Stored favourites are read once; after that the set in memory holds the user's changes.
            if (!favouritesLoaded) favouriteFonts.addAll(SettingsStore().getFavouriteFonts())
            favouritesLoaded = true
            // The selected font always takes row 0, with its star set if it is a favourite. The
            // loop below skips it, so a selected favourite appears only once; for example,
            // favourites {A, B} with A selected give rows A, B, then the pack.
            items.add(Font(selectedFont, typefaceMap[selectedFont], favouriteFonts.contains(selectedFont)))
            if (favouriteFonts.isNotEmpty())
                favouriteFonts.forEach {
                    if (it != selectedFont) {
                        items.add(Font(it, typefaceMap[it], true))
                    }
                }
            // Each language position has its own font pack; anything else shows the default list
            if (langPos == hindiPosition)
                loadSecondLanguage()
            else if (langPos == gujaratiPosition)
                loadThirdLanguage()
            else if (langPos == vietnamesePosition)
                loadFourthLanguage()
            else if (langPos == thaiPosition)
                loadFifthLanguage()
            else loadFirstLanguage()
            // Called after the list is fully rebuilt, so the row indices handed to the callbacks
            // match the current rows.
            loadTypefaces()
            adapter?.notifyDataSetChanged()
        }
    }

    private fun loadTypefaces() {
        items.forEachIndexed { index, font ->
            val callback = TypefaceLoadCallback(font, this, index)
            // Requests only families without a ".ttf" suffix that have no typeface on the item or
            // in the cache. ".ttf" names are loaded from assets in bindItem instead.
            if (!font.familyName.endsWith(".ttf") && font.typeface == null && typefaceMap[font.familyName] == null)
                // The row index goes to the callback so that only that row is redrawn when the
                // typeface arrives.
                FontLoader.INSTANCE.requestFont(context, font.familyName, context.getString(NPFog.d(2125103910)), callback, getHandler())
        }
    }

    /**
     * Starts a single "fonts" HandlerThread on demand and reuses its looper until onStop clears
     * `handler`.
     */
    private fun getHandler(): Handler {
        if (handler == null) {
            val handlerThread = HandlerThread("fonts")
            handlerThread.start()
            handler = Handler(handlerThread.looper)
        }
        return handler!!
    }

    /**
     * A new list is built on each read. Its order defines the position constants above.
     */
    private val languages: MutableList<String>
        get() {
            val languages: MutableList<String> = ArrayList()
            languages.add("English")
            languages.add("हिन्दी (Hindi)")
            languages.add("ગુજરાતી (Gujarati)")
            languages.add("Tiếng Việt (Vietnamese)")
            languages.add("ไทย (Thai)")
            return languages
        }

    private fun initSpinner() {
        val languages: MutableList<String> = this.languages
        val languageAdapter = SimpleSpinnerAdapter(context, languages)
        // Measured before the adapter is attached so that the popup and the label use the same
        // width, the width of the widest language name.
        val width = measureContentWidth(context, languageAdapter)
        spinnerPopup.setAdapter(languageAdapter)
        spinnerPopup.setAnchorView(binding.tvLanguage)
        spinnerPopup.setContentWidth(width)
        spinnerPopup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
        spinnerPopup.setOnItemClickListener(
            OnItemClickListener { adapterView: AdapterView<*>?, view: View?, position: Int, id: Long ->
                handleLanguageSelected(
                    this, languages, spinnerPopup, adapterView, view, position, id
                )
            })

        // Starts on index 0 to match the default `selectedLanguagePosition`.
        binding.tvLanguage.text = languages[0]
        binding.tvLanguage.layoutParams.width = width
        binding.tvLanguage.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        binding.tvLanguage.setOnClickListener { v: View? ->
            showLanguagePopup(this, v)
        }
    }

    // Width of the widest adapter item, so the popup fits its content
    private fun measureContentWidth(context: Context, adapter: ListAdapter): Int {
        // A throwaway parent lets getView build layout params for items that are never attached.
        val measureParent = FrameLayout(context)
        // UNSPECIFIED specs let each item report its natural size without limits.
        val widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        val heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        val count = adapter.count
        var maxWidth = 0
        var itemType = 0
        var itemView: View? = null
        for (i in 0 until count) {
            val positionType = adapter.getItemViewType(i)
            // A view is reused only between items of the same view type. When the type changes the
            // view is set to null, so the adapter inflates a fresh one.
            if (positionType != itemType) {
                itemView = null
                itemType = positionType
            }
            itemView = adapter.getView(i, itemView, measureParent)
            itemView.measure(widthMeasureSpec, heightMeasureSpec)
            val itemWidth = itemView.measuredWidth
            if (itemWidth > maxWidth) {
                maxWidth = itemWidth
            }
        }
        return maxWidth
    }

    /**
     * Builds the default list: bundled asset ".ttf" names, then the family names from the
     * `framework_fonts` array.
     */
    private fun loadFirstLanguage() {
        val items: MutableList<String> = ArrayList()
        items.add("OpenSans-Regular.ttf")
        items.add("IndieFlower.ttf")
        items.add("JosefinSlab-Regular.ttf")
        items.add("Oswald-Medium.ttf")
        items.add("Pacifico-Regular.ttf")
        items.add("Roboto-Medium.ttf")
        items.add("Rye-Regular.ttf")
        items.add("Satisfy-Regular.ttf")
        items.add("StalinistOne-Regular.ttf")
        items.add("DancingScript-Regular.ttf")


        val list = context.resources.getStringArray(R.array.framework_fonts).toList()
        list.forEach {
            // addAll applies the same filter again, so this check does not change the result.
            if (!favouriteFonts.contains(it) && selectedFont != it)
                items.add(it)
        }
        addAll(items)
    }

    /**
     * Skips favourites and the selected font, which are already at the top. Each added row is
     * non-favourite and takes any cached typeface.
     */
    private fun addAll(items: List<String>) {
        items.forEach {
            if (!favouriteFonts.contains(it) && selectedFont != it)
                this.items.add(Font(it, typefaceMap[it], false))
        }
    }

    private fun loadSecondLanguage() {
        val items = context.resources.getStringArray(R.array.language_second_pack).toList()
        addAll(items)
    }

    private fun loadThirdLanguage() {
        val items = context.resources.getStringArray(R.array.language_third_pack).toList()
        addAll(items)
    }

    private fun loadFourthLanguage() {
        val items = context.resources.getStringArray(R.array.language_fourth_pack).toList()
        addAll(items)
    }

    private fun loadFifthLanguage() {
        val items = context.resources.getStringArray(R.array.language_fifth_pack).toList()
        addAll(items)
    }

    /**
     * Keeps the Font and the row index from the moment of the request. A failed request changes
     * nothing.
     */
    class TypefaceLoadCallback(private val font: Font, private val dialog: FontPickerDialog, private val position: Int) : FontsContractCompat.FontRequestCallback() {
        override fun onTypefaceRequestFailed(reason: Int) {
            // a font that can't be fetched keeps the default typeface
        }

        override fun onTypefaceRetrieved(typeface: Typeface) {
            font.typeface = typeface
            // The cache entry lets the next updateList give this family its typeface without a new
            // request.
            dialog.typefaceMap[font.familyName] = typeface
            // Posting to the RecyclerView runs the row refresh on the UI thread, whichever thread
            // delivered the typeface.
            dialog.binding.rvFonts.post(Runnable { notifyAdapterItem(dialog, position) })
        }

        companion object {
            private fun notifyAdapterItemChanged(dialog: FontPickerDialog, position: Int) {
                dialog.adapter?.notifyItemChanged(position)
            }

            fun notifyAdapterItem(dialog: FontPickerDialog, position: Int) {
                notifyAdapterItemChanged(dialog, position)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Android requires window features to be requested before content is set, so this call
        // must come before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        binding = DialogFontBinding.inflate(this.layoutInflater)
        setContentView(binding.root)
        binding.tvTitle.setText(R.string.dialog_default_title)
        binding.rvFonts.layoutManager = LinearLayoutManager(context)
        // The adapter is created before updateList, whose notifyDataSetChanged reaches it through
        // `adapter`.
        adapter = FontListAdapter(context)
        binding.rvFonts.adapter = adapter
        binding.ivClose.setOnClickListener { view: View -> dismissOnClick(this, view) }
        // The popup needs `binding.tvLanguage`, so initSpinner runs after the binding is set.
        initSpinner()
        updateList(selectedLanguagePosition)
    }

    override fun onStop() {
        super.onStop()
        // The font thread ends with the dialog; getHandler starts a new one if it is shown again.
        handler?.looper?.quitSafely()
        handler = null
    }

    /**
     * An inner class, so it reads the dialog's `items`, `sampleText` and `selectedFont` directly.
     */
    inner class FontListAdapter(private val context: Context) : RecyclerView.Adapter<FontListAdapter.FontViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FontViewHolder {
            val view = LayoutInflater.from(context).inflate(NPFog.d(2125759259), parent, false)
            return FontViewHolder(view)
        }

        override fun onBindViewHolder(holder: FontViewHolder, position: Int) {
            bindItem(holder, position)
        }

        fun bindItem(holder: FontViewHolder, position: Int) {
            val font = items[position]
            holder.binding.label.text = sampleText
            // Holders are recycled, so the typeface is cleared first. Otherwise a row with no
            // typeface would keep the one from the previous item drawn in that holder.
            holder.binding.label.typeface = null
            if (font.typeface != null)
                holder.binding.label.typeface = font.typeface!!
            else if (font.familyName.endsWith(".ttf")) {
                // Asset fonts live under "fonts/". The result is stored on the item, so later
                // binds of this row skip createFromAsset.
                val typeface = Typeface.createFromAsset(context.assets, "fonts/" + font.familyName)
                items[position].typeface = typeface
                holder.binding.label.typeface = typeface
            }

            // Only the font passed in is checked. Tapping a row dismisses the dialog instead of
            // moving the check.
            holder.binding.radioButton.isChecked = selectedFont == font.familyName
            holder.binding.ivFavourite.visibility = View.VISIBLE

            if (font.isFavourite)
                holder.binding.ivFavourite.setImageResource(R.drawable.ic_star_filled)
            else holder.binding.ivFavourite.setImageResource(R.drawable.ic_star_unfill)

            // Both listeners capture the position from bind time.
            holder.binding.ivFavourite.setOnClickListener { v: View ->
                onFavouriteClick(
                    font, this@FontPickerDialog, this, position, v
                )
            }
            holder.binding.root.setOnClickListener { v: View ->
                onFontClick(
                    this@FontPickerDialog, position, v
                )
            }
        }

        override fun getItemId(position: Int): Long {
            return position.toLong()
        }

        override fun getItemCount(): Int {
            return items.size
        }

        inner class FontViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            val binding: FontSizeItemBinding = FontSizeItemBinding.bind(itemView)
        }

        /**
         * Flips the item flag and the shared set together, then redraws the row. The row keeps its
         * place until the next updateList moves it among the favourites.
         */
        private fun toggleFavoriteFont(
            font: Font,
            host: FontPickerDialog,
            adapter: FontListAdapter,
            position: Int,
            v: View
        ) {
            if (font.isFavourite) {
                font.isFavourite = false
                host.favouriteFonts.remove(font.familyName)
            } else {
                font.isFavourite = true
                host.favouriteFonts.add(font.familyName)
            }
            adapter.notifyItemChanged(position)
            // Saves the whole set on the application scope rather than the dialog's, so the save
            // can finish after the dialog closes.
            ValneZoApplication.applicationScope.launch {
                SettingsStore().saveFavouriteFonts(host.favouriteFonts)
            }

        }

        private fun selectFontAndDismiss(
            host: FontPickerDialog, position: Int, itemView: View
        ) {
            // The dialog is dismissed first, then the family name of the tapped row is passed to
            // the callback.
            host.dismiss()
            host.onFontFormatSelected(host.items[position].familyName)
        }

        private fun onFavouriteClick(
            font: Font,
            host: FontPickerDialog,
            adapter: FontListAdapter,
            position: Int,
            v: View
        ) {
            toggleFavoriteFont(font, host, adapter, position, v)
        }

        private fun onFontClick(
            host: FontPickerDialog, position: Int, itemView: View
        ) {
            selectFontAndDismiss(host, position, itemView)
        }
    }
}
