/*
 * Compresses a photo with the Luban library and passes the result to the registered ZIPInterface.
 * setMyZIPInterface must be called before ZIPPhoto, because the success callback calls GetZIP on
 * that field directly. Output goes to the external Pictures/OriPicture folder under the source
 * file's own name, so a source already in that folder has its path taken by the compressed copy.
 */
package com.lanvotor.aheadoa.bean.myWebActivity.presenter;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import com.lanvotor.aheadoa.bean.myWebActivity.MyWebActivityContract;
import com.lanvotor.aheadoa.utiland.logs.Logs;

import java.io.File;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;
import top.zibin.luban.OnRenameListener;

public class MyZIPPhoto implements MyWebActivityContract.ZIPPhoto {

    private ZIPInterface myZIPInterface;

    private File myFile;


    @Override
    public void ZIPPhoto(final Context context, final File file) {

        // Compression runs asynchronously, so this method returns before any result exists.
        Luban.with(context)
                .load(file)
                .ignoreBy(100)
                .setTargetDir(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES).getAbsolutePath() + "/OriPicture")
                .setRenameListener(new OnRenameListener() {
                    @Override
                    public String rename(String filePaths) {
                        // Keeping the source name makes the output path predictable for the
                        // receiver.
                        return file.getName();
                    }
                }).filter(new CompressionPredicate() {
            @Override
            public boolean apply(String path) {
                // Empty paths and GIFs are skipped; the path is lower-cased first, so "A.GIF" is
                // skipped too.
                return !(TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif"));
            }
        })
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                        Logs.v("图像压缩前大小", "" + file.length());
                    }

                    @Override
                    public void onSuccess(File files) {
                        Logs.v("图像压缩后大小", "" + files.length());
                        // Keeps the latest compressed file; each success replaces it.
                        myFile = files;
                        myZIPInterface.GetZIP(myFile);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure only a log line is written, and GetZIP is not called, so the
                        // receiver gets nothing for that photo.
                        Logs.v("图像压缩出错", e.toString());
                    }
                }).launch();
    }

    @Override
    public void setMyZIPInterface(ZIPInterface myZIPInterface) {
        this.myZIPInterface = myZIPInterface;

    }
}
