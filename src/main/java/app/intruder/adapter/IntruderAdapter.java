/*
 * Backs a RecyclerView of intruder records, each row showing the captured image, the record's date
 * and time, and click targets for details, preview and delete. The list passed to the constructor
 * is kept by reference, so removals made by the delete listener also change the caller's list.
 * Each bind creates fresh listeners that hold the row's position. Those listeners reach back into
 * this adapter's public fields for the context, the list, the DAO and the shared confirmation
 * dialog.
 */
package app.intruder.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.AlertDialog;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.gif.GifOptions;
import com.bumptech.glide.request.RequestOptions;

import com.midaza.safefolder.securefolder.R;
import com.midaza.safefolder.securefolder.database.DatabaseHelper;
import com.midaza.safefolder.securefolder.model.Intruder;
import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.Dao;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * The public fields are read and written by the click listeners in this package. The dialog field
 * holds whichever delete dialog was created last.
 */
public class IntruderAdapter extends RecyclerView.Adapter {
    public DatabaseHelper databaseHelper;
    public AlertDialog dialog;
    public final Dao<Intruder, Integer> intruderDao;
    public ArrayList<Intruder> intruders = new ArrayList<>();
    public final Context context;
    public final PackageManager packageManager;

    public class IntruderViewHolder extends RecyclerView.ViewHolder {
        public final TextView dateText;
        public final ImageView iconView;
        public ImageView deleteButton;
        public final TextView timeText;
        public final RelativeLayout layout;

        public IntruderViewHolder(View view) {

            super(view);
            this.dateText = (TextView) view.findViewById(R.id.text_date);
            this.iconView = (ImageView) view.findViewById(R.id.alertImage);
            ImageView imageView = (ImageView) view.findViewById(R.id.intru_delete);
            this.deleteButton = (ImageView) view.findViewById(R.id.intru_delete);
            this.timeText = (TextView) view.findViewById(R.id.timeText);
            this.layout = (RelativeLayout) view.findViewById(R.id.intruderLayout);
        }
    }

    /**
     * Binding casts the context to Activity, and a delete that empties the list casts it to
     * IntruderActivity, so it must be that activity.
     */
    public IntruderAdapter(Context context, ArrayList arrayList) {
        this.context = context;
        this.intruders = arrayList;
        this.packageManager = context.getPackageManager();
        if (this.databaseHelper == null) {
            // Obtains ORMLite's helper for this context. Its intruder DAO is fetched once and kept
            // final for deletes.
            this.databaseHelper = OpenHelperManager.getHelper(context, DatabaseHelper.class);
        }
        this.intruderDao = this.databaseHelper.getIntruderDao();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Rows inflate intruder_items_layout with attachToRoot false, which leaves attaching the
        // row to the RecyclerView.
        return new IntruderViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.intruder_items_layout, viewGroup, false));
    }

    @Override
    public int getItemCount() {
        return this.intruders.size();
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        ApplicationInfo applicationInfo;

        IntruderViewHolder viewHolder = (IntruderViewHolder) holder;
        DisplayMetrics displayMetrics = new DisplayMetrics();
        ((Activity) this.context).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        // The image is decoded at 500 by 500 pixels. GIFs load as a still image instead of
        // animating, and ic_applogo is shown if the file cannot be loaded.
        IntruderImageListener listener = new IntruderImageListener(this);
        // replace the request's listener list with one holding only this listener
        Glide.with(this.context).load(this.intruders.get(i).getFilePath())
                .apply(new RequestOptions().override(500, 500).set(GifOptions.DISABLE_ANIMATION, Boolean.TRUE).error(R.drawable.ic_applogo))
                .listener(listener).into(viewHolder.iconView);

        Date date = new Date(this.intruders.get(i).getTime());
        // The date shows as two-digit day, month and year joined by hyphens, in the default time
        // zone.
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yy");
        viewHolder.dateText.setText(dateFormat.format(date));
        // hh is the 12-hour field with no AM/PM marker, so an hour of 14 shows as 02.
        SimpleDateFormat timeFormat = new SimpleDateFormat("hh:mm:ss");
        viewHolder.timeText.setText(timeFormat.format(date));
        try {
            // A package name that is not installed throws NameNotFoundException, which is only
            // logged, so binding carries on.
            applicationInfo = this.packageManager.getApplicationInfo(this.intruders.get(i).getAppPackageName(), 0);
            applicationInfo.loadIcon(this.packageManager);
            applicationInfo.loadIcon(this.packageManager);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // Position i is captured at bind time. The detail and preview listeners check it against
        // the list size before using it.
        viewHolder.layout.setOnClickListener(new IntruderDetailClickListener(this, i));
        viewHolder.iconView.setOnClickListener(new IntruderPreviewClickListener(this, i));
        viewHolder.deleteButton.setOnClickListener(new DeleteIntruderClickListener(this, i));
    }
}
