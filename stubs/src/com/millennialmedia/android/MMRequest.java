// Stand-in for the Millennial Media SDK's request: it carries nothing.
package com.millennialmedia.android;

/**
 * Holds nothing, where the real request carries targeting values.
 */
public class MMRequest {
}
