/*
 * ViewPager adapter that shows one zoomable SubsamplingScaleImageView per hidden photo, loading
 * each image by URI from getNewPathUrl. instantiateItem adds the new view to the container and
 * returns that same view as the page key. That is why isViewFromObject compares identity and
 * destroyItem removes the object cast back to the view. Tapping a page shows PhotosPagerActivity's
 * actionLayout and restarts its hide timer.
 */
package app.album.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.midaza.safefolder.securefolder.model.HidePhoto;
import com.midaza.safefolder.securefolder.photoVallet.PhotosPagerActivity;

import java.util.ArrayList;

public class PhotoPagerAdapter extends PagerAdapter {
    public final Context context;
    public final ArrayList<HidePhoto> photos;

    public PhotoPagerAdapter(Context context, ArrayList<HidePhoto> photos) {
        this.context = context;
        this.photos = photos;
    }

    @Override
    public void destroyItem(ViewGroup viewGroup, int i, Object obj) {
        // The object is the view returned by instantiateItem, so the cast always matches.
        viewGroup.removeView((com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView) obj);
    }

    @Override
    public int getCount() {
        return this.photos.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object obj) {
        return view == obj;
    }

    @Override
    public Object instantiateItem(ViewGroup viewGroup, int i) {
        com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView photoView = new com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView(this.context);
        photoView.setImage(com.davemorrissey.labs.subscaleview.ImageSource.uri(this.photos.get(i).getNewPathUrl()));
        photoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((PhotosPagerActivity) PhotoPagerAdapter.this.context).actionLayout.setVisibility(View.VISIBLE);
                PhotosPagerActivity photosPagerActivity = (PhotosPagerActivity) PhotoPagerAdapter.this.context;
                // 0 is View.VISIBLE. Removing and then reposting hideActionsTask restarts a 3000
                // ms countdown, so repeated taps keep the actions shown until 3 seconds after the
                // last tap.
                if (photosPagerActivity.actionLayout.getVisibility() == 0) {
                    photosPagerActivity.handler.removeCallbacks(photosPagerActivity.hideActionsTask);
                    photosPagerActivity.handler.postDelayed(photosPagerActivity.hideActionsTask, 3000L);
                }
            }
        });
        // Tags each page by index, for example "view_tag2" for the third photo.
        photoView.setTag("view_tag" + i);
        // Both -1 values are MATCH_PARENT, so the page fills the pager.
        viewGroup.addView(photoView, -1, -1);
        return photoView;
    }
}
