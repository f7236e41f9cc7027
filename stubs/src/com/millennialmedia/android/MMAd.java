// Stand-in for the Millennial Media SDK: an ad as its callbacks name it.
package com.millennialmedia.android;

/**
 * Declares nothing, while the real interface has apid and listener accessors.
 */
public interface MMAd {
}
