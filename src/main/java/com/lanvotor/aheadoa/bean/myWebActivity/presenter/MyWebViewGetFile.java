/*
 * Connects the WebView file-chooser callbacks to the code that later produces the chosen file.
 * openFileChooser (single-URI callback) or onShowFileChooser (URI-array callback) stores the
 * pending callback and records which kind is active. A later onUploadMsg call delivers a photo
 * File or picked URIs to that callback, possibly as null, and then clears it, so each request is
 * answered once. callReturns separately stores a mode and a restricted MIME type in public fields
 * for other code to read.
 */
package com.lanvotor.aheadoa.bean.myWebActivity.presenter;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.lanvotor.aheadoa.bean.myWebActivity.MyWebActivityContract;
import com.lanvotor.aheadoa.utiland.logs.Logs;

import java.io.File;

public class MyWebViewGetFile implements MyWebActivityContract.WebViewGetFile {

    /**
     * Set by the most recent chooser call, so onUploadMsg answers only the kind of callback that
     * arrived last.
     */
    private boolean belowAndroid5 = true;


    /**
     * Stored as given and not read in this class.
     */
    public int CallMods = 1;
    public String FileType = "*/*";

    @Override
    public void callReturns(int callMods, String fileTypes) {
        Logs.v("WebView", "设置文件类型 mods:" + callMods + " fileType:" + fileTypes);
        CallMods = callMods;
        if(fileTypes==null){
            FileType = "*/*";
            return;
        }
        if(fileTypes.equals("image/*")){
            FileType = "image/*";
        }else if(fileTypes.equals("audio/*")){
            FileType = "audio/*";
        }else if(fileTypes.equals("video/*")){
            FileType = "video/*";
        }else {
            FileType = "*/*";
        }
    }

    @Override
    public void openFileChooser(ValueCallback<Uri> mUploadMessage,
                                String acceptType,
                                String capture) {
        // acceptType and capture are ignored, because the type comes from callReturns instead.
        belowAndroid5 = true;
        this.mUploadMessage = mUploadMessage;
    }

    @Override
    public void onShowFileChooser(WebView webView,
                                  ValueCallback<Uri[]> filePathCallback,
                                  WebChromeClient.FileChooserParams fileChooserParams) {
        belowAndroid5 = false;
        mUploadMessageForAndroid5 = filePathCallback;
    }

    @Override
    public void onUploadMsg(File file, Context context) {
        if(belowAndroid5){
            // With no pending request, the call does nothing.
            if (mUploadMessage != null) {
                if (file != null) {
                    mUploadMessage.onReceiveValue(getImageContentUri(file,context));
                    mUploadMessage = null;
                } else {
                    // Passing null still answers the request, which tells WebView the selection
                    // ended with no file.
                    mUploadMessage.onReceiveValue(null);
                    mUploadMessage = null;
                }
            }
        }else {
            if (mUploadMessageForAndroid5 != null) {
                if (file != null) {
                    // The array-style callback gets the single photo wrapped in a one-element
                    // array.
                    mUploadMessageForAndroid5.onReceiveValue(new Uri[]{getImageContentUri(file,context)});
                    mUploadMessageForAndroid5 = null;
                } else {
                    mUploadMessageForAndroid5.onReceiveValue(null);
                    mUploadMessageForAndroid5 = null;
                }
            }
        }

    }

    @Override
    public void onUploadMsg(Uri[] uris) {
        Logs.v("WebView","返回文件" +(uris!=null?uris.length:null));
        if(belowAndroid5){
            if (mUploadMessage != null) {
                // The single-URI callback can take only one value, so from several picked URIs
                // only the first is delivered.
                if (uris != null && uris.length > 0) {

                    mUploadMessage.onReceiveValue(uris[0]);
                    mUploadMessage = null;
                } else {
                    mUploadMessage.onReceiveValue(null);
                    mUploadMessage = null;
                }
            }
        }else {
            if (mUploadMessageForAndroid5 != null) {
                if (uris != null) {
                    // An empty array is passed on as it is here, while the single-URI branch turns
                    // it into null.
                    mUploadMessageForAndroid5.onReceiveValue(uris);
                    mUploadMessageForAndroid5 = null;
                } else {
                    mUploadMessageForAndroid5.onReceiveValue(null);
                    mUploadMessageForAndroid5 = null;
                }
            }
        }
    }

    private ValueCallback<Uri> mUploadMessage;
    private ValueCallback<Uri[]> mUploadMessageForAndroid5;

    private Uri getImageContentUri(File imageFile,Context context) {
        String filePath = imageFile.getAbsolutePath();
        Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media._ID}, MediaStore.Images.Media.DATA + "=? ",
                new String[]{filePath}, null);
        if (cursor != null && cursor.moveToFirst()) {
            // Reading the id from the first row is enough, because the lookup is by exact path.
            int id = cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns._ID));
            cursor.close();
            Uri baseUri = Uri.parse("content://media/external/images/media");
            return Uri.withAppendedPath(baseUri, "" + id);
        } else {
            // The cursor is closed on this branch too, because a query with no match still returns
            // an open cursor.
            if (cursor != null) cursor.close();
            if (imageFile.exists()) {
                // MediaStore refuses a file path (_data) from apps on newer Android; the app's own provider serves the photo.
                return FileProvider.getUriForFile(context, "com.lanvotor.aheadoa.provider", imageFile);
            } else {
                return null;
            }
        }
    }



}
