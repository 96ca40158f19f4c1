/*
 * Bridge for a WebView page that saves Base64 data from JavaScript as files in external storage.
 * Each of the three entry points builds a path from a base directory plus caller-supplied segments
 * and stores it in capturePathString. It then checks with isWithin that the canonical path stays
 * under the base, creates the parent folders, decodes the data and writes it. Every failure,
 * including a rejected path, is caught and only printed, so the JavaScript caller never learns the
 * outcome.
 */
package com.privovex.designer;

import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.util.Base64;
import android.webkit.JavascriptInterface;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class PdfApiHybridapp {
	/**
	 * Holds the path built by the most recent call; it is set before validation, so it can hold a
	 * path that was later rejected.
	 */
	public String capturePathString;
    Context mContext;

    PdfApiHybridapp(Context c) {
       mContext = c;
    }

    @JavascriptInterface
    public void convertToImage(String base64Data,String path,String filename) {
        // Segments are joined as given; path "docs" and filename "a.png" give
        // "<storage>/docs/a.png".
        this.setCapturePathString(Environment.getExternalStorageDirectory().getPath() + "/"+path+"/"+filename);

        try{
            File f = new File(this.getCapturePathString());
            // Canonical resolution collapses "..", so a filename such as "../../x" resolves
            // outside storage and is rejected here.
            if (!isWithin(Environment.getExternalStorageDirectory(), f)) {
                throw new IOException("Path outside storage directory");
            }
            // If mkdirs fails, the FileOutputStream below throws, and the catch absorbs it.
            f.getParentFile().mkdirs();

            // Decoded before the stream is opened: malformed Base64 throws IllegalArgumentException,
            // which the catch below absorbs, and no file is created or emptied.
            byte[] imgData = Base64.decode(base64Data, Base64.DEFAULT);
            // Opening the stream truncates any existing file at this path.
            try (FileOutputStream fos = new FileOutputStream(f)) {
                fos.write(imgData);
                fos.flush();
            }
        }  catch (Exception e) {
            e.printStackTrace();
        }
    }

    @JavascriptInterface
    public void convertPdf(String base64Data,String path,String filename) {
    	// ".pdf" is always appended, so filename "plan" is written as "plan.pdf".
    	this.setCapturePathString(Environment.getExternalStorageDirectory().getPath() + "/"+path+"/"+filename+".pdf");

        try{
            File f = new File(this.getCapturePathString());
            if (!isWithin(Environment.getExternalStorageDirectory(), f)) {
                throw new IOException("Path outside storage directory");
            }
            f.getParentFile().mkdirs();

            byte[] imgData = Base64.decode(base64Data, Base64.DEFAULT);
            try (FileOutputStream fos = new FileOutputStream(f)) {
                fos.write(imgData);
                fos.flush();
            }
        }  catch (Exception e) {
            e.printStackTrace();
        }
    }

    @JavascriptInterface
    public void createZip(String base64Data,String filename) {
        String baseDir;
        // Both branches use external storage, as the other saves do; getStorageDirectory is the
        // device storage root, which apps can't write. The check bounds writes to UlmDraw.
        if (Build.VERSION.SDK_INT <= 29){
            baseDir = Environment.getExternalStorageDirectory().getPath() + "/UlmDraw";
        }else {
            baseDir = Environment.getExternalStorageDirectory().getPath() + "/UlmDraw";
        }
        // Only a filename is taken here, but it may contain subfolders, which stay bounded by the
        // check below.
        this.setCapturePathString(baseDir + "/"+filename);

        try{
            File f = new File(this.getCapturePathString());
            if (!isWithin(new File(baseDir), f)) {
                throw new IOException("Path outside storage directory");
            }
            f.getParentFile().mkdirs();

            byte[] imgData = Base64.decode(base64Data, Base64.DEFAULT);
            try (FileOutputStream fos = new FileOutputStream(f)) {
                fos.write(imgData);
                fos.flush();
            }
        }  catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static boolean isWithin(File base, File f) throws IOException {
        String basePath = base.getCanonicalPath();
        // The trailing separator stops "/x/UlmDrawOld" matching base "/x/UlmDraw"; it also rejects
        // the base directory itself.
        if (!basePath.endsWith(File.separator)) {
            basePath = basePath + File.separator;
        }
        return f.getCanonicalPath().startsWith(basePath);
    }

    public String getCapturePathString() {
        return capturePathString;
    }
    public void setCapturePathString(String capturePathString) {
        this.capturePathString = capturePathString;
    }
}
