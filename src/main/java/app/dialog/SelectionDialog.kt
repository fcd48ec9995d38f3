/*
 * Shows a list of strings in a titleless dialog and passes the tapped string to a callback.
 * onCreate inflates the list binding and gives the RecyclerView an inner adapter that reads the
 * dialog's itemList and settingsStore directly. Each row shows its string and hides its radio
 * button for one resource string. A row's button is checked only when the item has two lines and
 * the second line equals the stored date format.
 */
package app.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.DialogListBinding
import app.binding.FontSizeItemBinding
import kotlinx.coroutines.runBlocking
import np.NPFog
import app.settings.SettingsStore
import com.jalratra.valnezo.R

class SelectionDialog(context: Context, private val itemList: List<String>, private val onItemSelect: (String) -> Unit) :
    Dialog(context, R.style.NoTitleDialog) {

    /**
     * Built on first use, which happens only when a two-line item is bound.
     */
    private val settingsStore by lazy {
        SettingsStore()
    }
    private lateinit var binding: DialogListBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        binding = DialogListBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val layoutManager = LinearLayoutManager(context)
        binding.recyclerView.layoutManager = layoutManager
        binding.recyclerView.adapter = ItemAdapter(context)
        binding.closeButton.setOnClickListener({
            dismiss()
        })
    }

    inner class ItemAdapter(private val context: Context) :
        RecyclerView.Adapter<ItemAdapter.ItemViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
            val itemView = LayoutInflater.from(context).inflate(NPFog.d(2125759259), parent, false)
            return ItemViewHolder(itemView)
        }

        override fun getItemCount(): Int {
            return itemList.size
        }

        override fun getItemId(index: Int): Long {
            return index.toLong()
        }

        override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
            holder.binding.label.text = itemList[position]

            // Visibility is set in both branches so that a recycled holder never keeps the hidden
            // state from another row.
            if (context.getString(NPFog.d(2125103913)) == itemList[position]) {
                holder.binding.radioButton.visibility = View.INVISIBLE
            } else {
                holder.binding.radioButton.visibility = View.VISIBLE
            }

            // For example, "a\nb" splits into two lines and "b" is compared with the stored value.
            // A single-line item gives one element and stays unchecked.
            val lines = itemList[position].split("\n").toTypedArray()
            // Holders are recycled, so without this reset a reused row could stay checked.
            holder.binding.radioButton.isChecked = false

            // An item of two lines is checked when its second line is the stored value
            if (lines.size == 2) {
                runBlocking {
                    holder.binding.radioButton.isChecked =
                        settingsStore.getDateFormat() == lines[1]
                }
            }
            holder.binding.root.setOnClickListener({
                // The dialog is dismissed before onItemSelect runs.
                dismiss()
                onItemSelect(itemList[position])
            })
        }

        inner class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            val binding = FontSizeItemBinding.bind(itemView)
        }
    }
}
