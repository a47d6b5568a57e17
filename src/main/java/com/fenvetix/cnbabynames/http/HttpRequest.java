/*
 * Plain HttpURLConnection client for GET and POST with form parameters. Both paths encode the
 * parameters, open the connection through open() and read the body with read(). open() applies the
 * optional server redirection and the timeouts, and both paths disconnect in finally. Failures are
 * logged and returned as null, so callers check for null instead of catching exceptions.
 */
package com.fenvetix.cnbabynames.http;

import com.fenvetix.cnbabynames.util.LogUtil;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

/**
 * HTTP请求：返回响应内容，失败时返回null。
 * 设置了系统属性cnbabynames.server（如 http://127.0.0.1:8080）时，所有请求都发往该地址，
 * 原来的主机和路径跟在后面：http://host/path → server/host/path
 */
public class HttpRequest {

	public static final String SERVER = "cnbabynames.server";

	/**
	 * Used for both connect and read, in milliseconds.
	 */
	private static final int TIMEOUT = 15000;

	/**
	 * 按设置得到实际请求的地址
	 */
	public static String resolve(String url) {
		// An unset or empty property leaves the URL untouched.
		String server = System.getProperty(SERVER);
		if (server == null || server.length() == 0) {
			return url;
		}
		int i = url.indexOf("://");
		// A URL without "://" is appended whole after the server and a slash.
		return server + "/" + (i < 0 ? url : url.substring(i + 3));
	}

	public String get(String url, Map<String, String> params) {
		HttpURLConnection conn = null;
		try {
			String query = encode(params);
			if (query.length() > 0) {
				// The separator depends on the URL. "a" becomes "a?k=v" and "a?x=1" becomes
				// "a?x=1&k=v", while "a?" and "a?x=1&" get the query with no extra separator. With
				// no params the URL is unchanged.
				url += (url.indexOf('?') < 0 ? "?" : url.endsWith("?") || url.endsWith("&") ? "" : "&") + query;
			}
			conn = open(url);
			return read(conn);
		} catch (IOException e) {
			LogUtil.getInstance().e("http get failed: " + url + " " + e);
			return null;
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
	}

	public String post(String url, Map<String, String> params) {
		HttpURLConnection conn = null;
		try {
			conn = open(url);
			conn.setRequestMethod("POST");
			conn.setDoOutput(true);
			conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
			OutputStream out = conn.getOutputStream();
			// The body is the same key=value&... string that GET would append, sent as UTF-8 to
			// match the declared charset.
			out.write(encode(params).getBytes("UTF-8"));
			out.close();
			return read(conn);
		} catch (IOException e) {
			LogUtil.getInstance().e("http post failed: " + url + " " + e);
			return null;
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
	}

	/**
	 * 打开到实际地址的连接
	 */
	public static HttpURLConnection open(String url) throws IOException {
		HttpURLConnection conn = (HttpURLConnection) new URL(resolve(url)).openConnection();
		conn.setConnectTimeout(TIMEOUT);
		conn.setReadTimeout(TIMEOUT);
		return conn;
	}

	private String read(HttpURLConnection conn) throws IOException {
		// Any status other than 200, other 2xx codes included, is logged and returned as null
		// without reading the body.
		if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
			LogUtil.getInstance().e("http status " + conn.getResponseCode() + ": " + conn.getURL());
			return null;
		}
		InputStream in = conn.getInputStream();
		ByteArrayOutputStream body = new ByteArrayOutputStream();
		byte[] buf = new byte[4096];
		int n;
		while ((n = in.read(buf)) > 0) {
			body.write(buf, 0, n);
		}
		in.close();
		// The body is decoded as UTF-8 whatever charset the server declares.
		return body.toString("UTF-8");
	}

	private String encode(Map<String, String> params) throws UnsupportedEncodingException {
		StringBuilder sb = new StringBuilder();
		if (params != null) {
			for (Map.Entry<String, String> e : params.entrySet()) {
				// Pairs are joined with & in the map's iteration order. A null value becomes an
				// empty value, so k=null gives "k=".
				if (sb.length() > 0) {
					sb.append('&');
				}
				sb.append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=')
						.append(URLEncoder.encode(e.getValue() == null ? "" : e.getValue(), "UTF-8"));
			}
		}
		return sb.toString();
	}
}
