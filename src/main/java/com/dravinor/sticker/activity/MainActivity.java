/*
 * Hosts the home screen: a navigation drawer, a bottom bar that switches among three list
 * fragments, and a rating prompt shown at the bottom once enough launches and time have passed.
 * onCreate wires the drawer and toolbar, loads a randomly chosen header image, and updates launch
 * counters in the "apprater" preferences. It then adds all three fragments at once with two
 * hidden, and finally acts on intent extras that can open a store page or an Instagram link.
 * onNavigationItemSelected switches lists by hiding currentFragment and showing the chosen one, so
 * currentFragment must always name the visible fragment.
 */
package com.dravinor.sticker.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RatingBar;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.handlers.ActionClickListener;
import app.handlers.DialogClickHandler;
import app.handlers.RatingChangeListener;
import app.handlers.ThumbClickListener;

import app.ui.lists.AnimeFragment;
import app.ui.lists.FavoritesFragment;
import app.ui.lists.PopularFragment;

import com.dravinor.sticker.R;
import com.bumptech.glide.Glide;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;
import com.supermods.aditya.StubLoaded;

import common.AppLinks;

import java.util.Arrays;
import java.util.List;
import java.util.Random;

public class MainActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener,
        BottomNavigationView.OnNavigationItemSelectedListener {

    public DrawerLayout drawerLayout;
    public ActionBarDrawerToggle drawerToggle;
    public Toolbar toolbar;
    public BottomNavigationView bottomNav;
    public FragmentManager fragmentManager;
    /**
     * Each fragment is created once per activity instance and reused; switching only shows and
     * hides them, never replaces them.
     */
    public final AnimeFragment animeFragment = new AnimeFragment();
    public final PopularFragment popularFragment = new PopularFragment();
    public final FavoritesFragment favoritesFragment = new FavoritesFragment();
    /**
     * Starts on the popular list, matching the bottom navigation item selected in onCreate and the
     * one fragment added without a hide call.
     */
    public Fragment currentFragment = popularFragment;

    //Rate dialogue
    public SharedPreferences prefs;

    /**
     * One editor is opened in onCreate and used for every write; its changes are saved only by the
     * commit at the end of the rating block.
     */
    public SharedPreferences.Editor prefsEditor;

    public float ratingScore = 0;
    // Number of launches before the App Rater dialog may be displayed
    public int launchThreshold = 3;
    /**
     * Created on every launch, even when the rating conditions are not met and it is never shown.
     */
    public Dialog rateDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        StubLoaded.aditya(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        fragmentManager = getSupportFragmentManager();
        prefs = getSharedPreferences("apprater", Context.MODE_PRIVATE);
        prefsEditor = prefs.edit();
        drawerLayout = findViewById(R.id.drawer);
        drawerToggle = new ActionBarDrawerToggle(this, drawerLayout, R.string.open, R.string.close);
        rateDialog = new Dialog(this);
        toolbar = findViewById(R.id.toolbar);

        setSupportActionBar(toolbar);

        getSupportActionBar().setHomeButtonEnabled(true);

        // Registers the toggle as a drawer listener
        drawerLayout.addDrawerListener(drawerToggle);

        // Syncs the toggle's indicator with the start drawer's state
        drawerToggle.syncState();

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        NavigationView navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);
        // A null tint keeps the menu icons in their own colours instead of one uniform tint.
        navigationView.setItemIconTintList(null);

        // The header layout is the navigation view's first header.
        ImageView headerImage = navigationView.getHeaderView(0).findViewById(R.id.imgHeader);


        // One of four header images is picked at random on each onCreate; for example, nextInt(4)
        // returning 2 loads the third entry.
        List<String> itemList = Arrays.asList(

                "https://i.imgur.com/WkQ7HZSm.jpg",
                "https://i.imgur.com/PjBu7vfm.png",
                "https://i.imgur.com/1KPNTG2m.png",
                "https://i.imgur.com/Di4bsmFm.png"

        );
        Random rand = new Random();

        int n = rand.nextInt(itemList.size());
        String randItem = itemList.get(n);


        // Glide loads the image asynchronously, tied to this activity's lifecycle.
        Glide.with(this)
                .load(randItem)
                .into(headerImage);


        // Once dontshowagain is true, neither the counters nor the dialog are touched on later
        // launches.
        if (!prefs.getBoolean("dontshowagain", false)) {

            // Increment launch counter
            long launch_count = prefs.getLong("launch_count", 0) + 1;
            // The count keeps growing even after the dialog appears, so every later launch past
            // the threshold shows it again until the flag is set.
            prefsEditor.putLong("launch_count", launch_count);

            // Get date of first launch
            Long date_firstLaunch = prefs.getLong("date_firstlaunch", 0);
            // Zero means no first-launch time is stored yet, so the current time is recorded on
            // the first counted launch.
            if (date_firstLaunch == 0) {
                date_firstLaunch = System.currentTimeMillis();
                prefsEditor.putLong("date_firstlaunch", date_firstLaunch);
            }

            // Both conditions must hold. With a threshold of 3, a third launch at least an hour
            // (1000*60*60 = 3,600,000 ms) after the first shows the dialog. A third launch within
            // that hour does not, but a later launch after it does.
            if (launch_count >= launchThreshold) {
                if (System.currentTimeMillis() >= date_firstLaunch + (1000 * 60 * 60)) {
                    rateDialog.setContentView(R.layout.rate_app);
                    ImageButton closeBtn = rateDialog.findViewById(R.id.btnClose);
                    Button sendBtn = rateDialog.findViewById(R.id.btnSend);
                    RatingBar ratingBar = rateDialog.findViewById(R.id.ratingBar);
                    closeBtn.setOnClickListener(new ActionClickListener(this));
                    // Send starts faded and disabled; RatingChangeListener is given the button
                    // along with the activity.
                    sendBtn.setAlpha(0.2f);
                    sendBtn.setEnabled(false);
                    sendBtn.setOnClickListener(new ThumbClickListener(this));
                    ratingBar.setOnRatingBarChangeListener(new RatingChangeListener(this, sendBtn));
                    // Not cancelable, so back presses and taps outside do not dismiss it.
                    rateDialog.setCancelable(false);
                    // Copying the current window attributes before changing the width keeps the
                    // other settings. Full width, a transparent background and bottom gravity pin
                    // the panel to the screen's lower edge.
                    WindowManager.LayoutParams wmlp = new WindowManager.LayoutParams();
                    wmlp.copyFrom(rateDialog.getWindow().getAttributes());
                    wmlp.width = WindowManager.LayoutParams.MATCH_PARENT;
                    rateDialog.getWindow().setAttributes(wmlp);
                    rateDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    rateDialog.getWindow().setGravity(Gravity.BOTTOM);

                    rateDialog.show();
                }
            }
            // commit writes synchronously and runs on every counted launch, whether or not the
            // dialog appeared.
            prefsEditor.commit();
        }
        bottomNav = findViewById(R.id.navigationView);
        bottomNav.setOnNavigationItemSelectedListener(this);
        // The listener is already set, so this selection runs onNavigationItemSelected, whose hide
        // and show both target popularFragment; currentFragment stays on it.
        bottomNav.setSelectedItemId(R.id.ListPopular);
        bottomNav.setItemIconTintList(null);

        // Three separate transactions add every fragment to the same container; only the popular
        // one stays visible, matching currentFragment's starting value.
        FragmentTransaction popularTransaction = fragmentManager.beginTransaction();
        popularTransaction.add(R.id.fragment_container, popularFragment, "3");
        popularTransaction.commit();
        FragmentTransaction animeTransaction = fragmentManager.beginTransaction();
        animeTransaction.add(R.id.fragment_container, animeFragment, "2");
        animeTransaction.hide(animeFragment);
        animeTransaction.commit();
        FragmentTransaction favoritesTransaction = fragmentManager.beginTransaction();
        favoritesTransaction.add(R.id.fragment_container, favoritesFragment, "1");
        favoritesTransaction.hide(favoritesFragment);
        favoritesTransaction.commit();

        // Extras are optional; with none, the activity simply shows the lists.
        Bundle bundle = getIntent().getExtras();

        if (bundle != null) {
            // Either key opens the store: for the package id in the "rate" extra, else for this app.
            if (getIntent().getExtras().containsKey("rate") || getIntent().getExtras().containsKey("rateApp")) {

                // Pinned to the Play Store app, falling back to the web store URL plus the same id.
                AppLinks.openRateApp(this, getIntent().getExtras().getString("rate", getPackageName()));
            } else if (getIntent().getExtras().containsKey("insta")) {

                // The insta extra becomes the URI, and the intent is pinned to the Instagram app's
                // package. If that app is missing, startActivity throws and the instaWeb extra
                // supplies a URL that any handler may open.
                Uri p = Uri.parse(getIntent().getExtras().get("insta").toString());
                Intent instaApp = new Intent(Intent.ACTION_VIEW, p);
                instaApp.setPackage("com.instagram.android");

                try {
                    startActivity(instaApp);
                } catch (ActivityNotFoundException e) {
                    instaApp = new Intent(Intent.ACTION_VIEW, Uri.parse(
                            getIntent().getExtras().get("instaWeb").toString()));
                    startActivity(instaApp);
                }
            }

        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home button toggles the drawer
        if (item != null && item.getItemId() == android.R.id.home) {
            // The toggle opens or closes the drawer; true is returned whatever the toggle reports.
            drawerToggle.onOptionsItemSelected(item);
            return true;
        }

        return super.onOptionsItemSelected(item);
    }


    /**
     * Serves both menus: a bottom item shows its list in place of the current one, and the
     * drawer's About opens AboutUsActivity.
     */
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Bottom items fall through to the shared hide/show below. About returns early, leaving
        // currentFragment untouched. Unknown ids return false, so the item is not marked selected.
        Fragment selected;
        switch (item.getItemId()) {
            case R.id.ListPopular:
                selected = popularFragment;
                break;
            case R.id.ListAnime:
                selected = animeFragment;
                break;
            case R.id.ListFavorites:
                selected = favoritesFragment;
                break;
            case R.id.about:
                startActivity(new Intent(this, AboutUsActivity.class));
                drawerLayout.closeDrawer(GravityCompat.START);
                return true;
            default:
                return false;
        }
        // Hiding keeps each fragment's views and state alive. Reselecting the visible item hides
        // and then shows the same fragment, so it stays visible.
        fragmentManager.beginTransaction().hide(currentFragment).show(selected).commit();
        currentFragment = selected;
        return true;
    }

    @Override
    public void onBackPressed() {
        // Back never calls super here: leaving happens only through DialogClickHandler on Yes,
        // while No just dismisses the dialog.
        new AlertDialog.Builder(MainActivity.this).setTitle(R.string.really_exit)
                .setMessage(R.string.confirm_exit)
                .setNegativeButton(R.string.no, null)
                .setPositiveButton(R.string.yes, new DialogClickHandler(this))
                .create().show();
    }
}
