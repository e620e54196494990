// Stand-in for the Facebook Audience Network SDK's AdError: no ad network here, every load fails.
package com.facebook.ads;

public class AdError {
}
