/*
 * Holds twelve attribute ids, in ascending order, as one shared public static int array.
 */
package app.attrs;

// Styleable attribute ids.
public final class AttrIds {
  public static final int[] attrIds = {0x10100C4, 0x10100EB, 0x10100F1, 0x7F0301A3, 0x7F0301A4, 0x7F0301A5, 0x7F0301A6, 0x7F0301A7, 0x7F030235, 0x7F03034C, 0x7F030387, 0x7F030392};
}
