// Stand-in for the StartApp SDK's Ad, with no ad network behind it.
package com.startapp.android.publish.adsCommon;

public class Ad {
}
