// Stands in for EasyFloat's ShowPattern (com.github.princekin-f:EasyFloat).
package com.lzf.easyfloat.enums;

public enum ShowPattern {
    CURRENT_ACTIVITY,
    FOREGROUND,
    BACKGROUND,
    ALL_TIME
}
