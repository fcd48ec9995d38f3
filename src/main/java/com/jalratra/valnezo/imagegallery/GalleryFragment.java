/*
 * Shows the gallery grid, either for all images or for one bucket passed in the arguments, and
 * sends the screen title to the view model. The view model is created lazily with extras and a
 * factory taken from the host activity. The view-dependent fields, binding and adapter, live only
 * between onCreateView and onDestroyView, and each helper checks them for null. Grid data arrives
 * from the view model's LiveData, is filtered by bucket when one is given, and is pushed into the
 * adapter. A one-shot layout listener then scrolls to the current image.
 */
package com.jalratra.valnezo.imagegallery;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalratra.valnezo.R;
import com.jalratra.valnezo.pojo.Image;
import com.jalratra.valnezo.pojo.ImageBucket;

import app.binding.RecyclerContentBinding;

import app.util.ParcelableBundleCompat;
import app.util.UiUtils;

import app.gallery.ImageGalleryViewModel;
import app.gallery.GalleryGridItem;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import np.NPFog;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class GalleryFragment extends Fragment {

    public static final Companion Companion = new Companion(null);

    /**
     * Null outside the view's lifetime, so every use goes through a null check.
     */
    private RecyclerContentBinding binding;
    private GalleryAdapter adapter;

    /**
     * The extras producer is null, so CreationExtrasLambda always falls back to the activity's
     * default extras.
     */
    private final Lazy viewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(ImageGalleryViewModel.class), new ViewModelStoreLambda(this), new CreationExtrasLambda(null, this), new ViewModelFactoryLambda(this));
    /**
     * Null means all images are shown. This field is set in onCreateView from the
     * "extra_image_bucket" argument.
     */
    private ImageBucket bucket;

    // Accessors used by the layout change listener.
    public static final RecyclerContentBinding getBinding(GalleryFragment fragment) {
        return fragment.binding;
    }

    public static final ImageGalleryViewModel getViewModelOf(GalleryFragment fragment) {
        return fragment.getViewModel();
    }

    private ImageGalleryViewModel getViewModel() {
        return (ImageGalleryViewModel) viewModel.getValue();
    }

    private void readArguments() {
        Bundle args = getArguments();
        // The key must match the one newInstance writes.
        bucket = args != null ? (ImageBucket) ParcelableBundleCompat.getParcelableCompat(args, "extra_image_bucket", ImageBucket.class) : null;
    }

    private void addLayoutListener() {
        RecyclerContentBinding binding = this.binding;
        if (binding != null) {
            RecyclerView recyclerView = binding.recyclerView;
            if (recyclerView != null) {
                recyclerView.addOnLayoutChangeListener(new ScrollToSelectedListener(this));
            }
        }
    }

    private void observeViewModel() {
        LiveData<List<GalleryGridItem>> gridItems = getViewModel().getGridItemsData();
        LifecycleOwner viewLifecycleOwner = getViewLifecycleOwner();
        // Runs on each LiveData emission, but only while the view lifecycle is active, because the
        // observer is bound to getViewLifecycleOwner.
        Function1<List<GalleryGridItem>, Unit> callback = imagesList -> updateImages(this, imagesList);
        Observer observer = new FunctionObserver(callback);
        gridItems.observe(viewLifecycleOwner, observer);
    }

    private static Unit updateImages(GalleryFragment fragment, List<GalleryGridItem> imagesList) {
        // With no bucket, the full list, headers included, goes to the adapter unchanged. Updates
        // that arrive after onDestroyView are dropped because the adapter is null.
        if (fragment.bucket == null) {
            GalleryAdapter localAdapter = fragment.adapter;
            if (localAdapter != null) {
                Intrinsics.checkNotNull(imagesList);
                localAdapter.setImages(imagesList);
            }
        } else {
            // For a bucket, only Image items whose bucket id matches are kept, and headers are
            // left out. For example, with bucket 4 and items [header, image 10 in bucket 4, image
            // 11 in bucket 2] while the current image is 11, only image 10 is kept, the current
            // image is not found, and enableSelectionMode is called.
            List<GalleryGridItem> matchingImages = new ArrayList<>();
            boolean foundCurrentImage = false;
            Intrinsics.checkNotNull(imagesList);
            Iterator<GalleryGridItem> iterator = imagesList.iterator();
            while (iterator.hasNext()) {
                GalleryGridItem item = iterator.next();
                if (item instanceof Image && fragment.bucket != null && ((Image) item).getBucketId() == fragment.bucket.getId()) {
                    matchingImages.add(item);
                    if (((Image) item).getId() == fragment.getViewModel().getCurrentImageId()) {
                        foundCurrentImage = true;
                    }
                }
            }
            if (!foundCurrentImage) {
                fragment.getViewModel().enableSelectionMode();
            }
            GalleryAdapter adapter = fragment.adapter;
            if (adapter != null) {
                adapter.setImages(matchingImages);
            }
        }
        return Unit.INSTANCE;
    }

    private void setupRecyclerView() {
        Context context = requireContext();
        Intrinsics.checkNotNullExpressionValue(context, "requireContext(...)");
        ImageGalleryViewModel viewModel = getViewModel();
        // A mask of 8 makes the adapter create its own empty ArrayList in place of the null list.
        GalleryAdapter galleryAdapter = new GalleryAdapter(context, this, viewModel, null, 8, null);
        adapter = galleryAdapter;
        RecyclerContentBinding binding = this.binding;
        if (binding != null) {
            RecyclerView recyclerView = binding.recyclerView;
            if (recyclerView != null) {
                recyclerView.setAdapter(galleryAdapter);
            }
        }
        // The grid has three columns.
        GridLayoutManager layoutManager = new GridLayoutManager(requireContext(), 3);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // The lookup reads the adapter on each call. Headers span all three columns and
                // images take one, and once the adapter is null every position gets a span of 1.
                GalleryAdapter adapter = getAdapter();
                return (adapter != null && adapter.getItemViewType(position) == 0) ? 3 : 1;
            }
        });
        RecyclerContentBinding binding2 = this.binding;
        if (binding2 != null) {
            RecyclerView recyclerView2 = binding2.recyclerView;
            if (recyclerView2 != null) {
                recyclerView2.setLayoutManager(layoutManager);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        binding = RecyclerContentBinding.inflate(inflater, container, false);
        readArguments();
        ImageGalleryViewModel viewModel = getViewModel();
        // The bucket's name is used as the title when it is non-null, and the generic gallery
        // title otherwise, so readArguments must run before this step.
        String title = bucket != null ? bucket.getName() : null;
        if (title == null) {
            title = getString(R.string.gallery_activity_title);
            Intrinsics.checkNotNullExpressionValue(title, "getString(...)");
        }
        int color = ContextCompat.getColor(requireActivity(), R.color.textPrimary);
        viewModel.sendGalleryActivityEvent(new GalleryNavigation.TitleNavigation(title, color));
        RecyclerContentBinding binding = this.binding;
        Intrinsics.checkNotNull(binding);
        ConstraintLayout root = binding.getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // The adapter is created before the observer is registered, because the first LiveData
        // value may be delivered at once and updateImages writes into the adapter.
        setupRecyclerView();
        observeViewModel();
        addLayoutListener();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The view and the adapter are built again in onCreateView and onViewCreated.
        binding = null;
        adapter = null;
    }

    public final GalleryAdapter getAdapter() {
        return adapter;
    }

    /**
     * Returns null when the fragment is not added, the binding is gone, no holder is laid out at
     * the current image's position, or that holder is a header. With no adapter, position 0 is
     * used.
     */
    public final View findSelectedView() {
        RecyclerView recyclerView;
        if (isAdded()) {
            RecyclerContentBinding binding = this.binding;
            if (binding == null) {
                return null;
            }
            RecyclerView.ViewHolder itemAtPosition = (binding == null || (recyclerView = binding.recyclerView) == null) ? null : recyclerView.findViewHolderForAdapterPosition(adapter != null ? adapter.indexOfImage(getViewModel().getCurrentImageId()) : 0);
            if (itemAtPosition instanceof GalleryAdapter.ItemViewHolder) {
                // Looks up the child view whose id NPFog.d returns for this constant.
                View selectedView = ((GalleryAdapter.ItemViewHolder) itemAtPosition).itemView.findViewById(NPFog.d(2125562560));
                return selectedView;
            }
        }
        return null;
    }

    public final void onImagesRemoved(List<Image> removedImageList) {
        Intrinsics.checkNotNullParameter(removedImageList, "removedImageList");
        // An empty list is treated as a failed delete: it shows a toast and rebinds everything so
        // the cells return to their current state.
        if (removedImageList.isEmpty()) {
            UiUtils.showFragmentToastWithDefaults(this, R.string.images_deleted_failed_message, 0, 2, null);
            RecyclerView.Adapter localAdapter = this.adapter;
            if (localAdapter != null) {
                localAdapter.notifyDataSetChanged();
                return;
            }
            return;
        }

        GalleryAdapter localAdapter = this.adapter;
        if (localAdapter != null) {
            localAdapter.removeImages(removedImageList);
        }
    }

    public final void refreshAdapter() {
        RecyclerView.Adapter localAdapter = this.adapter;
        // Does nothing while the view is destroyed.
        if (localAdapter == null) {
            return;
        }
        localAdapter.notifyDataSetChanged();
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * A null bucket is stored as it is, and the fragment then shows all images.
         */
        public final GalleryFragment newInstance(ImageBucket bucket) {
            GalleryFragment fragment = new GalleryFragment();
            Bundle args = new Bundle();
            args.putParcelable("extra_image_bucket", bucket);
            fragment.setArguments(args);
            return fragment;
        }

    }
}
