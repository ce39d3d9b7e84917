/*
 * Shows an about screen with a version label, a toolbar whose up arrow closes it, and three
 * buttons routed through the single onClick handler. Rating and Instagram are opened through
 * AppLinks, while the contact button builds an email intent here.
 */
package com.dravinor.sticker.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.dravinor.sticker.R;

import common.AppLinks;

public class AboutUsActivity extends AppCompatActivity implements View.OnClickListener {


    public Toolbar toolbar;
    public Button rateButton, instagramButton, contactButton;
    public TextView versionText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_about_us);

        rateButton = findViewById(R.id.btnRateUs);
        contactButton = findViewById(R.id.btnContactUs);
        instagramButton = findViewById(R.id.btnInstagram);
        versionText = findViewById(R.id.tvAbout);
        toolbar = findViewById(R.id.toolbar);

        versionText.setText("Version 1.8.30");

        // The activity itself listens to all three buttons, so onClick tells them apart by view
        // id; a new button needs both a listener and a case there.
        rateButton.setOnClickListener(this);
        contactButton.setOnClickListener(this);
        instagramButton.setOnClickListener(this);

        // getSupportActionBar reads the bar installed by this call, so the two lines after it
        // depend on this order.
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

    }






    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The up arrow acts as a back press, closing this screen, and returning true stops further
        // handling of the item.
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnRateUs:
                AppLinks.openRateApp(AboutUsActivity.this, "com.dravinor.sticker");
                break;
            case R.id.btnInstagram:
                AppLinks.openInstagram(this);
                break;
            case R.id.btnContactUs:
                // ACTION_SENDTO with a bare mailto URI limits handlers to email apps; the
                // recipient and subject come from string resources.
                Intent send = new Intent(Intent.ACTION_SENDTO);
                Uri uri = Uri.parse("mailto:");
                send.setData(uri);
                send.putExtra(Intent.EXTRA_EMAIL, new String[]{getString(R.string.email)});
                send.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
                startActivity(send);
        }
    }
}
