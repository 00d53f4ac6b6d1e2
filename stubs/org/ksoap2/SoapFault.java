package org.ksoap2;

import java.io.IOException;

/**
 * Stand-in for kSOAP2's SoapFault: the server answered a SOAP Fault, whose faultstring is the
 * message.
 */
public class SoapFault extends IOException {
    public SoapFault(String faultString) {
        super(faultString);
    }
}
