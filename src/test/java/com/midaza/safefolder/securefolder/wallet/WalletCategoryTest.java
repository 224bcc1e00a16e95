/*
 * Tests the wallet category grid. Each row must show its expected title and open its category's
 * list screen, whether the inner linear view or the whole row is tapped. Back must go to the main
 * screen, and the credit card row must start its list with a request code other than the bank
 * account row's. Started screens are read from the grid's shadow one intent per click, so each
 * click is followed by exactly one read.
 */
package com.midaza.safefolder.securefolder.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.midaza.safefolder.securefolder.MainActivity;
import com.midaza.safefolder.securefolder.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WalletCategoryTest {

    /**
     * TITLES and LISTS are parallel arrays in adapter order: index i gives the title of row i and
     * the list screen it must open.
     */
    private static final String[] TITLES = {"Business Card", "Bank Account", "ID Card", "E-Commerce", "Credit Card",
            "General Purpose", "Insurance", "License", "Health and Hygiene", "Business Info", "Web Account", "ATM Card",
            "Email Account", "Passport", "Social Network"};
    private static final Class<?>[] LISTS = {ViewBusinessCardDetailActivity.class, ViewBankAccountDetailActivity.class,
            ViewIdCardDetailActivity.class, ViewEcommerceDetailActivity.class, ViewCreditCardDetailActivity.class,
            ViewGeneralPurposeDetailActivity.class, ViewInsuranceDetailActivity.class, ViewLicenseDetailActivity.class,
            ViewHealthAndHygieneDetailActivity.class, ViewBusinessInfoDetailActivity.class,
            ViewWebAccountDetailActivity.class, ViewAtmDetailActivity.class, ViewEmailAccountDetailActivity.class,
            ViewPassportDetailActivity.class, ViewSocialNetworkDetailActivity.class};

    @Rule
    public final WalletOneDriver wallet = new WalletOneDriver();

    @Test
    public void eachCategoryCardAndRowOpensItsListAndBackGoesHome() {
        Activity grid = wallet.open(WalletCategoryActivity.class);
        RecyclerView recycler = grid.findViewById(R.id.WalletRecycler);
        // The item count must equal the array length, so no row goes untested and none is extra.
        assertEquals(TITLES.length, recycler.getAdapter().getItemCount());
        for (int i = 0; i < TITLES.length; i++) {
            // Rows off the screen are not bound until they are scrolled to; idling lets the layout
            // run, so findViewHolderForAdapterPosition finds the holder.
            recycler.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idle();
            View row = recycler.findViewHolderForAdapterPosition(i).itemView;
            assertEquals(TITLES[i], ((TextView) row.findViewById(R.id.txt_category)).getText().toString());
            row.findViewById(R.id.linear).performClick();
            // The title serves as the assertion message, so a failure names the row.
            assertEquals(TITLES[i], LISTS[i].getName(), started(grid));
            row.performClick();
            assertEquals(TITLES[i], LISTS[i].getName(), started(grid));
        }

        // Back is expected to start MainActivity and finish the grid.
        grid.onBackPressed();
        assertEquals(MainActivity.class.getName(), started(grid));
        assertTrue(grid.isFinishing());
    }

    @Test
    public void theCreditCardRowOpensWithARequestCodeOfItsOwn() {
        Activity grid = wallet.open(WalletCategoryActivity.class);
        RecyclerView recycler = grid.findViewById(R.id.WalletRecycler);
        // Idling lets the recycler lay out its rows before their holders are looked up by
        // position.
        shadowOf(Looper.getMainLooper()).idle();
        // Per TITLES, position 1 is the bank account row and position 4 the credit card row.
        recycler.findViewHolderForAdapterPosition(1).itemView.performClick();
        int bankAccount = shadowOf(grid).getNextStartedActivityForResult().requestCode;
        recycler.findViewHolderForAdapterPosition(4).itemView.findViewById(R.id.linear).performClick();
        // Both ways into the credit card list must use a request code other than the bank
        // account's.
        assertNotEquals(bankAccount, shadowOf(grid).getNextStartedActivityForResult().requestCode);
        recycler.findViewHolderForAdapterPosition(4).itemView.performClick();
        assertNotEquals(bankAccount, shadowOf(grid).getNextStartedActivityForResult().requestCode);
    }

    private static String started(Activity grid) {
        // Pops the next started intent, so each call consumes one start.
        return shadowOf(grid).getNextStartedActivity().getComponent().getClassName();
    }
}
