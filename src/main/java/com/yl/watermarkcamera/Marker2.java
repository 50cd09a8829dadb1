package com.yl.watermarkcamera;

/**
 * Marker interface with no members; implementers gain no behavior through it.
 */
public interface Marker2 {
}
