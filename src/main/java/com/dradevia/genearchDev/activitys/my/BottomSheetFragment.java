/*
 * Declares an empty class with no fields or methods.
 */
package com.dradevia.genearchDev.activitys.my;

public class BottomSheetFragment   {
}
