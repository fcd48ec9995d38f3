/*
 * Shows one image bucket, or the whole gallery, in a ViewPager whose first page is a
 * GalleryFragment; a second ImageGalleryFragment page with visible tabs is added only when there
 * is no bucket and the view model is not in list mode. onCreateView inflates the binding, reads
 * the bucket argument, sends a title event and starts observing fragment events; onViewCreated
 * then builds the pager from them. The view model lives in the host activity's store. The enter
 * transition is postponed in onViewCreated until onSelectionModeChanged starts it, and the exit
 * shared element is the selected view of the child tagged "f0".
 */
package com.jalratra.valnezo.imagegallery;

import android.os.Bundle;
import android.transition.TransitionInflater;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.SharedElementCallback;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.viewmodel.CreationExtras;

import app.binding.FragmentImageBucketBinding;
import app.gallery.SelectionModeCallback;
import app.gallery.FragmentTabAdapter;
import app.gallery.PageFragmentEventCallback;
import app.gallery.ImageGalleryViewModel;
import app.gallery.TabConfigurationCallback;
import app.util.ErrorLogger;
import util.ObserveHelper;
import app.util.ParcelableBundleCompat;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.jalratra.valnezo.pojo.ImageBucket;

import java.util.List;
import java.util.Map;

import kotlin.Lazy;
import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

public final class ImageGalleryPageFragment extends Fragment {

    /**
     * Holds the factory and tag helpers; the marker constructor only chains to the private one.
     */
    public static final Companion Companion = new Companion(null);
    /**
     * Set in onCreateView; every read checks for null and throws the uninitialized-property
     * exception, so touching it before the view exists fails at once instead of later.
     */
    private FragmentImageBucketBinding binding;
    /**
     * Null means no bucket: the whole gallery is shown, and setupViewPager may add a second tab.
     */
    private ImageBucket bucket;
    /**
     * Resolved on the first getViewModel call, not in the constructor, so requireActivity inside
     * the producers runs only once the fragment is attached.
     */
    private final Lazy viewModel;

    public ImageGalleryPageFragment() {
        // The extras producer gets null, so it always falls back to the activity's default
        // creation extras.
        this.viewModel = FragmentViewModelLazyKt.createViewModelLazy(
                this,
                Reflection.getOrCreateKotlinClass(ImageGalleryViewModel.class),
                new FragmentStoreProducer(this),
                new FragmentExtrasProducer(null, this),
                new FragmentFactoryProducer(this));
    }

    /**
     * Static bridges that forward to the private handlers below, with the fragment passed in
     * explicitly.
     */
    public static void onConfigureTab(ImageGalleryPageFragment pageFragment, TabLayout.Tab tab, int position) {
        configureTab(pageFragment, tab, position);
    }

    public static Unit onFragmentEvent(ImageGalleryPageFragment pageFragment, GalleryFragmentEvent state) {
        return handleStateCallback(pageFragment, state);
    }

    public static Unit onSelectionModeChanged(ImageGalleryPageFragment pageFragment, boolean selectionMode) {
        return startPostponedTransition(pageFragment, selectionMode);
    }

    private final ImageGalleryViewModel getViewModel() {
        return (ImageGalleryViewModel) this.viewModel.getValue();
    }

    /**
     * bucket stays null when getArguments() returns null or the bundle holds nothing under
     * "extra_image_bucket". A null bucket selects the two-page layout in setupViewPager.
     */
    private final void readBucketArgument() {
        Bundle bundle = getArguments();
        this.bucket = bundle != null ? (ImageBucket) ParcelableBundleCompat.getParcelableCompat(bundle, "extra_image_bucket", ImageBucket.class) : null;
    }

    /**
     * Called from onCreateView, so each new view starts a fresh observation of the view model's
     * fragment event flow, tied to this fragment.
     */
    private final void observeState() {
        ObserveHelper.observe(
                this,
                getViewModel().getFragmentEventFlow(),
                new PageFragmentEventCallback(this));
    }

    /**
     * Returns Unit so it fits a Kotlin function type returning Unit; a null event fails the
     * parameter check before handleState runs.
     */
    private static final Unit handleStateCallback(ImageGalleryPageFragment pageFragment, GalleryFragmentEvent it) {
        Intrinsics.checkNotNullParameter(it, "it");
        pageFragment.handleState(it);
        return Unit.INSTANCE;
    }

    /**
     * ActionRequested is ignored and ImagesDeleted is forwarded. Any other event subtype throws
     * NoWhenBranchMatchedException, so a new subtype needs a branch here.
     */
    private final void handleState(GalleryFragmentEvent state) {
        if (Intrinsics.areEqual(state, GalleryFragmentEvent.ActionRequested.INSTANCE)) {
            return;
        }
        if (!(state instanceof GalleryFragmentEvent.ImagesDeleted)) {
            throw new NoWhenBranchMatchedException();
        }
        onImagesRemoved(((GalleryFragmentEvent.ImagesDeleted) state).getImages());
    }

    /**
     * The selectionMode value is ignored; any call starts the enter transition that onViewCreated
     * postponed.
     */
    private static final Unit startPostponedTransition(ImageGalleryPageFragment pageFragment, boolean selectionMode) {
        pageFragment.startPostponedEnterTransition();
        return Unit.INSTANCE;
    }

    private final void setupSharedElementTransition() {
        // The exit transition is inflated from a resource; the callback below decides which view
        // the first shared-element name maps to.
        setExitTransition(TransitionInflater.from(getContext()).inflateTransition(2132082688));
        setExitSharedElementCallback(new SharedElementCallback() {
            @Override
            public void onMapSharedElements(List names, Map sharedElements) {
                Intrinsics.checkNotNullParameter(names, "names");
                Intrinsics.checkNotNullParameter(sharedElements, "sharedElements");
                try {
                    // Only the child tagged "f0" is consulted; a missing child, or one that is not
                    // a GalleryFragment, leaves sharedElements unchanged. An empty names list
                    // makes get(0) throw IndexOutOfBoundsException, which the catch below logs so
                    // it does not escape the transition.
                    Fragment childByTag = ImageGalleryPageFragment.this.getChildFragmentManager().findFragmentByTag("f0");
                    if ((childByTag instanceof GalleryFragment) && ((GalleryFragment) childByTag).findSelectedView() != null) {
                        // findSelectedView is called a second time here; that result is stored
                        // under the first name, replacing any mapping the framework already made
                        // for it.
                        Object obj = names.get(0);
                        View findSelectedView = ((GalleryFragment) childByTag).findSelectedView();
                        Intrinsics.checkNotNull(findSelectedView);
                        sharedElements.put(obj, findSelectedView);
                    }
                } catch (RuntimeException e) {
                    ErrorLogger.INSTANCE.logThrowable(e, true);
                }
            }
        });
    }

    /**
     * Must run after onCreateView has set binding and bucket. Example: bucket null and list mode
     * off gives two pages and visible tabs; a bucket, or list mode on, gives one page and a hidden
     * tab layout.
     */
    private final void setupViewPager() {
        FragmentTabAdapter fragmentTabAdapter = new FragmentTabAdapter(this);
        // The bucket may be null here, in which case the first page is created with null too.
        fragmentTabAdapter.addFragment(GalleryFragment.Companion.newInstance(this.bucket));
        if (this.bucket != null || getViewModel().isListMode()) {
            FragmentImageBucketBinding fragmentImageBucketBinding = this.binding;
            if (fragmentImageBucketBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                fragmentImageBucketBinding = null;
            }
            fragmentImageBucketBinding.tabLayout.setVisibility(View.GONE);
        } else {
            FragmentImageBucketBinding fragmentImageBucketBinding2 = this.binding;
            if (fragmentImageBucketBinding2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                fragmentImageBucketBinding2 = null;
            }
            fragmentImageBucketBinding2.tabLayout.setVisibility(View.VISIBLE);
            fragmentTabAdapter.addFragment(ImageGalleryFragment.Companion.newInstance());
        }
        FragmentImageBucketBinding fragmentImageBucketBinding3 = this.binding;
        FragmentImageBucketBinding fragmentImageBucketBinding4 = null;
        if (fragmentImageBucketBinding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            fragmentImageBucketBinding3 = null;
        }
        fragmentImageBucketBinding3.viewPager.setAdapter(fragmentTabAdapter);
        FragmentImageBucketBinding fragmentImageBucketBinding5 = this.binding;
        if (fragmentImageBucketBinding5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            fragmentImageBucketBinding5 = null;
        }
        TabLayout tabLayout = fragmentImageBucketBinding5.tabLayout;
        FragmentImageBucketBinding fragmentImageBucketBinding8 = this.binding;
        if (fragmentImageBucketBinding8 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        } else {
            fragmentImageBucketBinding4 = fragmentImageBucketBinding8;
        }
        // The mediator is attached in both branches, so even with one page the hidden tab layout
        // gets a tab labelled by configureTab.
        new TabLayoutMediator(tabLayout, fragmentImageBucketBinding4.viewPager, new TabConfigurationCallback(this)).attach();
    }

    private static final void configureTab(ImageGalleryPageFragment pageFragment, TabLayout.Tab tab, int position) {
        Intrinsics.checkNotNullParameter(tab, "tab");
        // Position 0 gets the first label and every other position the second, matching the at
        // most two pages setupViewPager adds.
        tab.setText(position == 0 ? pageFragment.getString(2131886449) : pageFragment.getString(2131886120));
    }

    /**
     * The binding must be assigned before anything reads it, and readBucketArgument runs here so
     * bucket is set by the time onViewCreated builds the pager.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        FragmentImageBucketBinding inflate = FragmentImageBucketBinding.inflate(inflater, container, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(...)");
        this.binding = inflate;
        readBucketArgument();
        ImageGalleryViewModel viewModel = getViewModel();
        // Each view creation sends the title and colour to the activity through the shared view
        // model.
        String title = getString(2131886283);
        Intrinsics.checkNotNullExpressionValue(title, "getString(...)");
        viewModel.sendGalleryActivityEvent(new GalleryNavigation.TitleNavigation(title, ContextCompat.getColor(requireActivity(), 2131099704)));
        observeState();
        FragmentImageBucketBinding fragmentImageBucketBinding = this.binding;
        if (fragmentImageBucketBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            fragmentImageBucketBinding = null;
        }
        ConstraintLayout root = fragmentImageBucketBinding.getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        // The pager is built first because it needs the binding; the enter transition is postponed
        // last, and onSelectionModeChanged later starts it.
        super.onViewCreated(view, savedInstanceState);
        setupViewPager();
        ObserveHelper.observe(
                this,
                getViewModel().getSelectionModeFlow(),
                new SelectionModeCallback(this));
        setupSharedElementTransition();
        postponeEnterTransition();
    }

    /**
     * Forwards only to the first page; if no child has tag "f0" or it is not a GalleryFragment,
     * the call does nothing.
     */
    public final void onImagesRemoved(List removedImageList) {
        Intrinsics.checkNotNullParameter(removedImageList, "removedImageList");
        Fragment child = getChildFragmentManager().findFragmentByTag("f0");
        if (child instanceof GalleryFragment) {
            ((GalleryFragment) child).onImagesRemoved(removedImageList);
        }
    }

    /**
     * Same lookup as onImagesRemoved, refreshing the first page's adapter and doing nothing when
     * that child is absent.
     */
    public final void refreshChildGallery() {
        Fragment child = getChildFragmentManager().findFragmentByTag("f0");
        if (child instanceof GalleryFragment) {
            ((GalleryFragment) child).refreshAdapter();
        }
    }

    /**
     * Supplies the activity's ViewModelStore, so the view model outlives this fragment and is
     * shared with anything else using that activity's store.
     */
    public static final class FragmentStoreProducer extends Lambda implements Function0 {

        final Fragment fragment;

        public FragmentStoreProducer(Fragment fragment) {
            super(0);
            this.fragment = fragment;
        }

        @Override
        public final ViewModelStore invoke() {
            return this.fragment.requireActivity().getViewModelStore();
        }
    }

    /**
     * Returns the wrapped producer's extras when the producer exists and gives non-null, otherwise
     * the activity's default extras.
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
     * Supplies the activity's default factory, which builds the view model when it is first
     * requested.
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

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }

        /**
         * A null bucket is still written under the key, so readBucketArgument reads back null and
         * the whole-gallery layout is used.
         */
        public final ImageGalleryPageFragment newInstance(ImageBucket bucket) {
            ImageGalleryPageFragment imagePageFragment = new ImageGalleryPageFragment();
            Bundle bundle = new Bundle();
            bundle.putParcelable(
                    "extra_image_bucket",
                    bucket);
            imagePageFragment.setArguments(bundle);
            return imagePageFragment;
        }

        /**
         * Gives one tag per bucket: null yields the bare simple name, otherwise the id is
         * appended, so id 42 yields "ImageGalleryPageFragment42".
         */
        public final String getTag(ImageBucket imageBucket) {
            if (imageBucket == null) {
                String simpleName = ImageGalleryPageFragment.class.getSimpleName();
                Intrinsics.checkNotNull(simpleName);
                return simpleName;
            }
            return ImageGalleryPageFragment.class.getSimpleName() + imageBucket.getId();
        }
    }
}
