/*
 * Shows a dialog where the user picks which address parts (area, city, state, country) to show,
 * and either the device's current position or a typed-in place, then saves that choice. On start
 * it fills the form from SettingsStore and, after a short delay, asks the LocationSource for a
 * position. Each position is turned into an address by LocationText and shown in the
 * current-location label. Ticking any of the four checkboxes redoes that lookup, and the save
 * button stores a new LocationText and passes its display text to onLocationSaved before closing.
 */
package app.dialog

import android.app.Dialog
import android.content.Context
import android.location.Location
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.viewModelScope
import app.binding.SettingsFormBinding
import callbacks.LocationSource
import app.settings.SettingsStore
import app.util.LocationNetUtil
import app.util.DialogViewModel
import com.jalratra.valnezo.ValneZoApplication
import com.jalratra.valnezo.R
import com.jalratra.valnezo.pojo.LocationText
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import np.NPFog

class LocationDialog(
    context: Context,
    private val locationSource: LocationSource?,
    private val onLocationSaved: (String) -> Unit
) : Dialog(context, R.style.AppTheme_Dialog), View.OnClickListener {
    private lateinit var binding: SettingsFormBinding
    /**
     * Replaced by the stored value in loadSavedLocation; updateAddress writes the current checkbox
     * states into whichever instance is held at that moment.
     */
    private var locationText = LocationText()
    private val repository = SettingsStore(context.applicationContext)
    private val viewModel by lazy { DialogViewModel() }
    /**
     * Only applyLocation sets this, and only with a non-null fix, so once set it is never cleared
     * back to null.
     */
    private var lastLocation: Location? = null

    // Re-resolves the address from the known location, or asks for a new one
    private val clickListener = View.OnClickListener {
        val location = lastLocation
        if (location != null) {
            updateAddress(location)
        } else {
            requestLocation()
        }
    }

    private fun requestLocation() {
        // The progress bar appears only when the source reports location is enabled; with a null
        // source nothing is requested and no progress is shown.
        if (locationSource?.isLocationEnabled() == true)
            binding.progressBar.visibility = View.VISIBLE
        locationSource?.requestLocationUpdates { location ->
            applyLocation(location)
        }
    }

    private fun applyLocation(location: Location?) {
        if (location != null) {
            lastLocation = location
            updateAddress(location)
        }

        // Runs even for a null fix, so a failed request still hides the progress bar.
        binding.progressBar.visibility = View.GONE
    }

    private fun updateAddress(location: Location?) {
        viewModel.viewModelScope.launch(Dispatchers.Main) {
            // A null location ends the coroutine before any view changes, so the progress bar
            // keeps its current visibility.
            location ?: return@launch
            // The flags are read at lookup time, so the address reflects the boxes as they stand
            // when the click happens.
            locationText.areaSelected = binding.checkBoxOne.isChecked
            locationText.citySelected = binding.checkBoxTwo.isChecked
            locationText.countrySelected = binding.checkBoxFour.isChecked
            locationText.stateSelected = binding.checkBoxThree.isChecked

            val address = locationText.fetchAddress(
                context.applicationContext,
                location.latitude,
                location.longitude
            )

            binding.progressBar.visibility = View.GONE
            // An empty result leaves the previous label text in place rather than blanking it.
            if (!TextUtils.isEmpty(address)) {
                binding.labelThree.text = address
            }
        }
    }

    private fun loadSavedLocation() {
        viewModel.viewModelScope.launch(Dispatchers.Main) {
            locationText = repository.loadLocationText()

            binding.checkBoxOne.isChecked = locationText.areaSelected
            binding.checkBoxTwo.isChecked = locationText.citySelected
            binding.checkBoxFour.isChecked = locationText.countrySelected
            binding.checkBoxThree.isChecked = locationText.stateSelected
            binding.labelThree.text = locationText.currentLocation
            binding.inputText.setText(locationText.customLocation)
            binding.inputText.setSelection(binding.inputText.text.length)

            if (locationText.currentLocationSelected) {
                binding.radioOne.isChecked = true
                binding.radioTwo.isChecked = false
            } else {
                binding.radioOne.isChecked = false
                binding.radioTwo.isChecked = true
            }

            // The 300 ms delay starts only after the saved values are bound, so a fresh address
            // later replaces the saved label text.
            Handler(Looper.getMainLooper()).postDelayed({ requestLocation() }, 300L)
        }
    }

    private fun saveLocation() {
        // radioOne means the current position; choosing a custom place requires non-empty input,
        // or the save stops with an error on the field.
        if (!binding.radioOne.isChecked) {
            if (TextUtils.isEmpty(binding.inputText.text.toString())) {
                binding.inputText.requestFocus()
                binding.inputText.error =
                    context.getString(NPFog.d(2125103812))
                return
            }
        }

        val locationText = LocationText().apply {
            areaSelected = binding.checkBoxOne.isChecked
            citySelected = binding.checkBoxTwo.isChecked
            countrySelected = binding.checkBoxFour.isChecked
            stateSelected = binding.checkBoxThree.isChecked
            currentLocationSelected = binding.radioOne.isChecked
            currentLocation = binding.labelThree.text.toString()
            customLocation = binding.inputText.text.toString()
            if (currentLocationSelected) {
                // If no fix has arrived yet, or geocoding below returns null, latitude and
                // longitude keep the values of a new LocationText.
                lastLocation?.let {
                    latitude = it.latitude
                    longitude = it.longitude
                }
            } else {
                val address = LocationNetUtil.geocodeAddress(context.applicationContext, customLocation)
                address?.let {
                    latitude = it.latitude
                    longitude = it.longitude
                }
            }
        }


        // The write runs in the application-wide scope rather than the dialog's viewModelScope, so
        // it is not tied to this dialog.
        ValneZoApplication.applicationScope.launch {
            repository.saveLocationText(locationText)
        }

        // Called straight away, without waiting for the launched save to finish.
        onLocationSaved(locationText.getDisplayText(context.applicationContext))
        dismiss()
    }

    override fun onClick(v: View?) {
        // Clicks from any other id, or a null view, do nothing.
        when(v?.id) {
            R.id.textView1 -> {
                dismiss()
            }
            R.id.textView2 -> {
                saveLocation()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = SettingsFormBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    override fun onStart() {
        super.onStart()
        // Called before loadSavedLocation launches its coroutine into viewModelScope; onStop makes
        // the matching stop call.
        viewModel.start()
        loadSavedLocation()
        binding.checkBoxOne.setOnClickListener(clickListener)
        binding.checkBoxTwo.setOnClickListener(clickListener)
        binding.checkBoxFour.setOnClickListener(clickListener)
        binding.checkBoxThree.setOnClickListener(clickListener)
        binding.labelTwo.setOnClickListener(this)
        binding.labelOne.setOnClickListener(this)
    }

    override fun onStop() {
        super.onStop()
        viewModel.stop()
    }

}
