// Stand-in for the ad SDK, which no registry here serves: it lets the app run and never loads an ad.
package com.google.android.gms.ads;

public final class AdSize {
    public static final AdSize SMART_BANNER = new AdSize();

    private AdSize() {
    }
}
