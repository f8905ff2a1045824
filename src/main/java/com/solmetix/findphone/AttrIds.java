/*
 * Holds eight public static int arrays of resource ids, some sharing entries, with no methods or
 * other state.
 */
package com.solmetix.findphone;

public final class AttrIds {

  /**
   * The one value here also opens attrsBasic, attrsSecond and attrsExtended.
   */
  public static final int[] attrsSingle = {
    2130903394};

  public static final int[] attrsBasic = {
    2130903394, 
    2130903529, 
    2130903732, 
    2130903759};

  public static final int[] attrsSecond = {
    2130903394, 
    2130903732, 
    2130903759, 
    2130903760};

  public static final int[] attrsMulti = {
    2130903521, 
    2130903532, 
    2130903578, 
    2130903581, 
    2130903583};

  public static final int[] attrsExtended = {
    2130903394, 
    2130903498, 
    2130903759, 
    2130903760, 
    2130903761};

  public static final int[] attrsFirstKind = {
    2130903074};

  public static final int[] attrsSecondKind = {
    2130903166};

  public static final int[] attrsFour = {
    2130903111, 
    2130903112, 
    2130903206, 
    2130903582};

}
