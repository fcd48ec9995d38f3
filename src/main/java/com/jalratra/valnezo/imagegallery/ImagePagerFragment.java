/*
 * Shows gallery images one per page in a ViewPager2 and passes page changes, taps and stamp
 * requests to a view model shared with the host activity. The view model is resolved lazily from
 * the activity's store, factory and default extras, so sibling fragments see the same instance.
 * onCreateView inflates the binding and sends the title; onViewCreated builds the adapter,
 * registers the page listener and starts observing the event flow and the image list. The current
 * image id in the view model links page changes, list reloads and the shared-element mapping.
 * Static bridge methods let callback objects reach the private handlers.
 */
package com.jalratra.valnezo.imagegallery;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.transition.TransitionInflater;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.SharedElementCallback;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import app.binding.FragmentImageViewerBinding;
import app.gallery.ImagePagerEventCallback;
import app.gallery.GalleryListCallback;
import app.gallery.ImageTapCallback;
import app.gallery.StampResultCallback;
import app.gallery.ImageGalleryViewModel;
import app.util.ErrorLogger;
import util.ObserveHelper;
import app.util.UiUtils;

import com.jalratra.valnezo.activities.AddStampActivity;
import com.jalratra.valnezo.pojo.Image;

import java.util.List;
import java.util.Map;

import kotlin.Lazy;
import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import np.NPFog;

/**
 * Pages through images in a ViewPager2. The adapter is only created in onViewCreated, so code that
 * can run earlier checks it for null.
 */
public final class ImagePagerFragment extends Fragment {

    /**
     * Holds newInstance and getTag; the null argument selects the constructor overload that takes
     * a DefaultConstructorMarker.
     */
    public static final Companion Companion = new Companion(null);
    private GalleryPagerAdapter adapter;
    /**
     * Set in onCreateView; every read below goes through a check that throws
     * UninitializedPropertyAccessException when no view has been created yet.
     */
    private FragmentImageViewerBinding binding;
    /**
     * Registered during construction because the Activity Result API accepts registration only
     * before the fragment is created; registering later throws IllegalStateException.
     */
    private final ActivityResultLauncher stampLauncher;
    /**
     * Resolved on the first getViewModel call; all three producers use requireActivity, so that
     * first call must come while the fragment is attached.
     */
    private final Lazy viewModel;
    /**
     * Built once in the constructor and reused for every view this fragment creates.
     */
    private final ViewPager2.OnPageChangeCallback pageChangeListener;

    public ImagePagerFragment() {
        // Store, extras and factory all come from the host activity, so every fragment of that
        // activity resolving ImageGalleryViewModel this way gets one shared instance.
        this.viewModel = FragmentViewModelLazyKt.createViewModelLazy(
                this,
                Reflection.getOrCreateKotlinClass(ImageGalleryViewModel.class),
                new FragmentStoreProducer(this),
                new FragmentExtrasProducer(null, this),
                new FragmentFactoryProducer(this));
        // The launcher is created once, in the constructor, and its results go to
        // StampResultCallback.
        ActivityResultLauncher registerForActivityResult = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new StampResultCallback(this));
        Intrinsics.checkNotNullExpressionValue(registerForActivityResult, "registerForActivityResult(...)");
        this.stampLauncher = registerForActivityResult;
        this.pageChangeListener = new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int i) {
                super.onPageSelected(i);
                // adapter is null until onViewCreated. In that case, or when getImageAt yields
                // null, the current id falls back to 0 and a null image is sent in the navigation
                // event.
                GalleryPagerAdapter galleryPagerAdapter = adapter;
                Image imageAt = galleryPagerAdapter != null ? galleryPagerAdapter.getImageAt(i) : null;
                // setCurrentImageId receives the image's id. applyImages later uses that id to
                // restore the page.
                getViewModel().setCurrentImageId(imageAt != null ? imageAt.getId() : 0L);
                // The event goes out even when imageAt is null, so its receiver must accept a null
                // image.
                getViewModel().sendGalleryActivityEvent(new GalleryNavigation.ImageNavigation(imageAt));
            }
        };
    }

    /**
     * These static methods take the fragment as their first argument and forward to private
     * handlers, giving callback objects built with this fragment a way in.
     */
    public static Unit onImageTap(ImagePagerFragment pagerFragment) {
        return sendToggleToolbar(pagerFragment);
    }

    /**
     * Receives the stamp screen's result; onStampResult handles it.
     */
    public static void onActivityResultReceived(ImagePagerFragment pagerFragment, ActivityResult result) {
        onStampResult(pagerFragment, result);
    }

    /**
     * Receives a new image list; applyImages loads it.
     */
    public static Unit onImagesLoaded(ImagePagerFragment pagerFragment, List list) {
        return applyImages(pagerFragment, list);
    }

    /**
     * Receives one fragment event; handleStateLambda passes it to handleState.
     */
    public static Unit onFragmentEvent(ImagePagerFragment pagerFragment, GalleryFragmentEvent state) {
        return handleStateLambda(pagerFragment, state);
    }

    /**
     * The first call creates or fetches the shared view model through the lazy.
     */
    private final ImageGalleryViewModel getViewModel() {
        return (ImageGalleryViewModel) this.viewModel.getValue();
    }

    /**
     * Subscribes to the view model's fragment event flow, with this fragment as owner;
     * ImagePagerEventCallback receives each event.
     */
    private final void observeState() {
        ObserveHelper.observe(
                this,
                getViewModel().getFragmentEventFlow(),
                new ImagePagerEventCallback(this));
    }

    /**
     * A null event throws NullPointerException here, before handleState runs.
     */
    private static final Unit handleStateLambda(ImagePagerFragment pagerFragment, GalleryFragmentEvent it) {
        Intrinsics.checkNotNullParameter(it, "it");
        pagerFragment.handleState(it);
        return Unit.INSTANCE;
    }

    /**
     * Unlike ImageGalleryPageFragment, ActionRequested here launches the stamp screen. Any subtype
     * other than ActionRequested or ImagesDeleted throws NoWhenBranchMatchedException.
     */
    private final void handleState(GalleryFragmentEvent state) {
        // ActionRequested is a Kotlin object, so equality here matches its single instance.
        if (Intrinsics.areEqual(state, GalleryFragmentEvent.ActionRequested.INSTANCE)) {
            launchStampActivity();
        } else {
            if (!(state instanceof GalleryFragmentEvent.ImagesDeleted)) {
                throw new NoWhenBranchMatchedException();
            }
            // The deleted images are passed on unchanged; showImages chooses between removing them
            // and the empty-list toast.
            showImages(((GalleryFragmentEvent.ImagesDeleted) state).getImages());
        }
    }

    /**
     * Asks the activity, through the view model, to toggle its toolbar; the pager itself does not
     * change.
     */
    private static final Unit sendToggleToolbar(ImagePagerFragment pagerFragment) {
        pagerFragment.getViewModel().sendGalleryActivityEvent(GalleryNavigation.ToggleToolbarNavigation.INSTANCE);
        return Unit.INSTANCE;
    }

    /**
     * Sets the enter shared-element transition and a callback that maps the first shared name to a
     * view on the page of the current image id.
     */
    private final void setupSharedElements() {
        setSharedElementEnterTransition(TransitionInflater.from(getContext()).inflateTransition(2132082689));
        setEnterSharedElementCallback(new SharedElementCallback() {
            @Override
            public void onMapSharedElements(List names, Map sharedElements) {
                Intrinsics.checkNotNullParameter(names, "names");
                Intrinsics.checkNotNullParameter(sharedElements, "sharedElements");
                try {
                    // The child tag is "f" plus the current id, so id 42 looks up "f42". A missing
                    // child or view leaves the map untouched, and failures are logged.
                    Fragment childByTag = getChildFragmentManager().findFragmentByTag("f" + getViewModel().getCurrentImageId());
                    View pageView = childByTag != null ? childByTag.getView() : null;
                    if (pageView != null) {
                        // Only the first name is mapped; an empty names list makes get(0) throw
                        // IndexOutOfBoundsException, which the catch below logs.
                        sharedElements.put(names.get(0), pageView.findViewById(NPFog.d(2125562560)));
                    }
                } catch (RuntimeException e) {
                    // Any RuntimeException is logged and swallowed, so the transition goes on with
                    // the map as it was.
                    ErrorLogger.INSTANCE.logThrowable(e, true);
                }
            }
        });
    }

    private final void observeImages() {
        // Selected images are a one-time snapshot sorted newest first, and later selection changes
        // are not observed. Without a selection, the full list is observed through LiveData.
        if (getViewModel().getHasSelectedImages()) {
            // sortedWith returns a new list and leaves the view model's selection in its own
            // order.
            List list = CollectionsKt.sortedWith(getViewModel().getSelectedImages(), new ImageDateComparator());
            GalleryPagerAdapter galleryPagerAdapter = this.adapter;
            if (galleryPagerAdapter != null) {
                // This branch never calls setCurrentItem, so the stored current image id does not
                // choose the first page here.
                galleryPagerAdapter.setImages(list);
            }
        } else {
            LiveData imagesData = getViewModel().getImagesData();
            LifecycleOwner viewLifecycleOwner = getViewLifecycleOwner();
            // Observing with the view's lifecycle owner ends the subscription at onDestroyView; a
            // later view subscribes again and, as LiveData does, receives the latest list at once
            // through LiveDataObserverAdapter and GalleryListCallback.
            imagesData.observe(viewLifecycleOwner, new LiveDataObserverAdapter(new GalleryListCallback(this)));
        }
    }

    /**
     * Loads the list into the adapter, then moves the pager to the page of the stored current id.
     * For a list with id 42 at position 1 and a current id of 42, the pager goes straight to page
     * 1 and the id is kept.
     */
    private static final Unit applyImages(ImagePagerFragment pagerFragment, List list) {
        GalleryPagerAdapter galleryPagerAdapter = pagerFragment.adapter;
        if (galleryPagerAdapter != null) {
            galleryPagerAdapter.setImages(list);
        }
        GalleryPagerAdapter galleryPagerAdapter2 = pagerFragment.adapter;
        // A missing adapter or a negative position, such as -1 for an id not in the list, resets
        // the id to 0 and shows page 0.
        Integer positionForItemId = galleryPagerAdapter2 != null ? galleryPagerAdapter2.getPositionForItemId(pagerFragment.getViewModel().getCurrentImageId()) : null;
        if (positionForItemId == null || positionForItemId.intValue() < 0) {
            pagerFragment.getViewModel().setCurrentImageId(0L);
            positionForItemId = 0;
        }
        FragmentImageViewerBinding fragmentImageViewerBinding = pagerFragment.binding;
        if (fragmentImageViewerBinding == null) {
            // This Kotlin intrinsic always throws, so the null assignment after it is never
            // reached; the same pattern recurs below.
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            fragmentImageViewerBinding = null;
        }
        // false jumps without a smooth scroll, so restoring the page after a reload is not
        // animated.
        fragmentImageViewerBinding.viewPager.setCurrentItem(positionForItemId.intValue(), false);
        return Unit.INSTANCE;
    }

    /**
     * Runs when the stamp screen returns its result through stampLauncher.
     */
    private static final void onStampResult(ImagePagerFragment pagerFragment, ActivityResult it) {
        Intrinsics.checkNotNullParameter(it, "it");
        // -1 is Activity.RESULT_OK. Only that result jumps back to page 0; any other result keeps
        // the current page.
        if (it.getResultCode() == Activity.RESULT_OK) {
            FragmentImageViewerBinding fragmentImageViewerBinding = pagerFragment.binding;
            if (fragmentImageViewerBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                fragmentImageViewerBinding = null;
            }
            // The one-argument setCurrentItem scrolls smoothly to the first page.
            fragmentImageViewerBinding.viewPager.setCurrentItem(0);
        }
    }

    private final void launchStampActivity() {
        Image image;
        // An image is needed at the current page. Without an adapter or an image, a toast is shown
        // and nothing is launched.
        GalleryPagerAdapter galleryPagerAdapter = this.adapter;
        if (galleryPagerAdapter != null) {
            FragmentImageViewerBinding fragmentImageViewerBinding = this.binding;
            if (fragmentImageViewerBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                fragmentImageViewerBinding = null;
            }
            // The image comes from the pager's current item, not from the stored current image id.
            image = galleryPagerAdapter.getImageAt(fragmentImageViewerBinding.viewPager.getCurrentItem());
        } else {
            image = null;
        }
        if (image == null) {
            UiUtils.showFragmentToastWithDefaults(this, 2131886530, 0, 2, null);
            return;
        }
        Context context = requireContext();
        Intrinsics.checkNotNullExpressionValue(context, "requireContext(...)");
        // Launching through stampLauncher sends the result to the callback registered in the
        // constructor.
        this.stampLauncher.launch(AddStampActivity.Companion.createIntent(context, image));
    }

    private final void showImages(List list) {
        // A non-empty list removes those images, and does nothing if the adapter is still null. An
        // empty list shows the same toast as launchStampActivity and calls notifyDataSetChanged() on the
        // adapter.
        if (!list.isEmpty()) {
            GalleryPagerAdapter galleryPagerAdapter = this.adapter;
            if (galleryPagerAdapter != null) {
                // Removal is left to the adapter; neither the page nor the current id is changed
                // here.
                galleryPagerAdapter.removeImages(list);
                return;
            }
            return;
        }

        UiUtils.showFragmentToastWithDefaults(this, 2131886530, 0, 2, null);
        RecyclerView.Adapter adapter = this.adapter;
        if (adapter != null) {
            // notifyDataSetChanged rebinds every page, whatever changed.
            adapter.notifyDataSetChanged();
        }
    }

    private final void checkArguments() {
        getArguments();
    }

    /**
     * Menu items are hidden while a selection is being shown. onPause turns them back on
     * unconditionally.
     */
    private final void updateActivityToolbar() {
        FragmentActivity hostActivity = getActivity();
        // With any other host, or none, the menu is left as it is.
        ImageGalleryActivity imageGalleryActivity = hostActivity instanceof ImageGalleryActivity ? (ImageGalleryActivity) hostActivity : null;
        if (imageGalleryActivity != null) {
            imageGalleryActivity.setAllMenuItemsVisible(!getViewModel().getHasSelectedImages());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // false keeps the inflated root out of container; the fragment manager adds it.
        FragmentImageViewerBinding inflate = FragmentImageViewerBinding.inflate(inflater, container, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(...)");
        this.binding = inflate;
        checkArguments();
        ImageGalleryViewModel viewModel = getViewModel();
        String title = getString(2131886283);
        Intrinsics.checkNotNullExpressionValue(title, "getString(...)");
        // The title is sent with a transparent colour, where ImageGalleryPageFragment sends a
        // resource colour.
        viewModel.sendGalleryActivityEvent(new GalleryNavigation.TitleNavigation(title, ContextCompat.getColor(requireActivity(), android.R.color.transparent)));
        FragmentImageViewerBinding fragmentImageViewerBinding = this.binding;
        if (fragmentImageViewerBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            fragmentImageViewerBinding = null;
        }
        ConstraintLayout root = fragmentImageViewerBinding.getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        FragmentImageViewerBinding fragmentImageViewerBinding = this.binding;
        if (fragmentImageViewerBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            fragmentImageViewerBinding = null;
        }
        // Passes the same pageChangeListener instance that onViewCreated registers.
        fragmentImageViewerBinding.viewPager.unregisterOnPageChangeCallback(this.pageChangeListener);
    }

    @Override
    public void onPause() {
        super.onPause();
        FragmentActivity hostActivity = getActivity();
        ImageGalleryActivity imageGalleryActivity = hostActivity instanceof ImageGalleryActivity ? (ImageGalleryActivity) hostActivity : null;
        if (imageGalleryActivity != null) {
            imageGalleryActivity.setAllMenuItemsVisible(true);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // The adapter must exist before observeImages runs. applyImages and the selected-images
        // branch skip a null adapter, which would leave the pager empty.
        this.adapter = new GalleryPagerAdapter(this, new ImageTapCallback(this));
        FragmentImageViewerBinding fragmentImageViewerBinding = this.binding;
        FragmentImageViewerBinding fragmentImageViewerBinding2 = null;
        if (fragmentImageViewerBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            fragmentImageViewerBinding = null;
        }
        // The pager gets its adapter before the page listener is registered.
        fragmentImageViewerBinding.viewPager.setAdapter(this.adapter);
        FragmentImageViewerBinding fragmentImageViewerBinding3 = this.binding;
        if (fragmentImageViewerBinding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        } else {
            fragmentImageViewerBinding2 = fragmentImageViewerBinding3;
        }
        fragmentImageViewerBinding2.viewPager.registerOnPageChangeCallback(this.pageChangeListener);
        // updateActivityToolbar and observeImages both branch on hasSelectedImages, so the menu
        // state matches the list that is shown.
        updateActivityToolbar();
        observeState();
        // With a selection, this fills the adapter at once; otherwise LiveData delivers the list
        // once the view's lifecycle has started.
        observeImages();
        setupSharedElements();
        if (savedInstanceState == null) {                        // only on first display
            // The enter transition waits until startPostponedEnterTransition is called; when state
            // is restored it is not held.
            postponeEnterTransition();
        }
    }

    /**
     * Returns null when no adapter exists yet or getImageAt has nothing at the current page.
     */
    public final Image getCurrentImage() {
        Image image;
        GalleryPagerAdapter galleryPagerAdapter = this.adapter;
        if (galleryPagerAdapter != null) {
            FragmentImageViewerBinding fragmentImageViewerBinding = this.binding;
            if (fragmentImageViewerBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                fragmentImageViewerBinding = null;
            }
            // Reads the pager's current item, so the result follows the page on screen rather than
            // the stored id.
            image = galleryPagerAdapter.getImageAt(fragmentImageViewerBinding.viewPager.getCurrentItem());
        } else {
            image = null;
        }
        return image;
    }

    /**
     * Returns the host activity's ViewModelStore, so the view model lives as long as the activity
     * rather than this fragment.
     */
    public static final class FragmentStoreProducer extends Lambda implements Function0 {

        final Fragment fragment;

        public FragmentStoreProducer(Fragment fragment) {
            super(0);
            this.fragment = fragment;
        }

        @Override
        public final ViewModelStore invoke() {
            // requireActivity throws IllegalStateException if the fragment is detached when this
            // runs.
            return this.fragment.requireActivity().getViewModelStore();
        }
    }

    /**
     * Returns the extras from extrasProducer when it gives non-null ones, else the activity's
     * default creation extras.
     */
    public static final class FragmentExtrasProducer extends Lambda implements Function0 {

        final Fragment fragment;
        final Function0 extrasProducer;

        public FragmentExtrasProducer(Function0 extrasProducer, Fragment fragment) {
            super(0);
            this.extrasProducer = extrasProducer;
            this.fragment = fragment;
        }

        @Override
        public final CreationExtras invoke() {
            // Every constructor call in this file passes a null extrasProducer, so the fallback
            // below is always the result.
            Function0 producer = this.extrasProducer;
            if (producer != null) {
                CreationExtras creationExtras = (CreationExtras) producer.invoke();
                if (creationExtras != null) {
                    return creationExtras;
                }
            }
            return this.fragment.requireActivity().getDefaultViewModelCreationExtras();
        }
    }

    /**
     * Supplies the activity's default factory, which creates ImageGalleryViewModel when the store
     * holds none yet.
     */
    public static final class FragmentFactoryProducer extends Lambda implements Function0 {

        final Fragment fragment;

        public FragmentFactoryProducer(Fragment fragment) {
            super(0);
            this.fragment = fragment;
        }

        @Override
        public final ViewModelProvider.Factory invoke() {
            return this.fragment.requireActivity().getDefaultViewModelProviderFactory();
        }
    }

    /**
     * Factory and tag helpers, reached through the static Companion field.
     */
    public static final class Companion {
        private Companion() {
        }

        /**
         * The marker overload lets the Companion field be built from outside through the private
         * constructor.
         */
        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }

        public final ImagePagerFragment newInstance() {
            ImagePagerFragment f = new ImagePagerFragment();
            // An empty Bundle, so getArguments is non-null once the fragment is added.
            f.setArguments(new Bundle());
            return f;
        }

        /**
         * Always the bare class name, so this tag cannot tell two instances apart.
         */
        public final String getTag() {
            String simpleName = ImagePagerFragment.class.getSimpleName();
            Intrinsics.checkNotNullExpressionValue(simpleName, "getSimpleName(...)");
            return simpleName;
        }
    }
}
