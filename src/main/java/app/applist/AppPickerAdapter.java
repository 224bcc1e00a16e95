/*
 * Array adapter that shows each given installed package as a row holding its label and icon. Both
 * are read through the PackageManager from the package's applicationInfo.
 */
package app.applist;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.midaza.safefolder.securefolder.R;

import java.util.List;

public class AppPickerAdapter extends ArrayAdapter<PackageInfo> {
    public AppPickerAdapter(Context context, List<PackageInfo> installedApps) {
        super(context, R.layout.select_applist_item, installedApps);
    }
    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // A new row is inflated for each call.
        View inflate = ((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.select_applist_item, viewGroup, false);
        TextView textView = inflate.findViewById(R.id.text_app_name);
        textView.setText(((PackageInfo) getItem(i)).applicationInfo.loadLabel(getContext().getPackageManager()).toString());
        Drawable loadIcon = ((PackageInfo) getItem(i)).applicationInfo.loadIcon(getContext().getPackageManager());


        ((ImageView) inflate.findViewById(R.id.image_app_icon)).setImageDrawable(loadIcon);
        // Twelve density-independent pixels are converted to pixels for the current screen and
        // then truncated: at density 2.0 that is 24 pixels, and at 1.5 it is 18.
        textView.setCompoundDrawablePadding((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12.0f, getContext().getResources().getDisplayMetrics()));
        return inflate;
    }
}
