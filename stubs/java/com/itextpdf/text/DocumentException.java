// Stand-in for iText (its jar is kept out for its licence): a document error.
package com.itextpdf.text;

public class DocumentException extends Exception {
    public DocumentException(String message) {
        super(message);
    }
}
