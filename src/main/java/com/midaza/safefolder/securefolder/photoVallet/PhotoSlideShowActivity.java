package com.midaza.safefolder.securefolder.photoVallet;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import app.album.adapter.SlideShowAnimationListener;
import app.handlers.FaceDownSensorActivity;
import app.ads.FacebookAdHelper;

import com.midaza.safefolder.securefolder.R;
import com.midaza.safefolder.securefolder.model.HidePhoto;
import com.midaza.safefolder.securefolder.settings.AuthByFingerPrint;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

public class PhotoSlideShowActivity extends FaceDownSensorActivity {

    public ImageView slideView;
    public int photoIndex = 0, initialPosition;
    public ArrayList<HidePhoto> photos = new ArrayList<>();
    public Timer slideTimer;
    public Animator slideAnimator;
    public int currentPosition;
    public final Context context = this;

    @Override
    public void onBackPressed() {
        Intent returnIntent = new Intent();
        returnIntent.putExtra("position", currentPosition);
        setResult(101, returnIntent);
        slideTimer.cancel();
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AuthByFingerPrint.configureStatusBar(this);
        setContentView(R.layout.activity_photo_slide_show);
        FacebookAdHelper.setupToolbar(this, getResources().getString(R.string.photos));
        initializeViews();
        if (getIntent().getExtras() != null) {
            photos = (ArrayList<HidePhoto>) getIntent().getSerializableExtra("lock_photo_array");
            initialPosition = (Integer) getIntent().getSerializableExtra("position");
        }
        if (initialPosition > 0) {
            photoIndex = initialPosition;
        }
        currentPosition = photoIndex;
        final Handler handler = new Handler();
        // Shows the current photo with the slide animation, or returns once all photos were shown
        final Runnable slideRunnable = new Runnable() {
            @Override
            public void run() {
                if (photos != null) {
                    try {
                        if (photoIndex < photos.size()) {
                            RequestBuilder<Bitmap> requestBuilder = Glide.with(context).asBitmap();
                            requestBuilder.load(photos.get(photoIndex).getNewPathUrl());
                            requestBuilder.into(slideView);
                        } else {
                            Intent returnIntent = new Intent();
                            returnIntent.putExtra("position", currentPosition);
                            setResult(101, returnIntent);
                            slideTimer.cancel();
                            finish();
                        }
                        slideAnimator = AnimatorInflater.loadAnimator(PhotoSlideShowActivity.this, R.animator.animation);
                        slideAnimator.setTarget(slideView);
                        slideAnimator.start();
                        slideAnimator.addListener(new SlideShowAnimationListener(PhotoSlideShowActivity.this));
                        currentPosition = photoIndex;
                    } catch (IllegalArgumentException e) {
                        e.printStackTrace();
                    }
                }
            }
        };
        slideTimer = new Timer();
        slideTimer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                handler.post(slideRunnable);
            }
        }, 800, 2500);
        slideView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent returnIntent = new Intent();
                returnIntent.putExtra("position", currentPosition);
                setResult(101, returnIntent);
                slideTimer.cancel();
                finish();
            }
        });

    }

    @Override
    public void onDestroy() {
        slideTimer.cancel();
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    private void initializeViews() {
        slideView = (ImageView) findViewById(R.id.photo_slider);
    }
}
