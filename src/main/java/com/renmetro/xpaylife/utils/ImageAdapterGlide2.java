/*
 * Builds each carousel page as a new ImageView when the pager asks for it and removes it when the
 * pager lets it go. The page view is itself the key object the pager tracks, so isViewFromObject
 * is a plain identity check.
 */
package com.renmetro.xpaylife.utils;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.ArrayList;

/**
 * Pager adapter for the offer carousels: one full-size image per URL, loaded with Glide. Page i
 * shows imageUrls.get(i), so callers can map a tapped position back to their offer list.
 */
public class ImageAdapterGlide2 extends PagerAdapter {

    private final Context mContext;
    private final ArrayList<String> mImageUrls;

    public ImageAdapterGlide2(Context context, ArrayList<String> imageUrls) {
        this.mContext = context;
        this.mImageUrls = imageUrls;
    }

    @Override
    public int getCount() {
        // A null list counts as zero pages, so the pager never asks instantiateItem for a page.
        return mImageUrls == null ? 0 : mImageUrls.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        ImageView imageView = new ImageView(mContext);
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        // FIT_XY stretches the image to fill the page on both axes, without keeping its aspect
        // ratio.
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        // DiskCacheStrategy.ALL keeps the downloaded image and its resized form on disk, so a page
        // that is built again loads from the cache.
        Glide.with(mContext)
                .load(mImageUrls.get(position))
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(imageView);
        // Returning the same view that was added lets destroyItem remove exactly that view later.
        container.addView(imageView, 0);
        return imageView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
}
