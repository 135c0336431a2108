/*
 * Declares an empty public class with no fields, methods or state.
 */
package vc.k908.drabetro.base;

public class ActivityContent {
}
