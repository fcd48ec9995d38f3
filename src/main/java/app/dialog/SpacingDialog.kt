/*
 * Shows a fullscreen dialog that lists five stamp positions, each with editable X and Y spacing
 * values for picture mode, and lets the user reorder them by dragging. After the dialog is
 * created, a coroutine reads the list from SettingsStore on an IO thread and hands it to
 * SpacingAdapter. Each row writes typed numbers straight back into the shared list objects. An
 * ItemTouchHelper is attached to the same adapter, so drags swap entries in that list. Nothing
 * reaches the store until Save passes the list, in its current order, to saveSpacings; Cancel only
 * dismisses.
 */
package app.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.DialogSpacingBinding
import app.binding.ItemSpacingBinding
import app.camera.CameraMode
import app.settings.SettingsStore
import app.util.DragMoveCallback
import app.util.DialogViewModel
import app.util.parseIntOrDefault
import com.jalratra.valnezo.ValneZoApplication
import com.jalratra.valnezo.R
import com.jalratra.valnezo.pojo.RelativePositionAndSpacing
import java.util.Collections
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The loaded list is held only through the adapter, so every edit and reorder stays in memory
 * until Save is pressed.
 */
class SpacingDialog(context: Context) : Dialog(context, R.style.Theme_ValneZo_Dialog_Fullscreen) {
    private val repository: SettingsStore by lazy { SettingsStore() }
    /**
     * Stays null until the list has loaded, and the safe calls make startReOrdering do nothing
     * before then.
     */
    private var itemTouchHelper: ItemTouchHelper? = null
    private lateinit var binding: DialogSpacingBinding
    private val viewModel: DialogViewModel by lazy { DialogViewModel() }
    /**
     * Assigned only inside the coroutine started by setupRecycler, so any other use must allow for
     * it being uninitialized, as saveAndDismiss does.
     */
    private lateinit var stampsAdapter: SpacingAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        binding = DialogSpacingBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The recycler is set up before the buttons, but its data arrives asynchronously, so Save
        // can be tapped before the adapter exists.
        setupRecycler()
        setupButtons()
    }

    override fun onStart() {
        super.onStart()
        viewModel.start()
    }

    override fun onStop() {
        super.onStop()
        viewModel.stop()
    }

    private fun setupButtons() {
        binding.btnCancel.setOnClickListener { dismiss() }
        binding.btnSave.setOnClickListener { saveAndDismiss() }
    }

    private fun setupRecycler() {
        // Runs on the main dispatcher so the view and adapter work happens there, suspending only
        // while loadSpacingList reads on the IO dispatcher.
        viewModel.viewModelScope.launch(Dispatchers.Main) {
            binding.rvStamps.layoutManager = LinearLayoutManager(context)
            val stamps = loadSpacingList()

            stampsAdapter = SpacingAdapter(stamps) { vh -> startReOrdering(vh) }
            binding.rvStamps.adapter = stampsAdapter

            // Each drag step the callback reports swaps two entries in the adapter's list. For
            // example, dragging row 0 onto row 1 turns [A, B, C] into [B, A, C].
            val callback =
                DragMoveCallback { from: Int, to: Int -> stampsAdapter.moveItem(from, to) }
            itemTouchHelper = ItemTouchHelper(callback)
            itemTouchHelper?.attachToRecyclerView(binding.rvStamps)
        }
    }

    private fun startReOrdering(holder: RecyclerView.ViewHolder) {
        itemTouchHelper?.startDrag(holder)
    }

    /**
     * Builds one entry for each fixed id 1, 3, 2, 4 and 6, with its label, stored relative
     * position and picture-mode X and Y spacing, then orders the list by the position field.
     * Kotlin's sortWith is stable, so entries with equal positions keep the insertion order 1, 3,
     * 2, 4, 6.
     */
    private suspend fun loadSpacingList(): MutableList<RelativePositionAndSpacing> {
        return withContext(Dispatchers.IO) {
            val list = mutableListOf<RelativePositionAndSpacing>()

            val bottomLeft = RelativePositionAndSpacing(
                1,
                R.string.position_bottom_left,
                repository.getRelativePosition(
                    1
                ),
                repository.getRelativeSpacingX(1, CameraMode.PICTURE),
                repository.getRelativeSpacingY(1, CameraMode.PICTURE)
            )

            val topLeft = RelativePositionAndSpacing(
                3,
                R.string.position_top_left,
                repository.getRelativePosition(3),
                repository.getRelativeSpacingX(3, CameraMode.PICTURE),
                repository.getRelativeSpacingY(3, CameraMode.PICTURE)
            )

            val bottomStretch = RelativePositionAndSpacing(
                2,
                R.string.position_bottom_stretch,
                repository.getRelativePosition(2),
                repository.getRelativeSpacingX(2, CameraMode.PICTURE),
                repository.getRelativeSpacingY(
                    2, CameraMode.PICTURE
                )
            )

            val bottomRight = RelativePositionAndSpacing(
                4,
                R.string.position_bottom_right,
                repository.getRelativePosition(
                    4
                ),
                repository.getRelativeSpacingX(4, CameraMode.PICTURE),
                repository.getRelativeSpacingY(4, CameraMode.PICTURE)
            )

            val topRight = RelativePositionAndSpacing(
                6,
                R.string.position_top_right,
                repository.getRelativePosition(6),
                repository.getRelativeSpacingX(6, CameraMode.PICTURE),
                repository.getRelativeSpacingY(6, CameraMode.PICTURE)
            )

            list.add(bottomLeft)
            list.add(topLeft)
            list.add(bottomStretch)
            list.add(bottomRight)
            list.add(topRight)

            if (list.size > 1) {
                list.sortWith { p1: RelativePositionAndSpacing, p2: RelativePositionAndSpacing ->
                    compareValues(
                        p1.position, p2.position
                    )
                }
            }
            list
        }
    }

    private fun saveAndDismiss() {
        // Launched in the application-wide scope rather than viewModelScope, so the save's
        // lifetime does not depend on the dialog's view model.
        ValneZoApplication.applicationScope.launch {
            // Before the list has loaded nothing can have been edited, so there is nothing to save.
            if (::stampsAdapter.isInitialized) repository.saveSpacings(stampsAdapter.stampsDataList)
            // Runs only after the saveSpacings call has returned, so the dialog closes after the
            // save.
            dismiss()
        }
    }

    /**
     * Rows are bound by adapter index, while the edit fields change the list objects and moveItem
     * reorders them, so stampsDataList is the single copy that Save sends.
     */
    private class SpacingAdapter(
        val stampsDataList: MutableList<RelativePositionAndSpacing>,
        val startReOrdering: (RecyclerView.ViewHolder) -> Unit
    ) : RecyclerView.Adapter<SpacingAdapter.SpacingViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SpacingViewHolder {
            val binding =
                ItemSpacingBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return SpacingViewHolder(binding)
        }

        override fun onBindViewHolder(holder: SpacingViewHolder, position: Int) {
            holder.bind(position)
        }

        override fun getItemCount(): Int {
            return stampsDataList.size
        }

        /**
         * Only the list order changes here; the entries' position fields are left as they were, so
         * the saved order is carried by the list itself.
         */
        fun moveItem(from: Int, to: Int) {
            Collections.swap(stampsDataList, from, to)
            notifyItemMoved(from, to)
        }

        inner class SpacingViewHolder(private val itemViewBinding: ItemSpacingBinding) :
            RecyclerView.ViewHolder(itemViewBinding.root) {
            // The watchers of the row this holder was last bound to, removed before it is bound again.
            private var watcherX: TextWatcher? = null
            private var watcherY: TextWatcher? = null

            init {
                setupTouch()
            }

            /**
             * The listener returns true, so it consumes every touch on the handle, and only
             * ACTION_DOWN starts the drag, which begins as soon as the handle is pressed.
             */
            private fun setupTouch() {
                val dragHandle = itemViewBinding.dragHandle

                // Touching the handle starts dragging this row
                dragHandle.setOnTouchListener { _: View?, event: MotionEvent ->
                    if (event.actionMasked == MotionEvent.ACTION_DOWN) {
                        startReOrdering.invoke(this)
                    }
                    true
                }
            }

            /**
             * The old watchers must be removed before setText, because a recycled holder's
             * watchers still point at the entry it showed before. Without that step, filling in
             * this row's numbers would write them into that earlier entry.
             */
            fun bind(position: Int) {
                val stamp = stampsDataList[position]
                watcherX?.let { itemViewBinding.etSpacingX.removeTextChangedListener(it) }
                watcherY?.let { itemViewBinding.etSpacingY.removeTextChangedListener(it) }
                itemViewBinding.tvLabel.setText(stamp.label)
                // Spacing is shown as a plain integer string; for example, 12 appears as "12".
                itemViewBinding.etSpacingX.setText(stamp.spacingX.toString())
                itemViewBinding.etSpacingY.setText(stamp.spacingY.toString())

                itemViewBinding.etSpacingX.addTextChangedListener(object : TextWatcher {
                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                    override fun afterTextChanged(s: Editable?) {
                        s ?: return
                        // The entry is found by its position field instead of by adapter index,
                        // because a drag can move the row to another index after binding. If two
                        // entries share a position, the first one in the list is updated.
                        for (item in stampsDataList) {
                            if (stamp.position == item.position) {
                                // The field's text is parsed with 0 given to parseIntOrDefault as
                                // the fallback, and the result replaces spacingX after every
                                // change to the text.
                                item.spacingX = s.toString().parseIntOrDefault(0)
                                break
                            }
                        }
                    }
                }.also { watcherX = it })

                itemViewBinding.etSpacingY.addTextChangedListener(object : TextWatcher {
                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                    override fun afterTextChanged(s: Editable?) {
                        s ?: return
                        for (item in stampsDataList) {
                            if (stamp.position == item.position) {
                                // Works like the X field but for spacingY, with the same lookup by
                                // position and the same 0 fallback.
                                item.spacingY = s.toString().parseIntOrDefault(0)
                                break
                            }
                        }
                    }
                }.also { watcherY = it })
            }
        }
    }
}
