/*
 * Lists the stored intruder records in a three-column grid, newest first, and lets the user switch
 * intruder selfies on or off through AppPreferences. onCreate builds the views, starts the
 * ad-configuration request with IntruderConfigListener, and borrows the shared DatabaseHelper from
 * OpenHelperManager. It then queries the Intruder table by descending time and hands the list to
 * IntruderAdapter; onDestroy starts SafeFolderBackupService and returns the helper. The fields are
 * public, so the listener objects given this activity can reach them.
 */
package com.midaza.safefolder.securefolder.intruder;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import c.k.f.c0.j_2;

import app.ads.AdConfigHelper;
import app.ads.AdMobInterstitialHelper;
import app.ads.AppPreferences;
import app.ads.FacebookAdHelper;
import app.ads.intruder.IntruderConfigListener;
import app.ads.intruder.IntruderDialogDismissListener;
import app.handlers.FaceDownSensorActivity;
import app.intruder.adapter.IntruderAdapter;
import app.util.DebugLog;

import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAd;
import com.midaza.safefolder.securefolder.MainActivity;
import com.midaza.safefolder.securefolder.R;
import com.midaza.safefolder.securefolder.database.DatabaseHelper;
import com.midaza.safefolder.securefolder.model.Intruder;
import com.midaza.safefolder.securefolder.receiver.SafeFolderBackupService;
import com.midaza.safefolder.securefolder.settings.AuthByFingerPrint;
import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.Dao;

import java.util.ArrayList;

import n.a.a.a.i_2;

public class IntruderActivity extends  FaceDownSensorActivity {


	public static final int DEFAULT_INDEX = 0;
	public TextView emptyText;
	public RecyclerView recyclerView;
	public SwitchCompat intruderSwitch;
	/**
	 * Null until the query in onCreate succeeds. If that query fails this stays null, and
	 * updateEmptyState must not be called.
	 */
	public ArrayList<Intruder> intruders;
	public IntruderAdapter intruderAdapter;

	public DatabaseHelper databaseHelper = null;
	public Dao<Intruder, Integer> intruderDao = null;
	public j_2 adConfigViewModel;
	public InterstitialAd fbInterstitialAd;
	public com.google.android.gms.ads.interstitial.InterstitialAd admobInterstitialAd;
	public LinearLayout bannerContainer;
	public ImageView backButton;
	public ImageView infoButton;
	public FrameLayout admobBannerContainer;

	/**
	 * Swaps the empty message and the grid by list size; for example, zero records shows only
	 * emptyText. It runs once in this class, right after loading, so code that later removes or
	 * adds records must call it again to keep the two views in step.
	 */
	public void updateEmptyState() {
		if (intruders.size() == 0) {
			emptyText.setVisibility(View.VISIBLE);
			recyclerView.setVisibility(View.GONE);
		} else {
			emptyText.setVisibility(View.GONE);
			recyclerView.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * super.onBackPressed runs first, so the activity is already finishing when the ad is
	 * requested. "fb" uses the Facebook ad, while "admob" and any other value fall back to AdMob.
	 * Each branch does nothing while its ad field is null, and getAdNetwork's result must not be
	 * null since equals is called on it.
	 */
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		Log.d("TAGINTRU===","onBackPressed: ");
		if(AdConfigHelper.getAdNetwork(IntruderActivity.this).equals("admob")){
			if (admobInterstitialAd!=null){
				AdMobInterstitialHelper.showInterstitial(IntruderActivity.this);
			}
		}else if(AdConfigHelper.getAdNetwork(IntruderActivity.this).equals("fb")){
			if(fbInterstitialAd!=null){
				FacebookAdHelper.showInterstitial(fbInterstitialAd);
			}
		}
		else{
			if (admobInterstitialAd!=null){
				AdMobInterstitialHelper.showInterstitial(IntruderActivity.this);
			}
		}

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AuthByFingerPrint.configureStatusBar(this);
		// setContentView must come before setupToolbar and every findViewById below, which look up
		// views in this layout.
		setContentView(R.layout.activity_intruder);

		FacebookAdHelper.setupToolbar(IntruderActivity.this,getResources().getString(R.string.title_intruder));
		adConfigViewModel = FacebookAdHelper.getAdConfigViewModel();

		AudienceNetworkAds.initialize(IntruderActivity.this);

		bannerContainer = findViewById(R.id.banner_container);
		admobBannerContainer = findViewById(R.id.banner_admob);


		// The banner containers are assigned just above, so they are already in place when
		// IntruderConfigListener, built with this activity, is registered.
		adConfigViewModel.a().addOnCompleteListener(IntruderActivity.this, new IntruderConfigListener(IntruderActivity.this));



		intruderSwitch = findViewById(R.id.intruderSwitch);
		backButton = findViewById(R.id.back);
		infoButton = findViewById(R.id.info);

		//------------------- intruder animation start----------------
		i_2.b_2 targets = new i_2.b_2(this);
		// The showcase hint is anchored to intruderSwitch, so the switch must be found before this
		// block runs.
		targets.d(intruderSwitch);
		i_2.e(targets.c_4,"You can tap here to ON intruder to identify the Unauthorized person.");
		i_2.b(targets.c_4, 1000);
		targets.c();
		int color2 = ResourcesCompat.getColor(getResources(), R.color.showcase_color, null);
		i_2.f(targets.c_4, color2);
		targets.f("sequence_03");
		targets.e();
		//------------------- intruder animation end----------------

		intruderSwitch.setChecked(AppPreferences.isIntruderSelfieEnabled(IntruderActivity.this));
		// The listener is attached after setChecked restores the saved value. The isPressed check
		// ignores changes not made by a touch, so only a user tap writes the preference.
		intruderSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (buttonView.isPressed()) {
					AppPreferences.setIntruderEnabled(IntruderActivity.this, isChecked);
				}
			}
		});


		backButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// FLAG_ACTIVITY_NO_USER_ACTION keeps onUserLeaveHint from firing on this activity.
				// This activity is not finished, so it stays on the back stack behind
				// MainActivity.
				Intent intent = new Intent(IntruderActivity.this, MainActivity.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
				startActivity(intent);
			}
		});

		infoButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Reuses the shared FAQ dialog layout. Nine rows are hidden, and only the content
				// and delete rows stay visible, filled with the intruder texts.
				final Dialog alertUp = new Dialog(IntruderActivity.this);
				alertUp.setContentView(R.layout.faq_alert_yout);

				LinearLayout linearDelete = alertUp.findViewById(R.id.linear_delete);

				LinearLayout linearRotate = alertUp.findViewById(R.id.linear_rotate);
				LinearLayout linearLock = alertUp.findViewById(R.id.linear_lock);
				LinearLayout linearSlide = alertUp.findViewById(R.id.linear_slide);
				LinearLayout linearShare = alertUp.findViewById(R.id.linear_share);
				LinearLayout linearBowser = alertUp.findViewById(R.id.linear_bowser);
				LinearLayout linearSelectAll = alertUp.findViewById(R.id.linear_selectall);
				LinearLayout linearDeleteAll = alertUp.findViewById(R.id.linear_deselectall);
				LinearLayout linearSearch = alertUp.findViewById(R.id.linear_search);
				LinearLayout linearAddNew = alertUp.findViewById(R.id.linear_addnew);
				LinearLayout linear_content = alertUp.findViewById(R.id.linear_content);
				TextView txt_selectall= alertUp.findViewById(R.id.txt_selectall);
				TextView txt_deselectall= alertUp.findViewById(R.id.txt_deselectall);
				TextView txt_delete= alertUp.findViewById(R.id.txt_delete);
				TextView txt_addnew= alertUp.findViewById(R.id.add_new);
				TextView txt_content= alertUp.findViewById(R.id.txt_content);
				ImageView cancelImage = alertUp.findViewById(R.id.close);

				linearRotate.setVisibility(View.GONE);
				linearSlide.setVisibility(View.GONE);
				linearLock.setVisibility(View.GONE);
				linearShare.setVisibility(View.GONE);
				linearBowser.setVisibility(View.GONE);
				linearSearch.setVisibility(View.GONE);
				linearSelectAll.setVisibility(View.GONE);
				linearDeleteAll.setVisibility(View.GONE);
				linearAddNew.setVisibility(View.GONE);

				linear_content.setVisibility(View.VISIBLE);
				linearDelete.setVisibility(View.VISIBLE);
				txt_content.setText(getResources().getString(R.string.intru_sel));
				txt_delete.setText(getResources().getString(R.string.intru_delete));

				cancelImage.setOnClickListener(new IntruderDialogDismissListener(IntruderActivity.this,alertUp));

				alertUp.setCancelable(true);
				DebugLog.showDialog(DEFAULT_INDEX, alertUp.getWindow(), alertUp);
			}
		});
		recyclerView = findViewById(R.id.intruder_recycler_view);
		emptyText = findViewById(R.id.intruder_empty);

		recyclerView.setHasFixedSize(true);
		// Three columns per row; setHasFixedSize tells RecyclerView that content changes will not
		// resize the view itself.
		recyclerView.setLayoutManager(new GridLayoutManager(this, 3));

		try {

			// OpenHelperManager counts each getHelper call, so the matching releaseHelper in
			// onDestroy is needed to bring the count back down.
			if (null == databaseHelper) {
				databaseHelper = OpenHelperManager.getHelper(this, DatabaseHelper.class);
			}
			intruderDao = databaseHelper.getIntruderDao();
			// orderBy("time", false) sorts descending, so the newest record is item 0, the same
			// order IntruderDetailActivity uses for its position extra. Any failure, including a
			// null DAO or a list that is not an ArrayList, lands in the catch. That leaves
			// intruders null and the grid without an adapter.
			intruders = (ArrayList<Intruder>) intruderDao.queryBuilder().orderBy("time",false).query();

			updateEmptyState();
			Log.d("ERERERERE==>>", "onCreateView:222 "+intruders.size());
			intruderAdapter = new IntruderAdapter(this,intruders);
			recyclerView.setAdapter(intruderAdapter);

		} catch (final Exception e) {
			e.printStackTrace();

		}

	}

	@Override
	public void onDestroy() {

		// The backup starts on every destroy, before the helper is released.
		SafeFolderBackupService.startBackup(this);
		if (null != databaseHelper) {
			OpenHelperManager.releaseHelper();
			databaseHelper = null;
		}
		super.onDestroy();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		// The home arrow goes through onBackPressed, so it gets the same ad handling as the back
		// key.
		if (item.getItemId() == android.R.id.home) {
			onBackPressed();
		}
		return super.onOptionsItemSelected(item);
	}
	@Override
	public void onResume() {
		super.onResume();
		Log.d("TAGINTRU===",DebugLog.newMessage("onResume: ").append(intruderAdapter).toString());

	}
}
