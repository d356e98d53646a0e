/*
 * Builds a URL from encoded name-value pairs, reads the whole response of HttpURLConnection's
 * default request and decodes it as UTF-8.
 */
package com.lanraren.networkconnection;

import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;

import org.apache.http.NameValuePair;

public class ServiceHandler {

	/**
	 * Makes a GET request (the callers pass method 1, GET) with params as the query string.
	 * Returns the response body, or null when the call fails.
	 */
	public String makeServiceCall(String url, int method, List<NameValuePair> params) {
		HttpURLConnection conn = null;
		try {
			StringBuilder query = new StringBuilder(url);
			// Each name and value is URL-encoded on its own; the first pair is joined with ? and
			// the rest with &, so {a=1, b=x y} gives url?a=1&b=x+y. An empty list leaves url as it
			// is.
			for (int i = 0; i < params.size(); i++) {
				query.append(i == 0 ? "?" : "&").append(URLEncoder.encode(params.get(i).getName(), "UTF-8"))
						.append("=").append(URLEncoder.encode(params.get(i).getValue(), "UTF-8"));
			}
			conn = (HttpURLConnection) new URL(query.toString()).openConnection();
			// getInputStream throws IOException for error status codes, so those responses also
			// end in the catch and give null.
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			int n;
			while ((n = in.read(buffer)) != -1) {
				body.write(buffer, 0, n);
			}
			in.close();
			return body.toString("UTF-8");
		} catch (IOException e) {
			Log.e("ServiceHandler", "Call failed: " + url, e);
			return null;
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
	}
}
