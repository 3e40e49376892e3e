/*
 * Collects a birth date as separate day, month and year fields, plus an optional end date, and
 * works out an age from them, shown in a dialog that can be shared. Text watchers check day and
 * month entries as they are typed and record the outcome in the shared isError flag, which
 * calculateAge reads before doing anything else. When the end-date section is hidden, today's date
 * from Calendar is used as the end date. The activity also loads a layout banner and an
 * interstitial ad, and replaces back-button handling with a quit/more-apps/rate dialog. onCreate
 * must run initViews before updateUI and the watchers, because both read the view fields and the
 * EditText lists it fills.
 */
package com.zennotro.age.calculator;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Vibrator;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

public class MyActivity extends Activity {
    TextView currentDate;
    SimpleDateFormat simple;
    Calendar cal;

    AdView adView;
    private InterstitialAd mInterstitialAd;

    TextView yourBirthDate;
    CheckBox toDate;
    TextView calculate, clear;
    LinearLayout endDateRootLayout;

    /**
     * Array order fixes list indexes for both date groups: 0 is day, 1 is month and 2 is year,
     * which calculateAge and initTextChangeWatcher rely on.
     */
    int startEditTextIds[] = new int[]{
            R.id.date_input,
            R.id.month_input,
            R.id.year_input
    };

    ArrayList<EditText> edit_texts = new ArrayList<>();

    int endEditTextIds[] = new int[]{
            R.id.end_date_input,
            R.id.end_month_input,
            R.id.end_year_input
    };

    ArrayList<EditText> end_edit_text = new ArrayList<>();


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main);

        adView = new AdView(this);
        adView.setAdSize(AdSize.SMART_BANNER);

        adView.setAdUnitId(getString(R.string.banner_home_footer));
        adView = findViewById(R.id.adView);
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {

            }
        });


        AdRequest adRequest = new AdRequest.Builder().build();
        // The request goes to the AdView found in the layout by the assignment above.
        adView.loadAd(adRequest);

        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.interstitial_full_screen));
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
        // Reloading after each close keeps an ad ready for the isLoaded checks in clearAll and
        // calculateAge; an unloaded ad is only logged there.
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                // Load the next interstitial.
                mInterstitialAd.loadAd(new AdRequest.Builder().build());
            }

        });

        // Two-digit day and month and a four-digit year, with runs of spaces around the slashes so
        // the current date reads spread out in textView1.
        simple = new SimpleDateFormat("dd      /      MM      /     yyyy");
        cal = Calendar.getInstance();

        currentDate = findViewById(R.id.textView1);
        currentDate.setText(simple.format(cal.getTime()));


        // If initViews or updateUI throws, the watchers are never attached and only the outer
        // toast shows; a watcher failure is caught on its own and also printed.
        try {
            initViews();
            updateUI();

            try {
                initTextChangeWatcher();
            } catch (Exception e) {
                Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
                vibrator.vibrate(30);
                Toast.makeText(this, "Fix the problem", Toast.LENGTH_SHORT).show();
                e.printStackTrace();
            }
        } catch (Exception e) {
            Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
            vibrator.vibrate(30);
            Toast.makeText(this, "Something gone wrong.", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * super is not called, so Back alone never leaves the activity; leaving happens only through
     * the dialog's Quit App button.
     */
    @Override
    public void onBackPressed() {
        AlertDialog.Builder builder = new AlertDialog.Builder(MyActivity.this);
        builder.setTitle("Age Calculator");
        builder.setPositiveButton("Quit App", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {

                // After finishing, the home screen is started as a new task so the user lands on
                // the launcher.
                finish();

                Intent dispActivity = new Intent(Intent.ACTION_MAIN);
                dispActivity.addCategory(Intent.CATEGORY_HOME);
                dispActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                startActivity(dispActivity);


            }
        })
                .setNeutralButton("More Apps", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        Intent dispActivity = new Intent();
                        dispActivity.setAction(Intent.ACTION_VIEW);
                        dispActivity.setData(Uri.parse("https://play.google.com/store/apps/developer?id=ExampleDeveloper&hl=en"));
                        // The developer page is tried first, then a store search; the toast
                        // appears only if neither intent finds a handler.
                        if (!MyStartActivity(dispActivity)) {
                            dispActivity.setData(Uri.parse("https://play.google.com/store/search?q=exampledeveloper&hl=en"));
                            if (!MyStartActivity(dispActivity)) {
                                Toast.makeText(getBaseContext(), "Could not open Android market, please install the market app.", Toast.LENGTH_SHORT).show();
                            }
                        }

                    }
                })
                .setNegativeButton("Rate Us", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        Intent dispActivity = new Intent();
                        dispActivity.setAction(Intent.ACTION_VIEW);
                        // The market scheme targets an installed store app; the https page is the
                        // fallback for devices with no handler for it.
                        dispActivity.setData(Uri.parse("market://details?id=com.zennotro.age.calculator&hl=en"));
                        if (!MyStartActivity(dispActivity)) {
                            dispActivity.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.zennotro.age.calculator&hl=en"));
                            if (!MyStartActivity(dispActivity)) {
                                Toast.makeText(getBaseContext(), "Could not open Android market, please install the market app.", Toast.LENGTH_SHORT).show();
                            }
                        }


                    }
                });


        AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * Returns false only for ActivityNotFoundException; any other exception from startActivity
     * still propagates to the caller.
     */
    private boolean MyStartActivity(Intent intent) {
        try {
            startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }

    /**
     * UITool.findView looks each view up in this activity by id; the loops append in array order,
     * so the lists line up with the day, month and year indexes.
     */
    private void initViews() {
        yourBirthDate = UITool.findView(MyActivity.this, R.id.birth_date);
        toDate = UITool.findView(MyActivity.this, R.id.to_date);
        calculate = UITool.findView(MyActivity.this, R.id.calculate_button);
        clear = UITool.findView(MyActivity.this, R.id.clear_button);
        endDateRootLayout = UITool.findView(MyActivity.this, R.id.end_date_root_layout);


        for (int id : startEditTextIds) {
            EditText editText = UITool.findView(this, id);
            edit_texts.add(editText);
        }

        for (int id : endEditTextIds) {
            EditText editText = UITool.findView(this, id);
            end_edit_text.add(editText);
        }
    }

    public void exit(View view) {
        finish();
    }

    /**
     * Called from updateUI and with the checkbox as argument; calculateAge later reads this
     * visibility to decide between the entered end date and today.
     */
    public void toggleRootLayout(View view) {
        if (!toDate.isChecked())
            endDateRootLayout.setVisibility(View.GONE);
        else
            endDateRootLayout.setVisibility(View.VISIBLE);
    }

    /**
     * The interstitial is shown if ready, but all six fields are cleared either way.
     */
    public void clearAll(View view) {
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        } else {
            Log.d("TAG", "The interstitial wasn't loaded yet.");
        }
        for (EditText each_edit_text : edit_texts)
            each_edit_text.setText("");
        for (EditText end_each_text : end_edit_text)
            end_each_text.setText("");

    }

    /**
     * Order of checks: pending validation error, then empty birth fields, then empty end fields
     * only if that section is visible; each failure shows a toast and returns before any parsing.
     */
    public void calculateAge(View view) {
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        } else {
            Log.d("TAG", "The interstitial wasn't loaded yet.");
        }
        if (isError) {
            Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
            vibrator.vibrate(30);
            Toast.makeText(this, "Fix the error", Toast.LENGTH_LONG).show();
            return;
        }


        for (EditText each_edit_text : edit_texts) {
            if (each_edit_text.getText().toString().length() < 1) {
                Toast.makeText(this, "Give your birth date", Toast.LENGTH_SHORT).show();
                return;
            }

        }
        if (endDateRootLayout.getVisibility() == View.VISIBLE) {
            for (EditText end_each_text : end_edit_text) {

                if (end_each_text.getText().toString().length() < 1) {
                    Toast.makeText(this, "Give ending date", Toast.LENGTH_SHORT).show();
                    return;
                }
            }
        }

        // By now every field is non-empty; the lists' order gives day, month and year.
        int birth_date = Integer.parseInt(edit_texts.get(0).getText().toString());
        int birth_month = Integer.parseInt(edit_texts.get(1).getText().toString());
        int birth_year = Integer.parseInt(edit_texts.get(2).getText().toString());

        YearCalculate.Year from = new YearCalculate.Year(birth_date, birth_month, birth_year);
        YearCalculate.Year to;

        // toggleRootLayout only ever sets GONE or VISIBLE, so the else branch is the visible
        // end-date case.
        if (endDateRootLayout.getVisibility() == View.GONE) {
            Calendar cal = Calendar.getInstance();
            int dayOfMonth = cal.get(Calendar.DAY_OF_MONTH);
            // Calendar months are zero-based; entered months run 1..12
            int month = cal.get(Calendar.MONTH) + 1;
            int year = cal.get(Calendar.YEAR);

            to = new YearCalculate.Year(dayOfMonth, month, year);
        } else {

            int end_date = Integer.parseInt(end_edit_text.get(0).getText().toString());
            int end_month = Integer.parseInt(end_edit_text.get(1).getText().toString());
            int end_year = Integer.parseInt(end_edit_text.get(2).getText().toString());

            to = new YearCalculate.Year(end_date, end_month, end_year);
        }

        try {
            // The instance is not kept; its overridden getResult receives the result string, which
            // is rendered as HTML in the dialog.
            new YearCalculate("", from, to) {

                @Override
                protected void getResult(String result) {
                    // UITool builds the dialog from the result layout; the share button sends the
                    // rendered text, so HTML tags are not part of what is shared.
                    Dialog dialog = UITool.createDialog(MyActivity.this, R.layout.result);
                    final TextView result_view = dialog.findViewById(R.id.result);
                    result_view.setTypeface(Typeface.createFromAsset(MyActivity.this.getAssets(), "font/Roboto-Light.ttf"));
                    result_view.setText(Html.fromHtml(result));
                    dialog.findViewById(R.id.share).setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(Intent.ACTION_SEND);
                            intent.setType("text/plain");
                            intent.putExtra(Intent.EXTRA_TEXT, result_view.getText().toString());
                            MyActivity.this.startActivity(Intent.createChooser(intent, "Share your age via.."));
                        }
                    });
                    dialog.show();
                }
            };
        } catch (Exception e) {
            // Any exception from YearCalculate is reported with its message as a short toast.
            Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }


    }


    /**
     * Applies the bold font, then syncs the end-date section with the checkbox's starting state.
     */
    private void updateUI() {

        typeface();
        toggleRootLayout(toDate);
    }

    private void typeface() {
        Typeface typeface = Typeface.createFromAsset(getAssets(), "font/Roboto-Bold.ttf");

        yourBirthDate.setTypeface(typeface);
        toDate.setTypeface(typeface);
        calculate.setTypeface(typeface);
        clear.setTypeface(typeface);

        for (EditText each_edit_text : edit_texts)
            each_edit_text.setTypeface(typeface);
        for (EditText end_each_text : end_edit_text)
            end_each_text.setTypeface(typeface);

    }

    /**
     * Only the day and month fields of each group are watched; year fields get no live validation.
     * Each callback parses the whole field text and passes the number on.
     */
    private void initTextChangeWatcher() throws Exception {
        TextChangeController.addTextWatcher(edit_texts.get(0), new TextChangeController.OnTextChanged() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                int day = Integer.parseInt(s.toString());
                birthDateValidation(day);
            }
        });

        TextChangeController.addTextWatcher(edit_texts.get(1), new TextChangeController.OnTextChanged() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                int month = Integer.parseInt(s.toString());
                birthMonthValidation(month);
            }
        });

        TextChangeController.addTextWatcher(end_edit_text.get(0), new TextChangeController.OnTextChanged() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                int day = Integer.parseInt(s.toString());
                endDateValidation(day);
            }
        });

        TextChangeController.addTextWatcher(end_edit_text.get(1), new TextChangeController.OnTextChanged() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                int month = Integer.parseInt(s.toString());
                endMonthValidation(month);
            }
        });

    }

    void birthDateValidation(int day) {
        dateValidation(edit_texts.get(0), day);
    }

    void endDateValidation(int day) {
        dateValidation(end_edit_text.get(0), day);
    }

    void birthMonthValidation(int month) {
        monthValidation(edit_texts.get(1), month);
    }

    void endMonthValidation(int month) {
        monthValidation(end_edit_text.get(1), month);
    }

    /**
     * Shared by all four watched fields and holds only the latest outcome: typing day 40 sets it,
     * and a later month of 5 in any group clears it.
     */
    boolean isError = false;

    /**
     * Rejects 0 and anything above 31 with an error on the field and sets isError; any other value
     * clears the flag. The bound is 31 for every month, so for example 31 is accepted whatever the
     * month field holds.
     */
    void dateValidation(EditText edit_text, int day) {
        try {
            if (day == 0) {
                edit_text.setError("Can't be 0");
                isError = true;
            } else if (day > 31) {
                edit_text.setError("Can't be > 31");
                isError = true;
            } else {
                isError = false;
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    /**
     * Same rule as dateValidation with 12 as the upper bound: 13 shows "Can't be > 12" and sets
     * isError, while 7 clears it.
     */
    void monthValidation(EditText edit_text, int month) {
        try {
            if (month == 0) {
                edit_text.setError("Can't be 0");
                isError = true;
            } else if (month > 12) {
                edit_text.setError("Can't be > 12");
                isError = true;
            } else {
                isError = false;
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

}
