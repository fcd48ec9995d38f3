/*
 * Shows and edits the settings of one stamp kind, chosen by stampType from the layout attribute,
 * inside a card with an expandable panel. The constructor fills the panel from SettingsStore in
 * coroutines on customLifeCycleOwner's scope and then wires click listeners that open dialogs.
 * Each choice updates the preview views at once and writes the value to the store on the
 * application scope, keyed by stampType. The host feeds results back through refreshLocationText,
 * refreshPositions and setLogoImage, and its adManager and containerEventCallback gate or show
 * some of the dialogs. Child view state travels inside SavedState instead of through the per-id
 * dispatch.
 */
package com.jalratra.valnezo.customviews

import ads.AdCountType
import ads.AdManager
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import android.util.AttributeSet
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.widget.SeekBar
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import callbacks.ContainerEventCallback
import callbacks.LocationSource
import app.camera.CameraMode
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.jaredrummler.android.colorpicker.ColorPickerDialog
import com.jaredrummler.android.colorpicker.ColorPickerDialogListener
import com.jalratra.valnezo.ValneZoApplication
import com.jalratra.valnezo.R
import com.jalratra.valnezo.activities.StampPositionActivity
import com.jalratra.valnezo.pojo.LocationText
import com.jalratra.valnezo.pojo.Stamp
import app.dialog.LocationDialog
import app.dialog.SignatureDialog
import app.dialog.TimeFormatDialog
import databinding.StampLayoutBinding
import app.dialog.RateThisApp
import app.dialog.FontPickerDialog
import app.dialog.PositionPickerDialog as PositionSelectionDialog
import app.dialog.SelectionDialog
import app.dialog.TitledSelectionDialog
import app.dialog.FontSizeDialog as TextSizeDialog
import extensions.getThemeColor
import extensions.restoreChildViewStates
import extensions.saveChildViewStates
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.geo.CoordinateFormatter.instance as CoordinateFormatter
import np.NPFog
import app.settings.SettingsStore
import utils.CustomLifeCycleOwner
import app.util.DateFormats
import app.util.DialogHelper
import app.util.DisplayUtils.INSTANCE as DisplayUtils
import app.util.FontLoader.INSTANCE as FontLoader
import app.util.ImageSizeProvider.INSTANCE as ImageSizeProvider
import app.util.StampPositioner
import app.util.StringArrays.INSTANCE as StringArrays

class StampLayout : CardView {
    /**
     * Passed unchanged to LocationDialog when the format row is tapped in location mode (type 3).
     */
    var locationRequestHelper: LocationSource? = null
    var adManager: AdManager? = null
    private val binding : StampLayoutBinding
    /**
     * Key for every SettingsStore read and write in this class, and the switch for which rows and
     * listeners apply; the values are listed above setupModeLayout.
     */
    private var stampType : Int = 1
    /**
     * Receives the color picker dialogs to show and the request to pick a logo image; while it is
     * null those dialogs never appear and no image is requested.
     */
    var containerEventCallback : ContainerEventCallback? = null
    private var busy: Boolean = false
    /**
     * Built from the application context rather than the view's context, and assigned before
     * setupModeLayout, which reads it.
     */
    private val repository: SettingsStore
    /**
     * Lazy, so it is created on first use; its lifecycleScope runs every load that touches the
     * views, and attach and detach are forwarded to it below.
     */
    private val customLifeCycleOwner by lazy { CustomLifeCycleOwner() }

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {

        // The repository and binding must both be set before the styled attribute is read, because
        // the setup calls after it use them.
        repository = SettingsStore(context.applicationContext)
        // attachToParent is true, so the inflated layout becomes this card's child and binding
        // views are reachable for the rest of the constructor.
        binding = StampLayoutBinding.inflate(LayoutInflater.from(context), this, true)

        // Index 0 is the first attribute of R.styleable.StampLayout. When it is absent the default
        // is 1, the date and time mode. It must be read before setupModeLayout and setupListeners,
        // because both branch on stampType.
        val array = context.obtainStyledAttributes(attrs, R.styleable.StampLayout, defStyleAttr, 0)
        try {
            stampType = array.getInt(0, 1)
        } finally {
            array.recycle()
        }
        setupModeLayout()
        setupListeners()
        // Corner radius and elevation are given in dp and converted to pixels here: 5 dp and 4 dp.
        radius = DisplayUtils.dpToPx(context, 5F)
        cardElevation = DisplayUtils.dpToPx(context, 4F)
    }

    /**
     * Only this view's own state is thawed here; children are not restored by id, their states
     * come back through onRestoreInstanceState from SavedState, so equal child ids in two
     * StampLayouts cannot overwrite each other.
     */
    override fun dispatchRestoreInstanceState(container: SparseArray<Parcelable>) {
        dispatchThawSelfOnly(container)
    }

    /**
     * Mirror of the restore path: only this view is frozen, and onSaveInstanceState gathers the
     * children's states into SavedState.
     */
    override fun dispatchSaveInstanceState(container: SparseArray<Parcelable>) {
        dispatchFreezeSelfOnly(container)
    }

    /**
     * Forwarding attach and detach keeps customLifeCycleOwner in step with the window, since all
     * view updates run on its lifecycleScope.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        customLifeCycleOwner.onAttached()
    }
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        customLifeCycleOwner.onDetached()
    }

    /**
     * Expands or collapses the panel, taking the current visibility of settingsLayout as the
     * state. Example: on expand in location mode (3) the text options, position and both address
     * rows appear and the arrow turns to 180; on collapse the address rows are hidden for any
     * type.
     */
    private fun toggleControls() {
        if (binding.settingsLayout.visibility == View.VISIBLE) {
            binding.settingsLayout.visibility = View.GONE
            // Logo (4) and compass (6) stamps have no text options, so this row is never shown or
            // hidden for them by the toggle.
            if (stampType != 4 && stampType != 6) {
                binding.textOptionsLayout.visibility = View.GONE
            }
            // For compass (6) the position rows are left as they are in both directions of the
            // toggle.
            if (stampType != 6) {
                binding.positionLayout.visibility = View.GONE
            }
            binding.expandArrow.rotation = 0f
            binding.addressOptionsLayout.visibility = View.GONE
            binding.addressLineCheck.visibility = View.GONE
        } else {
            binding.settingsLayout.visibility = View.VISIBLE
            if (stampType != 4 && stampType != 6) {
                binding.textOptionsLayout.visibility = View.VISIBLE
            }
            if (stampType != 6) {
                binding.positionLayout.visibility = View.VISIBLE
            }
            if (stampType == 3){
                binding.addressOptionsLayout.visibility = View.VISIBLE
                binding.addressLineCheck.visibility = View.VISIBLE
            }
            binding.expandArrow.rotation = 180f
        }
    }

    // Stamp types: 1 date and time, 2 custom text, 3 location, 4 logo, 6 compass
    private fun setupModeLayout(){
        // Any other value, for example 5, matches no branch and leaves the inflated layout as it
        // is.
        when(stampType){
            1 -> setupTimeMode()
            2 -> setupSignatureMode()
            3 -> setupLocationMode()
            4 -> setupLogoMode()
            6 -> setupCompassMode()
        }
    }
    /**
     * Custom text mode: loads the picture-mode stamp and hands it to applyStamp, which also
     * fetches the video position separately.
     */
    private fun setupSignatureMode() {
        binding.stampIcon.setImageResource(2131230959)
        binding.stampIcon.setColorFilter(context.getThemeColor(2130968883, 2131099699))
        binding.enableSwitch.setText(2131886527)
        binding.formatDescription.setText(2131886572)
        // The switch is set from the stored enabled flag before applyStamp fills the text, size,
        // font, color, opacity and shadow rows.
        customLifeCycleOwner.lifecycleScope.launch(Dispatchers.Main) {
            val stamp = repository.createSignatureStamp(CameraMode.PICTURE)
            binding.enableSwitch.isChecked = stamp.isEnabled
            applyStamp(stamp)
        }
    }

    /**
     * Date and time mode: the stamp is built for the current moment, so the preview shows the
     * present time in the saved format.
     */
    private fun setupTimeMode() {
        binding.stampIcon.setImageResource(2131230897)
        binding.enableSwitch.setText(2131886234)
        binding.formatDescription.setText(2131886233)
        customLifeCycleOwner.lifecycleScope.launch(Dispatchers.Main) {
            val stamp =  repository.createTimeStamp(System.currentTimeMillis(),CameraMode.PICTURE)
            binding.enableSwitch.isChecked = stamp.isEnabled
            applyStamp(stamp)
        }
    }

    /**
     * Location mode: index 0 of getLocationStamps is the address line (stored under type 3) and
     * index 1 the full address (type 5); both checks and the switch come from them.
     */
    private fun setupLocationMode() {
        binding.stampIcon.setImageResource(2131230935)
        binding.enableSwitch.setText(2131886305)
        binding.formatDescription.setText(2131886451)
        binding.addressFormatDescription.text = context.getString(NPFog.d(2125103976))
        customLifeCycleOwner.lifecycleScope.launch(Dispatchers.Main) {
            // Reads both stamps from the store; the rest of this block assumes the list holds at
            // least two entries.
            val stamps = repository.getLocationStamps(CameraMode.PICTURE)
            val addressLine = stamps[0]
            val fullAddress = stamps[1]
            busy = addressLine.isEnabled
            applyStamp(addressLine)
            // An empty address line would leave the preview blank, so the string named here is
            // shown in its place.
            if (addressLine.text.length == 0) {
                binding.stampText.text = context.getString(NPFog.d(2125103915))
            }
            val locationText = addressLine.locationText
            binding.addressLineCheck.isSelected = addressLine.isEnabled
            binding.fullAddressCheck.isSelected = fullAddress.isEnabled
            // The switch shows the OR of the two checks; for example address line off and full
            // address on gives a checked switch.
            updateEnableSwitch(binding.addressLineCheck.isSelected,binding.fullAddressCheck.isSelected)
            // refreshLocationText with a non-null argument shows it without reading the store
            // again; otherwise the text is set here directly.
            if (fullAddress.isEnabled)
                refreshLocationText(locationText)
            else
                binding.addressText.text = locationText?.getDisplayText(context)
        }
    }
    /**
     * Logo mode does not use applyStamp; each row is filled from the logo stamp, the stored logo
     * size and the stored bitmap.
     */
    private fun setupLogoMode() {
        binding.stampIcon.setImageResource(2131230949)
        binding.enableSwitch.setText(2131886307)
        binding.pictureTitle.setText(2131886189)
        // The as? cast leaves the margin untouched when the label's params are not
        // ConstraintLayout params.
        val params = binding.shotOnLabel.layoutParams as? ConstraintLayout.LayoutParams
        params?.setMargins(0,context.resources.getDimension(2131165338).toInt(),0,0)
        customLifeCycleOwner.lifecycleScope.launch(Dispatchers.Main) {
            val stamp = repository.createLogoStamp(CameraMode.PICTURE)
            binding.enableSwitch.isChecked = stamp.isEnabled
            binding.picturePositionValue.text = StringArrays.getPositionName(context,stamp.positionInStringArray)
            binding.videoPositionValue.text = StringArrays.getPositionName(context,repository.getStampOption(stampType,CameraMode.VIDEO))
            // Without a stored bitmap the bundled default is loaded, shown and saved, so later
            // setups find a stored bitmap.
            val logo = repository.getLogoBitmap()
            if (logo == null)
                loadDefaultLogo()
            else {
                binding.stampIcon.setImageBitmap(logo)
                binding.colorPreview.setImageBitmap(logo)
            }
            // Transparency is a 0 to 100 percentage turned into alpha: 60 gives 0.6.
            binding.stampIcon.alpha = stamp.transparency / 100f
            // In this mode stampText shows the stored logo size string instead of stamp text.
            binding.stampText.text = repository.getLogoSize()
            binding.shotOnLabel.setText(2131886306)
            // In logo mode the text-size value row shows the logo's size instead of a text size.
            binding.textSizeValue.text = repository.getLogoSize()
            binding.opacityValue.text = context.getString(NPFog.d(2125103673),stamp.transparency.toString())
            binding.opacitySeekBar.progress = stamp.transparency
        }
    }
    /**
     * Compass mode mirrors logo mode, but the bitmap and size come from the compass stamp itself
     * and no icon resource is set first.
     */
    private fun setupCompassMode() {
        binding.enableSwitch.setText(2131886217)
        val params = binding.shotOnLabel.layoutParams as? ConstraintLayout.LayoutParams
        params?.setMargins(0,context.resources.getDimension(2131165338).toInt(),0,0)
        customLifeCycleOwner.lifecycleScope.launch(Dispatchers.Main) {
            val stamp = repository.createCompassStamp(CameraMode.PICTURE)
            // The stamp's bitmap replaces the inflated icon; transparency then sets the icon alpha
            // the same way as in logo mode.
            val image = stamp.bitmap
            binding.stampIcon.setImageBitmap(image)
            binding.enableSwitch.isChecked = stamp.isEnabled
            binding.picturePositionValue.text = StringArrays.getPositionName(context,stamp.positionInStringArray)
            binding.videoPositionValue.text = StringArrays.getPositionName(context,repository.getStampOption(stampType,CameraMode.VIDEO))
            binding.stampIcon.setImageBitmap(image)
            binding.stampIcon.alpha = stamp.transparency / 100f
            binding.stampText.text = stamp.logoSize
            binding.shotOnLabel.setText(2131886216)
            binding.textSizeValue.text = stamp.logoSize
            binding.opacityValue.text = context.getString(NPFog.d(2125103673),stamp.transparency.toString())
            binding.opacitySeekBar.progress = stamp.transparency
        }
    }

    /**
     * The target is square, with width and height both equal to the preview size. The default
     * image is used only while no logo image is stored. Saving the result means later setups read
     * the stored bitmap instead.
     */
    private fun loadDefaultLogo(){
        // The same half-screen width is used for both sides, so the loaded bitmap target is
        // square.
        val width = ImageSizeProvider.getHalfScreenWidth(context)
        val height = ImageSizeProvider.getHalfScreenWidth(context)
        Glide.with(context).asBitmap().load(2131689475).into(object : CustomTarget<Bitmap>(width, height) {
            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                // Saving runs on the application scope while the views get the bitmap at once,
                // without waiting for the save.
                ValneZoApplication.applicationScope.launch {
                    repository.saveBitmap(resource)
                }
                binding.colorPreview.setImageBitmap(resource)
                binding.stampIcon.setImageBitmap(resource)
            }
            // Nothing is cleared here, so the views keep the last bitmap after the load is
            // released.
            override fun onLoadCleared(placeholder: Drawable?) {

            }
        })
    }

    /**
     * Copies a text stamp into the preview and every settings row; stampText, customText and
     * previewText all receive the same text.
     */
    private fun applyStamp( stamp: Stamp){
        binding.stampText.text = stamp.text
        binding.stampText.setTextSize(stamp.textSize)
        binding.stampText.setTextColor(stamp.textColor)
        binding.stampText.alpha = stamp.transparency / 100f
        binding.customText.text = stamp.text
        // The size label truncates: a stored 14.7 shows as "14" while the preview keeps 14.7.
        binding.textSizeValue.text = stamp.textSize.toInt().toString()
        binding.fontStyleValue.text = StringArrays.getFontStyleName(context,stamp.fontStyleIndex)
        binding.previewText.text = stamp.text
        updateFontText(stamp.fontTypeface, StringArrays.getFontStyleName(context,stamp.fontStyleIndex))
        binding.picturePositionValue.text = StringArrays.getPositionName(context, stamp.positionInStringArray)
        // The stamp passed in is a picture-mode stamp, so the video position is read on its own
        // from the store.
        customLifeCycleOwner.lifecycleScope.launch(Dispatchers.Main) {
            binding.videoPositionValue.text = StringArrays.getPositionName(context, repository.getStampOption(stampType, CameraMode.VIDEO))
        }
        binding.colorPreview.background = colorSwatch(stamp.textColor)
        binding.opacityValue.text = context.getString(NPFog.d(2125103673),stamp.transparency.toString())
        binding.opacitySeekBar.progress = stamp.transparency
        // A shadow color of 0 leaves the shadow invisible and shows the label for no shadow.
        setShadowColor(stamp.shadowColor)
    }

    /**
     * Loads the typeface by name through FontLoader and applies it in the callback to stampText
     * and previewText; the style name sets paint flags and setFontStyle on stampText only.
     */
    private fun updateFontText(fontName: String, fontStyle: String) {
        FontLoader.loadFont(
            context,
            fontName,
            fontStyle
        ) { typeface: Typeface ->
            val stampText = binding.stampText
            stampText.typeface = typeface
            // Flags are derived from the current flags, so they are applied after the typeface,
            // which is set first.
            stampText.paintFlags = FontLoader.applyFontStyle(stampText.context, fontStyle, stampText.paintFlags)
            binding.stampText.setFontStyle(fontStyle)
            binding.stampText.invalidate()
            binding.previewText.typeface = typeface
        }
    }

    /**
     * Wires every row once at construction; many handlers read stampType, so it must already hold
     * its final value.
     */
    private fun setupListeners() {
        binding.expandArrow.setOnClickListener { toggleControls() }
        // A click listener runs after the switch has toggled, so isChecked is the new state;
        // turning it on also counts toward the rating prompt.
        binding.enableSwitch.setOnClickListener {
            if (binding.enableSwitch.isChecked) {
                RateThisApp.INSTANCE.incrementLaunchCount(context)
                DialogHelper.showPromptIfNeeded(context)
            }
            applyEnabledState(binding.enableSwitch.isChecked)
        }
        binding.formatLayout.setOnClickListener { showFormatPicker() }
        binding.textSizeLayout.setOnClickListener { showTextSizeDialog() }
        binding.fontLayout.setOnClickListener { showFontPicker() }
        binding.picturePositionLayout.setOnClickListener { showPositionPicker(false) }
        binding.textColorLayout.setOnClickListener { showTextColorPicker() }
        binding.fontStyleLayout.setOnClickListener { showFontStyleMenu() }
        binding.opacitySeekBar.setOnSeekBarChangeListener(createOpacityListener())
        binding.shadowColorLayout.setOnClickListener { showShadowColorPicker() }
        // Clearing stores 0, the same value as Color.TRANSPARENT, which setShadowColor shows as no
        // shadow.
        binding.clearShadowButton.setOnClickListener {
            ValneZoApplication.applicationScope.launch {
                repository.saveShadowColor(stampType, 0)
            }
            setShadowColor(0)
        }
        binding.videoPositionLayout.setOnClickListener { showPositionPicker(true) }
        binding.coordinateFormatLayout.setOnClickListener { showCoordinateFormatPicker() }
        // isSelected serves as the checkbox state. The address line is stored under
        // stampType (3), the full address under type 5. Type 5 has no layout of its own in
        // setupModeLayout.
        binding.addressLineCheck.setOnClickListener {
            binding.addressLineCheck.isSelected = !binding.addressLineCheck.isSelected
            ValneZoApplication.applicationScope.launch(Dispatchers.Main) {
                repository.setStampEnabled(stampType, binding.addressLineCheck.isSelected)
            }
            // Example: unselecting the address line while the full address stays selected keeps
            // the switch on.
            updateEnableSwitch(binding.addressLineCheck.isSelected, binding.fullAddressCheck.isSelected)
        }
        binding.fullAddressCheck.setOnClickListener {
            binding.fullAddressCheck.isSelected = !binding.fullAddressCheck.isSelected
            ValneZoApplication.applicationScope.launch(Dispatchers.Main) {
                repository.setStampEnabled(5, binding.fullAddressCheck.isSelected)
            }
            updateEnableSwitch(binding.addressLineCheck.isSelected, binding.fullAddressCheck.isSelected)
        }
    }

    // Position list; the "custom" entry is not offered for the video position
    private fun showPositionPicker(isVideo : Boolean){
        // Copied into a mutable list so the custom entry can be removed for the video picker.
        val positionArray = resources.getStringArray(2130903049)
        val positions = ArrayList(listOf(*positionArray))
        val selectedPosition : String
        if (isVideo){
            // The entry removed is matched by the text of this string, so it must equal an item of
            // the array to drop anything.
            positions.remove(context.getString(NPFog.d(2125103944)))
            selectedPosition = binding.videoPositionValue.text.toString()
        }else{
            selectedPosition = binding.picturePositionValue.text.toString()
        }
        // The current label text is passed so the dialog can mark the matching entry; the chosen
        // index and text go to applyPosition.
        PositionSelectionDialog(context,positions,selectedPosition) { position, selected ->
            applyPosition(isVideo,position,selected.toString())
        }.show()
    }
    /**
     * Saves the font name and reloads the preview with it; the style is read from the store but
     * the name is passed directly, not read back.
     */
    private fun applyFontName(name: String){
        RateThisApp.INSTANCE.incrementLaunchCount(context)
        ValneZoApplication.applicationScope.launch{
            repository.saveFontName(stampType,name)
        }
        // Runs on the view's scope, separately from the save on the application scope.
        customLifeCycleOwner.lifecycleScope.launch(Dispatchers.Main) {
            val fontStyle = repository.getFontStyle(stampType)
            updateFontText(name, StringArrays.getFontStyleName(context, fontStyle))
        }
    }
    /**
     * Expects the chosen option as two lines, a label and a pattern; only the second line is
     * formatted and saved.
     */
    private fun applyDateFormat(text: String) {
        val parts = text.split("\n").toTypedArray()
        // Any other count of lines, for example a single line, changes nothing.
        if (parts.size == 2) {
            setStampText(DateFormats.formatCurrentTime(parts[1]))
            ValneZoApplication.applicationScope.launch{
                repository.saveDateFormat(parts[1])
            }
        }
    }

    private fun onDateFormatChosen(text: String) {
        // The entry equal to this string opens TimeFormatDialog behind the ad gate instead; its
        // result goes only to setStampText. Every other entry goes to applyDateFormat.
        if(context.getString(NPFog.d(2125103913)) == text){
            adManager?.showAdIfUnderLimit(AdCountType.CommonCount.INSTANCE, 10) {
                TimeFormatDialog(context) { format ->
                    setStampText(DateFormats.formatCurrentTime(format))
                }.show()
            }
        }else{
            applyDateFormat(text)
        }
    }

    private fun openCustomPosition() {
        // With adManager null the block never runs, so the custom position screen can't open. The
        // same holds for the custom date format and for picking the logo image.
        adManager?.showAdIfUnderLimit(AdCountType.CommonCount.INSTANCE, 10) {
            openPositionActivity()
        }
    }

    /**
     * Stores the enabled flag under stampType and sets addressLineCheck to match, for every mode.
     */
    private fun applyEnabledState(isChecked: Boolean) {
        // In location mode this keeps the address-line check equal to the switch; in the other
        // modes the row is hidden.
        binding.addressLineCheck.isSelected = isChecked
        ValneZoApplication.applicationScope.launch {
            repository.setStampEnabled(stampType,isChecked)
        }
        // Turning location off also turns off the full address (type 5); turning it on reloads the
        // address text but leaves the full address as it was.
        if (stampType == 3){
            if (!isChecked){
                ValneZoApplication.applicationScope.launch {
                    repository.setStampEnabled(5,false)
                }
                binding.fullAddressCheck.isSelected = false
            }
            customLifeCycleOwner.lifecycleScope.launch(Dispatchers.Main) {
                if (isChecked) {
                    val stamps = repository.getLocationStamps(CameraMode.PICTURE)
                    binding.addressText.text = stamps[0].locationText?.getDisplayText(context)
                }
            }
        }
    }

    /**
     * The switch is on when either address check is selected and off only when both are off.
     */
    private fun updateEnableSwitch(addressLineSelected: Boolean, fullAddressSelected: Boolean) {
        binding.enableSwitch.isChecked = addressLineSelected || fullAddressSelected
    }

    /**
     * Opens the format editor for the current mode; logo (4) and compass (6) have no branch, so
     * tapping does nothing for them.
     */
    private fun showFormatPicker(){
        when (stampType) {
            1 -> customLifeCycleOwner.lifecycleScope.launch(Dispatchers.Main) {
                val formats = DateFormats.collectFormatOptions(context)
                SelectionDialog(context, formats) { format ->
                    onDateFormatChosen(format)
                }.show()
            }
            // The signature dialog result changes the preview text through setStampText.
            2 -> SignatureDialog(context) { text ->
                setStampText(text)
            }.show()
            // The location dialog result replaces the shown address text only.
            3 -> LocationDialog(context, locationRequestHelper) { locationText ->
                binding.addressText.text = locationText
            }.show()
        }
    }

    private fun showTextColorPicker() {
        if (stampType == 4) {
            // In logo mode this picks the logo image instead of a text color
            adManager?.showAdIfUnderLimit(AdCountType.CommonCount.INSTANCE, 10) {
                containerEventCallback?.pickImage()
            }
            return
        }
        // Starts the picker at the stored text color; a picked color goes to the preview, the
        // swatch and the store.
        customLifeCycleOwner.lifecycleScope.launch(Dispatchers.Main) {
            val textColor = repository.getTextColor(stampType)
            val dialog = ColorPickerDialog.newBuilder().setDialogType(ColorPickerDialog.TYPE_CUSTOM).setAllowPresets(true)
                .setCustomButtonText(2131886507).setPresetsButtonText(2131886467).setSelectedButtonText(2131886506).setColor(textColor).setShowAlphaSlider(true).create()
            dialog.setColorPickerDialogListener(object : ColorPickerDialogListener {
                override fun onColorSelected(dialogId: Int, color: Int) {
                    binding.stampText.setTextColor(color)
                    binding.colorPreview.background = colorSwatch(color)
                    ValneZoApplication.applicationScope.launch {
                        repository.saveTextColor(stampType, color)
                    }
                }

                override fun onDialogDismissed(dialogId: Int) {
                }
            })
            // The host shows the dialog; with containerEventCallback null it is built but never
            // shown.
            containerEventCallback?.showColorPickerDialog(dialog)
        }
    }

    /**
     * Same flow as the text color picker, but the picked color drives the shadow layer.
     */
    private fun showShadowColorPicker() {
        customLifeCycleOwner.lifecycleScope.launch(Dispatchers.Main) {
            val shadowColor = repository.getShadowColor(stampType)
            val builder = ColorPickerDialog.newBuilder().setDialogType(ColorPickerDialog.TYPE_CUSTOM)
                .setCustomButtonText(2131886507).setPresetsButtonText(2131886467).setSelectedButtonText(2131886506).setAllowPresets(true).setShowAlphaSlider(true)
            // 0 stands for no shadow, so it is not given to the builder and the dialog opens with
            // its own default color.
            if (shadowColor != 0) {
                builder.setColor(shadowColor)
            }
            val dialog = builder.create()
            dialog.setColorPickerDialogListener(object : ColorPickerDialogListener {
                override fun onColorSelected(dialogId: Int, color: Int) {
                    ValneZoApplication.applicationScope.launch {
                        repository.saveShadowColor(stampType, color)
                    }
                    setShadowColor(color)
                }

                override fun onDialogDismissed(dialogId: Int) {
                }
            })
            containerEventCallback?.showColorPickerDialog(dialog)
        }
    }

    private fun showTextSizeDialog() {
        customLifeCycleOwner.lifecycleScope.launch(Dispatchers.Main) {
            val textSize = repository.getTextSize(stampType)
            // The chosen size is used as a Float for the preview and truncated to Int for the
            // label and the store.
            TextSizeDialog(context, textSize) { size ->
                binding.stampText.setTextSize(size.toFloat())
                binding.textSizeValue.text = size.toInt().toString()
                ValneZoApplication.applicationScope.launch {
                    repository.saveTextSize(stampType, size.toInt())
                }
            }.show()
        }
    }

    /**
     * Reads the stored address-line location, shows its coordinates in each format as options, and
     * stores the chosen format on that location.
     */
    private fun showCoordinateFormatPicker() {
        var dialog: Dialog? = null
        val showFormats: (LocationText) -> Unit = showFormats@{ locationText ->
            if (dialog != null) return@showFormats
            // Format codes listed in display order, so the dialog index maps back through this
            // list: index 5 gives format 0.
            val formats = arrayListOf(1, 2, 3, 4, 5, 0)
            val formatTexts = ArrayList<String>()
            for (format in formats) {
                formatTexts.add(CoordinateFormatter.formatOrPlaceholder(context, locationText.latitude, locationText.longitude, format))
            }
            val selectionDialog = TitledSelectionDialog(context, 2131886293, formatTexts, binding.addressText.text.toString()) { position, _ ->
                locationText.coordinateFormat = formats[position]
                ValneZoApplication.applicationScope.launch {
                    repository.saveLocationText(locationText)
                }
                binding.addressText.text = locationText.getDisplayText(context)
                // Format 0 deselects the full address check; any other format selects it.
                binding.fullAddressCheck.isSelected = locationText.coordinateFormat != 0
            }
            dialog = selectionDialog
            selectionDialog.show()
        }
        customLifeCycleOwner.lifecycleScope.launch(Dispatchers.Main) {
            // With no stored location text, let skips the call and no dialog opens.
            repository.getLocationStamps(CameraMode.PICTURE)[0].locationText?.let(showFormats)
        }
    }

    /**
     * Public so the host can update the address after a location change; a null argument makes it
     * read the stored address line.
     */
    fun refreshLocationText(locationText: LocationText? = null) {
        customLifeCycleOwner.lifecycleScope.launch(Dispatchers.Main) {
            // If the stored address line has no location text either, the address row is cleared
            // to null text.
            val text = locationText ?: repository.getLocationStamps(CameraMode.PICTURE)[0].locationText
            binding.addressText.text = text?.getDisplayText(context)
        }
    }

    /**
     * Called by the host; waits 500 ms, then shows both the picture and video positions read from
     * the store.
     */
    fun refreshPositions() {
        customLifeCycleOwner.lifecycleScope.launch(Dispatchers.Main) {
            delay(500L)
            binding.picturePositionValue.text = StringArrays.getPositionName(context, repository.getStampOption(stampType, CameraMode.PICTURE))
            binding.videoPositionValue.text = StringArrays.getPositionName(context, repository.getStampOption(stampType, CameraMode.VIDEO))
        }
    }

    /**
     * A null uri does nothing. Otherwise the image is loaded square at half-screen width, saved
     * and shown, as for the default logo.
     */
    fun setLogoImage(uri: Uri?) {
        if (uri != null) {
            val width = ImageSizeProvider.getHalfScreenWidth(context)
            val height = ImageSizeProvider.getHalfScreenWidth(context)
            // The callback shows the bitmap and starts the save on the application scope, as in
            // loadDefaultLogo.
            Glide.with(context).asBitmap().load(uri).into(object : CustomTarget<Bitmap>(width, height) {
                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    ValneZoApplication.applicationScope.launch {
                        repository.saveBitmap(resource)
                    }
                    binding.colorPreview.setImageBitmap(resource)
                    binding.stampIcon.setImageBitmap(resource)
                }
                override fun onLoadCleared(placeholder: Drawable?) {

                }
            })
        }
    }

    /**
     * Maps the seek bar to a 10 to 100 opacity, stores it under stampType and fades the matching
     * preview view.
     */
    private fun createOpacityListener(): SeekBar.OnSeekBarChangeListener {
        return object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // Values below 10 are pushed back to 10; the resulting progress change calls this
                // listener again with 10, which then saves it. Example: dragging to 4 ends at 10.
                if (progress < 10) {
                    binding.opacitySeekBar.setProgress(10)
                    return
                }
                binding.opacityValue.text = context.getString(NPFog.d(2125103673),progress.toString())
                // fromUser is not checked, so progress set by the setup code is also written back
                // to the store.
                ValneZoApplication.applicationScope.launch{
                    repository.setTransparency(stampType, progress)
                }

                // Text stamps fade the text. Logo (4) and compass (6) stamps fade the icon instead.
                when (stampType) {
                    1,2 -> {
                        binding.stampText.alpha = (progress / 100f)
                    }
                    3 -> {
                        binding.stampText.alpha = (progress / 100f)
                    }
                    4,6 -> {
                        binding.stampIcon.alpha = (progress / 100f)
                    }
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {

            }
        }
    }

    /**
     * Color.TRANSPARENT is 0, so a cleared shadow shows the label for no shadow over a transparent
     * swatch.
     */
    private fun setShadowColor(color: Int) {
        if (color == Color.TRANSPARENT) {
            binding.shadowColorPreview.text = context.getString(NPFog.d(2125103853))
        } else {
            binding.shadowColorPreview.text = ""
        }
        binding.shadowColorPreview.background = colorSwatch(color)
        // A blur radius of 10 with no offset puts the color evenly around the text.
        binding.stampText.setShadowLayer(10f, 0f, 0f, color)
    }

    /**
     * Opens the custom position screen for this stamp kind.
     */
    private fun openPositionActivity() {
        val intent = Intent(context, StampPositionActivity::class.java)
        // The stamp kind travels under the key "AdjustStampType", which the position screen must
        // read with the same name.
        intent.putExtra("AdjustStampType",stampType)
        context.startActivity(intent)
    }

    /**
     * Puts the same text in the three text views and counts toward the rating prompt; nothing is
     * stored here.
     */
    private fun setStampText(text: String) {
        RateThisApp.INSTANCE.incrementLaunchCount(context)
        binding.customText.text = text
        binding.previewText.text = text
        binding.stampText.text = text
    }

    /**
     * The style index is stored, and the visible style name is shown and used to reload the font
     * with the stored font name.
     */
    private fun showFontStyleMenu() {
        val fontStyles = ArrayList(listOf(*resources.getStringArray(2130903045)))
        TitledSelectionDialog(context,2131886279,fontStyles,binding.fontStyleValue.text.toString()) { position, fontStyle ->
            RateThisApp.INSTANCE.incrementLaunchCount(context)
            ValneZoApplication.applicationScope.launch {
                // The dialog index is saved, so it must match the order of the string array passed
                // in.
                repository.saveFontStyle(stampType, position)
            }
            binding.fontStyleValue.text = fontStyle.toString()
            customLifeCycleOwner.lifecycleScope.launch(Dispatchers.Main) {
                updateFontText(repository.getFontName(stampType), fontStyle.toString())
            }
        }.show()
    }

    /**
     * Video positions are always saved. A picture position equal to the custom entry opens the
     * custom screen instead of being saved; any other picture position is saved and may show the
     * prompt.
     */
    private fun applyPosition(isVideo: Boolean, position: Int, value: String){
        RateThisApp.INSTANCE.incrementLaunchCount(context)
        if (isVideo) {
            binding.videoPositionValue.text = value
            ValneZoApplication.applicationScope.launch{
                repository.savePosition(stampType, CameraMode.VIDEO, position)
            }
        } else if (context.getString(NPFog.d(2125103944)) == value) {
            openCustomPosition()
        } else {
            binding.picturePositionValue.text = value
            ValneZoApplication.applicationScope.launch{
                repository.savePosition(stampType, CameraMode.PICTURE, position)
            }
            DialogHelper.showPromptIfNeeded(context)
        }
    }

    /**
     * Opens the font picker with the current preview text and the stored font name; the chosen
     * name goes to applyFontName.
     */
    private fun showFontPicker(){
        customLifeCycleOwner.lifecycleScope.launch(Dispatchers.Main){
            val previewText = binding.previewText.text.toString()
            val dialog = FontPickerDialog(context, previewText, repository.getFontName(stampType)) { fontName ->
                applyFontName(fontName)
            }
            dialog.show()
        }
    }

    /**
     * Builds a new 30 dp circle filled with the given color for each swatch.
     */
    private fun colorSwatch(color: Int): Drawable {
        val drawable = GradientDrawable()
        drawable.shape = GradientDrawable.OVAL
        drawable.setSize(DisplayUtils.dpToPx(context, 30f).toInt(), DisplayUtils.dpToPx(context, 30f).toInt())
        drawable.setColor(color)
        return drawable
    }


    /**
     * Child states are gathered here because dispatchSaveInstanceState above skips the children.
     */
    override fun onSaveInstanceState(): Parcelable {
        return SavedState(super.onSaveInstanceState()).apply {
            childStates = this@StampLayout.saveChildViewStates()
        }
    }

    /**
     * Only a SavedState carries child states; any other Parcelable is passed to the superclass
     * unchanged.
     */
    override fun onRestoreInstanceState(state: Parcelable) {
        if (state is SavedState) {
            super.onRestoreInstanceState(state.superState)
            val array = state.childStates
            if (array != null)
                restoreChildViewStates(array)
            return
        }
        super.onRestoreInstanceState(state)
    }

    /**
     * Writes the super state, a presence flag, the count and then key and value pairs;
     * createFromParcel must read them back in exactly this order.
     */
    class SavedState : View.BaseSavedState {
        /**
         * Kept apart from the base class because writeToParcel writes it itself instead of calling
         * the superclass.
         */
        private val savedSuperState: Parcelable?
        var childStates: SparseArray<Parcelable>?

        constructor(savedSuperState: Parcelable?) : this(savedSuperState, null)
        constructor(savedSuperState: Parcelable?, childStates: SparseArray<Parcelable>?) : super(savedSuperState) {
            this.savedSuperState = savedSuperState
            this.childStates = childStates
        }

        /**
         * Example: two child states write the super state, 1, 2 and then two key and value pairs.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeParcelable(savedSuperState,flags)
            val states = childStates
            // A flag of 0 means there are no child states and nothing else follows.
            if (states == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                val size = states.size()
                dest.writeInt(size)
                for (i in 0 until size) {
                    dest.writeInt(states.keyAt(i))
                    dest.writeParcelable(states.valueAt(i), flags)
                }
            }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<SavedState> = object : Parcelable.Creator<SavedState> {
                // Reads the super state first, then the flag; with flag 1 it reads the count and
                // that many key and value pairs.
                override fun createFromParcel(source: Parcel): SavedState {
                    val superState  = source.readParcelable<Parcelable>(SavedState::class.java.classLoader)
                    val states: SparseArray<Parcelable>?
                    states = if (source.readInt() == 0) {
                        null
                    } else {
                        val size = source.readInt()
                        val array = SparseArray<Parcelable>(size)
                        // The loop only counts down size times; each pair carries its own key, so
                        // the order of puts does not matter.
                        for (i in size downTo 1) {
                            array.put(source.readInt(), source.readParcelable<Parcelable>(SavedState::class.java.classLoader))
                        }
                        array
                    }
                    return SavedState(superState, states)
                }
                // Required by Parcelable.Creator; returns an array of nulls of the requested size.
                override fun newArray(size: Int): Array<SavedState?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

}
