/*
 * Supplies ViewPager pages, one per entry of the titles array, each showing a cover image, a
 * description text and a switch that is checked when that page matches the stored selected-cover
 * number. The stored number is one-based, so page i is checked when it equals i + 1. Turning a
 * switch on for page 0 or 1 opens FakeLockCoverActivity for a result; page 2 stores its number
 * directly and refreshes. Because getItemPosition returns POSITION_NONE, each notifyDataSetChanged
 * rebuilds every page, and the rebuilt switches re-read the preference.
 */
package app.applist;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.ads.AppPreferences;

import com.midaza.safefolder.securefolder.R;
import com.midaza.safefolder.securefolder.appLock.FakeLockCoverActivity;

public class FakeCoverPagerAdapter extends PagerAdapter {

    public Context context;
    public LayoutInflater inflater;

    /**
     * coverImages and descriptions are indexed by page number, so each must have at least as many
     * entries as titles, which sets the page count.
     */
    public int[] coverImages;
    public String[] titles;
    public String[] descriptions;
    public AppPreferences preferences;


    /**
     * arrayTopBrowsers becomes titles and arrayPoints becomes descriptions.
     */
    public FakeCoverPagerAdapter(Context mContext, String[] arrayTopBrowsers, String[] arrayPoints, int[] arrayCoverImages) {

        this.context = mContext;
        this.titles = arrayTopBrowsers;
        this.descriptions = arrayPoints;
        this.coverImages = arrayCoverImages;
        this.preferences = new AppPreferences(mContext);

    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int i) {

        this.inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without attaching to the container; the view is attached by the addView call
        // just before it is returned.
        View view = inflater.inflate(R.layout.view_pager_item_layout, container, false);

        TextView txtrank = view.findViewById(R.id.text_rank);
        ImageView imgCover = view.findViewById(R.id.image_fake_cover);

        imgCover.setImageResource(coverImages[i]);

        SwitchCompat switchCompat = view.findViewById(R.id.switch_on_off);
        switchCompat.setText("");
        txtrank.setText(descriptions[i]);
        switchCompat.setText("");

        // The stored value is one-based while i is zero-based, so a stored 3 checks page 2 and
        // leaves pages 0 and 1 unchecked; the call passes 3 as its second argument.
        if (preferences.getInt(R.string.pref_is_fake_cover_selected, 3) == i + 1) {

            Log.i("TAG", "instantiateItem: " + preferences.getInt(R.string.pref_is_fake_cover_selected, 3));
            switchCompat.setChecked(true);
            switchCompat.setText("");
        } else {
            Log.i("TAG", "instantiateItem: else " + preferences.getInt(R.string.pref_is_fake_cover_selected, 3));
            switchCompat.setChecked(false);
            switchCompat.setText("");
        }
        // The listener is set after setChecked, so the checked state applied during this build
        // does not trigger it.
        switchCompat.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Only a change that comes from pressing the switch acts, so programmatic
                // setChecked calls launch nothing.
                if (buttonView.isPressed()) {
                    // Switching off stores nothing; only switching on acts.
                    if (isChecked) {
                        switch (i) {
                            case 0:
                            case 1:
                                // Pages 0 and 1 need a setup screen first; the context must be an
                                // Activity for the cast, and the outcome reaches that activity
                                // with request code 1200 and the page index under "POSITION".
                                Intent intent = new Intent(context, FakeLockCoverActivity.class);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
                                intent.putExtra("POSITION", i);
                                ((Activity) context).startActivityForResult(intent, 1200);

                                break;
                            case 2:
                                // Page 2 stores 3 (its index plus one) at once, and the refresh
                                // rebuilds all pages so that only page 2 shows checked. Pages
                                // after index 2 do nothing when switched on.
                                preferences.put(R.string.pref_is_fake_cover_selected, 3).apply();
                                notifyDataSetChanged();
                                break;
                        }
                    }
                }
            }
        });
        ((ViewPager) container).addView(view);
        return view;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // Matches the page view by identity against the object returned from instantiateItem; the
        // cast requires the inflated root to be a RelativeLayout.
        return view == ((RelativeLayout) object);
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        ((ViewPager) container).removeView((RelativeLayout) object);

    }

    @Override
    public int getCount() {
        return titles.length;
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // POSITION_NONE makes the ViewPager destroy and re-create every page on
        // notifyDataSetChanged instead of keeping existing views.
        return POSITION_NONE;
    }

}
