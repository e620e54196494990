// Stand-in for the Facebook Audience Network SDK's Ad: no ad network here, every load fails.
package com.facebook.ads;

public interface Ad {
}
