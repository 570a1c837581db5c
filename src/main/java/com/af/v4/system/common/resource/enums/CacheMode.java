package com.af.v4.system.common.resource.enums;

/**
 * NORMAL reads through the caches; DEV reads the file on every call and stores nothing.
 */
public enum CacheMode
{
    NORMAL,
    /**
     * A DEV read leaves nothing behind, so a later NORMAL read still goes to the file.
     */
    DEV
}
