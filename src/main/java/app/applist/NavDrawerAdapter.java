/*
 * Builds the rows of a navigation drawer from a list of NavDrawerItem objects and turns taps on
 * the first four rows into outside actions: sharing the app, opening its store page, composing a
 * support email and opening the developer's store page. onCreateViewHolder inflates one row layout
 * for every position and starts ads through FacebookAdHelper. onBindViewHolder fills the title,
 * icon, version text and subtitle, then attaches a click listener keyed on the bound position.
 * Each action first closes the drawer held in the static MainActivity.drawerLayout, and the share
 * and email actions cast the stored context to Activity, so the adapter must be created with an
 * Activity.
 */
package app.applist;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.FacebookAdHelper;

import com.facebook.ads.NativeAdLayout;
import com.midaza.safefolder.securefolder.MainActivity;
import com.midaza.safefolder.securefolder.R;
import com.midaza.safefolder.securefolder.model.NavDrawerItem;

import java.util.ArrayList;

public class NavDrawerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Backing list read by position in every bind; getItemCount and getItemViewType both follow
     * its size.
     */
    public final ArrayList<NavDrawerItem> items;
    public final LayoutInflater inflater;
    /**
     * Refilled from the package manager on each bind and read again by the email action, so it
     * holds the installed app's version name once any row has been bound, and null before that.
     */
    public String versionName;
    public final Context context;

    public NavDrawerAdapter(ArrayList<NavDrawerItem> items, Context context) {
        this.items = items;
        this.context = context;

        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Returns the list size for every position, so all rows share one view type;
        // onCreateViewHolder does not read viewType and always inflates nav_drawer_row.
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Compares against the literal title, so only a row titled exactly "Version Info" has its
        // version text made visible here.
        if (items.get(position).getTitle().equals("Version Info")) {
            ((NavViewHolder) holder).versionInfoView.setVisibility(View.VISIBLE);
        }

        Log.e("TAG:Pos:", "onBindViewHolder: " + position);
        try {
            // Looks up this app's own version name; NameNotFoundException is only printed, leaving
            // the previous value in place.
            versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;


        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Any exception while filling the views is printed and binding goes on to the subtitle
        // check, leaving the later fields of that row unchanged.
        if (items.size() > 0) {
            try {
                ((NavViewHolder) holder).titleView.setText(items.get(position).getTitle());
                ((NavViewHolder) holder).iconView.setImageResource(items.get(position).getImg());
                ((NavViewHolder) holder).versionInfoView.setText(versionName);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Reads back the title just set, so the subtitle shows only on the row whose title equals
        // the more_apps string and is hidden on every other row, which also resets recycled rows.
        if (((NavViewHolder) holder).titleView.getText().toString().equals(context.getString(R.string.more_apps))) {
            ((NavViewHolder) holder).subtitleView.setVisibility(View.VISIBLE);
        } else {
            ((NavViewHolder) holder).subtitleView.setVisibility(View.GONE);
        }

        Log.i("TAG", "onClick: " + position);
        ((NavViewHolder) holder).itemView.setOnClickListener(new View.OnClickListener() {

            // Uses the position captured at bind time; rows 0 to 3 map to share, rate, email and
            // developer page, and any higher position does nothing.
            public void onClick(View v) {
                Log.i("TAG", "onClick: " + position);
                switch (position) {
                    case 0:

                        // Closes the drawer only when the static layout exists and is open at the
                        // start edge, so a null drawer is skipped instead of throwing.
                        if (MainActivity.drawerLayout != null && MainActivity.drawerLayout.isDrawerOpen(GravityCompat.START)) {
                            MainActivity.drawerLayout.closeDrawer(GravityCompat.START);

                        }

                        // Shares plain text made of the app name and a store web address built
                        // from the package name.
                        Intent sendIntent = new Intent();
                        sendIntent.setAction(Intent.ACTION_SEND);
                        sendIntent.putExtra(
                                Intent.EXTRA_TEXT,
                                "Check out this app "
                                        + context.getResources().getString(
                                        net.yazeed44.imagepicker.library.R.string.app_name)
                                        + " download this app at:"
                                        + '\n' + Uri.parse("http://play.google.com/store/apps/details?id=" +
                                        context.getPackageName())
                        );
                        sendIntent.setType("text/plain");
                        ((Activity) context).startActivity(sendIntent);

                        break;
                    case 1:
                        if (MainActivity.drawerLayout != null && MainActivity.drawerLayout.isDrawerOpen(GravityCompat.START)) {
                            MainActivity.drawerLayout.closeDrawer(GravityCompat.START);

                        }
                        // Tries the store app's market scheme first; if no activity handles it,
                        // the catch opens the same details page over the web.
                        Uri uri = Uri.parse("market://details?id=" + context.getPackageName());
                        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                        // These flags open the store page as a separate document task that is not
                        // kept in the back stack once left.
                        goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                                Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                                Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                        try {
                            context.startActivity(goToMarket);
                        } catch (ActivityNotFoundException e) {
                            // The fallback intent carries none of the flags above.
                            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + context.getPackageName())));
                        }
                        break;

                    case 2:
                        if (MainActivity.drawerLayout != null && MainActivity.drawerLayout.isDrawerOpen(GravityCompat.START)) {
                            MainActivity.drawerLayout.closeDrawer(GravityCompat.START);

                        }
                        int target = context.getApplicationInfo().targetSdkVersion;
                        int phoneVersion = Build.VERSION.SDK_INT;

                        try {
                            // The body lists device model, SDK level, app version name and
                            // package, and the intent is offered through a chooser.
                            Intent sendMail = new Intent(Intent.ACTION_SEND);
                            // add the phone email client only filter
                            sendMail.setType("message/rfc822");
                            // Set mail's recipient
                            sendMail.putExtra(Intent.EXTRA_EMAIL,
                                    new String[]{"support@app.example"});
                            // Set mail's subject
                            sendMail.putExtra(Intent.EXTRA_SUBJECT,
                                    context.getString(net.yazeed44.imagepicker.library.R.string.app_name));
                            sendMail.putExtra(
                                    Intent.EXTRA_TEXT,
                                    "Model: "
                                            + Build.MODEL + "\n Phone version: "
                                            + phoneVersion
                                            + "\n Version: " + versionName + "\nPakage :" + context.getPackageName());
                            ((Activity) context).startActivity(Intent.createChooser(sendMail,
                                    "Send mail..."));

                        } catch (ActivityNotFoundException e) {
                            // cannot send email for some reason
                            break;
                        }
                        break;
                    case 3:
                        if (MainActivity.drawerLayout != null && MainActivity.drawerLayout.isDrawerOpen(GravityCompat.START)) {
                            MainActivity.drawerLayout.closeDrawer(GravityCompat.START);

                        }
                        // Opens the developer's store page over the web with the same flags as
                        // case 1, retrying without flags if no activity accepts it.
                        Uri uri1 = Uri.parse("https://play.google.com/store/apps/developer?id=Example-Developer");
                        Intent goToMarket1 = new Intent(Intent.ACTION_VIEW, uri1);
                        goToMarket1.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                                Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                                Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                        try {
                            context.startActivity(goToMarket1);
                        } catch (ActivityNotFoundException e) {
                            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=Example-Developer")));
                        }
                        break;
                }
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View view = inflater.inflate(R.layout.nav_drawer_row, parent, false);
        Activity activity = (Activity) parent.getContext();
        // Ads are initialized with the parent's context cast to Activity each time a row holder is
        // created, so the list must sit inside an Activity.
        FacebookAdHelper.initAds(activity);


        return new NavViewHolder(view);
    }

    public class NavViewHolder extends RecyclerView.ViewHolder {
        public final ImageView iconView;
        public TextView titleView, subtitleView, versionInfoView;
        public FrameLayout frameLayout;
        /**
         * Looks up the row's views once so that each bind reuses them.
         */
        public NavViewHolder(final View drawerItemLayout) {
            super(drawerItemLayout);
            titleView = drawerItemLayout.findViewById(R.id.txt_title);
            subtitleView = drawerItemLayout.findViewById(R.id.txt);
            iconView = drawerItemLayout.findViewById(R.id.img_icon);
            versionInfoView = drawerItemLayout.findViewById(R.id.txt_version_info);
            RelativeLayout drawerItem = drawerItemLayout.findViewById(R.id.layout_drawer_item);
            frameLayout = drawerItemLayout.findViewById(R.id.framcommon5);
            NativeAdLayout nativeAdLayout = drawerItemLayout.findViewById(R.id.native_ad_container);
        }
    }

}
