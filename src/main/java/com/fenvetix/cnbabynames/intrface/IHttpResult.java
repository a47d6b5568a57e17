/*
 * Callback through which HttpClient hands back each response on the main thread.
 */
package com.fenvetix.cnbabynames.intrface;

import com.fenvetix.cnbabynames.bean.HttpResult;

public interface IHttpResult {
	void onGetHttpResult(HttpResult result);
}
