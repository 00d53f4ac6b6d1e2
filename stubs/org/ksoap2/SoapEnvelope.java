package org.ksoap2;

/**
 * Stand-in for kSOAP2's SoapEnvelope (no registry serves kSOAP2): only the version constant
 * that NanHaoService uses.
 */
public class SoapEnvelope {
    public static final int VER10 = 100;
}
