package org.ksoap2.serialization;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for kSOAP2's SoapObject: a method element in a namespace with its properties in the
 * order they were added, each value written as text.
 */
public class SoapObject {
    private final String namespace;
    private final String name;
    private final Map<String, Object> properties = new LinkedHashMap<>();

    public SoapObject(String namespace, String name) {
        this.namespace = namespace;
        this.name = name;
    }

    public SoapObject addProperty(String name, Object value) {
        properties.put(name, value);
        return this;
    }

    public String toXml() {
        StringBuilder xml = new StringBuilder("<n0:" + name + " xmlns:n0=\"" + namespace + "\">");
        for (Map.Entry<String, Object> property : properties.entrySet()) {
            String value = String.valueOf(property.getValue())
                    .replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
            xml.append('<').append(property.getKey()).append('>').append(value)
                    .append("</").append(property.getKey()).append('>');
        }
        return xml.append("</n0:").append(name).append('>').toString();
    }
}
