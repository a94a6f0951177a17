/*
 * Shows a compass heading built from the accelerometer and magnetometer, and asks the user for a
 * rating. onCreate looks up both sensors and sets hasSensors. onResume registers for both sensors
 * only when that flag is true, and onPause unregisters them. Each reading in onSensorChanged is
 * stored and combined into an azimuth. That azimuth is smoothed by smoothAngle, printed as degrees
 * and as a direction by showDirection, and used to rotate the dial. onAccuracyChanged swaps the
 * calibrate icon to match magnetometer accuracy. A launch counter in shared preferences opens
 * showRateDialog once automatically, and the menu can open it at any time.
 */
package com.galmetix.distancecalculatormap.landareacalculator;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

public class CompassActivity extends AppCompatActivity implements SensorEventListener {

    public Sensor accelerometer;
    public Sensor magnetometer;

    /**
     * Latest raw readings from each sensor. Both stay null until that sensor has reported once,
     * and onSensorChanged computes nothing until both are set.
     */
    public float[] accelerometerValues;
    public float[] geomagneticValues;

    /**
     * Angle in degrees the dial was last animated to. The next RotateAnimation starts here, so the
     * dial moves on from its current angle instead of jumping from zero.
     */
    public float currentRotation = 0f;

    public ImageView compassImage;
    public TextView degreeText;
    public TextView directionText;
    public TextView calibrateHint;

    public ImageButton calibrateButton;

    public SensorManager sensorManager;

    /**
     * Azimuth in radians from SensorManager.getOrientation, in the range -π to π.
     */
    public Float azimuth = 0f;

    /**
     * Chooses whether each new heading is animated onto the dial or the dial's animation is
     * cleared.
     */
    public boolean animate = true;
    /**
     * Low-pass filtered heading in degrees, carried between sensor events. It starts at 0 and can
     * drift a little past -180 or 180 near the seam, which the +360 and modulo in onSensorChanged
     * absorb.
     */
    public float smoothedDegrees = 0f;
    public boolean hasSensors = false;

    public SharedPreferences preferences;
    public int rateCounter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_compass);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        if (Build.VERSION.SDK_INT >= 21) {
            getWindow().setNavigationBarColor(ContextCompat.getColor(this, R.color.black));
            getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.black));
        }
        getApplicationContext().getPackageName();
        compassImage = (ImageView)findViewById(R.id.imageViewCompass);
        degreeText = (TextView)findViewById(R.id.degreeView);
        directionText = (TextView)findViewById(R.id.directionView);
        calibrateHint = (TextView)findViewById(R.id.calibratePromotTextView);
        calibrateButton = (ImageButton)findViewById(R.id.calibrateButton);

        sensorManager = (SensorManager)getSystemService(Context.SENSOR_SERVICE);
        accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        magnetometer = sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);

        // Both sensors are needed to compute a heading
        if((accelerometer != null) && (magnetometer != null)) {
            hasSensors = true;
        }


        // Counts how many times this screen has been created; the raised count is written back at
        // once with apply().
        preferences=getSharedPreferences("RATE_ROAD_MAP", Context.MODE_PRIVATE);
        rateCounter = preferences.getInt("counter2",0);
        rateCounter ++;
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt("counter2", rateCounter);
        editor.apply();
        Boolean canShowRate = false;
        // The automatic dialog needs at least three openings and IS_RATE2 still at its default of
        // true. Clearing the flag here makes it fire once: counter2 goes 1, 2, 3 and the dialog
        // shows on the third opening only.
        if(rateCounter > 2 && preferences.getBoolean("IS_RATE2",true)){
            canShowRate = true;
            SharedPreferences.Editor editor1 = preferences.edit();
            editor1.putBoolean("IS_RATE2",false);
            editor1.apply();
        }
        if(canShowRate){
            showRateDialog();
        }
    }

    /**
     * Positive button of the rate dialog. It opens an email chooser with a fixed address and
     * subject; if no app can handle it, the exception is caught and the dialog still closes.
     */
    class FeedbackEmailListener implements DialogInterface.OnClickListener {
        public final CompassActivity activity;

        public FeedbackEmailListener(CompassActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            Intent sendEmail = new Intent(Intent.ACTION_SENDTO);
            sendEmail.setData(Uri.parse("mailto:feedback@mail.example"));
            sendEmail.putExtra(Intent.EXTRA_SUBJECT, "Improve for compass feature!");
            sendEmail.putExtra(Intent.EXTRA_TEXT, "");
            try {
                activity.startActivity(Intent.createChooser(sendEmail, activity.getResources().getString(R.string.rate_dialog_dislike_thanks)));
            } catch (ActivityNotFoundException e) {
            }
            dialog.cancel();
        }
    }

    /**
     * Negative button of the rate dialog. It opens the store page for this app's package id
     * through a VIEW intent, then closes the dialog.
     */
    class RateOnStoreListener implements DialogInterface.OnClickListener {
        public final CompassActivity activity;

        public RateOnStoreListener(CompassActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            String str = "https://play.google.com/store/apps/details?id=";
            Intent browserIntent = new Intent("android.intent.action.VIEW", Uri.parse(str + activity.getPackageName()));
            activity.startActivity(browserIntent);
            dialog.cancel();
        }
    }
    class CancelClickListener implements DialogInterface.OnClickListener {
        public CancelClickListener(CompassActivity compassActivity) {
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            dialog.cancel();
        }
    }
    /**
     * Builds and shows the rating dialog. It also clears IS_RATE2, so opening it from the menu
     * stops the automatic dialog from appearing later.
     */
    public void showRateDialog() {
        if(preferences.getBoolean("IS_RATE2",true)) {
            SharedPreferences.Editor editor = preferences.edit();
            editor.putBoolean("IS_RATE2", false);
            editor.apply();
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(getResources().getString(R.string.rate_improve));
        builder.setTitle(getResources().getString(R.string._rate_5_stars));
        builder.setCancelable(true);
        builder.setIcon(R.drawable.ratingbar_staron);
        builder.setNeutralButton(getResources().getString(R.string.rate_dialog_cancel), new CompassActivity.CancelClickListener(this));
        builder.setPositiveButton(getResources().getString(R.string.rate_dialog_dislike), new FeedbackEmailListener(this));
        builder.setNegativeButton(getResources().getString(R.string.rate_dialog_5stars), new RateOnStoreListener(this));
        AlertDialog alert = builder.create();
        alert.show();
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

        // Only the magnetometer's accuracy drives the calibrate icon. The values 1, 2 and 3 are
        // the SensorManager LOW, MEDIUM and HIGH statuses; any other value, such as 0 for
        // unreliable, shows the info icon and the calibration hint.
        if (sensor.getType() == Sensor.TYPE_MAGNETIC_FIELD)
        {
            if(accuracy == 1){
                calibrateButton.setImageResource(R.drawable.low);
            }
            if(accuracy == 2){
                calibrateButton.setImageResource(R.drawable.medium);
            }
            if(accuracy == 3){
                calibrateButton.setImageResource(R.drawable.high);
            }

            if(accuracy == 3 || accuracy == 2 || accuracy == 1){
                calibrateHint.setVisibility(View.INVISIBLE);
            }
            else{
                calibrateButton.setImageResource(R.drawable.cpss_infor);
                calibrateHint.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The Up arrow closes the screen, and the rate item reopens the dialog whatever IS_RATE2
        // holds. Every item is reported as handled.
        int id = item.getItemId();
        switch (id) {
            case android.R.id.home:
                finish();
                break;
            case R.id.action_rate:
                showRateDialog();
                break;
            default:
                break;
        }
        return true;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops both sensor streams while the screen is not in front; onResume registers them
        // again.
        sensorManager.unregisterListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Without both sensors nothing is registered, so the degree and direction texts are never
        // updated.
        if(hasSensors) {
            // Both sensors feed this same listener; onSensorChanged tells them apart by sensor
            // type.
            sensorManager.registerListener(this, accelerometer,
                    SensorManager.SENSOR_DELAY_GAME);
            sensorManager.registerListener(this, magnetometer,
                    SensorManager.SENSOR_DELAY_GAME);
        }
    }

    @Override
    public void onSensorChanged(SensorEvent event) {

        if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER)
        {
            accelerometerValues = event.values;
        }

        if (event.sensor.getType() == Sensor.TYPE_MAGNETIC_FIELD)
        {
            geomagneticValues = event.values;
        }

        // A heading needs one reading from each sensor; until both have arrived, events are only
        // stored.
        if (accelerometerValues == null || geomagneticValues == null) return;

        float R[] = new float[9];
        float I[] = new float[9];

        boolean success = SensorManager.getRotationMatrix(R, I, accelerometerValues,
                geomagneticValues);

        if (success)
        {
            float orientation[] = new float[3];
            SensorManager.getOrientation(R, orientation);

            this.azimuth = orientation[0]; // orientation contains: azimuth, pitch and roll

            // Converts radians to degrees by 360 / 2π, so the value runs from -180 to 180; for
            // example, -π/2 gives -90.
            float oldAzimuth = this.azimuth * 360 / 6.28318f; // as degrees

            smoothedDegrees = smoothAngle(oldAzimuth, smoothedDegrees);


            // Adding 360 before the modulo maps negative headings into 0..359. For example,
            // smoothed -90.4 becomes 269.6, which rounds to 270 (W), and 45.4 gives 405 % 360 = 45
            // (NE).
            int degree = Math.round(smoothedDegrees + 360) % 360;

            degreeText.setText(Integer.toString(degree) + "\u00B0");

            showDirection(degree);

            // The dial turns about its centre, opposite to the heading, from the last angle to
            // -smoothedDegrees, so it counter-rotates as the device turns.
            RotateAnimation ra = new RotateAnimation(
                    currentRotation,
                    -smoothedDegrees,
                    Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF,
                    0.5f
            );

            // Keeps the dial at the end angle after the animation instead of snapping back.
            ra.setFillAfter(true);

            if(animate) {
                compassImage.startAnimation(ra);
            } else {
                compassImage.clearAnimation();
            }

            // Saved so that the next animation starts from this angle.
            this.currentRotation = -smoothedDegrees;
        }

    }

    /**
     * Moves currentAngle 5% of the way toward newAngle on each call, an exponential smoothing of
     * the heading. When the two angles are more than 180 apart, they lie on opposite sides of the
     * ±180 seam, so the step goes the short way round. For example, new 170 and current -170 give
     * -170 - (10 + 10) * 0.05 = -171, heading through -180 rather than 340 degrees the long way.
     */
    public float smoothAngle(float newAngle, float currentAngle)
    {
        float diff = newAngle - currentAngle;

        if(Math.abs(diff) > 180) // Crossed the -180/180 boundary
        {
            if(newAngle > 0)
            {
                currentAngle = currentAngle - (180 - newAngle + (currentAngle + 180)) * 0.05f;
            }
            else // newAngle <= 0
            {
                // Mirror case: new -170 and current 170 give 170 + (10 + 10) * 0.05 = 171.
                currentAngle = currentAngle + (180 - currentAngle + (newAngle + 180)) * 0.05f;
            }
        }
        else { // Move a fixed fraction towards the new angle
            currentAngle = currentAngle + diff * 0.05f;
        }
        return currentAngle;
    }

    /**
     * Maps a 0..359 heading to one of eight 45-degree sectors centred on the compass points.
     * Headings 338..359 and 0..22 fall through to the final branch as N.
     */
    public void showDirection(int angle) {

        String direction = "";
        if((angle >= 23) && (angle < 68)) {
            direction = "NE";
        } else if((angle >= 68) && (angle <113)) {
            direction = "E";
        } else if((angle >= 113) && (angle <158)) {
            direction = "SE";
        } else if((angle >= 158) && (angle <203)) {
            direction = "S";
        } else if((angle >= 203) && (angle <248)) {
            direction = "SW";
        } else if((angle >= 248) && (angle <293)) {
            direction = "W";
        } else if((angle >= 293) && (angle <338)) {
            direction = "NW";
        } else {
            direction = "N";
        }

        directionText.setText(direction);

    }

}
