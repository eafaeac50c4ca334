/*
 * A WebView subclass that rewrites query parameters before loading. parseParams finds a decoded
 * marker in the URL and splits the text after a decoded separator into key/value pairs. loadUrl
 * and postUrl re-encode those pairs with Utility.buildQueryString and pass the result to the base
 * WebView. A URL yielding no pairs is loaded unchanged.
 */
package com.mideren.zalbenix3.base;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

import com.mideren.zalbenix3.support.DialogDismisser;
import com.mideren.zalbenix3.vo.api.ChipData;
import com.mideren.zalbenix30.support.Utility;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.Hashtable;
import java.util.Map;

import org.apache.http.util.EncodingUtils;

public class CommonWebView extends WebView {
	
	
	/**
	 * parseParams(Webview URL Param parsing)
	 */
	private Hashtable<String, String> parseParams(String url){
		
		Hashtable<String, String> returnValue = new Hashtable<String, String>();
		if(url.contains(ChipData.decodeXorString(""))){
			// Takes everything after the first separator, with +1 skipping one character at its
			// index.
			String paramOriginData = url.substring(url.indexOf(DialogDismisser.xorString(""))+1, url.length());
			String[] paramArr = paramOriginData.split("");
			for( String s : paramArr ){
				String[] param = s.split("");
				// Each piece must split into at least two parts, or param[1] throws
				// ArrayIndexOutOfBoundsException. A repeated key keeps only its last value,
				// because Hashtable.put overwrites.
				returnValue.put(param[0], param[1]);
			}
		}
		
		return returnValue;
	}
	
	/**WebView loadUrl Method Override*/
	@Override
	public void loadUrl(String url) {
		Hashtable<String, String> paramMap = parseParams(url);
		
		if(paramMap.size() == 0){
			super.loadUrl(url);		
		}else{
			String urlEncode = Utility.buildQueryString(paramMap);
			// The encoded query is appended to the whole original URL, including the parameters it
			// already had.
			super.loadUrl(url+ChipData.decodeXorString("")+urlEncode);
		}		
	}

	/**WebView loadUrl Method Override*/
	@Override
	public void loadUrl(String url, Map<String, String> additionalHttpHeaders) {
		Hashtable<String, String> paramMap = parseParams(url);
		
		if(paramMap.size() == 0){			 
			super.loadUrl(url, additionalHttpHeaders);		
		}else{
			String urlEncode = Utility.buildQueryString(paramMap);
			super.loadUrl(url+DialogDismisser.xorString("")+urlEncode, additionalHttpHeaders);
		}
	}	      

	/**WebView postUrl Method Override*/ 
	@Override
	public void postUrl(String url, byte[] postData) {
		// The bytes are turned into text with the platform default charset.
		String postString = new String(postData);
		Hashtable<String, String> paramMap = null;
		try{
			String dstr = URLDecoder.decode(postString, ChipData.decodeXorString(""));
			// The separator is prefixed so that parseParams can treat the decoded body like a URL
			// query.
			paramMap = parseParams(DialogDismisser.xorString("")+dstr);
		}
		catch(UnsupportedEncodingException e){}
		
				 
		// paramMap is null only when decoding threw. An empty map from parseParams still takes the
		// else branch and is re-encoded.
		if(paramMap == null) {
			super.postUrl(url, postData);
		} else {
			String urlEncode = Utility.buildQueryString(paramMap);
			// The re-encoded body is converted to bytes using the decoded charset name.
			super.postUrl(url, EncodingUtils.getBytes(urlEncode, ChipData.decodeXorString("")));
		}
	}	
	
	public CommonWebView(Context context) {
		super(context);
	}
	
	public CommonWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
