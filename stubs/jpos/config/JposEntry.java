// Stand-in for the Bixolon Android flavour of JavaPOS (a device SDK, not served here): one device
// entry of the JavaPOS configuration, as BXLConfigLoader keeps it.
package jpos.config;

public interface JposEntry {

    String getLogicalName();

    /** The value stored under one of BXLConfigLoader's PROP_* names, or null. */
    Object getPropertyValue(String name);
}
