/*
 * Sends an HTTP GET and returns the response body as a stream. It returns null for a malformed
 * URL, a protocol error, an I/O failure or a response without an entity. The caller owns the
 * returned stream and must close it.
 */
package com.melvivio.nfilter;

import java.io.IOException;
import java.io.InputStream;
import java.net.URI;
import java.net.URISyntaxException;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

public class HttpStreamFetcher {

	/**
	 * Connection timeout in milliseconds, 300000 by default; setTimeout must be called before
	 * openStream to affect a request.
	 */
	private int timeout = 300000;

	public InputStream openStream(String url) {
		InputStream returnValue = null;

		try {
			URI u = new URI(url);

			HttpParams params = new BasicHttpParams();
			HttpConnectionParams.setConnectionTimeout(params, 300000);
			HttpClient client = new DefaultHttpClient(params);

			HttpConnectionParams.setConnectionTimeout(params, timeout);
			HttpGet request = new HttpGet(u);
			HttpResponse response = client.execute(request);

			HttpEntity entity = response.getEntity();

			if (entity != null) {
				returnValue = entity.getContent();
			}
		} catch (URISyntaxException e) {
			e.printStackTrace();
			return null;
		} catch (ClientProtocolException e) {
			e.printStackTrace();
			return null;
		} catch (IOException e) {
			e.printStackTrace();
		}

		return returnValue;
	}

	public void setTimeout(int timeout) {
		this.timeout = timeout;
	}
}
