/*
 * Supplies ViewPager pages, one per intruder record, each showing the captured image and a single
 * date-and-time line. instantiateItem builds and attaches a page view and returns that same view
 * as the page key. isViewFromObject matches by identity, and destroyItem removes the view the
 * pager hands back. The list is held by reference, so getCount follows the caller's list.
 */
package app.intruder.adapter;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.load.resource.gif.GifOptions;

import com.midaza.safefolder.securefolder.R;
import com.midaza.safefolder.securefolder.model.Intruder;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class IntruderPagerAdapter extends androidx.viewpager.widget.PagerAdapter {
    public final Context context;
    public final PackageManager packageManager;
    public final ArrayList<Intruder> intruders;

    public IntruderPagerAdapter(Context context, ArrayList<Intruder> arrayList) {
        this.context = context;
        this.intruders = arrayList;
        this.packageManager = context.getPackageManager();
    }

    @Override
    public Object instantiateItem(ViewGroup viewGroup, int position) {
        View inflate = LayoutInflater.from(this.context).inflate(R.layout.intruder_item, viewGroup, false);
        // Unlike the list adapter, no size override is set, so Glide sizes the image to the
        // ImageView. GIFs stay still, and ic_applogo replaces a failed load.
        com.bumptech.glide.Glide.with(this.context)
                .load(this.intruders.get(position).getFilePath())
                .apply(new com.bumptech.glide.request.RequestOptions().set(GifOptions.DISABLE_ANIMATION, Boolean.TRUE)
                .error(R.drawable.ic_applogo))
                .into(
                        (ImageView) inflate.findViewById(R.id.alertImage));

        Date date = new Date(this.intruders.get(position).getTime());
        // Date and time go into one string, with hh as the 12-hour field.
        SimpleDateFormat format = new SimpleDateFormat("dd-MM-yy hh:mm:ss");
        ((TextView) inflate.findViewById(R.id.timeText)).setText(format.format(date));
        try {
            ApplicationInfo applicationInfo = this.packageManager
                    .getApplicationInfo(this.intruders.get(position)
                            .getAppPackageName(), 0);
            applicationInfo.loadIcon(this.packageManager);
            applicationInfo.loadIcon(this.packageManager);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // The page must be added to the container here, because ViewPager does not add the
        // returned object itself.
        viewGroup.addView(inflate);
        return inflate;
    }

    @Override
    public void destroyItem(ViewGroup viewGroup, int position, Object obj) {
        viewGroup.removeView((View) obj);
    }

    @Override
    public int getCount() {
        return this.intruders.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object obj) {
        return view == obj;
    }
}
