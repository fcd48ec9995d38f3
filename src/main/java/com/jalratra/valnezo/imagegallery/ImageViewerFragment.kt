/*
 * Shows one gallery item inside a pager fragment: a still image loaded with Glide, or a video
 * played from its URI. The item arrives as a parcelable in the arguments and is read in
 * onCreateView. onViewCreated then starts the image load, and onResume prepares the video, but
 * only if its file exists. Both paths call the parent's startPostponedEnterTransition, so the
 * shared-element transition, keyed by the item's id, can go ahead. When the activity-scoped
 * gallery model reports selected images, the fragment observes stamps and passes the loaded
 * image's measured display bounds to the stamp model's initPreview.
 */
package com.jalratra.valnezo.imagegallery

import android.graphics.drawable.Drawable
import android.media.MediaPlayer
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.jalratra.valnezo.pojo.BaseStamp
import com.jalratra.valnezo.pojo.Image
import app.binding.PhotoVideoPreviewBinding
import app.gallery.ImageGalleryViewModel
import kotlinx.coroutines.launch
import valnezo.save.ImageSaver
import app.util.DisplayUtils
import app.util.MediaSaver
import valnezo.viewmodel.ValneZoViewModel

class ImageViewerFragment : Fragment() {

    companion object {
        /**
         * Lives in the companion, so every viewer shares one value. It holds the time of the
         * latest onCreateView of any instance, and only this class can set it.
         */
        var openedAtMillis: Long = 0
            private set

        fun newInstance(
            image: Image,
            onImageTap: () -> Unit,
        ): ImageViewerFragment {
            val imageViewerFragment = ImageViewerFragment()
            imageViewerFragment.onImageTap = onImageTap
            // The image goes into the arguments under the key that loadImageArgument reads back,
            // while the callback is only a plain field.
            imageViewerFragment.arguments = Bundle().apply {
                putParcelable("image_obj", image)
            }
            return imageViewerFragment
        }

    }

    private lateinit var binding: PhotoVideoPreviewBinding

    private var onImageTap: (() -> Unit)? = null
    private var image: Image? = null
    private val stampViewModel: ValneZoViewModel by viewModels()
    private val galleryViewModel: ImageGalleryViewModel by activityViewModels()
    /**
     * A single observer instance, registered against viewLifecycleOwner in onViewCreated.
     */
    private val stampObserver = Observer<List<BaseStamp>?> { stampList -> drawStamps(stampList) }

    private fun invokeImageTap(v: View) {
        onImageTap?.invoke()
    }

    private fun drawStamps(stampList: List<BaseStamp>?) {
        // Nothing is drawn unless the image, the stamp list and the model's preview dimension are
        // all present; otherwise this emission is dropped.
        if (image != null && stampList != null) {
            stampViewModel.getPreviewDimension()?.let { dimension ->
                lifecycleScope.launch {
                    // Only the first element of the pair that buildStamps returns is drawn.
                    val stamps = ImageSaver.buildStamps(image!!, stampList).first
                    binding.drawStampLayout.addStampsToLayout(stamps, false, dimension, 0) {}
                }
            }
        }
    }

    private fun loadImageArgument() {
        if (arguments == null) return
        image = arguments?.getParcelable("image_obj")
    }

    private fun loadImage() {
        // The transition name is the item id as text; with no image it becomes the string "null".
        ViewCompat.setTransitionName(binding.photoView, image?.id.toString())
        // Videos skip Glide: the transition is released at once, and playback is left to
        // loadMedia.
        if (image?.isVideo == true) {
            parentFragment?.startPostponedEnterTransition()
            return
        }
        binding.progressBar.visibility = View.VISIBLE
        // The listener hides the progress bar and releases the postponed transition, whether the
        // load succeeds or fails.
        Glide.with(requireContext()).load(image?.uri)
            .listener(ImageLoadListener(this)).into(binding.photoView)
    }

    private fun loadMedia() {
        // Called from onResume, so the video setup runs again each time the fragment resumes.
        val uri = image?.uri ?: return
        // Still images, and videos whose file is missing, hide the video view so that only the
        // photo view is shown.
        if (image?.isVideo == true &&
            MediaSaver.fileExists(requireContext(), uri)
        ) {
            binding.progressBar.visibility = View.VISIBLE
            // The progress bar stays visible until the video view passes its MediaPlayer to this
            // callback.
            binding.videoView.setVideoUri(uri) { mediaPlayer -> showVideoView(mediaPlayer) }
        } else {
            binding.videoView.visibility = View.GONE
        }
    }

    private fun showVideoView(mediaPlayer: MediaPlayer) {
        binding.progressBar.visibility = View.GONE
        binding.videoView.visibility = View.VISIBLE
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = PhotoVideoPreviewBinding.inflate(inflater)
        loadImageArgument()
        openedAtMillis = System.currentTimeMillis()
        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A viewer that the system recreates has lost the tap callback newInstance gave it; the
        // pager's fragment hands on the same one.
        if (onImageTap == null) {
            (parentFragment as? ImagePagerFragment)?.let { pager -> onImageTap = { ImagePagerFragment.onImageTap(pager) } }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        if (binding.videoView.isPlaying) {
            binding.videoView.stopPlayback()
        }
    }

    override fun onResume() {
        super.onResume()
        loadMedia()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        loadImage()
        binding.photoView.setOnClickListener { clicked -> invokeImageTap(clicked) }
        // The selection is checked once per view creation; if there is none, stamps are never
        // observed for this view.
        if (galleryViewModel.hasSelectedImages) {
            stampViewModel.stampsLiveData.observe(viewLifecycleOwner, stampObserver)
        }
    }

    class ImageLoadListener(
        private val viewer: ImageViewerFragment,
    ) : RequestListener<Drawable> {

        override fun onLoadFailed(
            e: GlideException?,
            model: Any?,
            target: Target<Drawable>,
            isFirstResource: Boolean,
        ): Boolean {
            viewer.binding.progressBar.visibility = View.GONE
            viewer.parentFragment?.startPostponedEnterTransition()
            // Returning false lets Glide go on with its own failure handling for the target.
            return false
        }

        override fun onResourceReady(
            resource: Drawable,
            model: Any,
            target: Target<Drawable>?,
            dataSource: DataSource,
            isFirstResource: Boolean,
        ): Boolean {
            // The load can finish after the fragment has been removed, so the binding and activity
            // are not touched then.
            if (!viewer.isAdded) {
                return false
            }
            viewer.binding.photoView.setImageDrawable(resource)
            viewer.binding.progressBar.visibility = View.GONE
            viewer.parentFragment?.startPostponedEnterTransition()
            if (viewer.galleryViewModel.hasSelectedImages) {
                // Posting defers the measurement until the view has taken the new drawable through
                // layout.
                viewer.binding.photoView.post { refreshStampsAfterLayout(viewer) }
            }
            // Returning false also lets Glide set the resource on its target, after it was set
            // directly above.
            return false
        }

        // Measures the shown image so the stamp preview matches its on-screen bounds
        private fun refreshStampsAfterLayout(viewer: ImageViewerFragment) {
            // The posted refresh can run after the viewer has left its activity.
            if (!viewer.isAdded) return
            // Unspecified specs let the view report the size it wants for the drawable, rather
            // than a size forced by its parent.
            viewer.binding.photoView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
            val activity = viewer.requireActivity()
            val dimension = DisplayUtils.INSTANCE.getImageDisplayBounds(activity, viewer.binding.photoView)
            viewer.stampViewModel.initPreview(viewer.image, dimension)
        }
    }
}
