// Stand-in for Luban 1.1.x (not served in a fitting version): image compression into a target folder.
package top.zibin.luban;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/** Each file that decodes as an image is written again as a JPEG at quality 60; any other is copied. */
public final class Luban {
    private final Context mContext;
    private String mTargetDir;
    private final List<String> mPaths = new ArrayList<>();

    private Luban(Context context) {
        mContext = context;
    }

    public static Luban with(Context context) {
        return new Luban(context);
    }

    public Luban setTargetDir(String targetDir) {
        mTargetDir = targetDir;
        return this;
    }

    public Luban load(List<String> paths) {
        mPaths.addAll(paths);
        return this;
    }

    public List<File> get() throws IOException {
        File dir = mTargetDir != null ? new File(mTargetDir) : mContext.getCacheDir();
        dir.mkdirs();
        List<File> files = new ArrayList<>();
        for (String path : mPaths) {
            File source = new File(path);
            // The stub decodes each image at full size and only re-encodes it, unlike Luban, which
            // first shrinks the image with a computed sample size before compressing.
            Bitmap bitmap = BitmapFactory.decodeFile(path);
            String name = System.currentTimeMillis() + "_" + files.size();
            File target;
            if (bitmap != null) {
                target = new File(dir, name + ".jpg");
                try (OutputStream out = new FileOutputStream(target)) {
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 60, out);
                }
            } else {
                int dot = source.getName().lastIndexOf('.');
                target = new File(dir, name + (dot >= 0 ? source.getName().substring(dot) : ""));
                try (InputStream in = new FileInputStream(source); OutputStream out = new FileOutputStream(target)) {
                    byte[] buffer = new byte[8192];
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        out.write(buffer, 0, n);
                    }
                }
            }
            files.add(target);
        }
        return files;
    }
}
