/*
 * Declares an empty class with no fields or methods.
 */
package com.quatezo.quatezo.views.forms;

public class SettingsActivity {
}
