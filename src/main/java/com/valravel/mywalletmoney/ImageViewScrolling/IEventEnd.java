/*
 * Declares a single callback that receives a position and a row.
 */
package com.valravel.mywalletmoney.ImageViewScrolling;

public interface IEventEnd {
    void eventEnd(int position, int row);
}
