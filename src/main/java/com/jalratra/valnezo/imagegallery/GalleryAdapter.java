/*
 * Feeds a three-column gallery grid from one shared, mutable list that holds both date headers and
 * images, and the inner view holders read that same list by position. Image cells load their
 * picture through Glide with a GlideImageListener, show the selection overlay from the view
 * model's selection state, and turn taps into either a selection toggle or an open-image
 * transition event. Selection changes are written both to the Image object and to the view model,
 * and the rebinding is then scoped to one row or to the whole list.
 */
package com.jalratra.valnezo.imagegallery;

import android.Manifest;
import android.content.Context;
import android.os.Build;
import android.transition.TransitionSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.jalratra.valnezo.R;
import com.jalratra.valnezo.pojo.Image;
import com.jalratra.valnezo.pojo.ImageGridHeader;

import app.binding.ImageOverlayBinding;
import app.binding.TextViewBinding;

import app.gallery.ImageGalleryViewModel;
import app.gallery.GalleryGridItem;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;

import app.util.DateFormats;
import app.util.PermissionUtils;

/**
 * Grid adapter mixing date headers and image cells. Each row's view type is the value its item's
 * getViewType() returns: type 0 gets a header cell and any other value an image cell.
 */
public final class GalleryAdapter extends RecyclerView.Adapter {
    
    /**
     * Shared by every GlideImageListener this adapter creates, so the first load callback that
     * qualifies is the only one that reaches enableSelectionMode.
     */
    private final AtomicBoolean loadNotified = new AtomicBoolean();
    private final Context context;
    private final LayoutInflater inflater;
    private final Fragment fragment;
    private final ImageGalleryViewModel galleryImageViewModel;
    /**
     * Must support clear, addAll and removeAll, because setImages and removeImages change it in
     * place.
     */
    private List<GalleryGridItem> items;

    public GalleryAdapter(Context context, Fragment fragment, ImageGalleryViewModel galleryImageViewModel, List<GalleryGridItem> items) {
        this.context = context;
        this.fragment = fragment;
        this.galleryImageViewModel = galleryImageViewModel;
        this.items = items;
        this.inflater = LayoutInflater.from(context);
    }

    // Default-arguments constructor: bit 8 of the mask means the item list defaults to an empty list.
    public GalleryAdapter(Context context, Fragment fragment, ImageGalleryViewModel galleryImageViewModel, List<GalleryGridItem> items, int mask, DefaultConstructorMarker marker) {
        // With a mask of 8 the passed list is ignored and a new ArrayList is used, which is how
        // GalleryFragment builds the adapter with a null list.
        this(context, fragment, galleryImageViewModel, (mask & 8) != 0 ? new ArrayList<>() : items);
    }

    /**
     * Static accessor that lets GlideImageListener reach the private flag.
     */
    public static AtomicBoolean getLoadNotified(GalleryAdapter adapter) {
        return adapter.loadNotified;
    }
    
    /**
     * Counts headers as well as images, so the result is an adapter position. For example, with
     * [header, image 5, image 7], looking up 7 gives 2. It returns -1 when no image has that id.
     */
    public int indexOfImage(long imageId) {
        int index = 0;
        for (GalleryGridItem item : items) {
            if (item instanceof Image && ((Image) item).getId() == imageId) {
                return index;
            }
            index++;
        }
        return -1;
    }
    
    public Fragment getFragment() {
        return fragment;
    }
    
    public ImageGalleryViewModel getViewModel() {
        return galleryImageViewModel;
    }
    
    public void openImageTransition(View selectedImageView, long selectedImageId) {
        // The current id is set before the event is sent, so whatever handles the navigation
        // already sees the newly chosen image.
        galleryImageViewModel.setCurrentImageId(selectedImageId);
        // The cast throws ClassCastException if the fragment's exit transition is not a
        // TransitionSet. Excluding the tapped view keeps the exit transition from animating that
        // one view.
        TransitionSet exitTransition = (TransitionSet) fragment.getExitTransition();
        if (exitTransition != null) {
            exitTransition.excludeTarget(selectedImageView, true);
        }
        galleryImageViewModel.sendGalleryActivityEvent(new GalleryNavigation.TransitionNavigation(selectedImageView));
    }

    public void removeImages(List<Image> selectedImagesList) {
        // Removal is matched by the items' equality against a set built from the selection.
        if (!items.isEmpty()) {
            items.removeAll(CollectionsKt.toSet(selectedImagesList));
            notifyDataSetChanged();
        }
    }
    
    public void setImages(List<GalleryGridItem> imagesList) {
        // Clearing first and then adding means the list ends up holding exactly the new items, in
        // the same order.
        items.clear();
        items.addAll(imagesList);
        notifyDataSetChanged();
    }
    
    @Override
    public int getItemCount() {
        return items.size();
    }
    
    @Override
    public int getItemViewType(int position) {
        return items.get(position).getViewType();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof HeaderViewHolder viewHolder) {
            viewHolder.bind(position);
        } else if (holder instanceof ItemViewHolder viewHolder) {
            viewHolder.bind(position);
        }
    }

    @NonNull @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Only type 0 becomes a header, and every other value is inflated as an image cell.
        if (viewType == 0) {
            TextViewBinding headerBinding = TextViewBinding.inflate(inflater, parent, false);
            return new HeaderViewHolder(headerBinding);
        } else {
            ImageOverlayBinding imageBinding = ImageOverlayBinding.inflate(inflater, parent, false);
            return new ItemViewHolder(imageBinding);
        }
    }
    
    public final class HeaderViewHolder extends RecyclerView.ViewHolder {
        private final TextViewBinding binding;
        public HeaderViewHolder(TextViewBinding headerBinding) {
            super(headerBinding.getRoot());
            binding = headerBinding;
        }

        public void bind(int position) {
            // A header holder bound to a non-header item keeps whatever text it showed before.
            GalleryGridItem item = items.get(position);
            if (item instanceof ImageGridHeader) {
                // The pattern gives the weekday name, the month abbreviation, a two-digit day and
                // a four-digit year.
                binding.textView.setText(DateFormats.INSTANCE.formatTimestamp(((ImageGridHeader) item).getDateAdded(), "EEE, MMM dd, yyyy"));
            }
        }
    }

    public final class ItemViewHolder extends RecyclerView.ViewHolder {

        private final ImageOverlayBinding binding;

        public ItemViewHolder(ImageOverlayBinding itemBinding) {
            super(itemBinding.getRoot());
            binding = itemBinding;
        }
        
        public void bind(int position) {
            GalleryGridItem item = items.get(position);
            if (item instanceof Image) {
                Image image = (Image) item;
                // Writes the current adapter position into the Image itself, so the position stays
                // correct only until the list changes and the row is bound again.
                image.setPosition(position);
                String imageId = String.valueOf(image.getId());
                // The image id is used as the transition name, which gives each cell a distinct
                // shared-element name.
                ViewCompat.setTransitionName(binding.imageFirst, imageId);
                Glide.with(getFragment()).load(image.getUri())
                        .listener(new GlideImageListener(GalleryAdapter.this, item))
                        .apply(new RequestOptions().placeholder(R.drawable.ic_gallery).centerCrop().error(R.drawable.ic_gallery))
                        .into(binding.imageFirst);
                // The lambda captures the position and item at bind time, which is why
                // toggleSelection later refreshes that exact position.
                binding.imageFirst.setOnClickListener(view -> handleItemClick(this, position, item, view));
                // This block sets the overlay icon's visibility from the selection mode. The next
                // block then overrides the divider and footer, so those two show only for selected
                // images, and the icon's selected state follows the image.
                if (getViewModel().getShouldShowSelection()) {
                    binding.imageSecond.setVisibility(View.VISIBLE);
                    binding.dividerView.setVisibility(View.VISIBLE);
                    binding.footerView.setVisibility(View.VISIBLE);
                } else {
                    binding.imageSecond.setVisibility(View.GONE);
                    binding.dividerView.setVisibility(View.GONE);
                    binding.footerView.setVisibility(View.GONE);
                }
                if (image.isSelected()) {
                    binding.imageSecond.setSelected(true);
                    binding.dividerView.setVisibility(View.VISIBLE);
                    binding.footerView.setVisibility(View.VISIBLE);
                } else {
                    binding.footerView.setVisibility(View.GONE);
                    binding.imageSecond.setSelected(false);
                    binding.dividerView.setVisibility(View.GONE);
                }
                binding.imageFirst.setOnLongClickListener(view -> handleLongClick(this, position, item, view));
                // imageThird is shown only for images that report a location.
                if (image.hasLocation()) {
                    binding.imageThird.setVisibility(View.VISIBLE);
                } else {
                    binding.imageThird.setVisibility(View.GONE);
                }
            }
        }
        
        private void handleItemClick(ItemViewHolder holder, int position, GalleryGridItem item, View view) {
            // In selection mode a tap toggles the image. Otherwise the tap opens the image with a
            // transition.
            if (getViewModel().getShouldShowSelection()) {
                toggleSelection(position, (Image) item);
            } else {
                openImageTransition(view, ((Image) item).getId());
            }
        }
        
        private boolean handleLongClick(ItemViewHolder holder, int position, GalleryGridItem item, View view) {
            // Returns true so that the long press is consumed.
            toggleSelection(position, (Image) item);
            return true;
        }
        
        private void toggleSelection(int position, Image image) {
            boolean selectionModeChanged;
            // Deselecting removes the image from the view model, and the flag becomes true once no
            // selected images remain.
            if (image.isSelected()) {
                image.setSelected(false);
                getViewModel().getSelectedImages().remove(image);
                selectionModeChanged = !getViewModel().getHasSelectedImages();
            } else {
                image.setSelected(true);
                // The flag is read before addImage, so it is true when this is the first
                // selection, going from none to one.
                selectionModeChanged = !getViewModel().getHasSelectedImages();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    // On API 29 and later, selecting an image asks for the media-location
                    // permission with request code 113, each time an image is selected.
                    PermissionUtils.INSTANCE.requestPermissionsWithRationaleFragment(GalleryAdapter.this.getFragment(), R.string.perm_rationale_access_media_location, new String[]{Manifest.permission.ACCESS_MEDIA_LOCATION}, 113);
                }
                getViewModel().addImage(image);
            }
            getViewModel().sendGalleryActivityEvent(GalleryNavigation.SelectionChangedNavigation.INSTANCE);
            // When the selection goes from empty to non-empty or back, every row is rebound so
            // that all cells update their overlay. Otherwise only the toggled row is rebound.
            if (selectionModeChanged) {
                notifyDataSetChanged();
            } else {
                notifyItemChanged(position);
            }
        }

    }
    
}
