/*
 * Hosts an image gallery that swaps one container between a bucket grid page and a full-screen
 * pager, and keeps the toolbar, select control, title count and bottom bar in step with whichever
 * page is showing. The view model's activity event flow drives page swaps, toolbar styling and
 * selection refreshes, and its loading state drives a dialog. Selection is kept in two places that
 * the code changes together: the view model's selectedImages list and each Image's isSelected
 * flag. Deleting uses a MediaStore delete request from API 30 on, and a permission request plus a
 * direct delete below that; either way, fragments are told through a gallery fragment event. Ads
 * are created in onCreate and follow the activity lifecycle, and back presses are briefly delayed
 * after a viewer opens before they pop the stack or finish.
 */
package com.jalratra.valnezo.imagegallery

import ads.AdCountType
import ads.AdManager
import android.app.Activity
import android.app.RecoverableSecurityException
import android.content.ContentUris
import android.content.Context
import android.content.Intent
import android.content.IntentSender
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResult
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.content.res.AppCompatResources
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.lifecycle.lifecycleScope
import com.jalratra.valnezo.R
import com.jalratra.valnezo.pojo.Image
import com.jalratra.valnezo.pojo.ImageBucket
import app.binding.ToolbarFragmentBinding
import app.dialog.CheckboxDialog
import dialog.CountProgressDialog
import app.gallery.ImageGalleryViewModel
import app.dialog.LoadingDialog
import app.dialog.RateThisApp
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import np.NPFog
import valnezo.save.ImageSaver
import app.util.MediaSaver
import app.util.PermissionUtils
import storage.StoragePermissions
import ui.applyEdgeToEdge
import ui.applyNavigationBarInsets
import ui.applyStatusBarInsets
import util.observeEvents
import app.util.ImageShareUtils.shareImages
import app.util.UiUtils.showToast
import app.util.ImageShareUtils.viewImage

class ImageGalleryActivity : AppCompatActivity() {

    /**
     * Activity-scoped, so the selection list and view mode survive configuration changes and are
     * shared by every page this activity shows.
     */
    private val viewModel by viewModels<ImageGalleryViewModel>()
    private lateinit var binding: ToolbarFragmentBinding
    /**
     * Built on first use, which only happens after onCreate, so getString has resources available.
     */
    private val loadingDialog by lazy { createLoadingDialog() }
    /**
     * Registered as a field initializer because result launchers must be registered before the
     * activity starts; the consent result goes to handleDeleteResult.
     */
    private val deleteRequestLauncher =
        registerForActivityResult(
            ActivityResultContracts.StartIntentSenderForResult()
        ) { handleDeleteResult(it) }
    /**
     * Holds the images sent to createDeleteRequest between launch and result, because the result
     * does not carry them; handleDeleteResult clears it after every result.
     */
    private var pendingDeleteList: List<Image>? = null
    private var adManager: AdManager? = null
    /**
     * Set by applyToolbarStyle and read by applyToolbarLayout to decide whether content draws
     * under the toolbar.
     */
    private var toolbarTransparent = false

    /**
     * With addToBackStack true the replacement is added to the back stack, so back returns to the
     * previous fragment. With false it replaces without history, as on first show.
     */
    private fun showBucketFragment(addToBackStack: Boolean, imageBucket: ImageBucket? = null) {

        // Reordering is allowed so the replace can be optimised together with other pending
        // operations.
        val transaction = this.supportFragmentManager.beginTransaction()

        transaction.setReorderingAllowed(true)
        transaction.replace(
            R.id.caleryfrag,
            (ImageGalleryPageFragment.Companion as ImageGalleryPageFragment.Companion).newInstance(imageBucket),
            (ImageGalleryPageFragment.Companion as ImageGalleryPageFragment.Companion).getTag(imageBucket)
        )

        if (addToBackStack) {
            transaction.addToBackStack(null)
        }

        transaction.commit()
        // The pager can hide the toolbar through toggleToolbarVisibility, so the bucket page
        // always shows it again.
        binding.toolbar.visibility = View.VISIBLE

        setToolbarIcon(R.drawable.rectangle_select_icon)

        setShareMenuVisible(true)
    }

    /**
     * Opens the pager in the shared container; when a view is given, it becomes a shared element
     * under its transition name, so the thumbnail can animate into the pager.
     */
    private fun showImageFragment(addToBackStack: Boolean, transitionView: View? = null) {

        val transaction = this.supportFragmentManager.beginTransaction()
        transaction.setReorderingAllowed(true);

        if (transitionView != null) {
            transaction.addSharedElement(
                transitionView,
                ViewCompat.getTransitionName(transitionView) ?: ""
            )
        }

        transaction.replace(
            R.id.caleryfrag,
            (ImagePagerFragment.Companion as ImagePagerFragment.Companion).newInstance(), (ImagePagerFragment.Companion as ImagePagerFragment.Companion).getTag()
        );

        if (addToBackStack) {
            transaction.addToBackStack(null);
        }

        transaction.commit()

        // Only the grid/list icon changes here; toolbar visibility and the select control are left
        // to updateImageState and updateToolbarForMode.
        setToolbarIcon(R.drawable.select_icon)
    }


    /**
     * A null image is shown the same as an unselected one: circle icon, no divider and the "select
     * all" label.
     */
    private fun updateImageState(image: Image?) {
        if (image != null && image.isSelected) {

            binding.icon.setImageResource(R.drawable.ic_check_circle)

            binding.divider.visibility = View.VISIBLE
            binding.subtitleText.setText(R.string.unselect_all)

        } else {
            binding.icon.setImageResource(R.drawable.circle_icon)

            binding.divider.visibility = View.GONE
            binding.subtitleText.setText(R.string.select_all)
        }
    }

    private fun onPermissionGranted() {

    }

    private fun setupListeners() {


        // Back presses and grid toggles both change the back stack, so the toolbar is recomputed
        // after each change instead of in every caller.
        supportFragmentManager.addOnBackStackChangedListener {
            // refresh menu.
            refreshToolbarState()
        }
        // The icon forwards to the subtitle, so both paths run toggleSelectedImage.
        binding.icon.setOnClickListener { performSelectClick() }
        binding.subtitleText.setOnClickListener { toggleSelectedImage() }
        // The title shows the selection count, and tapping it starts stamping.
        binding.titleText.setOnClickListener { stampSelectedImages() }

    }

    /**
     * The share item is re-shown on the bucket page because onImageShown may have hidden it while
     * the pager was open.
     */
    private fun refreshToolbarState() {
        updateToolbarForMode()
        val f = supportFragmentManager.findFragmentById(R.id.caleryfrag)
        if (f is ImageGalleryPageFragment) {
            setShareMenuVisible(true)
        }
    }

    private fun performSelectClick() {
        binding.subtitleText.performClick()
    }

    /**
     * On the bucket page with a selection, this opens the pager on the back stack. In the pager,
     * it flips the current image. For example, a selected image gets isSelected false, leaves the
     * list, shows the circle icon, and the title count drops by one.
     */
    private fun toggleSelectedImage() {
        // The pager is exempt, so the first image can be selected there even when nothing is
        // selected yet.
        if (!viewModel.hasSelectedImages && supportFragmentManager.findFragmentById(R.id.caleryfrag) !is ImagePagerFragment) {
            showToast(this, R.string.select_image_to_delete, Toast.LENGTH_LONG)
            return
        }
        val f = supportFragmentManager.findFragmentById(R.id.caleryfrag)
        if (f is ImageGalleryPageFragment) {
            showImageFragment(true)
        } else if (f is ImagePagerFragment) {
            val currentImage = f.getCurrentImage()
            if (currentImage != null && currentImage.isSelected) {
                currentImage.isSelected = false;
                // Removal goes straight to the list, while adding goes through viewModel.addImage.
                viewModel.selectedImages.remove(currentImage);
            } else {
                currentImage?.isSelected = true
                currentImage?.let { viewModel.addImage(it) }
            }
            updateImageState(currentImage);
            updateSelectionCount()
        }
    }

    /**
     * Needs at least one selected image; the progress dialog is sized to the selection and
     * advanced by the index that ImageSaver reports.
     */
    private fun stampSelectedImages() {
        if (!viewModel.hasSelectedImages) {
            showToast(this, R.string.no_images_selected, Toast.LENGTH_LONG)
            return
        }

        val cf =
            supportFragmentManager.findFragmentById(R.id.caleryfrag)
        if (cf is ImagePagerFragment) {
            // Goes through the dispatcher, so the registered callback leaves the pager with its
            // delayed pop.
            onBackPressedDispatcher.onBackPressed()
        }
        val progressDialog = CountProgressDialog(
            this,
            viewModel.selectedImages.size,
            R.string.please_wait
        )
        progressDialog.show()
        ImageSaver.saveAllWithProgress(
            application, viewModel.selectedImages
        ) { index ->
            onStampProgress(
                progressDialog,
                index
            )
        }
    }

    private fun onStampProgress(progressDialog: CountProgressDialog, index: Int) {
        progressDialog.updateProgress(index)
        // Completion is detected when the reported index equals the selection size; with three
        // images selected, the dialog closes on index 3, and then selection is cleared and images
        // are reloaded.
        if (index == viewModel.selectedImages.size) {
            progressDialog.dismiss()
            showToast(this, R.string.image_deleted, Toast.LENGTH_LONG)
            clearSelection()
            viewModel.refreshImages()
        }

    }

    /**
     * Transparency is found by comparing the color int with the transparent resource color; only a
     * transparent toolbar shows linearLayout and lets content draw underneath.
     */
    private fun applyToolbarStyle(title: String, color: Int) {
        binding.toolbar.title = title
        toolbarTransparent = color == ContextCompat.getColor(this, android.R.color.transparent)

        if (toolbarTransparent)
            binding.linearLayout.visibility = View.VISIBLE
        else binding.linearLayout.visibility = View.GONE

        // Layout is updated before the background so the container constraint matches the new
        // style.
        applyToolbarLayout()
        binding.toolbar.setBackgroundColor(color)
    }

    /**
     * Sharing runs in the callback passed to showAdIfUnderLimit, with the common count type and a
     * limit of 10; nothing happens while adManager is null.
     */
    private fun shareWithInterstitialAd() {
        adManager?.showAdIfUnderLimit(AdCountType.CommonCount.INSTANCE, 10) { shareSelectedImages() }
    }

    /**
     * What gets shared depends on the page: the whole selection on the bucket page, or just the
     * current image in the pager.
     */
    private fun shareSelectedImages() {
        val list = getSelectedImages()
        if (list.isNotEmpty()) {
            shareImages(this, list)
            return
        }
        showToast(this, R.string.no_images_selected_to_share, Toast.LENGTH_LONG)
    }

    /**
     * In the pager only the grid/list icon changes. On the bucket page the toolbar is shown and
     * the select control resets to its plain "select" state. Both paths then refresh the bottom
     * bar and the count.
     */
    private fun updateToolbarForMode() {
        if (supportFragmentManager.findFragmentById(R.id.caleryfrag) is ImagePagerFragment) {
            setToolbarIcon(R.drawable.select_icon)
        } else {
            binding.toolbar.visibility = View.VISIBLE
            setToolbarIcon(R.drawable.rectangle_select_icon)
            binding.icon.setImageResource(R.drawable.select_rect_icon)
            binding.divider.visibility = View.GONE
            binding.subtitleText.setText(R.string.select)
        }
        updateBottomBarVisibility()
        updateSelectionCount()
    }

    /**
     * Appends the selection size in parentheses, so three selected images give the label followed
     * by " (3)".
     */
    private fun updateSelectionCount() {
        binding.titleText.text =
            getString(NPFog.d(2125104034)) + " (" + viewModel.selectedImages.size + ")"
    }

    private fun setShareMenuVisible(visible: Boolean) {
        // A missing menu or share item is ignored.
        val menu = binding.toolbar.menu ?: return
        val shareItem = menu.findItem(R.id.action_share)
        shareItem?.setVisible(visible)
    }

    /**
     * With a transparent toolbar, the container's top is pinned to the parent so content draws
     * under the toolbar; otherwise it sits below the toolbar. Padding is zeroed in both cases.
     */
    private fun applyToolbarLayout() {
        val params = binding.fragmentContainer.layoutParams as ConstraintLayout.LayoutParams
        if (toolbarTransparent) {

            // let child draw under toolbar
            params.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
            params.topToBottom = ConstraintLayout.LayoutParams.UNSET
            binding.fragmentContainer.setPadding(0, 0, 0, 0)
        } else {

            // normal layout
            params.topToTop = ConstraintLayout.LayoutParams.UNSET
            params.topToBottom = binding.toolbar.id
            binding.fragmentContainer.setPadding(0, 0, 0, 0)
        }
        // Assigning the params back triggers a relayout with the changed constraints.
        binding.fragmentContainer.setLayoutParams(params)
    }

    /**
     * The bottom selection bar and the grid/list menu item are never visible together.
     */
    private fun updateBottomBarVisibility() {
        val showBottomBar = viewModel.shouldShowSelection
        if (showBottomBar) {
            binding.group.visibility = View.VISIBLE
            setMenuItemVisible(false)
        } else {
            binding.group.visibility = View.GONE
            setMenuItemVisible(true)
        }
    }

    private fun setToolbarIcon(iconRes: Int) {
        binding.toolbar.menu?.findItem(R.id.action_list_grid)?.setIcon(iconRes)
    }

    /**
     * The loading dialog is used only in selection mode; loading changes in any other mode are
     * ignored, dismissals included.
     */
    private fun onLoadingChanged(loading: Boolean) {
        if (viewModel.shouldShowSelection) {
            if (loading) {
                loadingDialog.showDialog()
            } else {
                loadingDialog.dismissDialog()
            }
        }
    }

    private fun setMenuItemVisible(visible: Boolean) {
        val menu = binding.toolbar.menu ?: return
        val item = menu.findItem(R.id.action_list_grid)
        item?.setVisible(visible)
    }

    /**
     * Each item id starts one action; returning false means the click is not reported as consumed.
     */
    private fun onMenuItemSelected(item: MenuItem): Boolean {

        when (item.itemId) {
            R.id.action_share -> stampWithInterstitialAd()
            R.id.action_delete_all -> showDeleteConfirm()
            R.id.action_ads -> shareWithInterstitialAd();
            R.id.action_list_grid -> toggleGridAndViewer()
            R.id.action_view -> openImageWith()
        }
        return false
    }

    private fun createLoadingDialog(): LoadingDialog {
        return LoadingDialog(this, getString(NPFog.d(2125103679)))
    }

    /**
     * Flags are reset before the list is emptied, because after clear() the images can no longer
     * be reached from here. Only the bucket page is told to redraw its thumbnails.
     */
    private fun clearSelection() {

        val f = supportFragmentManager.findFragmentById(R.id.caleryfrag)
        for (img in viewModel.selectedImages) {
            img.isSelected = false
        }
        viewModel.selectedImages.clear()

        if (f is ImageGalleryPageFragment) {
            f.refreshChildGallery()
        }

        updateToolbarForMode()
    }

    private fun showDeleteConfirm() {


        // Keeps the confirmation dialog from being shown on an activity that is already closing.
        if (this.isFinishing) {
            return
        }

        // This list is captured when the dialog is built, so later selection changes do not affect
        // what the positive button deletes.
        val selectedImages: List<Image> = getSelectedImages()

        if (selectedImages.isNotEmpty()) {

            val prompt = (CheckboxDialog.Builder.Companion as CheckboxDialog.Builder.Companion).withMessage(getString(NPFog.d(2125103824)))
                .setTitle(getString(NPFog.d(2125103907)))
                .setPositiveText(R.string.delete)
                .setNegativeText(R.string.dont_show_again)
                .setFullWidth(true)
                .setPositiveClick {
                    requestDelete(selectedImages)
                }
            prompt.create(this).show()

        } else {
            showToast(this, R.string.no_images_selected_to_delete, Toast.LENGTH_LONG)
        }
    }

    /**
     * The loading dialog closes on any result. Only RESULT_OK clears the selection, announces the
     * pending images as deleted and reloads; a cancel leaves the selection as it was.
     */
    private fun handleDeleteResult(result: ActivityResult) {
        loadingDialog.dismissDialog()
        if (result.resultCode == Activity.RESULT_OK) {
            clearSelection()
            pendingDeleteList?.let {
                viewModel.sendGalleryFragmentEvent(GalleryFragmentEvent.ImagesDeleted(it))
            }
            viewModel.refreshImages()
        }
        pendingDeleteList = null
    }

    private fun requestDelete(selectedImages: List<Image>) {
        loadingDialog.showDialog()

        // From API 30, the system shows its own consent dialog, and the outcome comes back through
        // deleteRequestLauncher.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {

            // Each image becomes a content URI in the video or image collection, chosen by
            // isVideo; an image with id 42 that is not a video maps to the images external URI
            // with 42 appended.
            val uriList = selectedImages.map { image ->
                if (image.isVideo) {
                    ContentUris.withAppendedId(
                        MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                        image.id
                    )
                } else {
                    ContentUris.withAppendedId(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        image.id
                    )
                }


            }

            // Stored before launch so handleDeleteResult can report exactly these images.
            pendingDeleteList = selectedImages
            val pendingIntent =
                MediaStore.createDeleteRequest(contentResolver, uriList)
            val intentSender = pendingIntent.intentSender
            deleteRequestLauncher.launch(IntentSenderRequest.Builder(intentSender).build())
            return
        }

        // Below API 30, storage permission is requested first, and then files are deleted directly
        // on the main dispatcher, where the dialog and view model calls below run.
        lifecycleScope.launch(Dispatchers.Main) {
            val granted = PermissionUtils.INSTANCE.requestPermissionsWithRationale(
                this@ImageGalleryActivity,
                R.string.permission_storage_rationale_message, StoragePermissions.getPermissions(), 101, null
            )
            // On denial, the loading dialog is closed and nothing is deleted.
            if (!granted) {
                loadingDialog.dismissDialog()
                return@launch
            }
            try {


                val deletedImages = MediaSaver.deleteImages(
                    this@ImageGalleryActivity, selectedImages
                )



                // Fragments are told about the list that MediaSaver returns, which may hold fewer
                // images than were selected.
                viewModel.refreshImages()
                viewModel.sendGalleryFragmentEvent(
                    GalleryFragmentEvent.ImagesDeleted(deletedImages)
                )
            } catch (securityException: SecurityException) {
                // Only a RecoverableSecurityException on API 29 or later gets a system prompt;
                // other security exceptions are swallowed without a prompt.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q &&
                    securityException is RecoverableSecurityException
                ) {
                    val intentSender =
                        securityException.userAction.actionIntent.intentSender
                    try {
                        this@ImageGalleryActivity.startIntentSender(
                            intentSender,
                            null,
                            0,
                            0,
                            0
                        )
                    } catch (e: IntentSender.SendIntentException) {
                        e.printStackTrace()
                    }
                }
            }
            // Runs after success or after a caught SecurityException; other exception types skip
            // it.
            loadingDialog.dismissDialog()
        }
    }

    /**
     * Returns a fresh list: a copy of the whole selection on the bucket page, only the current
     * image in the pager (selected or not), and an empty list for any other fragment.
     */
    private fun getSelectedImages(): List<Image> {
        val f = supportFragmentManager.findFragmentById(R.id.caleryfrag)

        val list = mutableListOf<Image>()

        if (f is ImageGalleryPageFragment) {
            list.addAll(viewModel.selectedImages)
        } else if (f is ImagePagerFragment) {
            val img = f.getCurrentImage()
            if (img != null) list.add(img)
        }
        return list
    }

    /**
     * Stamping runs in the ad manager callback under the same count type and limit as sharing.
     */
    private fun stampWithInterstitialAd() {
        adManager?.showAdIfUnderLimit(AdCountType.CommonCount.INSTANCE, 10) {
            startStamping()
        }
    }

    private fun startStamping() {
        // On the bucket page this runs titleText's listener, which is stampSelectedImages.
        if (supportFragmentManager.findFragmentById(R.id.caleryfrag) is ImageGalleryPageFragment) {
            binding.titleText.performClick()
            return
        }
        // In the pager, the request goes to the fragment as an ActionRequested event instead.
        viewModel.sendGalleryFragmentEvent(
            GalleryFragmentEvent.ActionRequested
        )
    }

    /**
     * The callback is always enabled, so it replaces the default back handling. If the viewer
     * opened 300 ms ago or less, the pop waits 300 ms; for example, opened 100 ms ago gives a 300
     * ms delay, and opened 500 ms ago gives none.
     */
    private fun registerBackCallback() {
        this.onBackPressedDispatcher.addCallback(this, (object : OnBackPressedCallback(
            true
        ) {
            override fun handleOnBackPressed() {
                val delay =
                    if (System.currentTimeMillis() - ImageViewerFragment.openedAtMillis > 300L) 0L else 300L

                val handler = Handler(Looper.getMainLooper())
                handler.postDelayed({ finishIfIdle() }, delay)
            }
        }))

    }

    /**
     * Nothing happens if the activity is finishing or its state is saved, since
     * popBackStackImmediate is not allowed after state is saved. A destroyed manager, or an empty
     * back stack, finishes the activity.
     */
    private fun finishIfIdle() {
        if (isFinishing) {
            return
        }

        if (supportFragmentManager.isStateSaved) return

        if (supportFragmentManager.isDestroyed || !supportFragmentManager.popBackStackImmediate()) {
            finish()
        }
    }

    /**
     * First tries to pop; only with an empty back stack does it swap to the other page, without
     * adding history.
     */
    private fun toggleGridAndViewer() {
        if (!supportFragmentManager.popBackStackImmediate()) {
            val f = supportFragmentManager.findFragmentById(R.id.caleryfrag)
            if (f is ImagePagerFragment) {
                showBucketFragment(false, null)
            } else {
                showImageFragment(false, null)
            }
        }
    }

    private fun readIntentMode() {
        viewModel
            .viewMode = this.intent?.getIntExtra("extra_gallery_mode", 2) ?: 2
    }

    /**
     * Only list mode shows the grid/list toggle item at start.
     */
    private fun showInitialFragment() {
        if (viewModel.isListMode) {
            showImageFragment(false, null)
            setMenuItemVisible(true)
        } else {
            showBucketFragment(false, null)
            setMenuItemVisible(false)
        }
        updateBottomBarVisibility()
    }

    /**
     * The navigation icon goes through the dispatcher, so it gets the same delayed back handling
     * as the system back button.
     */
    private fun setupToolbar() {
        binding.toolbar.inflateMenu(R.menu.menu_activity)
        binding.toolbar.setTitle(R.string.gallery)
        binding.toolbar.setNavigationIcon(R.drawable.back)
        binding.toolbar.overflowIcon = AppCompatResources.getDrawable(this, R.drawable.ic_nav)
        binding.toolbar.setNavigationOnClickListener {
            onBackPressedDispatcher.onBackPressed()
        }
        binding.toolbar.setOnMenuItemClickListener {
            onMenuItemSelected(it)
        }
    }

    private fun observeViewModel() {

        // Events are collected against this activity's lifecycle, and loadingData is observed with
        // the same owner.
        observeEvents(this, viewModel.activityEventFlow) { handleEvent(it) }

        viewModel.loadingData.observe(
            this
        ) { onLoadingChanged(it) }
    }

    /**
     * Each navigation from the view model maps to one UI change; the singleton cases are matched
     * by equality with their INSTANCE.
     */
    private fun handleEvent(navigation: GalleryNavigation) {

        when (navigation) {

            is GalleryNavigation.ImageNavigation ->
                onImageShown(navigation.image)

            GalleryNavigation.ToggleToolbarNavigation.INSTANCE ->
                toggleToolbarVisibility()

            is GalleryNavigation.TransitionNavigation -> {
                showImageFragment(true, navigation.transitioningView)
            }

            is GalleryNavigation.TitleNavigation -> {
                applyToolbarStyle(navigation.title, navigation.color)
            }

            is GalleryNavigation.BucketNavigation -> {
                showBucketFragment(true, navigation.imageBucket)
            }

            GalleryNavigation.SelectionChangedNavigation.INSTANCE -> {
                updateToolbarForMode()
            }
        }
    }

    /**
     * The toolbar is toggled only in the pager; other pages ignore the event.
     */
    private fun toggleToolbarVisibility() {

        val f = supportFragmentManager.findFragmentById(R.id.caleryfrag);

        if (f is ImagePagerFragment) {
            if (binding.toolbar.visibility == View.VISIBLE) {
                binding.toolbar.visibility = View.GONE;
            } else {
                binding.toolbar.visibility = View.VISIBLE;
            }
        }
    }

    private fun onImageShown(image: Image?) {
        // && binds tighter than ||, so share is hidden for a non-null video, or whenever selection
        // mode is on.
        if (image != null && image.isVideo || viewModel.shouldShowSelection) {
            setShareMenuVisible(false)
        } else {
            setShareMenuVisible(true)
        }
        updateImageState(image)
    }

    /**
     * Exactly one image opens its own uri; any other count passes null to viewImage.
     */
    private fun openImageWith() {
        val list = getSelectedImages();
        if (list.size == 1) {
            viewImage(this, list[0].uri);
        } else {
            viewImage(this, null);
        }
    }

    /**
     * Walks the menu by index and sets every item's visibility.
     */
    fun setAllMenuItemsVisible(visible: Boolean) {
        val menu = binding.toolbar.menu
        for (i in 0 until menu.size()) {
            binding.toolbar.menu.getItem(i).isVisible = visible

        }
    }

    /**
     * Order matters: binding must exist before any view access, readIntentMode runs before the
     * isListMode checks that choose the banner and first page, and setupToolbar inflates the menu
     * before showInitialFragment changes item visibility.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        applyEdgeToEdge(this)
        binding = ToolbarFragmentBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.toolbar.applyStatusBarInsets()
        binding.root.applyNavigationBarInsets()

        readIntentMode()
        adManager = AdManager(this)
        setupToolbar()
        setupListeners()
        observeViewModel()
        RateThisApp.onCreated(this)
        if (viewModel.isListMode) {
            adManager?.showBanner(binding.root.findViewById<ViewGroup>(R.id.llBottomBanner))
        } else {
            adManager?.showCollapsibleBanner(binding.root.findViewById<ViewGroup>(R.id.llBottomBanner), "bottom")
        }
        // The same request code, 101, is checked in onRequestPermissionsResult, so granting later
        // still reaches onPermissionGranted.
        val granted = PermissionUtils.INSTANCE.requestPermissionsWithRationale(
            this,
            R.string.permission_storage_rationale_message,
            StoragePermissions.getPermissions(), 101, null
        )
        if (granted) {
            onPermissionGranted()
        }

        // After recreation, the fragment manager restores the current page, so the first page is
        // only added on a fresh start.
        if (savedInstanceState == null) {
            showInitialFragment()
        }

        registerBackCallback()

    }

    override fun onDestroy() {
        super.onDestroy()
        adManager?.destroy()
    }

    /**
     * Pairs with onResume: the ad manager is paused and view model observers are unregistered
     * while the activity is not in front.
     */
    override fun onPause() {
        super.onPause()
        adManager?.pause(this)
        viewModel.unregisterObservers()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(
            requestCode,
            permissions,
            grantResults
        )
        if ((requestCode == 101) &&
            StoragePermissions.hasPermissions(this)
        ) onPermissionGranted()
    }

    /**
     * Observers are re-registered on every resume to match their removal in onPause.
     */
    override fun onResume() {
        super.onResume()
        adManager?.resume(this)
        viewModel.registerObservers()
    }

    /**
     * The app open ad is requested every time the activity stops.
     */
    override fun onStop() {
        super.onStop()
        adManager?.showAppOpenAd(this)
    }

    companion object {

        /**
         * Stores the mode under the key that readIntentMode reads; a missing mode falls back to 2
         * there.
         */
        fun start(
            context: Context,
            mode: Int
        ) {

            val intent = Intent(context, ImageGalleryActivity::class.java)
            intent.putExtra("extra_gallery_mode", mode)
            context.startActivity(intent)
        }
    }
}
