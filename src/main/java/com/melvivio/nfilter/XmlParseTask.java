/*
 * Downloads an XML document from the URL given as the first execute argument and parses it with
 * SAX on the background thread. An XmlResultHandler collects the parsed content. That content is
 * stored through setResult and also returned as a string. Any failure stores and returns an empty
 * string. The lifecycle callbacks below only call the superclass.
 */
package com.melvivio.nfilter;

import android.os.AsyncTask;

import com.melvivio.nfilter.util.NFilterLOG;

import java.io.InputStream;

import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 * AsyncTask를 이용한 XML 파싱 task입니다.
 *
 */
public class XmlParseTask extends AsyncTask<String, Integer, String> {
    /**
     * Timeout handed to HttpStreamFetcher: 300000 ms, five minutes. Nothing in this class changes
     * it after construction.
     */
    private int timeoutMillis;
    /**
     * Holds the last parse result, or an empty string after a failure; it stays null until
     * doInBackground or setResult sets it.
     */
    private String result;

    public XmlParseTask() {
        timeoutMillis = 300000;
    }

    public void setResult(String value) {
        result = value;
    }

    public String getResult() {
        return result;
    }

    /**
     * 첫 번째 인자로 XML을 읽어 파싱합니다.
     * @param params 입력값
     * @return Xml String
     */
    @Override
    public String doInBackground(String... params) {
        // With no arguments the task returns an empty string without touching result.
        if (params.length == 0) {
            return "";
        }

        String urlString = params[0];
        String resultString = "";
        InputStream in;
        XMLReader reader;

        try {
            reader = SAXParserFactory.newInstance().newSAXParser()
                    .getXMLReader();
            // 외부 엔티티를 처리하지 않도록 설정합니다.
            try {
                // External general and parameter entities are switched off so the parser does not
                // load files or URLs named in the document. A parser that rejects these features
                // is used unchanged.
                reader.setFeature("http://xml.org/sax/features/external-general-entities", false);
                reader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            } catch (SAXException ignored) {
            }
            XmlResultHandler handler = new XmlResultHandler();
            reader.setContentHandler(handler);

            HttpStreamFetcher fetcher = new HttpStreamFetcher();
            fetcher.setTimeout(timeoutMillis);
            in = fetcher.openStream(urlString);
            InputSource source = new InputSource(in);
            reader.parse(source);

            // The handler's result is both stored and returned through toString.
            setResult(handler.getResult());
            resultString = handler.getResult().toString();
        } catch (SecurityException se) {
            // Both failure branches log the exception and reset the stored result to empty.
            // resultString is still empty, so an empty string is returned.
            NFilterLOG.i(SecureInputLayout.xorDecode(""), KeyPadSession.decodeString("") + se);
            setResult("");
        } catch (Exception e) {
            NFilterLOG.i(SecureInputLayout.xorDecode(""), KeyPadSession.decodeString("") + e);
            setResult("");
        }
        NFilterLOG.i(SecureInputLayout.xorDecode(""), KeyPadSession.decodeString("") + resultString);
        return resultString;
    }

    /**
     * 취소시 호출되는 함수
     *
     * @see AsyncTask#onCancelled()
     */
    @Override
    public void onCancelled() {
        super.onCancelled();
    }

    /**
     * 완료후 호출되는 함수
     *
     * @see AsyncTask#onPostExecute(Object)
     */
    @Override
    public void onPostExecute(String result) {
        super.onPostExecute(result);
    }

    /**
     * 실행전 호출되는 함수
     *
     * @see AsyncTask#onPreExecute()
     */
    @Override
    public void onPreExecute() {
        super.onPreExecute();
    }

    /**
     * 진행중 호출되는 함수
     *
     * @see AsyncTask#onProgressUpdate(Object[])
     */
    @Override
    public void onProgressUpdate(Integer... progress) {
        super.onProgressUpdate(progress);
    }
}
