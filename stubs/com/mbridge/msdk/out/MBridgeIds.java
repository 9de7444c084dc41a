/*
 * Stand-in for an ad SDK's ad-unit ids: Q0 only appends it to a log line by its string form.
 */
package com.mbridge.msdk.out;

public class MBridgeIds {
}
