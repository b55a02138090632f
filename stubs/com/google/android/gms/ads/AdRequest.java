package com.google.android.gms.ads;

/** Stand-in for the ad SDK's ad request, which is not served: an empty value that a load takes. */
public class AdRequest {
}
