/*
 * Opens the app's SQLite file through ORMLite, creates one table per model class when the file is
 * new, and on a version change drops those tables and recreates them, so rows in the dropped
 * tables are lost on upgrade. Each public getter lazily asks the ORMLite base class for a DAO with
 * Integer IDs and caches it in a matching public field, which stays null until that getter has run
 * once without error. The constructor hands ORMLite the raw resource R.raw.ormlite_config, from
 * which it reads the table configurations. The activities below borrow one shared instance through
 * OpenHelperManager.getHelper and give it back with releaseHelper.
 */
package com.midaza.safefolder.securefolder.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.midaza.safefolder.securefolder.R;
import com.midaza.safefolder.securefolder.model.AppListInfo;
import com.midaza.safefolder.securefolder.model.Contacts;
import com.midaza.safefolder.securefolder.model.HideMovie;
import com.midaza.safefolder.securefolder.model.HideMusic;
import com.midaza.safefolder.securefolder.model.HidePhoto;
import com.midaza.safefolder.securefolder.model.Intruder;
import com.midaza.safefolder.securefolder.model.Notepad;
import com.midaza.safefolder.securefolder.model.NotesTrash;
import com.midaza.safefolder.securefolder.model.ToDoList;
import com.midaza.safefolder.securefolder.walletModels.ATM;
import com.midaza.safefolder.securefolder.walletModels.BankAccount;
import com.midaza.safefolder.securefolder.walletModels.BusinessCard;
import com.midaza.safefolder.securefolder.walletModels.BusinessInfo;
import com.midaza.safefolder.securefolder.walletModels.CreditCard;
import com.midaza.safefolder.securefolder.walletModels.Ecommerce;
import com.midaza.safefolder.securefolder.walletModels.EmailAccount;
import com.midaza.safefolder.securefolder.walletModels.GeneralPurpose;
import com.midaza.safefolder.securefolder.walletModels.HealthandHygiene;
import com.midaza.safefolder.securefolder.walletModels.IdCard;
import com.midaza.safefolder.securefolder.walletModels.Insurance;
import com.midaza.safefolder.securefolder.walletModels.License;
import com.midaza.safefolder.securefolder.walletModels.Passport;
import com.midaza.safefolder.securefolder.walletModels.SocialNetwork;
import com.midaza.safefolder.securefolder.walletModels.WebAccount;
import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;

/**
 * Database helper which creates and upgrades the database and provides the DAOs for the app.
 *
 */
public class DatabaseHelper extends OrmLiteSqliteOpenHelper {

    // name of the database file for your application -- change to something appropriate for your app
    private static final String DATABASE_NAME = "safefolderyellow.db";
    // any time you make changes to your database objects, you may have to increase the database version
    private static final int DATABASE_VERSION = 1;

    /**
     * Cached DAOs, each with a getter below; each starts null and is set only by its getter, and
     * if getDao throws the field stays null and the getter returns null, so callers must be ready
     * for a null DAO. Because the fields are public, code that reads one directly before its
     * getter has run sees null.
     */
    public Dao<HideMusic, Integer> hideMusicDao = null;
    public Dao<Contacts, Integer> contactsDao = null;
    public Dao<Intruder, Integer> intruderDao = null;
    public Dao<Notepad, Integer> notepadDao = null;

    /**
     * DAOs for the record types from the walletModels package, cached the same way as the ones
     * above.
     */
    public Dao<ATM, Integer> atmDao = null;
    public Dao<BankAccount, Integer> bankAccountDao = null;
    public Dao<CreditCard, Integer> creditCardDao = null;
    public Dao<IdCard, Integer> idCardDao = null;
    public Dao<License, Integer> licenseDao = null;
    public Dao<Passport, Integer> passportDao = null;
    public Dao<Insurance, Integer> insuranceDao = null;
    public Dao<EmailAccount, Integer> emailAccountDao = null;
    public Dao<SocialNetwork, Integer> socialNetworkDao = null;
    public Dao<BusinessCard, Integer> businessCardDao = null;
    public Dao<Ecommerce, Integer> ecommerceDao = null;
    public Dao<WebAccount, Integer> webAccountDao = null;
    public Dao<BusinessInfo, Integer> businessInfoDao = null;
    public Dao<GeneralPurpose, Integer> generalPurposeDao = null;
    public Dao<HealthandHygiene, Integer> healthandHygieneDao = null;
    public Dao<HidePhoto, Integer> hidePhotoDao = null;
    public Dao<HideMovie, Integer> hideMovieDao = null;
    /**
     * The fields match the getters below one to one, twenty-two in all.
     */
    public Dao<AppListInfo, Integer> appListInfoDao = null;



    /**
     * The null argument selects SQLite's default cursor factory. When an existing file stores a
     * lower version than DATABASE_VERSION, the framework calls onUpgrade. For example, raising the
     * constant from 1 to 2 makes the next open drop and recreate the tables listed there.
     */
    public DatabaseHelper(Context context)
    {
        super(context, DATABASE_NAME, null, DATABASE_VERSION,R.raw.ormlite_config);
    }

    /**
     * This is called when the database is first created. Usually you should call createTable statements here to create
     * the tables that will store your data.
     */

    @Override
    public void onCreate(SQLiteDatabase db, ConnectionSource connectionSource)
    {
        // All twenty-four creations share one try block. If one fails, the classes after it in
        // this list get no table, the exception is only logged, and the database still opens. The
        // IfNotExists form lets this run again from onUpgrade without failing on tables that were
        // not dropped there.
        try
        {
            TableUtils.createTableIfNotExists(connectionSource, HideMusic.class);
            TableUtils.createTableIfNotExists(connectionSource, Contacts.class);
            TableUtils.createTableIfNotExists(connectionSource, ToDoList.class);
            TableUtils.createTableIfNotExists(connectionSource, Intruder.class);
            TableUtils.createTableIfNotExists(connectionSource, Notepad.class);

            TableUtils.createTableIfNotExists(connectionSource, ATM.class);
            TableUtils.createTableIfNotExists(connectionSource, BankAccount.class);
            TableUtils.createTableIfNotExists(connectionSource, CreditCard.class);
            TableUtils.createTableIfNotExists(connectionSource, IdCard.class);
            TableUtils.createTableIfNotExists(connectionSource, License.class);
            TableUtils.createTableIfNotExists(connectionSource, Passport.class);
            TableUtils.createTableIfNotExists(connectionSource, Insurance.class);
            TableUtils.createTableIfNotExists(connectionSource, EmailAccount.class);
            TableUtils.createTableIfNotExists(connectionSource, SocialNetwork.class);
            TableUtils.createTableIfNotExists(connectionSource, BusinessCard.class);
            TableUtils.createTableIfNotExists(connectionSource, Ecommerce.class);
            TableUtils.createTableIfNotExists(connectionSource, WebAccount.class);
            TableUtils.createTableIfNotExists(connectionSource, BusinessInfo.class);
            TableUtils.createTableIfNotExists(connectionSource, GeneralPurpose.class);
            TableUtils.createTableIfNotExists(connectionSource, HealthandHygiene.class);
            TableUtils.createTableIfNotExists(connectionSource, HidePhoto.class);
            TableUtils.createTableIfNotExists(connectionSource, HideMovie.class);
            TableUtils.createTableIfNotExists(connectionSource, AppListInfo.class);
	        // NotesTrash is not in onUpgrade's drop list, so its table and rows survive an
	        // upgrade, and this IfNotExists call leaves it as it is when onCreate runs again.
	        TableUtils.createTableIfNotExists(connectionSource, NotesTrash.class);
        }
        catch (SQLException e)
        {
            e.printStackTrace();
            // Only the SQL state string is logged, not the message; getSQLState can be null for
            // exceptions that carry no state.
            Log.e("TAG:", "onCreate: "+e.getSQLState());
        }
    }

    /**
     * This is called when your application is upgraded and it has a higher version number. This allows you to adjust
     * the various data to match the new version number.
     */

    @Override
    public void onUpgrade(SQLiteDatabase db, ConnectionSource connectionSource, int oldVersion, int newVersion)
    {
        // Each drop passes false for ignoreErrors, so a table that is missing or cannot be dropped
        // throws. The catch then skips every remaining drop and the onCreate call. Twenty-three
        // classes are dropped here: every class from onCreate except NotesTrash.
        try
        {
            // The drop order matches onCreate. If a drop fails partway, the tables already gone
            // are exactly the classes listed above the failing one.
            TableUtils.dropTable(connectionSource, HideMusic.class, false);
            TableUtils.dropTable(connectionSource, Contacts.class, false);
            TableUtils.dropTable(connectionSource, ToDoList.class, false);
            TableUtils.dropTable(connectionSource, Intruder.class, false);
            TableUtils.dropTable(connectionSource, Notepad.class, false);


            TableUtils.dropTable(connectionSource, ATM.class, false);
            TableUtils.dropTable(connectionSource, BankAccount.class, false);
            TableUtils.dropTable(connectionSource, CreditCard.class, false);
            TableUtils.dropTable(connectionSource, IdCard.class, false);
            TableUtils.dropTable(connectionSource, License.class, false);
            TableUtils.dropTable(connectionSource, Passport.class, false);
            TableUtils.dropTable(connectionSource, Insurance.class, false);
            TableUtils.dropTable(connectionSource, EmailAccount.class, false);
            TableUtils.dropTable(connectionSource, SocialNetwork.class, false);
            TableUtils.dropTable(connectionSource, BusinessCard.class, false);
            TableUtils.dropTable(connectionSource, Ecommerce.class, false);
            TableUtils.dropTable(connectionSource, WebAccount.class, false);
            TableUtils.dropTable(connectionSource, BusinessInfo.class, false);
            TableUtils.dropTable(connectionSource, GeneralPurpose.class, false);
            TableUtils.dropTable(connectionSource, HealthandHygiene.class, false);
            TableUtils.dropTable(connectionSource, HidePhoto.class, false);
            TableUtils.dropTable(connectionSource, HideMovie.class, false);
            TableUtils.dropTable(connectionSource, AppListInfo.class, false);

            // after we drop the old databases, we create the new ones
            onCreate(db, connectionSource);
        }
        catch (SQLException e)
        {
            // The exception is swallowed and only printed, so the method returns normally and the
            // database opens with whatever tables remain.
            e.printStackTrace();
        }

    }



    /**
     * This is the lazy pattern every getter below follows. The first call fetches the DAO from
     * getDao and stores it; later calls return the stored object without touching ORMLite. After a
     * failed fetch the field is still null, so the next call tries again. There is no locking, so
     * two threads calling at once may both call getDao.
     */
    public Dao<HideMusic, Integer> getHideMusicDao() {
        // The null check is the only cache test. A public field set back to null by other code
        // simply triggers a fresh fetch.
        if (null == hideMusicDao) {
            try {
                hideMusicDao = getDao(HideMusic.class);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        return hideMusicDao;
    }

    public Dao<IdCard, Integer> getIdCardDao() {
        if (null == idCardDao) {
            try {
                idCardDao = getDao(IdCard.class);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        return idCardDao;
    }

    public Dao<Insurance, Integer> getInsuranceDao() {
        if (null == insuranceDao) {
            try {
                insuranceDao = getDao(Insurance.class);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        return insuranceDao;
    }

    /**
     * IntruderActivity and IntruderDetailActivity take their DAO from this getter. A failure here
     * leaves them with a null DAO, and their query then throws inside their own try blocks.
     */
    public Dao<Intruder, Integer> getIntruderDao() {
        if (null == intruderDao) {
            try {
                intruderDao = getDao(Intruder.class);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        return intruderDao;
    }

    public Dao<License, Integer> getLicenseDao() {
        if (null == licenseDao) {
            try {
                licenseDao = getDao(License.class);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        return licenseDao;
    }

    public Dao<Notepad, Integer> getNotepadDao() {
        if (null == notepadDao) {
            try {
                notepadDao = getDao(Notepad.class);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        return notepadDao;
    }

    public Dao<Passport, Integer> getPassportDao() {
        if (null == passportDao) {
            try {
                passportDao = getDao(Passport.class);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        return passportDao;
    }

    public Dao<SocialNetwork, Integer> getSocialNetworkDao() {
        if (null == socialNetworkDao) {
            try {
                socialNetworkDao = getDao(SocialNetwork.class);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        return socialNetworkDao;
    }

    public Dao<WebAccount, Integer> getWebAccountDao() {
        if (null == webAccountDao) {
            try {
                webAccountDao = getDao(WebAccount.class);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        return webAccountDao;
    }

    public Dao<Ecommerce, Integer> getEcommerceDao() {
        if (null == ecommerceDao) {
            try {
                ecommerceDao = getDao(Ecommerce.class);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        return ecommerceDao;
    }

    public Dao<HideMovie, Integer> getHideMovieDao() {
        if (null == hideMovieDao) {
            try {
                hideMovieDao = getDao(HideMovie.class);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        return hideMovieDao;
    }

    /**
     * The HidePhoto and HideMovie getters each cache only their own field; fetching one does not
     * fill the other.
     */
    public Dao<HidePhoto, Integer> getHidePhotoDao() {
        if (null == hidePhotoDao) {
            try {
                hidePhotoDao = getDao(HidePhoto.class);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        return hidePhotoDao;
    }

    /**
     * The returned DAO is shared by every caller of this helper instance, since the same cached
     * field is handed out each time.
     */
    public Dao<AppListInfo, Integer> getAppListInfoDao() {
        if (null == appListInfoDao) {
            try {
                appListInfoDao = getDao(AppListInfo.class);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        return appListInfoDao;
    }

    /**
     * The wallet getters from here down follow the same rule. A null field means fetch now, and a
     * fetch that throws leaves null both in the field and in the return value.
     */
    public Dao<ATM, Integer> getAtmDao() {
        if (null == atmDao) {
            try {
                atmDao = getDao(ATM.class);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        return atmDao;
    }

    public Dao<BankAccount, Integer> getBankAccountDao() {
        if (null == bankAccountDao) {
            try {
                bankAccountDao = getDao(BankAccount.class);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        return bankAccountDao;
    }

    public Dao<BusinessCard, Integer> getBusinessCardDao() {
        if (null == businessCardDao) {
            try {
                businessCardDao = getDao(BusinessCard.class);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        return businessCardDao;
    }

    public Dao<BusinessInfo, Integer> getBusinessInfoDao() {
        if (null == businessInfoDao) {
            try {
                businessInfoDao = getDao(BusinessInfo.class);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        return businessInfoDao;
    }

    public Dao<Contacts, Integer> getContactsDao() {
        if (null == contactsDao) {
            try {
                contactsDao = getDao(Contacts.class);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        return contactsDao;
    }

    public Dao<CreditCard, Integer> getCreditCardDao() {
        if (null == creditCardDao) {
            try {
                creditCardDao = getDao(CreditCard.class);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        return creditCardDao;
    }

    public Dao<EmailAccount, Integer> getEmailAccountDao() {
        if (null == emailAccountDao) {
            try {
                emailAccountDao = getDao(EmailAccount.class);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        return emailAccountDao;
    }

    public Dao<GeneralPurpose, Integer> getGeneralPurposeDao() {
        if (null == generalPurposeDao) {
            try {
                generalPurposeDao = getDao(GeneralPurpose.class);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        return generalPurposeDao;
    }

    public Dao<HealthandHygiene, Integer> getHealthandHygieneDao() {
        if (null == healthandHygieneDao) {
            try {
                healthandHygieneDao = getDao(HealthandHygiene.class);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        // Every getter in this class returns its cached field. The same DAO object is therefore
        // handed out for the life of this helper unless the public field is reassigned.
        return healthandHygieneDao;
    }


}
