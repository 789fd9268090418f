// Stand-in for iText (its jar is kept out for its licence): something a document holds.
package com.itextpdf.text;

public interface Element {
}
