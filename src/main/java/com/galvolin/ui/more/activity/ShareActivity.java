/*
 * Displays an image file named by the launching intent and, when share is tapped, hands it to the
 * system chooser as a content URI. setUpData stores the file only after checking that it exists,
 * and share reads that field, so a missing file leaves it null and both methods just show a toast.
 * setUpData calls findViewById, so the content view from setUpContentView must already be set.
 */
package com.galvolin.ui.more.activity;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.galvolin.R;
import com.galvolin.base.BaseActivity;
import com.gyf.immersionbar.ImmersionBar;

import java.io.File;

/**
 * Shows the screenshot a screen just saved (extra "path") and hands it to the system share sheet.
 */
public class ShareActivity extends BaseActivity {

    /**
     * Null until setUpData confirms that the path exists.
     */
    private File file;

    @Override
    protected void setUpContentView() {
        setContentView(R.layout.activity_share);
        Toolbar toolbar = findViewById(R.id.toolbar);
        ImmersionBar.setTitleBar(this, toolbar);
        ((TextView) findViewById(R.id.tv_toolbar_title)).setText("分享");
        findViewById(R.id.iv_back).setOnClickListener(v -> onBackPressed());
        findViewById(R.id.tv_share).setOnClickListener(v -> share());
    }

    @Override
    protected void setUpData() {
        String path = getIntent().getStringExtra("path");
        if (StringUtils.isEmpty(path) || !new File(path).exists()) {
            ToastUtils.showShort("截图不存在");
            return;
        }
        file = new File(path);
        ((ImageView) findViewById(R.id.iv_share_image)).setImageBitmap(BitmapFactory.decodeFile(path));
    }

    private void share() {
        if (file == null) {
            ToastUtils.showShort("截图不存在");
            return;
        }
        // getUriForFile throws IllegalArgumentException if the file lies outside the paths
        // configured for this authority.
        Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", file);
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        // Lets the chosen app read the URI without needing its own storage permission.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(Intent.createChooser(intent, "分享到"));
    }
}
