/*
 * Applies a tapped theme: a local theme at once, and any other theme only if its package is
 * installed, checked by whether getPackageInfo throws. When the adapter's previously selected
 * theme is found in the list, the selected flag moves from it to the tapped position and the list
 * is saved as JSON under pref_themes for local themes or pref_themes_server for other themes. The
 * tapped theme is then stored under pref_theme, becomes adapter.selectedTheme, and the adapter is
 * refreshed so its check marks are redrawn.
 */
package app.applist;

import android.content.Context;
import android.content.pm.PackageManager;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.midaza.safefolder.securefolder.R;
import com.midaza.safefolder.securefolder.model.Theme;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class ThemeClickListener implements View.OnClickListener {

    public final ThemeAdapter adapter;
    public final Theme theme;
    /**
     * Bind-time index; themes.get(position) assumes the list has not been reordered since the
     * bind.
     */
    public final int position;

    public ThemeClickListener(ThemeAdapter adapter, Theme theme, int position) {
        this.adapter = adapter;
        this.theme = theme;
        this.position = position;
    }



    @Override
    public void onClick(View v) {

        if (theme.isLocal()) {

            // indexOf uses Theme.equals; when the previous theme is not found it returns -1, the
            // flags and stored list are left alone, and only pref_theme is written.
            if (adapter.themes.indexOf(adapter.selectedTheme) > -1) {
                adapter.themes.get(adapter.themes.indexOf(adapter.selectedTheme)).setSelected(false);
                adapter.themes.get(position).setSelected(true);
                // The whole list is saved with its selected flags, so the check mark can be
                // restored from it.
                adapter.preferences.putString(R.string.pref_themes, new Gson().toJson(adapter.themes));
                adapter.preferences.apply();
            }

            adapter.preferences.putString(R.string.pref_theme, new Gson().toJson(theme));
            adapter.preferences.apply();
            adapter.selectedTheme = theme;
            adapter.notifyDataSetChanged();

        } else {
            // a server theme can only be applied once its package is installed
            String packageName = theme.getPackageName();
            Context context = adapter.context;
            PackageManager packageManager = context.getPackageManager();
            boolean installed;
            try {
                // The flags value 1 is PackageManager.GET_ACTIVITIES; the returned info is not
                // used, since only whether the call throws matters.
                packageManager.getPackageInfo(packageName, 1);
                installed = true;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
                // If the package is missing, the tap changes nothing apart from printing the stack
                // trace.
                installed = false;
            }

            if (installed) {

                // Sets the flag on the tapped object itself, so it is flagged even when the
                // previous theme cannot be found.
                theme.setSelected(true);

                if (adapter.themes.indexOf(adapter.selectedTheme) > -1) {
                    adapter.themes.get(adapter.themes.indexOf(adapter.selectedTheme)).setSelected(false);
                    adapter.themes.get(position).setSelected(true);
                    adapter.preferences.putString(R.string.pref_themes_server, new Gson().toJson(adapter.themes));
                    adapter.preferences.apply();
                    Type listType = new TypeToken<ArrayList<Theme>>(){}.getType();
                    // The stored local list gains the applied server theme unless it already
                    // contains it.
                    ArrayList<Theme> localThemes=new Gson().fromJson(adapter.preferences.getString(R.string.pref_themes),listType);
                    // contains uses Theme.equals, so tapping the same server theme again does not
                    // add it twice.
                    if(!localThemes.contains(theme)){
                        localThemes.add(theme);
                        adapter.preferences.putString(R.string.pref_themes, new Gson().toJson(localThemes));
                        adapter.preferences.apply();
                    }
                }

                // Written whether or not the previous theme was found.
                adapter.preferences.putString(R.string.pref_theme, new Gson().toJson(theme));
                adapter.preferences.apply();
                adapter.selectedTheme = theme;
                adapter.notifyDataSetChanged();
            }
        }
    }
}
