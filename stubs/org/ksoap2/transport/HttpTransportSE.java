/*
 * POSTs the request SoapObject as a SOAP 1.1 envelope and puts into bodyIn a SoapFault carrying
 * its faultstring, the first child's text as a SoapPrimitive, or null. Unlike kSOAP2, this stub
 * never builds a SoapObject from a nested answer, and any other children are ignored.
 */
package org.ksoap2.transport;

import android.util.Xml;

import org.ksoap2.SoapFault;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Stand-in for kSOAP2's HttpTransportSE: POSTs a SOAP 1.1 envelope to the URL and reads the
 * first child of the Body's response element, or its Fault, into the envelope.
 */
public class HttpTransportSE {
    private final String url;

    public HttpTransportSE(String url) {
        this.url = url;
    }

    public void call(String soapAction, SoapSerializationEnvelope envelope)
            throws IOException, XmlPullParserException {
        byte[] request = ("<?xml version=\"1.0\" encoding=\"UTF-8\"?>"
                + "<v:Envelope xmlns:v=\"http://schemas.xmlsoap.org/soap/envelope/\"><v:Body>"
                + ((SoapObject) envelope.bodyOut).toXml() + "</v:Body></v:Envelope>")
                .getBytes(StandardCharsets.UTF_8);
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(20000);
        connection.setReadTimeout(20000);
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "text/xml;charset=utf-8");
        connection.setRequestProperty("SOAPAction", soapAction == null ? "\"\"" : soapAction);
        try (OutputStream out = connection.getOutputStream()) {
            out.write(request);
        }
        InputStream in = connection.getResponseCode() >= 400
                ? connection.getErrorStream() : connection.getInputStream();
        try {
            XmlPullParser parser = Xml.newPullParser();
            parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, true);
            parser.setInput(in, "UTF-8");
            while (parser.next() != XmlPullParser.START_TAG || !"Body".equals(parser.getName())) {
                if (parser.getEventType() == XmlPullParser.END_DOCUMENT)
                    throw new XmlPullParserException("no SOAP Body");
            }
            envelope.bodyIn = null;
            if (parser.nextTag() != XmlPullParser.START_TAG)
                return;
            if ("Fault".equals(parser.getName())) {
                String faultString = null;
                while (parser.next() != XmlPullParser.END_DOCUMENT) {
                    if (parser.getEventType() == XmlPullParser.START_TAG
                            && "faultstring".equals(parser.getName()))
                        faultString = parser.nextText();
                }
                envelope.bodyIn = new SoapFault(faultString);
            } else if (parser.nextTag() == XmlPullParser.START_TAG) {
                envelope.bodyIn = new SoapPrimitive(parser.nextText());
            }
        } finally {
            in.close();
            connection.disconnect();
        }
    }
}
