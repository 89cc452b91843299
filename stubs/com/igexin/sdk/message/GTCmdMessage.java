// Stand-in for the GeTui push SDK (not served by any registry): only the members this program calls.
package com.igexin.sdk.message;

public class GTCmdMessage {
}
