/*
 * Holds one name and value, which geturl.run reads as a query pair.
 */
package com.raldera.facesymmetry.Util;

/**
 * One query parameter for geturl.run.
 */
public class param {
    String name;
    String value;

    public param(String name, String value) {
        this.name = name;
        this.value = value;
    }
}
