/*
 * Demonstrates one fake-cover style and records the user's choice when they long-press the demo
 * control. The POSITION extra picks the demo: 0 shows the dialog layout with the force-close
 * button, and any other value shows the fingerprint layout. A long press on the force-close button
 * stores 1 under pref_is_fake_cover_selected, and a long press on the fingerprint image stores 2.
 * The activity then finishes. FakeLockCoverPagerActivity reads that stored value minus one as its
 * page index.
 */
package com.midaza.safefolder.securefolder.appLock;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.handlers.FaceDownSensorActivity;
import app.ads.AppPreferences;

import com.midaza.safefolder.securefolder.R;
import com.midaza.safefolder.securefolder.settings.AuthByFingerPrint;

public class FakeLockCoverActivity extends FaceDownSensorActivity
{
	public RelativeLayout fingerLayout;
    public RelativeLayout dialogLayout;
    public TextView coverText;
    public Button forceCloseButton;
    public ImageView fingerImage;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        AuthByFingerPrint.configureStatusBar(this);

        setContentView(R.layout.stop_fake_cover);

        fingerLayout = findViewById(R.id.layout_finger);
        dialogLayout = findViewById(R.id.layout_dialog);
        forceCloseButton = findViewById(R.id.btn_force_close);
        fingerImage = findViewById(R.id.img_finger);
        coverText = findViewById(R.id.text_fake_cover_text);

        // A missing extra defaults to 0, so it falls to the force-close demo.
        if (getIntent().getIntExtra("POSITION", 0) == 0)
        {
            coverText.setText("How to use? Long press on \"OK\" will apply cover and will open before lock screen.Let's try and apply this cover.");
            dialogLayout.setVisibility(View.VISIBLE);
            fingerLayout.setVisibility(View.GONE);
        }
        else
        {
            coverText.setText("How to use? Long press on scanner will apply cover and will open before lock screen.Let's try and apply this cover.");

            dialogLayout.setVisibility(View.GONE);
            fingerLayout.setVisibility(View.VISIBLE);
        }

        forceCloseButton.setOnLongClickListener(new View.OnLongClickListener()
        {
            @Override
            public boolean onLongClick(View view)
            {
                AppPreferences prefHelper = new AppPreferences(FakeLockCoverActivity.this);
                // The pager maps stored value 1 to page 0, "Force Close".
                prefHelper.put(R.string.pref_is_fake_cover_selected, 1).apply();

                finish();

                // Returning true consumes the long press, so no plain click follows it.
                return true;
            }
        });

        fingerImage.setOnLongClickListener(new View.OnLongClickListener()
        {
            @Override
            public boolean onLongClick(View view)
            {
                AppPreferences prefHelper = new AppPreferences(FakeLockCoverActivity.this);
                // The pager maps stored value 2 to page 1, "Finger Print".
                prefHelper.put(R.string.pref_is_fake_cover_selected, 2).apply();

                finish();

                return true;
            }
        });
    }

    @Override
    public void onBackPressed()
    {
        super.onBackPressed();
    }
}
