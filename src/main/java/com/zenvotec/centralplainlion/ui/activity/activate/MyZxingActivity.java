/*
 * Adds a way to decode a QR code from a gallery image instead of the camera. Tapping tv_img checks
 * the storage permissions, then opens the image picker either at once or from
 * onRequestPermissionsResult once every requested permission is granted. onActivityResult resolves
 * the picked image's file path through MediaStore and decodes it with CodeUtils.parseCode. On
 * success it returns the text under "SCAN_RESULT" with RESULT_OK; on failure it shows a toast. In
 * both cases the activity then finishes.
 */
package com.zenvotec.centralplainlion.ui.activity.activate;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import com.king.zxing.CaptureActivity;
import com.king.zxing.util.CodeUtils;
import com.zenvotec.centralplainlion.R;
import com.zenvotec.centralplainlion.util.ToastUtil;
import com.zenvotec.centralplainlion.util.permission.PermissionUtils;

public class MyZxingActivity extends CaptureActivity {
    private static final int REQUEST_SCANCODE = 1002;

    /**
     * Serves as both the permission request code and the picker request code; the two arrive in
     * separate callbacks, so they do not clash.
     */
    public static final int CHOOSE_PHOTO = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView tv_img = (TextView) findViewById(R.id.tv_img);
        tv_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE};
                // The album opens at once when the check reports both storage permissions already
                // granted; otherwise it opens when the permission request grants them.
                if (PermissionUtils.checkAndApplyfPermissionActivity(MyZxingActivity.this, permissions, CHOOSE_PHOTO)) {
                    openAlbum();
                }
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty result array does nothing, and any single denial, for example read granted but
        // write denied, returns without opening the album.
        if (requestCode == CHOOSE_PHOTO && grantResults.length > 0) {
            for (int grantResult : grantResults) {
                if (grantResult != PackageManager.PERMISSION_GRANTED) {
                    return;
                }
            }
            openAlbum();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activtiy_myzxing;
    }

    private void openAlbum() {
        // ACTION_PICK on the external images table returns the chosen image's content Uri to
        // onActivityResult under CHOOSE_PHOTO.
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(intent, CHOOSE_PHOTO);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == CHOOSE_PHOTO && resultCode == RESULT_OK) {
            Uri uri = data.getData();
            // MediaStore's DATA column holds the image's file path, which parseCode needs.
            String[] filePathColumn = {MediaStore.Images.Media.DATA};
            String s = null;
            // 从系统表中查询指定Uri对应的照片
            Cursor cursor = getContentResolver().query(uri, filePathColumn, null, null, null);
            cursor.moveToFirst();
            // 获取照片的路径
            String path = cursor.getString(cursor.getColumnIndex(filePathColumn[0]));
            // A null result means no code was found in the image.
            String result = CodeUtils.parseCode(path);
            if (result != null) {
                s = result;
            }
            if (s != null) {
                final Intent intent = new Intent();
                intent.putExtra("SCAN_RESULT",s);
                // When decoding fails no result is set, so the caller receives Android's default
                // RESULT_CANCELED.
                setResult(RESULT_OK, intent);
            }else{
                ToastUtil.showToast("扫码失败");

            }
            cursor.close();
            // Finishes after both success and failure, so a failed decode closes the scanner
            // rather than returning to the camera.
            finish();

        }
    }
}
