// Stand-in for iText (its jar is kept out for its licence): an element that cannot be made.
package com.itextpdf.text;

public class BadElementException extends DocumentException {
    public BadElementException(String message) {
        super(message);
    }
}
