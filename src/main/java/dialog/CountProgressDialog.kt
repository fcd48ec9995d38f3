/*
 * A non-cancellable dialog with a progress bar and a "count / total" label. Each updateProgress
 * call moves both to the given count, starting from 0.
 */
package dialog

import android.app.Dialog
import android.content.Context
import android.widget.ProgressBar
import android.widget.TextView
import androidx.annotation.StringRes
import com.jalratra.valnezo.R

/**
 * A progress dialog that counts done items out of a total ("2 / 5"). It cannot be cancelled.
 */
class CountProgressDialog(
    context: Context,
    private val total: Int,
    @StringRes message: Int
) : Dialog(context) {
    private val progressBar: ProgressBar
    private val countText: TextView

    init {
        setContentView(R.layout.count_progress_dialog)
        setCancelable(false)
        findViewById<TextView>(R.id.progressMessage).setText(message)
        progressBar = findViewById(R.id.countProgressBar)
        countText = findViewById(R.id.progressCount)
        // max is set before the first update so that progress is measured against total; with
        // total 5 and count 2, the bar is two fifths full.
        progressBar.max = total
        updateProgress(0)
    }

    fun updateProgress(count: Int) {
        progressBar.progress = count
        // count is not clamped here. The label shows it exactly as given, while the bar caps its
        // own progress at max.
        countText.text = context.getString(R.string.progress_count, count, total)
    }
}
