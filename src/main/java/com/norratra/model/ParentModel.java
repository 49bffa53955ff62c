/*
 * Empty base type with no fields or methods; UserInfo extends it.
 */
package com.norratra.model;

public class ParentModel {

}
