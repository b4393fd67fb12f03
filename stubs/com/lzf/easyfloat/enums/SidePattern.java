// Stands in for EasyFloat's SidePattern: where a dragged float settles (RESULT_HORIZONTAL: the
// nearer of the left and right edges).
package com.lzf.easyfloat.enums;

/**
 * Only two of EasyFloat's side patterns; the library also has LEFT, RIGHT, AUTO_HORIZONTAL,
 * RESULT_LEFT and others.
 */
public enum SidePattern {
    DEFAULT,
    RESULT_HORIZONTAL
}
