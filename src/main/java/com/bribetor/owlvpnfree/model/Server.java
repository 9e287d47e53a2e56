/*
 * An immutable pair of a host name and its still-encoded profile, which connectToServer decodes.
 */
package com.bribetor.owlvpnfree.model;

/** A listed VPN server and its Base64 OpenVPN profile. */
public class Server {
    public final String hostName;
    public final String configData;

    public Server(String hostName, String configData) {
        this.hostName = hostName;
        this.configData = configData;
    }
}
