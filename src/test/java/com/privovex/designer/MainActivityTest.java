/*
 * Robolectric tests start MainActivity, fetch the bridge it registered on the WebView and check
 * which files its convert and zip calls leave in external storage. Each bridge() call starts a
 * fresh activity and bridge, so only files on disk carry over between calls within a test.
 */
package com.privovex.designer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Build;
import android.os.Environment;
import android.webkit.WebView;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Bytes each call is expected to write when given the Base64 payload "AQID".
     */
    private static final byte[] BYTES = {1, 2, 3};

    private static WebView startWebView() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        return activity.findViewById(R.id.ulmdraw);
    }

    private static PdfApiHybridapp bridge() {
        // The cast holds because MainActivity registers a PdfApiHybridapp under "Android".
        return (PdfApiHybridapp) shadowOf(startWebView()).getJavascriptInterface("Android");
    }

    private static byte[] read(File parent, String name) throws Exception {
        return Files.readAllBytes(new File(parent, name).toPath());
    }

    @Test
    public void launches() {
        WebView webView = startWebView();
        ShadowWebView shadow = shadowOf(webView);
        assertTrue(webView.getSettings().getJavaScriptEnabled());
        assertEquals("file:///android_asset/index.html", shadow.getLastLoadedUrl());
        assertTrue(shadow.getJavascriptInterface("Android") instanceof PdfApiHybridapp);
    }

    @Test
    public void convertToImageWritesUnderNewFolderAndNotOutsideStorage() throws Exception {
        File storage = Environment.getExternalStorageDirectory();
        // The nested folder does not exist beforehand, so the bridge must create it.
        bridge().convertToImage("AQID", "new/folder", "a.png");
        assertArrayEquals(BYTES, read(storage, "new/folder/a.png"));
        // A folder of ".." must not let the image land beside the storage root.
        bridge().convertToImage("AQID", "..", "b.png");
        assertFalse(new File(storage.getParentFile(), "b.png").exists());
    }

    @Test
    public void convertPdfWritesPdfAndMalformedDataLeavesFileAsItWas() throws Exception {
        File storage = Environment.getExternalStorageDirectory();
        // Only the base name is passed; the bridge appends ".pdf".
        bridge().convertPdf("AQID", "docs", "a");
        assertArrayEquals(BYTES, read(storage, "docs/a.pdf"));
        // "A" is too short to be valid Base64, so a.pdf must keep its earlier bytes and b.pdf must
        // never be created.
        bridge().convertPdf("A", "docs", "a");
        bridge().convertPdf("A", "docs", "b");
        assertArrayEquals(BYTES, read(storage, "docs/a.pdf"));
        assertFalse(new File(storage, "docs/b.pdf").exists());
    }

    @Test
    public void createZipWritesUnderUlmDrawOfExternalStorageOnEachSdk() throws Exception {
        File storage = Environment.getExternalStorageDirectory();
        bridge().createZip("AQID", "a.zip");
        assertArrayEquals(BYTES, read(storage, "UlmDraw/a.zip"));

        // Raising SDK_INT to 29 repeats the writes on a newer platform level, which must still
        // target UlmDraw.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 29);
        bridge().createZip("AQID", "b.zip");
        // A name that climbs out of UlmDraw must not create a sibling folder.
        bridge().createZip("AQID", "../UlmDraw2/x.zip");
        assertArrayEquals(BYTES, read(storage, "UlmDraw/b.zip"));
        assertFalse(new File(storage, "UlmDraw2/x.zip").exists());
    }
}
