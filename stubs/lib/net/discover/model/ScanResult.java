/*
 * Stand-in for the network-discovery library lib.net.discover, which no registry serves: a live
 * host found by HostScanner.
 */
package lib.net.discover.model;

public class ScanResult {

    public String ipAddress;
    /** From the ARP table; null when the host has no entry there. */
    public String macAddress;
    /** From nic.db's oui table; null when the MAC or its prefix is unknown. */
    public String vendor;
}
