/*
 * Holds one constant int array named SquareImageView for other code to read.
 */
package com.evrevex.multilanguagetranslatoranddictionary.arabicurdutranslatoranddictionary;

public final class AttrIds {

  public static final int[] SquareImageView = new int[] {
      2130903511 };

}
