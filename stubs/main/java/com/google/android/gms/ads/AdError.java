// Stand-in for the ads SDK's AdError: the error for an ad that could not be shown.
package com.google.android.gms.ads;

public class AdError {
}
