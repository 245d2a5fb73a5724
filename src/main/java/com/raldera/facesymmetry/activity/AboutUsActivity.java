/*
 * Shows an about screen with the current year and the installed app's version name, and closes
 * itself when the action bar's up arrow is tapped.
 */
package com.raldera.facesymmetry.activity;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.raldera.facesymmetry.R;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class AboutUsActivity extends AppCompatActivity {

    TextView Year,version,tv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.aboutus);

        Year=findViewById(R.id.year);
        version=findViewById(R.id.version);

        DateFormat dateFormat;
        String date;
        // Starts empty so that a failed package lookup still leaves the label reading "Version "
        // with no number after it.
        String codeVersion = "";
        Date d = Calendar.getInstance().getTime();

        try {
            PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            codeVersion = pInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // The pattern puts the year in the last dash-separated piece, so splitting on "-" leaves
        // the four-digit year in words[2].
        dateFormat = new SimpleDateFormat("dd-MMM-yyyy", Locale.getDefault());
        date = dateFormat.format(d);
        String[] words = date.split("-");
        Year.setText(" " + words[2]);
        version.setText("Version " + codeVersion);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The home item is the up arrow enabled in onCreate; finishing returns to the previous
            // screen.
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
