// Stand-in for OpenImage's MediaType (library not served): the kind of item a preview page shows.
package com.flyjingfish.openimagelib.enums;

public enum MediaType {
    NONE,
    IMAGE,
    VIDEO
}
