/*
 * Empty interface with no members; it only tags implementing types.
 */
package com.yl.watermarkcamera;

public interface Marker {
}
