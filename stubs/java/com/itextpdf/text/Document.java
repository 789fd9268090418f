// Stand-in for iText (its jar is kept out for its licence): a document that keeps the elements added to it.
package com.itextpdf.text;

import java.util.ArrayList;
import java.util.List;

public class Document {
    private final List<Element> mElements = new ArrayList<>();

    public boolean add(Element element) throws DocumentException {
        if (element == null) {
            throw new DocumentException("no element");
        }
        return mElements.add(element);
    }
}
