/*
 * Declares an empty controller class that has no fields or methods.
 */
package com.quatezo.quatezo.controllers;

public class FieldFragmentController {

}
