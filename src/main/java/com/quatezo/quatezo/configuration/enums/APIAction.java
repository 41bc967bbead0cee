/*
 * HTTP request methods as constants, named exactly like the standard verbs.
 */
package com.quatezo.quatezo.configuration.enums;

public enum APIAction {
    GET, POST, PUT, DELETE
}
