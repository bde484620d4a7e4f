/*
 * Three package-access strings with no constructor, getters or setters declared.
 */
package com.dalvaren.yglx.model;

public class dowingfile {
    String ico;
    String name;
    String status;
}
