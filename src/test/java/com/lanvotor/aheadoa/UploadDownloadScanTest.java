/*
 * Covers the page's file uploads, camera photos, downloads and QR scanning. Each upload case sets
 * the mode and type through the bridge, triggers the chrome client's file chooser with a callback
 * that records every answer, then feeds a result back as if the picker or camera had returned. The
 * download case calls the WebView's download listener directly and reads the queued
 * DownloadManager requests.
 */
package com.lanvotor.aheadoa;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.DownloadManager;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.util.Pair;
import android.webkit.CookieManager;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;

import com.lanvotor.aheadoa.bean.ScanActivity.ScanActivity;
import com.lanvotor.aheadoa.ui.login.view.LoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowCamera;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/** Uploads, the camera, downloads and the QR scanner. */
public class UploadDownloadScanTest extends AppTest {
    /**
     * Each answer the page would get, in arrival order; a cancel is stored as null.
     */
    private final List<Uri[]> answers = new ArrayList<>();
    private final ValueCallback<Uri[]> callback = answers::add;

    /**
     * Returns the activity the chooser started for a result, so the test can answer it.
     */
    private ShadowActivity.IntentForResult choose(Activity screen, int mode, String type) {
        bridge(screen).setCallReturns(mode, type);
        WebChromeClient chrome = web(screen).getWebChromeClient();
        // true means the client took over the chooser and will call the callback itself.
        assertTrue(chrome.onShowFileChooser(screen.findViewById(R.id.webview), callback, null));
        return shadowOf(screen).getNextStartedActivityForResult();
    }

    @Test
    public void oneFileSeveralFilesAndACancelReachThePage() {
        Activity screen = start(LoginActivity.class, null).get();
        // Mode 3 with a type opens a content picker for that type under request code 1.
        ShadowActivity.IntentForResult pick = choose(screen, 3, "image/*");
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        assertEquals("image/*", pick.intent.getType());
        assertEquals(1, pick.requestCode);
        Uri one = Uri.parse("content://files/1");
        // A single pick comes back in the intent's data and reaches the page as a one-element
        // array.
        shadowOf(screen).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(one));
        assertArrayEquals(new Uri[]{one}, answers.get(0));

        pick = choose(screen, 4, null);
        // Mode 4 allows picking several files.
        assertTrue(pick.intent.getBooleanExtra(Intent.EXTRA_ALLOW_MULTIPLE, false));
        ClipData three = ClipData.newRawUri("f", one);
        three.addItem(new ClipData.Item(Uri.parse("content://files/2")));
        three.addItem(new ClipData.Item(Uri.parse("content://files/3")));
        Intent picked = new Intent();
        // Several picks come back as ClipData, here three items, and all three reach the page.
        picked.setClipData(three);
        shadowOf(screen).receiveResult(pick.intent, Activity.RESULT_OK, picked);
        assertEquals(3, answers.get(1).length);

        pick = choose(screen, 3, "video/*");
        shadowOf(screen).receiveResult(pick.intent, Activity.RESULT_CANCELED, null);
        // A cancelled pick still calls the callback, with null.
        assertNull(answers.get(2));
    }

    @Test
    public void theOldChooserOfAWebViewBelow5GetsOneUri() throws Exception {
        Activity screen = start(LoginActivity.class, null).get();
        bridge(screen).setCallReturns(3, null);
        List<Uri> got = new ArrayList<>();
        WebChromeClient chrome = web(screen).getWebChromeClient();
        // openFileChooser is not part of WebChromeClient's public API, so it is looked up on the
        // client's own class by reflection; getMethod finds it only if it is public.
        Method openFileChooser = chrome.getClass().getMethod("openFileChooser", ValueCallback.class, String.class, String.class);
        openFileChooser.setAccessible(true);
        // This older chooser takes a ValueCallback of a single Uri rather than an array.
        openFileChooser.invoke(chrome, (ValueCallback<Uri>) got::add, "", "");
        ShadowActivity.IntentForResult pick = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals("*/*", pick.intent.getType());
        Uri one = Uri.parse("content://files/1");
        shadowOf(screen).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(one));
        assertEquals(one, got.get(0));
    }

    @Test
    public void aCameraPhotoIsCompressedAndHandedToThePage() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        // Both the permission and the camera feature are granted so that the camera path can
        // start.
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA, true);
        Activity screen = start(LoginActivity.class, null).get();
        ShadowActivity.IntentForResult shot = choose(screen, 1, null);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shot.intent.getAction());
        // Mode 1 starts the camera under request code 123.
        assertEquals(123, shot.requestCode);
        Uri output = shot.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The output is a content URI from this package's provider under OriPicture; only the last
        // segment, the file name, varies.
        assertEquals("content://com.lanvotor.aheadoa.provider/OriPicture/", output.toString().replace(output.getLastPathSegment(), ""));

        // The same file on disk, in the app's external Pictures folder, so the test can write the
        // photo the camera would have written.
        File photo = new File(app.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "OriPicture/" + output.getLastPathSegment());
        // Random pixels keep the JPEG large, so recompression clearly shrinks it; the fixed seed
        // keeps the size the same on every run.
        int[] noise = new int[2000 * 1500];
        Random random = new Random(1);
        // Setting the top byte makes each ARGB_8888 pixel fully opaque.
        for (int i = 0; i < noise.length; i++) noise[i] = random.nextInt() | 0xff000000;
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(noise, 2000, 1500, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 95, out);
        }
        long taken = photo.length();
        shadowOf(screen).receiveResult(shot.intent, Activity.RESULT_OK, null);
        // The compression finishes off the main thread, so the test waits until an answer arrives.
        idleUntil(() -> !answers.isEmpty());
        assertEquals("content", answers.get(0)[0].getScheme());
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(photo.getPath(), bounds);
        // The 2000-pixel-wide photo is rewritten at 1000 pixels wide, and the file ends up smaller
        // than what the camera wrote.
        assertEquals(1000, bounds.outWidth);
        assertTrue(photo.length() < taken);
    }

    @Test
    public void aDownloadCarriesTheCookieAndTheNameOfTheAnswer() {
        Activity screen = start(LoginActivity.class, null).get();
        String url = "https://oa.example/oa/file?id=1";
        // Without write storage permission, nothing is queued.
        web(screen).getDownloadListener().onDownloadStart(url, "ua", "attachment; filename=a.pdf", "application/pdf", 10);
        DownloadManager manager = (DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE);
        assertEquals(0, shadowOf(manager).getRequestCount());

        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The cookie the WebView holds for this URL must go out with the request.
        CookieManager.getInstance().setCookie(url, "sid=42");
        // filename* with UTF-8'' is percent-decoded, so a%20b.pdf becomes a b.pdf.
        web(screen).getDownloadListener().onDownloadStart(url, "ua", "attachment; filename*=UTF-8''a%20b.pdf", "application/pdf", 10);
        // Directory parts are dropped, leaving y.pdf.
        web(screen).getDownloadListener().onDownloadStart(url, "ua", "attachment; filename=..\\x\\y.pdf", "application/pdf", 10);
        // Quotes around a plain filename are removed.
        web(screen).getDownloadListener().onDownloadStart(url, "ua", "attachment; filename=\"q.doc\"", "application/msword", 10);
        assertEquals(3, shadowOf(manager).getRequestCount());
        DownloadManager.Request first = shadowOf(manager).getRequest(0);
        assertEquals("a b.pdf", shadowOf(first).getTitle());
        // The destination ends in the Downloads directory name followed by the decoded file name.
        assertTrue(shadowOf(first).getDestination().getPath().endsWith("/" + Environment.DIRECTORY_DOWNLOADS + "/a b.pdf"));
        assertTrue(shadowOf(first).getRequestHeaders().contains(Pair.create("Cookie", "sid=42")));
        assertEquals("y.pdf", shadowOf(shadowOf(manager).getRequest(1)).getTitle());
        assertEquals("q.doc", shadowOf(shadowOf(manager).getRequest(2)).getTitle());

        Intent done = new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
        // Exactly one completion receiver is registered after the three downloads, not one per
        // download.
        assertEquals(1, shadowOf(app).getReceiversForIntent(done).size());
        // After the completion broadcast for id 2, the test expects that receiver to be gone.
        app.sendBroadcast(done.putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 2L));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(shadowOf(app).hasReceiverForIntent(done));
    }

    @Test
    public void theScannerOpensForQrCodesAndItsResultGoesToThePage() {
        Activity screen = start(LoginActivity.class, null).get();
        // ScanQRcode starts ScanActivity for a result, limited to QR codes.
        bridge(screen).ScanQRcode();
        ShadowActivity.IntentForResult scan = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(ScanActivity.class.getName(), scan.intent.getComponent().getClassName());
        assertEquals("QR_CODE", scan.intent.getStringExtra("SCAN_FORMATS"));

        shadowOf(screen).receiveResult(scan.intent, Activity.RESULT_CANCELED, null);
        // A cancelled scan makes the page update itself through AndroidUpdateHTML.
        assertEquals("javascript:AndroidUpdateHTML()", js(screen));
        shadowOf(screen).receiveResult(scan.intent, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", " id: 7\n'x' "));
        // All spaces and line breaks are removed and each single quote gets a backslash, so the
        // scanned text becomes id:7\'x\' inside the quoted argument.
        assertEquals("javascript:AndroidQRCodeHuiDaio('id:7\\'x\\'')", js(screen));

        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        ShadowCamera.addCameraInfo(0, new Camera.CameraInfo());
        // With camera permission and one camera present, the scanner stays open instead of
        // finishing at start.
        assertFalse(Robolectric.buildActivity(ScanActivity.class, scan.intent).setup().get().isFinishing());
    }
}
