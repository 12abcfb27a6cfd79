// Stand-in for the Facebook Audience Network SDK, not the real SDK: only what the library calls.
package com.facebook.ads;

public interface Ad {
}
