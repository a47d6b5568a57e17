/*
 * Runs an HTTP GET or POST on a pooled background thread and delivers the response string to an
 * IHttpResult callback on the main thread. request builds a Handler on the context's main looper
 * and submits a Runnable to ThreadPoolUtils. That Runnable calls HttpRequest and posts the result
 * through the Handler, whose handleMessage dismisses the progress dialog before invoking the
 * callback. Each instance owns one progress dialog and one toast, shared by all its requests.
 */
package com.fenvetix.cnbabynames.http;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.fenvetix.cnbabynames.R;
import com.fenvetix.cnbabynames.bean.HttpResult;
import com.fenvetix.cnbabynames.intrface.IHttpResult;
import com.fenvetix.cnbabynames.util.LogUtil;
import com.fenvetix.cnbabynames.util.NetUtil;
import com.fenvetix.cnbabynames.util.ThreadPoolUtils;
import com.fenvetix.cnbabynames.util.widget.CustomProgressDialog;
import com.fenvetix.cnbabynames.util.widget.MyToast;

import java.util.Map;

public class HttpClient {

	private Context context;
	private HttpRequest httpRequest;
	private CustomProgressDialog progressDialog;
	private MyToast toast;
	/**
	 * Any method value other than 1 is sent as GET.
	 */
	public static final int HTTP_METHOD_POST = 1;
	public static final int HTTP_METHOD_GET = 2;

	public HttpClient(Context context) {
		this.context = context;
		init();
	}

	private void init() {
		httpRequest = new HttpRequest();
		progressDialog = new CustomProgressDialog(context);
		toast = new MyToast(context);
	}

	/**
	 * Shows the dialog, uses what 0 and has no callback, so the response is dropped after the
	 * dialog closes.
	 */
	public void request(final String url, final Map<String, String> params, final int method) {
		request(url, params, method, true, 0, null);
	}
	
	public void request(final String url, final Map<String, String> params, final int method,IHttpResult ihr) {
		request(url, params, method, true, 0, ihr);
	}

	/**
	 * With showProcessDialog false the offline check is skipped and the request is sent even when
	 * NetUtil reports no network. The what value is copied into HttpResult.what so one callback
	 * can tell requests apart.
	 */
	public void request(final String url, final Map<String, String> params, final int method, final boolean showProcessDialog, final int what, final IHttpResult ihr) {
		if (!NetUtil.getInstance().checkNetState() && showProcessDialog) {
			toast.show(R.string.please_check_net);
		} else {
			if (showProcessDialog) {
				showProcessDialog();
			}
			// Bound to the main looper, so the dialog and the callback run on the UI thread
			// whichever thread called request.
			final Handler handler = new Handler(context.getMainLooper()) {
				public void handleMessage(final Message msg) {
					LogUtil.getInstance().d("msg url = " + url);
					dismissProcessDialog();
					if(ihr != null){
						HttpResult hr = new HttpResult();
						hr.what = what;
						hr.setResult((String) msg.obj);
						ihr.onGetHttpResult(hr);
					}
				}
			};
			Runnable runnable = new Runnable() {
				public void run() {
					String result;
					if (HTTP_METHOD_POST == method) {
						result = httpRequest.post(url, params);
					} else {
						result = httpRequest.get(url, params);
					}
					Message msg = handler.obtainMessage();
					msg.what = what;
					msg.obj = result;
					handler.sendMessage(msg);
				}
			};
			ThreadPoolUtils.execute(runnable);
		}
	}

	private void showProcessDialog() {
		// The isShowing guard keeps overlapping requests from showing it twice, and the first
		// response to arrive dismisses it for all of them.
		if (progressDialog != null && !progressDialog.isShowing()) {
			try {
				progressDialog.show();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	private void dismissProcessDialog() {
		if (progressDialog != null && progressDialog.isShowing()) {
			try {
				progressDialog.dismiss();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

}
