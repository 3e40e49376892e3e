// Stand-in for the ad SDK, which no registry here serves: it lets the app run and never loads an ad.
package com.google.android.gms.ads.initialization;

public interface InitializationStatus {
}
