/*
 * Reports a chosen plan's string to the implementing screen.
 */
package com.renmetro.xpaylife.view.mobileprepaid;

public interface OnItemSelected {
    public void planSelected(String item);
}
