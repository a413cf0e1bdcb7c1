/*
 * Stand-in for the network-discovery library lib.net.discover, which no registry serves: its
 * preference defaults.
 */
package lib.net.discover.data;

public class PrefConstants {

    /** The Wi-Fi interface, stored as the "interface" preference. */
    public static final String DEFAULT_INTERFACE = "wlan0";
}
