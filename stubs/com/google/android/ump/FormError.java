// Stand-in for Google's UMP com.google.android.ump.FormError: the error that a consent callback
// is given when gathering consent fails.
package com.google.android.ump;

/**
 * Has no code or message, unlike UMP's FormError.
 */
public class FormError {
}
