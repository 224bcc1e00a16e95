package com.midaza.safefolder.securefolder.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.midaza.safefolder.securefolder.R;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Drives a wallet list and its add/edit screen as a person would: the list's "+" image, the form's fields and toolbar
 * menu, a row tap, the delete dialog's OK. As a rule it destroys every screen it opened after the test, which gives
 * back the database helper each one holds.
 */
public class WalletOneDriver extends ExternalResource {

    private final List<ActivityController<?>> opened = new ArrayList<>();

    /** Opens a screen with the flag the app's own launchers add. */
    public Activity open(Class<? extends Activity> screen) {
        return build(screen, new Intent(RuntimeEnvironment.getApplication(), screen)
                .addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION));
    }

    /** The screen {@code from} started last, created and resumed. */
    public Activity next(Activity from) {
        idle();
        Intent started = shadowOf(from).getNextStartedActivity();
        try {
            return build(Class.forName(started.getComponent().getClassName()).asSubclass(Activity.class), started);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Taps the list's "+" image; returns the empty form. */
    public Activity add(Activity list) {
        list.findViewById(R.id.wallet_item).performClick();
        return next(list);
    }

    /** Taps the list's first row; returns its form. */
    public Activity row(Activity list) {
        idle();
        ((RecyclerView) list.findViewById(R.id.item_detail_recycler)).getChildAt(0).performClick();
        return next(list);
    }

    /** Types pairs of field id and text. */
    public static void type(Activity form, Object... fieldsAndTexts) {
        for (int i = 0; i < fieldsAndTexts.length; i += 2) {
            ((EditText) form.findViewById((Integer) fieldsAndTexts[i])).setText((String) fieldsAndTexts[i + 1]);
        }
    }

    /** Picks a toolbar menu item, which must be shown; if the form finishes, its list gets the result. */
    public void menu(Activity form, Activity list, int item) {
        pick(form, item);
        handBack(form, list);
    }

    /** Picks done on a form the screen must refuse, with {@code message} on {@code field}. */
    public void refused(Activity form, int field, int message) {
        pick(form, R.id.done);
        assertEquals(form.getString(message), ((EditText) form.findViewById(field)).getError());
        assertFalse(form.isFinishing());
    }

    private static void pick(Activity form, int item) {
        idle();
        Menu menu = ((Toolbar) form.findViewById(R.id.toolbars)).getMenu();
        assertTrue(menu.findItem(item).isVisible());
        menu.performIdentifierAction(item, 0);
        idle();
    }

    private static void handBack(Activity form, Activity list) {
        if (form.isFinishing()) {
            shadowOf(list).receiveResult(form.getIntent(), shadowOf(form).getResultCode(),
                    shadowOf(form).getResultIntent());
            idle();
        }
    }

    /** The titles the list shows, or its empty-state text when it shows none. */
    public static List<String> rows(Activity list) {
        idle();
        List<String> titles = new ArrayList<>();
        RecyclerView recycler = list.findViewById(R.id.item_detail_recycler);
        if (recycler.getVisibility() != View.VISIBLE) {
            titles.add(text(list.findViewById(R.id.wallet_empty)));
        }
        for (int i = 0; recycler.getVisibility() == View.VISIBLE && i < recycler.getChildCount(); i++) {
            titles.add(text(recycler.getChildAt(i).findViewById(R.id.text_view_title)));
        }
        return titles;
    }

    /**
     * The job of one wallet type: its list starts empty; an entry typed into the add form and saved with done shows
     * in the list by its {@code title} field; its row opens the form filled with every typed field, where a new title
     * saved with edit (its old one after "renamed.") replaces it and keeps the rest; delete asks first, keeps the entry on close, and empties the list
     * on OK.
     */
    public void addEditDelete(Class<? extends Activity> listScreen, String empty, int title, Object... entry) {
        Activity list = open(listScreen);
        assertEquals(List.of(empty), rows(list));
        Activity form = add(list);
        type(form, entry);
        menu(form, list, R.id.done);
        int at = Arrays.asList(entry).indexOf(title) + 1;
        assertEquals(List.of(entry[at]), rows(list));

        form = row(list);
        assertFilled(form, entry);
        Object[] renamed = entry.clone();
        renamed[at] = "renamed." + entry[at]; // a web address where the title must be one
        type(form, renamed);
        menu(form, list, R.id.edit);
        assertEquals(List.of(renamed[at]), rows(list));

        form = row(list);
        assertFilled(form, renamed);
        menu(form, list, R.id.delete);
        ShadowDialog.getLatestDialog().findViewById(R.id.text_close).performClick();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(form.isFinishing());
        menu(form, list, R.id.delete);
        ShadowDialog.getLatestDialog().findViewById(R.id.text_ok).performClick();
        idle();
        handBack(form, list);
        assertEquals(List.of(empty), rows(list));
    }

    private static void assertFilled(Activity form, Object... entry) {
        for (int i = 0; i < entry.length; i += 2) {
            int field = (Integer) entry[i];
            assertEquals(form.getResources().getResourceEntryName(field), entry[i + 1], text(form.findViewById(field)));
        }
    }

    private static String text(View field) {
        return ((TextView) field).getText().toString();
    }

    @Override
    protected void after() {
        for (ActivityController<?> screen : opened) {
            screen.pause().stop().destroy();
        }
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Activity build(Class<? extends Activity> screen, Intent intent) {
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(screen, intent).setup();
        opened.add(controller);
        return controller.get();
    }
}
