/*
 * A mutable pair of string values, name and parameter, set in the constructor and changeable
 * through setters.
 */
package com.mirolia.oriya.util;

public class parameter {
    String name,parameter;

    public parameter(String name, String parameter) {
        this.name = name;
        this.parameter = parameter;
    }

    public String getParameter() {
        return parameter;
    }

    public void setParameter(String parameter) {
        this.parameter = parameter;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
