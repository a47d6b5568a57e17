/*
 * Started service that saves the file at a URL to a path on external storage, and it cannot be
 * bound. onStartCommand checks that storage is mounted, reads the url and fileName extras and
 * hands the copy to the shared thread pool, which keeps the network and file work off the main
 * thread. download then streams the response into the file.
 */
package com.fenvetix.cnbabynames.service;

import android.app.Service;
import android.content.Intent;
import android.os.Environment;
import android.os.IBinder;
import android.widget.Toast;

import com.fenvetix.cnbabynames.R;
import com.fenvetix.cnbabynames.http.HttpRequest;
import com.fenvetix.cnbabynames.util.LogUtil;
import com.fenvetix.cnbabynames.util.ThreadPoolUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;

/**
 * 下载服务：把url指向的文件保存到fileName（SD卡上）
 */
public class DownloadService extends Service {

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, final int startId) {
		// 没有SD卡时无法下载
		if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
			// Without mounted storage nothing is queued, and the service stops at once for this
			// start.
			Toast.makeText(this, R.string.no_sdcard, Toast.LENGTH_SHORT).show();
			stopSelf(startId);
			return START_NOT_STICKY;
		}
		final String url = intent.getStringExtra("url");
		final String fileName = intent.getStringExtra("fileName");
		ThreadPoolUtils.execute(new Runnable() {

			@Override
			public void run() {
				download(url, fileName);
				// stopSelf(startId) stops the service only if no later start has arrived, so
				// parallel downloads keep it running until the last one ends.
				stopSelf(startId);
			}
		});
		return START_NOT_STICKY;
	}

	private void download(String url, String fileName) {
		HttpURLConnection conn = null;
		OutputStream out = null;
		try {
			conn = HttpRequest.open(url);
			File file = new File(fileName);
			// Creates any missing parent folders, so fileName has to be a path with a parent
			// directory.
			file.getParentFile().mkdirs();
			InputStream in = conn.getInputStream();
			out = new FileOutputStream(file);
			byte[] buf = new byte[4096];
			int n;
			// Copies in 4096-byte chunks until read signals the end of the stream by returning -1.
			while ((n = in.read(buf)) > 0) {
				out.write(buf, 0, n);
			}
			out.close();
			in.close();
		} catch (IOException e) {
			LogUtil.getInstance().e("download failed: " + url + " " + e);
		} finally {
			// 读写中途出错时也关闭文件；断开连接同时关闭输入流
			try {
				if (out != null) {
					out.close();
				}
			} catch (IOException e) {
			}
			if (conn != null) {
				conn.disconnect();
			}
		}
	}
}
