// Stand-in for iText (its jar is kept out for its licence): an image element holding its bytes.
package com.itextpdf.text;

import java.io.IOException;

public class Image implements Element {
    private final byte[] mData;

    private Image(byte[] data) {
        mData = data;
    }

    public static Image getInstance(byte[] data) throws BadElementException, IOException {
        if (data == null || data.length == 0) {
            throw new BadElementException("no image data");
        }
        return new Image(data);
    }
}
