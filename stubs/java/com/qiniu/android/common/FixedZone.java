// Stand-in for the Qiniu SDK's FixedZone: names a storage region; the stand-in's upload address comes from the qiniu.upload.url setting whatever the zone.
package com.qiniu.android.common;

public final class FixedZone {

    public static final FixedZone zone2 = new FixedZone();

    private FixedZone() {
    }
}
