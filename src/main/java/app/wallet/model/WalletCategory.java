package app.wallet.model;

/**
 * One tile of the wallet's category grid.
 */
public class WalletCategory {

    public String title;
    public int iconResId;
    public int viewType;

    public WalletCategory(String title, int iconResId, int viewType) {
        this.title = title;
        this.iconResId = iconResId;
        this.viewType = viewType;
    }
}
