/*
 * Replaces the name database file with the first entry of a zipped raw resource, then reopens the
 * shared DBUtils connection. NAME_DB_PATH is read from DBUtils when a FileUtil is constructed, so
 * DBUtils.init must already have opened the database at that point.
 */
package com.fenvetix.cnbabynames.util;

import android.content.Context;
import android.content.res.Resources;

import com.fenvetix.cnbabynames.R;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.ZipInputStream;

/**
 * 文件工具类，负责加载数据库的名字文件
 */
public class FileUtil {
    private Context context;
    /**
     * Evaluated at construction; getDBpath dereferences the shared handle, so building a FileUtil
     * before DBUtils.init throws.
     */
    private final String NAME_DB_PATH = DBUtils.getInstance().getDBpath();

    public FileUtil(Context context) {
        this.context = context;
    }

    /**
     * 名字从raw文件复制到数据库
     */
    public void copyNamesDB() {
        int readLen = 2048;
        byte[] bufin= new byte[readLen];
        byte[] bufout=new byte[readLen];
        createFile(NAME_DB_PATH);
        // Closes the shared connection before its file is overwritten; init at the end reopens it.
        DBUtils.getInstance().getDB().close();
        InputStream in = null;
        ZipInputStream zis = null;
        OutputStream out = null;
        try {
            File file = new File(NAME_DB_PATH);
            if (!file.exists()) {
                file.mkdirs();
            }
            in = context.getResources().openRawResource(R.raw.name);
            zis=new ZipInputStream(new BufferedInputStream(in));
            // Only the first archive entry is read; its bytes become the whole database file.
            zis.getNextEntry();
            BufferedInputStream bis = new BufferedInputStream(zis);
            out = new FileOutputStream(NAME_DB_PATH);
            int read;
            do {
                // Each pass reads into a fresh 2048-byte copy of bufin, so at most 2048 bytes are
                // written per iteration.
                bufout = bufin.clone();
                read = bis.read(bufout);
                if (read > 0) {
                    out.write(bufout, 0, read);
                }
                out.flush();
            } while (read >= 0);
            out.close();
            out.close();
            bis.close();
            zis.close();

        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally { // 出错时也关闭输入、zip和输出流
            try {
                if (out != null) out.close();
                // Closing zis also closes the wrapped resource stream, so in is closed directly
                // only when the zip stream was never created.
                if (zis != null) zis.close(); else if (in != null) in.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        DBUtils.getInstance().init(context); // 复制后（失败时也）重新打开上面关闭的数据库
    }

    /**
     * 根据路径删了一个文件
     *
     * @param filePathAndName String 文件路径及名称
     */
    public void delete(String filePathAndName) {
        File myDelFile = new File(filePathAndName);
        if(myDelFile.exists()) {
            myDelFile.delete();
        }
    }

    /**
     * 创建文件目录
     * @param filePathAndName
     */
    public void createFile(String filePathAndName){
        // mkdirs treats the whole path as directories and also creates missing parents.
        File destDir = new File(filePathAndName);
        if (!destDir.exists()) {
            destDir.mkdirs();
        }
    }
}
