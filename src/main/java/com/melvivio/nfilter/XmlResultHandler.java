/*
 * Joins the text of every element into one buffer, which getResult reads back.
 */
package com.melvivio.nfilter;

import org.xml.sax.helpers.DefaultHandler;

/**
 * XmlParseTask 가 읽은 XML 의 텍스트(키 값)를 모으는 SAX handler 입니다.
 */
public class XmlResultHandler extends DefaultHandler {
    private final StringBuilder text = new StringBuilder();

    @Override
    public void characters(char[] ch, int start, int length) {
        // SAX may split one text run across several calls, so each chunk is appended.
        text.append(ch, start, length);
    }

    public String getResult() {
        return text.toString().trim();
    }
}
