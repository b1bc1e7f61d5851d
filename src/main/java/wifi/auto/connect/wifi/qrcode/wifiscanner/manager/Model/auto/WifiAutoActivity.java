/*
 * Lets the user choose, through seven checkboxes, two daily times, a screen-off delay in minutes
 * and a service switch, how automatic Wi-Fi handling behaves, and keeps every choice in the
 * application's shared Preferences store. onCreate binds the views and then calls process, which
 * loads each stored value into the screen before attaching the listeners that write changes back.
 * Taps on the three text rows reach onClick, which opens a 24-hour time picker or the minute
 * picker and then saves and redisplays the chosen value. The static helpers turn bytes into bit
 * strings and convert objects to and from Java-serialized bytes.
 */
package wifi.auto.connect.wifi.qrcode.wifiscanner.manager.Model.auto;

import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.NumberPicker;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.github.angads25.toggle.interfaces.OnToggledListener;
import com.github.angads25.toggle.model.ToggleableView;
import com.github.angads25.toggle.widget.LabeledSwitch;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.internal.ads.c11;
import com.google.android.gms.internal.ads.ks0;
import com.google.firebase.analytics.FirebaseAnalytics;

import app.receiver.g_2;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import t5.d_2;

import wifi.auto.connect.wifi.qrcode.wifiscanner.manager.R;

public class WifiAutoActivity extends AppCompatActivity implements View.OnClickListener {
    CheckBox cbAtTimeOff;
    CheckBox cbAtTimeOn;
    CheckBox cbConnectCharger;
    CheckBox cbDisconnectCharger;
    CheckBox cbNotConnectedNetwork;
    CheckBox cbScreenOff;
    CheckBox cbScreenOn;
    Context context;
    RelativeLayout layout;
    FirebaseAnalytics mFirebaseAnalytics;
    /**
     * Shared store taken from WifiApplication in process; every checkbox, time and the screen-off
     * delay are read from and written to it, so it must be set before any view listener or dialog
     * can fire.
     */
    Preferences mTinyDB;
    PrefManager prefManager;
    LabeledSwitch switchService;
    Toolbar toolbar;
    TextView tvScreenOff;
    TextView tvTimeOff;
    TextView tvTimeOn;

    

    /**
     * Renders each byte as eight '0'/'1' characters, most significant bit first, so {5} gives
     * "00000101" and an empty array gives "".
     */
    public static String byteToBit(byte[] bArr) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < bArr.length * 8; i++) {
            // Shifting left by the bit index moves the wanted bit to position 7, and masking with
            // 128 reads it; sign extension of a negative byte only fills higher bits, so -1 still
            // yields "11111111".
            sb.append(((bArr[i / 8] << (i % 8)) & 128) == 0 ? '0' : '1');
        }
        return sb.toString();
    }

    /**
     * Builds a banner size from the screen width in dp, with a height scaled to that width, capped
     * at 15% of the screen height and at 90, and never below 50.
     */
    private AdSize getAdSize() {
        WindowManager windowManager = getWindowManager();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(displayMetrics);
        // Screen width converted from pixels to density-independent units.
        int i = (int) (((float) displayMetrics.widthPixels) / displayMetrics.density);
        AdSize banner = AdSize.i;
        c11 client = d_2.b;
        Context applicationContext = getApplicationContext();
        if (applicationContext == null) {
            applicationContext = this;
        }
        // -1 marks that the height could not be read; in that case the method returns AdSize.k
        // with its d flag set instead of a computed size.
        int i3 = -1;
        if (applicationContext != null) {
            Resources resources = applicationContext.getResources();
            if (!(resources == null || resources.getDisplayMetrics() == null || resources.getConfiguration() == null)) {
                i3 = Math.round(((float) resources.getDisplayMetrics().heightPixels) / resources.getDisplayMetrics().density);
            }
        }
        if (i3 == -1) {
            AdSize invalidSize = AdSize.k;
            invalidSize.d = true;
            return invalidSize;
        }
        // Upper bound on the height: 15% of the screen height, never more than 90; an 800dp-tall
        // screen gives 90, a 300dp one gives 45.
        int min = Math.min(90, Math.round(((float) i3) * 0.15f));
        // Height picked by width bands; for a 411dp width, 411/320*50 rounds to 64, and for 700dp,
        // 700/728*90 rounds to 87.
        int round = i > 655 ? Math.round((((float) i) / 728.0f) * 90.0f) : i > 632 ? 81 : i > 526 ? Math.round((((float) i) / 468.0f) * 60.0f) : i > 432 ? 68 : Math.round((((float) i) / 320.0f) * 50.0f);
        // The smaller of the two heights wins, so 411dp wide by 300dp tall ends at 45 here and is
        // then raised to 50.
        if (min <= round) {
            round = min;
        }
        // The height is clamped to a minimum of 50 and the width is passed through unchanged.
        AdSize adSize = new AdSize(i, Math.max(Math.min(round, round), 50));
        adSize.d = true;
        return adSize;
    }

    /**
     * Shows a dialog with a picker from 1 to 60 minutes; the choice is stored under
     * TIME_SCREEN_OFF and shown in tvScreenOff only when OK is pressed, while CANCEL leaves both
     * untouched.
     */
    private void showNumberPickerMinute() {
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(-2, -2);
        layoutParams.addRule(13);
        final NumberPicker numberPicker = new NumberPicker(this);
        numberPicker.setLayoutParams(layoutParams);
        numberPicker.setMinValue(1);
        numberPicker.setMaxValue(60);
        // Starts at the stored delay; NumberPicker brings a value outside 1..60 back into its
        // range.
        numberPicker.setValue(this.mTinyDB.getInt("TIME_SCREEN_OFF"));
        numberPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            public void onValueChange(NumberPicker numberPicker, int i, int i2) {
            }
        });
        RelativeLayout relativeLayout = new RelativeLayout(this);
        relativeLayout.setLayoutParams(new RelativeLayout.LayoutParams(-1, -2));
        relativeLayout.addView(numberPicker);
        ks0 dialogBuilder = new ks0(this);
        ((g_2) dialogBuilder.c).k = false;
        dialogBuilder.m("Choose Minute");
        dialogBuilder.n(relativeLayout);
        dialogBuilder.j("CANCEL", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialogInterface, int i) {
            }
        });
        dialogBuilder.k("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialogInterface, int i) {
                // The picker is read again at click time, so the value saved is the one on screen
                // when OK is pressed.
                WifiAutoActivity.this.mTinyDB.putInt("TIME_SCREEN_OFF", numberPicker.getValue());
                WifiAutoActivity.this.tvScreenOff.setText("Screen off in " + numberPicker.getValue() + " minutes");
            }
        });
        dialogBuilder.h().show();
    }

    /**
     * Same bit rendering as the single-argument version, but appends to the caller's builder so
     * several arrays can be joined without extra copies.
     */
    public static void byteToBit(byte[] bArr, StringBuilder sb) {
        for (int i = 0; i < bArr.length * 8; i++) {
            sb.append(((bArr[i / 8] << (i % 8)) & 128) == 0 ? '0' : '1');
        }
    }

    /**
     * Restores one object from bytes produced by Java serialization, such as the output of
     * objectToByte; a stream or class error propagates to the caller after the stream is closed.
     */
    public static Object byteToObject(byte[] bArr) throws Exception {
        ObjectInputStream objectInputStream = null;
        try {
            objectInputStream = new ObjectInputStream(new ByteArrayInputStream(bArr));
        } catch (Throwable th) {
            throw th;
        }
        try {
            Object readObject = objectInputStream.readObject();
            objectInputStream.close();
            return readObject;
        } catch (Throwable th) {
            if (objectInputStream != null) {
                objectInputStream.close();
            }
            throw th;
        }
    }

    /**
     * Serializes one object into a new byte array; the object must be serializable, otherwise the
     * write throws and the exception propagates after the stream is closed.
     */
    public static byte[] objectToByte(Object obj) throws Exception {
        ObjectOutputStream objectOutputStream = null;
        ByteArrayOutputStream byteArrayOutputStream = null;
        try {
            byteArrayOutputStream = new ByteArrayOutputStream();
            objectOutputStream = new ObjectOutputStream(byteArrayOutputStream);
        } catch (Throwable th) {
            // the stream stays null and the write below fails
        }
        try {
            objectOutputStream.writeObject(obj);
            byte[] byteArray = byteArrayOutputStream.toByteArray();
            objectOutputStream.close();
            return byteArray;
        } catch (Throwable th) {
            if (objectOutputStream != null) {
                objectOutputStream.close();
            }
            throw th;
        }
    }

    /**
     * Needs the views bound by onCreate, since it dereferences every checkbox, text view and the
     * switch.
     */
    private void process() {
        Log.e("TAG", "process: a" + WifiApplication.getInstance());
        Log.e("TAG", "process: b" + WifiApplication.getInstance().tinyDB);
        Log.e("TAG", "process: c" + WifiApplication.getInstance().inflater);
        Preferences preferences = WifiApplication.getInstance().tinyDB;
        this.mTinyDB = preferences;
        // Checked states are set before the listeners below are attached, so loading the screen
        // does not write the same values back to the store.
        this.cbScreenOff.setChecked(preferences.getBoolean("SCREEN_OFF"));
        this.cbAtTimeOff.setChecked(this.mTinyDB.getBoolean("TIME_OFF"));
        this.cbNotConnectedNetwork.setChecked(this.mTinyDB.getBoolean("NETWORK"));
        this.cbDisconnectCharger.setChecked(this.mTinyDB.getBoolean("DISCONNECT_CHARGER"));
        this.cbScreenOn.setChecked(this.mTinyDB.getBoolean("SCREEN_ON"));
        this.cbAtTimeOn.setChecked(this.mTinyDB.getBoolean("TIME_ON"));
        this.cbConnectCharger.setChecked(this.mTinyDB.getBoolean("CHARGER"));
        TouchEffect.attach(this.tvTimeOff, this);
        TouchEffect.attach(this.tvTimeOn, this);
        TouchEffect.attach(this.tvScreenOff, this);
        this.tvScreenOff.setText("Screen off in " + this.mTinyDB.getInt("TIME_SCREEN_OFF") + " minutes");
        this.cbScreenOff.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton compoundButton, boolean z) {
                WifiAutoActivity.this.mTinyDB.putBoolean("SCREEN_OFF", z);
            }
        });
        this.cbAtTimeOff.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton compoundButton, boolean z) {
                WifiAutoActivity.this.mTinyDB.putBoolean("TIME_OFF", z);
            }
        });
        this.cbNotConnectedNetwork.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton compoundButton, boolean z) {
                WifiAutoActivity.this.mTinyDB.putBoolean("NETWORK", z);
            }
        });
        this.cbScreenOn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton compoundButton, boolean z) {
                WifiAutoActivity.this.mTinyDB.putBoolean("SCREEN_ON", z);
            }
        });
        this.cbAtTimeOn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton compoundButton, boolean z) {
                WifiAutoActivity.this.mTinyDB.putBoolean("TIME_ON", z);
            }
        });
        this.cbDisconnectCharger.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton compoundButton, boolean z) {
                WifiAutoActivity.this.mTinyDB.putBoolean("DISCONNECT_CHARGER", z);
            }
        });
        this.cbConnectCharger.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton compoundButton, boolean z) {
                WifiAutoActivity.this.mTinyDB.putBoolean("CHARGER", z);
            }
        });
        // Turning the switch on starts ServiceController and turning it off stops it; the stored
        // IS_ON value is applied after this listener is attached.
        this.switchService.setOnToggledListener(new OnToggledListener() {
            public void onSwitched(ToggleableView toggleableView, boolean z) {
                ServiceController instance = ServiceController.getInstance();
                if (z) {
                    instance.start();
                } else {
                    instance.stop();
                }
            }
        });
        this.switchService.setOn(this.mTinyDB.getBoolean("IS_ON"));
        // Hours and minutes are padded to two digits, so hour 7 and minute 5 show as "Everyday at
        // 07:05".
        int i = this.mTinyDB.getInt("HOUR_OFF");
        int i2 = this.mTinyDB.getInt("MINUTE_OFF");
        TextView textView = this.tvTimeOff;
        Object[] objArr = new Object[2];
        StringBuilder sb = new StringBuilder();
        sb.append(i < 10 ? "0" : "");
        sb.append(i);
        objArr[0] = sb.toString();
        StringBuilder sb2 = new StringBuilder();
        sb2.append(i2 < 10 ? "0" : "");
        sb2.append(i2);
        objArr[1] = sb2.toString();
        textView.setText(String.format("Everyday at %s:%s", objArr));
        int i3 = this.mTinyDB.getInt("HOUR_ON");
        int i4 = this.mTinyDB.getInt("MINUTE_ON");
        TextView textView2 = this.tvTimeOn;
        Object[] objArr2 = new Object[2];
        StringBuilder sb3 = new StringBuilder();
        sb3.append(i3 < 10 ? "0" : "");
        sb3.append(i3);
        objArr2[0] = sb3.toString();
        StringBuilder sb4 = new StringBuilder();
        sb4.append(i4 < 10 ? "0" : "");
        sb4.append(i4);
        objArr2[1] = sb4.toString();
        textView2.setText(String.format("Everyday at %s:%s", objArr2));
    }

    public void adsload() {
    }

    /**
     * True when an active network exists and is connected or still connecting; false when there is
     * no active network.
     */
    public boolean isOnline() {
        NetworkInfo activeNetworkInfo = ((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }

    /**
     * Dispatches on the id of the tapped view; only the three text rows do anything, and any other
     * id returns without a dialog.
     */
    public void onClick(View view) {
        TimePickerDialog timePickerDialog;
        int id = view.getId();
        if (id == this.tvTimeOff.getId()) {
            // Opens in 24-hour mode at the stored off time; the new hour and minute are stored and
            // shown only when the user confirms a time.
            timePickerDialog = new TimePickerDialog(this, new TimePickerDialog.OnTimeSetListener() {
                public void onTimeSet(TimePicker timePicker, int i, int i2) {
                    WifiAutoActivity.this.mTinyDB.putInt("HOUR_OFF", i);
                    WifiAutoActivity.this.mTinyDB.putInt("MINUTE_OFF", i2);
                    TextView textView = WifiAutoActivity.this.tvTimeOff;
                    Object[] objArr = new Object[2];
                    StringBuilder sb = new StringBuilder();
                    sb.append(i < 10 ? "0" : "");
                    sb.append(i);
                    objArr[0] = sb.toString();
                    StringBuilder sb2 = new StringBuilder();
                    sb2.append(i2 < 10 ? "0" : "");
                    sb2.append(i2);
                    objArr[1] = sb2.toString();
                    textView.setText(String.format("Everyday at %s:%s", objArr));
                }
            }, this.mTinyDB.getInt("HOUR_OFF"), this.mTinyDB.getInt("MINUTE_OFF"), true);
        } else if (id == this.tvTimeOn.getId()) {
            // Same flow as the off time but for the HOUR_ON and MINUTE_ON keys and tvTimeOn.
            timePickerDialog = new TimePickerDialog(this, new TimePickerDialog.OnTimeSetListener() {
                public void onTimeSet(TimePicker timePicker, int i, int i2) {
                    WifiAutoActivity.this.mTinyDB.putInt("HOUR_ON", i);
                    WifiAutoActivity.this.mTinyDB.putInt("MINUTE_ON", i2);
                    TextView textView = WifiAutoActivity.this.tvTimeOn;
                    Object[] objArr = new Object[2];
                    StringBuilder sb = new StringBuilder();
                    sb.append(i < 10 ? "0" : "");
                    sb.append(i);
                    objArr[0] = sb.toString();
                    StringBuilder sb2 = new StringBuilder();
                    sb2.append(i2 < 10 ? "0" : "");
                    sb2.append(i2);
                    objArr[1] = sb2.toString();
                    textView.setText(String.format("Everyday at %s:%s", objArr));
                }
            }, this.mTinyDB.getInt("HOUR_ON"), this.mTinyDB.getInt("MINUTE_ON"), true);
        } else if (id == this.tvScreenOff.getId()) {
            // The minute picker shows its own dialog, so the method returns here before the shared
            // show call.
            showNumberPickerMinute();
            return;
        } else {
            return;
        }
        // Reached only from the two time branches, where timePickerDialog has been assigned.
        timePickerDialog.show();
    }

    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView((int) R.layout.activity_wifi_auto1);
        FirebaseAnalytics instance = FirebaseAnalytics.getInstance(this);
        this.mFirebaseAnalytics = instance;
        Bundle bundle2 = new Bundle();
        // Logs the screen-open event to Firebase Analytics with a fixed id of 3.
        bundle2.putInt("WifiAutoOpenAutoConnectScreenId", 3);
        this.mFirebaseAnalytics.logEvent("WifiAutoOpenAutoConnectScreen", bundle2);
        this.context = this;
        this.toolbar = (Toolbar) findViewById(R.id.toolbar);
        this.prefManager = new PrefManager(this);
        this.prefManager.setvalue(true);
        setSupportActionBar(this.toolbar);
        // The first flag set on the action bar enables the home button that onOptionsItemSelected
        // handles.
        getSupportActionBar().m(true);
        getSupportActionBar().p();
        getSupportActionBar().n();
        getSupportActionBar().o();
        this.prefManager = new PrefManager(this);
        this.layout = (RelativeLayout) findViewById(R.id.adView);
        Log.e("TAG", "process: a" + WifiApplication.getInstance());
        Log.e("TAG", "process: b" + WifiApplication.getInstance().tinyDB);
        Log.e("TAG", "process: c" + WifiApplication.getInstance().inflater);
        this.cbAtTimeOff = (CheckBox) findViewById(R.id.cbAtTimeOff);
        this.cbAtTimeOn = (CheckBox) findViewById(R.id.cbAtTimeOn);
        this.cbConnectCharger = (CheckBox) findViewById(R.id.cbConnectCharger);
        this.cbDisconnectCharger = (CheckBox) findViewById(R.id.cbDisconnectCharger);
        this.cbNotConnectedNetwork = (CheckBox) findViewById(R.id.cbNotConnectedNetwork);
        this.cbScreenOff = (CheckBox) findViewById(R.id.cbScreenOff);
        this.cbScreenOn = (CheckBox) findViewById(R.id.cbScreenOn);
        this.switchService = (LabeledSwitch) findViewById(R.id.switchService);
        this.tvScreenOff = (TextView) findViewById(R.id.tvScreenOff);
        this.tvTimeOff = (TextView) findViewById(R.id.tvTimeOff);
        this.tvTimeOn = (TextView) findViewById(R.id.tvTimeOn);
        Log.e("TAG", "process: c" + WifiApplication.getInstance().inflater);
        // Runs last, after every view is bound, because process reads and wires all of them.
        process();
    }

    /**
     * The action-bar home button acts like the back button; other items go to the default
     * handling.
     */
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() != android.R.id.home) {
            return super.onOptionsItemSelected(menuItem);
        }
        onBackPressed();
        return true;
    }
}
