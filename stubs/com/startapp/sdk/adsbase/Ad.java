// Stand-in for the StartApp SDK's Ad (the SDK is not served by any registry): an ad that listeners are told about.
package com.startapp.sdk.adsbase;

public class Ad {
}
