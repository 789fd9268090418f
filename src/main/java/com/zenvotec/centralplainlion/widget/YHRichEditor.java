/*
 * Keeps the document's HTML in mContents and renders it into the WebView as a whole page: a style
 * block, an editable body and a script. The script calls back through the YH bridge. It calls
 * onChange after each input or command, which replaces mContents, and onState on each selection
 * change, which is turned into a Type list for the listener. The style setters and setHtml
 * re-render the page from the fields. Formatting commands run in place through ex(), which focuses
 * the body, runs execCommand and then reports the HTML.
 */
package com.zenvotec.centralplainlion.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * A rich text editor: an editable HTML page in a WebView. The page reports its HTML after each
 * edit and its formatting at the caret; getHtml() returns the last HTML known. Inserted media are
 * added to that HTML at once (the page then reports where they landed).
 */
public class YHRichEditor extends WebView {

    public enum Type {
        BOLD, ITALIC, UNDERLINE, H1, H2, H3, H4, H5, H6
    }

    public interface OnDecorationStateListener {
        void onStateChangeListener(String text, List<Type> types);
    }

    /**
     * ch() sends the body HTML to onChange. The selection handler sends a comma-separated list of
     * the active bold, italic, underline and h1 to h6 names in upper case, each of which matches a
     * Type constant.
     */
    private static final String SCRIPT = "<script>var b=document.body;"
            + "function ch(){YH.onChange(b.innerHTML);}"
            + "b.addEventListener('input',ch);"
            + "document.addEventListener('selectionchange',function(){var s=[];"
            + "['bold','italic','underline'].forEach(function(c){if(document.queryCommandState(c))s.push(c.toUpperCase());});"
            + "var f=document.queryCommandValue('formatBlock');if(/^h[1-6]$/i.test(f))s.push(f.toUpperCase());"
            + "YH.onState(s.join(','));});"
            + "function ex(c,v){b.focus();document.execCommand(c,false,v);ch();}</script>";

    /**
     * The last HTML reported or set. render() writes it into the page, so edits reported by
     * onChange are kept across a re-render.
     */
    private String mContents = "";
    private boolean mInputEnabled = true;
    private int mEditorHeight;
    private int mFontSize = 16;
    private int mFontColor = Color.BLACK;
    private OnDecorationStateListener mDecorationListener;

    @SuppressLint("SetJavaScriptEnabled")
    public YHRichEditor(Context context, AttributeSet attrs) {
        super(context, attrs);
        getSettings().setJavaScriptEnabled(true);
        addJavascriptInterface(new Bridge(), "YH");
        render();
    }

    /** Loads the page anew with the current HTML and editor style. */
    private void render() {
        // %% yields a literal percent sign in max-width:100%. mEditorHeight starts at 0, which
        // gives min-height:0px until setEditorHeight is called.
        String page = String.format(Locale.US, "<html><head><meta name=\"viewport\" content=\"width=device-width\">"
                        + "<style>body{margin:0;outline:0;min-height:%dpx;font-size:%dpx;color:%s}img,video{max-width:100%%}</style>"
                        + "</head><body contenteditable=\"%b\">%s</body>%s</html>",
                mEditorHeight, mFontSize, color(mFontColor), mInputEnabled, mContents, SCRIPT);
        loadDataWithBaseURL("file:///", page, "text/html", "utf-8", null);
    }

    private void js(String script) {
        evaluateJavascript(script, null);
    }

    private static String color(int color) {
        // Drops the alpha byte and pads to six hex digits: 0xFF336699 gives #336699, and
        // Color.BLACK gives #000000.
        return String.format("#%06X", 0xFFFFFF & color);
    }

    private void exec(String command, String value) {
        // JSONObject.quote turns the value into a quoted JavaScript string literal with quotes and
        // backslashes escaped; an empty value becomes two quote marks.
        js("ex('" + command + "'," + JSONObject.quote(value) + ")");
    }

    public String getHtml() {
        return mContents;
    }

    public void setHtml(String html) {
        mContents = html == null ? "" : html;
        render();
    }

    public void setEditorHeight(int px) {
        mEditorHeight = px;
        render();
    }

    public void setEditorFontSize(int px) {
        mFontSize = px;
        render();
    }

    public void setEditorFontColor(int color) {
        mFontColor = color;
        render();
    }

    public void setInputEnabled(boolean enabled) {
        mInputEnabled = enabled;
        // Changes the live page only. The field makes the next render() keep the same editable
        // state.
        js("b.contentEditable=" + enabled);
    }

    public void focusEditor() {
        requestFocus();
        js("b.focus()");
    }

    /** Makes the paragraph at the caret a heading of level 1 to 6. */
    public void setHeading(int level) {
        // formatBlock takes the tag as text, so level 2 gives <h2>.
        exec("formatBlock", "<h" + level + ">");
    }

    /** Colours the selected text. */
    public void setTextColor(int color) {
        exec("foreColor", color(color));
    }

    public void undo() {
        exec("undo", "");
    }

    public void redo() {
        exec("redo", "");
    }

    public void insertImage(String url, String alt) {
        // htmlEncode escapes quotes, ampersands and angle brackets, so the URL and alt text stay
        // inside their attributes.
        insert("<img src=\"" + TextUtils.htmlEncode(url) + "\" alt=\"" + TextUtils.htmlEncode(alt) + "\">");
    }

    /** @param poster picture shown before the video plays; none when empty */
    public void insertVideo(String url, String poster) {
        insert("<video src=\"" + TextUtils.htmlEncode(url) + "\" controls"
                + (TextUtils.isEmpty(poster) ? "" : " poster=\"" + TextUtils.htmlEncode(poster) + "\"") + "></video>");
    }

    public void insertAudio(String url) {
        insert("<audio src=\"" + TextUtils.htmlEncode(url) + "\" controls></audio>");
    }

    private void insert(String html) {
        // The HTML is appended to the end of the local copy at once, so getHtml() includes the
        // media before the page replies. The next onChange overwrites the copy with the HTML as
        // placed at the caret.
        mContents += html;
        exec("insertHTML", html);
    }

    public void setOnDecorationChangeListener(OnDecorationStateListener listener) {
        mDecorationListener = listener;
    }

    /** Called by the page, off the main thread. */
    private class Bridge {
        @JavascriptInterface
        public void onChange(final String html) {
            // Bridge calls arrive on a WebView thread, so post() moves the update onto the UI
            // thread, where the fields are read.
            post(new Runnable() {
                @Override
                public void run() {
                    mContents = html;
                }
            });
        }

        @JavascriptInterface
        public void onState(final String states) {
            post(new Runnable() {
                @Override
                public void run() {
                    if (mDecorationListener == null) {
                        return;
                    }
                    List<Type> types = new ArrayList<>();
                    // An empty state string splits into one empty token, which is skipped, so the
                    // listener gets an empty list.
                    for (String state : states.split(",")) {
                        if (!state.isEmpty()) {
                            types.add(Type.valueOf(state));
                        }
                    }
                    mDecorationListener.onStateChangeListener(states, types);
                }
            });
        }
    }
}
