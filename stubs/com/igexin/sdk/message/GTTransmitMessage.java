// Stand-in for the GeTui push SDK (not served by any registry): only the members this program calls.
package com.igexin.sdk.message;

/**
 * 透传消息。
 */
public class GTTransmitMessage {

    private final byte[] payload;

    public GTTransmitMessage(byte[] payload) {
        this.payload = payload;
    }

    public byte[] getPayload() {
        return payload;
    }
}
