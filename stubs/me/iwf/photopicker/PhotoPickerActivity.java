// Stand-in for PhotoPicker (me.iwf.photopicker, not served by any registry): only the members this program calls.
package me.iwf.photopicker;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import java.util.ArrayList;

/**
 * 无界面的选图页：打开系统图库（ACTION_PICK），把选中的图片换成文件路径，
 * 以 PhotoPicker.KEY_SELECTED_PHOTOS 返回给调用方。最多取 MAX_COUNT 张，SHOW_GIF 为 false 时去掉 gif。
 */
public class PhotoPickerActivity extends Activity {

    private static final int REQUEST_PICK = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            Intent pick = new Intent(Intent.ACTION_PICK);
            pick.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
            if (getIntent().getIntExtra(PhotoPicker.EXTRA_MAX_COUNT, 1) > 1) {
                pick.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
            }
            startActivityForResult(pick, REQUEST_PICK);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_PICK) {
            return;
        }
        ArrayList<String> photos = new ArrayList<>();
        if (resultCode == RESULT_OK && data != null) {
            int maxCount = getIntent().getIntExtra(PhotoPicker.EXTRA_MAX_COUNT, 1);
            boolean showGif = getIntent().getBooleanExtra(PhotoPicker.EXTRA_SHOW_GIF, false);
            ArrayList<Uri> uris = new ArrayList<>();
            ClipData clipData = data.getClipData();
            if (clipData != null) {
                for (int i = 0; i < clipData.getItemCount(); i++) {
                    uris.add(clipData.getItemAt(i).getUri());
                }
            } else if (data.getData() != null) {
                uris.add(data.getData());
            }
            for (Uri uri : uris) {
                // The system gallery does not hold to the library's count limit, so picks past
                // MAX_COUNT are dropped in the order the gallery returned them.
                if (photos.size() >= maxCount) {
                    break;
                }
                if (!showGif && "image/gif".equals(getContentResolver().getType(uri))) {
                    continue;
                }
                photos.add(getPath(uri));
            }
        }
        if (photos.isEmpty()) {
            setResult(RESULT_CANCELED);
        } else {
            Intent result = new Intent();
            result.putStringArrayListExtra(PhotoPicker.KEY_SELECTED_PHOTOS, photos);
            setResult(RESULT_OK, result);
        }
        finish();
    }

    /**
     * 图库返回的是媒体库 Uri，查出它的文件路径；查不到时返回 Uri 本身。
     */
    private String getPath(Uri uri) {
        String path = null;
        Cursor cursor = getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                path = cursor.getString(0);
            }
            cursor.close();
        }
        // When the media store gives no path, the uri string is returned, whereas the library's
        // result lists file paths.
        return path != null ? path : uri.toString();
    }
}
