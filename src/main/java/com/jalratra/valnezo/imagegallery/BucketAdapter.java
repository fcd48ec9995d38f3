/*
 * Shows image buckets as thumbnails with names and turns a tap into a gallery navigation event.
 * The constructor copies the given set into a list sorted by lower-cased name. updateBuckets
 * clears and refills that same list from a new set, re-sorts it and rebinds. Each BucketViewHolder
 * reads its bucket by position from this list. Every item view gets a BucketClickListener holding
 * this adapter and its bucket, and selectBucket, reached through onItemClick, clears the view
 * model's current image id before sending a BucketNavigation.
 */
package com.jalratra.valnezo.imagegallery;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.ImageTextItemBinding;
import app.gallery.BucketClickListener;
import app.gallery.ImageGalleryViewModel;

import androidx.collection.ArraySet;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.jalratra.valnezo.pojo.ImageBucket;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class BucketAdapter extends RecyclerView.Adapter {

    private final Context context;

    private final Fragment fragment;

    private final ImageGalleryViewModel viewModel;

    private final LayoutInflater inflater;

    /**
     * Display order of buckets; a bound position is meaningful only until the next updateBuckets
     * call.
     */
    private List buckets;

    /**
     * Only used to fill the first list; updateBuckets does not store its argument here.
     */
    private Set bucketSet;

    public final class BucketViewHolder extends RecyclerView.ViewHolder {

        private final ImageTextItemBinding binding;

        public BucketViewHolder(ImageTextItemBinding imageTextItemBinding) {
            super(imageTextItemBinding.getRoot());
            Intrinsics.checkNotNullParameter(imageTextItemBinding, "itemBinding");
            this.binding = imageTextItemBinding;
        }

        /**
         * Static bridge that takes the adapter explicitly and ends in selectBucket.
         */
        public static void onItemClick(BucketAdapter bucketAdapter, ImageBucket imageBucket, View view) {
            handleItemClick(bucketAdapter, imageBucket, view);
        }

        private static final void handleItemClick(BucketAdapter bucketAdapter, ImageBucket imageBucket, View view) {
            bucketAdapter.selectBucket(imageBucket);
        }

        public final void bind(int position) {
            ImageBucket imageBucket = (ImageBucket) BucketAdapter.this.buckets.get(position);
            this.binding.textView.setText(imageBucket.getName());
            // Glide ties the load to the fragment's lifecycle and uses one drawable resource as
            // both placeholder and error image. It center-crops, then rounds corners by a
            // dimension resource truncated to whole pixels (12.7 becomes 12).
            RequestBuilder request = Glide.with(BucketAdapter.this.getFragment()).load(imageBucket.getThumbnail()).apply(new RequestOptions().placeholder(2131230974).error(2131230974)).transform(new CenterCrop(), new RoundedCorners((int) BucketAdapter.this.context.getResources().getDimension(2131165268)));
            request.into(this.binding.imageView);
            View view = this.binding.getRoot();
            // A new listener on every bind, so a recycled item view always opens the bucket it was
            // last bound to.
            view.setOnClickListener(new BucketClickListener(BucketAdapter.this, imageBucket));
        }
    }

    public BucketAdapter(Context context, Fragment fragment, ImageGalleryViewModel galleryImageViewModel, Set imageBucketSet) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        Intrinsics.checkNotNullParameter(galleryImageViewModel, "galleryImageViewModel");
        Intrinsics.checkNotNullParameter(imageBucketSet, "imageBucketSet");
        this.context = context;
        this.fragment = fragment;
        this.viewModel = galleryImageViewModel;
        this.bucketSet = imageBucketSet;
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        Intrinsics.checkNotNullExpressionValue(layoutInflater, "from(...)");
        this.inflater = layoutInflater;
        List bucketList = new ArrayList();
        this.buckets = bucketList;
        bucketList.addAll(this.bucketSet);
        // The initial order ignores case, as updateBuckets does, so "apple" comes before "Zoo" on
        // the first display and after every update.
        CollectionsKt.sortWith(this.buckets, new CaseInsensitiveBucketComparator());
    }

    /**
     * Reached from onBindViewHolder after the holder is cast; binding reads the list at this
     * position.
     */
    public void bindBucket(BucketViewHolder bucketViewHolder, int position) {
        Intrinsics.checkNotNullParameter(bucketViewHolder, "holder");
        bucketViewHolder.bind(position);
    }

    @Override
    public BucketViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        // attachToParent is false because RecyclerView adds the item view itself.
        ImageTextItemBinding itemBinding = ImageTextItemBinding.inflate(this.inflater, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(itemBinding, "inflate(...)");
        return new BucketViewHolder(itemBinding);
    }

    /**
     * Resets the current image id to 0 before the navigation event is sent.
     */
    public final void selectBucket(ImageBucket imageBucket) {
        Intrinsics.checkNotNullParameter(imageBucket, "imageBucket");
        this.viewModel.setCurrentImageId(0L);
        this.viewModel.sendGalleryActivityEvent(new GalleryNavigation.BucketNavigation(imageBucket));
    }

    public final void updateBuckets(Set imageBucketList) {
        Intrinsics.checkNotNullParameter(imageBucketList, "imageBucketList");
        // An empty set leaves no items; notifyDataSetChanged then rebinds every visible holder
        // against the refilled list.
        this.buckets.clear();
        this.buckets.addAll(imageBucketList);
        CollectionsKt.sortWith(this.buckets, new CaseInsensitiveBucketComparator());
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return this.buckets.size();
    }

    public final Fragment getFragment() {
        return this.fragment;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindBucket((BucketViewHolder) holder, position);
    }

    /**
     * Mask-driven constructor: bit 8 substitutes an empty ArraySet for the set.
     * ImageGalleryFragment uses this with mask 8 and null, so the adapter starts empty.
     */
    public BucketAdapter(Context context, Fragment fragment, ImageGalleryViewModel galleryImageViewModel, Set set, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        this(context, fragment, galleryImageViewModel, (mask & 8) != 0 ? new ArraySet() : set);
    }
}
