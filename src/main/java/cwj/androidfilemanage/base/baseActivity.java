package cwj.androidfilemanage.base;

import android.os.Bundle;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the file manager's screens: asks for storage read/write on creation and reports the
 * outcome through the three handlers below.
 */
public abstract class baseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        baseActivityPermissionsDispatcher.handleReadAndWriteSDPermissionWithCheck(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        baseActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    /**
     * Storage may be read and written; a screen loads its files here.
     */
    protected void handleReadAndWriteSDPermission() {
    }

    protected void deniedReadAndWriteSDPermission() {
        Toast.makeText(this, "没有存储权限，无法读取文件", Toast.LENGTH_SHORT).show();
    }

    protected void OnReadAndWriteSDNeverAskAgain() {
        Toast.makeText(this, "请在系统设置中允许存储权限", Toast.LENGTH_SHORT).show();
    }
}
