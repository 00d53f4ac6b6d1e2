package org.ksoap2.serialization;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.SoapFault;

/**
 * Stand-in for kSOAP2's SoapSerializationEnvelope: bodyOut is the request's SoapObject, bodyIn
 * what HttpTransportSE read back (a SoapPrimitive, a SoapFault or null). Every version is written
 * as SOAP 1.1.
 */
public class SoapSerializationEnvelope extends SoapEnvelope {
    public Object bodyOut;
    public Object bodyIn;

    public SoapSerializationEnvelope(int version) {
    }

    public void setOutputSoapObject(Object soapObject) {
        bodyOut = soapObject;
    }

    public Object getResponse() throws SoapFault {
        if (bodyIn instanceof SoapFault)
            throw (SoapFault) bodyIn;
        return bodyIn;
    }
}
