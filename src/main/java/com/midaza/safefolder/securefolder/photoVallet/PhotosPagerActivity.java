/*
 * Shows the hidden photos of one folder in a swipeable pager and lets the user run a slideshow,
 * unhide, rotate, delete or share the photo on screen. onCreate loads the folder's HidePhoto rows
 * through the ORMLite helper and passes the list to the pager adapter. onPageSelected keeps
 * currentPhoto and the toolbar title in step with the visible page, and unhide, delete and share
 * act on currentPhoto. Unhide and delete remove the row and the list entry, then leave through
 * onBackPressed, which returns the folder to the caller and empties the temporary share folder.
 * The database helper is obtained in onCreate and released in onDestroy.
 */
package com.midaza.safefolder.securefolder.photoVallet;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.viewpager.widget.ViewPager;

import androidx.appcompat.app.AlertDialog;

import app.album.adapter.PhotoPagerAdapter;
import app.album.adapter.PagerDialogDismissListener;
import app.handlers.FaceDownSensorActivity;
import app.ads.FacebookAdHelper;

import app.util.DebugLog;

import com.midaza.safefolder.securefolder.R;
import com.midaza.safefolder.securefolder.database.DatabaseHelper;
import com.midaza.safefolder.securefolder.model.HidePhoto;
import com.midaza.safefolder.securefolder.receiver.SafeFolderBackupService;
import com.midaza.safefolder.securefolder.settings.AuthByFingerPrint;
import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.Dao;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.sql.SQLException;
import java.util.ArrayList;

/**
 * Acts as its own page-change listener, so the pager reports page selections here, and as the
 * click listener of the five action buttons, which onClick tells apart by reference.
 */
public class PhotosPagerActivity extends FaceDownSensorActivity implements ViewPager.OnPageChangeListener, View.OnClickListener {
    public static final int DEFAULT_POSITION = 0;

    public ViewPager imagesPager;
    /**
     * Rows of the opened folder in query order; the same list object is passed to the adapter, so
     * each removal here is followed by notifyDataSetChanged before leaving.
     */
    public ArrayList<HidePhoto> photos;
    public PhotoPagerAdapter pagerAdapter;
    /**
     * Photo on the visible page, set in onCreate from the start index and then in onPageSelected;
     * it stays null when no photos were loaded.
     */
    public HidePhoto currentPhoto;
    public LinearLayout actionLayout;
    public ImageView slideShowView, unhideView, rotateView, deleteView;
    public ImageView shareView;
    /**
     * When run, this hides the action bar layout; handler is available to post it.
     */
    public Runnable hideActionsTask;
    public AlertDialog unhideDialog,deleteDialog;
    public Handler handler = new Handler();
    /**
     * Folder taken from the image_file_path extra; it is used both as the filter on the parentDir
     * column and as the parent_dir result extra.
     */
    public String parentDir;
    public DatabaseHelper databaseHelper = null;
    public File selectedFile;
    public int position;

    /**
     * Copies src byte for byte into copyFolder under the same file name and returns the new File,
     * or null when src or its name is null. For example, src /x/a.jpg and folder /t give /t/a.jpg.
     */
    public final File copyFileToFolder(File src, File copyFolder) throws IOException {
        InputStream is;
        OutputStream os;
        File log = null;
        int n = 0;
        if (src != null && src.getName() != null) {
            Uri imageUri = Uri.fromFile(src);
            if (imageUri != null) {
                // inJustDecodeBounds makes the decode read only the image header, so no pixel
                // memory is allocated; if the uri can't be opened, openInputStream throws before
                // any copy starts.
                BitmapFactory.Options o = new BitmapFactory.Options();
                o.inJustDecodeBounds = true;
                InputStream inputStream = getContentResolver().openInputStream(imageUri);
                BitmapFactory.decodeStream(inputStream, null, o);
                if (inputStream != null) {
                    inputStream.close();
                }
                // The target path is built by joining strings, so a file with the same name
                // already in the folder is truncated and overwritten by the FileOutputStream
                // below.
                log = new File(copyFolder + File.separator + src.getName());
                Log.i("PhotoPagerActivity", "copyFolder:==> " + log.getAbsolutePath());
            }
        }
        if (log != null) {
            is = new FileInputStream(src);
            // The nested finally blocks close the output before the input, and they close the
            // input even when opening the output fails.
            try {
                os = new FileOutputStream(log);
                try {
                    byte[] buf = new byte[1024];
                    // Copies in 1 KB chunks until read returns -1 at end of stream.
                    while ((n = is.read(buf)) > 0) {
                        os.write(buf, 0, n);
                    }
                } finally {
                    os.close();
                }
            } finally {
                is.close();
            }
            copyFolder.renameTo(log);
        }
        return log;
    }

    /**
     * Fills the image_position_in_view_pager template by plain text replacement: every % becomes
     * the 1-based page and every $ the list size, so index 1 of 7 with a template such as "% / $"
     * shows "2 / 7". photos must not be null here.
     */
    public final void updatePositionTitle(int position) {
        String titleFormat = getResources().getString(R.string.image_position_in_view_pager);
        titleFormat = titleFormat.replace("%", "" + (position + 1));
        titleFormat = titleFormat.replace("$", "" + photos.size());
        FacebookAdHelper.setupToolbar(this, titleFormat);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 101 is the request code used to start the slideshow. Its result extra holds the page the
        // slideshow ended on, and when the pager moves to a new page onPageSelected updates
        // currentPhoto and the title.
        if (requestCode == 101 && data != null) {
            int newPagerPosition = data.getIntExtra("position", 0);
            imagesPager.setCurrentItem(newPagerPosition);
        }
    }

    @Override
    public void onBackPressed() {
        // The result must be set before super.onBackPressed finishes the activity, or the caller
        // won't receive it. Here image_file_path is the boolean true, while the folder path
        // travels as parent_dir.
        Intent switchIntent= new Intent();
        switchIntent.addFlags( Intent.FLAG_ACTIVITY_NO_USER_ACTION );

        switchIntent.putExtra("image_file_path",true);
        switchIntent.putExtra("parent_dir",parentDir);
        setResult(RESULT_OK,switchIntent);

        // Clear the copies made for sharing
        File parentDir = new File(Environment.getExternalStorageDirectory() + "/.safefolderyellow/" + ".temp");
        // Deletes each entry of the temp share folder that copyFileToFolder writes into. The local
        // parentDir shadows the field, which has already been put into the result. File.delete
        // doesn't remove subfolders that still hold files.
        if (parentDir.isDirectory()) {
            String[] children = parentDir.list();
            if (children.length > 0) {
                for (String child : children) {
                    new File(parentDir, child).delete();
                }
            }
        }
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        // Buttons are matched by reference against the fields set in onCreate.
        if (v == slideShowView) {
            try {
                Intent photoSlideShow = new Intent(PhotosPagerActivity.this, PhotoSlideShowActivity.class);
                photoSlideShow.addFlags( Intent.FLAG_ACTIVITY_NO_USER_ACTION );

                // The whole photo list goes into the intent as a Serializable ArrayList, together
                // with the current page index; a RuntimeException from starting the activity is
                // only logged.
                photoSlideShow.putExtra("lock_photo_array", photos);
                photoSlideShow.putExtra("position", imagesPager.getCurrentItem());
                startActivityForResult(photoSlideShow, 101);
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
        } else if (v == unhideView) {
            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
            View dialogView = getLayoutInflater().inflate(R.layout.alert_dialog_main, null);
            dialogBuilder.setView(dialogView);

            TextView titleTextView = dialogView.findViewById(R.id.text_title);
            TextView okTextView = dialogView.findViewById(R.id.text_ok);
            TextView closeTextView = dialogView.findViewById(R.id.text_close);
            TextView UnhideTextView = dialogView.findViewById(R.id.text_data);

            titleTextView.setText("Unhide Photo");
            UnhideTextView.setText(R.string.move_image_album);
            // Moves the file back to its stored old path. A plain rename is tried first, and if it
            // returns false, for instance across storage volumes, the file is copied through the
            // helper instead. On either route the row is deleted and the photo is dropped from the
            // list. An IOException while copying skips the delete, so the row stays. If the hidden
            // file no longer exists, only the row and the list entry are removed, with no restore
            // notice.
            okTextView.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    unhideDialog.dismiss();
                    if (currentPhoto != null) {
                        File photoFile = new File(currentPhoto.getNewPathUrl());
                        if (photoFile.exists()) {
                            File backupLocation = new File(currentPhoto.getOldPathUrl());
                            boolean renameWithoutCopy = photoFile.renameTo(backupLocation);
                            if (!renameWithoutCopy) {
                                try {
                                    FacebookAdHelper.copyFile(photoFile, backupLocation, PhotosPagerActivity.this);
                                    databaseHelper.getHidePhotoDao().deleteById(currentPhoto.imageId);
                                    photos.remove(currentPhoto);
                                    FacebookAdHelper.notifyPhotoRestored(currentPhoto, PhotosPagerActivity.this);
                                } catch (IOException e) {
                                    e.printStackTrace();
                                } catch (SQLException e) {
                                    e.printStackTrace();
                                }
                            } else {
                                try {
                                    databaseHelper.getHidePhotoDao().deleteById(currentPhoto.imageId);
                                    photos.remove(currentPhoto);
                                } catch (SQLException e) {
                                    e.printStackTrace();
                                }
                                FacebookAdHelper.notifyPhotoRestored(currentPhoto, PhotosPagerActivity.this);
                            }
                        } else {
                            try {
                                databaseHelper.getHidePhotoDao().deleteById(currentPhoto.imageId);
                                photos.remove(currentPhoto);
                            } catch (SQLException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    // The adapter is refreshed before leaving; onBackPressed then returns the
                    // folder to the caller and finishes.
                    pagerAdapter.notifyDataSetChanged();
                    onBackPressed();
                }
            });

            closeTextView.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    unhideDialog.dismiss();
                }
            });

            unhideDialog = dialogBuilder.create();
            // The dialog isn't cancelable, so only its two buttons close it; onPause also
            // dismisses it.
            unhideDialog.setCancelable(false);

            // Set gravity and window properties
            DebugLog.setWindowBackground(0, unhideDialog.getWindow());
            unhideDialog.getWindow().setGravity(Gravity.CENTER);

            // Show the dialog
            unhideDialog.show();
        } else if (v == rotateView) {
            try {
                if (currentPhoto != null) {
                    // Finds the visible page's view by the tag "view_tag" plus its index and turns
                    // it 90 degrees with wrap-around, so 270 becomes 0. A missing view or a failed
                    // cast throws, and the exception is only logged.
                    com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView rotateImage = (com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView) imagesPager.findViewWithTag("view_tag" + imagesPager.getCurrentItem());
                    rotateImage.setOrientation((rotateImage.getOrientation() + 90) % 360);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (v == deleteView) {
            if (currentPhoto != null) {
                AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
                View dialogView = getLayoutInflater().inflate(R.layout.alert_dialog_main, null);
                dialogBuilder.setView(dialogView);

                TextView titleTextView = dialogView.findViewById(R.id.text_title);
                TextView okTextView = dialogView.findViewById(R.id.text_ok);
                TextView closeTextView = dialogView.findViewById(R.id.text_close);
                TextView UnhideTextView = dialogView.findViewById(R.id.text_data);
                titleTextView.setText(getResources().getString(R.string.delete_img));
                UnhideTextView.setText(getResources().getString(R.string.delete_data));
                // Deletes the hidden file, and removes the row and list entry only if File.delete
                // reports success; a missing file or a failed delete leaves both in place.
                okTextView.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        deleteDialog.dismiss();
                        File photoFile = new File(currentPhoto.getNewPathUrl());
                        if (photoFile.exists()) {
                            boolean isDeleted = photoFile.delete();
                            if (isDeleted) {
                                try {
                                    databaseHelper.getHidePhotoDao().deleteById(currentPhoto.imageId);
                                    photos.remove(currentPhoto);
                                } catch (SQLException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                        pagerAdapter.notifyDataSetChanged();
                        onBackPressed();
                    }
                });

                closeTextView.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        deleteDialog.dismiss();
                    }
                });
                deleteDialog = dialogBuilder.create();
                deleteDialog.setCancelable(false);
                DebugLog.setWindowBackground(0, deleteDialog.getWindow());
                deleteDialog.getWindow().setGravity(Gravity.CENTER);
                deleteDialog.show();
            } else {
                // This branch runs only without a current photo, so the inner null check fails and
                // the branch just refreshes the adapter and returns to the caller.
                try {
                    Dao<HidePhoto, Integer> hidePhotoDao = databaseHelper.getHidePhotoDao();
                    if (currentPhoto != null) {
                        int id = currentPhoto.imageId;
                        hidePhotoDao.deleteById(id);
                        photos.remove(currentPhoto);
                    }
                    pagerAdapter.notifyDataSetChanged();
                    onBackPressed();
                } catch (SQLException e) {
                    e.printStackTrace();
                }
            }
        } else if (v == shareView) {
            if (currentPhoto != null) {
                // Shares a copy placed in the temp folder, not the hidden file itself;
                // onBackPressed clears that copy when the user leaves.
                selectedFile = new File(currentPhoto.getNewPathUrl());
                if (selectedFile.exists()) {
                    try {
                        File copyFolder = FacebookAdHelper.getDirectory("/.safefolderyellow/.temp");
                        if (copyFolder != null && copyFolder.exists()) {
                            File copiedFile = copyFileToFolder(selectedFile, copyFolder);
                            if (copiedFile != null) {
                                Intent intent = new Intent();
                                intent.addFlags( Intent.FLAG_ACTIVITY_NO_USER_ACTION );

                                intent.setAction(Intent.ACTION_SEND);
                                intent.setType("image/*");
                                Uri uri = null;
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                    uri = FileProvider.getUriForFile(PhotosPagerActivity.this, getApplicationContext().getPackageName() + ".provider.fileprovider", copiedFile);
                                } else {
                                    uri = android.net.Uri.fromFile(copiedFile);
                                }
                                intent.putExtra(Intent.EXTRA_STREAM, uri);
                                // The read grant lets the receiving app open the content uri.
                                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                startActivity(intent);
                            }
                        }
                    } catch (IOException f) {
                        f.printStackTrace();
                    }
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AuthByFingerPrint.configureStatusBar(this);
        setContentView(R.layout.activity_photo_pager);

        imagesPager = findViewById(R.id.images_pager);
        actionLayout = findViewById(R.id.layout_action);
        slideShowView =  findViewById(R.id.photo_slideShow);
        unhideView = findViewById(R.id.photo_unhide);
        rotateView = findViewById(R.id.photo_rotate);
        deleteView = findViewById(R.id.photo_delete);
        shareView =  findViewById(R.id.photo_share);

        slideShowView.setOnClickListener(this);
        unhideView.setOnClickListener(this);
        rotateView.setOnClickListener(this);
        deleteView.setOnClickListener(this);
        shareView.setOnClickListener(this);


        hideActionsTask = new Runnable() {
            public void run() {
                actionLayout.setVisibility(View.GONE);
            }
        };

        // OpenHelperManager hands out a shared, reference-counted helper; this getHelper is
        // matched by the releaseHelper call in onDestroy.
        if (databaseHelper == null) {
            databaseHelper = OpenHelperManager.getHelper(PhotosPagerActivity.this, DatabaseHelper.class);
        }
        databaseHelper = databaseHelper;

        if (getIntent().getExtras() != null) {
            parentDir = getIntent().getStringExtra("image_file_path");

            try {
                // Loads every row whose parentDir column equals the folder. On a database error
                // photos stays null and the pager isn't set up.
                photos = (ArrayList<HidePhoto>) databaseHelper.getHidePhotoDao().queryBuilder().where().eq("parentDir", parentDir).query();
            } catch (SQLException e) {
                e.printStackTrace();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }

            photos = photos;
            // The extra is unboxed from an Integer, so a missing extra throws
            // NullPointerException. It must also be a valid index, because photos.get(position) is
            // read directly below.
            position = (Integer) getIntent().getSerializableExtra("position");

            if (photos != null && photos.size() > 0) {
                pagerAdapter = new PhotoPagerAdapter(PhotosPagerActivity.this, photos);
                imagesPager.setAdapter(pagerAdapter);
                imagesPager.setCurrentItem(position);
                updatePositionTitle(position);
                currentPhoto = photos.get(position);
                // The listener is attached after setCurrentItem, so currentPhoto for the first
                // page is set by hand just above rather than through onPageSelected.
                imagesPager.addOnPageChangeListener(PhotosPagerActivity.this);
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(R.menu.vault_switch_menu, menu);
        // The shared vault menu's delete item is hidden here; deletion goes through the delete
        // action button instead.
        menu.findItem(R.id.action_delete).setVisible(false);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onDestroy() {
        // Starts a backup whenever the viewer is destroyed, so unhides or deletes made here are
        // included. The helper is then released and the field cleared, so a second release can't
        // happen.
        SafeFolderBackupService.startBackup(this);
        if (databaseHelper != null) {
            OpenHelperManager.releaseHelper();
            databaseHelper = null;
        }
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home finishes without setting a result and without clearing the temp share folder,
        // unlike the back button.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        } else if (item.getItemId() == R.id.vault_info) {
            Dialog dialog = new Dialog(this);
            dialog.setContentView(R.layout.faq_alert_yout);
            LinearLayout delete = (LinearLayout) dialog.findViewById(R.id.linear_delete);
            LinearLayout rotate = (LinearLayout) dialog.findViewById(R.id.linear_rotate);
            LinearLayout lock = (LinearLayout) dialog.findViewById(R.id.linear_lock);
            LinearLayout slide = (LinearLayout) dialog.findViewById(R.id.linear_slide);
            LinearLayout share = (LinearLayout) dialog.findViewById(R.id.linear_share);
            LinearLayout bowser = (LinearLayout) dialog.findViewById(R.id.linear_bowser);
            LinearLayout addnew = (LinearLayout) dialog.findViewById(R.id.linear_addnew);
            LinearLayout content = (LinearLayout) dialog.findViewById(R.id.linear_content);
            TextView txt_delete = (TextView) dialog.findViewById(R.id.txt_delete);
            TextView addnewtext = (TextView) dialog.findViewById(R.id.add_new);
            TextView txt_content = (TextView) dialog.findViewById(R.id.txt_content);
            TextView rotate_text = (TextView) dialog.findViewById(R.id.rotate);
            TextView share_text = (TextView) dialog.findViewById(R.id.share);
            TextView slide_text = (TextView) dialog.findViewById(R.id.slide);
            TextView unlock_text = (TextView) dialog.findViewById(R.id.unlock);
            delete.setVisibility(View.VISIBLE);
            ImageView imageClose = (ImageView) dialog.findViewById(R.id.close);
            rotate.setVisibility(View.VISIBLE);
            slide.setVisibility(View.VISIBLE);
            lock.setVisibility(View.VISIBLE);
            share.setVisibility(View.VISIBLE);
            bowser.setVisibility(View.GONE);
            addnew.setVisibility(View.GONE);
            content.setVisibility(View.GONE);
            txt_delete.setText(getResources().getString(R.string.photo_delete));
            addnewtext.setText(getResources().getString(R.string.wallet1_add));
            txt_content.setText(getResources().getString(R.string.wallet1_edt));
            txt_delete.setText(getResources().getString(R.string.photo_delete));
            rotate_text.setText(getResources().getString(R.string.photo1_rotate));
            unlock_text.setText(getResources().getString(R.string.app_lock_un));
            slide_text.setText(getResources().getString(R.string.app_lock_slide));
            share_text.setText(getResources().getString(R.string.app_share));
            imageClose.setOnClickListener(new PagerDialogDismissListener(PhotosPagerActivity.this, dialog));
            dialog.setCancelable(true);
            DebugLog.showDialog(0, dialog.getWindow(), dialog);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPageScrollStateChanged(int position) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Page indices map one-to-one onto list indices, so photos.get throws if the pager reports
        // an index beyond the list.
        currentPhoto = photos.get(position);
        updatePositionTitle(position);
    }

    @Override
    public void onPause() {
        Boolean enabled = FacebookAdHelper.enabled;
        // Dismisses any open confirmation dialog when the activity pauses, so it isn't left
        // showing over a window that is going away.
        if (unhideDialog != null) {
            unhideDialog.dismiss();
        }
        if (deleteDialog != null) {
            deleteDialog.dismiss();
        }
        super.onPause();
    }

}
