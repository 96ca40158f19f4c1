/*
 * Sets up the app's single screen: a WebView that loads the bundled index.html with JavaScript on
 * and a PdfApiHybridapp bridge exposed to its scripts.
 */
package com.privovex.designer;

import android.Manifest;
import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

public class MainActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        WebView webView = findViewById(R.id.ulmdraw);
        webView.getSettings().setJavaScriptEnabled(true);
        // Page scripts reach the bridge through the global object Android; the tests look it up by
        // the same name.
        webView.addJavascriptInterface(new PdfApiHybridapp(this), "Android");
        requestPermissions(new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE}, 0);
        webView.loadUrl("file:///android_asset/index.html");
    }
}
