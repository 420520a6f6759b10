/*
 * Shows one image full screen in a zoomable PhotoView, loading it with Glide from the string in
 * the intent extra "support_id", under a toolbar whose up arrow goes back. onCreate binds the
 * views, sets up the toolbar, shows the progress bar and then starts the load. The Glide listener
 * hides the progress bar on both success and failure.
 */
package com.renmetro.xpaylife.view;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.github.chrisbanes.photoview.PhotoView;
import com.renmetro.xpaylife.R;

import java.util.Objects;

public class FullPhotoActivity extends AppCompatActivity {
    @BindView(R.id.photo_view)
    PhotoView photoView;

    @BindView(R.id.progressbar)
    ProgressBar mProgressBar;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    /**
     * Stays null when the launching intent has no "support_id" extra, and is then the model Glide
     * receives.
     */
    String imageUrl;
    int lastValue = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_full_photo);
        ButterKnife.bind(this);
        setupToolbar();
        // Made visible before the request starts; both listener callbacks hide it, so it goes away
        // however the load ends.
        mProgressBar.setVisibility(View.VISIBLE);


        if (getIntent().hasExtra("support_id")) {
            imageUrl = getIntent().getStringExtra("support_id");
        }
        Glide.with(this)
                .load(imageUrl)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        mProgressBar.setVisibility(View.GONE);
                        // Returning false lets Glide carry on with its own failure handling for
                        // the target instead of treating the event as consumed.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        mProgressBar.setVisibility(View.GONE);
                        // False lets Glide still set the drawable on photoView; returning true
                        // would mean the listener handled it and the view would stay empty.
                        return false;
                    }
                })

                .into(photoView);


    }

    private void setupToolbar() {
        mToolbar.setTitle("Sample Bill");
        setSupportActionBar(mToolbar);
        // requireNonNull turns a missing action bar into an immediate NullPointerException here
        // rather than one on the next call.
        ActionBar actionBar = Objects.requireNonNull(getSupportActionBar());
        actionBar.setDisplayHomeAsUpEnabled(true);
        mToolbar.setNavigationOnClickListener(v -> onBackPressed());
    }
}
