/*
 * Declares a class with no fields or methods.
 */
package com.dradevia.genearch.dialog;

public class SelecDialog {
}
