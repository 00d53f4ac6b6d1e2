package org.ksoap2.serialization;

/**
 * Stand-in for kSOAP2's SoapPrimitive: the text of one answer element.
 */
public class SoapPrimitive {
    private final String text;

    public SoapPrimitive(String text) {
        this.text = text;
    }

    @Override
    public String toString() {
        return text;
    }
}
