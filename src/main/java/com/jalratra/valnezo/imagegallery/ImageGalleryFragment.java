/*
 * Screen showing image buckets in a two-column grid. onCreateView inflates the binding and turns
 * on the view model's selection mode. onViewCreated then creates a BucketAdapter with an empty set
 * and attaches it with a GridLayoutManager, and only after that observes the view model's bucket
 * data through a FunctionObserver wrapping a BucketsUpdatedCallback for this fragment. showBuckets
 * pushes a received set into the adapter. The view model is created lazily in the host activity's
 * store, so the adapter and this fragment share that activity-scoped instance.
 */
package com.jalratra.valnezo.imagegallery;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.recyclerview.widget.GridLayoutManager;

import app.binding.ImageGalleryBinding;
import app.gallery.BucketsUpdatedCallback;
import app.gallery.ImageGalleryViewModel;

import java.util.Set;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

public final class ImageGalleryFragment extends Fragment {

    public static final Companion Companion = new Companion(null);

    /**
     * Set in onCreateView; reading it earlier throws the uninitialized-property exception used
     * below.
     */
    private ImageGalleryBinding binding;

    /**
     * Null until setupRecyclerView, and showBuckets ignores updates while it is null.
     */
    private BucketAdapter adapter;

    /**
     * Resolved on first getViewModel call using the activity's store, extras and factory, so the
     * fragment must be attached by then.
     */
    private final Lazy viewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(ImageGalleryViewModel.class), new ViewModelStoreProvider(this), new ViewModelCreationExtrasProvider(null, this), new ViewModelFactoryProvider(this));

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final ImageGalleryFragment newInstance() {
            return new ImageGalleryFragment();
        }
    }

    /**
     * Static bridge to showBuckets, returning Unit.
     */
    public static Unit onBucketsUpdated(ImageGalleryFragment imageGalleryFragment, Set set) {
        return showBuckets(imageGalleryFragment, set);
    }

    private final ImageGalleryViewModel getViewModel() {
        return (ImageGalleryViewModel) this.viewModel.getValue();
    }

    private final void initViews() {
    }

    private final void observeBuckets() {
        // Observing with the view lifecycle owner stops delivery once this view is destroyed, so
        // updates do not reach a stale binding.
        getViewModel().getBucketsData().observe(getViewLifecycleOwner(), new FunctionObserver(new BucketsUpdatedCallback(this)));
    }

    private static final Unit showBuckets(ImageGalleryFragment imageGalleryFragment, Set set) {
        BucketAdapter bucketAdapter = imageGalleryFragment.adapter;
        if (bucketAdapter != null) {
            // Throws if the observed value is null, because updateBuckets needs a non-null set.
            Intrinsics.checkNotNull(set);
            bucketAdapter.updateBuckets(set);
        }
        return Unit.INSTANCE;
    }

    private final void setupRecyclerView() {
        Context context = requireContext();
        Intrinsics.checkNotNullExpressionValue(context, "requireContext(...)");
        ImageGalleryViewModel galleryViewModel = getViewModel();
        // Mask 8 selects the empty ArraySet default; the grid fills when the first bucket set
        // arrives.
        this.adapter = new BucketAdapter(context, this, galleryViewModel, null, 8, null);
        ImageGalleryBinding currentBinding = this.binding;
        ImageGalleryBinding layoutBinding = null;
        if (currentBinding == null) {
            // This call always throws, so the null assignment after it never runs.
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            currentBinding = null;
        }
        currentBinding.recyclerView.setAdapter(this.adapter);
        // Two columns per row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(requireContext(), 2);
        ImageGalleryBinding savedBinding = this.binding;
        if (savedBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        } else {
            layoutBinding = savedBinding;
        }
        layoutBinding.recyclerView.setLayoutManager(gridLayoutManager);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        ImageGalleryBinding inflatedBinding = ImageGalleryBinding.inflate(layoutInflater, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(inflatedBinding, "inflate(...)");
        this.binding = inflatedBinding;
        // Runs each time the view is created.
        getViewModel().enableSelectionMode();
        ImageGalleryBinding currentBinding = this.binding;
        if (currentBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            currentBinding = null;
        }
        ConstraintLayout root = currentBinding.getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        initViews();
        // The adapter must exist before observeBuckets, since showBuckets drops sets while the
        // adapter is null.
        setupRecyclerView();
        observeBuckets();
    }
}
