package wifi.auto.connect.wifi.qrcode.wifiscanner.manager.Activity;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.internal.ads.ur1;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import runner.Device;
import wifi.auto.connect.wifi.qrcode.wifiscanner.manager.Const.RoomDB;
import wifi.auto.connect.wifi.qrcode.wifiscanner.manager.Model.WifiEntity;
import wifi.auto.connect.wifi.qrcode.wifiscanner.manager.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static wifi.auto.connect.wifi.qrcode.wifiscanner.manager.Activity.MacAddressActivityTest.offMain;
import static wifi.auto.connect.wifi.qrcode.wifiscanner.manager.Activity.MacAddressActivityTest.until;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class QrCodeTest {
    private Device device;

    @Before
    public void start() throws Exception {
        // qrBitmap is static, so a bitmap left by an earlier test could otherwise satisfy a later
        // decode.
        RoomDB.instance = null;
        QrCodeDetailsActivity.qrBitmap = null;
        device = Device.load();
        // Only the camera test sets a picture, so other scanners start with no camera frame.
        device.settings.remove("camera.picture");
        device.apply(RuntimeEnvironment.getApplication());
    }

    private List<WifiEntity> saved() throws Exception {
        return offMain(() -> RoomDB.getInstance(RuntimeEnvironment.getApplication()).getWifiDao().getAll());
    }

    /** A PNG file of the QR the app itself would draw for text. */
    private static File qrPicture(String text) throws Exception {
        return png(new ur1(25).l(text));
    }

    private static File png(Bitmap bitmap) throws Exception {
        File file = File.createTempFile("qrcode", ".png");
        java.io.ByteArrayOutputStream bytes = new java.io.ByteArrayOutputStream();
        // PNG is lossless, so every module survives. The quality value is ignored for PNG.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, bytes);
        Files.write(file.toPath(), bytes.toByteArray());
        return file;
    }

    private static String decode(Bitmap bitmap) throws Exception {
        // One ARGB int per pixel: width × height entries, e.g. 40 000 for 200 × 200.
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels)))).getText();
    }

    /** The details screen the scanner opened, once the code is saved. */
    private Intent detailsOpened(QrCodeActivity activity) throws Exception {
        // Peek waits without consuming the start, and the next line consumes it.
        until(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(QrCodeDetailsActivity.class.getName(), started.getComponent().getClassName());
        return started;
    }

    private void pick(QrCodeActivity activity, Uri picked) {
        activity.binding.ivGallery.performClick();
        // The gallery tap is recorded both as a start for result and as a plain start. The plain
        // one is drained so detailsOpened sees only the details screen.
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, request.intent.getAction());
        shadowOf(activity).getNextStartedActivity();
        // The result is delivered as if the user had chosen this file.
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, new Intent().setData(picked));
    }

    @Test
    public void cameraScanOfWifiCodeSavesItAndShowsNameAndPassword() throws Exception {
        // Set before the activity is built, so its camera sees this picture.
        device.settings.setProperty("camera.picture", "stubs/camera/wifi-qr.png");
        device.apply(RuntimeEnvironment.getApplication());
        QrCodeActivity activity = Robolectric.buildActivity(QrCodeActivity.class).setup().get();
        Intent details = detailsOpened(activity);
        assertEquals("CoffeeShop", details.getStringExtra("WifiName"));
        // The extra carries the password unescaped, while the stored code keeps the escaped ";".
        assertEquals("latte;2024", details.getStringExtra("WifiPassword"));
        until(() -> saved().size() == 1);
        WifiEntity row = saved().get(0);
        assertEquals("CoffeeShop", row.getName());
        // The Java literal "\\;" is a backslash followed by ";" in the payload.
        assertEquals("WIFI:S:CoffeeShop;T:WPA;P:latte\\;2024;;", decode(BitmapFactory.decodeByteArray(row.getQr(), 0, row.getQr().length)));

        QrCodeDetailsActivity shown = Robolectric.buildActivity(QrCodeDetailsActivity.class, details).setup().get();
        assertEquals("CoffeeShop", shown.binding.tvWifiName.getText().toString());
        assertEquals("latte;2024", shown.binding.tvWifiPassword.getText().toString());
        assertNotNull(shown.binding.ivQrCode.getDrawable());
        assertEquals(View.GONE, shown.binding.f.getVisibility());
    }

    @Test
    public void pickedImageIsDecoded() throws Exception {
        QrCodeActivity activity = Robolectric.buildActivity(QrCodeActivity.class).setup().get();
        // An open network with an empty P: field yields an empty string, not null.
        pick(activity, Uri.fromFile(qrPicture("WIFI:S:Library;T:nopass;P:;;")));
        Intent details = detailsOpened(activity);
        assertEquals("Library", details.getStringExtra("WifiName"));
        assertEquals("", details.getStringExtra("WifiPassword"));

        pick(activity, Uri.fromFile(qrPicture("Hello from a poster")));
        // Plain text opens no details screen. The main looper is idled before reading the shown
        // result.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("Hello from a poster", activity.binding.tvScanResult.getText().toString());
    }

    @Test
    public void pictureWithoutCodeOrNotAnImageSaysNothingFound() throws Exception {
        QrCodeActivity activity = Robolectric.buildActivity(QrCodeActivity.class).setup().get();
        Bitmap blank = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        // An all-white picture holds no code.
        blank.eraseColor(0xFFFFFFFF);
        pick(activity, Uri.fromFile(png(blank)));
        assertEquals("Nothing Found", ShadowToast.getTextOfLatestToast());

        // Without this reset, the first toast could satisfy the second assertion.
        ShadowToast.reset();
        File text = File.createTempFile("notes", ".txt");
        // A file that is not an image gives the same message as an image without a code.
        Files.writeString(text.toPath(), "not a picture");
        pick(activity, Uri.fromFile(text));
        assertEquals("Nothing Found", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    private GenerateQrCodeActivity generate(String name, String password) {
        GenerateQrCodeActivity activity = Robolectric.buildActivity(GenerateQrCodeActivity.class).setup().get();
        activity.binding.edNetworkName.setText(name);
        activity.binding.edPassword.setText(password);
        activity.binding.tvCreateQr.performClick();
        return activity;
    }

    @Test
    public void generatedCodeShowsAndIsSavedUnderTheTypedName() throws Exception {
        // Granted up front so the download proceeds without a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.READ_MEDIA_IMAGES");
        // A ";" in the name is escaped in the payload: Home;Net becomes Home\;Net.
        GenerateQrCodeActivity activity = generate("Home;Net", "s3cret");
        assertEquals(View.VISIBLE, activity.binding.llResult.getVisibility());
        assertEquals("WIFI:S:Home\\;Net;T:WPA;P:s3cret;;", decode(activity.bitmap));
        assertNotNull(activity.binding.ivQrCode.getDrawable());
        assertEquals(View.GONE, activity.binding.progressBar.getVisibility());
        assertEquals("WPA", activity.binding.tvSecurityType.getText().toString());

        activity.binding.tvDownload.performClick();
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.ed_qrName)).setText(" home-qr ");
        dialog.findViewById(R.id.tv_save).performClick();
        File file = new File(activity.getExternalFilesDir(android.os.Environment.DIRECTORY_PICTURES), "home-qr.jpg");
        assertTrue(file.isFile());
        // The saved JPEG is lossy but must still decode to the same payload.
        assertEquals("WIFI:S:Home\\;Net;T:WPA;P:s3cret;;", decode(BitmapFactory.decodeByteArray(Files.readAllBytes(file.toPath()), 0, (int) file.length())));
        Intent shown = shadowOf(activity).getNextStartedActivity();
        assertEquals(ShowQrCodeActivity.class.getName(), shown.getComponent().getClassName());
        assertEquals("s3cret", shown.getStringExtra("password"));
    }

    @Test
    public void openNetworkIsNotMarkedWpa() throws Exception {
        GenerateQrCodeActivity activity = generate("Guest", "");
        // An empty password produces T:nopass and the label "None".
        assertEquals("WIFI:S:Guest;T:nopass;P:;;", decode(activity.bitmap));
        assertEquals("None", activity.binding.tvSecurityType.getText().toString());
    }

    @Test
    public void shownCodeSharesItsImageAndCopiesThePassword() throws Exception {
        File file = qrPicture("WIFI:S:Home;T:WPA;P:s3cret;;");
        // Sharing must send this content URI from the intent data, not the file path extra.
        Uri uri = Uri.parse("content://wifi.auto.connect.wifi.qrcode.wifiscanner.manager.provider/files/home.jpg");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShowQrCodeActivity.class).setData(uri)
                .putExtra("file", file.getPath()).putExtra("name", "Home").putExtra("password", "s3cret");
        ShowQrCodeActivity activity = Robolectric.buildActivity(ShowQrCodeActivity.class, intent).setup().get();
        assertNotNull(activity.binding.ivQrCode.getDrawable());

        activity.binding.tvCopy.performClick();
        ClipboardManager clipboard = activity.getSystemService(ClipboardManager.class);
        assertEquals("s3cret", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        activity.binding.tvShare.performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the actual send intent.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(uri, send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    private ViewGroup openHistory(QrCodeActivity activity) throws Exception {
        activity.binding.ivHistory.performClick();
        ViewGroup list = ShadowDialog.getLatestDialog().findViewById(R.id.rv_qrHistory);
        until(() -> activity.historyAdapter != null);
        return list;
    }

    private void store(String name, String password) throws Exception {
        java.io.ByteArrayOutputStream bytes = new java.io.ByteArrayOutputStream();
        // Stored rows hold PNG bytes of the same payload that the history tests decode.
        new ur1(25).l("WIFI:S:" + name + ";T:WPA;P:" + password + ";;").compress(Bitmap.CompressFormat.PNG, 100, bytes);
        offMain(() -> {
            RoomDB.getInstance(RuntimeEnvironment.getApplication()).getWifiDao().insert(new WifiEntity(0, name, password, bytes.toByteArray(), 1_700_000_000_000L));
            return null;
        });
    }

    @Test
    public void historyRowOpensItsDetails() throws Exception {
        store("Office", "pa55word");
        QrCodeActivity activity = Robolectric.buildActivity(QrCodeActivity.class).setup().get();
        ViewGroup list = openHistory(activity);
        assertEquals(1, list.getChildCount());
        View row = list.getChildAt(0);
        assertEquals("Office", ((TextView) row.findViewById(R.id.tv_wifiName)).getText().toString());
        assertNotNull(((ImageView) row.findViewById(R.id.iv_qr)).getDrawable());

        // Opening a row sets the static qrBitmap, which is decoded below.
        row.performClick();
        Intent details = shadowOf(activity).getNextStartedActivity();
        assertEquals("Office", details.getStringExtra("WifiName"));
        assertEquals("pa55word", details.getStringExtra("WifiPassword"));
        assertEquals("WIFI:S:Office;T:WPA;P:pa55word;;", decode(QrCodeDetailsActivity.qrBitmap));
    }

    @Test
    public void historyDeletesOneRowThenClearsAll() throws Exception {
        store("Office", "pa55word");
        store("Garage", "tools");
        QrCodeActivity activity = Robolectric.buildActivity(QrCodeActivity.class).setup().get();
        ViewGroup list = openHistory(activity);
        assertEquals(2, list.getChildCount());

        // Row 0 is Office, in insertion order, so Garage remains.
        list.getChildAt(0).findViewById(R.id.iv_delete).performClick();
        until(() -> list.getChildCount() == 1 && saved().size() == 1);
        assertEquals("Garage", saved().get(0).getName());

        ShadowDialog.getLatestDialog().findViewById(R.id.iv_deleteAllHistory).performClick();
        View none = ShadowDialog.getLatestDialog().findViewById(R.id.tv_noHistoryFound);
        until(() -> none.getVisibility() == View.VISIBLE && saved().isEmpty());
        assertEquals(View.GONE, list.getVisibility());
    }
}
