/* Stand-in for SmartRefreshLayout 1.0.x (not served): how a header or footer moves. */
package com.scwang.smartrefresh.layout.constant;

/**
 * How a header or footer follows the pull. This stand-in moves every one with the content.
 */
public enum SpinnerStyle {
    Translate,
    Scale
}
