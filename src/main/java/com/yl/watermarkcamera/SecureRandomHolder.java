/*
 * Holds a process-wide SecureRandom in a volatile static field, null until assigned.
 */
package com.yl.watermarkcamera;

import java.security.SecureRandom;

public final class SecureRandomHolder {
    public static volatile SecureRandom secureRandom;
}
