// Stand-in for ninegridview's ImagePreviewActivity (not served on Maven Central): pages through the big images
// of extra "IMAGE_INFO" from index "CURRENT_ITEM"; a tap closes it.
package com.lzy.ninegrid.preview;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lzy.ninegrid.ImageInfo;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * Shows plain ImageViews that Picasso fills, with no pinch zoom, page counter or enter and exit
 * animation as in the library, and a tap closes at once.
 */
public class ImagePreviewActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        @SuppressWarnings("unchecked")
        final List<ImageInfo> imageInfo = (List<ImageInfo>) getIntent().getSerializableExtra("IMAGE_INFO");
        ViewPager viewPager = new ViewPager(this);
        viewPager.setBackgroundColor(0xff000000);
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return imageInfo.size();
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView imageView = new ImageView(ImagePreviewActivity.this);
                Picasso.with(ImagePreviewActivity.this).load(imageInfo.get(position).getBigImageUrl()).into(imageView);
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
                container.addView(imageView);
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }
        });
        viewPager.setCurrentItem(getIntent().getIntExtra("CURRENT_ITEM", 0));
        setContentView(viewPager);
    }
}
