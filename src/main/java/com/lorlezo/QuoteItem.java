/*
 * Holds one quote's text, which FontAdapter reads for each row.
 */
package com.lorlezo;

public class QuoteItem {
    private String text;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
