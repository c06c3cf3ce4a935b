/*
 * Collects the text form of every IP address bound to every network interface on the host, in
 * enumeration order. Loopback and IPv6 addresses are included and duplicates are kept.
 */
package ssc.license.verify.util;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;

/**
 * IP util
 */
public class NetworkUtil {
    public static String[] getAllAddresses() throws SocketException {
        List<String> addressList = new ArrayList<String>();

        // A failure to list the interfaces reaches the caller as a SocketException.
        for (Enumeration<NetworkInterface> interfaces = NetworkInterface.getNetworkInterfaces(); interfaces.hasMoreElements();) {
            NetworkInterface networkInterface = interfaces.nextElement();

            for (Enumeration<InetAddress> addresses = networkInterface.getInetAddresses(); addresses.hasMoreElements();) {
                addressList.add(addresses.nextElement().getHostAddress());
            }
        }

        return addressList.toArray(new String[0]);
    }
}
